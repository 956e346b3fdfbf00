/*
 * Binds the product-choice fragment's seven view fields to views in its inflated layout, and
 * routes clicks on the back and next controls to the fragment's onViewClicked. bind must run
 * before onViewClicked reads the two radio groups, and unbind clears the fields once the view is
 * torn down.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPilihProduk$$ViewBinder<T extends FragmentOpeningPilihProduk> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any of these ids fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.rb_tidak, "field 'rbTidak'");
    target.rbTidak = finder.castView(view, R.id.rb_tidak, "field 'rbTidak'");
    view = finder.findRequiredView(source, R.id.rb_ya, "field 'rbYa'");
    target.rbYa = finder.castView(view, R.id.rb_ya, "field 'rbYa'");
    view = finder.findRequiredView(source, R.id.rg_pernah_bekerja, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_pernah_bekerja, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_bca, "field 'rbBca'");
    target.rbBca = finder.castView(view, R.id.rb_bca, "field 'rbBca'");
    view = finder.findRequiredView(source, R.id.rb_cimb, "field 'rbCimb'");
    target.rbCimb = finder.castView(view, R.id.rb_cimb, "field 'rbCimb'");
    view = finder.findRequiredView(source, R.id.rb_belum, "field 'rbBelum'");
    target.rbBelum = finder.castView(view, R.id.rb_belum, "field 'rbBelum'");
    view = finder.findRequiredView(source, R.id.rg_bank, "field 'radioGroupBank'");
    target.radioGroupBank = finder.castView(view, R.id.rg_bank, "field 'radioGroupBank'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a control triggers
    // at most one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both listeners call the same method, which tells the controls apart by view id.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are nulled; the click listeners stay on the views, which go away with
    // the view hierarchy.
    target.rbTidak = null;
    target.rbYa = null;
    target.radioGroup = null;
    target.rbBca = null;
    target.rbCimb = null;
    target.rbBelum = null;
    target.radioGroupBank = null;
  }
}
