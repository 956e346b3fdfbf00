/*
 * Looks up the six views of a price row by resource id, stores each one in the matching
 * PriceListAdapter.ViewHolder field, and nulls those fields again on unbind. ButterKnife.bind in
 * the holder's constructor runs this binder, so the fields are filled once that constructor
 * returns.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class PriceListAdapter$ViewHolder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.adapter.PriceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails with an error naming the quoted field if
   * the id is not in the inflated row. castView then converts it to the field's type and fails the
   * same way on a type mismatch, so a layout that drops or retypes one of these ids breaks row
   * creation.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd'");
    target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
  }

  /**
   * Drops every view reference the holder keeps; the fields must be bound again before the holder
   * is used.
   */
  @Override public void unbind(T target) {
    target.txtValue = null;
    target.txtVolume = null;
    target.progressBar = null;
    target.llBg = null;
    target.txtAdd = null;
    target.txtChangePercent = null;
  }
}
