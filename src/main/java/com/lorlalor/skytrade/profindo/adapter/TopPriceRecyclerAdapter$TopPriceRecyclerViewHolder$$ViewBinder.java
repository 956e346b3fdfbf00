/*
 * Finds the value and change-percent text views of a top price row by id and assigns them to the
 * holder, then clears both fields again on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TopPriceRecyclerAdapter$TopPriceRecyclerViewHolder$$ViewBinder<T extends TopPriceRecyclerAdapter.TopPriceRecyclerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required. If the row layout lacks either id, binding fails at once with a
   * message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = (TextView) finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
  }

  @Override public void unbind(T target) {
    target.txtValue = null;
    target.txtChangePercent = null;
  }
}
