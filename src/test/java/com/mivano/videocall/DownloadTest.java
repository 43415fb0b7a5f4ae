package com.mivano.videocall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import invitation.kinjal.kidsbirthdayinvitation.R;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest implements DownloadListener {
    private AppServer server;
    private final List<Integer> progress = new ArrayList<>();
    private int startedId;
    private String completedPath;
    private String error;

    @Before
    public void startServer() throws Exception {
        server = new AppServer(0, new File("stubs/server"));
        ApiUrls.moneyHomeUrl = server.address() + "/SareeAds/money_home.php";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private File download(String name) {
        RequestParams params = new RequestParams(RequestType.DOWNLOAD, "/" + name, null, null);
        params.progressListener = this;
        new AdPrefsStore(RuntimeEnvironment.getApplication()).dispatchRequest(params);
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/" + name);
    }

    @Test
    public void savesTheServersFile() throws Exception {
        File saved = download("clip2.mp4");

        assertTrue(startedId > 0);
        assertTrue(Launch.idleUntil(() -> completedPath != null || error != null));
        assertNull(error);
        assertEquals(saved.getCanonicalPath(), new File(completedPath).getCanonicalPath());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/clip2.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void reportsAnErrorForAMissingFile() throws Exception {
        File saved = download("missing.mp4");

        assertTrue(Launch.idleUntil(() -> error != null || completedPath != null));
        assertNull(completedPath);
        assertFalse(saved.exists());
    }

    @Override
    public void onProgress(int percent) {
        progress.add(percent);
    }

    @Override
    public void onError(String message) {
        error = message;
    }

    @Override
    public void onComplete(String subject, String path) {
        completedPath = path;
    }

    @Override
    public void onStarted(int id) {
        startedId = id;
    }
}
