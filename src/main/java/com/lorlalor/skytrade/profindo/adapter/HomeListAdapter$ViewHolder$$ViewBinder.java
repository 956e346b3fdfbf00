/*
 * Binds the title, two value and percent text views of a home list row holder by resource id, and
 * nulls them again on unbind. Each lookup is required, so a layout without one of these ids fails
 * at bind time instead of leaving a null field.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_value_1, "field 'txtValue1'");
    target.txtValue1 = finder.castView(view, R.id.txt_value_1, "field 'txtValue1'");
    view = finder.findRequiredView(source, R.id.txt_value_percent, "field 'txtValuePercent'");
    target.txtValuePercent = finder.castView(view, R.id.txt_value_percent, "field 'txtValuePercent'");
  }

  /**
   * Clears all four fields so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtValue = null;
    target.txtValue1 = null;
    target.txtValuePercent = null;
  }
}
