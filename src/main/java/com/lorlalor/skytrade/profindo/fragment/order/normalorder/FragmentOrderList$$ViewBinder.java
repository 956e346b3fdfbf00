/*
 * Binds the views of FragmentOrderList's layout to its package-visible fields through ButterKnife,
 * and releases them again. bind looks up each id with findRequiredView and then casts the view
 * with castView to the type of the field it fills. unbind clears the same eleven fields, so the
 * fragment holds no view references once its view is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.order.normalorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

/**
 * Generic in T so the binder also works for subclasses of FragmentOrderList; the fields it writes
 * are package-private, which is why it sits in the same package.
 */
public class FragmentOrderList$$ViewBinder<T extends FragmentOrderList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the required view by id, then cast it. The quoted text names
   * the field in any error the finder reports for that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_1, "field 'field1'");
    target.field1 = (TextView) finder.castView(view, R.id.field_1, "field 'field1'");
    view = finder.findRequiredView(source, R.id.field_2, "field 'field2'");
    target.field2 = (TextView) finder.castView(view, R.id.field_2, "field 'field2'");
    view = finder.findRequiredView(source, R.id.field_3, "field 'field3'");
    target.field3 = (TextView) finder.castView(view, R.id.field_3, "field 'field3'");
    view = finder.findRequiredView(source, R.id.rv_code, "field 'rvCode'");
    target.rvCode = (RecyclerView) finder.castView(view, R.id.rv_code, "field 'rvCode'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = (MyHorizontalScrollView) finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = (ImageView) finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = (ImageView) finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
    view = finder.findRequiredView(source, R.id.spinner_1, "field 'spinner1'");
    target.spinner1 = (Spinner) finder.castView(view, R.id.spinner_1, "field 'spinner1'");
    view = finder.findRequiredView(source, R.id.spinner_2, "field 'spinner2'");
    target.spinner2 = (Spinner) finder.castView(view, R.id.spinner_2, "field 'spinner2'");
    view = finder.findRequiredView(source, R.id.spinner_3, "field 'spinner3'");
    target.spinner3 = (Spinner) finder.castView(view, R.id.spinner_3, "field 'spinner3'");
  }

  /**
   * Nulls exactly the fields bind sets; a view added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.field1 = null;
    target.field2 = null;
    target.field3 = null;
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
  }
}
