// Small working replacement for the PRDownloader library (not served by the registries): it really downloads.
// start() copies the URL's body to dirPath/fileName on a background thread and reports start,
// progress (bytes read of Content-Length) and completion or error on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each start() call opens a new connection and writes the file from byte zero on its own thread;
 * unlike PRDownloader, this stub has no pause, resume or cancel.
 */
public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /**
     * The listener is dropped and never called, unlike PRDownloader, which calls it when a
     * download is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /**
     * The listener is dropped and never called, unlike PRDownloader, which calls it when a
     * download is cancelled.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        new Thread(() -> download(listener)).start();
        return ids.incrementAndGet();
    }

    private void download(OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            if (startListener != null) {
                mainThread.post(startListener::onStartOrResume);
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (progressListener != null && total > 0) {
                        final Progress progress = new Progress(current, total);
                        mainThread.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            mainThread.post(listener::onDownloadComplete);
        } catch (IOException e) {
            file.delete();
            final Error error = new Error(e.toString());
            mainThread.post(() -> listener.onError(error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
