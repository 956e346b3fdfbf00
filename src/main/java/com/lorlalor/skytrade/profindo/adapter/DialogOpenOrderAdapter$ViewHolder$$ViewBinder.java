/*
 * Binds the four TextView fields of DialogOpenOrderAdapter.ViewHolder to views inside an inflated
 * row, and clears them again on unbind. ButterKnife.bind, called from the holder's constructor,
 * finds this class by its name and runs bind with the row as the source.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogOpenOrderAdapter$ViewHolder$$ViewBinder<T extends DialogOpenOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the row has no view with that id, and the error names the
    // quoted field. castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_avg, "field 'txtAvg'");
    target.txtAvg = finder.castView(view, R.id.txt_avg, "field 'txtAvg'");
    view = finder.findRequiredView(source, R.id.txt_avl_lot, "field 'txtAvlLot'");
    target.txtAvlLot = finder.castView(view, R.id.txt_avl_lot, "field 'txtAvlLot'");
  }

  /**
   * After unbind the holder no longer holds the row's views, and any use of these fields throws
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtLast = null;
    target.txtAvg = null;
    target.txtAvlLot = null;
  }
}
