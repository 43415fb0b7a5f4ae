package com.mivano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import invitation.kinjal.kidsbirthdayinvitation.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity open(String urlOne) {
        new AdPrefsStore(RuntimeEnvironment.getApplication()).saveAdIds(new AdIdConfig()
                .setAdmobOpen("Call a friend").setUrlOne(urlOne).setUrlTwo("http://127.0.0.1/more")
                .setFbInterstitialAdId("A new version is available").setFbNativeAdId("http://127.0.0.1/update")
                .setNativeAdId("native-id").setBannerAdId("banner-id"));
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Dialog buttons answer through the main looper. */
    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSavedTitleAdsAndWalksItsButtons() {
        HomeActivity home = open("50");

        TextView title = home.findViewById(R.id.videocallss);
        assertEquals("Call a friend", title.getText().toString());
        title.performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://127.0.0.1/more", more.getDataString());

        home.findViewById(R.id.star).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.app_name) + "\n\nDownload This Application\n\nhttps://play.google.com/store/apps/details?id="
                + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.start).performClick();
        assertEquals(VideoCallActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ViewGroup banner = home.findViewById(R.id.banner_start);
        assertEquals("banner-id", ((PublisherAdView) banner.getChildAt(0)).getAdUnitId());
        UnifiedNativeAdView nativeAd = (UnifiedNativeAdView) ((ViewGroup) home.findViewById(R.id.fl_start)).getChildAt(0);
        assertEquals("Ad stand-in", ((TextView) nativeAd.getHeadlineView()).getText().toString());
        assertEquals("Ad stand-in native-id", ((TextView) nativeAd.getBodyView()).getText().toString());
    }

    @Test
    public void asksForTheUpdateOnlyWhenTheServerVersionIsHigher() {
        HomeActivity current = open("50");
        assertFalse(current.isUpdateRequired());
        assertNull(ShadowDialog.getLatestDialog());

        HomeActivity old = open("5.1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("A new version is available", text(dialog, android.R.id.message));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent update = shadowOf(old).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://127.0.0.1/update", update.getDataString());
        assertTrue(old.isFinishing());

        HomeActivity declined = open("5.1");
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(declined).getNextStartedActivity());
        assertTrue(declined.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogUnlessTheFlagIsSet() {
        HomeActivity.exitFlag = false;
        HomeActivity home = open("50");

        home.onBackPressed();
        AlertDialog noDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to close this App", text(noDialog, android.R.id.message));
        press(noDialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(noDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());

        Dialog last = ShadowDialog.getLatestDialog();
        HomeActivity.exitFlag = true;
        home.onBackPressed();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertFalse(HomeActivity.exitFlag);
    }

    @Test
    public void linksThatNoAppOpensLeaveTheHomeScreenOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HomeActivity home = open("5.1");
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.videocallss).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
