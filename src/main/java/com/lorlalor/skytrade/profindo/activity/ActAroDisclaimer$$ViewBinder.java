/*
 * Connects the four views of activity_aro_disclaimer to the disclaimer screen's fields when
 * ButterKnife.bind runs, and sets them back to null on unbind. ButterKnife 7 finds this class by
 * the target's class name plus "$$ViewBinder", so the two names must stay in step.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). The header's
 * back button has the id btn_refresh, as in the other screens.
 */
public class ActAroDisclaimer$$ViewBinder<T extends ActAroDisclaimer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the field's type, so a layout change fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_refresh, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_disclaimer, "field 'txtDisclaimer'");
    target.txtDisclaimer = finder.castView(view, R.id.txt_disclaimer, "field 'txtDisclaimer'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.txtTitle = null;
    target.txtDisclaimer = null;
    target.btnClose = null;
  }
}
