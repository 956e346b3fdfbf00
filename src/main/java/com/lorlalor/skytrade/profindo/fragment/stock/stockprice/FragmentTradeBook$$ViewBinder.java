/*
 * Assigns the view with id lv_trade_book to FragmentTradeBook's mListView on bind and sets it to
 * null on unbind; the same id also appears in FragmentOrderBook's layout.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentTradeBook$$ViewBinder<T extends FragmentTradeBook> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_trade_book, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_trade_book, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
