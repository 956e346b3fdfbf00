/*
 * Looks up the six views of a StockViewListAdapter row by id (code, last price, change, change
 * percent, volume and arrow), casts each one to its field's type and stores it on the holder.
 * unbind nulls the same six fields. A missing id or a wrong view type makes bind fail with a
 * message naming the field, so list_item_stock_view must keep every one of these ids.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockViewListAdapter$ViewHolder$$ViewBinder<T extends StockViewListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
  }

  /**
   * Must stay matched to the fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.txtCode = null;
    target.txtLast = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.txtVolume = null;
    target.imgArrow = null;
  }
}
