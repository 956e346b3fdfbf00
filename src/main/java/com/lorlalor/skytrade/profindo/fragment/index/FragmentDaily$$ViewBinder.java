/*
 * Implements ButterKnife's ViewBinder for FragmentDaily. bind looks up each required view by
 * resource id in the source, casts it to the type of the matching field and assigns it to the
 * target. unbind clears the same eight fields. The quoted field name passed with each id is the
 * description the finder reports when that view is missing or has the wrong type.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentDaily$$ViewBinder<T extends FragmentDaily> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair must use the same id. A required lookup fails instead
   * of yielding null, so every id here must exist in the inflated fragment_daily layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_daily, "field 'tabDaily'");
    target.tabDaily = finder.castView(view, R.id.tab_daily, "field 'tabDaily'");
    view = finder.findRequiredView(source, R.id.tab_weekly, "field 'tabWeekly'");
    target.tabWeekly = finder.castView(view, R.id.tab_weekly, "field 'tabWeekly'");
    view = finder.findRequiredView(source, R.id.tab_monthly, "field 'tabMonthly'");
    target.tabMonthly = finder.castView(view, R.id.tab_monthly, "field 'tabMonthly'");
    view = finder.findRequiredView(source, R.id.rv_date, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rv_date, "field 'rvDate'");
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
   * Nulls exactly the fields bind assigned, so the fragment holds no views between onDestroyView,
   * where FragmentDaily calls ButterKnife.unbind, and the next bind.
   */
  @Override public void unbind(T target) {
    target.tabDaily = null;
    target.tabWeekly = null;
    target.tabMonthly = null;
    target.rvDate = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
