package com.lorlalor.skytrade.profindo.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * Shows the preview of a Camera the screen has opened. The screen hands the camera over with
 * setCamera after opening it and takes it back with setCamera(-1, null) before releasing it; the
 * view starts the preview whenever it has both a camera and a surface, and stops it when either
 * goes away.
 */
public class CameraPreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private int mCameraId = -1;
    private Camera mCamera;
    private boolean mSurfaceReady;

    public CameraPreviewSurfaceView(Context context) {
        super(context);
        init();
    }

    public CameraPreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraPreviewSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        getHolder().addCallback(this);
        // Needed before API 11 for a camera preview surface; ignored afterwards.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Moves the preview to the given camera. The previous camera's preview is stopped first, so
     * the caller may release that camera afterwards. cameraId is the id the camera was opened with;
     * pass -1 and null to detach.
     */
    public void setCamera(int cameraId, Camera camera) {
        stopPreview();
        mCameraId = cameraId;
        mCamera = camera;
        if (mSurfaceReady) {
            startPreview();
        }
    }

    /**
     * Degrees clockwise by which a picture from the current camera must be rotated to appear
     * upright in the screen's current orientation. The front camera's image is mirrored, so its
     * sensor turns the other way relative to the display. 0 without a camera.
     */
    public int getOrientation() {
        if (mCameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = getCameraInfo();
        if (info == null) {
            return 0;
        }
        int degrees = getDisplayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Rotation for Camera.setDisplayOrientation. The front preview is shown mirrored, so its
     * rotation is taken the other way round.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = getCameraInfo();
        if (info == null) {
            return 0;
        }
        int degrees = getDisplayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private Camera.CameraInfo getCameraInfo() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int getDisplayRotationDegrees() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setDisplayOrientation(getDisplayOrientation());
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // The camera may already have been released by its owner.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        // The size or the screen rotation may have changed; restart with the new orientation.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopPreview();
    }
}
