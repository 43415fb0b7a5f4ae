/*
 * Lets a caller replace the default offline toast with its own handling.
 */
package com.mivano.videocall;

public interface NoInternetListener {
    void onNoInternet();
}
