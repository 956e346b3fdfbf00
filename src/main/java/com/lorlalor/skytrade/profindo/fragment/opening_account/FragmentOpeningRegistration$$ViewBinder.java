/*
 * Binds the registration fragment's eight edit-text fields to views in its layout. The date,
 * source and nationality fields, plus the back, next and login controls, all send clicks to the
 * fragment's single onViewClicked, which branches on view id. unbind nulls the eight fields after
 * the view is gone.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningRegistration$$ViewBinder<T extends FragmentOpeningRegistration> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_nomor_handphone, "field 'etNomorHandphone'");
    target.etNomorHandphone = finder.castView(view, R.id.et_nomor_handphone, "field 'etNomorHandphone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_pob, "field 'etPob'");
    target.etPob = finder.castView(view, R.id.et_pob, "field 'etPob'");
    // One lookup serves both the field and its listener. The description names both uses, so a
    // missing-id error reports each.
    view = finder.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = finder.castView(view, R.id.et_dob, "field 'etDob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sumber, "field 'etSumber' and method 'onViewClicked'");
    target.etSumber = finder.castView(view, R.id.et_sumber, "field 'etSumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_referensi, "field 'etReferensi'");
    target.etReferensi = finder.castView(view, R.id.et_referensi, "field 'etReferensi'");
    view = finder.findRequiredView(source, R.id.et_wni, "field 'etWni' and method 'onViewClicked'");
    target.etWni = finder.castView(view, R.id.et_wni, "field 'etWni'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three controls get listeners only, with no field, so the fragment never holds a
    // reference to them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_login also routes to onViewClicked, where it closes the activity instead of navigating.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners are not removed here; only the field references are cleared.
    target.etEmail = null;
    target.etNomorHandphone = null;
    target.etName = null;
    target.etPob = null;
    target.etDob = null;
    target.etSumber = null;
    target.etReferensi = null;
    target.etWni = null;
  }
}
