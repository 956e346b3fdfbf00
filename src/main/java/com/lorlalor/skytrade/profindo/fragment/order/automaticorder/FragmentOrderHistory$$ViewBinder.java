/*
 * Connects ten views from the fragment's layout to the matching package-visible fields of a
 * FragmentOrderHistory, and later clears them. bind looks up each id with findRequiredView, then
 * casts the view to the field's declared type with castView. The quoted field description is
 * passed along for ButterKnife's error messages. unbind sets every one of those fields back to
 * null. The fragment calls ButterKnife.bind after inflating its layout and ButterKnife.unbind in
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.order.automaticorder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOrderHistory$$ViewBinder<T extends FragmentOrderHistory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view, then cast it. An id missing from the layout makes
    // findRequiredView throw here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tab_all, "field 'tabAll'");
    target.tabAll = finder.castView(view, R.id.tab_all, "field 'tabAll'");
    view = finder.findRequiredView(source, R.id.tab_buy, "field 'tabBuy'");
    target.tabBuy = finder.castView(view, R.id.tab_buy, "field 'tabBuy'");
    view = finder.findRequiredView(source, R.id.tab_sell, "field 'tabSell'");
    target.tabSell = finder.castView(view, R.id.tab_sell, "field 'tabSell'");
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.rv_code, "field 'rvCode'");
    target.rvCode = finder.castView(view, R.id.rv_code, "field 'rvCode'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
  }

  /**
   * Clearing these references lets the destroyed view tree be released while the fragment object
   * itself stays alive.
   */
  @Override public void unbind(T target) {
    target.tabAll = null;
    target.tabBuy = null;
    target.tabSell = null;
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
