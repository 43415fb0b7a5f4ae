// Small working replacement for the PRDownloader library (not served by the registries): it really downloads.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
