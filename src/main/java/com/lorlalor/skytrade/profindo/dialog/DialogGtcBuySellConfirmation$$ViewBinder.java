/*
 * Connects DialogGtcBuySellConfirmation's title, do-not-show-again checkbox, Cancel and Confirm
 * buttons and six order-detail text views to their views by id, and releases them. bind does a
 * required lookup and then a cast into the field's declared type for each field on the given
 * source, so the layout must already be set. A missing id, or a view of another type at that id,
 * stops binding at that field with an error naming it. unbind nulls all ten fields, after which
 * setData and the order methods have no views to write to.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogGtcBuySellConfirmation$$ViewBinder<T extends DialogGtcBuySellConfirmation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    target.cbDoNotShowAgain = finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The six text views from txt_stock through txt_till are the ones setData fills with the order
    // summary.
    view = finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'");
    target.txtStock = finder.castView(view, R.id.txt_stock, "field 'txtStock'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.txt_if, "field 'txtIf'");
    target.txtIf = finder.castView(view, R.id.txt_if, "field 'txtIf'");
    view = finder.findRequiredView(source, R.id.txt_till, "field 'txtTill'");
    target.txtTill = finder.castView(view, R.id.txt_till, "field 'txtTill'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.cbDoNotShowAgain = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.txtStock = null;
    target.txtPrice = null;
    target.txtVolume = null;
    target.txtTotal = null;
    target.txtIf = null;
    target.txtTill = null;
  }
}
