/*
 * Connects the check image, code text and stock-count text of a favourite-stock list row to the
 * holder's fields, and nulls them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FavoriteStockListAdapter$ViewHolder$$ViewBinder<T extends FavoriteStockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The check view is cast to the holder's ImageView field, and each of the three lookups needs
    // its view to exist in the row.
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_num_of_stock, "field 'txtNumOfStock'");
    target.txtNumOfStock = finder.castView(view, R.id.txt_num_of_stock, "field 'txtNumOfStock'");
  }

  @Override
  public void unbind(T target) {
    target.imgCheck = null;
    target.txtCode = null;
    target.txtNumOfStock = null;
  }
}
