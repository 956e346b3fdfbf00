/*
 * Binds the three text views of a running-list row holder to their views by resource id, and
 * releases them again. bind looks up each view as required and casts it into the holder's field.
 * unbind nulls the same three fields so the holder stops referencing the row.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class HomeAroRunningAdapter$ViewHolder$$ViewBinder<T extends HomeAroRunningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the row, so
    // every field is set once bind returns.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
  }

  @Override public void unbind(T target) {
    target.txtTime = null;
    target.txtCode = null;
    target.txtVolume = null;
  }
}
