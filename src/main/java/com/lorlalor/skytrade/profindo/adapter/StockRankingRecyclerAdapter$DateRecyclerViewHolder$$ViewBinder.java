/*
 * Connects the ranking row holder's eleven fields, ten TextViews and one ImageView, to views
 * inside an inflated row. bind finds each id under source with the ButterKnife Finder, failing on
 * an absent id, and casts it to the field's declared type; unbind nulls all eleven.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockRankingRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends StockRankingRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    // castView is generic, so img_arrow is taken as an ImageView here while the other ids become
    // TextViews. A layout whose img_arrow is some other view type fails on this assignment.
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_close, "field 'txtClose'");
    target.txtClose = finder.castView(view, R.id.txt_close, "field 'txtClose'");
    view = finder.findRequiredView(source, R.id.txt_high, "field 'txtHigh'");
    target.txtHigh = finder.castView(view, R.id.txt_high, "field 'txtHigh'");
    view = finder.findRequiredView(source, R.id.txt_low, "field 'txtLow'");
    target.txtLow = finder.castView(view, R.id.txt_low, "field 'txtLow'");
    view = finder.findRequiredView(source, R.id.txt_open, "field 'txtOpen'");
    target.txtOpen = finder.castView(view, R.id.txt_open, "field 'txtOpen'");
    view = finder.findRequiredView(source, R.id.txt_freq, "field 'txtFreq'");
    target.txtFreq = finder.castView(view, R.id.txt_freq, "field 'txtFreq'");
    // As with every lookup above, the quoted field name appears only in the error raised when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
  }

  /**
   * The cleared fields stay null until bind runs again on a row.
   */
  @Override public void unbind(T target) {
    target.txtLast = null;
    target.imgArrow = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtVolume = null;
    target.txtClose = null;
    target.txtHigh = null;
    target.txtLow = null;
    target.txtOpen = null;
    target.txtFreq = null;
    target.txtValue = null;
  }
}
