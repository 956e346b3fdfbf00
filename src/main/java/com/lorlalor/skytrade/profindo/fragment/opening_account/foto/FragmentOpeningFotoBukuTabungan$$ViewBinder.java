/*
 * Generated ButterKnife binder for FragmentOpeningFotoBukuTabungan. bind looks up each view by
 * resource id in the inflated layout, casts it into the matching target field, and routes clicks
 * on the capture, left and next views through debouncing listeners to the single onViewClicked
 * handler. unbind only nulls the five view fields.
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

public class FragmentOpeningFotoBukuTabungan$$ViewBinder<T extends FragmentOpeningFotoBukuTabungan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // layout, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.view_camera_preview, "field 'viewCameraPreview'");
    target.viewCameraPreview = finder.castView(view, R.id.view_camera_preview, "field 'viewCameraPreview'");
    view = finder.findRequiredView(source, R.id.iv_frame, "field 'ivFrame'");
    target.ivFrame = finder.castView(view, R.id.iv_frame, "field 'ivFrame'");
    view = finder.findRequiredView(source, R.id.b_capture, "field 'bCapture' and method 'onViewClicked'");
    target.bCapture = finder.castView(view, R.id.b_capture, "field 'bCapture'");
    // The debouncing listener drops repeated clicks that arrive in quick succession. onViewClicked
    // tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only fields are cleared here; listeners stay attached to the views, which are released along
   * with the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.viewCameraPreview = null;
    target.ivFrame = null;
    target.bCapture = null;
    target.rlContainer = null;
    target.tvInfo = null;
  }
}
