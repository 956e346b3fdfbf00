/*
 * Binds the company-details fragment: seven text fields are only stored on the fragment, while the
 * income and position fields and the back and next controls also get debounced click listeners.
 * All of these listeners call the fragment's onViewClicked, which switches on the clicked view's
 * id.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanNamaPerusahaan$$ViewBinder<T extends FragmentOpeningDataPekerjaanNamaPerusahaan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain input fields get no listener; their text is read by the fragment when next is clicked.
    view = finder.findRequiredView(source, R.id.et_nama_perusahaan, "field 'etNamaPerusahaan'");
    target.etNamaPerusahaan = finder.castView(view, R.id.et_nama_perusahaan, "field 'etNamaPerusahaan'");
    view = finder.findRequiredView(source, R.id.et_bidang_usaha, "field 'etBidangUsaha'");
    target.etBidangUsaha = finder.castView(view, R.id.et_bidang_usaha, "field 'etBidangUsaha'");
    view = finder.findRequiredView(source, R.id.et_telepon_kantor, "field 'etTeleponKantor'");
    target.etTeleponKantor = finder.castView(view, R.id.et_telepon_kantor, "field 'etTeleponKantor'");
    view = finder.findRequiredView(source, R.id.et_fax_kantor, "field 'etFaxKantor'");
    target.etFaxKantor = finder.castView(view, R.id.et_fax_kantor, "field 'etFaxKantor'");
    view = finder.findRequiredView(source, R.id.et_alamat, "field 'etAlamat'");
    target.etAlamat = finder.castView(view, R.id.et_alamat, "field 'etAlamat'");
    view = finder.findRequiredView(source, R.id.et_kota, "field 'etKota'");
    target.etKota = finder.castView(view, R.id.et_kota, "field 'etKota'");
    view = finder.findRequiredView(source, R.id.et_kode_pos, "field 'etKodePos'");
    target.etKodePos = finder.castView(view, R.id.et_kode_pos, "field 'etKodePos'");
    // This field also gets a click listener, which the fragment uses to open the income picker.
    view = finder.findRequiredView(source, R.id.et_penghasilan, "field 'etPenghasilan' and method 'onViewClicked'");
    target.etPenghasilan = finder.castView(view, R.id.et_penghasilan, "field 'etPenghasilan'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jabatan, "field 'etJabatan' and method 'onViewClicked'");
    target.etJabatan = finder.castView(view, R.id.et_jabatan, "field 'etJabatan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left and tv_next have no field; they are looked up only to attach the listener, and a
    // missing id still fails binding.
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

  /**
   * Clears all nine field references so the fragment holds no views after its view is destroyed.
   * Listeners are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.etNamaPerusahaan = null;
    target.etBidangUsaha = null;
    target.etTeleponKantor = null;
    target.etFaxKantor = null;
    target.etAlamat = null;
    target.etKota = null;
    target.etKodePos = null;
    target.etPenghasilan = null;
    target.etJabatan = null;
  }
}
