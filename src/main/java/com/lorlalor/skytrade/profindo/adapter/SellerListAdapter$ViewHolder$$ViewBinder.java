/*
 * Binds the code and volume TextViews of a seller row into the holder's txtCode and txtVolume
 * fields, each looked up as required by its resource id. unbind sets both fields back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class SellerListAdapter$ViewHolder$$ViewBinder<T extends SellerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtVolume = null;
  }
}
