/*
 * Runs the selfie-with-ID capture step of account opening. On resume it opens the front camera and
 * puts the preview view back into the container; on pause it releases the camera and removes the
 * preview again. After the first layout it records the on-screen frame rectangle and the
 * container's extent, and the picture callback uses these to crop the rotated photo to the frame.
 * A capture stores the file name and a hex form of the image on the hosting ActOpeningAccount,
 * saves a Base64 copy through Hawk and opens ActPreview. An OK result from the preview, or tapping
 * next once both values are set, moves on to FragmentOpeningFotoBukuTabungan.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.app.Activity;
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
import android.support.annotation.Nullable;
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
import com.lorlalor.skytrade.profindo.util.BitmapUtil;
import com.lorlalor.skytrade.profindo.widget.CameraPreviewSurfaceView;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentOpeningFotoSelfieKTP extends BaseFragment implements View.OnTouchListener, Camera.ShutterCallback, Camera.AutoFocusCallback {
    // Bound by FragmentOpeningFotoSelfieKTP$$ViewBinder
    CameraPreviewSurfaceView viewCameraPreview;
    AppCompatImageView ivFrame;
    RelativeLayout bCapture;
    RelativeLayout rlContainer;
    AppCompatTextView tvInfo;

    /**
     * Null before onResume, after onPause, or when opening failed; the capture and focus paths
     * check it before use.
     */
    private Camera mCamera;
    /**
     * Frame rectangle in screen coordinates, set once by the layout listener in onActivityCreated;
     * mPicture needs it and displaySize to compute the crop.
     */
    private Rect frameRect;
    private Point displaySize;
    /**
     * Set when takePicture starts and cleared only in onResume, so after one capture no further
     * picture can be taken until the fragment resumes, for example when ActPreview returns.
     */
    private boolean isCapturing;
    private int camId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * onPause removes this task from mHandler so a pending focus call cannot run against a camera
     * that is being released.
     */
    private Runnable focusRunnable = this::adjustFocus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_foto_ktp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvInfo.setText("Silahkan foto diri (selfie) sambil memegang E-KTP Anda");
        // Global visible rects are only meaningful after layout, so the measurement waits for the
        // first layout pass and removes the listener at once so it runs a single time.
        bCapture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bCapture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect frameRect = new Rect();
                Rect displayRect = new Rect();
                ivFrame.getGlobalVisibleRect(frameRect);
                rlContainer.getGlobalVisibleRect(displayRect);
                FragmentOpeningFotoSelfieKTP.this.frameRect = frameRect;
                // Right and bottom are the container's far edges in screen coordinates, not its
                // width and height: a container spanning (0,200)-(1080,2000) gives (1080,2000).
                FragmentOpeningFotoSelfieKTP.this.displaySize = new Point(displayRect.right, displayRect.bottom);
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
                // The null check covers a camera that failed to open, and isCapturing blocks a
                // second takePicture while the first is still in flight.
                if (mCamera != null && !isCapturing) {
                    isCapturing = true;
                    // This fragment is the shutter callback (onShutter plays a click), no raw-data
                    // callback is set, and mPicture receives the JPEG bytes.
                    mCamera.takePicture(this, null, mPicture);
                }
                break;
            case R.id.iv_left:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // When selfieKtpFileName is null the tap does nothing; otherwise both the file
                // name and the stored image string must be at least two characters long before the
                // next step opens.
                if (((ActOpeningAccount) getActivity()).selfieKtpFileName != null) {
                    if (((ActOpeningAccount) getActivity()).selfieKtpFileName.length() < 2) {
                        longToast("Silahkan foto Selfie");
                    } else if (((ActOpeningAccount) getActivity()).selfieBase64.length() < 2) {
                        longToast("Silahkan foto Selfie");
                    } else {
                        mFragmentManager.beginTransaction()
                                .replace(R.id.fl_content, new FragmentOpeningFotoBukuTabungan())
                                .addToBackStack(null).commit();
                    }
                }
                break;
        }
    }

    @Override
    public void onShutter() {
        // getContext is null once the fragment is detached, and then no sound is played.
        if (getContext() != null) {
            AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mgr != null) {
                mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
        }
    }

    private void openCamera() {
        try {
            // On failure the exception is only printed and mCamera is not assigned, so the preview
            // is handed no camera and capture taps are ignored by the null check.
            mCamera = Camera.open(camId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(focusRunnable);
        super.onPause();
        // The camera is detached from the preview before release so the view stops using it.
        // Removing the view afterwards lets onResume add it back on the next resume.
        viewCameraPreview.setCamera(-1, null);
        if (mCamera != null) {
            mCamera.release();
        }
        mCamera = null;
        rlContainer.removeView(viewCameraPreview);
    }

    @Override
    public void onResume() {
        super.onResume();
        isCapturing = false;
        openCamera();
        viewCameraPreview.setCamera(camId, mCamera);
        // onPause removed the preview, so it is re-added at index 0, beneath the frame and other
        // children of the container; the parent check prevents adding it twice.
        if (viewCameraPreview.getParent() == null) {
            rlContainer.addView(viewCameraPreview, 0);
        }
    }

    private void adjustFocus() {
        if (mCamera != null) {
            mCamera.cancelAutoFocus();
            // Camera.Area coordinates run from -1000 to 1000 with (0,0) at the centre of the
            // preview, so this 300x300 area starts at the centre and extends toward the lower
            // right; 1000 is the maximum weight.
            Rect targetFocusRect = new Rect(0, 0, 300, 300);
            Camera.Parameters parameters = mCamera.getParameters();
            String currentFocusMode = parameters.getFocusMode();

            if (!currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            List<Camera.Area> areaList = new ArrayList<>();
            areaList.add(new Camera.Area(targetFocusRect, 1000));
            parameters.setFocusAreas(areaList);
            try {
                mCamera.cancelAutoFocus();
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                // After focusing on the area, fall back to continuous focus
                mCamera.autoFocus((success, camera) -> {
                    // When continuous focus is already set, the parameters are left alone and the
                    // preview is not restarted; passing null focus areas hands area choice back to
                    // the camera.
                    if (!camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        Camera.Parameters parameters1 = camera.getParameters();
                        parameters1.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        parameters1.setFocusAreas(null);
                        camera.setParameters(parameters1);
                        camera.startPreview();
                    }
                });
            } catch (Exception e) {
                // setParameters throws when the device rejects a value; the exception is only
                // printed and the focus settings stay as they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false never consumes a touch, so the views behave as if no listener were
        // attached.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 29 is the request code used with startActivityForResult in mPicture, so an OK result
            // from ActPreview advances to the next step.
            if (requestCode == 29) {
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningFotoBukuTabungan())
                        .addToBackStack(null).commit();
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {}

    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = BitmapUtil.scaleDown(bitmap, 1280f, false);
            Matrix matrix = new Matrix();
            Matrix mirrorTransform = new Matrix();
            mirrorTransform.setValues(new float[]{-1, 0, 0, 0, 1, 0, 0, 0, 1});
            matrix.postConcat(mirrorTransform);
            // postConcat applies the x-mirror and preScale(-1,1) applies a second x-mirror; the
            // two cancel, so the matrix rotates the bitmap by 270 degrees.
            matrix.preScale(-1,1);
            matrix.preRotate(270);
            Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            Rect cropRect = CameraHelper.calculateCropRect(finalBitmap.getWidth(), finalBitmap.getHeight(), frameRect, displaySize);
            Bitmap croppedBitmap = Bitmap.createBitmap(finalBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            // createBitmap can return its source when the crop covers the whole bitmap, so the
            // source is recycled only when it is a different object from the crop.
            if (croppedBitmap != finalBitmap) {
                finalBitmap.recycle();
            }
            String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
            ((ActOpeningAccount) getActivity()).selfieKtpFileName = fileName;
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte [] byte_arr = stream.toByteArray();

                String Base64dt = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                Information.getInformation();
                // The activity field receives the hex string from Information.bytesToHex, while
                // the Base64 form of the same JPEG bytes goes to Hawk under "ktp_base64".
                String hex = Information.bytesToHex(byte_arr);
                ((ActOpeningAccount) getActivity()).selfieBase64 = hex;

                Hawk.put("ktp_base64", Base64dt);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The preview opens even if compression or encoding failed, because this code lies
            // outside the try; it gets only the file name, and its result comes back through
            // onActivityResult.
            Intent intent = new Intent(getContext(), ActPreview.class);
            intent.putExtra("image_name", ((ActOpeningAccount) getActivity()).selfieKtpFileName);
            startActivityForResult(intent, 29);
            closeProgressDialog();
        }
    };


}
