/*
 * Connects the four value TextViews of a Value2RecyclerAdapter row holder to the row layout by id
 * and nulls them on unbind. The holder's constructor triggers bind through ButterKnife.bind, so
 * the fields exist before onBindViewHolder writes to them.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class Value2RecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends Value2RecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: if recycler_item_2 lacks one of these ids, or it is not a TextView,
   * holder creation fails with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value_0, "field 'txtValue0'");
    target.txtValue0 = finder.castView(view, R.id.txt_value_0, "field 'txtValue0'");
    view = finder.findRequiredView(source, R.id.txt_value_25, "field 'txtValue25'");
    target.txtValue25 = finder.castView(view, R.id.txt_value_25, "field 'txtValue25'");
    view = finder.findRequiredView(source, R.id.txt_value_50, "field 'txtValue50'");
    target.txtValue50 = finder.castView(view, R.id.txt_value_50, "field 'txtValue50'");
    view = finder.findRequiredView(source, R.id.txt_value_75, "field 'txtValue75'");
    target.txtValue75 = finder.castView(view, R.id.txt_value_75, "field 'txtValue75'");
  }

  /**
   * After this the holder holds no view references until bound again.
   */
  @Override public void unbind(T target) {
    target.txtValue0 = null;
    target.txtValue25 = null;
    target.txtValue50 = null;
    target.txtValue75 = null;
  }
}
