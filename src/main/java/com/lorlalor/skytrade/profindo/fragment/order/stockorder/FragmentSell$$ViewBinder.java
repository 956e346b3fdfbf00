/*
 * Wires FragmentSell's view fields to the views of its inflated layout and releases them again.
 * bind looks up each id in the source view with findRequiredView, which fails with the quoted
 * field description when a view is missing, and castView then gives the view the field's declared
 * type. unbind sets the same fields back to null. Both methods cover the same fields, so a field
 * added to one needs adding to the other.
 */
package com.lorlalor.skytrade.profindo.fragment.order.stockorder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The generic bound lets the binder serve FragmentSell and its subclasses. It writes the
 * fragment's package-private fields directly, which is why it sits in the same package.
 */
public class FragmentSell$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentSell> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this, view) in FragmentSell.onCreateView, with the inflated view as
   * source. Fields are bound in declaration order, and binding stops at the first missing id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // The quoted description only names the field in the error raised for a missing view.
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
    view = finder.findRequiredView(source, R.id.cb_prevent, "field 'cbPrevent'");
    target.cbPrevent = finder.castView(view, R.id.cb_prevent, "field 'cbPrevent'");
    view = finder.findRequiredView(source, R.id.btn_max_sell, "field 'btnMaxSell'");
    target.btnMaxSell = finder.castView(view, R.id.btn_max_sell, "field 'btnMaxSell'");
    view = finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = finder.castView(view, R.id.btn_sell, "field 'btnSell'");
    view = finder.findRequiredView(source, R.id.txt_ng, "field 'txtNg'");
    target.txtNg = finder.castView(view, R.id.txt_ng, "field 'txtNg'");
    view = finder.findRequiredView(source, R.id.txt_tn, "field 'txtTn'");
    target.txtTn = finder.castView(view, R.id.txt_tn, "field 'txtTn'");
    // llNegotiated, llValidDate and btnNotice are bound even when FragmentSell leaves them hidden.
    // Required binding means the layout must contain them in every mode.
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
    view = finder.findRequiredView(source, R.id.txt_max_sell, "field 'txtMaxSell'");
    target.txtMaxSell = finder.castView(view, R.id.txt_max_sell, "field 'txtMaxSell'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
  }

  /**
   * Called through ButterKnife.unbind in FragmentSell.onDestroyView. Afterwards the fragment holds
   * no references into the destroyed view hierarchy until the next bind.
   */
  @Override
  public void unbind(T target) {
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
    target.txtMaxSell = null;
    target.txtLast = null;
    target.txtChg = null;
    target.txtChgPersen = null;
  }
}
