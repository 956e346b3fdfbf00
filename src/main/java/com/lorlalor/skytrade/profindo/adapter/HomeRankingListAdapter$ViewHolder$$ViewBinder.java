/*
 * Binds the title, price, change-percent and change text views and the change container of a
 * ranking row holder by resource id, and nulls them on unbind. Every lookup is required, so a
 * missing id fails when the row is bound.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class HomeRankingListAdapter$ViewHolder$$ViewBinder<T extends HomeRankingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    // The container is cast to the holder's LinearLayout field type, so the view under ll_change
    // has to be a LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_change, "field 'llChange'");
    target.llChange = finder.castView(view, R.id.ll_change, "field 'llChange'");
  }

  /**
   * Nulls the same five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtChg = null;
    target.txtChange = null;
    target.llChange = null;
  }
}
