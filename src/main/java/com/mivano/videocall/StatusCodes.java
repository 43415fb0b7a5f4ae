/*
 * Holds status code strings. ContentRequest treats only successCode as success, comparing
 * case-insensitively.
 */
package com.mivano.videocall;

public class StatusCodes
{
    public static String successCode = "202";
    public static String partialCode = "206";
}
