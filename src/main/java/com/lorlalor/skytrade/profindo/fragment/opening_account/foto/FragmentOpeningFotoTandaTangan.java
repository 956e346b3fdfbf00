/*
 * Captures a signature photo with the legacy Camera API, crops it to the on-screen frame and
 * stores the result on ActOpeningAccount. The preview is attached in onResume and torn down in
 * onPause. Once layout has finished, the frame's bounds and the container's size are recorded for
 * the later crop. A capture goes through onShutter and then mPicture, which decodes, rotates and
 * crops the image, encodes it, and opens ActPreview. A successful preview result, or Next once
 * data exists, moves on to FragmentOpeningFotoSelfieKTP.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.activity.ActPreview;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.CameraHelper;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.widget.CameraPreviewSurfaceView;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The shutter callback plays a click sound. The crop step relies on frameRect and displaySize
 * being set before any picture arrives.
 */
public class FragmentOpeningFotoTandaTangan extends BaseFragment implements Camera.ShutterCallback, View.OnTouchListener, Camera.AutoFocusCallback {
    CameraPreviewSurfaceView viewCameraPreview;
    AppCompatImageView ivFrame;
    RelativeLayout bCapture;
    RelativeLayout rlContainer;
    AppCompatTextView tvInfo;
    private Camera mCamera;
    /**
     * This camera id is passed both to Camera.open and to the preview view, so that the preview
     * view's getOrientation matches the opened sensor.
     */
    private int camId = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * This holds the container's right and bottom edges in global coordinates. It is taken as the
     * display extent when mapping frameRect onto the photo.
     */
    private Point displaySize;
    private Rect frameRect;
    /**
     * The flag is set when takePicture starts and cleared only in onResume. As a result, taps made
     * while a capture is in flight, or on return from the preview, do nothing.
     */
    private boolean isCapturing;

    private Runnable focusRunnable = this::adjustFocus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_foto_ktp, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvInfo.setText("Silahkan foto contoh tanda tangan Anda di atas kertas kosong");

        // Global bounds are only valid after layout, so they are read in a one-shot layout
        // listener rather than directly in onActivityCreated.
        bCapture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later relayouts do not overwrite the first
                // measured rectangle.
                bCapture.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Rect frameRect = new Rect();
                Rect rect = new Rect();
                ivFrame.getGlobalVisibleRect(frameRect);
                rlContainer.getGlobalVisibleRect(rect);
                FragmentOpeningFotoTandaTangan.this.frameRect = frameRect;
                FragmentOpeningFotoTandaTangan.this.displaySize = new Point(rect.right, rect.bottom);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (this.getActivity() != null) {
                    this.getActivity().onBackPressed();
                }
                break;

