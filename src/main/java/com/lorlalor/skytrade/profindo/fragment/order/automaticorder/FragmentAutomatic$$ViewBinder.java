/*
 * Finds lv_automatic in the inflated view, casts it and stores it in the fragment's lvAutomatic;
 * unbind clears it again. It attaches no listeners.
 */
package com.lorlalor.skytrade.profindo.fragment.order.automaticorder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off), like
 * FragmentOrderHistory$$ViewBinder.
 */
public class FragmentAutomatic$$ViewBinder<T extends FragmentAutomatic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without lv_automatic makes binding fail with this description.
    view = finder.findRequiredView(source, R.id.lv_automatic, "field 'lvAutomatic'");
    target.lvAutomatic = finder.castView(view, R.id.lv_automatic, "field 'lvAutomatic'");
  }

  @Override public void unbind(T target) {
    target.lvAutomatic = null;
  }
}
