/*
 * Fills the eight TextView fields of a transfer-history row holder from the row's view tree, and
 * clears them again. The holder's constructor reaches bind through ButterKnife.bind, which passes
 * the row view as source, and each field is looked up by its layout id and cast to its declared
 * type.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TransferHistoryRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends TransferHistoryRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from the inflated layout, or the found view does
   * not cast to the field's type, ButterKnife throws. The quoted field name appears in that error
   * message, so keep it in step with the field when renaming.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txt_fee, "field 'txtFee'");
    target.txtFee = finder.castView(view, R.id.txt_fee, "field 'txtFee'");
    view = finder.findRequiredView(source, R.id.txt_bank, "field 'txtBank'");
    target.txtBank = finder.castView(view, R.id.txt_bank, "field 'txtBank'");
    view = finder.findRequiredView(source, R.id.txt_bank_ac, "field 'txtBankAc'");
    target.txtBankAc = finder.castView(view, R.id.txt_bank_ac, "field 'txtBankAc'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_req_date, "field 'txtReqDate'");
    target.txtReqDate = finder.castView(view, R.id.txt_req_date, "field 'txtReqDate'");
    view = finder.findRequiredView(source, R.id.txt_prss_date, "field 'txtPrssDate'");
    target.txtPrssDate = finder.castView(view, R.id.txt_prss_date, "field 'txtPrssDate'");
    view = finder.findRequiredView(source, R.id.txt_req_time, "field 'txtReqTime'");
    target.txtReqTime = finder.castView(view, R.id.txt_req_time, "field 'txtReqTime'");
  }

  /**
   * Drops all eight references so the holder no longer keeps the row's views alive; the fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txtAmount = null;
    target.txtFee = null;
    target.txtBank = null;
    target.txtBankAc = null;
    target.txtType = null;
    target.txtReqDate = null;
    target.txtPrssDate = null;
    target.txtReqTime = null;
  }
}
