/*
 * Sends clicks on the landing screen's back and next controls to the fragment's onViewClicked. No
 * fields are bound, so unbind has nothing to clear.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningLanding$$ViewBinder<T extends FragmentOpeningLanding> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views must exist in the layout or bind throws. Each view gets its own debouncing
    // listener, and both listeners call the same handler.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
