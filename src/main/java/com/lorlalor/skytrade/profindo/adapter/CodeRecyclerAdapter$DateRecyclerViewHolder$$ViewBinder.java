/*
 * Binds the single code text field of a CodeRecyclerAdapter row holder to the view with id
 * txt_code, failing with the quoted field description if the row lacks it, and nulls the field
 * again on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CodeRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends CodeRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
  }
}
