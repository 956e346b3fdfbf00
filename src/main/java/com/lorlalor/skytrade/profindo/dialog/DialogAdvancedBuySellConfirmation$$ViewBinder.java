/*
 * Binds the views of the advanced buy/sell confirmation layout into the dialog's package-level
 * fields by resource id, and clears them again on unbind. bind runs when ButterKnife.bind is
 * called in the dialog's onCreate, so the fields are usable only after the dialog is created.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogAdvancedBuySellConfirmation$$ViewBinder<T extends DialogAdvancedBuySellConfirmation>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object source) {
        // Each line looks up a required view and casts it to the field's type; the quoted text
        // names the field in the error raised when the layout lacks that id.
        t.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        t.cbDoNotShowAgain = finder.castView((View) finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'"), R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
        t.btnCancel = finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'");
        t.btnConfirm = finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
        t.txtStock = finder.castView((View) finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'"), R.id.txt_stock, "field 'txtStock'");
        t.txtPrice = finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'");
        t.txtVolume = finder.castView((View) finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'"), R.id.txt_volume, "field 'txtVolume'");
        t.txtTotal = finder.castView((View) finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'"), R.id.txt_total, "field 'txtTotal'");
        t.txtIf = finder.castView((View) finder.findRequiredView(source, R.id.txt_if, "field 'txtIf'"), R.id.txt_if, "field 'txtIf'");
        t.txtTill = finder.castView((View) finder.findRequiredView(source, R.id.txt_till, "field 'txtTill'"), R.id.txt_till, "field 'txtTill'");
    }

    @Override
    public void unbind(T t) {
        // Nulls every bound field so the dialog no longer holds the views after unbind.
        t.txtTitle = null;
        t.cbDoNotShowAgain = null;
        t.btnCancel = null;
        t.btnConfirm = null;
        t.txtStock = null;
        t.txtPrice = null;
        t.txtVolume = null;
        t.txtTotal = null;
        t.txtIf = null;
        t.txtTill = null;
    }
}
