/*
 * Connects each field of a StockRecyclerAdapter row holder to its view in the row layout, and
 * releases it again. bind looks up ten views by id inside the source view, casts each one to its
 * field's type and stores it on the target holder. unbind nulls the same ten fields so the holder
 * stops referencing the views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends StockRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated recycler_item_stock row. castView converts the found view to the field's declared
    // type and reports the same field if the type doesn't match. Every id listed here must
    // therefore exist in that layout.
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_bid, "field 'txtBid'");
    target.txtBid = finder.castView(view, R.id.txt_bid, "field 'txtBid'");
    view = finder.findRequiredView(source, R.id.txt_offer, "field 'txtOffer'");
    target.txtOffer = finder.castView(view, R.id.txt_offer, "field 'txtOffer'");
    view = finder.findRequiredView(source, R.id.txt_high, "field 'txtHigh'");
    target.txtHigh = finder.castView(view, R.id.txt_high, "field 'txtHigh'");
    view = finder.findRequiredView(source, R.id.txt_low, "field 'txtLow'");
    target.txtLow = finder.castView(view, R.id.txt_low, "field 'txtLow'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added to the holder needs a line in
   * both methods.
   */
  @Override
  public void unbind(T target) {
    target.txtPrice = null;
    target.imgArrow = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtVolume = null;
    target.txtValue = null;
    target.txtBid = null;
    target.txtOffer = null;
    target.txtHigh = null;
    target.txtLow = null;
  }
}
