/*
 * Binds the change-PIN page's three text fields and its update button from the inflated view onto
 * the fragment, and nulls them on unbind. Each id is looked up as required and cast to the field's
 * type, so a layout that lacks one of the four ids, or holds a different widget type for it, fails
 * inside bind.
 */
package com.lorlalor.skytrade.profindo.fragment.setting.accountsetting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentChangePIN$$ViewBinder<T extends FragmentChangePIN> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_current_pin, "field 'fieldCurrentPin'");
    target.fieldCurrentPin = (EditText) finder.castView(view, R.id.field_current_pin, "field 'fieldCurrentPin'");
    view = finder.findRequiredView(source, R.id.field_new_pin, "field 'fieldNewPin'");
    target.fieldNewPin = (EditText) finder.castView(view, R.id.field_new_pin, "field 'fieldNewPin'");
    view = finder.findRequiredView(source, R.id.field_confirm_pin, "field 'fieldConfirmPin'");
    target.fieldConfirmPin = (EditText) finder.castView(view, R.id.field_confirm_pin, "field 'fieldConfirmPin'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'");
    target.btnUpdate = (Button) finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields matters because the fragment object outlives its view: the
    // account-setting screen keeps it and puts it back into the frame.
    target.fieldCurrentPin = null;
    target.fieldNewPin = null;
    target.fieldConfirmPin = null;
    target.btnUpdate = null;
  }
}
