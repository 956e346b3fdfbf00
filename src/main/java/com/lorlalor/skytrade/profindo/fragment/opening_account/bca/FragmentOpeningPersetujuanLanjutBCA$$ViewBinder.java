/*
 * Sends clicks on b_end and b_continue to onViewClicked. The page has no bound fields, so nothing
 * needs clearing later.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). Clicks on the
 * listed views go to onViewClicked.
 */
public class FragmentOpeningPersetujuanLanjutBCA$$ViewBinder<T extends FragmentOpeningPersetujuanLanjutBCA> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both buttons are required, so a layout missing either one fails at bind time.
    view = finder.findRequiredView(source, R.id.b_end, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.b_continue, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * No fields were stored in bind, so there is nothing to null here.
   */
  @Override
  public void unbind(T target) {
  }
}
