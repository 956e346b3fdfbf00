/*
 * Binds six required views from FragmentTechnical's layout to its fields: three tab views, two
 * lists, and the image that opens the indicator screen. unbind sets each of them back to null.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentTechnical$$ViewBinder<T extends FragmentTechnical> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, naming the quoted field. castView
    // casts to the declared field type, so a layout whose view type differs fails here at bind
    // time.
    view = finder.findRequiredView(source, R.id.tab_daily, "field 'tabDaily'");
    target.tabDaily = finder.castView(view, R.id.tab_daily, "field 'tabDaily'");
    view = finder.findRequiredView(source, R.id.tab_weekly, "field 'tabWeekly'");
    target.tabWeekly = finder.castView(view, R.id.tab_weekly, "field 'tabWeekly'");
    view = finder.findRequiredView(source, R.id.tab_monthly, "field 'tabMonthly'");
    target.tabMonthly = finder.castView(view, R.id.tab_monthly, "field 'tabMonthly'");
    view = finder.findRequiredView(source, R.id.lv_moving_average, "field 'lvMovingAverage'");
    target.lvMovingAverage = finder.castView(view, R.id.lv_moving_average, "field 'lvMovingAverage'");
    view = finder.findRequiredView(source, R.id.btn_technical_indicator, "field 'btnTechnicalIndicator'");
    target.btnTechnicalIndicator = finder.castView(view, R.id.btn_technical_indicator, "field 'btnTechnicalIndicator'");
    view = finder.findRequiredView(source, R.id.lv_technical_indicators, "field 'lvTechnicalIndicators'");
    target.lvTechnicalIndicators = finder.castView(view, R.id.lv_technical_indicators, "field 'lvTechnicalIndicators'");
  }

  @Override
  public void unbind(T target) {
    // Run when the fragment's view is destroyed, so the fragment keeps no references into the old
    // view tree.
    target.tabDaily = null;
    target.tabWeekly = null;
    target.tabMonthly = null;
    target.lvMovingAverage = null;
    target.btnTechnicalIndicator = null;
    target.lvTechnicalIndicators = null;
  }
}
