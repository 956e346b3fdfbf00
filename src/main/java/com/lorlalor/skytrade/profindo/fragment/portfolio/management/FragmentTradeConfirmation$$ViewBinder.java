/*
 * Connects FragmentTradeConfirmation's twelve view fields to the views in an inflated layout and
 * clears them again. bind fills each field from its layout id, and unbind sets the same fields
 * back to null, so the two methods must list the same fields. Adding a view field means adding one
 * lookup to bind and one reset to unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.management;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentTradeConfirmation$$ViewBinder<T extends FragmentTradeConfirmation> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the view up by id in source, and castView
   * converts it to the field's declared type. The quoted field text is the description the Finder
   * uses in its error message when a lookup or cast fails. A layout missing any of these ids stops
   * the bind at that view, and the remaining fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
    target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
    view = finder.findRequiredView(source, R.id.field_type_2, "field 'fieldType2'");
    target.fieldType2 = finder.castView(view, R.id.field_type_2, "field 'fieldType2'");
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.rv_date_code, "field 'rvDateCode'");
    target.rvDateCode = finder.castView(view, R.id.rv_date_code, "field 'rvDateCode'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.spinner_left, "field 'spinnerLeft'");
    target.spinnerLeft = finder.castView(view, R.id.spinner_left, "field 'spinnerLeft'");
    view = finder.findRequiredView(source, R.id.spinner_right, "field 'spinnerRight'");
    target.spinnerRight = finder.castView(view, R.id.spinner_right, "field 'spinnerRight'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
  }

  /**
   * Nulls every field that bind set so the fragment holds no view references once its view is
   * gone; it is reached through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.fieldType1 = null;
    target.fieldType2 = null;
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.rvDateCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.spinnerLeft = null;
    target.spinnerRight = null;
    target.btnSend = null;
  }
}
