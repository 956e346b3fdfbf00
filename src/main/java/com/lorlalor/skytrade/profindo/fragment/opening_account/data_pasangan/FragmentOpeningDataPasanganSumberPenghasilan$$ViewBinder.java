/*
 * Looks up the required views in the fragment's layout, keeps four of them in its fields, and
 * wires clicks on the three et_ fields, iv_left and tv_next to the fragment's onViewClicked, which
 * tells them apart by id. bind must run before any field is used; unbind nulls the four fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPasanganSumberPenghasilan$$ViewBinder<T extends FragmentOpeningDataPasanganSumberPenghasilan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so each of these ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_jumlah_penghasilan, "field 'etJumlahPenghasilan' and method 'onViewClicked'");
    target.etJumlahPenghasilan = finder.castView(view, R.id.et_jumlah_penghasilan, "field 'etJumlahPenghasilan'");
    // The debouncing listener lets a fast double tap through only once, so one tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan' and method 'onViewClicked'");
    target.etSumberPenghasilan = finder.castView(view, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_total_pengeluaran, "field 'etTotalPengeluaran' and method 'onViewClicked'");
    target.etTotalPengeluaran = finder.castView(view, R.id.et_total_pengeluaran, "field 'etTotalPengeluaran'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // These two views are looked up only to attach listeners; no field keeps them.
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
    // Only fields are cleared; the listeners from bind remain on the views.
    target.etJumlahPenghasilan = null;
    target.etSumberPenghasilan = null;
    target.etTotalPengeluaran = null;
    target.tvTitle = null;
  }
}
