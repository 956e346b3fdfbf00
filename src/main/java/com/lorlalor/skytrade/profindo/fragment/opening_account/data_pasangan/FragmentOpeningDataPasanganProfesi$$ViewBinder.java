/*
 * Finds each required view in the inflated layout, keeps six of them in the fragment's fields, and
 * routes clicks on et_profesi, et_jabatan, iv_left and tv_next to the fragment's single
 * onViewClicked handler, which tells them apart by view id. bind must run before the fragment
 * touches any of these fields, and unbind clears them again.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPasanganProfesi$$ViewBinder<T extends FragmentOpeningDataPasanganProfesi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every id listed here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_profesi, "field 'etProfesi' and method 'onViewClicked'");
    target.etProfesi = finder.castView(view, R.id.et_profesi, "field 'etProfesi'");
    // The debouncing listener drops repeat clicks until its posted reset runs, so a quick double
    // tap reaches onViewClicked only once and opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nama_perusahaan, "field 'etNamaPerusahaan'");
    target.etNamaPerusahaan = finder.castView(view, R.id.et_nama_perusahaan, "field 'etNamaPerusahaan'");
    view = finder.findRequiredView(source, R.id.et_bidang_usaha, "field 'etBidangUsaha'");
    target.etBidangUsaha = finder.castView(view, R.id.et_bidang_usaha, "field 'etBidangUsaha'");
    view = finder.findRequiredView(source, R.id.et_jabatan, "field 'etJabatan' and method 'onViewClicked'");
    target.etJabatan = finder.castView(view, R.id.et_jabatan, "field 'etJabatan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nomor_telepon_kantor, "field 'etNomorTeleponKantor'");
    target.etNomorTeleponKantor = finder.castView(view, R.id.et_nomor_telepon_kantor, "field 'etNomorTeleponKantor'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // iv_left and tv_next get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.etProfesi = null;
    target.etNamaPerusahaan = null;
    target.etBidangUsaha = null;
    target.etJabatan = null;
    target.etNomorTeleponKantor = null;
    target.tvTitle = null;
  }
}
