/*
 * Looks up each view the corporate action news layout needs in the given source and stores it,
 * cast to the field's type, in the matching field of the target fragment. unbind later clears
 * those same fields.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentCorporateActionNews$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentCorporateActionNews> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched and then cast in two steps, with the quoted field name used only in the
   * error message. In Butter Knife, findRequiredView fails when the id is absent from the source,
   * and castView fails when the view is not the field's declared type. The fragment must therefore
   * use a layout that has all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_year, "field 'fieldYear'");
    target.fieldYear = finder.castView(view, R.id.field_year, "field 'fieldYear'");
    view = finder.findRequiredView(source, R.id.field_month, "field 'fieldMonth'");
    target.fieldMonth = finder.castView(view, R.id.field_month, "field 'fieldMonth'");
    view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
    target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
    view = finder.findRequiredView(source, R.id.field_type_2, "field 'fieldType2'");
    target.fieldType2 = finder.castView(view, R.id.field_type_2, "field 'fieldType2'");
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
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.spinner_year, "field 'spinnerYear'");
    target.spinnerYear = finder.castView(view, R.id.spinner_year, "field 'spinnerYear'");
    view = finder.findRequiredView(source, R.id.spinner_month, "field 'spinnerMonth'");
    target.spinnerMonth = finder.castView(view, R.id.spinner_month, "field 'spinnerMonth'");
    view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner_1, "field 'spinner1'");
    view = finder.findRequiredView(source, R.id.spinner_2, "field 'spinner2'");
    target.spinner2 = finder.castView(view, R.id.spinner_2, "field 'spinner2'");
  }

  /**
   * Nulls the same fifteen fields that bind set, so the fragment keeps no references to views of a
   * destroyed layout. Any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.fieldYear = null;
    target.fieldMonth = null;
    target.fieldType1 = null;
    target.fieldType2 = null;
    target.rvDate = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.spinnerYear = null;
    target.spinnerMonth = null;
    target.spinner1 = null;
    target.spinner2 = null;
  }
}
