/*
 * Finds the transfer date text view of a date row by its id and stores it in the holder's
 * txtTransDate field on bind, then clears that field on unbind. A missing view, or one that is not
 * a TextView, fails binding with an error naming the field.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TransDateRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends TransDateRecyclerAdapter.DateRecyclerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_trans_date, "field 'txtTransDate'");
    target.txtTransDate = (TextView) finder.castView(view, R.id.txt_trans_date, "field 'txtTransDate'");
  }

  @Override public void unbind(T target) {
    target.txtTransDate = null;
  }
}
