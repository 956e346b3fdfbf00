/*
 * Wires the stock index chart fragment's ten layout views into its package-visible fields. bind
 * looks up each view by resource id as a required view and casts it to the field's declared type.
 * unbind sets the same ten fields back to null. The fragment reaches these two methods through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter accepts the fragment or any subclass of it. The binder can assign the
 * target's fields directly because they are package-visible and it sits in the same package.
 */
public class FragmentStockIndexChart$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockIndexChart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. First comes a required lookup by id, whose description string
    // names the field in the error raised when the view is absent. Then the view is cast to the
    // field's type.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_ma, "field 'txtMa'");
    target.txtMa = finder.castView(view, R.id.txt_ma, "field 'txtMa'");
    view = finder.findRequiredView(source, R.id.txt_stock_index, "field 'txtStockIndex'");
    target.txtStockIndex = finder.castView(view, R.id.txt_stock_index, "field 'txtStockIndex'");
    view = finder.findRequiredView(source, R.id.layout_kline, "field 'layoutKline'");
    target.layoutKline = finder.castView(view, R.id.layout_kline, "field 'layoutKline'");
    view = finder.findRequiredView(source, R.id.progress_bar_left, "field 'progressBarLeft'");
    target.progressBarLeft = finder.castView(view, R.id.progress_bar_left, "field 'progressBarLeft'");
    view = finder.findRequiredView(source, R.id.progress_bar_right, "field 'progressBarRight'");
    target.progressBarRight = finder.castView(view, R.id.progress_bar_right, "field 'progressBarRight'");
    view = finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'");
    target.fieldSearch = finder.castView(view, R.id.field_search, "field 'fieldSearch'");
    view = finder.findRequiredView(source, R.id.tab_daily, "field 'tabDaily'");
    target.tabDaily = finder.castView(view, R.id.tab_daily, "field 'tabDaily'");
    view = finder.findRequiredView(source, R.id.tab_weekly, "field 'tabWeekly'");
    target.tabWeekly = finder.castView(view, R.id.tab_weekly, "field 'tabWeekly'");
    view = finder.findRequiredView(source, R.id.tab_monthly, "field 'tabMonthly'");
    target.tabMonthly = finder.castView(view, R.id.tab_monthly, "field 'tabMonthly'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the fragment keeps no view references once its
    // view is gone.
    target.btnRefresh = null;
    target.txtMa = null;
    target.txtStockIndex = null;
    target.layoutKline = null;
    target.progressBarLeft = null;
    target.progressBarRight = null;
    target.fieldSearch = null;
    target.tabDaily = null;
    target.tabWeekly = null;
    target.tabMonthly = null;
  }
}
