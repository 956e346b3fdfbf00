/*
 * Camera screen that captures a document photo, crops it to the on-screen frame and hands the
 * result to the ActOpeningAccount host activity. The camera is opened and attached to the preview
 * in onResume and released in onPause. Frame geometry is measured once after the first layout
 * pass. A capture decodes, rotates and crops the JPEG, then stores a file name and encoded image
 * data on the activity and in Hawk, and opens ActPreview with request code 29. Either an OK result
 * from the preview or the next button, once a file name exists, moves on to
 * FragmentOpeningSubmitRegistration.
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
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningSubmitRegistration;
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

public class FragmentOpeningFotoBukuTabungan extends BaseFragment
        implements View.OnTouchListener, Camera.ShutterCallback, Camera.AutoFocusCallback {


    /**
     * Camera id passed both to Camera.open and to the preview view, so the two stay in step.
     */
    private int camId = 0;
    private Camera mCamera;
    CameraPreviewSurfaceView viewCameraPreview;
    AppCompatImageView ivFrame;
    RelativeLayout bCapture;
    RelativeLayout rlContainer;
    AppCompatTextView tvInfo;

    private Rect frameRect;
    private Point displaySize;
    /**
     * Set when a capture starts and reset only in onResume, so repeated taps are ignored until the
     * fragment resumes again, for example after returning from ActPreview.
     */
    private boolean isCapturing;

    private Runnable focusRunnable = this::adjustFocus;

    public FragmentOpeningFotoBukuTabungan() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the layout fragment_opening_foto_ktp, so it must contain every id that the binder
        // requires.
        View view = inflater.inflate(R.layout.fragment_opening_foto_ktp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvInfo.setText("Silahkan foto Kartu Keluarga / KTP Pemilik Manfaat");
        // Measurement waits for the first global layout, because visible rects are empty before
        // views are laid out. The listener removes itself so that the values are captured only
        // once. frameRect and displaySize remain null until then.
        bCapture.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bCapture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Rect virtualFrameRect = new Rect();
                        Rect virtualDisplayRect = new Rect();
                        ivFrame.getGlobalVisibleRect(virtualFrameRect);
                        rlContainer.getGlobalVisibleRect(virtualDisplayRect);
                        frameRect = virtualFrameRect;
                        // Right and bottom of the container's global rect, so any offset from the
                        // screen origin is included. For example, a container spanning 0,0 to
                        // 1080,1920 gives Point(1080, 1920).
                        displaySize = new Point(virtualDisplayRect.right, virtualDisplayRect.bottom);
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b_capture:
                // A null camera means openCamera failed. Together with the flag, this stops a
                // second takePicture while one is still in flight.
                if (mCamera == null || isCapturing) break;
                isCapturing = true;
                // The fragment itself is the shutter callback; no raw callback is passed, and
                // mPicture receives the JPEG bytes.
                mCamera.takePicture(this, null, mPicture);
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // Proceeds only after onPictureTaken has stored a file name on the activity.
                if (getActivity() == null || ((ActOpeningAccount) getActivity()).bukuTabunganFileName == null)
                    return;
                // Added to the back stack, so pressing back returns to this camera screen.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningSubmitRegistration())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    @Override
    public void onShutter() {
        if (getContext() != null) {
            AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mgr != null) {
                mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
        }
    }

    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // The first pass reads only the image dimensions into options, so no pixels are
            // allocated before the sample size is chosen.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // The helper picks a subsampling factor from the measured bounds and the 4194304
            // limit; BitmapFactory treats it as a power of two, dividing each dimension by it.
            int inSampleSize = CameraHelper.calculateInSampleSize(options, 4194304L);
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            Bitmap originBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            Bitmap rotateBitmap;
            try {
                rotateBitmap = CameraHelper.rotateImage(originBitmap, viewCameraPreview.getOrientation());
                // The source bitmap is recycled only when the rotation produced a new instance;
                // recycling the returned bitmap would break the later steps.
                if (originBitmap != rotateBitmap) originBitmap.recycle();
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                originBitmap.recycle();
                // retry with a smaller decoded bitmap
                options.inSampleSize = inSampleSize * 2;
                options.inJustDecodeBounds = false;
                originBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                rotateBitmap = CameraHelper.rotateImage(originBitmap, viewCameraPreview.getOrientation());
                if (originBitmap != rotateBitmap) originBitmap.recycle();
            }

            // The crop maps the on-screen frame rect, relative to displaySize, onto the rotated
            // bitmap's pixel size, so it relies on the layout measurement having completed.
            Rect cropRect = CameraHelper.calculateCropRect(rotateBitmap.getWidth(), rotateBitmap.getHeight(),
                    frameRect, displaySize);
            Bitmap finalBitmap = Bitmap.createBitmap(rotateBitmap, cropRect.left, cropRect.top,
                    cropRect.width(), cropRect.height());
            // Bitmap.createBitmap can return its source unchanged when the crop covers the whole
            // bitmap, so recycling only when the two differ avoids freeing the final image.
            if (rotateBitmap != finalBitmap) rotateBitmap.recycle();

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            // The name has one-second resolution, so two captures within the same second get the
            // same name.
            String fileName = "IMG_" + timeStamp + ".jpg";

            ((ActOpeningAccount) getActivity()).bukuTabunganFileName = fileName;
            // The file name was already stored before this block, so a failure here still lets the
            // next button proceed, with whatever image data was stored before.
            try {
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                byte[] bitmapData = blob.toByteArray();
                Information.getInformation();
                // The activity field receives the string returned by Information.bytesToHex, while
                // the Hawk key receives a Base64.DEFAULT encoding (flag 0) of the same JPEG bytes.
                String baseString = Information.bytesToHex(bitmapData);
                ((ActOpeningAccount) getActivity()).tabunganBase64 = baseString;
                String test = Base64.encodeToString(bitmapData, 0);
                Hawk.put("ktp_base64", test);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(getContext(), ActPreview.class);
            intent.putExtra("image_name", ((ActOpeningAccount) getActivity()).bukuTabunganFileName);
            // Request code 29 must match the check in onActivityResult, which advances on an OK
            // result.
            startActivityForResult(intent, 29);
            closeProgressDialog();
        }
    };

    private void openCamera() {
        try {
            // Exceptions are swallowed, leaving mCamera null; the preview then receives null, and
            // capture clicks are ignored.
            mCamera = Camera.open(camId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Pending focus callbacks are dropped first so that none runs against the camera being
        // released.
        mHandler.removeCallbacks(focusRunnable);

        super.onPause();

        // The preview is detached from the camera before release, so it stops using the released
        // instance. It is also removed from the container, and onResume re-adds it.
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
        // Clears any capture flag left from a picture taken before the fragment paused.
        isCapturing = false;

        openCamera();
        viewCameraPreview.setCamera(camId, mCamera);
        if (viewCameraPreview.getParent() == null) {
            // Index 0 places the preview first among the container's children, so it is drawn
            // beneath the frame and the controls.
            rlContainer.addView(viewCameraPreview, 0);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    private void adjustFocus() {
        // Focus areas use camera driver coordinates, where this rect is a small region near the
        // centre of the -1000 to 1000 range. After one auto-focus pass the callback switches back
        // to continuous-picture mode and clears the areas.
        if (mCamera == null) return;
        mCamera.cancelAutoFocus();
        Rect focusRect = new Rect(0, 0, 300, 300);

        Camera.Parameters params = mCamera.getParameters();

        if (!params.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        List<Camera.Area> focusAreas = new ArrayList<>();
        focusAreas.add(new Camera.Area(focusRect, 1000));
        params.setFocusAreas(focusAreas);
        try {
            mCamera.cancelAutoFocus();
            mCamera.setParameters(params);
            mCamera.startPreview();
            mCamera.autoFocus((success, camera) -> {
                if (!camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    parameters.setFocusAreas(null);
                    camera.setParameters(parameters);
                    camera.startPreview();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 29, the preview started by mPicture, advances to the
        // registration step. Any other result stays on the camera screen.
        if(resultCode == Activity.RESULT_OK  && requestCode == 29) {
            mFragmentManager.beginTransaction()
            .replace(R.id.fl_content, new FragmentOpeningSubmitRegistration())
            .addToBackStack(null)
            .commit();
        }
    }
}
