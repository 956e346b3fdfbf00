/*
 * Binds the txt_date view of a TimeRecyclerAdapter row to the holder's txtDate field, failing with
 * a message that names the field if the id is missing. unbind nulls the field so the holder drops
 * the view.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TimeRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends TimeRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
  }

  @Override
  public void unbind(T target) {
    target.txtDate = null;
  }
}
