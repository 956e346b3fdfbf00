/*
 * Links the fragment's view fields to the views of its inflated layout and clears them again. bind
 * looks up each id under source through the finder, casts the view to the field's type and stores
 * it on the target. unbind nulls the same ten fields, so the fragment keeps no view references
 * once its view is gone. The fragment calls bind from onCreateView and unbind from onDestroyView,
 * so the fields are only usable between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

/**
 * The bound type may be any subclass of the fragment, since only fields declared on
 * FragmentFinancialHistory are touched; those fields are package-private so this class, in the
 * same package, can assign them.
 */
public class FragmentFinancialHistory$$ViewBinder<T extends FragmentFinancialHistory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one: a view missing from the layout stops binding, and the quoted
    // field name appears in that error.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount'");
    target.btnAccount = (LinearLayout) finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = (TextView) finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = (TextView) finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.rv_fhistory_left, "field 'rvFhistoryLeft'");
    target.rvFhistoryLeft = (RecyclerView) finder.castView(view, R.id.rv_fhistory_left, "field 'rvFhistoryLeft'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    // The layout must use MyHorizontalScrollView at this id, because the fragment relies on its
    // scroll-change listener.
    target.hsvContent = (MyHorizontalScrollView) finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = (ImageView) finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = (ImageView) finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnAccount = null;
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.rvFhistoryLeft = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
