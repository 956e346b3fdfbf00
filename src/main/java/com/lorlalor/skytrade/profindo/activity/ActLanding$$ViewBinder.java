/*
 * Connects ActLanding's view fields to the inflated layout. ButterKnife.bind on an ActLanding
 * finds this class by its name and calls bind, which looks up each of 21 resource ids in source
 * and stores the view, cast to the field's type, on the target. unbind clears the same 21 fields,
 * so the two methods must always list exactly the same fields. The target's fields must stay
 * non-private, because this class assigns them directly from the same package.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * A view binder for the ActLanding component.
 */
public class ActLanding$$ViewBinder<T extends ActLanding> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs inside ButterKnife.bind, after setContentView has inflated the layout, so every id below
   * must exist in that layout. When one is missing, findRequiredView throws an exception whose
   * message uses the quoted field description, and onCreate does not complete.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView resolves the id against source, and the generic
    // castView converts the result to the field's declared type, here TextView, reusing the same
    // description for its error message.
    view = finder.findRequiredView(source, R.id.tab_indices, "field 'tabIndices'");
    target.tabIndices = finder.castView(view, R.id.tab_indices, "field 'tabIndices'");
    view = finder.findRequiredView(source, R.id.tab_currency, "field 'tabCurrency'");
    target.tabCurrency = finder.castView(view, R.id.tab_currency, "field 'tabCurrency'");
    view = finder.findRequiredView(source, R.id.tab_commodity, "field 'tabCommodity'");
    target.tabCommodity = finder.castView(view, R.id.tab_commodity, "field 'tabCommodity'");
    // mListView takes the tabbed quote rows and mRunningListView below takes the Aro rows;
    // ActLanding sets their adapters only after this binding has run.
    view = finder.findRequiredView(source, R.id.lv_item, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_item, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    view = finder.findRequiredView(source, R.id.lv_running_trade, "field 'mRunningListView'");
    target.mRunningListView = finder.castView(view, R.id.lv_running_trade, "field 'mRunningListView'");
    view = finder.findRequiredView(source, R.id.txt_ihsg, "field 'txtIhsg'");
    target.txtIhsg = finder.castView(view, R.id.txt_ihsg, "field 'txtIhsg'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_chg, "field 'txtIhsgChg'");
    target.txtIhsgChg = finder.castView(view, R.id.txt_ihsg_chg, "field 'txtIhsgChg'");
    // imgIhsgValue is the only ImageView among the IHSG summary fields; the composite packet
    // handler switches its image between the up, down and unchanged icons.
    view = finder.findRequiredView(source, R.id.img_ihsg_value, "field 'imgIhsgValue'");
    target.imgIhsgValue = finder.castView(view, R.id.img_ihsg_value, "field 'imgIhsgValue'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_open, "field 'txtIhsgOpen'");
    target.txtIhsgOpen = finder.castView(view, R.id.txt_ihsg_open, "field 'txtIhsgOpen'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_high, "field 'txtIhsgHigh'");
    target.txtIhsgHigh = finder.castView(view, R.id.txt_ihsg_high, "field 'txtIhsgHigh'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_low, "field 'txtIhsgLow'");
    target.txtIhsgLow = finder.castView(view, R.id.txt_ihsg_low, "field 'txtIhsgLow'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_prev, "field 'txtIhsgPrev'");
    target.txtIhsgPrev = finder.castView(view, R.id.txt_ihsg_prev, "field 'txtIhsgPrev'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_volume, "field 'txtIhsgVolume'");
    target.txtIhsgVolume = finder.castView(view, R.id.txt_ihsg_volume, "field 'txtIhsgVolume'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_value, "field 'txtIhsgValue'");
    target.txtIhsgValue = finder.castView(view, R.id.txt_ihsg_value, "field 'txtIhsgValue'");
    view = finder.findRequiredView(source, R.id.txt_stock_up, "field 'txtStockUp'");
    target.txtStockUp = finder.castView(view, R.id.txt_stock_up, "field 'txtStockUp'");
    view = finder.findRequiredView(source, R.id.txt_stock_down, "field 'txtStockDown'");
    target.txtStockDown = finder.castView(view, R.id.txt_stock_down, "field 'txtStockDown'");
    view = finder.findRequiredView(source, R.id.txt_stock_unchg, "field 'txtStockUnchg'");
    target.txtStockUnchg = finder.castView(view, R.id.txt_stock_unchg, "field 'txtStockUnchg'");
  }

  /**
   * Nulls each bound field so the target no longer holds the views; any code that reads these
   * fields after unbind finds null.
   */
  @Override public void unbind(T target) {
    target.tabIndices = null;
    target.tabCurrency = null;
    target.tabCommodity = null;
    target.mListView = null;
    target.btnLogin = null;
    target.btnShare = null;
    target.btnHome = null;
    target.btnCall = null;
    target.mRunningListView = null;
    target.txtIhsg = null;
    target.txtIhsgChg = null;
    target.imgIhsgValue = null;
    target.txtIhsgOpen = null;
    target.txtIhsgHigh = null;
    target.txtIhsgLow = null;
    target.txtIhsgPrev = null;
    target.txtIhsgVolume = null;
    target.txtIhsgValue = null;
    target.txtStockUp = null;
    target.txtStockDown = null;
    target.txtStockUnchg = null;
  }
}
