/*
 * Binds the txt_name view of a StockViewItemListAdapter1 row to the holder's txtName field,
 * failing with a message that names the field if the id is missing. unbind nulls the field so the
 * holder drops the view.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockViewItemListAdapter1$ViewHolder$$ViewBinder<T extends StockViewItemListAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
  }
}
