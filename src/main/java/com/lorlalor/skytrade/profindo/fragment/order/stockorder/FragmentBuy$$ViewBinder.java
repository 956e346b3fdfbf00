/*
 * Connects FragmentBuy's view fields to the views of an inflated layout, and later disconnects
 * them. bind looks up each layout id in source through ButterKnife's Finder, casts the view to the
 * target field's type and stores it. unbind sets the same 26 fields back to null.
 * FragmentBuy.onCreateView reaches bind through ButterKnife.bind, and onDestroyView reaches unbind
 * through ButterKnife.unbind, so the fields hold views only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order.stockorder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter lets one binder serve FragmentBuy or any subclass. The binder writes the
 * fields directly, so they must stay non-private and in this package.
 */
public class FragmentBuy$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentBuy> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails with the quoted field description when an
   * id is missing from the layout, and castView fails when the found view does not match the
   * field's type. Layout ids and field types must therefore change together.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is stored on the target right after it
    // is found and cast.
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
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
    view = finder.findRequiredView(source, R.id.txt_max_limit, "field 'txtMaxLimit'");
    target.txtMaxLimit = finder.castView(view, R.id.txt_max_limit, "field 'txtMaxLimit'");
    view = finder.findRequiredView(source, R.id.txt_max_cash, "field 'txtMaxCash'");
    target.txtMaxCash = finder.castView(view, R.id.txt_max_cash, "field 'txtMaxCash'");
    view = finder.findRequiredView(source, R.id.cb_prevent, "field 'cbPrevent'");
    target.cbPrevent = finder.castView(view, R.id.cb_prevent, "field 'cbPrevent'");
    view = finder.findRequiredView(source, R.id.btn_max_limit, "field 'btnMaxLimit'");
    target.btnMaxLimit = finder.castView(view, R.id.btn_max_limit, "field 'btnMaxLimit'");
    view = finder.findRequiredView(source, R.id.btn_max_cash, "field 'btnMaxCash'");
    target.btnMaxCash = finder.castView(view, R.id.btn_max_cash, "field 'btnMaxCash'");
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
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
  }

  /**
   * Clears exactly the fields that bind sets, so the fragment stops holding the destroyed view
   * hierarchy. Any fragment code that touches these fields after onDestroyView sees null. A field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.lvPrice = null;
    target.llIndicator = null;
    target.fieldPrice = null;
    target.fieldVolume = null;
    target.txtTotal = null;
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
  }
}
