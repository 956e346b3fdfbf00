/*
 * Binds the eight view fields of a DialogWithdraw to views found by id in the given source, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks any of these ids
 * makes bind fail instead of leaving a field null. The quoted field names serve only to label such
 * a failure.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogWithdraw$$ViewBinder<T extends com.lorlalor.skytrade.profindo.dialog.DialogWithdraw> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each step finds the view by id and then casts it to the field's declared type, so a view of
    // the wrong widget class also fails here.
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    target.cbDoNotShowAgain = finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'");
    target.txtStock = finder.castView(view, R.id.txt_stock, "field 'txtStock'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.cbDoNotShowAgain = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.txtStock = null;
    target.txtPrice = null;
    target.txtVolume = null;
    target.txtTotal = null;
  }
}
