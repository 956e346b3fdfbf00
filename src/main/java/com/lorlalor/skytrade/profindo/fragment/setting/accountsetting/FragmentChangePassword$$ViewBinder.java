/*
 * Binds the change-password page's three text fields and its update button onto the fragment, then
 * nulls them on unbind. The new-password input is looked up by the field_new_pin id, so this
 * page's layout must contain an EditText with that id, or bind fails.
 */
package com.lorlalor.skytrade.profindo.fragment.setting.accountsetting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentChangePassword$$ViewBinder<T extends FragmentChangePassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_current_password, "field 'fieldCurrentPassword'");
    target.fieldCurrentPassword = (EditText) finder.castView(view, R.id.field_current_password, "field 'fieldCurrentPassword'");
    // The same id and field name also appear in the PIN binder, but each page inflates its own
    // layout, so they refer to different views.
    view = finder.findRequiredView(source, R.id.field_new_pin, "field 'fieldNewPin'");
    target.fieldNewPin = (EditText) finder.castView(view, R.id.field_new_pin, "field 'fieldNewPin'");
    view = finder.findRequiredView(source, R.id.field_confirm_password, "field 'fieldConfirmPassword'");
    target.fieldConfirmPassword = (EditText) finder.castView(view, R.id.field_confirm_password, "field 'fieldConfirmPassword'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'");
    target.btnUpdate = (Button) finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all four references lets the reused fragment drop its destroyed view.
    target.fieldCurrentPassword = null;
    target.fieldNewPin = null;
    target.fieldConfirmPassword = null;
    target.btnUpdate = null;
  }
}
