/*
 * Fills the seven view fields of AroRunningAdapter.ViewHolder from a row view: bind looks up each
 * id in source and stores the view, cast, in the field of the same name, and unbind sets those
 * fields back to null. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class AroRunningAdapter$ViewHolder$$ViewBinder<T extends AroRunningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent from source, so a
    // layout without txt_time fails at bind time instead of leaving a null field; castView fails
    // the same way if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
    target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
    view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
    target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
  }

  @Override public void unbind(T target) {
    // Clearing every field releases the holder's references to the row views; the holder has to be
    // bound again before its fields are read.
    target.txtTime = null;
    target.txtCode = null;
    target.txtPrice = null;
    target.txtVolume = null;
    target.txtChg = null;
    target.txtChgPersen = null;
    target.imgArrow = null;
  }
}
