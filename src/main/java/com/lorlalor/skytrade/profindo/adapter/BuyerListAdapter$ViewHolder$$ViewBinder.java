/*
 * Binds the txtCode and txtVolume fields of a BuyerListAdapter row holder to the txt_code and
 * txt_volume views, and clears both on unbind. The holder's constructor reaches bind through
 * ButterKnife.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class BuyerListAdapter$ViewHolder$$ViewBinder<T extends BuyerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required TextViews; a missing id or a wrong type fails binding with the
    // quoted field name.
    view = (View) finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = (TextView) finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = (View) finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = (TextView) finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
  }

  @Override
  public void unbind(T target) {
    target.txtCode = null;
    target.txtVolume = null;
  }
}
