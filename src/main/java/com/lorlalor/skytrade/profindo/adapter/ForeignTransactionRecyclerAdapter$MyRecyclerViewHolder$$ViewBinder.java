/*
 * Connects the six volume and value text fields, txtBvol through txtNval, of a row holder to their
 * views, and clears them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ForeignTransactionRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends ForeignTransactionRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Volume fields are bound first and value fields after. Each view must exist in the row, and the
   * quoted name labels the finder's error when it does not.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_bvol, "field 'txtBvol'");
    target.txtBvol = finder.castView(view, R.id.txt_bvol, "field 'txtBvol'");
    view = finder.findRequiredView(source, R.id.txt_svol, "field 'txtSvol'");
    target.txtSvol = finder.castView(view, R.id.txt_svol, "field 'txtSvol'");
    view = finder.findRequiredView(source, R.id.txt_nvol, "field 'txtNvol'");
    target.txtNvol = finder.castView(view, R.id.txt_nvol, "field 'txtNvol'");
    view = finder.findRequiredView(source, R.id.txt_bval, "field 'txtBval'");
    target.txtBval = finder.castView(view, R.id.txt_bval, "field 'txtBval'");
    view = finder.findRequiredView(source, R.id.txt_sval, "field 'txtSval'");
    target.txtSval = finder.castView(view, R.id.txt_sval, "field 'txtSval'");
    view = finder.findRequiredView(source, R.id.txt_nval, "field 'txtNval'");
    target.txtNval = finder.castView(view, R.id.txt_nval, "field 'txtNval'");
  }

  /**
   * Clearing all six fields stops the holder from referring to the row's views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.txtBvol = null;
    target.txtSvol = null;
    target.txtNvol = null;
    target.txtBval = null;
    target.txtSval = null;
    target.txtNval = null;
  }
}
