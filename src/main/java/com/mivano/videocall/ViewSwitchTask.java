/*
 * Runnable that moves the camera preview between the two frame layouts of VideoCallActivity, using
 * the first frame's visibility to choose the direction. When the first frame is showing, the
 * preview moves into the second frame next to the video view, which is now visible, and playVideo
 * starts. Otherwise the preview goes back to the first frame, the video view is hidden and a
 * playing video is paused.
 */
package com.mivano.videocall;

import android.view.View;
import android.widget.VideoView;

public final class ViewSwitchTask implements Runnable {
    final  VideoCallActivity owner;

    ViewSwitchTask(VideoCallActivity owner) {
        this.owner = owner;
    }

    public void run() {
        // Detaches the preview from both frames before adding it again, because a View can have
        // only one parent and adding it while it is still attached throws IllegalStateException.
        // Removing it from a frame that does not hold it does nothing.
        owner.getFrameLayout().removeView(owner.getPreview());
        owner.getFrameLayout1().removeView(owner.getPreview());
        if(owner.getFrameLayout().getVisibility()==View.VISIBLE){
            owner.getFrameLayout().setVisibility(View.GONE);
            owner.videoView.setVisibility(View.VISIBLE);
            owner.getFrameLayout1().setVisibility(View.VISIBLE);
            owner.getText().setVisibility(View.GONE);
            owner.getFrameLayout1().addView(owner.getPreview());
            owner.playVideo();

        } else {
            owner.getFrameLayout().setVisibility(View.VISIBLE);
            VideoView videoView=owner.videoView;
            videoView.setVisibility(View.GONE);
            owner.getFrameLayout1().setVisibility(View.GONE);
            owner.getText().setVisibility(View.GONE);
            owner.getFrameLayout().addView(owner.getPreview());
            if (videoView.isPlaying()){
                videoView.pause();
            }
        }
    }
}
