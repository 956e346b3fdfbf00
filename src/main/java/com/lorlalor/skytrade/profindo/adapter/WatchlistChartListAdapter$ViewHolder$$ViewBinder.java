/*
 * Puts the six child views of a chart watchlist row into a WatchlistChartListAdapter.ViewHolder.
 * bind looks up each view by its resource id in the source and stores it in the matching holder
 * field. unbind sets those fields back to null. The holder constructor calls ButterKnife.bind,
 * which runs bind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class WatchlistChartListAdapter$ViewHolder$$ViewBinder<T extends WatchlistChartListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of the six ids fails at bind time instead
   * of leaving a field null; the quoted text names the field in that failure, and castView
   * converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = finder.castView(view, R.id.img_change, "field 'imgChange'");
    // The change fields use the ids txt_chg and txt_chg_persen, so this binder only fits a layout
    // that defines those exact names.
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_chg, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_chg_persen, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
  }

  /**
   * Drops every view reference; the holder must be bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtPrice = null;
    target.imgChange = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtValue = null;
  }
}
