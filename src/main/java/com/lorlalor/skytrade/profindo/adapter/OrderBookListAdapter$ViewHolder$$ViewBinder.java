/*
 * Connects an OrderBookListAdapter row holder to the price, frequency, volume and value views of
 * its layout. bind sets the four fields in that order, and unbind nulls them so the holder stops
 * referencing the views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class OrderBookListAdapter$ViewHolder$$ViewBinder<T extends OrderBookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing view or a view of the wrong type stops binding with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_freq, "field 'txtFreq'");
    target.txtFreq = finder.castView(view, R.id.txt_freq, "field 'txtFreq'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
  }

  @Override public void unbind(T target) {
    target.txtPrice = null;
    target.txtFreq = null;
    target.txtVolume = null;
    target.txtValue = null;
  }
}
