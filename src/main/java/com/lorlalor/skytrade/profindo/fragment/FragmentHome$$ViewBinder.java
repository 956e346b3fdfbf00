/*
 * Connects FragmentHome's six view fields to the views of its inflated layout. bind fills the
 * fields and unbind clears them again. ButterKnife.bind and ButterKnife.unbind in FragmentHome
 * drive the two calls.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentHome$$ViewBinder<T extends FragmentHome> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source and castView assigns it to the
   * matching field; the quoted field name labels the error when a view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_index_name, "field 'txtIndexName'");
    target.txtIndexName = finder.castView(view, R.id.txt_index_name, "field 'txtIndexName'");
    view = finder.findRequiredView(source, R.id.rv_home, "field 'rvHome'");
    target.rvHome = finder.castView(view, R.id.rv_home, "field 'rvHome'");
    view = finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
    target.lvHome = finder.castView(view, R.id.lv_home, "field 'lvHome'");
    view = finder.findRequiredView(source, R.id.lv_forum, "field 'lvForum'");
    target.lvForum = finder.castView(view, R.id.lv_forum, "field 'lvForum'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  /**
   * Nulling every bound field once the view is gone stops the fragment from holding on to views it
   * no longer shows.
   */
  @Override public void unbind(T target) {
    target.txtIndexName = null;
    target.rvHome = null;
    target.lvHome = null;
    target.lvForum = null;
    target.btnRefresh = null;
    target.txtTitle = null;
  }
}
