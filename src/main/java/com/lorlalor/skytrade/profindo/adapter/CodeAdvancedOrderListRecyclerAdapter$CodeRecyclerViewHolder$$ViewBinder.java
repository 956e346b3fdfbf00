/*
 * Looks up the code, side, time and status text views of an advanced order list row and stores
 * them in a CodeAdvancedOrderListRecyclerAdapter.CodeRecyclerViewHolder; unbind sets all four back
 * to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CodeAdvancedOrderListRecyclerAdapter$CodeRecyclerViewHolder$$ViewBinder<T extends CodeAdvancedOrderListRecyclerAdapter.CodeRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so bind throws if any of the four ids is absent from the inflated
    // layout, naming the field in the message.
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_side, "field 'txtSide'");
    target.txtSide = finder.castView(view, R.id.txt_side, "field 'txtSide'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtSide = null;
    target.txtTime = null;
    target.txtStatus = null;
  }
}
