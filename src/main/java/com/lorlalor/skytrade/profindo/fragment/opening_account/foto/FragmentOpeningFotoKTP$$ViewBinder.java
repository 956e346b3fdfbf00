/*
 * Wires the KTP photo fragment to its layout. bind looks up each required view in the source by
 * id, casts it into the matching target field, and hooks the capture button, the left icon and the
 * next text to the fragment's single onViewClicked handler, which switches on the view id. unbind
 * clears the four view fields so the fragment holds no views after its view is destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningFotoKTP$$ViewBinder<T extends FragmentOpeningFotoKTP> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_camera_preview, "field 'viewCameraPreview'");
    target.viewCameraPreview = finder.castView(view, R.id.view_camera_preview, "field 'viewCameraPreview'");
    // The capture button both fills a field and gets a click listener. The debouncing listener
    // ignores a second click that arrives right after the first, which limits repeated taps.
    view = finder.findRequiredView(source, R.id.b_capture, "field 'bCapture' and method 'onViewClicked'");
    target.bCapture = finder.castView(view, R.id.b_capture, "field 'bCapture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.iv_ktp_frame, "field 'ivKtpFrame'");
    target.ivKtpFrame = finder.castView(view, R.id.iv_ktp_frame, "field 'ivKtpFrame'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.viewCameraPreview = null;
    target.bCapture = null;
    target.rlContainer = null;
    target.ivKtpFrame = null;
  }
}
