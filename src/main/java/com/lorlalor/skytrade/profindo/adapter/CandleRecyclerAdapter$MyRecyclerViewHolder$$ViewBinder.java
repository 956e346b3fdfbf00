/*
 * Wires the two views of a candle pattern row into a CandleRecyclerAdapter.MyRecyclerViewHolder
 * when ButterKnife.bind runs on it, and clears them again on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CandleRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends CandleRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so bind throws if the inflated row lacks either id; castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.img_pattern, "field 'imgPattern'");
    target.imgPattern = finder.castView(view, R.id.img_pattern, "field 'imgPattern'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the row's views be released once the holder is unbound.
    target.imgPattern = null;
    target.txtTitle = null;
  }
}
