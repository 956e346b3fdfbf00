/*
 * Binds the single code text view of a book result row into a
 * CodeBookResultRecyclerAdapter.HomeRecyclerViewHolder and clears it on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CodeBookResultRecyclerAdapter$HomeRecyclerViewHolder$$ViewBinder<T extends CodeBookResultRecyclerAdapter.HomeRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: bind throws if the row has no txt_code view.
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
  }
}
