/*
 * Connects FragmentTutorial's image, checkbox and close button fields to its inflated layout
 * views. bind fills the fields and unbind nulls them again. FragmentTutorial's ButterKnife.bind
 * and unbind calls drive both methods.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentTutorial$$ViewBinder<T extends FragmentTutorial> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id in source and cast to its field's type; a missing view fails
   * with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_tutorial, "field 'imgTutorial'");
    target.imgTutorial = finder.castView(view, R.id.img_tutorial, "field 'imgTutorial'");
    view = finder.findRequiredView(source, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    target.cbDoNotShowAgain = finder.castView(view, R.id.cb_do_not_show_again, "field 'cbDoNotShowAgain'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  /**
   * Clears all three fields so the fragment keeps no views after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.imgTutorial = null;
    target.cbDoNotShowAgain = null;
    target.btnClose = null;
  }
}
