/*
 * Binds txtCode and the btnUp and btnDown fields of EditStockListAdapter.ViewHolder to a row's
 * views, and clears them on unbind. The two buttons are ImageViews, so btn_up and btn_down must be
 * ImageViews in the layout, otherwise castView fails.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class EditStockListAdapter$ViewHolder$$ViewBinder<T extends EditStockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp'");
    target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
    view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown'");
    target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
  }

  @Override public void unbind(T target) {
    target.txtCode = null;
    target.btnUp = null;
    target.btnDown = null;
  }
}
