/*
 * Looks up each widget of the amend dialog's layout by resource id and stores it in the matching
 * field of DialogAmendFastOrder, and unbind sets the same fields back to null. findRequiredView
 * fails when an id is absent from the inflated layout, and castView fails when the view is of a
 * different widget type, so a layout change shows up as soon as the dialog binds.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogAmendFastOrder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.dialog.DialogAmendFastOrder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    target.cbDoNotShowAgain = (CheckBox) finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // The amend button and the list reuse the withdraw ids, so the layout must provide
    // btn_withdraw and lv_withdraw.
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnAmend'");
    target.btnAmend = (Button) finder.castView(view, R.id.btn_withdraw, "field 'btnAmend'");
    view = finder.findRequiredView(source, R.id.lv_withdraw, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_withdraw, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.cbDoNotShowAgain = null;
    target.btnCancel = null;
    target.btnAmend = null;
    target.mListView = null;
  }
}
