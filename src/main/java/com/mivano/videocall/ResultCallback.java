/*
 * onSuccess receives the parsed ApiResponse; onFailure receives the server message, which is null
 * for non-ADID requests.
 */
package com.mivano.videocall;

public interface ResultCallback {
    void onSuccess(Object response);
    void onFailure(String message);
}
