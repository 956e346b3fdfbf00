/*
 * Copies the views of a FragmentFTransfer layout into the fragment's fields and clears them again.
 * bind and unbind must list the same seven fields, or a view would outlive the destroyed layout.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.view.View;

import com.lorlalor.skytrade.profindo.R;

public class FragmentFTransfer$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentFTransfer> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the inflated
   * layout. castView casts to the field's type, for example the EditText for the amount and the
   * Button for send.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
   * Called through ButterKnife.unbind in onDestroyView. Leaves every view field null.
   */
  @Override public void unbind(T target) {
    target.fieldAmount = null;
    target.btnSend = null;
    target.txtUsername = null;
    target.txtAccount = null;
    target.txtBankName = null;
    target.txtBankAccount = null;
    target.txtNob = null;
  }
}
