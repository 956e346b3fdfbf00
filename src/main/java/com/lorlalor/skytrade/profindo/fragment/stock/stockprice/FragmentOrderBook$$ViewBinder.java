/*
 * Binds FragmentOrderBook's list field to the view with id lv_trade_book when the layout is bound,
 * and sets that field back to null on unbind so the fragment no longer holds the destroyed view.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOrderBook$$ViewBinder<T extends FragmentOrderBook> implements ButterKnife.ViewBinder<T> {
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
