/*
 * Looks up the two child views of a top price bar row by id and stores them in the holder's
 * txtValue and progressBar fields. On unbind it sets both fields back to null, so the holder keeps
 * no view references.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TopPriceBarRecyclerAdapter$TopPriceBarRecyclerViewHolder$$ViewBinder<T extends TopPriceBarRecyclerAdapter.TopPriceBarRecyclerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing id fails here with a message naming the field, rather than
   * leaving a null field for onBindViewHolder to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.txtValue = null;
    target.progressBar = null;
  }
}
