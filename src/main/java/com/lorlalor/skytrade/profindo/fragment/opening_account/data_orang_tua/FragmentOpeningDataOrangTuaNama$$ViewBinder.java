/*
 * Connects the inflated view tree to FragmentOpeningDataOrangTuaNama. bind looks up three input
 * views in source, stores them in the target's fields, and sends clicks on the iv_left and tv_next
 * buttons to target.onViewClicked. unbind nulls only those three fields and leaves the click
 * listeners on the views.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataOrangTuaNama$$ViewBinder<T extends FragmentOpeningDataOrangTuaNama> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.et_nama_lengkap, "field 'etNamaLengkap'");
    target.etNamaLengkap = finder.castView(view, R.id.et_nama_lengkap, "field 'etNamaLengkap'");
    view = finder.findRequiredView(source, R.id.rg_hubungan, "field 'rgHubungan'");
    target.rgHubungan = finder.castView(view, R.id.rg_hubungan, "field 'rgHubungan'");
    view = finder.findRequiredView(source, R.id.et_npwp, "field 'etNpwp'");
    target.etNpwp = finder.castView(view, R.id.et_npwp, "field 'etNpwp'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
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
    target.etNamaLengkap = null;
    target.rgHubungan = null;
    target.etNpwp = null;
  }
}
