/*
 * Connects the inflated view tree to FragmentOpeningDataOrangTuaProfesi. Five input views are
 * stored on the target, and four views send clicks to target.onViewClicked. etProfesi and
 * etJabatan are both stored and clickable because the fragment opens a choice dialog when they are
 * tapped. unbind nulls the five fields and leaves the listeners attached.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataOrangTuaProfesi$$ViewBinder<T extends FragmentOpeningDataOrangTuaProfesi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is used both as the field and as the click source, so one lookup covers
    // both.
    view = finder.findRequiredView(source, R.id.et_profesi, "field 'etProfesi' and method 'onViewClicked'");
    target.etProfesi = finder.castView(view, R.id.et_profesi, "field 'etProfesi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nama_perusahaan, "field 'etNamaPerusahaan'");
    target.etNamaPerusahaan = finder.castView(view, R.id.et_nama_perusahaan, "field 'etNamaPerusahaan'");
    view = finder.findRequiredView(source, R.id.et_bidang_usaha, "field 'etBidangUsaha'");
    target.etBidangUsaha = finder.castView(view, R.id.et_bidang_usaha, "field 'etBidangUsaha'");
    // If et_jabatan is missing from the inflated layout, binding fails with this description.
    view = finder.findRequiredView(source, R.id.et_jabatan, "field 'etJabatan' and method 'onViewClicked'");
    target.etJabatan = finder.castView(view, R.id.et_jabatan, "field 'etJabatan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nomor_telepon_kantor, "field 'etNomorTeleponKantor'");
    target.etNomorTeleponKantor = finder.castView(view, R.id.et_nomor_telepon_kantor, "field 'etNomorTeleponKantor'");
    // iv_left and tv_next get only a listener and no field, but a missing id still makes binding
    // fail.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap on tv_next runs the handler once.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etProfesi = null;
    target.etNamaPerusahaan = null;
    target.etBidangUsaha = null;
    target.etJabatan = null;
    target.etNomorTeleponKantor = null;
  }
}
