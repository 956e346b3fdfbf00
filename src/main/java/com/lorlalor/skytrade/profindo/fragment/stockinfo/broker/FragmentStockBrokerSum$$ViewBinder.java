/*
 * Looks up the five views that FragmentStockBrokerSum needs in its inflated layout and stores them
 * in its fields, then clears those fields again on unbind. ButterKnife calls bind with the
 * fragment as target and the root view as source. findRequiredView fails, naming the quoted field,
 * when an id is missing from the layout, and castView converts the found view to the field's
 * declared type.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.broker;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentStockBrokerSum$$ViewBinder<T extends FragmentStockBrokerSum> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_buy, "field 'tabBuy'");
    target.tabBuy = finder.castView(view, R.id.tab_buy, "field 'tabBuy'");
    view = finder.findRequiredView(source, R.id.tab_sell, "field 'tabSell'");
    target.tabSell = finder.castView(view, R.id.tab_sell, "field 'tabSell'");
    view = finder.findRequiredView(source, R.id.tab_net_buy, "field 'tabNetBuy'");
    target.tabNetBuy = finder.castView(view, R.id.tab_net_buy, "field 'tabNetBuy'");
    view = finder.findRequiredView(source, R.id.tab_net_sell, "field 'tabNetSell'");
    target.tabNetSell = finder.castView(view, R.id.tab_net_sell, "field 'tabNetSell'");
    view = finder.findRequiredView(source, R.id.lv_broker_sum, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_broker_sum, "field 'mListView'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding views after ButterKnife.unbind
   * runs from onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.tabBuy = null;
    target.tabSell = null;
    target.tabNetBuy = null;
    target.tabNetSell = null;
    target.mListView = null;
  }
}
