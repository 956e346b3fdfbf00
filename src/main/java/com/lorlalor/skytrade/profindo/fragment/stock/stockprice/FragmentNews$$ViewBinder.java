/*
 * Binds FragmentNews's list: bind finds the required lv_news view and casts it into mListView, and
 * unbind sets mListView back to null after the view is destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentNews$$ViewBinder<T extends FragmentNews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_news, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_news, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
