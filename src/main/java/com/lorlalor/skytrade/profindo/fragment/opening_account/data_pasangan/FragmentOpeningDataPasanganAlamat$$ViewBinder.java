/*
 * Puts the spouse home-address screen's views into FragmentOpeningDataPasanganAlamat. bind looks
 * up each view by id in the inflated source and casts it into the target field of the same name.
 * It also gives the city field, back arrow and next button click listeners, and each one forwards
 * to the single target.onViewClicked, which tells the views apart by id. unbind nulls the same
 * twelve fields so the fragment stops holding views from a destroyed layout. bind must run before
 * any field is read, which the fragment does in onCreateView.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPasanganAlamat$$ViewBinder<T extends FragmentOpeningDataPasanganAlamat> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the message, when the id is missing from the
    // layout. castView throws when the view is not the field's declared type. So every id listed
    // here must exist with a matching type in whatever layout the fragment inflates.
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
    // The city view is both a stored field and a click target, because tapping it opens the city
    // picker. The description string names both uses so a lookup failure points at either.
    view = finder.findRequiredView(source, R.id.et_kota, "field 'etKota' and method 'onViewClicked'");
    target.etKota = finder.castView(view, R.id.et_kota, "field 'etKota'");
    // ButterKnife's debouncing listener ignores a tap that comes right after another, so a quick
    // double tap does not open two pickers or push two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_kode_pos, "field 'etKodePos'");
    target.etKodePos = finder.castView(view, R.id.et_kode_pos, "field 'etKodePos'");
    view = finder.findRequiredView(source, R.id.et_fax, "field 'etFax'");
    target.etFax = finder.castView(view, R.id.et_fax, "field 'etFax'");
    view = finder.findRequiredView(source, R.id.et_telepon, "field 'etTelepon'");
    target.etTelepon = finder.castView(view, R.id.et_telepon, "field 'etTelepon'");
    // The back arrow and next button get no field; they are looked up only to receive the
    // forwarding listener.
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
    // Called through ButterKnife.unbind in onDestroyView. After this, reading any of these fields
    // gives null, so nothing may touch them once the view is destroyed.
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
    target.etFax = null;
    target.etTelepon = null;
  }
}
