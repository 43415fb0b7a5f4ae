/*
 * Lists request verbs. dispatchRequest passes POST's name() as the method string.
 */
package com.mivano.videocall;

public enum HttpMethod {
    GET, POST
}
