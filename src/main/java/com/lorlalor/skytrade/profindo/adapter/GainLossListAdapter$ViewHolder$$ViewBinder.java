/*
 * Wires the eight text views of a gain/loss list row into a GainLossListAdapter.ViewHolder, and
 * later clears them. The ViewHolder constructor's ButterKnife.bind call finds this class by name
 * and calls bind with the row view as source. Each id is found under that view with
 * findRequiredView, then castView assigns it to the matching TextView field. A missing id, or a
 * view of another type, throws during bind, and the message names the quoted field. unbind sets
 * all eight fields to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class GainLossListAdapter$ViewHolder$$ViewBinder<T extends GainLossListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of these lookups follows no layout order; each pair stands alone, so lines can be
    // moved or removed without affecting the others.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_avg_sell, "field 'txtAvgSell'");
    target.txtAvgSell = finder.castView(view, R.id.txt_avg_sell, "field 'txtAvgSell'");
    view = finder.findRequiredView(source, R.id.txt_lot, "field 'txtLot'");
    target.txtLot = finder.castView(view, R.id.txt_lot, "field 'txtLot'");
    view = finder.findRequiredView(source, R.id.txt_gross, "field 'txtGross'");
    target.txtGross = finder.castView(view, R.id.txt_gross, "field 'txtGross'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_avg_buy, "field 'txtAvgBuy'");
    target.txtAvgBuy = finder.castView(view, R.id.txt_avg_buy, "field 'txtAvgBuy'");
    view = finder.findRequiredView(source, R.id.txt_percent, "field 'txtPercent'");
    target.txtPercent = finder.castView(view, R.id.txt_percent, "field 'txtPercent'");
    view = finder.findRequiredView(source, R.id.txt_net, "field 'txtNet'");
    target.txtNet = finder.castView(view, R.id.txt_net, "field 'txtNet'");
  }

  /**
   * Resetting only the holder's references leaves the views themselves unchanged.
   */
  @Override public void unbind(T target) {
    target.txtDate = null;
    target.txtAvgSell = null;
    target.txtLot = null;
    target.txtGross = null;
    target.txtCode = null;
    target.txtAvgBuy = null;
    target.txtPercent = null;
    target.txtNet = null;
  }
}
