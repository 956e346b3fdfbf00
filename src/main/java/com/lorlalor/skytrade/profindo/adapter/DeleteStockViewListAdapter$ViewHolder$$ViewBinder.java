/*
 * Fills the check image and the name and count texts of a delete-stock-view row holder from the
 * ids img_selected, txt_name and txt_count. findRequiredView fails with the quoted field
 * description if an id is missing from the row layout, and castView casts each view to its field's
 * type. unbind nulls all three fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DeleteStockViewListAdapter$ViewHolder$$ViewBinder<T extends DeleteStockViewListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.imgSelected = finder.castView(view, R.id.img_selected, "field 'imgSelected'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
  }

  @Override public void unbind(T target) {
    target.imgSelected = null;
    target.txtName = null;
    target.txtCount = null;
  }
}
