/*
 * Links the investment-objective fragment's two radio-group fields to views by id. It also sends
 * back-arrow and next clicks to the fragment's onViewClicked. unbind clears both fields after the
 * view is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanTujuanInvestasi$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.FragmentOpeningDataPekerjaanTujuanInvestasi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This is a required lookup plus cast. A missing id or a wrong view type fails here, and the
    // error message names the field.
    target.rgTujuanInvestasi = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_tujuan_investasi, "field 'rgTujuanInvestasi'"), R.id.rg_tujuan_investasi, "field 'rgTujuanInvestasi'");
    target.rgPengalamanInvestasi = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_pengalaman_investasi, "field 'rgPengalamanInvestasi'"), R.id.rg_pengalaman_investasi, "field 'rgPengalamanInvestasi'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same debounced wiring as the back arrow, distinguished in the fragment only by R.id.tv_next.
    view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared here. The click listeners set in bind stay on their views.
    target.rgTujuanInvestasi = null;
    target.rgPengalamanInvestasi = null;
  }
}
