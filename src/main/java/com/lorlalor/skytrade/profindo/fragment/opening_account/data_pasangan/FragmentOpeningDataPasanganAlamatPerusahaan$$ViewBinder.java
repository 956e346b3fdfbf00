/*
 * Puts the spouse company-address screen's views into FragmentOpeningDataPasanganAlamatPerusahaan,
 * in the same way as the home-address binder but without the fax and telephone fields. bind looks
 * up each required view by id and casts it into the target's field. It attaches debouncing click
 * listeners to the city field, back arrow and next button, and all of them call
 * target.onViewClicked. unbind nulls the ten bound fields when the fragment's view is destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPasanganAlamatPerusahaan$$ViewBinder<T extends FragmentOpeningDataPasanganAlamatPerusahaan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from
    // fragment_opening_data_pekerjaan_alamat_perusahaan or has the wrong view type, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.et_alamat, "field 'etAlamat'");
    target.etAlamat = finder.castView(view, R.id.et_alamat, "field 'etAlamat'");
    view = finder.findRequiredView(source, R.id.et_rt, "field 'etRt'");
    target.etRt = finder.castView(view, R.id.et_rt, "field 'etRt'");
    view = finder.findRequiredView(source, R.id.et_rw, "field 'etRw'");
    target.etRw = finder.castView(view, R.id.et_rw, "field 'etRw'");
    view = finder.findRequiredView(source, R.id.et_kelurahan, "field 'etKelurahan'");
    target.etKelurahan = finder.castView(view, R.id.et_kelurahan, "field 'etKelurahan'");
    view = finder.findRequiredView(source, R.id.et_kecamatan, "field 'etKecamatan'");
    target.etKecamatan = finder.castView(view, R.id.et_kecamatan, "field 'etKecamatan'");
    // The city field is stored and also made clickable so that tapping it opens the city picker.
    view = finder.findRequiredView(source, R.id.et_kota, "field 'etKota' and method 'onViewClicked'");
    target.etKota = finder.castView(view, R.id.et_kota, "field 'etKota'");
    // The debouncing listener ignores a tap that follows another too quickly, so the fragment sees
    // one click per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_kode_pos, "field 'etKodePos'");
    target.etKodePos = finder.castView(view, R.id.et_kode_pos, "field 'etKodePos'");
    // The back arrow and next button only forward clicks and have no field to set.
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
    // After unbind the fields are null, so code must not read them once onDestroyView has run.
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvHint = null;
    target.etAlamat = null;
    target.etRt = null;
    target.etRw = null;
    target.etKelurahan = null;
    target.etKecamatan = null;
    target.etKota = null;
    target.etKodePos = null;
  }
}
