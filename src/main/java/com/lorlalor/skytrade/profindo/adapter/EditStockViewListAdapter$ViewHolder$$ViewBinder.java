/*
 * Binds txtName and txtCount of EditStockViewListAdapter.ViewHolder to the txt_name and txt_count
 * TextViews of a row from list_item_stockview, and nulls both on unbind. findRequiredView fails
 * with the quoted field name if either id is missing.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class EditStockViewListAdapter$ViewHolder$$ViewBinder<T extends EditStockViewListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtCount = null;
  }
}
