/*
 * Binds FragmentBrokerSum's single ListView field to R.id.lv_broker_sum in the source, failing
 * with a message naming mListView if that view is absent. unbind nulls the field again.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentBrokerSum$$ViewBinder<T extends FragmentBrokerSum> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_broker_sum, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_broker_sum, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
