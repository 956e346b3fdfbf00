/*
 * Connects the fragment's fields to the views in its layout and routes four clicks to the
 * fragment. Each view is looked up by id and cast to the field's type. The b_capture, b_tidak_ada,
 * iv_left and tv_next views each get a debounced click listener that forwards to
 * target.onViewClicked, where the fragment switches on the view id. unbind clears the six view
 * fields again.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningFotoNPWP$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.foto.FragmentOpeningFotoNPWP> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error, so a renamed layout id fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.view_camera_preview, "field 'viewCameraPreview'");
    target.viewCameraPreview = finder.castView(view, R.id.view_camera_preview, "field 'viewCameraPreview'");
    view = finder.findRequiredView(source, R.id.b_capture, "field 'bCapture' and method 'onViewClicked'");
    target.bCapture = finder.castView(view, R.id.b_capture, "field 'bCapture'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
    // which damps double taps on capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.b_tidak_ada, "field 'bTidakAda' and method 'onViewClicked'");
    target.bTidakAda = finder.castView(view, R.id.b_tidak_ada, "field 'bTidakAda'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ktp_frame, "field 'ivKtpFrame'");
    target.ivKtpFrame = finder.castView(view, R.id.iv_ktp_frame, "field 'ivKtpFrame'");
    // iv_left and tv_next get a click listener only and are never stored in a field.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are cleared here; the listeners set in bind stay on their views.
    target.viewCameraPreview = null;
    target.bCapture = null;
    target.rlContainer = null;
    target.tvInfo = null;
    target.bTidakAda = null;
    target.ivKtpFrame = null;
  }
}
