/*
 * Binds the twelve annotated view fields of a DialogPattern, and later releases them, for
 * ButterKnife. bind finds each view by id in the given source and casts it to its field's type
 * before assigning it to the target. unbind sets those same twelve fields back to null so the
 * target stops holding the views.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorlalor.skytrade.profindo.R;

public class DialogPattern$$ViewBinder<T extends DialogPattern> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when the id is missing from the inflated layout. The
   * quoted text names the field in that error, so bind must run only after the dialog's content
   * view is set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, here a CheckBox.
    view = finder.findRequiredView(source, R.id.cb_exclusion, "field 'cbExclusion'");
    target.cbExclusion = finder.castView(view, R.id.cb_exclusion, "field 'cbExclusion'");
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
    view = finder.findRequiredView(source, R.id.field_similarity, "field 'fieldSimilarity'");
    target.fieldSimilarity = finder.castView(view, R.id.field_similarity, "field 'fieldSimilarity'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_initiate, "field 'btnInitiate'");
    target.btnInitiate = finder.castView(view, R.id.btn_initiate, "field 'btnInitiate'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Nulling each field releases the view references; the fields must be set again by bind before
   * they are used.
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
    target.fieldSimilarity = null;
    target.btnCancel = null;
    target.btnInitiate = null;
    target.btnConfirm = null;
  }
}
