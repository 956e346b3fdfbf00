/*
 * Connects the delete screen's widget fields to the views in its inflated layout and releases them
 * again. bind needs the content view to be set already, since every lookup searches the existing
 * view tree; unbind nulls the same five fields so the activity keeps no view references.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActDeleteStockView$$ViewBinder<T extends ActDeleteStockView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is found with findRequiredView and then cast to its declared type; the quoted
    // field name labels the error raised when a view is absent or has another type. btnClose is
    // taken from the btn_refresh id.
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = (LinearLayout) finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll'");
    target.btnSelectAll = (TextView) finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.lv_recent_stock_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_recent_stock_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.btnSelectAll = null;
    target.btnDelete = null;
    target.mListView = null;
  }
}
