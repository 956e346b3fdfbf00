/*
 * Connects the five value TextViews of a Value1RecyclerAdapter row holder to the row layout by id
 * and clears them on unbind. The holder calls in through ButterKnife.bind from its constructor, so
 * these fields are set once per created holder and reused for every position that holder is bound
 * to.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class Value1RecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends Value1RecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: an id missing from recycler_item_1, or a view that is not a TextView,
   * stops holder creation with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value_0, "field 'txtValue0'");
    target.txtValue0 = finder.castView(view, R.id.txt_value_0, "field 'txtValue0'");
    view = finder.findRequiredView(source, R.id.txt_value_20, "field 'txtValue20'");
    target.txtValue20 = finder.castView(view, R.id.txt_value_20, "field 'txtValue20'");
    view = finder.findRequiredView(source, R.id.txt_value_40, "field 'txtValue40'");
    target.txtValue40 = finder.castView(view, R.id.txt_value_40, "field 'txtValue40'");
    view = finder.findRequiredView(source, R.id.txt_value_60, "field 'txtValue60'");
    target.txtValue60 = finder.castView(view, R.id.txt_value_60, "field 'txtValue60'");
    view = finder.findRequiredView(source, R.id.txt_value_80, "field 'txtValue80'");
    target.txtValue80 = finder.castView(view, R.id.txt_value_80, "field 'txtValue80'");
  }

  /**
   * Nulling the fields releases the row's views; a holder must be bound again before
   * onBindViewHolder may use it.
   */
  @Override public void unbind(T target) {
    target.txtValue0 = null;
    target.txtValue20 = null;
    target.txtValue40 = null;
    target.txtValue60 = null;
    target.txtValue80 = null;
  }
}
