/*
 * Binds the four text views of a top-ten list row, found by the ids txt_value_1 through
 * txt_value_4, to the holder fields txtValue1 through txtValue4, and releases them on unbind.
 */
package com.lorlalor.skytrade.profindo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class TopTenListAdapter$ViewHolder$$ViewBinder<T extends TopTenListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first view that is missing or is not a TextView.
   * That raises an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_value_1, "field 'txtValue1'");
    target.txtValue1 = (TextView) finder.castView(view, R.id.txt_value_1, "field 'txtValue1'");
    view = finder.findRequiredView(source, R.id.txt_value_2, "field 'txtValue2'");
    target.txtValue2 = (TextView) finder.castView(view, R.id.txt_value_2, "field 'txtValue2'");
    view = finder.findRequiredView(source, R.id.txt_value_3, "field 'txtValue3'");
    target.txtValue3 = (TextView) finder.castView(view, R.id.txt_value_3, "field 'txtValue3'");
    view = finder.findRequiredView(source, R.id.txt_value_4, "field 'txtValue4'");
    target.txtValue4 = (TextView) finder.castView(view, R.id.txt_value_4, "field 'txtValue4'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views, so those views are not
   * kept alive through the holder.
   */
  @Override public void unbind(T target) {
    target.txtValue1 = null;
    target.txtValue2 = null;
    target.txtValue3 = null;
    target.txtValue4 = null;
  }
}
