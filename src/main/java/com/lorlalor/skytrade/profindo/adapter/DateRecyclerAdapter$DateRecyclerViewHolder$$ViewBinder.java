/*
 * Binds the single date text field of a DateRecyclerAdapter row holder to the view with id
 * txt_date. It fails with the quoted field description if the row lacks that id, and nulls the
 * field again on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DateRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends DateRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
  }

  @Override public void unbind(T target) {
    target.txtDate = null;
  }
}
