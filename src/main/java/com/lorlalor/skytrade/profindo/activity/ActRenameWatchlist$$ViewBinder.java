/*
 * Looks up three views by id in the source and stores them in an ActRenameWatchlist's fields, then
 * sets those same fields back to null on unbind. The activity calls ButterKnife.bind(this) in
 * onCreate, which runs bind before any of these fields is read.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActRenameWatchlist$$ViewBinder<T extends ActRenameWatchlist> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close field gets the view whose id is btn_refresh. findRequiredView throws if the layout
    // has no view with that id, and the error names the quoted field.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.lv_watchlist, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_watchlist, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.mListView = null;
  }
}
