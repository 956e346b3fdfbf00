/*
 * Puts the five child views of a default watchlist row into a WatchlistListAdapter.ViewHolder by
 * resource id, and unbind nulls them again. The holder constructor calls ButterKnife.bind, which
 * runs bind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class WatchlistListAdapter$ViewHolder$$ViewBinder<T extends WatchlistListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any id fails binding at once and names the
   * field; here the change fields come from txt_change and txt_change_percent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = finder.castView(view, R.id.img_change, "field 'imgChange'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
  }

  /**
   * Drops all five references; the holder must be bound again before further use.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtValue = null;
    target.imgChange = null;
    target.txtChange = null;
    target.txtChangePercent = null;
  }
}
