/*
 * Connects the four TextView fields of BottomTenListAdapter.ViewHolder to views in a row and
 * releases them. The holder's constructor triggers bind through ButterKnife, and unbind sets every
 * field back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class BottomTenListAdapter$ViewHolder$$ViewBinder<T extends BottomTenListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are found by id in this order: txt_volume_1, txt_buyer, txt_seller, txt_volume_2. An
    // id absent from the row, or a view that is not a TextView, ends binding with an error naming
    // the quoted field.
    view = (View) finder.findRequiredView(source, R.id.txt_volume_1, "field 'txtVolume1'");
    target.txtVolume1 = (TextView) finder.castView(view, R.id.txt_volume_1, "field 'txtVolume1'");
    view = (View) finder.findRequiredView(source, R.id.txt_buyer, "field 'txtBuyer'");
    target.txtBuyer = (TextView) finder.castView(view, R.id.txt_buyer, "field 'txtBuyer'");
    view = (View) finder.findRequiredView(source, R.id.txt_seller, "field 'txtSeller'");
    target.txtSeller = (TextView) finder.castView(view, R.id.txt_seller, "field 'txtSeller'");
    view = (View) finder.findRequiredView(source, R.id.txt_volume_2, "field 'txtVolume2'");
    target.txtVolume2 = (TextView) finder.castView(view, R.id.txt_volume_2, "field 'txtVolume2'");
  }

  @Override
  public void unbind(T target) {
    target.txtVolume1 = null;
    target.txtBuyer = null;
    target.txtSeller = null;
    target.txtVolume2 = null;
  }
}
