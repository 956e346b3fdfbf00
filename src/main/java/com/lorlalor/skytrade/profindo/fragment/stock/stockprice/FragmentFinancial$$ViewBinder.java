/*
 * Connects the twenty-three views of FragmentFinancial's layout to the fragment's fields and
 * releases them again. ButterKnife calls bind from FragmentFinancial.onCreateView and unbind from
 * onDestroyView. bind looks up each id as a required view and casts it to the declared field type.
 * unbind sets every one of those fields back to null, so a destroyed view is not kept alive by the
 * fragment.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentFinancial$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentFinancial> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view whose type does not fit its field fails here,
   * and the quoted field name appears in the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The year input that the fragment pre-fills and later reads back to choose which record to
    // show.
    view = finder.findRequiredView(source, R.id.field_year, "field 'fieldYear'");
    target.fieldYear = finder.castView(view, R.id.field_year, "field 'fieldYear'");
    // The quarter spinner and the text that shows the chosen quarter; the fragment reads the
    // quarter back from that text.
    view = finder.findRequiredView(source, R.id.spinner_quarter, "field 'spinnerQuarter'");
    target.spinnerQuarter = finder.castView(view, R.id.spinner_quarter, "field 'spinnerQuarter'");
    view = finder.findRequiredView(source, R.id.txt_quarter, "field 'txtQuarter'");
    target.txtQuarter = finder.castView(view, R.id.txt_quarter, "field 'txtQuarter'");
    // These two show PER and PBV, which the fragment computes from the last price.
    view = finder.findRequiredView(source, R.id.txt_last_per, "field 'txtLastPer'");
    target.txtLastPer = finder.castView(view, R.id.txt_last_per, "field 'txtLastPer'");
    view = finder.findRequiredView(source, R.id.txt_last_pbv, "field 'txtLastPbv'");
    target.txtLastPbv = finder.castView(view, R.id.txt_last_pbv, "field 'txtLastPbv'");
    // From here to txtEbit and txtNetIncome are the income statement values, shown in millions.
    view = finder.findRequiredView(source, R.id.txt_total_sales, "field 'txtTotalSales'");
    target.txtTotalSales = finder.castView(view, R.id.txt_total_sales, "field 'txtTotalSales'");
    view = finder.findRequiredView(source, R.id.txt_cost_sold, "field 'txtCostSold'");
    target.txtCostSold = finder.castView(view, R.id.txt_cost_sold, "field 'txtCostSold'");
    view = finder.findRequiredView(source, R.id.txt_gross_profit, "field 'txtGrossProfit'");
    target.txtGrossProfit = finder.castView(view, R.id.txt_gross_profit, "field 'txtGrossProfit'");
    view = finder.findRequiredView(source, R.id.txt_operating_expense, "field 'txtOperatingExpense'");
    target.txtOperatingExpense = finder.castView(view, R.id.txt_operating_expense, "field 'txtOperatingExpense'");
    view = finder.findRequiredView(source, R.id.txt_ebit, "field 'txtEbit'");
    target.txtEbit = finder.castView(view, R.id.txt_ebit, "field 'txtEbit'");
    view = finder.findRequiredView(source, R.id.txt_net_income, "field 'txtNetIncome'");
    target.txtNetIncome = finder.castView(view, R.id.txt_net_income, "field 'txtNetIncome'");
    view = finder.findRequiredView(source, R.id.txt_eps, "field 'txtEps'");
    target.txtEps = finder.castView(view, R.id.txt_eps, "field 'txtEps'");
    // Balance sheet totals, also shown in millions.
    view = finder.findRequiredView(source, R.id.txt_total_asset, "field 'txtTotalAsset'");
    target.txtTotalAsset = finder.castView(view, R.id.txt_total_asset, "field 'txtTotalAsset'");
    view = finder.findRequiredView(source, R.id.txt_total_liabilities, "field 'txtTotalLiabilities'");
    target.txtTotalLiabilities = finder.castView(view, R.id.txt_total_liabilities, "field 'txtTotalLiabilities'");
    view = finder.findRequiredView(source, R.id.txt_total_equity, "field 'txtTotalEquity'");
    target.txtTotalEquity = finder.castView(view, R.id.txt_total_equity, "field 'txtTotalEquity'");
    // These hold ratios, EPS and book value, which the fragment shows without scaling.
    view = finder.findRequiredView(source, R.id.txt_per, "field 'txtPer'");
    target.txtPer = finder.castView(view, R.id.txt_per, "field 'txtPer'");
    view = finder.findRequiredView(source, R.id.txt_eps_annualized, "field 'txtEpsAnnualized'");
    target.txtEpsAnnualized = finder.castView(view, R.id.txt_eps_annualized, "field 'txtEpsAnnualized'");
    view = finder.findRequiredView(source, R.id.txt_npm, "field 'txtNpm'");
    target.txtNpm = finder.castView(view, R.id.txt_npm, "field 'txtNpm'");
    view = finder.findRequiredView(source, R.id.txt_pbv, "field 'txtPbv'");
    target.txtPbv = finder.castView(view, R.id.txt_pbv, "field 'txtPbv'");
    view = finder.findRequiredView(source, R.id.txt_der, "field 'txtDer'");
    target.txtDer = finder.castView(view, R.id.txt_der, "field 'txtDer'");
    view = finder.findRequiredView(source, R.id.txt_roa, "field 'txtRoa'");
    target.txtRoa = finder.castView(view, R.id.txt_roa, "field 'txtRoa'");
    view = finder.findRequiredView(source, R.id.txt_roe, "field 'txtRoe'");
    target.txtRoe = finder.castView(view, R.id.txt_roe, "field 'txtRoe'");
    view = finder.findRequiredView(source, R.id.txt_book_value, "field 'txtBookValue'");
    target.txtBookValue = finder.castView(view, R.id.txt_book_value, "field 'txtBookValue'");
  }

  /**
   * Mirrors bind field for field; a field added to bind must also be cleared here, or the old view
   * stays referenced after the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.fieldYear = null;
    target.spinnerQuarter = null;
    target.txtQuarter = null;
    target.txtLastPer = null;
    target.txtLastPbv = null;
    target.txtTotalSales = null;
    target.txtCostSold = null;
    target.txtGrossProfit = null;
    target.txtOperatingExpense = null;
    target.txtEbit = null;
    target.txtNetIncome = null;
    target.txtEps = null;
    target.txtTotalAsset = null;
    target.txtTotalLiabilities = null;
    target.txtTotalEquity = null;
    target.txtPer = null;
    target.txtEpsAnnualized = null;
    target.txtNpm = null;
    target.txtPbv = null;
    target.txtDer = null;
    target.txtRoa = null;
    target.txtRoe = null;
    target.txtBookValue = null;
  }
}
