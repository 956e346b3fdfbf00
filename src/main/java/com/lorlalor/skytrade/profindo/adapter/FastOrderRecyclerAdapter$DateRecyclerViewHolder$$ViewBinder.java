/*
 * Copies each view of a fast-order row layout into the matching field of a
 * FastOrderRecyclerAdapter row holder, and clears those fields again. ButterKnife.bind on the
 * holder reaches bind with the row view as source. The Finder looks up each id under that view,
 * and unbind resets the same fields to null so the holder stops referencing the views. Both
 * methods cover the same fourteen fields, so a field added to the holder needs a line in each.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type bound is the holder class, so T can be any subclass of it and still receive these
 * fields.
 */
public class FastOrderRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends FastOrderRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first finds the view by id, which fails with the quoted field text if the
   * layout lacks that id. It then casts the view to the field's type and names the same field if
   * the view is of another class. The pairs are independent, so their order has no effect.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view is only held until its cast result is
    // stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.txt_buy, "field 'txtBuy'");
    target.txtBuy = (TextView) finder.castView(view, R.id.txt_buy, "field 'txtBuy'");
    view = finder.findRequiredView(source, R.id.txt_value_left, "field 'txtValueLeft'");
    target.txtValueLeft = (TextView) finder.castView(view, R.id.txt_value_left, "field 'txtValueLeft'");
    view = finder.findRequiredView(source, R.id.progress_bar_left, "field 'progressBarLeft'");
    target.progressBarLeft = (ProgressBar) finder.castView(view, R.id.progress_bar_left, "field 'progressBarLeft'");
    view = finder.findRequiredView(source, R.id.txt_price_left, "field 'txtPriceLeft'");
    target.txtPriceLeft = (TextView) finder.castView(view, R.id.txt_price_left, "field 'txtPriceLeft'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_value_right, "field 'txtValueRight'");
    target.txtValueRight = (TextView) finder.castView(view, R.id.txt_value_right, "field 'txtValueRight'");
    view = finder.findRequiredView(source, R.id.progress_bar_right, "field 'progressBarRight'");
    target.progressBarRight = (ProgressBar) finder.castView(view, R.id.progress_bar_right, "field 'progressBarRight'");
    view = finder.findRequiredView(source, R.id.txt_price_right, "field 'txtPriceRight'");
    target.txtPriceRight = (TextView) finder.castView(view, R.id.txt_price_right, "field 'txtPriceRight'");
    view = finder.findRequiredView(source, R.id.txt_sell, "field 'txtSell'");
    target.txtSell = (TextView) finder.castView(view, R.id.txt_sell, "field 'txtSell'");
    view = finder.findRequiredView(source, R.id.ll_left_selected, "field 'llLeftSelected'");
    target.llLeftSelected = (LinearLayout) finder.castView(view, R.id.ll_left_selected, "field 'llLeftSelected'");
    view = finder.findRequiredView(source, R.id.ll_right_selected, "field 'llRightSelected'");
    target.llRightSelected = (LinearLayout) finder.castView(view, R.id.ll_right_selected, "field 'llRightSelected'");
    view = finder.findRequiredView(source, R.id.txt_select_left, "field 'txtSelectLeft'");
    target.txtSelectLeft = (TextView) finder.castView(view, R.id.txt_select_left, "field 'txtSelectLeft'");
    view = finder.findRequiredView(source, R.id.txt_select_right, "field 'txtSelectRight'");
    target.txtSelectRight = (TextView) finder.castView(view, R.id.txt_select_right, "field 'txtSelectRight'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'llSelect'");
  }

  /**
   * Nulls exactly the fields that bind sets, leaving the holder without references to the row's
   * views.
   */
  @Override
  public void unbind(T target) {
    target.txtBuy = null;
    target.txtValueLeft = null;
    target.progressBarLeft = null;
    target.txtPriceLeft = null;
    target.txtPrice = null;
    target.txtValueRight = null;
    target.progressBarRight = null;
    target.txtPriceRight = null;
    target.txtSell = null;
    target.llLeftSelected = null;
    target.llRightSelected = null;
    target.txtSelectLeft = null;
    target.txtSelectRight = null;
    target.llSelect = null;
  }
}
