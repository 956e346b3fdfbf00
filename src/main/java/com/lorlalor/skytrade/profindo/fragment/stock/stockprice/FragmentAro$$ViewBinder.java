/*
 * Connects twelve widget fields of a FragmentAro to the views in a layout, and later clears them.
 * bind looks up each id in the given source and casts the view to the field's type;
 * findRequiredView takes a text naming the field, so a missing view fails with a message naming
 * it. unbind sets every one of those fields back to null.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentAro$$ViewBinder<T extends FragmentAro> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is what ButterKnife.bind was given, here the inflated root view from
   * FragmentAro.onCreateView. Each pair of lines reuses the local view for one field: find by id,
   * then cast and assign. A layout without any one of these ids stops the binding at that field,
   * so fields listed after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_signal, "field 'txtSignal'");
    target.txtSignal = finder.castView(view, R.id.txt_signal, "field 'txtSignal'");
    view = finder.findRequiredView(source, R.id.txt_trend, "field 'txtTrend'");
    target.txtTrend = finder.castView(view, R.id.txt_trend, "field 'txtTrend'");
    view = finder.findRequiredView(source, R.id.img_power, "field 'imgPower'");
    target.imgPower = finder.castView(view, R.id.img_power, "field 'imgPower'");
    view = finder.findRequiredView(source, R.id.txt_disclaimer, "field 'txtDisclaimer'");
    target.txtDisclaimer = finder.castView(view, R.id.txt_disclaimer, "field 'txtDisclaimer'");
    view = finder.findRequiredView(source, R.id.txt_label1, "field 'txtLabel1'");
    target.txtLabel1 = finder.castView(view, R.id.txt_label1, "field 'txtLabel1'");
    view = finder.findRequiredView(source, R.id.txt_value1, "field 'txtValue1'");
    target.txtValue1 = finder.castView(view, R.id.txt_value1, "field 'txtValue1'");
    view = finder.findRequiredView(source, R.id.txt_label2, "field 'txtLabel2'");
    target.txtLabel2 = finder.castView(view, R.id.txt_label2, "field 'txtLabel2'");
    view = finder.findRequiredView(source, R.id.txt_value2, "field 'txtValue2'");
    target.txtValue2 = finder.castView(view, R.id.txt_value2, "field 'txtValue2'");
    view = finder.findRequiredView(source, R.id.txt_label3, "field 'txtLabel3'");
    target.txtLabel3 = finder.castView(view, R.id.txt_label3, "field 'txtLabel3'");
    view = finder.findRequiredView(source, R.id.txt_value3, "field 'txtValue3'");
    target.txtValue3 = finder.castView(view, R.id.txt_value3, "field 'txtValue3'");
    view = finder.findRequiredView(source, R.id.txt_label4, "field 'txtLabel4'");
    target.txtLabel4 = finder.castView(view, R.id.txt_label4, "field 'txtLabel4'");
    view = finder.findRequiredView(source, R.id.txt_value4, "field 'txtValue4'");
    target.txtValue4 = finder.castView(view, R.id.txt_value4, "field 'txtValue4'");
  }

  /**
   * Nulls the same twelve fields that bind assigned, so the fragment keeps no view references
   * after unbinding; any later use of these fields would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.txtSignal = null;
    target.txtTrend = null;
    target.imgPower = null;
    target.txtDisclaimer = null;
    target.txtLabel1 = null;
    target.txtValue1 = null;
    target.txtLabel2 = null;
    target.txtValue2 = null;
    target.txtLabel3 = null;
    target.txtValue3 = null;
    target.txtLabel4 = null;
    target.txtValue4 = null;
  }
}
