/*
 * Connects the date and detail text fields of a history row holder to their views in the row, and
 * clears both on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FHistoryRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends FHistoryRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, and the quoted field name labels the finder's error when an id is
   * missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_detail, "field 'txtDetail'");
    target.txtDetail = finder.castView(view, R.id.txt_detail, "field 'txtDetail'");
  }

  @Override
  public void unbind(T target) {
    target.txtDate = null;
    target.txtDetail = null;
  }
}
