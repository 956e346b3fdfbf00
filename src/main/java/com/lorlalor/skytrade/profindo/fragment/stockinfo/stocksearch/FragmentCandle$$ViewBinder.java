/*
 * Connects the views of an inflated FragmentCandle layout to the fragment's fields and clears them
 * again. bind looks up each id in the source view, casts it to the field's declared type and
 * stores it. unbind sets the same thirteen fields to null. FragmentCandle calls ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView, so these fields are non-null only
 * between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class FragmentCandle$$ViewBinder<T extends FragmentCandle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.btn_load, "field 'btnLoad'");
    target.btnLoad = finder.castView(view, R.id.btn_load, "field 'btnLoad'");
    view = finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb_1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb_2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb_3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb_4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.cb_5, "field 'cb5'");
    target.cb5 = finder.castView(view, R.id.cb_5, "field 'cb5'");
    view = finder.findRequiredView(source, R.id.rv_candle, "field 'rvCandle'");
    target.rvCandle = finder.castView(view, R.id.rv_candle, "field 'rvCandle'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
  }

  @Override
  public void unbind(T target) {
    target.btnSetting = null;
    target.btnLoad = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.rvCandle = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
  }
}
