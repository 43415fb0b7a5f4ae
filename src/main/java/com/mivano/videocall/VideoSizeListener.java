/*
 * When the player reports the video size, hides the owner activity's progress bar and its text. It
 * reaches them through the chained VideoPreparedListener's owner, then calls start on the player
 * again.
 */
package com.mivano.videocall;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoPreparedListener listener;

    VideoSizeListener(VideoPreparedListener listener) {
        this.listener = listener;
    }

    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        listener.owner.getProgressBar().setVisibility(View.GONE);
        listener.owner.getPText().setVisibility(View.GONE);
        mediaPlayer.start();
    }
}
