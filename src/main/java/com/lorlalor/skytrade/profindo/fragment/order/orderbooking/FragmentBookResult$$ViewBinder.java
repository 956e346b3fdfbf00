/*
 * Connects a FragmentBookResult to its inflated layout. bind looks up nine views by resource ID:
 * three tab labels, the calendar text, both RecyclerViews, the horizontal scroll view and two
 * arrow images. It writes each one into the fragment's package-private field, and unbind nulls the
 * same nine fields. The fragment calls bind in onCreateView and unbind in onDestroyView, so these
 * fields hold views only between those calls, while its click handling and tab styling read them.
 */
package com.lorlalor.skytrade.profindo.fragment.order.orderbooking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentBookResult$$ViewBinder<T extends FragmentBookResult> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at once if the layout lacks the ID, with the quoted text naming the field.
    // castView then casts to the field's declared type, so a layout view of a different type also
    // fails here.
    view = finder.findRequiredView(source, R.id.tab_all, "field 'tabAll'");
    target.tabAll = finder.castView(view, R.id.tab_all, "field 'tabAll'");
    view = finder.findRequiredView(source, R.id.tab_normal, "field 'tabNormal'");
    target.tabNormal = finder.castView(view, R.id.tab_normal, "field 'tabNormal'");
    view = finder.findRequiredView(source, R.id.tab_withdraw, "field 'tabWithdraw'");
    target.tabWithdraw = finder.castView(view, R.id.tab_withdraw, "field 'tabWithdraw'");
    view = finder.findRequiredView(source, R.id.txt_calendar, "field 'txtCalendar'");
    target.txtCalendar = finder.castView(view, R.id.txt_calendar, "field 'txtCalendar'");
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

  @Override
  public void unbind(T target) {
    // Nulling must cover every field set in bind, so that no reference to the old view tree
    // remains.
    target.tabAll = null;
    target.tabNormal = null;
    target.tabWithdraw = null;
    target.txtCalendar = null;
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
