/*
 * Connects the Riplay layout to its fragment: bind fills the radio group, the agree button and the
 * WebView, then routes clicks on the back icon and Next to onViewClicked; unbind clears the three
 * fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningRiplayBCA$$ViewBinder<T extends FragmentOpeningRiplayBCA> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or mismatched view type throws here with the quoted description.
    target.rgPilihan = finder.castView(finder.<View>findRequiredView(source, R.id.rg_pilihan, "field 'rgPilihan'"), R.id.rg_pilihan, "field 'rgPilihan'");
    target.rbSetuju = finder.castView(finder.<View>findRequiredView(source, R.id.rb_setuju, "field 'rbSetuju'"), R.id.rb_setuju, "field 'rbSetuju'");
    target.wvPerjanjian = finder.castView(finder.<View>findRequiredView(source, R.id.wv_perjanjian, "field 'wvPerjanjian'"), R.id.wv_perjanjian, "field 'wvPerjanjian'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    // Back and Next share one handler; onViewClicked tells them apart by view id, and the
    // debouncing listener drops a tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rgPilihan = null;
    target.rbSetuju = null;
    target.wvPerjanjian = null;
  }
}
