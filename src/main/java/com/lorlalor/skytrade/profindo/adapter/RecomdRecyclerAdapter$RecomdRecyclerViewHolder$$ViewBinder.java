/*
 * Binds the eight views of a recommendation row into
 * RecomdRecyclerAdapter.RecomdRecyclerViewHolder: seven text views for recommendation, target
 * price, date, last price, change, change percent and source, plus an arrow image. Unbind nulls
 * the same eight fields.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class RecomdRecyclerAdapter$RecomdRecyclerViewHolder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.adapter.RecomdRecyclerAdapter.RecomdRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field when the id is absent from
   * recycler_item_recomd or its view type differs from the field. Any layout change to these ids
   * must therefore keep the declared types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_rec, "field 'txtRec'");
    target.txtRec = finder.castView(view, R.id.txt_rec, "field 'txtRec'");
    view = finder.findRequiredView(source, R.id.txt_target_price, "field 'txtTargetPrice'");
    target.txtTargetPrice = finder.castView(view, R.id.txt_target_price, "field 'txtTargetPrice'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_source, "field 'txtSource'");
    target.txtSource = finder.castView(view, R.id.txt_source, "field 'txtSource'");
  }

  /**
   * Releases all eight view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.txtRec = null;
    target.txtTargetPrice = null;
    target.txtDate = null;
    target.txtLast = null;
    target.imgArrow = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtSource = null;
  }
}
