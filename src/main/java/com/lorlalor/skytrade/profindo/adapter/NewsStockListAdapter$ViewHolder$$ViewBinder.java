/*
 * Connects a NewsStockListAdapter row holder to its layout. bind stores the date, time and stock
 * views in the holder, and unbind clears all three.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class NewsStockListAdapter$ViewHolder$$ViewBinder<T extends NewsStockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the layout lacks that view or the view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'");
    target.txtStock = finder.castView(view, R.id.txt_stock, "field 'txtStock'");
  }

  @Override public void unbind(T target) {
    target.txtDate = null;
    target.txtTime = null;
    target.txtStock = null;
  }
}
