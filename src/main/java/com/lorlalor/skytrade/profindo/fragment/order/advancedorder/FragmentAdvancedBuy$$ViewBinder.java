/*
 * Connects each view field of FragmentAdvancedBuy to its view in the inflated layout and releases
 * them again. bind looks up every id in the source view and casts it to the field's type. unbind
 * clears the same 28 fields. ButterKnife.bind(this, view) in the fragment's onCreateView triggers
 * bind, and ButterKnife.unbind(this) in onDestroyView triggers unbind, so the fields are non-null
 * only between those two callbacks.
 */
package com.lorlalor.skytrade.profindo.fragment.order.advancedorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The T bound lets the binder also serve subclasses of the fragment. The fields it writes are
 * package-private, so this class has to sit in the fragment's package.
 */
public class FragmentAdvancedBuy$$ViewBinder<T extends FragmentAdvancedBuy> implements ButterKnife.ViewBinder<T> {
  /**
   * Pairs of lookup and cast run in layout-field order. findRequiredView throws when an id is
   * absent from source, and castView throws when the view is not of the field's declared type. The
   * quoted field name goes into that error message, so a failure names the field it was filling.
   * Fields assigned before a failure stay set, and those after it remain null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // txtTitle shows the name of the ladder column currently selected by swiping.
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
    // The buy button and the other clickable views get their listeners in the fragment's
    // onCreateView, not here.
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
    // The two spinners are never touched directly by the user. Clicks on fieldIf and fieldEqual
    // open them through performClick.
    view = finder.findRequiredView(source, R.id.spinner_price, "field 'spinnerPrice'");
    target.spinnerPrice = finder.castView(view, R.id.spinner_price, "field 'spinnerPrice'");
    view = finder.findRequiredView(source, R.id.spinner_equal, "field 'spinnerEqual'");
    target.spinnerEqual = finder.castView(view, R.id.spinner_equal, "field 'spinnerEqual'");
    view = finder.findRequiredView(source, R.id.field_if, "field 'fieldIf'");
    target.fieldIf = finder.castView(view, R.id.field_if, "field 'fieldIf'");
    view = finder.findRequiredView(source, R.id.field_equal, "field 'fieldEqual'");
    target.fieldEqual = finder.castView(view, R.id.field_equal, "field 'fieldEqual'");
    view = finder.findRequiredView(source, R.id.field_ifprice, "field 'fieldIfprice'");
    target.fieldIfprice = finder.castView(view, R.id.field_ifprice, "field 'fieldIfprice'");
  }

  /**
   * Drops all 28 references that bind set, so the fragment does not keep its old view hierarchy
   * alive between onDestroyView and a later onCreateView. Any later access before the next bind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.lvPrice = null;
    target.llIndicator = null;
    target.fieldPrice = null;
    target.fieldVolume = null;
    target.txtTotal = null;
    target.txtMaxLimit = null;
    target.txtMaxCash = null;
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
    target.spinnerPrice = null;
    target.spinnerEqual = null;
    target.fieldIf = null;
    target.fieldEqual = null;
    target.fieldIfprice = null;
  }
}
