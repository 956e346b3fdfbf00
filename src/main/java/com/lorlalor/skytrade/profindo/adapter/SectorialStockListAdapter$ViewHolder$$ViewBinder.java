/*
 * Binds the check ImageView and the code TextView of a sectorial stock row into imgCheck and
 * txtCode, each as a required view by resource id. unbind sets both fields back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class SectorialStockListAdapter$ViewHolder$$ViewBinder<T extends SectorialStockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  @Override public void unbind(T target) {
    target.imgCheck = null;
    target.txtCode = null;
  }
}
