/*
 * Starts playback once the MediaPlayer is prepared, then registers a VideoSizeListener. It passes
 * itself to that listener so the listener can reach the owning VideoCallActivity through the owner
 * field.
 */
package com.mivano.videocall;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoCallActivity  owner;

    VideoPreparedListener(VideoCallActivity owner) {
        this.owner = owner;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
    }
}
