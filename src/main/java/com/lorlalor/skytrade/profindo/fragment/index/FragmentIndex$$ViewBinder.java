/*
 * Copies views out of an inflated FragmentIndex layout into the fragment's package-visible fields,
 * and clears them again later. bind runs every lookup in order. Each lookup uses findRequiredView
 * and then castView with the same id and a description naming the target field, which ButterKnife
 * puts in its error when the id is missing or has the wrong type. unbind sets the same eleven
 * fields to null. A caller must therefore bind before touching the views and unbind once the view
 * hierarchy is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentIndex$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.index.FragmentIndex> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls first finds the view by id in
    // source and then casts it to the field's declared type, so a layout without lv_index or any
    // of the ten text ids fails here rather than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.lv_index, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_index, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.txt_stock_up, "field 'txtStockUp'");
    target.txtStockUp = (TextView) finder.castView(view, R.id.txt_stock_up, "field 'txtStockUp'");
    view = finder.findRequiredView(source, R.id.txt_stock_notrans, "field 'txtStockNoTrans'");
    target.txtStockNoTrans = (TextView) finder.castView(view, R.id.txt_stock_notrans, "field 'txtStockNoTrans'");
    view = finder.findRequiredView(source, R.id.txt_stock_down, "field 'txtStockDown'");
    target.txtStockDown = (TextView) finder.castView(view, R.id.txt_stock_down, "field 'txtStockDown'");
    view = finder.findRequiredView(source, R.id.txt_stock_unchg, "field 'txtStockUnchg'");
    target.txtStockUnchg = (TextView) finder.castView(view, R.id.txt_stock_unchg, "field 'txtStockUnchg'");
    view = finder.findRequiredView(source, R.id.txt_stock_open, "field 'txtStockOpen'");
    target.txtStockOpen = (TextView) finder.castView(view, R.id.txt_stock_open, "field 'txtStockOpen'");
    view = finder.findRequiredView(source, R.id.txt_stock_high, "field 'txtStockHigh'");
    target.txtStockHigh = (TextView) finder.castView(view, R.id.txt_stock_high, "field 'txtStockHigh'");
    view = finder.findRequiredView(source, R.id.txt_stock_low, "field 'txtStockLow'");
    target.txtStockLow = (TextView) finder.castView(view, R.id.txt_stock_low, "field 'txtStockLow'");
    view = finder.findRequiredView(source, R.id.txt_stock_prev, "field 'txtStockPrev'");
    target.txtStockPrev = (TextView) finder.castView(view, R.id.txt_stock_prev, "field 'txtStockPrev'");
    view = finder.findRequiredView(source, R.id.txt_stock_volume, "field 'txtStockVolume'");
    target.txtStockVolume = (TextView) finder.castView(view, R.id.txt_stock_volume, "field 'txtStockVolume'");
    view = finder.findRequiredView(source, R.id.txt_stock_value, "field 'txtStockValue'");
    target.txtStockValue = (TextView) finder.castView(view, R.id.txt_stock_value, "field 'txtStockValue'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field added to bind but not here would keep its old view
    // after the fragment's view is torn down.
    target.mListView = null;
    target.txtStockUp = null;
    target.txtStockNoTrans = null;
    target.txtStockDown = null;
    target.txtStockUnchg = null;
    target.txtStockOpen = null;
    target.txtStockHigh = null;
    target.txtStockLow = null;
    target.txtStockPrev = null;
    target.txtStockVolume = null;
    target.txtStockValue = null;
  }
}
