/*
 * Connects the nine fields of DoneHRecyclerAdapter.DateRecyclerViewHolder, eight TextViews and one
 * ImageView, to views inside a row inflated from recycler_item_done_h. The holder's constructor
 * calls ButterKnife.bind, which runs bind here with the item view as the source. unbind nulls
 * every field so the holder no longer refers to the row's views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class DoneHRecyclerAdapter$DateRecyclerViewHolder$$ViewBinder<T extends DoneHRecyclerAdapter.DateRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking one of these ids makes binding fail with
    // the quoted field name. castView casts the found view to the field's type, so the txt_ ids
    // must be TextViews and img_arrow an ImageView.
    view = finder.findRequiredView(source, R.id.txt_close, "field 'txtClose'");
    target.txtClose = finder.castView(view, R.id.txt_close, "field 'txtClose'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    view = finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
    view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
    target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
    view = finder.findRequiredView(source, R.id.txt_value_1, "field 'txtValue1'");
    target.txtValue1 = finder.castView(view, R.id.txt_value_1, "field 'txtValue1'");
    view = finder.findRequiredView(source, R.id.txt_value_2, "field 'txtValue2'");
    target.txtValue2 = finder.castView(view, R.id.txt_value_2, "field 'txtValue2'");
    view = finder.findRequiredView(source, R.id.txt_value_3, "field 'txtValue3'");
    target.txtValue3 = finder.castView(view, R.id.txt_value_3, "field 'txtValue3'");
    view = finder.findRequiredView(source, R.id.txt_value_4, "field 'txtValue4'");
    target.txtValue4 = finder.castView(view, R.id.txt_value_4, "field 'txtValue4'");
  }

  /**
   * After this runs, any access to the holder's fields throws a NullPointerException until bind is
   * called again.
   */
  @Override public void unbind(T target) {
    target.txtClose = null;
    target.imgArrow = null;
    target.txtChange = null;
    target.txtChangePercent = null;
    target.txtVolume = null;
    target.txtValue1 = null;
    target.txtValue2 = null;
    target.txtValue3 = null;
    target.txtValue4 = null;
  }
}
