/*
 * Wires the layout of FragmentOpeningFotoSelfieKTP to its fields and click handler. bind looks up
 * each required view by id, casts it to the field's type and stores it. Clicks on the capture
 * button, the left icon and the next text all go to the same onViewClicked, which tells them apart
 * by view id. unbind clears the five stored fields so the fragment drops its view references.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.CameraPreviewSurfaceView;

public class FragmentOpeningFotoSelfieKTP$$ViewBinder<T extends FragmentOpeningFotoSelfieKTP> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the inflated layout, so every id used here must exist in fragment_opening_foto_ktp.
    view = finder.findRequiredView(source, R.id.view_camera_preview, "field 'viewCameraPreview'");
    target.viewCameraPreview = finder.<CameraPreviewSurfaceView>castView(view, R.id.view_camera_preview, "field 'viewCameraPreview'");
    view = finder.findRequiredView(source, R.id.iv_frame, "field 'ivFrame'");
    target.ivFrame = finder.<AppCompatImageView>castView(view, R.id.iv_frame, "field 'ivFrame'");
    view = finder.findRequiredView(source, R.id.b_capture, "field 'bCapture' and method 'onViewClicked'");
    target.bCapture = finder.<RelativeLayout>castView(view, R.id.b_capture, "field 'bCapture'");
    // DebouncingOnClickListener suppresses rapid repeated taps; the fragment's isCapturing flag is
    // a second guard against starting the same capture twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.<RelativeLayout>castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.<AppCompatTextView>castView(view, R.id.tv_info, "field 'tvInfo'");
    // iv_left and tv_next only get a listener and are not stored in fields, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewCameraPreview = null;
    target.ivFrame = null;
    target.bCapture = null;
    target.rlContainer = null;
    target.tvInfo = null;
  }
}
