/*
 * Connects the price, frequency, volume and value text views of a trade book row to the matching
 * holder fields, and drops those references on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TradeBookListAdapter$ViewHolder$$ViewBinder<T extends TradeBookListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist under its id and be a TextView, or binding stops with an error naming the
   * field. The layout ids and these field names have to change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_freq, "field 'txtFreq'");
    target.txtFreq = (TextView) finder.castView(view, R.id.txt_freq, "field 'txtFreq'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = (TextView) finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
  }

  /**
   * After this call the holder's fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txtPrice = null;
    target.txtFreq = null;
    target.txtVolume = null;
    target.txtValue = null;
  }
}
