/*
 * Binds the header refresh button, the title and the WebView of fragment_announcement into
 * FragmentAnnouncement for ButterKnife 7. It nulls them when the fragment calls unbind in
 * onDestroyView. FragmentEipo has no binder of its own, so any view it needs must be added here
 * and in this shared layout.
 */
package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off), after
 * FragmentEventEducation$$ViewBinder without the tab layout.
 */
public class FragmentAnnouncement$$ViewBinder<T extends FragmentAnnouncement> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.webview = null;
  }
}
