/*
 * Binds the candle dialog's thirteen widgets into DialogCandle's fields by resource id: four
 * checkboxes, five text fields, the tail-option AutoCompleteTextView and three buttons. unbind
 * sets all of them back to null. Each lookup goes through findRequiredView, which fails when the
 * id is not in the inflated layout, and then castView, which fails when the view is not of the
 * field's type; the quoted string names the field in either error.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DialogCandle$$ViewBinder<T extends com.lorlalor.skytrade.profindo.dialog.DialogCandle> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each checkbox is bound just before the fields it enables in DialogCandle: cbExclusion with
    // fieldExclusion, cbPrice with the price pair, and cbVolume with the volume pair.
    view = finder.findRequiredView(source, R.id.cb_exclusion, "field 'cbExclusion'");
    target.cbExclusion = (CheckBox) finder.castView(view, R.id.cb_exclusion, "field 'cbExclusion'");
    view = finder.findRequiredView(source, R.id.field_exclusion, "field 'fieldExclusion'");
    target.fieldExclusion = (EditText) finder.castView(view, R.id.field_exclusion, "field 'fieldExclusion'");
    view = finder.findRequiredView(source, R.id.cb_price, "field 'cbPrice'");
    target.cbPrice = (CheckBox) finder.castView(view, R.id.cb_price, "field 'cbPrice'");
    view = finder.findRequiredView(source, R.id.field_price_min, "field 'fieldPriceMin'");
    target.fieldPriceMin = (EditText) finder.castView(view, R.id.field_price_min, "field 'fieldPriceMin'");
    view = finder.findRequiredView(source, R.id.field_price_max, "field 'fieldPriceMax'");
    target.fieldPriceMax = (EditText) finder.castView(view, R.id.field_price_max, "field 'fieldPriceMax'");
    view = finder.findRequiredView(source, R.id.cb_volume, "field 'cbVolume'");
    target.cbVolume = (CheckBox) finder.castView(view, R.id.cb_volume, "field 'cbVolume'");
    view = finder.findRequiredView(source, R.id.field_volume_min, "field 'fieldVolumeMin'");
    target.fieldVolumeMin = (EditText) finder.castView(view, R.id.field_volume_min, "field 'fieldVolumeMin'");
    view = finder.findRequiredView(source, R.id.field_volume_max, "field 'fieldVolumeMax'");
    target.fieldVolumeMax = (EditText) finder.castView(view, R.id.field_volume_max, "field 'fieldVolumeMax'");
    view = finder.findRequiredView(source, R.id.cb_ignore_pos, "field 'cbIgnorePos'");
    target.cbIgnorePos = (CheckBox) finder.castView(view, R.id.cb_ignore_pos, "field 'cbIgnorePos'");
    // field1 must be an AutoCompleteTextView in the layout, because DialogCandle sets an adapter
    // on it and opens its drop-down.
    view = finder.findRequiredView(source, R.id.field_1, "field 'field1'");
    target.field1 = (AutoCompleteTextView) finder.castView(view, R.id.field_1, "field 'field1'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_initiate, "field 'btnInitiate'");
    target.btnInitiate = (Button) finder.castView(view, R.id.btn_initiate, "field 'btnInitiate'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Nulls the thirteen fields that bind assigned, in the same order, so the dialog stops referring
   * to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.cbExclusion = null;
    target.fieldExclusion = null;
    target.cbPrice = null;
    target.fieldPriceMin = null;
    target.fieldPriceMax = null;
    target.cbVolume = null;
    target.fieldVolumeMin = null;
    target.fieldVolumeMax = null;
    target.cbIgnorePos = null;
    target.field1 = null;
    target.btnCancel = null;
    target.btnInitiate = null;
    target.btnConfirm = null;
  }
}
