package com.mivano.videocall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import invitation.kinjal.kidsbirthdayinvitation.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsTheSavedTitle() {
        new AdPrefsStore(RuntimeEnvironment.getApplication()).saveAdIds(new AdIdConfig()
                .setAdmobOpen("Call a friend").setUrlOne("50").setUrlTwo("http://127.0.0.1/more"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Call a friend", ((TextView) home.findViewById(R.id.videocallss)).getText().toString());
    }
}
