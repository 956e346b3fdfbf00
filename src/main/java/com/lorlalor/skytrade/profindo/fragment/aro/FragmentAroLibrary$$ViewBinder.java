/*
 * Looks up each view of the fragment's layout by id, casts it to the type of the matching
 * FragmentAroLibrary field and stores it there, and clears those same fields again. bind fills the
 * fields from the root view the fragment passes in, and unbind sets them to null so the fragment
 * stops holding views once its view is torn down. Any fragment code that reads these fields
 * depends on bind having run first, and must not rely on them after unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.aro;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter lets one binder serve FragmentAroLibrary or any subclass. The fields it
 * writes have package access, so this class has to stay in the same package as the fragment.
 */
public class FragmentAroLibrary$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroLibrary> implements ButterKnife.ViewBinder<T> {
  /**
   * Visits every id in turn. findRequiredView throws when an id is not found in source, and
   * castView throws when the view is not of the field's type, so a layout edit that drops or
   * retypes one of these views fails here instead of leaving a null field. The quoted text names
   * the field in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored into the target before the next
    // lookup overwrites it.
    View view;
    // source is the inflated root handed to ButterKnife.bind in the fragment's onCreateView, so
    // every id below must exist somewhere under that root.
    view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
    target.btnRightMenu = finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
    target.fieldCode = finder.castView(view, R.id.field_code, "field 'fieldCode'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    // viewBg is declared as a plain View on the fragment, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
    view = finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
    target.txtStockMargin = finder.castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
    view = finder.findRequiredView(source, R.id.txt_prev, "field 'txtPrev'");
    target.txtPrev = finder.castView(view, R.id.txt_prev, "field 'txtPrev'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    // The layout id img_arrow feeds the field imgChg; because the names differ, renaming either
    // side means editing this pair and the matching line in unbind together.
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgChg'");
    target.imgChg = finder.castView(view, R.id.img_arrow, "field 'imgChg'");
    view = finder.findRequiredView(source, R.id.txt_signal, "field 'txtSignal'");
    target.txtSignal = finder.castView(view, R.id.txt_signal, "field 'txtSignal'");
    view = finder.findRequiredView(source, R.id.txt_trend, "field 'txtTrend'");
    target.txtTrend = finder.castView(view, R.id.txt_trend, "field 'txtTrend'");
    view = finder.findRequiredView(source, R.id.img_power, "field 'imgPower'");
    target.imgPower = finder.castView(view, R.id.img_power, "field 'imgPower'");
    view = finder.findRequiredView(source, R.id.txt_label1, "field 'txtLabel1'");
    target.txtLabel1 = finder.castView(view, R.id.txt_label1, "field 'txtLabel1'");
    view = finder.findRequiredView(source, R.id.txt_value1, "field 'txtValue1'");
    target.txtValue1 = finder.castView(view, R.id.txt_value1, "field 'txtValue1'");
    view = finder.findRequiredView(source, R.id.txt_label2, "field 'txtLabel2'");
    target.txtLabel2 = finder.castView(view, R.id.txt_label2, "field 'txtLabel2'");
    view = finder.findRequiredView(source, R.id.txt_value2, "field 'txtValue2'");
    target.txtValue2 = finder.castView(view, R.id.txt_value2, "field 'txtValue2'");
    view = finder.findRequiredView(source, R.id.txt_label3, "field 'txtLabel3'");
    target.txtLabel3 = finder.castView(view, R.id.txt_label3, "field 'txtLabel3'");
    view = finder.findRequiredView(source, R.id.txt_value3, "field 'txtValue3'");
    target.txtValue3 = finder.castView(view, R.id.txt_value3, "field 'txtValue3'");
    view = finder.findRequiredView(source, R.id.txt_label4, "field 'txtLabel4'");
    target.txtLabel4 = finder.castView(view, R.id.txt_label4, "field 'txtLabel4'");
    view = finder.findRequiredView(source, R.id.txt_value4, "field 'txtValue4'");
    target.txtValue4 = finder.castView(view, R.id.txt_value4, "field 'txtValue4'");
    view = finder.findRequiredView(source, R.id.txt_last_update, "field 'txtLastUpdate'");
    target.txtLastUpdate = finder.castView(view, R.id.txt_last_update, "field 'txtLastUpdate'");
    view = finder.findRequiredView(source, R.id.txt_disclaimer, "field 'txtDisclaimer'");
    target.txtDisclaimer = finder.castView(view, R.id.txt_disclaimer, "field 'txtDisclaimer'");
    view = finder.findRequiredView(source, R.id.btn_chart, "field 'btnChart'");
    target.btnChart = finder.castView(view, R.id.btn_chart, "field 'btnChart'");
    view = finder.findRequiredView(source, R.id.btn_library, "field 'btnLibrary'");
    target.btnLibrary = finder.castView(view, R.id.btn_library, "field 'btnLibrary'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = finder.castView(view, R.id.btn_sell, "field 'btnSell'");
    // The three indicator views come last; the fragment hides all three and then shows only
    // txtIndicatorM when the stock is a margin stock.
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
  }

  /**
   * Nulls each field that bind writes, one line per field, so a field added to bind needs a
   * matching line here or the fragment keeps a reference to a view that is no longer on screen.
   */
  @Override
  public void unbind(T target) {
    target.btnRightMenu = null;
    target.btnRefresh = null;
    target.fieldCode = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.viewBg = null;
    target.lvCode = null;
    target.txtStockMargin = null;
    target.txtLast = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.txtPrev = null;
    target.txtVolume = null;
    target.imgChg = null;
    target.txtSignal = null;
    target.txtTrend = null;
    target.imgPower = null;
    target.txtLabel1 = null;
    target.txtValue1 = null;
    target.txtLabel2 = null;
    target.txtValue2 = null;
    target.txtLabel3 = null;
    target.txtValue3 = null;
    target.txtLabel4 = null;
    target.txtValue4 = null;
    target.txtLastUpdate = null;
    target.txtDisclaimer = null;
    target.btnChart = null;
    target.btnLibrary = null;
    target.btnBuy = null;
    target.btnSell = null;
    target.txtIndicatorS = null;
    target.txtIndicatorM = null;
    target.txtIndicatorD = null;
  }
}
