/*
 * Connects FragmentAroHome's view fields to the views of an inflated layout, and clears them again
 * later. bind looks up each id with the finder, which fails with a message naming the field when a
 * required view is missing. It then casts the found view to the field's declared type. unbind sets
 * the same fifteen fields back to null, so the fragment stops holding the views.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type bound lets one binder serve FragmentAroHome or any subclass, because it only touches
 * fields declared there. Those fields must stay non-private for these direct assignments to
 * compile.
 */
public class FragmentAroHome$$ViewBinder<T extends FragmentAroHome> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind, and every id here must exist in
   * it. Removing one from the layout makes binding fail at once instead of leaving a null field.
   * The quoted strings only label the error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tab_indices, "field 'tabIndices'");
    target.tabIndices = finder.castView(view, R.id.tab_indices, "field 'tabIndices'");
    view = finder.findRequiredView(source, R.id.tab_currency, "field 'tabCurrency'");
    target.tabCurrency = finder.castView(view, R.id.tab_currency, "field 'tabCurrency'");
    view = finder.findRequiredView(source, R.id.tab_commodity, "field 'tabCommodity'");
    target.tabCommodity = finder.castView(view, R.id.tab_commodity, "field 'tabCommodity'");
    view = finder.findRequiredView(source, R.id.lv_item, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_item, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    view = finder.findRequiredView(source, R.id.lv_running_trade, "field 'mRunningListView'");
    target.mRunningListView = finder.castView(view, R.id.lv_running_trade, "field 'mRunningListView'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_value, "field 'txtIhsgValue'");
    target.txtIhsgValue = finder.castView(view, R.id.txt_ihsg_value, "field 'txtIhsgValue'");
    view = finder.findRequiredView(source, R.id.img_ihsg_value, "field 'imgIhsgValue'");
    target.imgIhsgValue = finder.castView(view, R.id.img_ihsg_value, "field 'imgIhsgValue'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_chg, "field 'txtIhsgChg'");
    target.txtIhsgChg = finder.castView(view, R.id.txt_ihsg_chg, "field 'txtIhsgChg'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_chg_persen, "field 'txtIhsgChgPersen'");
    target.txtIhsgChgPersen = finder.castView(view, R.id.txt_ihsg_chg_persen, "field 'txtIhsgChgPersen'");
    view = finder.findRequiredView(source, R.id.txt_ihsg_total, "field 'txtIhsgTotal'");
    target.txtIhsgTotal = finder.castView(view, R.id.txt_ihsg_total, "field 'txtIhsgTotal'");
  }

  /**
   * Clears exactly the fields that bind set. A view added to bind but not cleared here would stay
   * referenced after the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.llBottom = null;
    target.tabIndices = null;
    target.tabCurrency = null;
    target.tabCommodity = null;
    target.mListView = null;
    target.btnLogin = null;
    target.btnShare = null;
    target.btnHome = null;
    target.btnCall = null;
    target.mRunningListView = null;
    target.txtIhsgValue = null;
    target.imgIhsgValue = null;
    target.txtIhsgChg = null;
    target.txtIhsgChgPersen = null;
    target.txtIhsgTotal = null;
  }
}
