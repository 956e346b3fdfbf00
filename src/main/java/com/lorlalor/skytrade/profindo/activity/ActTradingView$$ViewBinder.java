/*
 * Wires the trading-view activity's layout into its field: bind looks up the required web view by
 * id and assigns it, and unbind sets that field back to null.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActTradingView$$ViewBinder<T extends ActTradingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
