/*
 * Connects ActCorporateNewsDetail's two fields: btnClose, looked up under the btn_refresh id, and
 * txtTitle. Both are required views cast to their declared types.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActCorporateNewsDetail$$ViewBinder<T extends ActCorporateNewsDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  /**
   * Clears both fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
  }
}
