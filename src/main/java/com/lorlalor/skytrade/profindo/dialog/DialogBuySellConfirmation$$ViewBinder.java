/*
 * Binds the confirmation dialog's title, checkbox, two buttons and four value fields into
 * DialogBuySellConfirmation by resource id, and unbind nulls each reference so the dialog no
 * longer holds the views. A missing id makes findRequiredView fail and a mismatched widget type
 * makes castView fail, and each error names the field in its message.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogBuySellConfirmation$$ViewBinder<T extends com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    target.cbDoNotShowAgain = (CheckBox) finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // txtStock, txtPrice, txtVolume and txtTotal are the views that setData writes, so the layout
    // must contain all four before setData can run.
    view = finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'");
    target.txtStock = (TextView) finder.castView(view, R.id.txt_stock, "field 'txtStock'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = (TextView) finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = (TextView) finder.castView(view, R.id.txt_total, "field 'txtTotal'");
  }

  /**
   * Clears the same eight fields that bind assigned; any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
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
