/*
 * Fills the three text fields of a corporate news row holder from the ids txt_stock_name,
 * txt_cor_name and txt_code. Each lookup goes through findRequiredView, which fails with the
 * quoted field description if the row layout lacks the id, and castView casts the view to the
 * field's TextView type.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class CorporateNewsRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends CorporateNewsRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_stock_name, "field 'txtStockName'");
    target.txtStockName = finder.castView(view, R.id.txt_stock_name, "field 'txtStockName'");
    view = finder.findRequiredView(source, R.id.txt_cor_name, "field 'txtCorName'");
    target.txtCorName = finder.castView(view, R.id.txt_cor_name, "field 'txtCorName'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
  }

  /**
   * Nulls the fields so the holder drops its references to the row views.
   */
  @Override public void unbind(T target) {
    target.txtStockName = null;
    target.txtCorName = null;
    target.txtCode = null;
  }
}
