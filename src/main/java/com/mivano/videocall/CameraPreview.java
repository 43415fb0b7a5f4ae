package com.mivano.videocall;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

// A basic Camera preview class
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Field initializers run after super(context), so getHolder() is already valid here.
     */
    private SurfaceHolder holder = getHolder();
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera=camera;
        holder.addCallback(this);
        // setType is ignored from API 11 onward, where the surface type is chosen automatically.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Does nothing until the surface exists. A failed stop is ignored, and the preview then
     * restarts on the same holder with the camera passed in.
     */
    public void restartPreview(Camera camera)
    {
        if (holder.getSurface() == null) {
            return;
        }
// Stop the current preview before switching cameras.
        try {
            this.camera.stopPreview();
        } catch (Exception e){
        }
        setCamera(camera);
// Start the preview again on the current surface.
        try {
            this.camera.setPreviewDisplay(this.holder);
            this.camera.startPreview();
        } catch (Exception e) {
            Log.d("View", "Error starting camera preview: " + e.getMessage());
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Every format or size change restarts the preview with the current camera.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
// restart the preview
        restartPreview(this.camera);
    }

    /**
     * Nothing is stopped or released here when the surface goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // With no camera yet, the preview starts only on a later surfaceChanged or
            // restartPreview.
            if (this.camera!=null) {
                // The Surface has been created, now tell the camera where to draw the preview.
                this.camera.setPreviewDisplay(holder);
                this.camera.startPreview();
            }
        } catch (IOException e) {
            Log.d(VIEW_LOG_TAG, "Error setting camera preview: " + e.getMessage());
        }
    }
}
