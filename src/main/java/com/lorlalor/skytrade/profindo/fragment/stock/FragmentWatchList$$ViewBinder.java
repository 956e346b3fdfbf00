/*
 * Connects the watch-list fragment's fields to the views in its inflated layout, and detaches them
 * again. bind looks up each of nine ids in the source, casts the found view to the field's
 * declared type and stores it on the target. unbind nulls the same nine fields. The fragment calls
 * bind after inflating its layout and unbind when its view is destroyed, so the fields are only
 * usable between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentWatchList$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.FragmentWatchList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of calls finds the view by id,
    // failing with the quoted field description if it is absent, then casts it, failing the same
    // way if the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_type, "field 'btnType'");
    target.btnType = (ImageView) finder.castView(view, R.id.btn_type, "field 'btnType'");
    view = finder.findRequiredView(source, R.id.lv_basic_watchlist, "field 'lvBasicWatchlist'");
    target.lvBasicWatchlist = (ListView) finder.castView(view, R.id.lv_basic_watchlist, "field 'lvBasicWatchlist'");
    view = finder.findRequiredView(source, R.id.lv_bar_watchlist, "field 'lvBarWatchlist'");
    target.lvBarWatchlist = (ListView) finder.castView(view, R.id.lv_bar_watchlist, "field 'lvBarWatchlist'");
    view = finder.findRequiredView(source, R.id.lv_chart_watchlist, "field 'lvChartWatchlist'");
    target.lvChartWatchlist = (ListView) finder.castView(view, R.id.lv_chart_watchlist, "field 'lvChartWatchlist'");
    view = finder.findRequiredView(source, R.id.field_type, "field 'fieldType'");
    target.fieldType = (TextView) finder.castView(view, R.id.field_type, "field 'fieldType'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = (TextView) finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.spinner_type, "field 'spinnerType'");
    target.spinnerType = (Spinner) finder.castView(view, R.id.spinner_type, "field 'spinnerType'");
  }

  @Override
  public void unbind(T target) {
    target.btnType = null;
    target.lvBasicWatchlist = null;
    target.lvBarWatchlist = null;
    target.lvChartWatchlist = null;
    target.fieldType = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnEdit = null;
    target.spinnerType = null;
  }
}
