/*
 * Binds the six row views of a watchlist bar item, five TextViews and one ImageView, to the holder
 * fields by layout id, and clears them on unbind. WatchlistBarListAdapter's holder calls in
 * through ButterKnife.bind when a row is first inflated, then the holder is stored as the row's
 * tag and reused.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class WatchlistBarListAdapter$ViewHolder$$ViewBinder<T extends WatchlistBarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    // castView converts to the field's declared type, so imgChange must be an ImageView in the
    // layout or binding throws.
    view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = finder.castView(view, R.id.img_change, "field 'imgChange'");
    // Field names do not follow the ids here: txtChange comes from txt_chg and txtChangePercent
    // from txt_chg_persen.
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_chg, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_chg_persen, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
  }

  /**
   * Nulls all six references so the holder stops pointing at the row's views.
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
