/*
 * Looks up the seven views of an ActTask layout by resource id and stores each in the activity's
 * package-visible field. ActTask reads these fields in onCreate right after binding, and unbind
 * sets the same seven fields back to null.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActTask$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActTask> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.bg_content, "field 'bgContent'");
    // bgContent is declared as a plain View, so it is assigned without castView; the other fields
    // go through castView, which checks the view against the field's type.
    target.bgContent = view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.btn_s_price, "field 'btnSPrice'");
    target.btnSPrice = finder.castView(view, R.id.btn_s_price, "field 'btnSPrice'");
    view = finder.findRequiredView(source, R.id.btn_watchlist, "field 'btnWatchlist'");
    target.btnWatchlist = finder.castView(view, R.id.btn_watchlist, "field 'btnWatchlist'");
    view = finder.findRequiredView(source, R.id.btn_chart, "field 'btnChart'");
    target.btnChart = finder.castView(view, R.id.btn_chart, "field 'btnChart'");
    view = finder.findRequiredView(source, R.id.btn_s_news, "field 'btnSNews'");
    target.btnSNews = finder.castView(view, R.id.btn_s_news, "field 'btnSNews'");
  }

  @Override public void unbind(T target) {
    target.bgContent = null;
    target.txtCode = null;
    target.btnOrder = null;
    target.btnSPrice = null;
    target.btnWatchlist = null;
    target.btnChart = null;
    target.btnSNews = null;
  }
}
