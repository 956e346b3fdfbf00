/*
 * Connects the view fields of FragmentAdvancedSell to the widgets of an inflated layout, and lets
 * them go again. bind receives the fragment and its root view. It looks up each widget by resource
 * id, checks its type, and stores it in the matching field of the fragment. unbind sets those same
 * fields back to null. The two methods must stay in step: every field assigned in bind is cleared
 * in unbind, so a new field has to be added to both. The fragment must not use these fields
 * between unbind and the next bind.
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
 * Assigns the fragment's fields directly. This works only because those fields are not private and
 * this class is in the fragment's package.
 */
public class FragmentAdvancedSell$$ViewBinder<T extends FragmentAdvancedSell> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each pair of lines finds the widget by id,
        // then casts it into its typed field.
        View view;
        // findRequiredView stops binding with an error naming the quoted field when the id is
        // absent from source. A layout that lacks any of these 27 ids therefore fails here rather
        // than leaving a null field behind.
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        // castView checks the widget's class against the field type. The id and field text are
        // passed again so that a type mismatch produces a readable error.
        target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.lv_price, "field 'lvPrice'");
        target.lvPrice = (ListView) finder.castView(view, R.id.lv_price, "field 'lvPrice'");
        view = finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
        target.llIndicator = (LinearLayout) finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
        view = finder.findRequiredView(source, R.id.field_price, "field 'fieldPrice'");
        target.fieldPrice = (TextView) finder.castView(view, R.id.field_price, "field 'fieldPrice'");
        view = finder.findRequiredView(source, R.id.field_volume, "field 'fieldVolume'");
        target.fieldVolume = (TextView) finder.castView(view, R.id.field_volume, "field 'fieldVolume'");
        view = finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
        target.btnSell = (Button) finder.castView(view, R.id.btn_sell, "field 'btnSell'");
        view = finder.findRequiredView(source, R.id.txt_ng, "field 'txtNg'");
        target.txtNg = (TextView) finder.castView(view, R.id.txt_ng, "field 'txtNg'");
        view = finder.findRequiredView(source, R.id.txt_tn, "field 'txtTn'");
        target.txtTn = (TextView) finder.castView(view, R.id.txt_tn, "field 'txtTn'");
        view = finder.findRequiredView(source, R.id.ll_negotiated, "field 'llNegotiated'");
        target.llNegotiated = (LinearLayout) finder.castView(view, R.id.ll_negotiated, "field 'llNegotiated'");
        view = finder.findRequiredView(source, R.id.txt_calendar, "field 'txtCalendar'");
        target.txtCalendar = (TextView) finder.castView(view, R.id.txt_calendar, "field 'txtCalendar'");
        view = finder.findRequiredView(source, R.id.ll_valid_date, "field 'llValidDate'");
        target.llValidDate = (LinearLayout) finder.castView(view, R.id.ll_valid_date, "field 'llValidDate'");
        view = finder.findRequiredView(source, R.id.btn_notice, "field 'btnNotice'");
        target.btnNotice = (Button) finder.castView(view, R.id.btn_notice, "field 'btnNotice'");
        view = finder.findRequiredView(source, R.id.txt_title_notif, "field 'txtTitleNotif'");
        target.txtTitleNotif = (TextView) finder.castView(view, R.id.txt_title_notif, "field 'txtTitleNotif'");
        view = finder.findRequiredView(source, R.id.txt_code_name, "field 'txtCodeName'");
        target.txtCodeName = (TextView) finder.castView(view, R.id.txt_code_name, "field 'txtCodeName'");
        // btnOrderList is typed as TextView, so the btn_order_list widget only needs to be a
        // TextView or a subclass of it.
        view = finder.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList'");
        target.btnOrderList = (TextView) finder.castView(view, R.id.btn_order_list, "field 'btnOrderList'");
        // rlBottom is cast to LinearLayout, so the rl_bottom widget in the layout must be a
        // LinearLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = (LinearLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
        target.txtMessage = (TextView) finder.castView(view, R.id.txt_message, "field 'txtMessage'");
        view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
        target.txtTotal = (TextView) finder.castView(view, R.id.txt_total, "field 'txtTotal'");
        view = finder.findRequiredView(source, R.id.txt_max_sell, "field 'txtMaxSell'");
        target.txtMaxSell = (TextView) finder.castView(view, R.id.txt_max_sell, "field 'txtMaxSell'");
        view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
        target.txtLast = (TextView) finder.castView(view, R.id.txt_last, "field 'txtLast'");
        view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
        target.txtChg = (TextView) finder.castView(view, R.id.txt_chg, "field 'txtChg'");
        view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
        target.txtChgPersen = (TextView) finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
        view = finder.findRequiredView(source, R.id.spinner_price, "field 'spinnerPrice'");
        target.spinnerPrice = (Spinner) finder.castView(view, R.id.spinner_price, "field 'spinnerPrice'");
        view = finder.findRequiredView(source, R.id.spinner_equal, "field 'spinnerEqual'");
        target.spinnerEqual = (Spinner) finder.castView(view, R.id.spinner_equal, "field 'spinnerEqual'");
        view = finder.findRequiredView(source, R.id.field_if, "field 'fieldIf'");
        target.fieldIf = (TextView) finder.castView(view, R.id.field_if, "field 'fieldIf'");
        view = finder.findRequiredView(source, R.id.field_equal, "field 'fieldEqual'");
        target.fieldEqual = (TextView) finder.castView(view, R.id.field_equal, "field 'fieldEqual'");
        view = finder.findRequiredView(source, R.id.field_ifprice, "field 'fieldIfprice'");
        target.fieldIfprice = (TextView) finder.castView(view, R.id.field_ifprice, "field 'fieldIfprice'");
    }

    /**
     * Runs when the fragment's view is torn down. Dropping these references lets the old view
     * hierarchy be collected while the fragment object lives on.
     */
    @Override
    public void unbind(T target) {
        // Clears the same 27 fields that bind assigns, so none keeps pointing into a discarded
        // view.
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
