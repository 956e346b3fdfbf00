/*
 * Binds the row holder of StockDropDownListAdapter to its layout. bind finds the txt_code and
 * txt_name views in the row and stores them in txtCode and txtName, and unbind resets both fields
 * to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class StockDropDownListAdapter$ViewHolder$$ViewBinder<T extends StockDropDownListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and each one names its field if the view is missing.
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
  }

  /**
   * After this the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtName = null;
  }
}
