/*
 * Fills the five fields of BookListRecyclerAdapter.HomeRecyclerViewHolder (command, price,
 * quantity, booking date and booking) from a recycler row's views, and clears them again on
 * unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class BookListRecyclerAdapter$HomeRecyclerViewHolder$$ViewBinder<T extends BookListRecyclerAdapter.HomeRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and must match its field's type, otherwise bind throws with the quoted
    // field name. The txt_cmd and txt_price ids are also looked up for BookResultRecyclerAdapter's
    // row.
    view = finder.findRequiredView(source, R.id.txt_cmd, "field 'txtCmd'");
    target.txtCmd = finder.castView(view, R.id.txt_cmd, "field 'txtCmd'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_qty, "field 'txtQty'");
    target.txtQty = finder.castView(view, R.id.txt_qty, "field 'txtQty'");
    view = finder.findRequiredView(source, R.id.txt_booking_date, "field 'txtBookingDate'");
    target.txtBookingDate = finder.castView(view, R.id.txt_booking_date, "field 'txtBookingDate'");
    view = finder.findRequiredView(source, R.id.txt_booking, "field 'txtBooking'");
    target.txtBooking = finder.castView(view, R.id.txt_booking, "field 'txtBooking'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the holder's references to the row's views.
    target.txtCmd = null;
    target.txtPrice = null;
    target.txtQty = null;
    target.txtBookingDate = null;
    target.txtBooking = null;
  }
}
