/*
 * Binds the six views of the message-detail screen into its fields for ButterKnife 7 and nulls
 * them on unbind. The close button and the title come from the shared header. The date, time,
 * stock and message views are bound even though the activity fills only the title, so the layout
 * must still contain all six ids or bind throws.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). The btn_refresh
 * id feeds the btnClose field, as in ActNewsDetail.
 */
public class ActMessageBoxDetail$$ViewBinder<T extends ActMessageBoxDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header's btn_refresh id is read as the close button, so the activity's onClick must
    // match R.id.btn_refresh, not a close id.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'");
    target.txtStock = finder.castView(view, R.id.txt_stock, "field 'txtStock'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
  }

  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtStock = null;
    target.txtMessage = null;
  }
}
