/*
 * Binds the views of ActMenuSetting's layout into its fields and clears them again; bind must run
 * after the layout is set, because each lookup is required and fails when an id is absent.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActMenuSetting$$ViewBinder<T extends ActMenuSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_stock_price_setting, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_stock_price_setting, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll'");
    target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
    view = finder.findRequiredView(source, R.id.btn_default, "field 'btnDefault'");
    target.btnDefault = finder.castView(view, R.id.btn_default, "field 'btnDefault'");
    // The view with id btn_refresh is stored in btnClose, and the one with id btn_edit in btnDone;
    // ActMenuSetting.onClick switches on these same ids to close the screen or to save.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_edit, "field 'btnDone'");
  }

  /**
   * Nulls every bound field so the views are no longer held by the activity.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.btnSelectAll = null;
    target.btnDefault = null;
    target.btnClose = null;
    target.txtTitle = null;
    target.btnDone = null;
  }
}
