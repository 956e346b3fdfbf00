/*
 * Connects the date and net amount text views of a cash row to a
 * CashRecyclerAdapter.DateRecyclerViewHolder, then nulls them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CashRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends CashRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing txt_tanggal or txt_net_amount makes bind
    // throw instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.txt_tanggal, "field 'txtTanggal'");
    target.txtTanggal = finder.castView(view, R.id.txt_tanggal, "field 'txtTanggal'");
    view = finder.findRequiredView(source, R.id.txt_net_amount, "field 'txtNetAmount'");
    target.txtNetAmount = finder.castView(view, R.id.txt_net_amount, "field 'txtNetAmount'");
  }

  @Override public void unbind(T target) {
    target.txtTanggal = null;
    target.txtNetAmount = null;
  }
}
