/*
 * Binds the name text view and check image of an index code row holder by resource id, and nulls
 * both on unbind. Both lookups are required, so a row missing either id fails when bound.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class IndexCodeListAdapter$ViewHolder$$ViewBinder<T extends IndexCodeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
    target.imgCheck = null;
  }
}
