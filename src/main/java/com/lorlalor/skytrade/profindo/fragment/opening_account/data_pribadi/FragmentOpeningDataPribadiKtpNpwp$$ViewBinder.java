/*
 * Connects the KTP/NPWP form fragment to its inflated layout. bind looks up each required view by
 * id in the source through the Finder, casts it into the matching field of the target, and for
 * seven ids attaches a click listener that forwards to target.onViewClicked. unbind clears the
 * same sixteen fields again. The fragment calls bind from onCreateView and unbind from
 * onDestroyView, so the fields are usable only between those two calls.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPribadiKtpNpwp$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiKtpNpwp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ktp, "field 'etKtp'");
    target.etKtp = finder.castView(view, R.id.et_ktp, "field 'etKtp'");
    view = finder.findRequiredView(source, R.id.et_ktp_expired, "field 'etKtpExpired' and method 'onViewClicked'");
    target.etKtpExpired = finder.castView(view, R.id.et_ktp_expired, "field 'etKtpExpired'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. A quick double tap on the expiry field therefore opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // cb_lifetime gets both a field and a click listener. The click goes to onViewClicked, which
    // enables or disables etKtpExpired, while the fragment adds its own checked-change listener
    // for the activity flag.
    view = finder.findRequiredView(source, R.id.cb_lifetime, "field 'cbLifetime' and method 'onViewClicked'");
    target.cbLifetime = finder.castView(view, R.id.cb_lifetime, "field 'cbLifetime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_npwp, "field 'etNpwp'");
    target.etNpwp = finder.castView(view, R.id.et_npwp, "field 'etNpwp'");
    view = finder.findRequiredView(source, R.id.cb_no_npwp, "field 'cbNoNpwp' and method 'onViewClicked'");
    target.cbNoNpwp = finder.castView(view, R.id.cb_no_npwp, "field 'cbNoNpwp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_alamat_ktp, "field 'etAlamatKtp'");
    target.etAlamatKtp = finder.castView(view, R.id.et_alamat_ktp, "field 'etAlamatKtp'");
    view = finder.findRequiredView(source, R.id.et_rt_ktp, "field 'etRtKtp'");
    target.etRtKtp = finder.castView(view, R.id.et_rt_ktp, "field 'etRtKtp'");
    view = finder.findRequiredView(source, R.id.et_rw_ktp, "field 'etRwKtp'");
    target.etRwKtp = finder.castView(view, R.id.et_rw_ktp, "field 'etRwKtp'");
    view = finder.findRequiredView(source, R.id.et_kelurahan_ktp, "field 'etKelurahanKtp'");
    target.etKelurahanKtp = finder.castView(view, R.id.et_kelurahan_ktp, "field 'etKelurahanKtp'");
    view = finder.findRequiredView(source, R.id.et_kecamatan_ktp, "field 'etKecamatanKtp'");
    target.etKecamatanKtp = finder.castView(view, R.id.et_kecamatan_ktp, "field 'etKecamatanKtp'");
    view = finder.findRequiredView(source, R.id.et_kota_ktp, "field 'etKotaKtp' and method 'onViewClicked'");
    target.etKotaKtp = finder.castView(view, R.id.et_kota_ktp, "field 'etKotaKtp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The layout id et_kota_propinsi fills the field etPropinsiKtp. The fragment's switch in
    // onViewClicked keys on this same id, so renaming one side needs the other changed too.
    view = finder.findRequiredView(source, R.id.et_kota_propinsi, "field 'etPropinsiKtp' and method 'onViewClicked'");
    target.etPropinsiKtp = finder.castView(view, R.id.et_kota_propinsi, "field 'etPropinsiKtp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_kode_pos_ktp, "field 'etKodePosKtp'");
    target.etKodePosKtp = finder.castView(view, R.id.et_kode_pos_ktp, "field 'etKodePosKtp'");
    view = finder.findRequiredView(source, R.id.et_fax_ktp, "field 'etFaxKtp'");
    target.etFaxKtp = finder.castView(view, R.id.et_fax_ktp, "field 'etFaxKtp'");
    view = finder.findRequiredView(source, R.id.et_telepon_ktp, "field 'etTeleponKtp'");
    target.etTeleponKtp = finder.castView(view, R.id.et_telepon_ktp, "field 'etTeleponKtp'");
    view = finder.findRequiredView(source, R.id.cb_alamat_ktp_beda, "field 'cbAlamatKtpBeda'");
    target.cbAlamatKtpBeda = finder.castView(view, R.id.cb_alamat_ktp_beda, "field 'cbAlamatKtpBeda'");
    // iv_left and tv_next are bound only for clicks and have no field, which is why unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etKtp = null;
    target.etKtpExpired = null;
    target.cbLifetime = null;
    target.etNpwp = null;
    target.cbNoNpwp = null;
    target.etAlamatKtp = null;
    target.etRtKtp = null;
    target.etRwKtp = null;
    target.etKelurahanKtp = null;
    target.etKecamatanKtp = null;
    target.etKotaKtp = null;
    target.etPropinsiKtp = null;
    target.etKodePosKtp = null;
    target.etFaxKtp = null;
    target.etTeleponKtp = null;
    target.cbAlamatKtpBeda = null;
  }
}
