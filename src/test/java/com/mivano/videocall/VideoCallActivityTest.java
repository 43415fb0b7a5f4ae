package com.mivano.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import invitation.kinjal.kidsbirthdayinvitation.R;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer(0, new File("stubs/server"));
        Launch.addCameras();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private VideoCallActivity call(String videoListUrl) {
        new AdPrefsStore(RuntimeEnvironment.getApplication()).saveAdIds(new AdIdConfig().setUrl(videoListUrl).setBannerAdId("banner-id"));
        return Robolectric.buildActivity(VideoCallActivity.class).setup().get();
    }

    private VideoCallActivity callWithVideo() throws Exception {
        VideoCallActivity call = call(server.address() + "/SareeAds/videos.php");
        assertTrue(Launch.idleUntil(() -> call.videoUri != null));
        return call;
    }

    private static String nextScreen(VideoCallActivity call) {
        return shadowOf(call).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void runsTheCallFromPreviewToVideoToItsEnd() throws Exception {
        VideoCallActivity call = callWithVideo();
        assertTrue(call.videoUri.toString().startsWith(server.address() + "/SareeAds/money_home.php/clip"));
        assertSame(call.getFrameLayout(), call.getPreview().getParent());
        assertEquals(View.VISIBLE, call.getText().getVisibility());
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.banner_videostart)).getChildCount());
        assertTrue(HomeActivity.exitFlag);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, call.videoView.getVisibility());
        assertSame(call.getFrameLayout1(), call.getPreview().getParent());
        assertEquals(View.GONE, call.getText().getVisibility());
        assertEquals(call.videoUri.toString(), shadowOf(call.videoView).getVideoURIString());
        assertEquals(View.VISIBLE, call.getProgressBar().getVisibility());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(call.videoUri.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(call.videoUri.toString());
        player.prepare();
        shadowOf(call.videoView).getOnPreparedListener().onPrepared(player);
        MediaPlayer.OnVideoSizeChangedListener sizeListener = ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
        sizeListener.onVideoSizeChanged(player, 32, 32);
        assertEquals(View.GONE, call.getProgressBar().getVisibility());
        assertEquals(View.GONE, call.getPText().getVisibility());

        call.findViewById(R.id.mic_iv).performClick();
        assertEquals(R.drawable.mic_off, shadowOf(((ImageView) call.findViewById(R.id.mic_iv)).getDrawable()).getCreatedFromResId());
        call.findViewById(R.id.phone_iv).performClick();
        assertEquals(CallEndActivity.class.getName(), nextScreen(call));
        shadowOf(call.videoView).getOnCompletionListener().onCompletion(player);
        assertEquals(CallEndActivity.class.getName(), nextScreen(call));
        call.onBackPressed();
        assertEquals(CallEndActivity.class.getName(), nextScreen(call));
    }

    @Test
    public void switchingBackReturnsThePreviewAndPausesTheVideo() throws Exception {
        VideoCallActivity call = callWithVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(call.videoView.isPlaying());

        new ViewSwitchTask(call).run();
        assertSame(call.getFrameLayout(), call.getPreview().getParent());
        assertEquals(View.GONE, call.videoView.getVisibility());
        assertFalse(call.videoView.isPlaying());
    }

    @Test
    public void micAndVolumeButtonsEachToggleTheirOwnState() throws Exception {
        VideoCallActivity call = callWithVideo();
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        call.findViewById(R.id.mic_iv).performClick();
        assertTrue(audio.isMicrophoneMute());

        call.findViewById(R.id.volume_iv).performClick();
        assertEquals(R.drawable.speaker_off, shadowOf(((ImageView) call.findViewById(R.id.volume_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(audio.isSpeakerphoneOn());

        call.findViewById(R.id.mic_iv).performClick();
        assertFalse(audio.isMicrophoneMute());
        assertEquals(R.drawable.mic_on, shadowOf(((ImageView) call.findViewById(R.id.mic_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callEndShowsTheEndAndGoesBackHome() {
        CallEndActivity end = Robolectric.buildActivity(CallEndActivity.class).setup().get();
        ViewGroup content = end.findViewById(android.R.id.content);
        assertEquals(end.getString(R.string.call_ended), ((TextView) content.getChildAt(0)).getText().toString());
        end.onBackPressed();
        Intent home = shadowOf(end).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void endCallWaitsWhileConnecting() throws Exception {
        VideoCallActivity call = callWithVideo();
        call.findViewById(R.id.phone_iv).performClick();
        assertEquals("Cancel after 5 second", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void switchOpensTheOtherCamera() throws Exception {
        VideoCallActivity call = callWithVideo();
        Camera front = call.getCamera();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        call.findViewById(R.id.switch_camera_iv).performClick();
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertNotEquals(front, call.getCamera());
        assertTrue(shadowOf(call.getCamera()).isPreviewing());

        call.findViewById(R.id.switch_camera_iv).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void reportDialogThanksOnOk() throws Exception {
        VideoCallActivity call = callWithVideo();
        call.findViewById(R.id.switch_report_iv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report User", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Thanks for Reporting.We will take action soon", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineShowsRetryDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        VideoCallActivity call = call(server.address() + "/SareeAds/videos.php");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet connection ", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertNull(call.videoUri);
    }

    @Test
    public void listWithoutDataShowsTheError() throws Exception {
        File media = new File(folder.getRoot(), "media");
        media.mkdirs();
        Files.write(new File(media, "list.json").toPath(), "{\"videos\": []}".getBytes());
        server.stop();
        server = new AppServer(0, folder.getRoot());
        VideoCallActivity call = call(server.address() + "/SareeAds/money_home.php/list.json");
        assertTrue(Launch.idleUntil(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("Error: No value for data", ShadowToast.getTextOfLatestToast());
        assertNull(call.videoUri);

        Files.write(new File(media, "empty.json").toPath(), "{\"data\": []}".getBytes());
        VideoCallActivity empty = call(server.address() + "/SareeAds/money_home.php/empty.json");
        assertTrue(Launch.idleUntil(() -> ShadowToast.shownToastCount() > 1));
        assertEquals("Error: bound must be positive", ShadowToast.getTextOfLatestToast());
        assertNull(empty.videoUri);
    }
}
