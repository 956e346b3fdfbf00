/*
 * Camera screen that photographs a card through an on-screen frame. onResume opens the camera and
 * attaches it to the preview, and onPause detaches and releases it. A capture tap calls
 * takePicture. mPicture then decodes the JPEG subsampled below MP pixels, rotates it to the
 * preview orientation, crops it to the frame and saves it as a JPEG under Const.Value.IMAGE_PATH.
 * It then starts ActPreview with request code 29. When that returns OK, the saved file name goes
 * back to the caller. The crop needs frameRect and displaySize, which the first layout pass
 * records, and isCapturing stops overlapping captures.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.constant.Const;
import com.lorlalor.skytrade.profindo.widget.CameraPreviewSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActPhotoKTP
        extends BaseCompatActivity
        implements View.OnClickListener, View.OnTouchListener,
        Camera.ShutterCallback, Camera.AutoFocusCallback {

    ImageView btnCapture;
    ImageView ivFrame;

    RelativeLayout rlContainer;
    CameraPreviewSurfaceView viewCameraPreview;

    private Camera mCamera;
    /**
     * The same id goes to Camera.open and to the preview's setCamera, so both refer to one camera.
     */
    private int camId = 0;
    /**
     * 1024 * 1024 * 4 = 4,194,304 pixels. This is the cap passed to calculateInSampleSize when
     * decoding a captured picture.
     */
    private static final long MP = 1024 * 1024 * 4;
    /**
     * onPause removes any pending post of this runnable from mHandler, so adjustFocus cannot run
     * after the camera is released.
     */
    private Runnable focusRunnable = new Runnable() {
        public void run() {
            adjustFocus();
        }
    };
    private String filename;
    private Rect frameRect;
    private Point displaySize;
    /**
     * Set on a capture tap and cleared when saving fails or in onResume. On success it stays true
     * until the activity resumes after ActPreview.
     */
    private boolean isCapturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_ktp);
        ButterKnife.bind(this);
        btnCapture.setOnClickListener(this);

        // Runs once after layout and then unregisters itself. It records the frame's visible
        // rectangle and the container's right and bottom edges, both in the same global
        // coordinates. calculateCropRect reads these when a picture arrives.
        btnCapture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnCapture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect r = new Rect();
                Rect r1 = new Rect();
                ivFrame.getGlobalVisibleRect(r);
                rlContainer.getGlobalVisibleRect(r1);
                frameRect = r;
                displaySize = new Point(r1.right, r1.bottom);
            }
        });
    }

    private void openCamera() {
        try {
            // If opening fails, mCamera stays null. Capture taps are then ignored, and the preview
            // gets a null camera.
            mCamera = Camera.open(camId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_capture:
                // Ignores the tap when there is no camera or a picture is still being processed,
                // so takePicture is never called twice at once.
                if (mCamera == null || isCapturing)
                    break;
                isCapturing = true;
                showProgressDialog();
                // The shutter callback (this) plays a click, no raw-data callback is given, and
                // the JPEG bytes go to mPicture.
                mCamera.takePicture(this, null, mPicture);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        return false;
    }

    @Override
    public void onPause() {
        // Cancels pending focus work before the camera is released below.
        mHandler.removeCallbacks(focusRunnable);
        super.onPause();
        // The preview lets go of the camera before release. The preview view is then taken out of
        // the container, and onResume adds it back.
        viewCameraPreview.setCamera(-1, null);
        if (mCamera != null)
            mCamera.release();
        mCamera = null;
        rlContainer.removeView(viewCameraPreview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here because a capture may have been cut short by a pause, or may have finished
        // by opening ActPreview.
        isCapturing = false;
        openCamera();
        viewCameraPreview.setCamera(camId, mCamera);
        // Index 0 puts the preview behind the container's other children, such as the frame and
        // the capture button.
        if (viewCameraPreview.getParent() == null)
            rlContainer.addView(viewCameraPreview, 0);
    }

    @Override
    public void onShutter() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio != null)
            audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * Runs one auto-focus pass on a single area. It switches to FOCUS_MODE_AUTO and sets one focus
     * area of (0,0)-(300,300) with weight 1000. It then reapplies the parameters, restarts the
     * preview and calls autoFocus with mAutoFocusCallback. Camera.Area coordinates run from -1000
     * to 1000 with 0,0 at the centre, so this area lies just right of and below the centre.
     */
    private void adjustFocus() {
        if (mCamera != null) {
            mCamera.cancelAutoFocus();
            Rect focusRect = new Rect(
                    0,
                    0,
                    300,
                    300
            );
            Camera.Parameters parameters = mCamera.getParameters();
            if (!parameters.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(meteringAreas);

            // Exceptions from applying parameters or starting focus are printed and otherwise
            // ignored.
            try {
                mCamera.cancelAutoFocus();
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Returns to continuous focus once the single auto-focus pass has finished.
    private Camera.AutoFocusCallback mAutoFocusCallback = new android.hardware.Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Parameters are rewritten only if continuous focus is not already set. Focus areas
            // are cleared at the same time.
            if (!camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                parameters.setFocusAreas(null);
                camera.setParameters(parameters);
                camera.startPreview();
            }
        }
    };

    // Scales the on-screen frame rectangle to the picture's pixel size.
    public static Rect calculateCropRect(int realWidth, int realHeight, Rect cropRect, Point displaySize) {
        Point point = displaySize;
        int wp = point.x;
        int hp = point.y;
        float dw = (float) realWidth / wp;
        float dh = (float) realHeight / hp;
        // cWidth and cHeight are the scaled right and bottom edges, not sizes. For a 2000x1500
        // picture on a 1000x750 display, dw = dh = 2, and a frame of (100,50,900,700) becomes
        // (200,100,1800,1400), so width() is 1600.
        int cWidth = (int) (dw * cropRect.right);
        int cHeight = (int) (dh * cropRect.bottom);
        int cTop = (int) (dh * cropRect.top);
        int cLeft = (int) (dw * cropRect.left);
        return new Rect(cLeft, cTop, cWidth, cHeight);
    }

    // Doubles the sample size until the decoded pixel count no longer exceeds maxPixelCount.
    public static int calculateInSampleSize(BitmapFactory.Options options, long maxPixelCount) {
        // height is the longer side and width the shorter, so the result does not depend on
        // orientation. For 4000x3000 the pixel count is 12M, and 12M / 4.19M gives 2.86, so the
        // size doubles to 2. That leaves 2000x1500 = 3M, a ratio of 0.72, and 2 is returned. The
        // result is always a power of two.
        final float height = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
        final float width = options.outHeight > options.outWidth ? options.outWidth : options.outHeight;
        int inSampleSize = 1;
        while (height / inSampleSize * (width / inSampleSize) / maxPixelCount > 1.0F) {
            inSampleSize = inSampleSize * 2;
        }
        return inSampleSize;
    }

    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // May hand back src itself when no new bitmap is needed, which is why callers compare
        // before recycling.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // First pass fills only outWidth and outHeight, with no pixels, for the sample-size
            // calculation.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int scale = options.inSampleSize = calculateInSampleSize(options, MP);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            Bitmap tempBitmap;
            try {
                // Rotates by the preview's orientation so the picture matches what the screen
                // showed before cropping.
                tempBitmap = rotateImage(bitmap, viewCameraPreview.getOrientation());
                if (bitmap != tempBitmap) {
                    bitmap.recycle();
                    bitmap = tempBitmap;
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                bitmap.recycle();
                // Retry at half the resolution
                options.inSampleSize = scale * 2;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                tempBitmap = rotateImage(bitmap, viewCameraPreview.getOrientation());
                if (bitmap != tempBitmap) {
                    bitmap.recycle();
                    bitmap = tempBitmap;
                }
            }
            // The crop uses the rotated bitmap's size, with frameRect and displaySize from the
            // layout listener. crop.width() and crop.height() give right minus left and bottom
            // minus top.
            Rect crop = calculateCropRect(bitmap.getWidth(), bitmap.getHeight(), frameRect, displaySize);
            tempBitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
            if (bitmap != tempBitmap) {
                bitmap.recycle();
                bitmap = tempBitmap;
            }

            // The name has one-second resolution and is kept in filename, which onActivityResult
            // later returns.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            filename = "IMG_" + timeStamp + ".jpg";
            File filePath = new File(Const.Value.IMAGE_PATH);
            // The result of mkdirs is not checked; if the folder cannot be made, the
            // FileOutputStream below throws FileNotFoundException.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            File file = new File(filePath, filename);
            try {
                FileOutputStream outs = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outs);
                outs.flush();
                outs.close();
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                // takePicture stops the preview, so a failed save restarts it. It also closes the
                // dialog and clears isCapturing, so the user can try again.
                e.printStackTrace();
                camera.startPreview();
                closeProgressDialog();
                isCapturing = false;
                return;
            } catch (IOException e) {
                e.printStackTrace();
                camera.startPreview();
                closeProgressDialog();
                isCapturing = false;
                return;
            }

            Intent intent = new Intent(ActPhotoKTP.this, ActPreview.class);
            intent.putExtra("image_name", filename);
            intent.putExtra("is_ktp", true);
            // Request code 29 is the one onActivityResult checks. isCapturing stays true while
            // ActPreview is open.
            startActivityForResult(intent, 29);

            closeProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 29 returns the file name. The result is set on the parent
        // activity when there is one, otherwise on this activity, and then this screen closes. Any
        // other result leaves the user here, and onResume reopens the camera.
        if (resultCode == RESULT_OK) {
            if (requestCode == 29) {
                Intent intent = new Intent();
                intent.putExtra("image_name", filename);
                if (getParent() != null) {
                    getParent().setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK, intent);
                }
                closeActivity();
            }
        }
    }
}
