/*
 * Binds the selection marker image and title text of a quick-menu row into
 * QuickMenuListAdapter.ViewHolder and clears both on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class QuickMenuListAdapter$ViewHolder$$ViewBinder<T extends com.lorlalor.skytrade.profindo.adapter.QuickMenuListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails at once, naming the field, if either id is missing from the row or has the wrong view
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.imgSelected = finder.castView(view, R.id.img_selected, "field 'imgSelected'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.imgSelected = null;
    target.txtTitle = null;
  }
}
