/*
 * Binds the order screen's widgets to the fragment. bind looks up each required view by its
 * resource id in the source and stores it in the matching package-private field of the target,
 * cast to that field's declared type. unbind sets the same seventeen fields back to null. bind
 * must run before the target reads any of these fields, and after unbind they stay null until the
 * next bind.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentNormalOrder$$ViewBinder<T extends FragmentNormalOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is not found in source, so a layout that
   * lacks any of these ids stops the bind. The quoted text names the field in that failure
   * message, and castView reuses it if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
    target.fieldCode = finder.castView(view, R.id.field_code, "field 'fieldCode'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.btn_port, "field 'btnPort'");
    target.btnPort = finder.castView(view, R.id.btn_port, "field 'btnPort'");
    view = finder.findRequiredView(source, R.id.btn_open_order, "field 'btnOpenOrder'");
    target.btnOpenOrder = finder.castView(view, R.id.btn_open_order, "field 'btnOpenOrder'");
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabOrder = finder.castView(view, R.id.tab_order, "field 'tabOrder'");
    view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
    target.btnRightMenu = finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = finder.castView(view, R.id.txt_cash, "field 'txtCash'");
    view = finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
    target.txtStockMargin = finder.castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    // viewBg is declared as a plain View, so the found view is assigned as is, with no cast step.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
  }

  /**
   * Drops every view reference so the fragment no longer holds the view hierarchy.
   * FragmentNormalOrder reaches this through ButterKnife.unbind in onDestroyView, after it has
   * unregistered from the market feed.
   */
  @Override public void unbind(T target) {
    target.btnRefresh = null;
    target.fieldCode = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.btnAccount = null;
    target.btnPort = null;
    target.btnOpenOrder = null;
    target.tabOrder = null;
    target.btnRightMenu = null;
    target.txtAccount = null;
    target.txtCash = null;
    target.txtStockMargin = null;
    target.txtIndicatorS = null;
    target.txtIndicatorM = null;
    target.txtIndicatorD = null;
    target.viewBg = null;
    target.lvCode = null;
  }
}
