/*
 * Looks up each view of the stock order screen by resource id in the given source and stores it in
 * the matching field of a FragmentStockOrder, then clears those same fields on unbind. bind has to
 * run before the fragment touches any of these views. unbind has to name every field that bind
 * sets, so that no view stays referenced once the layout is gone. Each lookup passes a description
 * string that ButterKnife's finder uses when it reports a missing or mistyped view.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * T is bounded to FragmentStockOrder, so each field written here has to exist in that class and be
 * visible from this package.
 */
public class FragmentStockOrder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of statements finds one id, then casts the
    // result and stores it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    // If the finder gives null, the field is set to null. Otherwise castView casts the view to the
    // field's declared type, so a layout widget of another type shows up here when binding runs.
    target.btnRefresh = view == null ? null : finder.<LinearLayout>castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.field_code, "field 'fieldCode'");
    target.fieldCode = view == null ? null : finder.<EditText>castView(view, R.id.field_code, "field 'fieldCode'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = view == null ? null : finder.<LinearLayout>castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = view == null ? null : finder.<LinearLayout>castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = view == null ? null : finder.<LinearLayout>castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.btn_port, "field 'btnPort'");
    target.btnPort = view == null ? null : finder.<TextView>castView(view, R.id.btn_port, "field 'btnPort'");
    view = finder.findRequiredView(source, R.id.btn_open_order, "field 'btnOpenOrder'");
    target.btnOpenOrder = view == null ? null : finder.<TextView>castView(view, R.id.btn_open_order, "field 'btnOpenOrder'");
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabOrder = view == null ? null : finder.<TabLayout>castView(view, R.id.tab_order, "field 'tabOrder'");
    view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
    target.btnRightMenu = view == null ? null : finder.<ImageView>castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = view == null ? null : finder.<TextView>castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = view == null ? null : finder.<TextView>castView(view, R.id.txt_cash, "field 'txtCash'");
    view = finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
    target.txtStockMargin = view == null ? null : finder.<TextView>castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = view == null ? null : finder.<TextView>castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = view == null ? null : finder.<TextView>castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = view == null ? null : finder.<TextView>castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // viewBg is declared as a plain View, so it is stored without a cast.
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = view == null ? null : finder.<ListView>castView(view, R.id.lv_code, "field 'lvCode'");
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
