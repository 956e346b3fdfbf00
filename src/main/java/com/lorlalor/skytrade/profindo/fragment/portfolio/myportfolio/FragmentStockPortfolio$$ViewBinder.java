/*
 * On bind, assigns the list view from an inflated stock portfolio layout to mListView, failing if
 * the id is absent, and sets the field back to null on unbind.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentStockPortfolio$$ViewBinder<T extends FragmentStockPortfolio> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_stock_portfolio, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_stock_portfolio, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