            case R.id.tv_next :
                // Next proceeds only when a file name has been set and the stored image string is
                // longer than 10 characters. A null or short string shows the toast instead.
                if (this.getActivity() != null && ((ActOpeningAccount) getActivity()).tandaTanganFileName != null && ((ActOpeningAccount) getActivity()).tandaTanganBase64 != null && ((ActOpeningAccount) getActivity()).tandaTanganBase64.length() > 10) {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningFotoSelfieKTP()).addToBackStack(null).commit();
                } else {
                    longToast("Silahkan Foto Tanda Tangan.");
                }
                break;

            case R.id.b_capture :
                // The null check covers a camera that failed to open. The isCapturing flag
                // prevents a second takePicture before the first callback completes.
                if (mCamera != null && !isCapturing) {
                    isCapturing = true;
                    mCamera.takePicture(this, null, mPicture);
                }
                break;
        }
    }

    @Override
    public void onShutter() {
        if (this.getContext() != null) {
            AudioManager mgr = (AudioManager)this.getContext().getSystemService(Context.AUDIO_SERVICE);

            if (mgr != null) {
                mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
        }
    }

    private void openCamera() {
        try {
            // Any open failure is swallowed and mCamera stays null. Capture and focus then become
            // no-ops, while the preview still receives the null camera.
            this.mCamera = Camera.open(camId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Pending focus work is dropped before the camera is released, so no queued adjustFocus
        // runs on a released camera.
        mHandler.removeCallbacks(focusRunnable);
        super.onPause();

        // The preview is detached with id -1 before release, so it stops using the Camera instance
        // that is about to be freed.
        viewCameraPreview.setCamera(-1, null);
        // The camera may have failed to open in onResume
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

        // The view is removed here and re-added in onResume, so the preview surface is created
        // again with the newly opened camera.
        rlContainer.removeView(viewCameraPreview);
    }

    @Override
    public void onResume() {
        super.onResume();
        isCapturing = false;

        openCamera();
        viewCameraPreview.setCamera(camId, mCamera);

        // The getParent check avoids adding the view twice. Index 0 puts the preview beneath the
        // frame and the controls in the container.
        if (viewCameraPreview.getParent() == null) {
            rlContainer.addView(viewCameraPreview, 0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Switches to one-shot auto focus on a single area, then restores continuous-picture mode in
     * the autoFocus callback. The rectangle uses the Camera API's -1000 to 1000 area coordinates,
     * so (0,0,300,300) lies just right of and below the centre, with the maximum weight of 1000.
     */
    private void adjustFocus() {
        if (mCamera == null) {
            return;
        }

        mCamera.cancelAutoFocus();
        Rect focusRect = new Rect(0, 0, 300, 300);
        Camera.Parameters params = mCamera.getParameters();

        if (!params.getFocusMode().equals("auto"))
            params.setFocusMode("auto");

        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        focusAreas.add(new Camera.Area(focusRect, 1000));
        params.setFocusAreas(focusAreas);

        try {
            mCamera.cancelAutoFocus();

            mCamera.setParameters(params);
            mCamera.startPreview();
            // Once the focus pass ends, whatever the result, continuous-picture mode is restored
            // and the focus areas are cleared, but only if the mode is not already
            // continuous-picture.
            mCamera.autoFocus((success, camera) -> {
                Camera.Parameters params1 = camera.getParameters();

                if (!params1.getFocusMode().equals("continuous-picture")) {
                    params1.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    params1.setFocusAreas(null);
                    camera.setParameters(params1);
                    camera.startPreview();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The image is decoded in two passes. The first, with inJustDecodeBounds set, reads
            // only the dimensions, which CameraHelper.calculateInSampleSize uses to choose a
            // downsampling factor before the full decode.
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Calculate inSampleSize
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = CameraHelper.calculateInSampleSize(options, 1024*1024*4);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            Bitmap rotateBmp;

            try {
                rotateBmp = CameraHelper.rotateImage(bitmap, viewCameraPreview.getOrientation());

                // Recycling happens only when rotation produced a new bitmap. If rotateImage
                // returned the same instance, recycling it would invalidate rotateBmp.
                if (bitmap != rotateBmp) {
                    bitmap.recycle();
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                bitmap.recycle();

                options.inSampleSize *= 2;

                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

                rotateBmp = CameraHelper.rotateImage(bitmap, viewCameraPreview.getOrientation());

                if (bitmap != rotateBmp) {
                    bitmap.recycle();
                }
            }

            // The crop rectangle is derived from the rotated bitmap's size, the frame's global
            // bounds and displaySize, which were recorded by the layout listener.
            Rect rect = CameraHelper.calculateCropRect(rotateBmp.getWidth(), rotateBmp.getHeight(), frameRect, displaySize);

            Bitmap cropBmp = Bitmap.createBitmap(rotateBmp, rect.left, rect.top, rect.width(), rect.height());

            // Bitmap.createBitmap can return its source when the crop covers the whole image, so
            // the source is recycled only when it is a different object.
            if (cropBmp != rotateBmp) {
                rotateBmp.recycle();
            }

            // The file name follows the pattern IMG_ plus a yyyyMMdd_HHmmss timestamp in the
            // default locale, plus .jpg. The tv_next check treats it as the marker that a capture
            // has happened.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            ((ActOpeningAccount)getActivity()).tandaTanganFileName = "IMG_" + timeStamp + ".jpg";
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                cropBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                byte[] byteImages = baos.toByteArray();
                Information.getInformation();
                // The activity receives the string returned by Information.bytesToHex for the JPEG
                // bytes. Separately, Hawk stores a Base64 encoding of the same bytes under the key
                // ktp_base64.
                String convert = Information.bytesToHex(byteImages);
                ((ActOpeningAccount)getActivity()).tandaTanganBase64 = convert;
                Hawk.put("ktp_base64",Base64.encodeToString(byteImages,Base64.DEFAULT));


            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Intent intent = new Intent(getContext(), ActPreview.class);
            intent.putExtra("image_name", ((ActOpeningAccount)getActivity()).tandaTanganFileName);
            // Request code 29 ties this launch to the check in onActivityResult.
            startActivityForResult(intent, 29);

            closeProgressDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 29 advances. Any other result leaves the user on this
        // screen, and onResume reopens the camera for another attempt.
        if (resultCode == Activity.RESULT_OK && requestCode == 29) {
            mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningFotoSelfieKTP()).addToBackStack(null).commit();
        }
    }
}
