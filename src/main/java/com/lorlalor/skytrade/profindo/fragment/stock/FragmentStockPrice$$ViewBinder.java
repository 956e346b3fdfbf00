/*
 * Finds each view the stock price screen uses by its resource id in the given source and stores it
 * in the matching field of the target fragment. unbind clears the same fields. bind has to run
 * after the layout is inflated and before any field is read, and unbind pairs with it when the
 * view goes away. A field added to the fragment with a binding annotation needs a matching lookup
 * in bind and a matching null assignment in unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentStockPrice$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first asks the finder for a required view, and then casts it to the field's
   * declared type. With ButterKnife, a missing id makes findRequiredView throw, and a wrong view
   * type makes castView throw. In both cases the quoted "field '...'" text names the field in the
   * error message, so one absent view in the layout stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
    target.btnRightMenu = finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
    view = finder.findRequiredView(source, R.id.tab_stock_price, "field 'tabStockPrice'");
    target.tabStockPrice = finder.castView(view, R.id.tab_stock_price, "field 'tabStockPrice'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
    target.fieldCode = finder.castView(view, R.id.field_code, "field 'fieldCode'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // viewBg is declared as a plain View, so the found view is assigned directly without a cast.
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
    // The field is named imgChg but is bound to the view with id img_arrow, so the label in the
    // error message names imgChg.
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgChg'");
    target.imgChg = finder.castView(view, R.id.img_arrow, "field 'imgChg'");
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
  }
  /**
   * Sets every field assigned in bind back to null, so the fragment keeps no references to views
   * after its view is torn down. Any later use of these fields before another bind will hit null.
   */
  @Override public void unbind(T target) {
    target.btnRightMenu = null;
    target.tabStockPrice = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.btnRefresh = null;
    target.fieldCode = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.btnSetting = null;
    target.hsv = null;
    target.viewBg = null;
    target.lvCode = null;
    target.txtStockMargin = null;
    target.txtLast = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.txtPrev = null;
    target.txtVolume = null;
    target.imgChg = null;
    target.txtIndicatorS = null;
    target.txtIndicatorM = null;
    target.txtIndicatorD = null;
  }
}
