/*
 * Copies the views of a FragmentFHistory layout into the fragment's fields and clears them again.
 * ButterKnife calls bind with the inflated view as source and unbind when the fragment calls
 * ButterKnife.unbind; both must cover the same fields.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.view.View;

import com.lorlalor.skytrade.profindo.R;

public class FragmentFHistory$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentFHistory> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field name if the id is not
   * in the inflated layout. castView then casts to the field's declared type, so a layout element
   * of the wrong widget type fails here rather than later.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.rv_fhistory_left, "field 'rvFhistoryLeft'");
    target.rvFhistoryLeft = finder.castView(view, R.id.rv_fhistory_left, "field 'rvFhistoryLeft'");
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
   * Nulls every field that bind set, so the fragment holds no views after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.rvFhistoryLeft = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
