/*
 * Binds the name, value and action text views of a TechnicalIndicatorListAdapter row to the
 * holder's fields by id, failing with a message that names the field when an id is missing from
 * the row layout. unbind sets all three fields back to null so the holder stops referencing the
 * views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TechnicalIndicatorListAdapter$ViewHolder$$ViewBinder<T extends TechnicalIndicatorListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_action, "field 'txtAction'");
    target.txtAction = finder.castView(view, R.id.txt_action, "field 'txtAction'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.txtValue = null;
    target.txtAction = null;
  }
}
