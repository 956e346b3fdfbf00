/*
 * Connects FragmentFastOrder's view fields to the widgets of its inflated layout, and later clears
 * them. ButterKnife.bind(this, view) in the fragment's onCreateView runs bind, with the inflated
 * root as source. bind looks up each id and casts the result to the field's declared type.
 * ButterKnife.unbind in onDestroyView runs unbind, which sets the same 35 fields back to null.
 * Every lookup is required, so the layout must contain all 35 ids before the fragment attaches any
 * listener. A new view field in the fragment needs a matching lookup here and a matching null
 * assignment in unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Sits in the fragment's package, so it can assign the package-private widget fields directly. T
 * is bounded by FragmentFastOrder so those fields are visible on target.
 */
public class FragmentFastOrder$$ViewBinder<T extends FragmentFastOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each pair of lines first finds the view by
    // id under source, then casts it and stores it in the field.
    View view;
    // findRequiredView fails with an error that includes the quoted field description when the id
    // is absent under source. A layout missing any of these ids stops binding at that lookup, and
    // every later field stays unset.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    // castView takes its target type from the field, so btnRefresh must stay compatible with
    // whatever widget carries btn_refresh in the layout. Otherwise the cast fails with the same
    // field description.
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
    view = finder.findRequiredView(source, R.id.btn_right_menu, "field 'btnRightMenu'");
    target.btnRightMenu = finder.castView(view, R.id.btn_right_menu, "field 'btnRightMenu'");
    view = finder.findRequiredView(source, R.id.btn_calculator, "field 'btnCalculator'");
    // btn_calculator is stored in an EditText field. The fragment reads its text as a volume and
    // also uses it as a click target.
    target.btnCalculator = finder.castView(view, R.id.btn_calculator, "field 'btnCalculator'");
    view = finder.findRequiredView(source, R.id.field_left, "field 'fieldLeft'");
    target.fieldLeft = finder.castView(view, R.id.field_left, "field 'fieldLeft'");
    view = finder.findRequiredView(source, R.id.field_right, "field 'fieldRight'");
    target.fieldRight = finder.castView(view, R.id.field_right, "field 'fieldRight'");
    view = finder.findRequiredView(source, R.id.rv_fast_order, "field 'rvFastOrder'");
    target.rvFastOrder = finder.castView(view, R.id.rv_fast_order, "field 'rvFastOrder'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // view_bg is kept as a plain View, because the fragment only toggles its visibility and
    // listens for clicks on it.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = finder.castView(view, R.id.view_bg, "field 'viewBg'");
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lvCode'");
    target.lvCode = finder.castView(view, R.id.lv_code, "field 'lvCode'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.txt_title_notif, "field 'txtTitleNotif'");
    target.txtTitleNotif = finder.castView(view, R.id.txt_title_notif, "field 'txtTitleNotif'");
    view = finder.findRequiredView(source, R.id.txt_code_name, "field 'txtCodeName'");
    target.txtCodeName = finder.castView(view, R.id.txt_code_name, "field 'txtCodeName'");
    view = finder.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList'");
    target.btnOrderList = finder.castView(view, R.id.btn_order_list, "field 'btnOrderList'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = finder.castView(view, R.id.txt_cash, "field 'txtCash'");
    view = finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
    target.txtStockMargin = finder.castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.txt_max_sell, "field 'txtMaxSell'");
    target.txtMaxSell = finder.castView(view, R.id.txt_max_sell, "field 'txtMaxSell'");
    view = finder.findRequiredView(source, R.id.txt_max_limit, "field 'txtMaxLimit'");
    target.txtMaxLimit = finder.castView(view, R.id.txt_max_limit, "field 'txtMaxLimit'");
    view = finder.findRequiredView(source, R.id.txt_max_cash, "field 'txtMaxCash'");
    target.txtMaxCash = finder.castView(view, R.id.txt_max_cash, "field 'txtMaxCash'");
    // The ids txt_sum_bid and txt_sum_offer fill fields named txtTotalBid and txtTotalAsk, so
    // searching the layout by field name will not find them.
    view = finder.findRequiredView(source, R.id.txt_sum_bid, "field 'txtTotalBid'");
    target.txtTotalBid = finder.castView(view, R.id.txt_sum_bid, "field 'txtTotalBid'");
    view = finder.findRequiredView(source, R.id.txt_sum_offer, "field 'txtTotalAsk'");
    target.txtTotalAsk = finder.castView(view, R.id.txt_sum_offer, "field 'txtTotalAsk'");
    // The fragment sets all three indicator views invisible and then shows only txtIndicatorM,
    // when the current stock is flagged as margin.
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
  }

  /**
   * Clears every field set in bind, in the same order, so the fragment keeps no references into
   * the destroyed view hierarchy. Any fragment code that touches these fields afterwards sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.btnRefresh = null;
    target.fieldCode = null;
    target.btnSearch = null;
    target.btnFavorite = null;
    target.btnAccount = null;
    target.btnPort = null;
    target.btnOpenOrder = null;
    target.btnRightMenu = null;
    target.btnCalculator = null;
    target.fieldLeft = null;
    target.fieldRight = null;
    target.rvFastOrder = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.viewBg = null;
    target.lvCode = null;
    target.txtTitle = null;
    target.btnClose = null;
    target.rlTop = null;
    target.txtTitleNotif = null;
    target.txtCodeName = null;
    target.btnOrderList = null;
    target.rlBottom = null;
    target.txtAccount = null;
    target.txtCash = null;
    target.txtStockMargin = null;
    target.txtMessage = null;
    target.txtMaxSell = null;
    target.txtMaxLimit = null;
    target.txtMaxCash = null;
    target.txtTotalBid = null;
    target.txtTotalAsk = null;
    target.txtIndicatorS = null;
    target.txtIndicatorM = null;
    target.txtIndicatorD = null;
  }
}
