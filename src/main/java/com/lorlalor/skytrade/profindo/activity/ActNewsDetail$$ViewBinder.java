/*
 * Butter Knife binder for ActNewsDetail: bind looks up nine views in the inflated layout and
 * stores them in the activity's package-visible fields, and unbind clears the same fields. The
 * activity has to call bind after its layout is set, or the lookups find nothing.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;

import com.lorlalor.skytrade.profindo.R;

public class ActNewsDetail$$ViewBinder<T extends com.lorlalor.skytrade.profindo.activity.ActNewsDetail> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted description if the id is absent from the source, so
     * a layout without any of these ids fails here. castView then casts the view to the declared
     * type of the field.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // btnClose is looked up under the btn_refresh id, which is also the id that
        // ActNewsDetail.onClick handles by closing the activity.
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_news_title, "field 'txtNewsTitle'");
        target.txtNewsTitle = finder.castView(view, R.id.txt_news_title, "field 'txtNewsTitle'");
        view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
        target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.txt_stock, "field 'txtStock'");
        target.txtStock = finder.castView(view, R.id.txt_stock, "field 'txtStock'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.btn_minus, "field 'btnMinus'");
        target.btnMinus = finder.castView(view, R.id.btn_minus, "field 'btnMinus'");
        view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus'");
        target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'");
      }
  /**
   * Nulls every field that bind set, so the activity no longer refers to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
        target.btnClose = null;
        target.txtTitle = null;
        target.txtNewsTitle = null;
        target.txtDate = null;
        target.txtTime = null;
        target.txtStock = null;
        target.webview = null;
        target.btnMinus = null;
        target.btnPlus = null;
      }
}
