/*
 * Binds the row holder of StockListAdapter to its layout. bind finds five TextViews in the row
 * (time, index, change, change percent and volume) and stores each in the holder field of the same
 * role. unbind resets all five fields to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class StockListAdapter$ViewHolder$$ViewBinder<T extends StockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    // txt_index goes to txtIndex, which StockListAdapter fills with the stock's value.
    view = finder.findRequiredView(source, R.id.txt_index, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.txt_index, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
  }

  /**
   * After this the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.txtTime = null;
    target.txtIndex = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtVolume = null;
  }
}
