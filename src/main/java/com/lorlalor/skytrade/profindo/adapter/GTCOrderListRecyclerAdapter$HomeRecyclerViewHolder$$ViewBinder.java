/*
 * Wires the nine text views of a GTC order row into a HomeRecyclerViewHolder, and later clears
 * them. ButterKnife.bind in the holder's constructor finds this class by name and calls bind with
 * the row view as source. Each id is looked up under that view with findRequiredView, then
 * castView assigns it to the same-named field as a TextView. A missing id, or a non-TextView at
 * that id, makes bind throw, with the quoted field name in the message. unbind nulls all nine
 * fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class GTCOrderListRecyclerAdapter$HomeRecyclerViewHolder$$ViewBinder<T extends GTCOrderListRecyclerAdapter.HomeRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id and field pair is independent, so the order only decides which failure is reported
    // first when several ids are missing.
    view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
    target.txtCmd = finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_rest_qty, "field 'txtRestQty'");
    target.txtRestQty = finder.castView(view, R.id.txt_rest_qty, "field 'txtRestQty'");
    view = finder.findRequiredView(source, R.id.txt_done_qty, "field 'txtDoneQty'");
    target.txtDoneQty = finder.castView(view, R.id.txt_done_qty, "field 'txtDoneQty'");
    view = finder.findRequiredView(source, R.id.txt_valid_date, "field 'txtValidDate'");
    target.txtValidDate = finder.castView(view, R.id.txt_valid_date, "field 'txtValidDate'");
    view = finder.findRequiredView(source, R.id.txt_order, "field 'txtOrder'");
    target.txtOrder = finder.castView(view, R.id.txt_order, "field 'txtOrder'");
    // txt_error_message is required like the rest, so it must be present in the row layout even
    // when a row has no error to show.
    view = finder.findRequiredView(source, R.id.txt_error_message, "field 'txtErrorMessage'");
    target.txtErrorMessage = finder.castView(view, R.id.txt_error_message, "field 'txtErrorMessage'");
  }

  /**
   * Only the holder's references are reset to null; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.txtCmd = null;
    target.txtStatus = null;
    target.txtPrice = null;
    target.txtQty = null;
    target.txtRestQty = null;
    target.txtDoneQty = null;
    target.txtValidDate = null;
    target.txtOrder = null;
    target.txtErrorMessage = null;
  }
}
