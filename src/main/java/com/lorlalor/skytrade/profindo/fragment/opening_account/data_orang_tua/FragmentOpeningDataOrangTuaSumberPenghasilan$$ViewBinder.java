/*
 * Connects the inflated view tree to FragmentOpeningDataOrangTuaSumberPenghasilan.
 * etJumlahPenghasilan, etSumberPenghasilan and etTotalPengeluaran are stored on the target and
 * also send clicks to target.onViewClicked, and so do the iv_left and tv_next buttons. unbind
 * nulls the three fields and leaves every listener in place.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataOrangTuaSumberPenghasilan$$ViewBinder<T extends FragmentOpeningDataOrangTuaSumberPenghasilan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these three views is both a stored field and a click source, because the fragment
    // opens a choice dialog on tap instead of taking typed input.
    view = finder.findRequiredView(source, R.id.et_jumlah_penghasilan, "field 'etJumlahPenghasilan' and method 'onViewClicked'");
    target.etJumlahPenghasilan = finder.castView(view, R.id.et_jumlah_penghasilan, "field 'etJumlahPenghasilan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan' and method 'onViewClicked'");
    target.etSumberPenghasilan = finder.castView(view, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_total_pengeluaran, "field 'etTotalPengeluaran' and method 'onViewClicked'");
    target.etTotalPengeluaran = finder.castView(view, R.id.et_total_pengeluaran, "field 'etTotalPengeluaran'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // iv_left and tv_next have a listener but no field. A missing id still fails binding, with the
    // quoted description in the error.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // All five listeners call the same handler, which switches on the view id.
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
    target.etJumlahPenghasilan = null;
    target.etSumberPenghasilan = null;
    target.etTotalPengeluaran = null;
  }
}
