/*
 * Connects a PatternRecyclerAdapter view holder to its row. bind stores the pattern image view and
 * the title view, and unbind clears both.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class PatternRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends PatternRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing img_pattern or txt_title view, or one of the wrong type, ends binding with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.img_pattern, "field 'imgPattern'");
    target.imgPattern = finder.castView(view, R.id.img_pattern, "field 'imgPattern'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.imgPattern = null;
    target.txtTitle = null;
  }
}
