/*
 * Connects five views of an inflated FragmentPattern layout (the period field, the settings and
 * load buttons, the grid and the period spinner) to the fragment's fields. unbind nulls the same
 * five fields. FragmentPattern binds in onCreateView and unbinds in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentPattern$$ViewBinder<T extends FragmentPattern> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_period, "field 'fieldPeriod'");
    target.fieldPeriod = finder.castView(view, R.id.field_period, "field 'fieldPeriod'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.btn_load, "field 'btnLoad'");
    target.btnLoad = finder.castView(view, R.id.btn_load, "field 'btnLoad'");
    view = finder.findRequiredView(source, R.id.rv_pattern, "field 'rvPattern'");
    target.rvPattern = finder.castView(view, R.id.rv_pattern, "field 'rvPattern'");
    view = finder.findRequiredView(source, R.id.spinner_period, "field 'spinnerPeriod'");
    target.spinnerPeriod = finder.castView(view, R.id.spinner_period, "field 'spinnerPeriod'");
  }

  @Override
  public void unbind(T target) {
    target.fieldPeriod = null;
    target.btnSetting = null;
    target.btnLoad = null;
    target.rvPattern = null;
    target.spinnerPeriod = null;
  }
}
