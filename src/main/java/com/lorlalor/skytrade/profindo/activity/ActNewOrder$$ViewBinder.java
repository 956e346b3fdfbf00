/*
 * Connects ActNewOrder's view fields to the widgets of an inflated layout, and later releases
 * them. bind looks up each required view by resource ID in source through the Finder, casts it to
 * the field's declared type and stores it on the target. unbind clears those same fields to null.
 * bind must run after the layout exists in source, and unbind is its counterpart for when the
 * views are no longer used.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter lets this binder fill the fields of ActNewOrder or any subclass of it. The
 * fields are assigned directly, so they must be visible from this package rather than private.
 */
public class ActNewOrder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActNewOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The first view that is missing or of the wrong type
   * stops bind with an exception, which leaves earlier fields set and later ones unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The btnClose field is filled from the btn_refresh ID. The quoted text is only the
    // description used in the error message when the view is absent or cannot be cast.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    // castView converts the found View to the type of the field it is assigned to. A layout widget
    // of an incompatible class therefore fails here rather than later inside the activity.
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_buy, "field 'txtBuy'");
    target.txtBuy = finder.castView(view, R.id.txt_buy, "field 'txtBuy'");
    view = finder.findRequiredView(source, R.id.line_buy, "field 'lineBuy'");
    // lineBuy is declared as a plain View, so it is assigned without castView, and any widget
    // class under this ID is accepted. lineSell below is handled the same way.
    target.lineBuy = view;
    view = finder.findRequiredView(source, R.id.tab_buy, "field 'tabBuy'");
    target.tabBuy = finder.castView(view, R.id.tab_buy, "field 'tabBuy'");
    view = finder.findRequiredView(source, R.id.txt_sell, "field 'txtSell'");
    target.txtSell = finder.castView(view, R.id.txt_sell, "field 'txtSell'");
    view = finder.findRequiredView(source, R.id.line_sell, "field 'lineSell'");
    target.lineSell = view;
    view = finder.findRequiredView(source, R.id.tab_sell, "field 'tabSell'");
    target.tabSell = finder.castView(view, R.id.tab_sell, "field 'tabSell'");
    view = finder.findRequiredView(source, R.id.txt_calendar, "field 'txtCalendar'");
    target.txtCalendar = finder.castView(view, R.id.txt_calendar, "field 'txtCalendar'");
    view = finder.findRequiredView(source, R.id.field_sell_type, "field 'fieldSellType'");
    target.fieldSellType = finder.castView(view, R.id.field_sell_type, "field 'fieldSellType'");
    view = finder.findRequiredView(source, R.id.txt_set_condition, "field 'txtSetCondition'");
    target.txtSetCondition = finder.castView(view, R.id.txt_set_condition, "field 'txtSetCondition'");
    view = finder.findRequiredView(source, R.id.radio_condition_top, "field 'radioConditionTop'");
    target.radioConditionTop = finder.castView(view, R.id.radio_condition_top, "field 'radioConditionTop'");
    view = finder.findRequiredView(source, R.id.radio_condition_bottom, "field 'radioConditionBottom'");
    target.radioConditionBottom = finder.castView(view, R.id.radio_condition_bottom, "field 'radioConditionBottom'");
    view = finder.findRequiredView(source, R.id.field_condition_type, "field 'fieldConditionType'");
    target.fieldConditionType = finder.castView(view, R.id.field_condition_type, "field 'fieldConditionType'");
    view = finder.findRequiredView(source, R.id.field_condition_status, "field 'fieldConditionStatus'");
    target.fieldConditionStatus = finder.castView(view, R.id.field_condition_status, "field 'fieldConditionStatus'");
    // The five calculator fields are enabled and disabled in pairs by the activity's radio group
    // listeners. Each ID here must stay matched to the field that carries the same number.
    view = finder.findRequiredView(source, R.id.field_calculator_1, "field 'fieldCalculator1'");
    target.fieldCalculator1 = finder.castView(view, R.id.field_calculator_1, "field 'fieldCalculator1'");
    view = finder.findRequiredView(source, R.id.field_calculator_2, "field 'fieldCalculator2'");
    target.fieldCalculator2 = finder.castView(view, R.id.field_calculator_2, "field 'fieldCalculator2'");
    view = finder.findRequiredView(source, R.id.txt_set_order, "field 'txtSetOrder'");
    target.txtSetOrder = finder.castView(view, R.id.txt_set_order, "field 'txtSetOrder'");
    view = finder.findRequiredView(source, R.id.radio_order_qty_1, "field 'radioOrderQty1'");
    target.radioOrderQty1 = finder.castView(view, R.id.radio_order_qty_1, "field 'radioOrderQty1'");
    view = finder.findRequiredView(source, R.id.field_calculator_3, "field 'fieldCalculator3'");
    target.fieldCalculator3 = finder.castView(view, R.id.field_calculator_3, "field 'fieldCalculator3'");
    view = finder.findRequiredView(source, R.id.radio_order_qty_2, "field 'radioOrderQty2'");
    target.radioOrderQty2 = finder.castView(view, R.id.radio_order_qty_2, "field 'radioOrderQty2'");
    view = finder.findRequiredView(source, R.id.field_calculator_4, "field 'fieldCalculator4'");
    target.fieldCalculator4 = finder.castView(view, R.id.field_calculator_4, "field 'fieldCalculator4'");
    view = finder.findRequiredView(source, R.id.radio_order_price_1, "field 'radioOrderPrice1'");
    target.radioOrderPrice1 = finder.castView(view, R.id.radio_order_price_1, "field 'radioOrderPrice1'");
    view = finder.findRequiredView(source, R.id.field_order_price, "field 'fieldOrderPrice'");
    target.fieldOrderPrice = finder.castView(view, R.id.field_order_price, "field 'fieldOrderPrice'");
    view = finder.findRequiredView(source, R.id.radio_order_price_2, "field 'radioOrderPrice2'");
    target.radioOrderPrice2 = finder.castView(view, R.id.radio_order_price_2, "field 'radioOrderPrice2'");
    view = finder.findRequiredView(source, R.id.field_calculator_5, "field 'fieldCalculator5'");
    target.fieldCalculator5 = finder.castView(view, R.id.field_calculator_5, "field 'fieldCalculator5'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.txt_auto_sell, "field 'txtAutoSell'");
    target.txtAutoSell = finder.castView(view, R.id.txt_auto_sell, "field 'txtAutoSell'");
    // The resource ID and the field both use the spelling grup. This line and the @Bind annotation
    // on the field both refer to R.id.radio_grup_condition, so renaming it means updating both.
    view = finder.findRequiredView(source, R.id.radio_grup_condition, "field 'radioGrupCondition'");
    target.radioGrupCondition = finder.castView(view, R.id.radio_grup_condition, "field 'radioGrupCondition'");
    view = finder.findRequiredView(source, R.id.radio_group_qty, "field 'radioGroupQty'");
    target.radioGroupQty = finder.castView(view, R.id.radio_group_qty, "field 'radioGroupQty'");
    view = finder.findRequiredView(source, R.id.radio_group_price, "field 'radioGroupPrice'");
    target.radioGroupPrice = finder.castView(view, R.id.radio_group_price, "field 'radioGroupPrice'");
    // The four spinners are looked up last. In the activity, each one is opened through the
    // TextView bound earlier with the matching name, so both IDs must exist in the layout.
    view = finder.findRequiredView(source, R.id.spinner_sell_type, "field 'spinnerSellType'");
    target.spinnerSellType = finder.castView(view, R.id.spinner_sell_type, "field 'spinnerSellType'");
    view = finder.findRequiredView(source, R.id.spinner_condition_type, "field 'spinnerConditionType'");
    target.spinnerConditionType = finder.castView(view, R.id.spinner_condition_type, "field 'spinnerConditionType'");
    view = finder.findRequiredView(source, R.id.spinner_condition_status, "field 'spinnerConditionStatus'");
    target.spinnerConditionStatus = finder.castView(view, R.id.spinner_condition_status, "field 'spinnerConditionStatus'");
    view = finder.findRequiredView(source, R.id.spinner_order_price, "field 'spinnerOrderPrice'");
    target.spinnerOrderPrice = finder.castView(view, R.id.spinner_order_price, "field 'spinnerOrderPrice'");
  }

  /**
   * Sets each of the 36 fields assigned in bind back to null, in the same order. Only the target's
   * references are cleared, so any activity code that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.txtCode = null;
    target.txtBuy = null;
    target.lineBuy = null;
    target.tabBuy = null;
    target.txtSell = null;
    target.lineSell = null;
    target.tabSell = null;
    target.txtCalendar = null;
    target.fieldSellType = null;
    target.txtSetCondition = null;
    target.radioConditionTop = null;
    target.radioConditionBottom = null;
    target.fieldConditionType = null;
    target.fieldConditionStatus = null;
    target.fieldCalculator1 = null;
    target.fieldCalculator2 = null;
    target.txtSetOrder = null;
    target.radioOrderQty1 = null;
    target.fieldCalculator3 = null;
    target.radioOrderQty2 = null;
    target.fieldCalculator4 = null;
    target.radioOrderPrice1 = null;
    target.fieldOrderPrice = null;
    target.radioOrderPrice2 = null;
    target.fieldCalculator5 = null;
    target.btnDone = null;
    target.txtAutoSell = null;
    target.radioGrupCondition = null;
    target.radioGroupQty = null;
    target.radioGroupPrice = null;
    target.spinnerSellType = null;
    target.spinnerConditionType = null;
    target.spinnerConditionStatus = null;
    target.spinnerOrderPrice = null;
  }
}
