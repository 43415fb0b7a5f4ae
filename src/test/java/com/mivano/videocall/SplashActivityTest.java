package com.mivano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private SplashActivity launchAgainst(File dataFolder) throws Exception {
        server = new AppServer(0, dataFolder);
        ApiUrls.moneyHomeUrl = server.address() + "/SareeAds/money_home.php";
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void savesTheRowAndOpensHome() throws Exception {
        SplashActivity splash = launchAgainst(new File("stubs/server"));

        assertTrue(Launch.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AdIdConfig saved = new AdPrefsStore(splash).readAdIds();
        assertEquals("Video Call", saved.getAdmobOpen());
        assertEquals("banner-stand-in", saved.getBannerAdId());
        assertEquals("50", saved.getUrlOne());
        assertEquals("1", saved.getCategory());
        assertEquals(server.address() + "/SareeAds/videos.php", saved.getUrl());
    }

    @Test
    public void showsTheFailureMessageWhenTheServerHasNoRow() throws Exception {
        SplashActivity splash = launchAgainst(folder.getRoot());

        assertTrue(Launch.idleUntil(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("No settings row on the server", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showsConnectionErrorWhenTheServerIsDown() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiUrls.moneyHomeUrl = "http://127.0.0.1:" + closedPort + "/SareeAds/money_home.php";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(Launch.idleUntil(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(new AdPrefsStore(splash).readAdIds().getAdmobOpen());
    }

    @Test
    public void otherRequestsReportFailureToTheirCallback() throws Exception {
        server = new AppServer(0, new File("stubs/server"));
        ApiUrls.moneyHomeUrl = server.address() + "/SareeAds/money_home.php";
        List<String> answers = new ArrayList<>();
        new AdPrefsStore(RuntimeEnvironment.getApplication()).dispatchRequest(new RequestParams(RequestType.COMMENTS, null, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                answers.add("success");
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure " + message);
            }
        }, null));

        assertTrue(Launch.idleUntil(() -> !answers.isEmpty()));
        assertEquals("[failure null]", answers.toString());
    }
}
