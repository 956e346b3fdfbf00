/*
 * Binds the daily row holder of StockDailyRecyclerAdapter to its layout. bind looks up nine views
 * by id and assigns each to the holder field of the same role. They are the close, change,
 * change-percent, volume, value, open, high and low texts, plus the arrow image. unbind sets all
 * nine fields back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class StockDailyRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends StockDailyRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs the id with the field name, so a missing view is reported by the field it
    // was meant for.
    view = finder.findRequiredView(source, R.id.txt_close, "field 'txtClose'");
    target.txtClose = finder.castView(view, R.id.txt_close, "field 'txtClose'");
    // img_arrow is cast to the field's type, ImageView, while the other eight views are cast to
    // TextView.
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_open, "field 'txtOpen'");
    target.txtOpen = finder.castView(view, R.id.txt_open, "field 'txtOpen'");
    view = finder.findRequiredView(source, R.id.txt_high, "field 'txtHigh'");
    target.txtHigh = finder.castView(view, R.id.txt_high, "field 'txtHigh'");
    view = finder.findRequiredView(source, R.id.txt_low, "field 'txtLow'");
    target.txtLow = finder.castView(view, R.id.txt_low, "field 'txtLow'");
  }

  /**
   * After this the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.txtClose = null;
    target.imgArrow = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtVolume = null;
    target.txtValue = null;
    target.txtOpen = null;
    target.txtHigh = null;
    target.txtLow = null;
  }
}
