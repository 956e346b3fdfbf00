/*
 * Connects the second agreement layout to its fragment: bind fills both radio buttons, their group
 * and the WebView, then routes back-icon and Next clicks to onViewClicked; unbind nulls all four
 * fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPerjanjianTapresBCA$$ViewBinder<T extends FragmentOpeningPerjanjianTapresBCA> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws with the quoted description if the id is missing or the view type doesn't
    // fit the field, so a layout change surfaces at bind time.
    target.rbSetuju = finder.castView(finder.<View>findRequiredView(source, R.id.rb_setuju, "field 'rbSetuju'"), R.id.rb_setuju, "field 'rbSetuju'");
    target.rbTidakSetuju = finder.castView(finder.<View>findRequiredView(source, R.id.rb_tidak_setuju, "field 'rbTidakSetuju'"), R.id.rb_tidak_setuju, "field 'rbTidakSetuju'");
    target.rgPilihan = finder.castView(finder.<View>findRequiredView(source, R.id.rg_pilihan, "field 'rgPilihan'"), R.id.rg_pilihan, "field 'rgPilihan'");
    target.wvPerjanjian = finder.castView(finder.<View>findRequiredView(source, R.id.wv_perjanjian, "field 'wvPerjanjian'"), R.id.wv_perjanjian, "field 'wvPerjanjian'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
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
    // Listeners stay attached; only field references are released.
    target.rbSetuju = null;
    target.rbTidakSetuju = null;
    target.rgPilihan = null;
    target.wvPerjanjian = null;
  }
}
