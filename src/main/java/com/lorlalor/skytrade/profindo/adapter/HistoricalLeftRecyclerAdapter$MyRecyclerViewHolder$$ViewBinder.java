/*
 * Wires the date and code text views of a historical left-column row into MyRecyclerViewHolder.
 * bind throws if either id is missing or is not a TextView, and unbind nulls both fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class HistoricalLeftRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends HistoricalLeftRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  /**
   * Only the references are reset; the views are left intact.
   */
  @Override public void unbind(T target) {
    target.txtDate = null;
    target.txtCode = null;
  }
}
