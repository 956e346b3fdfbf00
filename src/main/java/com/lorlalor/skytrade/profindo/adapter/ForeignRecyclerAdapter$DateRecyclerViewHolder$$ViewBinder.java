/*
 * Connects the foreign buy, foreign sell, net buy and total text fields of a row holder to their
 * views, and clears them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ForeignRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends ForeignRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_foreign_buy, "field 'txtForeignBuy'");
    target.txtForeignBuy = finder.castView(view, R.id.txt_foreign_buy, "field 'txtForeignBuy'");
    view = finder.findRequiredView(source, R.id.txt_foreign_sell, "field 'txtForeignSell'");
    target.txtForeignSell = finder.castView(view, R.id.txt_foreign_sell, "field 'txtForeignSell'");
    view = finder.findRequiredView(source, R.id.txt_net_buy, "field 'txtNetBuy'");
    target.txtNetBuy = finder.castView(view, R.id.txt_net_buy, "field 'txtNetBuy'");
    // The txtTotal field is bound to the txt_total_foreign id, whose name differs from the
    // field's. The quoted text names the field, not the id, in the finder's error.
    view = finder.findRequiredView(source, R.id.txt_total_foreign, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txt_total_foreign, "field 'txtTotal'");
  }

  @Override
  public void unbind(T target) {
    target.txtForeignBuy = null;
    target.txtForeignSell = null;
    target.txtNetBuy = null;
    target.txtTotal = null;
  }
}
