/*
 * Wires the views of the stock ranking screen into FragmentStockRanking's fields and clears them
 * again. bind looks up each view by its resource id in the given source and casts it to the
 * field's type. findRequiredView is the required-lookup variant, so an absent id raises an error
 * naming the quoted field instead of leaving the field null. unbind sets the same fields back to
 * null, so bind must run before the fragment touches them and unbind once it stops.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentStockRanking$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockRanking> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines looks up one view and then casts it. The quoted string only names the
    // field in the error ButterKnife raises when the view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.field_type, "field 'fieldType'");
    target.fieldType = finder.castView(view, R.id.field_type, "field 'fieldType'");
    view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
    target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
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
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.spinner_left, "field 'spinnerLeft'");
    target.spinnerLeft = finder.castView(view, R.id.spinner_left, "field 'spinnerLeft'");
    view = finder.findRequiredView(source, R.id.spinner_right, "field 'spinnerRight'");
    target.spinnerRight = finder.castView(view, R.id.spinner_right, "field 'spinnerRight'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView. It nulls the same eleven fields
   * that bind sets, which drops the fragment's references to the destroyed view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.fieldType = null;
    target.fieldType1 = null;
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.spinnerLeft = null;
    target.spinnerRight = null;
  }
}
