/*
 * Receives the download id, percentage progress, error text and saved path from ContentRequest's
 * download branch.
 */
package com.mivano.videocall;

public interface DownloadListener {
    void onProgress(final int progress);
    void onError(final String message);
    void onComplete(String subject, String path);
    void onStarted(int id);
}
