/*
 * Connects the recommendation row holder's seven TextView fields to views inside an inflated row.
 * bind finds each id with the ButterKnife Finder, failing on an absent id, and casts it to the
 * field's type; unbind nulls the same seven fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class StockRecommendationRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends StockRecommendationRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when txt_rec is missing from the row.
    view = finder.findRequiredView(source, R.id.txt_rec, "field 'txtRec'");
    target.txtRec = finder.castView(view, R.id.txt_rec, "field 'txtRec'");
    view = finder.findRequiredView(source, R.id.txt_target_price, "field 'txtTargetPrice'");
    target.txtTargetPrice = finder.castView(view, R.id.txt_target_price, "field 'txtTargetPrice'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_percent, "field 'txtPercent'");
    target.txtPercent = finder.castView(view, R.id.txt_percent, "field 'txtPercent'");
    view = finder.findRequiredView(source, R.id.txt_source, "field 'txtSource'");
    target.txtSource = finder.castView(view, R.id.txt_source, "field 'txtSource'");
  }

  /**
   * The fields remain null until bind runs on a row again.
   */
  @Override public void unbind(T target) {
    target.txtRec = null;
    target.txtTargetPrice = null;
    target.txtDate = null;
    target.txtLast = null;
    target.txtChange = null;
    target.txtPercent = null;
    target.txtSource = null;
  }
}
