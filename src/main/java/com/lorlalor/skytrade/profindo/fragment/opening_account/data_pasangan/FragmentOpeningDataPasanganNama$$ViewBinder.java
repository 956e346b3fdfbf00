/*
 * Puts the spouse name screen's views into FragmentOpeningDataPasanganNama. bind fills the name
 * field, the relationship radio group and the tax-number field, and sends clicks on the back arrow
 * and next button to target.onViewClicked through debouncing listeners. unbind nulls those three
 * fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPasanganNama$$ViewBinder<T extends FragmentOpeningDataPasanganNama> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nama_lengkap, "field 'etNamaLengkap'");
    target.etNamaLengkap = finder.castView(view, R.id.et_nama_lengkap, "field 'etNamaLengkap'");
    // The radio group is only stored here; the fragment attaches its change listener itself.
    view = finder.findRequiredView(source, R.id.rg_hubungan, "field 'rgHubungan'");
    target.rgHubungan = finder.castView(view, R.id.rg_hubungan, "field 'rgHubungan'");
    view = finder.findRequiredView(source, R.id.et_npwp, "field 'etNpwp'");
    target.etNpwp = finder.castView(view, R.id.et_npwp, "field 'etNpwp'");
    // Back and next carry no field and only forward taps, which are debounced so a double tap
    // counts once.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etNamaLengkap = null;
    target.rgHubungan = null;
    target.etNpwp = null;
  }
}
