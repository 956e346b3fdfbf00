/*
 * Binds each view field of FragmentGtcOrder to its layout id when ButterKnife binds the fragment,
 * and clears them all on unbind so the fragment holds no view references after its view is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentGtcOrder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.FragmentGtcOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // viewBg is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
  }

  @Override
  public void unbind(T target) {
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
