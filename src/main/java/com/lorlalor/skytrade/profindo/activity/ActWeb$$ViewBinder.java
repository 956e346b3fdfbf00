/*
 * Binds the web activity's four views by id in bind and clears each to null in unbind, so the
 * activity's fields are usable only between those calls. Each lookup is required, and its
 * description string names the field in the error raised when the id is missing from the layout.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActWeb$$ViewBinder<T extends ActWeb> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The field named btnClose is bound to the btn_refresh id; ActWeb's click handler matches that
    // same id.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.progressBar = null;
    target.btnClose = null;
    target.txtTitle = null;
  }
}
