/*
 * Binds the seven view fields of FragmentHistoryTransfer to views in an inflated layout, and
 * clears them again. bind looks up each view id, casts it to the field's declared type and stores
 * it on the target. unbind sets the same fields to null so the fragment keeps no references to a
 * destroyed view. The fragment calls bind from onCreateView and unbind from onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentHistoryTransfer$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentHistoryTransfer>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is the one reported
    // in that error, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.rv_trans_date, "field 'rvTransDate'");
    target.rvTransDate = finder.castView(view, R.id.rv_trans_date, "field 'rvTransDate'");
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
   * Every field set in bind is nulled here; a new field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.rvTransDate = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
