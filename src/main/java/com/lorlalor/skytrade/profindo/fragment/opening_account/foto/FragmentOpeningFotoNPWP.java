/*
 * Shows a live camera preview under a frame overlay, takes a photo, crops it to the frame and
 * hands the result to a preview screen. onResume opens the camera and adds the preview view, and
 * onPause releases the camera and removes that view. A one-time layout pass records the frame's
 * on-screen rectangle and the container's size, which the picture callback needs for cropping. The
 * picture callback decodes, rotates and crops the JPEG, then stores a file name and a hex string
 * on ActOpeningAccount and a Base64 copy in Hawk. It then starts ActPreview, and a RESULT_OK from
 * it moves on to FragmentOpeningFotoTandaTangan.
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
import com.lorlalor.skytrade.profindo.widget.CameraPreviewSurfaceView;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentOpeningFotoNPWP extends BaseFragment implements View.OnTouchListener,
        Camera.ShutterCallback,
        Camera.AutoFocusCallback {

  CameraPreviewSurfaceView viewCameraPreview;
  RelativeLayout bCapture;
  RelativeLayout rlContainer;
  AppCompatTextView tvInfo;
  RelativeLayout bTidakAda;
  AppCompatImageView ivKtpFrame;

  /**
   * Same id is passed to Camera.open and to the preview view, so both refer to one camera.
   */
  private int camId = 0;
  private Camera mCamera;
  private Rect frameRect;
  private Point displaySize;
  /**
   * Set before takePicture and cleared only in onResume, so a second tap cannot start another
   * capture while one is pending or the preview activity is open.
   */
  private boolean isCapturing;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_opening_foto_ktp, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    tvInfo.setText("Silahkan foto NPWP Anda");
    bTidakAda.setVisibility(View.VISIBLE);
    ivKtpFrame.setVisibility(View.VISIBLE);
    bCapture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed at once so the rectangles are read only on the first layout pass.
        bCapture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Rect frameRect = new Rect();
        Rect realSize = new Rect();
        ivKtpFrame.getGlobalVisibleRect(frameRect);
        rlContainer.getGlobalVisibleRect(realSize);

        FragmentOpeningFotoNPWP.this.frameRect = frameRect;
        // Right and bottom of the container's global rect serve as width and height, for example a
        // container reaching to 1080 by 1920 gives Point(1080, 1920).
        FragmentOpeningFotoNPWP.this.displaySize = new Point(realSize.right, realSize.bottom);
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
        // mCamera is null when openCamera failed, so the tap is ignored.
        if (mCamera == null || isCapturing) break;
        isCapturing = true;
        // This fragment acts as the shutter callback, no raw callback is given, and mPicture
        // receives the JPEG bytes.
        mCamera.takePicture(this, null , mPicture);
        break;
      case R.id.b_tidak_ada:
        mFragmentManager.beginTransaction().replace(R.id.fl_content,
            new FragmentOpeningFotoTandaTangan()).addToBackStack(null).commit();
        break;
      case R.id.tv_next:
        // Both values must hold at least two characters before moving on; the file name is set
        // earlier than the hex data in the picture callback, so both are checked.
        if(((ActOpeningAccount)getActivity()).npwpFileName.length() < 2){
          longToast("Silahkan foto NPWP");
          return;
        }
        if(((ActOpeningAccount)getActivity()).npwpBase64.length() < 2){
          longToast("Silahkan foto NPWP");
          return;
        }
        mFragmentManager.beginTransaction().replace(R.id.fl_content,
                new FragmentOpeningFotoTandaTangan()).addToBackStack(null).commit();
        break;
      case R.id.iv_left:
        if (getActivity() != null) getActivity().onBackPressed();
        break;
    }
  }

  @Override
  public void onShutter() {
    if (getContext() != null) {
      AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
      if (audio != null) {
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
      }
    }
  }

  private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
    @Override public void onPictureTaken(byte[] data, Camera camera) {
      BitmapFactory.Options options = new BitmapFactory.Options();

      // Decode bounds only to pick a sample size
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, options);

      // Sample size is computed from the bounds read above and the limit given, so the full decode
      // fits that limit.
      options.inSampleSize = CameraHelper.calculateInSampleSize(options, 4194304L);

      options.inJustDecodeBounds = false;
      Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

      Bitmap rotatedBitmap;

      try {
        rotatedBitmap = CameraHelper.rotateImage(tempBitmap, viewCameraPreview.getOrientation());
        // rotateImage may return the same bitmap, so the source is recycled only when a new one
        // was made.
        if (tempBitmap != rotatedBitmap) tempBitmap.recycle();
      } catch (Exception | OutOfMemoryError e) {
        e.printStackTrace();
        tempBitmap.recycle();

        // Retry at half the resolution
        options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        rotatedBitmap = CameraHelper.rotateImage(tempBitmap, viewCameraPreview.getOrientation());

        if (tempBitmap != rotatedBitmap) tempBitmap.recycle();
      }

      // Maps the overlay frame from screen coordinates into the rotated bitmap's size, so the crop
      // keeps only what the user saw inside the frame.
      Rect cropRect = CameraHelper.calculateCropRect(rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), frameRect, displaySize);
      Bitmap croppedBitmap = Bitmap.createBitmap(rotatedBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());

      if (croppedBitmap != rotatedBitmap) rotatedBitmap.recycle();

      // File name follows IMG_ plus the pattern yyyyMMdd_HHmmss plus .jpg.
      final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
      ((ActOpeningAccount) getActivity()).npwpFileName = "IMG_" + timestamp + ".jpg";

      try {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Information.getInformation();
        ((ActOpeningAccount) getActivity()).npwpBase64 = Information.bytesToHex(byteArray);
        // If compress or encoding throws, the file name is already set while npwpBase64 is not
        // updated.
        Hawk.put("ktp_base64", Base64.encodeToString(byteArray, Base64.DEFAULT));
      } catch (Exception e) {
        e.printStackTrace();
      }

      Intent startIntent = new Intent(getContext(), ActPreview.class);
      startIntent.putExtra("image_name", ((ActOpeningAccount)getActivity()).npwpFileName);
      startIntent.putExtra("is_ktp", true);
      // Request code 29 is the one onActivityResult checks.
      startActivityForResult(startIntent, 29);
      closeProgressDialog();
    }
  };

  private void openCamera() {
    try {
      // On failure mCamera stays null, and capture and adjustFocus then do nothing.
      mCamera = Camera.open(camId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {

  }

  @Override public void onPause() {
    // Detach the camera from the preview before release, then remove the preview view so onResume
    // can add it back.
    mHandler.removeCallbacks(focusRunnable);
    super.onPause();
    viewCameraPreview.setCamera(-1, null);
    if (mCamera != null) {
      mCamera.release();
    }
    mCamera = null;
    rlContainer.removeView(viewCameraPreview);
  }

  @Override public void onResume() {
    super.onResume();
    // Re-enables capture after returning from the preview activity.
    isCapturing = false;
    openCamera();
    viewCameraPreview.setCamera(camId, mCamera);
    if (viewCameraPreview.getParent() == null) {
      // Index 0 draws the preview first, under the container's other children such as the frame
      // overlay.
      rlContainer.addView(viewCameraPreview, 0);
    }
  }

  private Runnable focusRunnable = this::adjustFocus;

  /**
   * Sets auto focus on one area and, once that focus run ends, switches back to continuous picture
   * focus with no areas.
   */
  private void adjustFocus() {
    if (mCamera != null) {
      mCamera.cancelAutoFocus();
      // Camera.Area coordinates run from -1000 to 1000 over the preview, so this square sits just
      // right of and below the centre.
      Rect targetFocusRect = new Rect(0, 0, 300, 300);

      Camera.Parameters parameters = mCamera.getParameters();

      if (!parameters.getFocusMode().equals(
          Camera.Parameters.FOCUS_MODE_AUTO)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      }

      List<Camera.Area> lstArea = new ArrayList<>();
      // 1000 is the highest weight Camera.Area allows.
      lstArea.add(new Camera.Area(targetFocusRect, 1000));
      parameters.setFocusAreas(lstArea);

      try {
        mCamera.cancelAutoFocus();
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        // After focusing, go back to continuous focus
        mCamera.autoFocus((success, camera) -> {
          if (!camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            Camera.Parameters params = camera.getParameters();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            params.setFocusAreas(null);
            camera.setParameters(params);
            camera.startPreview();
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a confirmed preview moves on, to the signature step like Next. A cancelled preview
    // stays on this screen for another capture.
    if(resultCode == Activity.RESULT_OK && requestCode == 29){
      mFragmentManager.beginTransaction().replace(R.id.fl_content,
          new FragmentOpeningFotoTandaTangan()).addToBackStack(null).commit();
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves the touch event unconsumed for other handlers.
    return false;
  }
}
