/*
 * Butter Knife binder that fills ActPhotoKTP's capture button, frame image, container and camera
 * preview fields from the layout, and clears them on unbind.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import com.lorlalor.skytrade.profindo.R;

public class ActPhotoKTP$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActPhotoKTP> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws with the quoted description if its id is missing, so all four
     * views must exist in the layout.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_capture, "field 'btnCapture'");
        target.btnCapture = finder.castView(view, R.id.btn_capture, "field 'btnCapture'");
        view = finder.findRequiredView(source, R.id.iv_frame, "field 'ivFrame'");
        target.ivFrame = finder.castView(view, R.id.iv_frame, "field 'ivFrame'");
        view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
        target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
        view = finder.findRequiredView(source, R.id.view_camera_preview, "field 'viewCameraPreview'");
        target.viewCameraPreview = finder.castView(view, R.id.view_camera_preview, "field 'viewCameraPreview'");
      }
  /**
   * Nulls the four fields that bind set.
   */
  @Override public void unbind(T target) {
        target.btnCapture = null;
        target.ivFrame = null;
        target.rlContainer = null;
        target.viewCameraPreview = null;
      }
}
