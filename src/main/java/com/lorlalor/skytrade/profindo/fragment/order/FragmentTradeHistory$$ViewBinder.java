/*
 * Connects the fragment's fifteen view fields to the views of an inflated layout, and later clears
 * them. ButterKnife.bind in onCreateView drives bind with the root view as source, and
 * ButterKnife.unbind in onDestroyView drives unbind, so the fields hold views only between those
 * two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentTradeHistory$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.order.FragmentTradeHistory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.field_search, "field 'fieldSearch'");
    target.fieldSearch = finder.castView(view, R.id.field_search, "field 'fieldSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.field_1, "field 'field1'");
    target.field1 = finder.castView(view, R.id.field_1, "field 'field1'");
    view = finder.findRequiredView(source, R.id.txt_calendar, "field 'txtCalendar'");
    target.txtCalendar = finder.castView(view, R.id.txt_calendar, "field 'txtCalendar'");
    view = finder.findRequiredView(source, R.id.rv_time_code, "field 'rvTimeCode'");
    target.rvTimeCode = finder.castView(view, R.id.rv_time_code, "field 'rvTimeCode'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner_1, "field 'spinner1'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_cash, "field 'txtCash'");
    target.txtCash = finder.castView(view, R.id.txt_cash, "field 'txtCash'");
  }

  @Override
  public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.fieldSearch = null;
    target.btnSearch = null;
    target.btnAccount = null;
    target.field1 = null;
    target.txtCalendar = null;
    target.rvTimeCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.spinner1 = null;
    target.txtAccount = null;
    target.txtCash = null;
  }
}
