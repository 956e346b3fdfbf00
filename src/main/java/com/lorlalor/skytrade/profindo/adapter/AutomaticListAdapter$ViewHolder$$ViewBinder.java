/*
 * Fills the five view fields of AutomaticListAdapter.ViewHolder from a row view: bind looks up
 * each id in source and stores the view, cast to the field's type, and unbind sets the same fields
 * back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class AutomaticListAdapter$ViewHolder$$ViewBinder<T extends AutomaticListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing id, or a view of the wrong type for its field (for
    // example btn_edit not being a Button), makes bind throw with the quoted field name.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'imgInfo'");
    target.imgInfo = finder.castView(view, R.id.img_info, "field 'imgInfo'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btn_detail, "field 'btnDetail'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgInfo = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.btnDetail = null;
  }
}
