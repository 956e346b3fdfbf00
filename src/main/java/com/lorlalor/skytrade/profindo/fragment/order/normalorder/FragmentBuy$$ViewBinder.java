/*
 * Connects each of the 40 view fields of FragmentBuy to the view with the matching id in an
 * inflated layout, and later clears them. FragmentBuy.onCreateView calls ButterKnife.bind with the
 * fragment and its root view, which reaches bind; there each id is looked up through the Finder
 * and the view is cast to the field's declared type. ButterKnife.unbind in onDestroyView reaches
 * unbind, which sets the same fields back to null. The two methods must cover the same fields, and
 * bind must run before any FragmentBuy code uses those views.
 */
package com.lorlalor.skytrade.profindo.fragment.order.normalorder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Typed on FragmentBuy or a subclass, so T exposes the fields this binder writes. Those fields are
 * package-private in FragmentBuy, and this class sits in the same package, which is what lets it
 * assign them directly.
 */
public class FragmentBuy$$ViewBinder<T extends FragmentBuy> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines first finds the view under source, then casts it. If an id is absent from
     * the layout, findRequiredView throws with the quoted description, so binding stops at that
     * field and the later fields stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch reference is reused for every lookup; only the cast result is kept, in the
        // target's field.
        View view;
        // The quoted text only serves as the description in the Finder's error messages, naming
        // the field so a missing or mistyped view points back to it.
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        // castView returns the field's own type, so lvPrice receives the ListView that FragmentBuy
        // then gives its PriceListAdapter, touch listener and item-click listener.
        view = finder.findRequiredView(source, R.id.lv_price, "field 'lvPrice'");
        target.lvPrice = finder.castView(view, R.id.lv_price, "field 'lvPrice'");
        view = finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
        target.llIndicator = finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
        view = finder.findRequiredView(source, R.id.field_price, "field 'fieldPrice'");
        target.fieldPrice = finder.castView(view, R.id.field_price, "field 'fieldPrice'");
        view = finder.findRequiredView(source, R.id.field_volume, "field 'fieldVolume'");
        target.fieldVolume = finder.castView(view, R.id.field_volume, "field 'fieldVolume'");
        view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
        target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
        view = finder.findRequiredView(source, R.id.txt_fee, "field 'txtFee'");
        target.txtFee = finder.castView(view, R.id.txt_fee, "field 'txtFee'");
        view = finder.findRequiredView(source, R.id.txt_payable, "field 'txtPayable'");
        target.txtPayable = finder.castView(view, R.id.txt_payable, "field 'txtPayable'");
        view = finder.findRequiredView(source, R.id.txt_max_limit, "field 'txtMaxLimit'");
        target.txtMaxLimit = finder.castView(view, R.id.txt_max_limit, "field 'txtMaxLimit'");
        view = finder.findRequiredView(source, R.id.txt_max_cash, "field 'txtMaxCash'");
        target.txtMaxCash = finder.castView(view, R.id.txt_max_cash, "field 'txtMaxCash'");
        // The view under cb_prevent must really be a CheckBox for the cast to succeed. FragmentBuy
        // hides it and attaches a checked-change listener right after binding.
        view = finder.findRequiredView(source, R.id.cb_prevent, "field 'cbPrevent'");
        target.cbPrevent = finder.castView(view, R.id.cb_prevent, "field 'cbPrevent'");
        view = finder.findRequiredView(source, R.id.btn_max_limit, "field 'btnMaxLimit'");
        target.btnMaxLimit = finder.castView(view, R.id.btn_max_limit, "field 'btnMaxLimit'");
        view = finder.findRequiredView(source, R.id.btn_max_cash, "field 'btnMaxCash'");
        target.btnMaxCash = finder.castView(view, R.id.btn_max_cash, "field 'btnMaxCash'");
        // The buy button, like btnMaxLimit and btnMaxCash above, is routed through FragmentBuy's
        // single onClick switch by view id.
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
        target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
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
        view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
        view = finder.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList'");
        target.btnOrderList = finder.castView(view, R.id.btn_order_list, "field 'btnOrderList'");
        // rlBottom is the result banner that FragmentBuy shows on a buy reply and hides again
        // after 10 seconds.
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
        target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
        view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
        target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
        view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
        target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
        // Bid levels 0 to 2 as price/volume pairs, which processOrderBookPacket fills alongside
        // the list rows.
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
        // Offer levels 0 to 2, mirroring the bid fields above.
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
     * Dropping all 40 references lets the destroyed view tree be released while the fragment
     * object itself lives on. Any FragmentBuy code that touches these fields after this point
     * finds them null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, one line for each assignment in
        // bind, so adding a view binding means adding a line to both methods.
        target.txtTitle = null;
        target.lvPrice = null;
        target.llIndicator = null;
        target.fieldPrice = null;
        target.fieldVolume = null;
        target.txtTotal = null;
        target.txtFee = null;
        target.txtPayable = null;
        target.txtMaxLimit = null;
        target.txtMaxCash = null;
        target.cbPrevent = null;
        target.btnMaxLimit = null;
        target.btnMaxCash = null;
        target.btnBuy = null;
        target.txtNg = null;
        target.txtTn = null;
        target.llNegotiated = null;
        target.txtCalendar = null;
        target.llValidDate = null;
        target.btnNotice = null;
        target.txtTitleNotif = null;
        target.txtCodeName = null;
        target.txtMessage = null;
        target.btnOrderList = null;
        target.rlBottom = null;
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
