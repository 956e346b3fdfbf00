/*
 * Binds the selection marker image and the code text of an amend row into a
 * CodeAmendRecyclerAdapter.DateRecyclerViewHolder, and releases both on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CodeAmendRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends CodeAmendRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a missing img_selected or txt_code id makes bind throw rather
    // than leave a field null.
    view = finder.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.imgSelected = finder.castView(view, R.id.img_selected, "field 'imgSelected'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  @Override public void unbind(T target) {
    target.imgSelected = null;
    target.txtCode = null;
  }
}
