/*
 * Binds the OTP step's info text and code field for ButterKnife 7. It sends clicks on the back
 * arrow, the resend link and the next button to the fragment's onViewClicked, which tells them
 * apart by id. Each listener is a DebouncingOnClickListener, which ignores further clicks until
 * the main thread has finished handling the current one.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). Clicks on the
 * listed views go to onViewClicked.
 */
public class FragmentOpeningOTP$$ViewBinder<T extends FragmentOpeningOTP> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.et_otp, "field 'etOtp'");
    target.etOtp = finder.castView(view, R.id.et_otp, "field 'etOtp'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resend, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the two fields are cleared; the three click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvInfo = null;
    target.etOtp = null;
  }
}
