/*
 * Connects DialogFastOrderSetting's three option checkboxes and its Cancel and Save buttons to
 * their views by resource id, and releases them again. bind runs a required lookup and then a cast
 * for each field, in turn, on the given source, so the dialog's layout must already be set when it
 * is called. unbind sets the same five fields back to null.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogFastOrderSetting$$ViewBinder<T extends DialogFastOrderSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the bound
    // layout, so every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.cb_do_not_show_order_confirmation, "field 'cbDoNotShowOrderConfirmation'");
    target.cbDoNotShowOrderConfirmation = finder.castView(view, R.id.cb_do_not_show_order_confirmation, "field 'cbDoNotShowOrderConfirmation'");
    view = finder.findRequiredView(source, R.id.cb_prevent_same_order, "field 'cbPreventSameOrder'");
    target.cbPreventSameOrder = finder.castView(view, R.id.cb_prevent_same_order, "field 'cbPreventSameOrder'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_order_count, "field 'cbDoNotShowOrderCount'");
    target.cbDoNotShowOrderCount = finder.castView(view, R.id.cb_do_not_show_order_count, "field 'cbDoNotShowOrderCount'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * After this runs the fields are null, so dialog code that touches them afterwards would throw.
   */
  @Override public void unbind(T target) {
    target.cbDoNotShowOrderConfirmation = null;
    target.cbPreventSameOrder = null;
    target.cbDoNotShowOrderCount = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
