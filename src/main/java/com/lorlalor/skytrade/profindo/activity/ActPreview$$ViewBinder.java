/*
 * Binds the photo-preview screen's five views for ButterKnife 7 and nulls them on unbind: the
 * header close button and title, the image view, and the retake and use buttons. The activity's
 * onClick tells the buttons apart by id, so it matches btnClose as R.id.btn_refresh.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). The close
 * button is the header's btn_refresh, as in the other screens.
 */
public class ActPreview$$ViewBinder<T extends ActPreview> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    // btn_retake and btn_use must be Button views in the layout, as the activity's fields declare;
    // castView throws otherwise.
    view = finder.findRequiredView(source, R.id.btn_retake, "field 'btnRetake'");
    target.btnRetake = finder.castView(view, R.id.btn_retake, "field 'btnRetake'");
    view = finder.findRequiredView(source, R.id.btn_use, "field 'btnUse'");
    target.btnUse = finder.castView(view, R.id.btn_use, "field 'btnUse'");
  }

  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.ivPreview = null;
    target.btnRetake = null;
    target.btnUse = null;
  }
}
