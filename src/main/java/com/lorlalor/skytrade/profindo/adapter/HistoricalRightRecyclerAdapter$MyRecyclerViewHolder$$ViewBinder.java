/*
 * Wires the five text views of a historical right-column row (command, quantity, price, amount,
 * market) into MyRecyclerViewHolder. ButterKnife.bind in the holder's constructor finds this class
 * by name and calls bind with the row view. Each id must exist under that view and be a TextView,
 * or bind throws with the quoted field name. unbind returns all five fields to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class HistoricalRightRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends HistoricalRightRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // txtCmd receives the Buy or Sell label from the adapter, so txt_cmd must be a TextView, not
    // just any view.
    view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
    target.txtCmd = finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txt_mkt, "field 'txtMkt'");
    target.txtMkt = finder.castView(view, R.id.txt_mkt, "field 'txtMkt'");
  }

  /**
   * Only the holder's references are dropped; the views keep their text.
   */
  @Override public void unbind(T target) {
    target.txtCmd = null;
    target.txtQty = null;
    target.txtPrice = null;
    target.txtAmount = null;
    target.txtMkt = null;
  }
}
