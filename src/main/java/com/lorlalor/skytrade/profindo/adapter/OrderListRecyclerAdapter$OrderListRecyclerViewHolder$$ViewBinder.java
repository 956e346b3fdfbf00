/*
 * Connects an OrderListRecyclerAdapter view holder to the eight text views of its row layout:
 * price, quantity, done price, done quantity, rest quantity, market, input user and index. bind
 * looks each one up and stores it in the matching holder field, and unbind sets all eight back to
 * null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class OrderListRecyclerAdapter$OrderListRecyclerViewHolder$$ViewBinder<T extends OrderListRecyclerAdapter.OrderListRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is
    // absent from the row. castView does the same when the view cannot be treated as the field's
    // TextView type.
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_done_price, "field 'txtDonePrice'");
    target.txtDonePrice = finder.castView(view, R.id.txt_done_price, "field 'txtDonePrice'");
    view = finder.findRequiredView(source, R.id.txt_done_qty, "field 'txtDoneQty'");
    target.txtDoneQty = finder.castView(view, R.id.txt_done_qty, "field 'txtDoneQty'");
    view = finder.findRequiredView(source, R.id.txt_rest_qty, "field 'txtRestQty'");
    target.txtRestQty = finder.castView(view, R.id.txt_rest_qty, "field 'txtRestQty'");
    view = finder.findRequiredView(source, R.id.txt_mkt, "field 'txtMkt'");
    target.txtMkt = finder.castView(view, R.id.txt_mkt, "field 'txtMkt'");
    view = finder.findRequiredView(source, R.id.txt_input_user, "field 'txtInputUser'");
    target.txtInputUser = finder.castView(view, R.id.txt_input_user, "field 'txtInputUser'");
    view = finder.findRequiredView(source, R.id.txt_idx, "field 'txtIdx'");
    target.txtIdx = finder.castView(view, R.id.txt_idx, "field 'txtIdx'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields keeps the holder from referencing the row's views after unbinding.
    target.txtPrice = null;
    target.txtQty = null;
    target.txtDonePrice = null;
    target.txtDoneQty = null;
    target.txtRestQty = null;
    target.txtMkt = null;
    target.txtInputUser = null;
    target.txtIdx = null;
  }
}
