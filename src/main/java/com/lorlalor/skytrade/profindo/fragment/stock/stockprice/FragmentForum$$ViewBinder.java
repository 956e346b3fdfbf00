/*
 * Binds FragmentForum's two views: bind finds the required field_type and rv_forum views in the
 * source and casts them into fieldType and rvForum. unbind nulls both fields once the view is
 * destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentForum$$ViewBinder<T extends FragmentForum> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_type, "field 'fieldType'");
    target.fieldType = finder.castView(view, R.id.field_type, "field 'fieldType'");
    view = finder.findRequiredView(source, R.id.rv_forum, "field 'rvForum'");
    target.rvForum = finder.castView(view, R.id.rv_forum, "field 'rvForum'");
  }

  @Override public void unbind(T target) {
    target.fieldType = null;
    target.rvForum = null;
  }
}
