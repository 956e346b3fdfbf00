/*
 * Binds the row holder of StockCodeListAdapter to its layout. bind looks up the txt_code view in
 * the row and stores it in txtCode, and unbind sets that field back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class StockCodeListAdapter$ViewHolder$$ViewBinder<T extends StockCodeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name passed with the id is what a failure names if the row has no txt_code view.
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
  }
}
