/*
 * Resolves the seven text views of a trade history row from their ids: command, quantity, price,
 * amount, market, trade and order. It stores them in the holder, and unbind sets all seven back to
 * null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TradeHistoryRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends TradeHistoryRecyclerAdapter.MyRecyclerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up one after another in the order written here. The first id missing from the
   * inflated layout, or a view that is not a TextView, raises an error whose message names that
   * field. Fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
    target.txtCmd = (TextView) finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = (TextView) finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = (TextView) finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txt_mkt, "field 'txtMkt'");
    target.txtMkt = (TextView) finder.castView(view, R.id.txt_mkt, "field 'txtMkt'");
    view = finder.findRequiredView(source, R.id.txt_trade, "field 'txtTrade'");
    target.txtTrade = (TextView) finder.castView(view, R.id.txt_trade, "field 'txtTrade'");
    view = finder.findRequiredView(source, R.id.txt_order, "field 'txtOrder'");
    target.txtOrder = (TextView) finder.castView(view, R.id.txt_order, "field 'txtOrder'");
  }

  /**
   * Unbind clears exactly the fields that bind sets, so a field added to one method needs a
   * matching line in the other.
   */
  @Override public void unbind(T target) {
    target.txtCmd = null;
    target.txtQty = null;
    target.txtPrice = null;
    target.txtAmount = null;
    target.txtMkt = null;
    target.txtTrade = null;
    target.txtOrder = null;
  }
}
