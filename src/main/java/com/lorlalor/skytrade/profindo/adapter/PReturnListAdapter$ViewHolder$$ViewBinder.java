/*
 * Connects a PReturnListAdapter row holder to the seven text views of its layout: date, asset
 * value, change, deposit, gain or loss, withdraw and yield. bind fills the fields in that order
 * through ButterKnife's Finder, and unbind returns every one of them to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class PReturnListAdapter$ViewHolder$$ViewBinder<T extends PReturnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required. If the row layout lacks the id, or the view does not fit the field's
    // TextView type, binding stops with an error naming the field, so the layout and the holder
    // must change together.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_asset_value, "field 'txtAssetValue'");
    target.txtAssetValue = finder.castView(view, R.id.txt_asset_value, "field 'txtAssetValue'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_deposit, "field 'txtDeposit'");
    target.txtDeposit = finder.castView(view, R.id.txt_deposit, "field 'txtDeposit'");
    view = finder.findRequiredView(source, R.id.txt_gain_loss, "field 'txtGainLoss'");
    target.txtGainLoss = finder.castView(view, R.id.txt_gain_loss, "field 'txtGainLoss'");
    view = finder.findRequiredView(source, R.id.txt_withdraw, "field 'txtWithdraw'");
    target.txtWithdraw = finder.castView(view, R.id.txt_withdraw, "field 'txtWithdraw'");
    view = finder.findRequiredView(source, R.id.txt_yield, "field 'txtYield'");
    target.txtYield = finder.castView(view, R.id.txt_yield, "field 'txtYield'");
  }

  @Override public void unbind(T target) {
    target.txtDate = null;
    target.txtAssetValue = null;
    target.txtChange = null;
    target.txtDeposit = null;
    target.txtGainLoss = null;
    target.txtWithdraw = null;
    target.txtYield = null;
  }
}
