/*
 * Connects each view field of FragmentSell to its view in the inflated layout, and clears those
 * fields again. ButterKnife calls bind when the fragment calls ButterKnife.bind(this, rootView) in
 * onCreateView, and calls unbind when the fragment calls ButterKnife.unbind(this) in
 * onDestroyView. Between those two calls every listed field holds a live view, and after unbind
 * all of them are null. The ids used here and the @Bind annotations in FragmentSell must match, or
 * a lookup or cast fails while binding.
 */
package com.lorlalor.skytrade.profindo.fragment.order.normalorder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter is FragmentSell or a subclass, so the binder can write the fragment's
 * package-private view fields directly. It keeps no state of its own, so one instance can serve
 * any number of targets.
 */
public class FragmentSell$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.normalorder.FragmentSell> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view passed to ButterKnife.bind, and each id is looked up within it.
   * Fields are assigned in declaration order, so a lookup that throws stops binding at that point
   * and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and puts the quoted field
    // name into the error so the failing field can be identified. None of the bindings here is
    // optional, so every id must exist in the fragment_sell layout.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    // castView casts the found view to the declared field type, here TextView for txtTitle. A
    // layout element of another type makes it throw instead of storing a view of the wrong type.
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.lv_price, "field 'lvPrice'");
    target.lvPrice = finder.castView(view, R.id.lv_price, "field 'lvPrice'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
    target.llIndicator = finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
    view = finder.findRequiredView(source, R.id.field_price, "field 'fieldPrice'");
    target.fieldPrice = finder.castView(view, R.id.field_price, "field 'fieldPrice'");
    view = finder.findRequiredView(source, R.id.field_volume, "field 'fieldVolume'");
    target.fieldVolume = finder.castView(view, R.id.field_volume, "field 'fieldVolume'");
    view = finder.findRequiredView(source, R.id.cb_prevent, "field 'cbPrevent'");
    target.cbPrevent = finder.castView(view, R.id.cb_prevent, "field 'cbPrevent'");
    // btnMaxSell and btnSell are declared as Button, so the layout must use Button or a subclass
    // for these ids. btnOrderList further down is declared only as a TextView.
    view = finder.findRequiredView(source, R.id.btn_max_sell, "field 'btnMaxSell'");
    target.btnMaxSell = finder.castView(view, R.id.btn_max_sell, "field 'btnMaxSell'");
    view = finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = finder.castView(view, R.id.btn_sell, "field 'btnSell'");
    view = finder.findRequiredView(source, R.id.txt_ng, "field 'txtNg'");
    target.txtNg = finder.castView(view, R.id.txt_ng, "field 'txtNg'");
    view = finder.findRequiredView(source, R.id.txt_tn, "field 'txtTn'");
    target.txtTn = finder.castView(view, R.id.txt_tn, "field 'txtTn'");
    view = finder.findRequiredView(source, R.id.ll_negotiated, "field 'llNegotiated'");
    target.llNegotiated = finder.castView(view, R.id.ll_negotiated, "field 'llNegotiated'");
    view = finder.findRequiredView(source, R.id.txt_calendar, "field 'txtCalendar'");
    target.txtCalendar = finder.castView(view, R.id.txt_calendar, "field 'txtCalendar'");
    view = finder.findRequiredView(source, R.id.ll_valid_date, "field 'llValidDate'");
    target.llValidDate = finder.castView(view, R.id.ll_valid_date, "field 'llValidDate'");
    view = finder.findRequiredView(source, R.id.btn_notice, "field 'btnNotice'");
    target.btnNotice = finder.castView(view, R.id.btn_notice, "field 'btnNotice'");
    view = finder.findRequiredView(source, R.id.txt_title_notif, "field 'txtTitleNotif'");
    target.txtTitleNotif = finder.castView(view, R.id.txt_title_notif, "field 'txtTitleNotif'");
    view = finder.findRequiredView(source, R.id.txt_code_name, "field 'txtCodeName'");
    target.txtCodeName = finder.castView(view, R.id.txt_code_name, "field 'txtCodeName'");
    view = finder.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList'");
    target.btnOrderList = finder.castView(view, R.id.btn_order_list, "field 'btnOrderList'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.txt_fee, "field 'txtFee'");
    target.txtFee = finder.castView(view, R.id.txt_fee, "field 'txtFee'");
    view = finder.findRequiredView(source, R.id.txt_payable, "field 'txtPayable'");
    target.txtPayable = finder.castView(view, R.id.txt_payable, "field 'txtPayable'");
    view = finder.findRequiredView(source, R.id.txt_max_sell, "field 'txtMaxSell'");
    target.txtMaxSell = finder.castView(view, R.id.txt_max_sell, "field 'txtMaxSell'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
    // The three bid levels and three offer levels, indices 0 to 2, are bound as separate price and
    // volume fields. FragmentSell's order-book handler picks among them by level index.
    view = finder.findRequiredView(source, R.id.txt_bid_price0, "field 'txtBidPrice0'");
    target.txtBidPrice0 = finder.castView(view, R.id.txt_bid_price0, "field 'txtBidPrice0'");
    view = finder.findRequiredView(source, R.id.txt_bid_price1, "field 'txtBidPrice1'");
    target.txtBidPrice1 = finder.castView(view, R.id.txt_bid_price1, "field 'txtBidPrice1'");
    view = finder.findRequiredView(source, R.id.txt_bid_price2, "field 'txtBidPrice2'");
    target.txtBidPrice2 = finder.castView(view, R.id.txt_bid_price2, "field 'txtBidPrice2'");
    view = finder.findRequiredView(source, R.id.txt_bid_volume0, "field 'txtBidVolume0'");
    target.txtBidVolume0 = finder.castView(view, R.id.txt_bid_volume0, "field 'txtBidVolume0'");
    view = finder.findRequiredView(source, R.id.txt_bid_volume1, "field 'txtBidVolume1'");
    target.txtBidVolume1 = finder.castView(view, R.id.txt_bid_volume1, "field 'txtBidVolume1'");
    view = finder.findRequiredView(source, R.id.txt_bid_volume2, "field 'txtBidVolume2'");
    target.txtBidVolume2 = finder.castView(view, R.id.txt_bid_volume2, "field 'txtBidVolume2'");
    view = finder.findRequiredView(source, R.id.txt_offer_price0, "field 'txtOfferPrice0'");
    target.txtOfferPrice0 = finder.castView(view, R.id.txt_offer_price0, "field 'txtOfferPrice0'");
    view = finder.findRequiredView(source, R.id.txt_offer_price1, "field 'txtOfferPrice1'");
    target.txtOfferPrice1 = finder.castView(view, R.id.txt_offer_price1, "field 'txtOfferPrice1'");
    view = finder.findRequiredView(source, R.id.txt_offer_price2, "field 'txtOfferPrice2'");
    target.txtOfferPrice2 = finder.castView(view, R.id.txt_offer_price2, "field 'txtOfferPrice2'");
    view = finder.findRequiredView(source, R.id.txt_offer_volume0, "field 'txtOfferVolume0'");
    target.txtOfferVolume0 = finder.castView(view, R.id.txt_offer_volume0, "field 'txtOfferVolume0'");
    view = finder.findRequiredView(source, R.id.txt_offer_volume1, "field 'txtOfferVolume1'");
    target.txtOfferVolume1 = finder.castView(view, R.id.txt_offer_volume1, "field 'txtOfferVolume1'");
    view = finder.findRequiredView(source, R.id.txt_offer_volume2, "field 'txtOfferVolume2'");
    target.txtOfferVolume2 = finder.castView(view, R.id.txt_offer_volume2, "field 'txtOfferVolume2'");
  }

  /**
   * Sets each field back to null, in the same order as bind, so the fragment holds no reference to
   * views from a destroyed layout. Code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.lvPrice = null;
    target.llIndicator = null;
    target.fieldPrice = null;
    target.fieldVolume = null;
    target.cbPrevent = null;
    target.btnMaxSell = null;
    target.btnSell = null;
    target.txtNg = null;
    target.txtTn = null;
    target.llNegotiated = null;
    target.txtCalendar = null;
    target.llValidDate = null;
    target.btnNotice = null;
    target.txtTitleNotif = null;
    target.txtCodeName = null;
    target.btnOrderList = null;
    target.rlBottom = null;
    target.txtMessage = null;
    target.txtTotal = null;
    target.txtFee = null;
    target.txtPayable = null;
    target.txtMaxSell = null;
    target.txtLast = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.txtBidPrice0 = null;
    target.txtBidPrice1 = null;
    target.txtBidPrice2 = null;
    target.txtBidVolume0 = null;
    target.txtBidVolume1 = null;
    target.txtBidVolume2 = null;
    target.txtOfferPrice0 = null;
    target.txtOfferPrice1 = null;
    target.txtOfferPrice2 = null;
    target.txtOfferVolume0 = null;
    target.txtOfferVolume1 = null;
    target.txtOfferVolume2 = null;
  }
}
