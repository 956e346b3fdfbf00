/*
 * Connects ActBuySell's ten view fields to views found by id in the given source. bind looks up
 * each id with findRequiredView, which in ButterKnife throws an error naming the field if the view
 * is absent. castView then converts the view to the field's declared type. unbind sets every field
 * back to null so the activity stops holding its views.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActBuySell$$ViewBinder<T extends ActBuySell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp'");
    target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    view = finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = finder.castView(view, R.id.btn_sell, "field 'btnSell'");
    view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown'");
    target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
    // bgContent is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.bg_content, "field 'bgContent'");
    target.bgContent = view;
    view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
  }

  /**
   * Clears the same ten fields that bind assigns, in the same order, so any field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnUp = null;
    target.btnBuy = null;
    target.btnWithdraw = null;
    target.btnSell = null;
    target.btnDown = null;
    target.bgContent = null;
    target.imgPrice = null;
    target.txtPrice = null;
    target.txtChg = null;
    target.txtChgPersen = null;
  }
}
