/*
 * Connects each of the six text fields of a history-content row holder to its view in the row, and
 * clears them again on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FHistoryContentRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends FHistoryContentRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_amt, "field 'txtAmt'");
    target.txtAmt = finder.castView(view, R.id.txt_amt, "field 'txtAmt'");
    view = finder.findRequiredView(source, R.id.txt_penalty, "field 'txtPenalty'");
    target.txtPenalty = finder.castView(view, R.id.txt_penalty, "field 'txtPenalty'");
    view = finder.findRequiredView(source, R.id.txt_bal, "field 'txtBal'");
    target.txtBal = finder.castView(view, R.id.txt_bal, "field 'txtBal'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
  }

  @Override
  public void unbind(T target) {
    target.txtAmt = null;
    target.txtPenalty = null;
    target.txtBal = null;
    target.txtCode = null;
    target.txtPrice = null;
    target.txtQty = null;
  }
}
