/*
 * Fills the two TextView fields of a BottomPriceRecyclerAdapter row holder from its item view and
 * clears them again. ButterKnife.bind in the holder's constructor reaches bind here, and unbind
 * drops both references so the holder no longer points at the row's views.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class BottomPriceRecyclerAdapter$BottomPriceRecyclerViewHolder$$ViewBinder<T extends BottomPriceRecyclerAdapter.BottomPriceRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the row layout lacks txt_value or txt_change_percent, or the
    // view found is not a TextView, binding stops with an error naming the quoted field.
    view = (View) finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = (View) finder.findRequiredView(source, R.id.txt_change_percent, "field 'txtChangePercent'");
    target.txtChangePercent = (TextView) finder.castView(view, R.id.txt_change_percent, "field 'txtChangePercent'");
  }

  @Override
  public void unbind(T target) {
    target.txtValue = null;
    target.txtChangePercent = null;
  }
}
