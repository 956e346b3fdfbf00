/*
 * Puts the five child views of a world index row into a WorldIndexListAdapter.ViewHolder by
 * resource id, and unbind nulls them; the holder constructor runs bind through ButterKnife.bind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class WorldIndexListAdapter$ViewHolder$$ViewBinder<T extends WorldIndexListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails binding and names the
   * field in the failure; castView converts each view to its field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
    target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_date_time, "field 'txtDateTime'");
    target.txtDateTime = finder.castView(view, R.id.txt_date_time, "field 'txtDateTime'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
  }

  /**
   * Drops every view reference; the holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.txtCode = null;
    target.txtLast = null;
    target.txtChange = null;
    target.txtDateTime = null;
    target.imgArrow = null;
  }
}
