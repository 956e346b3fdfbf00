/*
 * Connects the b_home button in the submit fragment's layout to the fragment's onViewClicked
 * handler when the fragment binds its views. The listener is a debouncing one, so rapid repeat
 * taps are dropped. Unbinding has nothing to release because no view is kept in a field.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningSubmitRegistration$$ViewBinder<T extends FragmentOpeningSubmitRegistration> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is absent, ButterKnife reports an error, and the description string names the
    // method it was meant to bind.
    view = finder.findRequiredView(source, R.id.b_home, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * The view is only captured inside the listener and no field is assigned, so there is nothing to
   * clear here.
   */
  @Override
  public void unbind(T target) {
  }
}
