/*
 * Connects the seven widget fields of FragmentRightConversion to the views with matching ids in an
 * inflated layout, and sets them back to null on unbind. ButterKnife calls bind when the fragment
 * binds its view and calls unbind when the fragment releases it.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentRightConversion$$ViewBinder<T extends FragmentRightConversion> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does two things. It looks the id up in source, failing with the quoted
   * field description if the view is absent. It then casts the view to the field's declared type,
   * so the layout must use matching widget classes.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_amount, "field 'fieldAmount'");
    target.fieldAmount = finder.castView(view, R.id.field_amount, "field 'fieldAmount'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.txt_username, "field 'txtUsername'");
    target.txtUsername = finder.castView(view, R.id.txt_username, "field 'txtUsername'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_bankname, "field 'txtBankName'");
    target.txtBankName = finder.castView(view, R.id.txt_bankname, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.txt_bankaccount, "field 'txtBankAccount'");
    target.txtBankAccount = finder.castView(view, R.id.txt_bankaccount, "field 'txtBankAccount'");
    view = finder.findRequiredView(source, R.id.txt_nob, "field 'txtNob'");
    target.txtNob = finder.castView(view, R.id.txt_nob, "field 'txtNob'");
  }

  /**
   * Clears the same seven fields so the fragment holds no views once its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.fieldAmount = null;
    target.btnSend = null;
    target.txtUsername = null;
    target.txtAccount = null;
    target.txtBankName = null;
    target.txtBankAccount = null;
    target.txtNob = null;
  }
}
