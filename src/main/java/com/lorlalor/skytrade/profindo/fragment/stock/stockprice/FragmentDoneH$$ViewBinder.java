/*
 * Connects the five views of FragmentDoneH's layout to the fragment's fields and releases them
 * again. ButterKnife calls bind from FragmentDoneH.onCreateView and unbind from onDestroyView.
 * bind looks up each id as a required view and casts it to the field's type. unbind sets every
 * field back to null so the fragment keeps no reference to a destroyed view.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentDoneH$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentDoneH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is missing from the layout, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.rv_time, "field 'rvTime'");
    target.rvTime = finder.castView(view, R.id.rv_time, "field 'rvTime'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.hsv_content, "field 'hsvContent'");
    target.hsvContent = finder.castView(view, R.id.hsv_content, "field 'hsvContent'");
    view = finder.findRequiredView(source, R.id.img_scroll_left, "field 'imgScrollLeft'");
    target.imgScrollLeft = finder.castView(view, R.id.img_scroll_left, "field 'imgScrollLeft'");
    view = finder.findRequiredView(source, R.id.img_scroll_right, "field 'imgScrollRight'");
    target.imgScrollRight = finder.castView(view, R.id.img_scroll_right, "field 'imgScrollRight'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to bind must also be added
    // here.
    target.rvTime = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
