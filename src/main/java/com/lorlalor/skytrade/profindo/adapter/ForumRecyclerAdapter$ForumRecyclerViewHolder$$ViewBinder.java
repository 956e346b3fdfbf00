/*
 * Wires the eight views of a forum list row into a ForumRecyclerViewHolder, and later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by name and calls bind, passing
 * the row view as source. Each id is looked up under that view with findRequiredView, then
 * castView assigns it to the matching holder field using that field's declared type. So a row
 * layout that lacks an id, or holds the wrong kind of view, fails during bind rather than later.
 * unbind sets the same eight fields back to null.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ForumRecyclerAdapter$ForumRecyclerViewHolder$$ViewBinder<T extends ForumRecyclerAdapter.ForumRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only as a label in the exception raised when the id is missing
    // or the cast fails, so a maintainer can tell which holder field broke.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    // btnLike and btnComment are declared as ImageView on the holder, so btn_like and btn_comment
    // must be ImageViews in the layout or castView throws.
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.txt_like_count, "field 'txtLikeCount'");
    target.txtLikeCount = finder.castView(view, R.id.txt_like_count, "field 'txtLikeCount'");
    view = finder.findRequiredView(source, R.id.txt_comment_count, "field 'txtCommentCount'");
    target.txtCommentCount = finder.castView(view, R.id.txt_comment_count, "field 'txtCommentCount'");
  }

  /**
   * Only the holder's references are dropped; the views stay as they are, and a holder read after
   * this sees nulls.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtMessage = null;
    target.btnLike = null;
    target.btnComment = null;
    target.txtLikeCount = null;
    target.txtCommentCount = null;
  }
}
