/*
 * Takes a photo of an identity card with the legacy Camera API and hands it to the account opening
 * flow. onResume opens the camera and attaches the preview, and onPause detaches and releases it.
 * A one-time layout listener records where the card frame sits on screen and the container's size.
 * A capture click calls takePicture, whose callback decodes, rotates and crops the JPEG to that
 * frame, stores the result on the hosting ActOpeningAccount and in Hawk, then opens ActPreview. An
 * OK result from ActPreview, or the next button once data exists, replaces this fragment with
 * FragmentOpeningFotoNPWP.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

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

public class FragmentOpeningFotoKTP extends BaseFragment implements View.OnTouchListener, Camera.ShutterCallback, Camera.AutoFocusCallback {
    CameraPreviewSurfaceView viewCameraPreview;
    RelativeLayout bCapture;
    RelativeLayout rlContainer;
    AppCompatImageView ivKtpFrame;
    
    /**
     * Camera index that openCamera opens and that is passed to the preview.
     */
    private int camId = 0;
    private Camera mCamera;
    /**
     * Frame image bounds in screen coordinates, set once by the layout listener and read in the
     * crop step; it is null until layout has run.
     */
    private Rect frameRect;
    /**
     * The container's right and bottom edges in screen coordinates, used together with frameRect
     * to place the frame on the photo.
     */
    private Point displaySize;
    /**
     * Blocks a second takePicture while one is pending. Only onResume sets it back to false, so
     * each resume allows one capture.
     */
    private boolean isCapturing;
    
    /**
     * onPause removes this runnable so that a pending focus pass does not run after the fragment
     * pauses.
     */
    private Runnable focusRunnable = this::adjustFocus;

    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            // The first decode reads only the image dimensions, so calculateInSampleSize can pick
            // a downsampling factor before any pixels are allocated.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = CameraHelper.calculateInSampleSize(options, 4194304L);
            options.inJustDecodeBounds = false;

            // An inSampleSize of n keeps about one pixel in n along each side; for example, 2
            // turns a 4000x3000 JPEG into 2000x1500.
            Bitmap photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            Bitmap rotatedBitmap;

            try {
                rotatedBitmap = CameraHelper.rotateImage(photoBitmap, viewCameraPreview.getOrientation());
                // rotateImage may return the same bitmap. Recycling only when the result differs
                // keeps the bitmap that is still in use alive.
                if (photoBitmap != rotatedBitmap)
                    photoBitmap.recycle();
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                photoBitmap.recycle();

                // On failure the sample size doubles (for example, 2 becomes 4), which quarters
                // the pixel count before the decode and rotation run again.
                options.inSampleSize = options.inSampleSize * 2;
                options.inJustDecodeBounds = false;

                // Resample and rotate AGAIN
                photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                rotatedBitmap = CameraHelper.rotateImage(photoBitmap, viewCameraPreview.getOrientation());
                if (photoBitmap != rotatedBitmap)
                    photoBitmap.recycle();
            }

            // Crop Rect
            Rect cropRect = CameraHelper.calculateCropRect(rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), frameRect, displaySize);
            // The crop rectangle is computed from the rotated bitmap's size together with the
            // frame and container size recorded at layout.
            Bitmap croppedBitmap = Bitmap.createBitmap(rotatedBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());

            if (croppedBitmap != rotatedBitmap)
                rotatedBitmap.recycle();

            // The name is built from the capture time. ActPreview shows it, and the next button
            // checks it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            ((ActOpeningAccount) getActivity()).ktpFileName = "IMG_" + timeStamp + ".jpg";

            try {
                //put base64 to hawk
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect.
                croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                byte[] byteArray = bs.toByteArray();
                Information.getInformation();
                String base64 = Information.bytesToHex(byteArray);
                ((ActOpeningAccount) getActivity()).ktpBase64 = base64;
                // The same PNG bytes are kept twice: the bytesToHex form on the activity, which
                // the next button checks, and a Base64 form in Hawk under ktp_base64.
                Hawk.put("ktp_base64", Base64.encodeToString(byteArray, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent i = new Intent(getContext(), ActPreview.class);
            i.putExtra("image_name", ((ActOpeningAccount) getActivity()).ktpFileName);
            i.putExtra("is_ktp", true);
            // onActivityResult matches request code 29 to move on once the preview returns OK.
            startActivityForResult(i, 29);

            closeProgressDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opening_foto_ktp, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivKtpFrame.setVisibility(View.VISIBLE);
        // Frame and container bounds are only valid after layout, so they are read in the first
        // global layout pass, and the listener removes itself so it runs once.
        bCapture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bCapture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect frameRect = new Rect();
                Rect containerRect = new Rect();
                ivKtpFrame.getGlobalVisibleRect(frameRect);
                rlContainer.getGlobalVisibleRect(containerRect);
                FragmentOpeningFotoKTP.this.frameRect = frameRect;
                // Right and bottom are screen coordinates used as width and height, so the
                // container's offset is included; a container spanning 80 to 1920 vertically
                // yields 1920.
                displaySize = new Point(containerRect.right, containerRect.bottom);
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
            case R.id.b_capture:
                // Taps are ignored when no camera opened or a capture is still pending.
                if (mCamera == null || isCapturing) break;
                isCapturing = true;
                // Passing this as the shutter callback makes onShutter play its sound. mPicture
                // receives the JPEG data.
                mCamera.takePicture(FragmentOpeningFotoKTP.this, null, mPicture);
                break;
            case R.id.iv_left:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Moving on needs both the file name and the data from a capture, and a length
                // under 2 counts as missing. While the name is still null, the tap does nothing.
                if (getActivity() != null && ((ActOpeningAccount) getActivity()).ktpFileName != null) {
                    if (((ActOpeningAccount) getActivity()).ktpFileName.length() < 2) {
                        longToast("Silahkan foto KTP");
                    } else if (((ActOpeningAccount) getActivity()).ktpBase64.length() < 2) {
                        longToast("Silahkan foto KTP");
                    } else
                        mFragmentManager
                                .beginTransaction()
                                .replace(R.id.fl_content, new FragmentOpeningFotoNPWP())
                                .addToBackStack(null)
                                .commit();
                }
                break;
        }
    }

    /**
     * Opens the camera with camId; on failure the error is logged and mCamera keeps its value
     */
    private void openCamera() {
        try {
            mCamera = Camera.open(camId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Any pending focus pass is cancelled before the camera is released.
        mHandler.removeCallbacks(focusRunnable);
        super.onPause();
        // The camera is detached from the preview before it is released. The preview view is then
        // removed so that onResume adds it back.
        viewCameraPreview.setCamera(-1, null);

        if (mCamera != null)
            mCamera.release();
        mCamera = null;
        rlContainer.removeView(viewCameraPreview);
    }

    @Override
    public void onResume() {
        super.onResume();
        isCapturing = false;
        // If opening fails, mCamera stays null because onPause cleared it, so the capture button
        // does nothing.
        openCamera();
        viewCameraPreview.setCamera(camId, mCamera);
        if (null == viewCameraPreview.getParent())
            rlContainer.addView(viewCameraPreview, 0);
    }

    private void adjustFocus() {
        if (mCamera != null) {
            mCamera.cancelAutoFocus();

            // Camera areas span -1000 to 1000 on each axis, so 0 to 300 covers a square just right
            // of and below the center; a weight of 1000 is the highest.
            Rect touchRect = new Rect(0, 0, 300, 300);

            Camera.Parameters currentCameraParameters = mCamera.getParameters();

            if (!currentCameraParameters.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO))
                currentCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(touchRect, 1000));
            currentCameraParameters.setFocusAreas(focusAreas);

            try {
                mCamera.cancelAutoFocus();
                mCamera.setParameters(currentCameraParameters);
                mCamera.startPreview();
                // After one auto-focus pass, the callback switches to continuous picture focus and
                // clears the focus areas, so the fixed area applies only to that pass.
                mCamera.autoFocus((success, camera) -> {
                    String focusMode = camera.getParameters().getFocusMode();
                    if (!focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        Camera.Parameters autoFocusCameraParameters = camera.getParameters();
                        autoFocusCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        autoFocusCameraParameters.setFocusAreas(null);
                        camera.setParameters(autoFocusCameraParameters);
                        camera.startPreview();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }

    @Override
    public void onShutter() {
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null)
                audioManager.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, and 29 is the ActPreview request started after a capture.
        if (resultCode == -1 && requestCode == 29) {
            mFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_content, new FragmentOpeningFotoNPWP())
                    .addToBackStack(null)
                    .commit();
        }
    }
}
