/*
 * Connects the GTC sell fragment's widget fields to the views in its inflated layout, and later
 * releases them. bind runs once for each inflated view. For every field it finds the view by
 * resource ID under source, casts it to the field's declared widget type and assigns it on target.
 * unbind sets the same 27 fields back to null. The fragment reaches this class through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the bound fields
 * are non-null only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order.gtcorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The binder is generic over T, so it can fill any subclass of the fragment. It writes straight
 * into the fragment's fields from the same package, so those fields cannot be private.
 */
public class FragmentGtcSell$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.gtcorder.FragmentGtcSell> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern. findRequiredView fails if the ID is absent under
   * source, and castView fails if the view is not of the field's type. The quoted field name goes
   * into that error message so the failing field can be identified. The layout must therefore
   * contain every one of these IDs, including those for sections the fragment leaves hidden.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for every lookup; only the cast result is kept on target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = (View) finder.findRequiredView(source, R.id.lv_price, "field 'lvPrice'");
    target.lvPrice = (ListView) finder.castView(view, R.id.lv_price, "field 'lvPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
    target.llIndicator = (LinearLayout) finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
    view = (View) finder.findRequiredView(source, R.id.field_price, "field 'fieldPrice'");
    target.fieldPrice = (TextView) finder.castView(view, R.id.field_price, "field 'fieldPrice'");
    view = (View) finder.findRequiredView(source, R.id.field_volume, "field 'fieldVolume'");
    target.fieldVolume = (TextView) finder.castView(view, R.id.field_volume, "field 'fieldVolume'");
    view = (View) finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = (Button) finder.castView(view, R.id.btn_sell, "field 'btnSell'");
    view = (View) finder.findRequiredView(source, R.id.txt_ng, "field 'txtNg'");
    target.txtNg = (TextView) finder.castView(view, R.id.txt_ng, "field 'txtNg'");
    view = (View) finder.findRequiredView(source, R.id.txt_tn, "field 'txtTn'");
    target.txtTn = (TextView) finder.castView(view, R.id.txt_tn, "field 'txtTn'");
    view = (View) finder.findRequiredView(source, R.id.ll_negotiated, "field 'llNegotiated'");
    target.llNegotiated = (LinearLayout) finder.castView(view, R.id.ll_negotiated, "field 'llNegotiated'");
    view = (View) finder.findRequiredView(source, R.id.txt_calendar, "field 'txtCalendar'");
    target.txtCalendar = (TextView) finder.castView(view, R.id.txt_calendar, "field 'txtCalendar'");
    view = (View) finder.findRequiredView(source, R.id.ll_valid_date, "field 'llValidDate'");
    target.llValidDate = (LinearLayout) finder.castView(view, R.id.ll_valid_date, "field 'llValidDate'");
    view = (View) finder.findRequiredView(source, R.id.btn_notice, "field 'btnNotice'");
    target.btnNotice = (Button) finder.castView(view, R.id.btn_notice, "field 'btnNotice'");
    view = (View) finder.findRequiredView(source, R.id.txt_title_notif, "field 'txtTitleNotif'");
    target.txtTitleNotif = (TextView) finder.castView(view, R.id.txt_title_notif, "field 'txtTitleNotif'");
    view = (View) finder.findRequiredView(source, R.id.txt_code_name, "field 'txtCodeName'");
    target.txtCodeName = (TextView) finder.castView(view, R.id.txt_code_name, "field 'txtCodeName'");
    view = (View) finder.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList'");
    // The cast follows the field's declared type, so btn_order_list only needs to be a TextView or
    // a subclass of one in the layout.
    target.btnOrderList = (TextView) finder.castView(view, R.id.btn_order_list, "field 'btnOrderList'");
    view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    // The cast follows the field's declared type, so rl_bottom must be a LinearLayout or a
    // subclass of one.
    target.rlBottom = (LinearLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = (View) finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = (TextView) finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = (View) finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = (TextView) finder.castView(view, R.id.txt_total, "field 'txtTotal'");
    view = (View) finder.findRequiredView(source, R.id.txt_max_sell, "field 'txtMaxSell'");
    target.txtMaxSell = (TextView) finder.castView(view, R.id.txt_max_sell, "field 'txtMaxSell'");
    view = (View) finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = (TextView) finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = (View) finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = (TextView) finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = (View) finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = (TextView) finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
    view = (View) finder.findRequiredView(source, R.id.spinner_price, "field 'spinnerPrice'");
    target.spinnerPrice = (Spinner) finder.castView(view, R.id.spinner_price, "field 'spinnerPrice'");
    view = (View) finder.findRequiredView(source, R.id.spinner_equal, "field 'spinnerEqual'");
    target.spinnerEqual = (Spinner) finder.castView(view, R.id.spinner_equal, "field 'spinnerEqual'");
    view = (View) finder.findRequiredView(source, R.id.field_if, "field 'fieldIf'");
    target.fieldIf = (TextView) finder.castView(view, R.id.field_if, "field 'fieldIf'");
    view = (View) finder.findRequiredView(source, R.id.field_equal, "field 'fieldEqual'");
    target.fieldEqual = (TextView) finder.castView(view, R.id.field_equal, "field 'fieldEqual'");
    view = (View) finder.findRequiredView(source, R.id.field_ifprice, "field 'fieldIfprice'");
    target.fieldIfprice = (TextView) finder.castView(view, R.id.field_ifprice, "field 'fieldIfprice'");
  }

  /**
   * Clears each field that bind assigns, in the same order, so the fragment keeps no references to
   * the destroyed view hierarchy. Any access after this sees null until bind runs again on a new
   * view.
   */
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.lvPrice = null;
    target.llIndicator = null;
    target.fieldPrice = null;
    target.fieldVolume = null;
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
    target.spinnerPrice = null;
    target.spinnerEqual = null;
    target.fieldIf = null;
    target.fieldEqual = null;
    target.fieldIfprice = null;
  }
}
