/*
 * Connects the order-history row holder's eight TextView fields to views inside an inflated row.
 * bind looks up each id under source through the ButterKnife Finder and stores the cast view on
 * the target, and unbind sets the same eight fields back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockOrderHistoryRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends StockOrderHistoryRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent under source, and the quoted field name goes
    // into that error message. castView then hands back the view as the field's declared type, so
    // a layout view of another type fails on the assignment.
    view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
    target.txtCmd = finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
    view = finder.findRequiredView(source, R.id.txt_result, "field 'txtResult'");
    target.txtResult = finder.castView(view, R.id.txt_result, "field 'txtResult'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_done_price, "field 'txtDonePrice'");
    target.txtDonePrice = finder.castView(view, R.id.txt_done_price, "field 'txtDonePrice'");
    view = finder.findRequiredView(source, R.id.txt_done_qty, "field 'txtDoneQty'");
    target.txtDoneQty = finder.castView(view, R.id.txt_done_qty, "field 'txtDoneQty'");
    view = finder.findRequiredView(source, R.id.txt_set_date, "field 'txtSetDate'");
    target.txtSetDate = finder.castView(view, R.id.txt_set_date, "field 'txtSetDate'");
    view = finder.findRequiredView(source, R.id.txt_valid_date, "field 'txtValidDate'");
    target.txtValidDate = finder.castView(view, R.id.txt_valid_date, "field 'txtValidDate'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views; a later bind call fills
   * them again.
   */
  @Override public void unbind(T target) {
    target.txtCmd = null;
    target.txtResult = null;
    target.txtPrice = null;
    target.txtQty = null;
    target.txtDonePrice = null;
    target.txtDoneQty = null;
    target.txtSetDate = null;
    target.txtValidDate = null;
  }
}
