/*
 * Binds the views of ActMoveStockView's layout into its fields and clears them on unbind; every
 * lookup is required, so the layout must contain all six ids.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActMoveStockView$$ViewBinder<T extends ActMoveStockView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close control has id btn_refresh, the same id ActMoveStockView.onClick uses to close the
    // screen.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll'");
    target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
    // The stock list is taken from lv_recent_stock_view; each cast assumes the view matches the
    // field's declared type, such as ListView here.
    view = finder.findRequiredView(source, R.id.lv_recent_stock_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_recent_stock_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_move, "field 'btnMove'");
    target.btnMove = finder.castView(view, R.id.btn_move, "field 'btnMove'");
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
  }

  /**
   * Nulls each bound field, releasing the views from the activity.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.btnSelectAll = null;
    target.mListView = null;
    target.btnMove = null;
    target.btnCopy = null;
  }
}
