/*
 * Fills the six fields of BookResultRecyclerAdapter.HomeRecyclerViewHolder (command, result,
 * price, quantity, booking time and withdraw) from a recycler row's views; bind sets them and
 * unbind clears them.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class BookResultRecyclerAdapter$HomeRecyclerViewHolder$$ViewBinder<T extends BookResultRecyclerAdapter.HomeRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in source and its view must be castable to the field's TextView type;
    // otherwise bind throws with the quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
    target.txtCmd = finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
    view = finder.findRequiredView(source, R.id.txt_result, "field 'txtResult'");
    target.txtResult = finder.castView(view, R.id.txt_result, "field 'txtResult'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_booking_time, "field 'txtBookingTime'");
    target.txtBookingTime = finder.castView(view, R.id.txt_booking_time, "field 'txtBookingTime'");
    view = finder.findRequiredView(source, R.id.txt_withdraw, "field 'txtWithdraw'");
    target.txtWithdraw = finder.castView(view, R.id.txt_withdraw, "field 'txtWithdraw'");
  }

  @Override public void unbind(T target) {
    // After the fields are nulled, reading them before the next bind fails with
    // NullPointerException.
    target.txtCmd = null;
    target.txtResult = null;
    target.txtPrice = null;
    target.txtQty = null;
    target.txtBookingTime = null;
    target.txtWithdraw = null;
  }
}
