/*
 * Binds eleven widgets from the inflated layout into the FragmentHistorical fields, and clears
 * them again on unbind. ButterKnife.bind in the fragment's onCreateView runs bind with the
 * inflated view as source, and ButterKnife.unbind in onDestroyView runs unbind. The fields
 * therefore hold views only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

/**
 * T is bounded by FragmentHistorical, so the binder can write that class's package-private view
 * fields directly; that access works only because both classes share this package.
 */
public class FragmentHistorical$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentHistorical> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair finds the view with that id inside source and assigns it, cast to the field's
    // declared type. A missing id or a wrong type makes the finder throw, and the quoted text
    // names the field in that error, so one failing id stops binding before the later fields are
    // set.
    View view;
    view = finder.findRequiredView(source, R.id.field_type_1, "field 'fieldType1'");
    target.fieldType1 = finder.castView(view, R.id.field_type_1, "field 'fieldType1'");
    view = finder.findRequiredView(source, R.id.field_type_2, "field 'fieldType2'");
    target.fieldType2 = finder.castView(view, R.id.field_type_2, "field 'fieldType2'");
    view = finder.findRequiredView(source, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    target.txtCalendarStart = finder.castView(view, R.id.txt_calendar_start, "field 'txtCalendarStart'");
    view = finder.findRequiredView(source, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    target.txtCalendarEnd = finder.castView(view, R.id.txt_calendar_end, "field 'txtCalendarEnd'");
    view = finder.findRequiredView(source, R.id.rv_date_code, "field 'rvDateCode'");
    target.rvDateCode = finder.castView(view, R.id.rv_date_code, "field 'rvDateCode'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.spinner_left, "field 'spinnerLeft'");
    target.spinnerLeft = finder.castView(view, R.id.spinner_left, "field 'spinnerLeft'");
    view = finder.findRequiredView(source, R.id.spinner_right, "field 'spinnerRight'");
    target.spinnerRight = finder.castView(view, R.id.spinner_right, "field 'spinnerRight'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the fragment keeps no reference to the destroyed view
    // hierarchy; any listener that reads these fields after this runs gets null.
    target.fieldType1 = null;
    target.fieldType2 = null;
    target.txtCalendarStart = null;
    target.txtCalendarEnd = null;
    target.rvDateCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.spinnerLeft = null;
    target.spinnerRight = null;
  }
}
