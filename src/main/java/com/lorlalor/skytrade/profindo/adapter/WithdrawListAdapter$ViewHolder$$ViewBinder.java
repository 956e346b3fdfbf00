/*
 * Puts the three child views of a withdraw row (name, price with volume, side) into a
 * WithdrawListAdapter.ViewHolder and clears them on unbind; the holder constructor reaches bind
 * through ButterKnife.bind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class WithdrawListAdapter$ViewHolder$$ViewBinder<T extends WithdrawListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the row layout, or binding fails with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_price_volume, "field 'txtPriceVolume'");
    target.txtPriceVolume = finder.castView(view, R.id.txt_price_volume, "field 'txtPriceVolume'");
    view = finder.findRequiredView(source, R.id.txt_side, "field 'txtSide'");
    target.txtSide = finder.castView(view, R.id.txt_side, "field 'txtSide'");
  }

  /**
   * Nulls all three references; the holder must be bound again before reuse.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtPriceVolume = null;
    target.txtSide = null;
  }
}
