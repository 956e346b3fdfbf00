/*
 * Connects FragmentBrokerRanking's view fields to its inflated layout. bind finds the tab_freq,
 * tab_volume and tab_value labels and the lv_broker_ranking list in the source view, casts them
 * and stores them on the target. unbind clears the same four fields.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.broker;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentBrokerRanking$$ViewBinder<T extends FragmentBrokerRanking> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_freq, "field 'tabFreq'");
    target.tabFreq = (TextView) finder.castView(view, R.id.tab_freq, "field 'tabFreq'");
    view = finder.findRequiredView(source, R.id.tab_volume, "field 'tabVolume'");
    target.tabVolume = (TextView) finder.castView(view, R.id.tab_volume, "field 'tabVolume'");
    view = finder.findRequiredView(source, R.id.tab_value, "field 'tabValue'");
    target.tabValue = (TextView) finder.castView(view, R.id.tab_value, "field 'tabValue'");
    view = finder.findRequiredView(source, R.id.lv_broker_ranking, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_broker_ranking, "field 'mListView'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView and drops the four view
   * references, so the fragment does not keep the old view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.tabFreq = null;
    target.tabVolume = null;
    target.tabValue = null;
    target.mListView = null;
  }
}
