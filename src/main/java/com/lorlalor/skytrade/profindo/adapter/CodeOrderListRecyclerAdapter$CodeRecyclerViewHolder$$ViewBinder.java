/*
 * Fills the four text fields of a code order row holder from its row view, and clears them again
 * on unbind. Each id is looked up with findRequiredView, which fails with the quoted field
 * description when the row layout lacks that id; castView then casts the view to the field's type.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CodeOrderListRecyclerAdapter$CodeRecyclerViewHolder$$ViewBinder<T extends CodeOrderListRecyclerAdapter.CodeRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_side, "field 'txtSide'");
    target.txtSide = finder.castView(view, R.id.txt_side, "field 'txtSide'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
  }

  /**
   * Nulls each field so the holder no longer refers to the row views.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtSide = null;
    target.txtTime = null;
    target.txtStatus = null;
  }
}
