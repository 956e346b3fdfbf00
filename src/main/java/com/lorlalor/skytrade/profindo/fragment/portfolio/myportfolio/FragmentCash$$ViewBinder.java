/*
 * Connects each TextView field of FragmentCash to the view with the matching id in the fragment's
 * inflated layout, and clears those fields again. FragmentCash calls bind through
 * ButterKnife.bind(this, view) in onCreateView and unbind through ButterKnife.unbind(this) in
 * onDestroyView. The fields can therefore be used only between those two calls. The fields are
 * package-private, so this class must stay in the same package as FragmentCash to assign them
 * directly.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * T is bounded by FragmentCash, so a subclass of the fragment can be bound with the same code.
 * Every field assigned in bind is cleared in unbind. A new field therefore needs a line in both
 * methods.
 */
public class FragmentCash$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentCash> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the root view passed to ButterKnife.bind, and finder searches inside it. Each
   * field is set in two steps: the view is found by id, then it is cast to the field's type. The
   * quoted string describes the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; it fails and names the field. The
    // fragment_cash layout must therefore contain every id listed here, or binding stops at the
    // first one that is missing.
    view = finder.findRequiredView(source, R.id.txt_rdn, "field 'txtRdn'");
    // castView converts the found view to the type of the field it is assigned to, here TextView.
    // If the layout uses a view of another type under this id, the cast fails and names the field.
    target.txtRdn = finder.castView(view, R.id.txt_rdn, "field 'txtRdn'");
    view = finder.findRequiredView(source, R.id.txt_starting_balance, "field 'txtStartingBalance'");
    target.txtStartingBalance = finder.castView(view, R.id.txt_starting_balance, "field 'txtStartingBalance'");
    view = finder.findRequiredView(source, R.id.txt_cash_rdn, "field 'txtCashRdn'");
    target.txtCashRdn = finder.castView(view, R.id.txt_cash_rdn, "field 'txtCashRdn'");
    view = finder.findRequiredView(source, R.id.txt_net_ap, "field 'txtNetAp'");
    target.txtNetAp = finder.castView(view, R.id.txt_net_ap, "field 'txtNetAp'");
    view = finder.findRequiredView(source, R.id.txt_nob, "field 'txtNob'");
    target.txtNob = finder.castView(view, R.id.txt_nob, "field 'txtNob'");
    view = finder.findRequiredView(source, R.id.txt_current_ratio, "field 'txtCurrentRatio'");
    target.txtCurrentRatio = finder.castView(view, R.id.txt_current_ratio, "field 'txtCurrentRatio'");
    view = finder.findRequiredView(source, R.id.txt_open_buy, "field 'txtOpenBuy'");
    target.txtOpenBuy = finder.castView(view, R.id.txt_open_buy, "field 'txtOpenBuy'");
    view = finder.findRequiredView(source, R.id.txt_open_sell, "field 'txtOpenSell'");
    target.txtOpenSell = finder.castView(view, R.id.txt_open_sell, "field 'txtOpenSell'");
    view = finder.findRequiredView(source, R.id.txt_matched_buy, "field 'txtMatchedBuy'");
    target.txtMatchedBuy = finder.castView(view, R.id.txt_matched_buy, "field 'txtMatchedBuy'");
    view = finder.findRequiredView(source, R.id.txt_matched_sell, "field 'txtMatchedSell'");
    target.txtMatchedSell = finder.castView(view, R.id.txt_matched_sell, "field 'txtMatchedSell'");
    view = finder.findRequiredView(source, R.id.txt_withdrawal, "field 'txtWithdrawal'");
    target.txtWithdrawal = finder.castView(view, R.id.txt_withdrawal, "field 'txtWithdrawal'");
    view = finder.findRequiredView(source, R.id.txt_funding_available, "field 'txtFundingAvailable'");
    target.txtFundingAvailable = finder.castView(view, R.id.txt_funding_available, "field 'txtFundingAvailable'");
    view = finder.findRequiredView(source, R.id.txt_total_asset, "field 'txtTotalAsset'");
    target.txtTotalAsset = finder.castView(view, R.id.txt_total_asset, "field 'txtTotalAsset'");
    view = finder.findRequiredView(source, R.id.txt_credit_limit, "field 'txtCreditLimit'");
    target.txtCreditLimit = finder.castView(view, R.id.txt_credit_limit, "field 'txtCreditLimit'");
    view = finder.findRequiredView(source, R.id.txt_gross_amount, "field 'txtGrossAmount'");
    target.txtGrossAmount = finder.castView(view, R.id.txt_gross_amount, "field 'txtGrossAmount'");
    view = finder.findRequiredView(source, R.id.txt_market_value, "field 'txtMarketValue'");
    target.txtMarketValue = finder.castView(view, R.id.txt_market_value, "field 'txtMarketValue'");
    view = finder.findRequiredView(source, R.id.txt_market_value_ra, "field 'txtMarketValueRa'");
    target.txtMarketValueRa = finder.castView(view, R.id.txt_market_value_ra, "field 'txtMarketValueRa'");
    view = finder.findRequiredView(source, R.id.txt_unrealized_gain_loss, "field 'txtUnrealizedGainLoss'");
    target.txtUnrealizedGainLoss = finder.castView(view, R.id.txt_unrealized_gain_loss, "field 'txtUnrealizedGainLoss'");
    // The five label views and five amount views below are filled as pairs by FragmentCash from
    // the settlement section of the portfolio packet. Labels show the date and amounts show the
    // value.
    view = finder.findRequiredView(source, R.id.txt_labelT1, "field 'txtLabelT1'");
    target.txtLabelT1 = finder.castView(view, R.id.txt_labelT1, "field 'txtLabelT1'");
    view = finder.findRequiredView(source, R.id.txt_labelT2, "field 'txtLabelT2'");
    target.txtLabelT2 = finder.castView(view, R.id.txt_labelT2, "field 'txtLabelT2'");
    view = finder.findRequiredView(source, R.id.txt_labelT3, "field 'txtLabelT3'");
    target.txtLabelT3 = finder.castView(view, R.id.txt_labelT3, "field 'txtLabelT3'");
    view = finder.findRequiredView(source, R.id.txt_labelT4, "field 'txtLabelT4'");
    target.txtLabelT4 = finder.castView(view, R.id.txt_labelT4, "field 'txtLabelT4'");
    view = finder.findRequiredView(source, R.id.txt_labelT5, "field 'txtLabelT5'");
    target.txtLabelT5 = finder.castView(view, R.id.txt_labelT5, "field 'txtLabelT5'");
    view = finder.findRequiredView(source, R.id.txt_amountT1, "field 'txtAmountT1'");
    target.txtAmountT1 = finder.castView(view, R.id.txt_amountT1, "field 'txtAmountT1'");
    view = finder.findRequiredView(source, R.id.txt_amountT2, "field 'txtAmountT2'");
    target.txtAmountT2 = finder.castView(view, R.id.txt_amountT2, "field 'txtAmountT2'");
    view = finder.findRequiredView(source, R.id.txt_amountT3, "field 'txtAmountT3'");
    target.txtAmountT3 = finder.castView(view, R.id.txt_amountT3, "field 'txtAmountT3'");
    view = finder.findRequiredView(source, R.id.txt_amountT4, "field 'txtAmountT4'");
    target.txtAmountT4 = finder.castView(view, R.id.txt_amountT4, "field 'txtAmountT4'");
    view = finder.findRequiredView(source, R.id.txt_amountT5, "field 'txtAmountT5'");
    target.txtAmountT5 = finder.castView(view, R.id.txt_amountT5, "field 'txtAmountT5'");
  }

  /**
   * Setting every field to null drops the fragment's references to the destroyed view hierarchy.
   * Any code that writes to these fields must run only after a later bind has set them again.
   */
  @Override public void unbind(T target) {
    target.txtRdn = null;
    target.txtStartingBalance = null;
    target.txtCashRdn = null;
    target.txtNetAp = null;
    target.txtNob = null;
    target.txtCurrentRatio = null;
    target.txtOpenBuy = null;
    target.txtOpenSell = null;
    target.txtMatchedBuy = null;
    target.txtMatchedSell = null;
    target.txtWithdrawal = null;
    target.txtFundingAvailable = null;
    target.txtTotalAsset = null;
    target.txtCreditLimit = null;
    target.txtGrossAmount = null;
    target.txtMarketValue = null;
    target.txtMarketValueRa = null;
    target.txtUnrealizedGainLoss = null;
    target.txtLabelT1 = null;
    target.txtLabelT2 = null;
    target.txtLabelT3 = null;
    target.txtLabelT4 = null;
    target.txtLabelT5 = null;
    target.txtAmountT1 = null;
    target.txtAmountT2 = null;
    target.txtAmountT3 = null;
    target.txtAmountT4 = null;
    target.txtAmountT5 = null;
  }
}
