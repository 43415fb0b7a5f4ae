/*
 * Holds a single static counter that is shared across the process and starts at zero.
 */
package com.mivano.videocall;

public class AdLoadCounter {


    public static int loadCount = 0;
}
