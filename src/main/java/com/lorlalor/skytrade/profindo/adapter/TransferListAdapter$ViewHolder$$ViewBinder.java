/*
 * Wires the four TextView fields of a transfer list row holder to views found in the row by layout
 * id, and nulls them on unbind. TransferListAdapter's holder reaches bind through ButterKnife.bind
 * when a new row is inflated, then keeps the references as the row view's tag.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TransferListAdapter$ViewHolder$$ViewBinder<T extends TransferListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; a missing id or a view of the wrong type throws with the quoted field
   * name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_cw, "field 'txtCw'");
    target.txtCw = finder.castView(view, R.id.txt_cw, "field 'txtCw'");
    view = finder.findRequiredView(source, R.id.txt_req_date, "field 'txtReqDate'");
    target.txtReqDate = finder.castView(view, R.id.txt_req_date, "field 'txtReqDate'");
    view = finder.findRequiredView(source, R.id.txt_t_date, "field 'txtTDate'");
    target.txtTDate = finder.castView(view, R.id.txt_t_date, "field 'txtTDate'");
    view = finder.findRequiredView(source, R.id.txt_amount_fee, "field 'txtAmountFee'");
    target.txtAmountFee = finder.castView(view, R.id.txt_amount_fee, "field 'txtAmountFee'");
  }

  @Override public void unbind(T target) {
    target.txtCw = null;
    target.txtReqDate = null;
    target.txtTDate = null;
    target.txtAmountFee = null;
  }
}
