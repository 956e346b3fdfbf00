/*
 * Connects the portfolio list holder's eight TextView fields to views inside an inflated row. bind
 * finds each id with the ButterKnife Finder, failing when an id is absent, and casts it to the
 * field's type; unbind nulls all eight fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockPortfolioListAdapter$ViewHolder$$ViewBinder<T extends StockPortfolioListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when txt_code is missing, which lets a
    // failure be traced to its holder field.
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_signal, "field 'txtSignal'");
    target.txtSignal = finder.castView(view, R.id.txt_signal, "field 'txtSignal'");
    view = finder.findRequiredView(source, R.id.txt_avg, "field 'txtAvg'");
    target.txtAvg = finder.castView(view, R.id.txt_avg, "field 'txtAvg'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_pts, "field 'txtPts'");
    target.txtPts = finder.castView(view, R.id.txt_pts, "field 'txtPts'");
    view = finder.findRequiredView(source, R.id.txt_lot, "field 'txtLot'");
    target.txtLot = finder.castView(view, R.id.txt_lot, "field 'txtLot'");
    view = finder.findRequiredView(source, R.id.txt_percent, "field 'txtPercent'");
    target.txtPercent = finder.castView(view, R.id.txt_percent, "field 'txtPercent'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtSignal = null;
    target.txtAvg = null;
    target.txtValue = null;
    target.txtLast = null;
    target.txtPts = null;
    target.txtLot = null;
    target.txtPercent = null;
  }
}
