/*
 * Fills and clears the four TextView fields of a broker-summary row holder for ButterKnife:
 * broker, buy volume, sell volume and net volume. bind looks each one up as required by its
 * resource id in the source and casts it to the field's type. unbind nulls the same four fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockBrokerSumListAdapter$ViewHolder$$ViewBinder<T extends StockBrokerSumListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout missing any of the four ids fails at that lookup, and ButterKnife's message carries
   * the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_broker, "field 'txtBroker'");
    target.txtBroker = finder.castView(view, R.id.txt_broker, "field 'txtBroker'");
    view = finder.findRequiredView(source, R.id.txt_volume_buy, "field 'txtVolumeBuy'");
    target.txtVolumeBuy = finder.castView(view, R.id.txt_volume_buy, "field 'txtVolumeBuy'");
    view = finder.findRequiredView(source, R.id.txt_volume_sell, "field 'txtVolumeSell'");
    target.txtVolumeSell = finder.castView(view, R.id.txt_volume_sell, "field 'txtVolumeSell'");
    view = finder.findRequiredView(source, R.id.txt_net_vol, "field 'txtNetVol'");
    target.txtNetVol = finder.castView(view, R.id.txt_net_vol, "field 'txtNetVol'");
  }

  @Override public void unbind(T target) {
    target.txtBroker = null;
    target.txtVolumeBuy = null;
    target.txtVolumeSell = null;
    target.txtNetVol = null;
  }
}
