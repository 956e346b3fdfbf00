/*
 * Looks up eleven views of an ActTechnicalIndicator layout by id and stores each in the activity's
 * field. These are three recycler views, two horizontal scroll views with their left and right
 * arrow images, a close control and a title. unbind sets the same eleven fields back to null, so
 * the activity keeps no view references afterwards.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActTechnicalIndicator$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActTechnicalIndicator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is missing, and castView
    // fails the same way when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.rv_name, "field 'rvName'");
    target.rvName = finder.castView(view, R.id.rv_name, "field 'rvName'");
    view = finder.findRequiredView(source, R.id.rv_1, "field 'rv1'");
    target.rv1 = finder.castView(view, R.id.rv_1, "field 'rv1'");
    view = finder.findRequiredView(source, R.id.rv_2, "field 'rv2'");
    target.rv2 = finder.castView(view, R.id.rv_2, "field 'rv2'");
    // hsv1 and hsv2 are cast to MyHorizontalScrollView, so the layout must use that class under
    // both ids for binding to succeed.
    view = finder.findRequiredView(source, R.id.hsv_1, "field 'hsv1'");
    target.hsv1 = finder.castView(view, R.id.hsv_1, "field 'hsv1'");
    view = finder.findRequiredView(source, R.id.img_scroll_left_1, "field 'imgScrollLeft1'");
    target.imgScrollLeft1 = finder.castView(view, R.id.img_scroll_left_1, "field 'imgScrollLeft1'");
    view = finder.findRequiredView(source, R.id.img_scroll_right_1, "field 'imgScrollRight1'");
    target.imgScrollRight1 = finder.castView(view, R.id.img_scroll_right_1, "field 'imgScrollRight1'");
    view = finder.findRequiredView(source, R.id.hsv_2, "field 'hsv2'");
    target.hsv2 = finder.castView(view, R.id.hsv_2, "field 'hsv2'");
    view = finder.findRequiredView(source, R.id.img_scroll_left_2, "field 'imgScrollLeft2'");
    target.imgScrollLeft2 = finder.castView(view, R.id.img_scroll_left_2, "field 'imgScrollLeft2'");
    view = finder.findRequiredView(source, R.id.img_scroll_right_2, "field 'imgScrollRight2'");
    target.imgScrollRight2 = finder.castView(view, R.id.img_scroll_right_2, "field 'imgScrollRight2'");
    // The btnClose field is filled from the view with id btn_refresh, so the activity's onClick
    // has to match R.id.btn_refresh to react to taps on it.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.rvName = null;
    target.rv1 = null;
    target.rv2 = null;
    target.hsv1 = null;
    target.imgScrollLeft1 = null;
    target.imgScrollRight1 = null;
    target.hsv2 = null;
    target.imgScrollLeft2 = null;
    target.imgScrollRight2 = null;
    target.btnClose = null;
    target.txtTitle = null;
  }
}
