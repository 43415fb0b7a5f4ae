// Small working replacement for the PRDownloader library (not served by the registries): it really downloads.
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
