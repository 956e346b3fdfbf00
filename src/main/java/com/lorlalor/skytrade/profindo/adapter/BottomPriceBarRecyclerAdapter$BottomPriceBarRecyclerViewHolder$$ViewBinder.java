/*
 * Fills the txtValue and progressBar fields of
 * BottomPriceBarRecyclerAdapter.BottomPriceBarRecyclerViewHolder from the txt_value and
 * progress_bar views of a row, throwing with the quoted field name if either is missing, and nulls
 * both on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class BottomPriceBarRecyclerAdapter$BottomPriceBarRecyclerViewHolder$$ViewBinder<T extends BottomPriceBarRecyclerAdapter.BottomPriceBarRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    // The progress_bar view must be a ProgressBar, or castView throws.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.txtValue = null;
    target.progressBar = null;
  }
}
