/*
 * Connects the owner-question layout to its fragment: bind looks up two radio buttons and their
 * group by id into the fragment's fields, then routes clicks on the back icon and on Next to
 * onViewClicked; unbind clears those three fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPemilikRekeningBCA$$ViewBinder<T extends FragmentOpeningPemilikRekeningBCA> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rbYa = finder.castView(finder.<View>findRequiredView(source, R.id.rb_ya, "field 'rbYa'"), R.id.rb_ya, "field 'rbYa'");
    target.rbTidak = finder.castView(finder.<View>findRequiredView(source, R.id.rb_tidak, "field 'rbTidak'"), R.id.rb_tidak, "field 'rbTidak'");
    target.rgBank = finder.castView(finder.<View>findRequiredView(source, R.id.rg_bank, "field 'rgBank'"), R.id.rg_bank, "field 'rgBank'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a quick double tap on Next can't push two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners stay on the old views.
    target.rbYa = null;
    target.rbTidak = null;
    target.rgBank = null;
  }
}
