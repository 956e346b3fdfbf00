/*
 * Wires the seven views of a FragmentForeign layout to its fields. bind looks up each view id in
 * the given source with findRequiredView, casts the view to the field's declared type and assigns
 * it. The quoted field names are passed with each lookup so that a missing view or a wrong type is
 * reported against the field involved. unbind sets the same seven fields back to null.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentForeign$$ViewBinder<T extends FragmentForeign> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_volume, "field 'tabVolume'");
    target.tabVolume = finder.castView(view, R.id.tab_volume, "field 'tabVolume'");
    view = finder.findRequiredView(source, R.id.tab_value, "field 'tabValue'");
    target.tabValue = finder.castView(view, R.id.tab_value, "field 'tabValue'");
    view = finder.findRequiredView(source, R.id.rv_date, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rv_date, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
  }

  /**
   * FragmentForeign.onDestroyView calls ButterKnife.unbind(this), which ends here. Clearing the
   * references stops the fragment instance from holding destroyed views until the next
   * onCreateView binds new ones.
   */
  @Override public void unbind(T target) {
    target.tabVolume = null;
    target.tabValue = null;
    target.rvDate = null;
    target.rvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.hsvContent = null;
  }
}
