/*
 * Finds the four views by id in the given source, casts each to its field's type and stores it in
 * the fragment's package-private fields; unbind sets them back to null.
 */
package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentContactUs$$ViewBinder<T extends FragmentContactUs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id must exist in the bound view tree.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tab_contact_us, "field 'tabContactUs'");
    target.tabContactUs = finder.castView(view, R.id.tab_contact_us, "field 'tabContactUs'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    // Drops the fragment's references to views that are being destroyed.
    target.btnRefresh = null;
    target.txtTitle = null;
    target.tabContactUs = null;
    target.webview = null;
  }
}
