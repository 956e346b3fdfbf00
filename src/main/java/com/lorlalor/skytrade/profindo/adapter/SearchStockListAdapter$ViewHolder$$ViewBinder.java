/*
 * Binds the code TextView of a stock-search row into the holder's txtCode field as a required
 * view, and sets it back to null on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class SearchStockListAdapter$ViewHolder$$ViewBinder<T extends SearchStockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
  }
}
