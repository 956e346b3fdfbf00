/*
 * Copies eight views out of an inflated layout into the matching fields of a running-trade
 * fragment. bind looks up each view by its resource id and casts it to the field's declared type,
 * and unbind sets the same eight fields back to null. The fragment calls ButterKnife.bind after
 * inflating its layout and ButterKnife.unbind in onDestroyView, which end up in these two methods.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentRunningTrade$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.FragmentRunningTrade> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout that lacks one of these ids makes Butter Knife raise an
   * error naming the quoted field, and the fields already assigned stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_running_trade, "field 'mListView'");
    // castView converts the found View to the field's type, such as ListView or LinearLayout.
    target.mListView = finder.castView(view, R.id.lv_running_trade, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btnStop'");
    target.btnStop = finder.castView(view, R.id.btn_stop, "field 'btnStop'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.ihsg_value, "field 'txtIhsgValue'");
    target.txtIhsgValue = finder.castView(view, R.id.ihsg_value, "field 'txtIhsgValue'");
    view = finder.findRequiredView(source, R.id.ihsg_chg, "field 'txtIhsgChg'");
    target.txtIhsgChg = finder.castView(view, R.id.ihsg_chg, "field 'txtIhsgChg'");
    view = finder.findRequiredView(source, R.id.ihsg_chg_persen, "field 'txtIhsgChgPersen'");
    target.txtIhsgChgPersen = finder.castView(view, R.id.ihsg_chg_persen, "field 'txtIhsgChgPersen'");
  }

  /**
   * Clearing the fields stops the fragment from holding views after its view hierarchy is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnStop = null;
    target.btnSetting = null;
    target.txtIhsgValue = null;
    target.txtIhsgChg = null;
    target.txtIhsgChgPersen = null;
  }
}
