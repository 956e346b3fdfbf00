/*
 * Connects DialogMovingAverage's three filter checkboxes, their five text fields and the Cancel,
 * Initiate and Confirm buttons to their views by id, and releases them. bind does a required
 * lookup and then a cast for each field on the given source, so a missing id or a view of the
 * wrong type stops binding at that field with an error naming it. unbind nulls all eleven fields
 * in the same order, after which onCheckedChanged in the dialog would fail if it were triggered.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogMovingAverage$$ViewBinder<T extends DialogMovingAverage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_exclusion, "field 'cbExclusion'");
    target.cbExclusion = finder.castView(view, R.id.cb_exclusion, "field 'cbExclusion'");
    // The dialog pairs cb_exclusion with field_exclusion, cb_price with the price min and max
    // fields, and cb_volume with the volume pair, enabling each group from its checkbox.
    view = finder.findRequiredView(source, R.id.field_exclusion, "field 'fieldExclusion'");
    target.fieldExclusion = finder.castView(view, R.id.field_exclusion, "field 'fieldExclusion'");
    view = finder.findRequiredView(source, R.id.cb_price, "field 'cbPrice'");
    target.cbPrice = finder.castView(view, R.id.cb_price, "field 'cbPrice'");
    view = finder.findRequiredView(source, R.id.field_price_min, "field 'fieldPriceMin'");
    target.fieldPriceMin = finder.castView(view, R.id.field_price_min, "field 'fieldPriceMin'");
    view = finder.findRequiredView(source, R.id.field_price_max, "field 'fieldPriceMax'");
    target.fieldPriceMax = finder.castView(view, R.id.field_price_max, "field 'fieldPriceMax'");
    view = finder.findRequiredView(source, R.id.cb_volume, "field 'cbVolume'");
    target.cbVolume = finder.castView(view, R.id.cb_volume, "field 'cbVolume'");
    view = finder.findRequiredView(source, R.id.field_volume_min, "field 'fieldVolumeMin'");
    target.fieldVolumeMin = finder.castView(view, R.id.field_volume_min, "field 'fieldVolumeMin'");
    view = finder.findRequiredView(source, R.id.field_volume_max, "field 'fieldVolumeMax'");
    target.fieldVolumeMax = finder.castView(view, R.id.field_volume_max, "field 'fieldVolumeMax'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_initiate, "field 'btnInitiate'");
    target.btnInitiate = finder.castView(view, R.id.btn_initiate, "field 'btnInitiate'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override public void unbind(T target) {
    target.cbExclusion = null;
    target.fieldExclusion = null;
    target.cbPrice = null;
    target.fieldPriceMin = null;
    target.fieldPriceMax = null;
    target.cbVolume = null;
    target.fieldVolumeMin = null;
    target.fieldVolumeMax = null;
    target.btnCancel = null;
    target.btnInitiate = null;
    target.btnConfirm = null;
  }
}
