/*
 * Bundles the type, the data string and the listeners that dispatchRequest copies into a
 * ContentRequest.
 */
package com.mivano.videocall;

public class RequestParams {

    RequestType type;
    /**
     * Used as the fetch payload, as the download file name and as the download URL suffix.
     */
    String data;
    ResultCallback callback;
    boolean loaded;
    DownloadListener progressListener;
    NoInternetListener noInternetListener;
    String response;

    /**
     * Only four fields are set here. progressListener, response and loaded stay null or false
     * unless code in this package assigns them directly.
     */
    public RequestParams(RequestType type, String data, ResultCallback callback, NoInternetListener noInternetListener)
    {
        this.type = type;
        this.data = data;
        this.callback = callback;
        this.noInternetListener = noInternetListener;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public DownloadListener getProgressListener() {
        return progressListener;
    }


    public NoInternetListener getNoInternetListener() {
        return noInternetListener;
    }

    public String getData() {
        return data;
    }

    public RequestType getType() {
        return type;
    }

    public String getResponse() {
        return response;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
