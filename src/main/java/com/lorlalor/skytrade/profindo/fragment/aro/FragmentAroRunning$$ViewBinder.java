/*
 * Connects a FragmentAroRunning to its inflated layout. bind looks up ten views by resource id and
 * stores each one in a package-visible field of the target, and unbind clears the same ten fields.
 * bind must run before the fragment touches any of those fields. After unbind, the fragment holds
 * no references to the old views.
 */
package com.lorlalor.skytrade.profindo.fragment.aro;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentAroRunning$$ViewBinder<T extends FragmentAroRunning> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. The quoted text names the field in that failure. castView then converts
   * the found View to the field's declared type, such as ListView or RadioButton.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_running_trade, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_running_trade, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ihsg_value, "field 'txtIhsgValue'");
    target.txtIhsgValue = finder.castView(view, R.id.ihsg_value, "field 'txtIhsgValue'");
    view = finder.findRequiredView(source, R.id.ihsg_chg, "field 'txtIhsgChg'");
    target.txtIhsgChg = finder.castView(view, R.id.ihsg_chg, "field 'txtIhsgChg'");
    view = finder.findRequiredView(source, R.id.ihsg_chg_persen, "field 'txtIhsgChgPersen'");
    target.txtIhsgChgPersen = finder.castView(view, R.id.ihsg_chg_persen, "field 'txtIhsgChgPersen'");
    view = finder.findRequiredView(source, R.id.radio_all, "field 'radioAll'");
    target.radioAll = finder.castView(view, R.id.radio_all, "field 'radioAll'");
    view = finder.findRequiredView(source, R.id.radio_buy, "field 'radioBuy'");
    target.radioBuy = finder.castView(view, R.id.radio_buy, "field 'radioBuy'");
    view = finder.findRequiredView(source, R.id.radio_sell, "field 'radioSell'");
    target.radioSell = finder.castView(view, R.id.radio_sell, "field 'radioSell'");
    view = finder.findRequiredView(source, R.id.radio_hold, "field 'radioHold'");
    target.radioHold = finder.castView(view, R.id.radio_hold, "field 'radioHold'");
  }

  /**
   * Sets to null every field that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.txtIhsgValue = null;
    target.txtIhsgChg = null;
    target.txtIhsgChgPersen = null;
    target.radioAll = null;
    target.radioBuy = null;
    target.radioSell = null;
    target.radioHold = null;
  }
}
