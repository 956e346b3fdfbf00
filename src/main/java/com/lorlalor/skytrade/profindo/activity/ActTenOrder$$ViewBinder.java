/*
 * Connects ActTenOrder's view fields to the views of its layout, and disconnects them again. bind
 * looks up each id in source through the Finder and casts each result to the field's declared
 * type, then assigns it to the target. unbind sets each of those fields back to null, so the
 * activity holds no views after teardown. ButterKnife.bind and ButterKnife.unbind in the activity
 * are what trigger these two methods.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActTenOrder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActTenOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception that names the field when an id is missing from the
   * layout, so all fifteen views must exist before the activity can use any of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnClose is looked up under the btn_refresh id, which is the id that ActTenOrder.onClick
    // checks to close the screen.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorite, "field 'btnFavorite'");
    view = finder.findRequiredView(source, R.id.lv_ten_top, "field 'lvTenTop'");
    target.lvTenTop = finder.castView(view, R.id.lv_ten_top, "field 'lvTenTop'");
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
    view = finder.findRequiredView(source, R.id.txt_stock_margin, "field 'txtStockMargin'");
    target.txtStockMargin = finder.castView(view, R.id.txt_stock_margin, "field 'txtStockMargin'");
    view = finder.findRequiredView(source, R.id.txt_sum_bid, "field 'txtSumBid'");
    target.txtSumBid = finder.castView(view, R.id.txt_sum_bid, "field 'txtSumBid'");
    view = finder.findRequiredView(source, R.id.txt_sum_offer, "field 'txtSumOffer'");
    target.txtSumOffer = finder.castView(view, R.id.txt_sum_offer, "field 'txtSumOffer'");
    view = finder.findRequiredView(source, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    target.txtIndicatorS = finder.castView(view, R.id.txt_indicatorS, "field 'txtIndicatorS'");
    view = finder.findRequiredView(source, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    target.txtIndicatorM = finder.castView(view, R.id.txt_indicatorM, "field 'txtIndicatorM'");
    view = finder.findRequiredView(source, R.id.txt_indicatorD, "field 'txtIndicatorD'");
    target.txtIndicatorD = finder.castView(view, R.id.txt_indicatorD, "field 'txtIndicatorD'");
  }

  /**
   * Clears exactly the fields that bind set; any code that reads them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtCode = null;
    target.btnFavorite = null;
    target.lvTenTop = null;
    target.txtLast = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.txtPrev = null;
    target.txtVolume = null;
    target.txtStockMargin = null;
    target.txtSumBid = null;
    target.txtSumOffer = null;
    target.txtIndicatorS = null;
    target.txtIndicatorM = null;
    target.txtIndicatorD = null;
  }
}
