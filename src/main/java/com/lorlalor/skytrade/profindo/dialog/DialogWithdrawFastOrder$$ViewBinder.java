/*
 * Binds the five view fields of a DialogWithdrawFastOrder, with the withdraw button under the id
 * btn_withdraw and the list under lv_withdraw, and clears them on unbind. Every lookup is
 * required, so a missing id or a mismatched view type makes bind fail.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogWithdrawFastOrder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.dialog.DialogWithdrawFastOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls finds one view by id and casts it to the matching field's type.
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    target.cbDoNotShowAgain = finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    view = finder.findRequiredView(source, R.id.lv_withdraw, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_withdraw, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.cbDoNotShowAgain = null;
    target.btnCancel = null;
    target.btnWithdraw = null;
    target.mListView = null;
  }
}
