/*
 * Binds the txtValue and txtChangePercent fields of a CalculatorListAdapter row holder to views of
 * the row, and nulls both on unbind. ButterKnife reaches bind from the holder's constructor.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class CalculatorListAdapter$ViewHolder$$ViewBinder<T extends CalculatorListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // txt_value and txt_change_percent must be present and be TextViews, or binding fails with the
    // quoted field name.
    view = (View) finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = (View) finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = (TextView) finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
  }

  @Override
  public void unbind(T target) {
    target.txtValue = null;
    target.txtChangePercent = null;
  }
}
