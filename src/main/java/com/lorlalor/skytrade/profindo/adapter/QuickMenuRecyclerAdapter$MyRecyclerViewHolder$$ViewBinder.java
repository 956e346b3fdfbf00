/*
 * Binds the single quick-menu title view of a RecyclerView row into
 * QuickMenuRecyclerAdapter.MyRecyclerViewHolder. Binding fails at once if the id is missing or is
 * not a TextView, and unbinding nulls the reference.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class QuickMenuRecyclerAdapter$MyRecyclerViewHolder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.adapter.QuickMenuRecyclerAdapter.MyRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_quick_menu, "field 'txtQuickMenu'");
    target.txtQuickMenu = finder.castView(view, R.id.txt_quick_menu, "field 'txtQuickMenu'");
  }

  @Override public void unbind(T target) {
    target.txtQuickMenu = null;
  }
}
