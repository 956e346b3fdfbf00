package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentEventEducation$$ViewBinder<T extends FragmentEventEducation> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks the id, and castView throws if the view type
   * differs from the field. The quoted text only labels the field in that error, so bound fields
   * are never null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tab_event_education, "field 'tabEventEducation'");
    target.tabEventEducation = finder.castView(view, R.id.tab_event_education, "field 'tabEventEducation'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Called from onDestroyView. Any field use after that point sees null.
   */
  @Override public void unbind(T target) {
    target.btnRefresh = null;
    target.txtTitle = null;
    target.tabEventEducation = null;
    target.webview = null;
  }
}
