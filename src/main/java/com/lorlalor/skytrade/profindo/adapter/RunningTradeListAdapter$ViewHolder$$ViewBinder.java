/*
 * Fills the seven view fields of a running-trade row holder for ButterKnife, and later clears
 * them. bind looks up each view by its resource id in the source with findRequiredView, then
 * castView assigns it to the matching field as the type that field declares. The quoted field name
 * is what ButterKnife reports if an id is missing. unbind sets the same seven fields back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class RunningTradeListAdapter$ViewHolder$$ViewBinder<T extends RunningTradeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids fails here, before the
   * holder is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
  }

  @Override public void unbind(T target) {
    target.txtTime = null;
    target.txtCode = null;
    target.txtPrice = null;
    target.txtVolume = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.imgArrow = null;
  }
}
