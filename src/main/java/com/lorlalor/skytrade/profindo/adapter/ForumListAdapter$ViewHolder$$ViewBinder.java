/*
 * Connects the code, title, comment count, date and time text fields of a forum list row holder to
 * their views, and clears them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ForumListAdapter$ViewHolder$$ViewBinder<T extends ForumListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the five lookups needs its view in the row, and the quoted field name labels the
   * finder's error when an id is missing. The found view is then cast to the field's TextView
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_comment_count, "field 'txtCommentCount'");
    target.txtCommentCount = finder.castView(view, R.id.txt_comment_count, "field 'txtCommentCount'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
  }

  /**
   * Nulling the fields lets the holder drop its views once the row is unbound.
   */
  @Override
  public void unbind(T target) {
    target.txtCode = null;
    target.txtTitle = null;
    target.txtCommentCount = null;
    target.txtDate = null;
    target.txtTime = null;
  }
}
