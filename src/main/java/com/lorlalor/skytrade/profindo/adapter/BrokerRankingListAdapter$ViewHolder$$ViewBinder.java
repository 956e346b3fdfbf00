/*
 * Binds the five TextView fields of a BrokerRankingListAdapter row holder to views of the inflated
 * row and clears them. ButterKnife calls bind from the holder's constructor with the row as
 * source, and unbind nulls every field.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class BrokerRankingListAdapter$ViewHolder$$ViewBinder<T extends BrokerRankingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // txt_num, txt_bk, txt_freq, txt_volume and txt_value must all exist in the row and be
    // TextViews; otherwise binding fails with an error naming the quoted field.
    view = (View) finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'");
    target.txtNum = (TextView) finder.castView(view, R.id.txt_num, "field 'txtNum'");
    view = (View) finder.findRequiredView(source, R.id.txt_bk, "field 'txtBk'");
    target.txtBk = (TextView) finder.castView(view, R.id.txt_bk, "field 'txtBk'");
    view = (View) finder.findRequiredView(source, R.id.txt_freq, "field 'txtFreq'");
    target.txtFreq = (TextView) finder.castView(view, R.id.txt_freq, "field 'txtFreq'");
    view = (View) finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = (TextView) finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = (View) finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
  }

  @Override
  public void unbind(T target) {
    target.txtNum = null;
    target.txtBk = null;
    target.txtFreq = null;
    target.txtVolume = null;
    target.txtValue = null;
  }
}
