/*
 * Copies the views of a FragmentStockChart layout into the fragment's view fields, and clears them
 * again. bind looks up each of the eighteen ids in source through the Finder as a required view,
 * casts it to the field's declared type and stores it on target. unbind sets the same eighteen
 * fields back to null. bind must run before the fragment uses any of these fields, and after
 * unbind they must not be used.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.wordplat.ikvstockchart.InteractiveKLineLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Generic over T so one binder also serves subclasses of FragmentStockChart. It writes the fields
 * directly, which works because they are package-private and this class is in the same package.
 */
public class FragmentStockChart$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockChart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each id is found first and then cast, and the
    // field name string is passed to both calls for the finder's error message.
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
    target.fieldCode = finder.castView(view, R.id.field_code, "field 'fieldCode'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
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
    // viewBg is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
    view = finder.findRequiredView(source, R.id.tab_daily, "field 'tabDaily'");
    target.tabDaily = finder.castView(view, R.id.tab_daily, "field 'tabDaily'");
    view = finder.findRequiredView(source, R.id.tab_weekly, "field 'tabWeekly'");
    target.tabWeekly = finder.castView(view, R.id.tab_weekly, "field 'tabWeekly'");
    view = finder.findRequiredView(source, R.id.tab_monthly, "field 'tabMonthly'");
    target.tabMonthly = finder.castView(view, R.id.tab_monthly, "field 'tabMonthly'");
    view = finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
    target.txtStockMargin = finder.castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the released view tree. The
    // fields here match the ones in bind, one for one.
    target.btnRefresh = null;
    target.fieldCode = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.txtMa = null;
    target.txtStockIndex = null;
    target.layoutKline = null;
    target.progressBarLeft = null;
    target.progressBarRight = null;
    target.viewBg = null;
    target.lvCode = null;
    target.tabDaily = null;
    target.tabWeekly = null;
    target.tabMonthly = null;
    target.txtStockMargin = null;
    target.txtIndicatorS = null;
    target.txtIndicatorM = null;
    target.txtIndicatorD = null;
  }
}
