/*
 * Fills FragmentStock's two RecyclerViews, its MyHorizontalScrollView and two ImageViews from the
 * inflated layout. Each one goes through findRequiredView and castView, so a missing id or wrong
 * type fails during bind. unbind nulls the same five fields. The fragment calls bind in
 * onCreateView and unbind in onDestroyView, so the fields are only usable between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

public class FragmentStock$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.index.FragmentStock> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the fragment holds no views from a
    // destroyed hierarchy.
    target.rvCode = null;
    target.rvContent = null;
    target.hsvContent = null;
    target.imgScrollLeft = null;
    target.imgScrollRight = null;
  }
}
