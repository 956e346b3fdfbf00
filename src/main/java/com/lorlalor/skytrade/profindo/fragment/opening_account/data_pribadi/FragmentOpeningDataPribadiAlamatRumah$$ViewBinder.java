/*
 * Connects the home-address fragment's layout to its fields and click handler. bind looks up each
 * required view by id and casts it into the matching field of the target. For the two picker
 * fields and for the back and next views, it also attaches a listener that forwards the click to
 * target.onViewClicked, which tells the views apart by id. unbind clears only the ten fields and
 * leaves the listeners on the views. bind must run before the fragment reads any field.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPribadiAlamatRumah$$ViewBinder<T extends FragmentOpeningDataPribadiAlamatRumah> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id is what
    // ButterKnife reports when a required view is absent from source.
    View view;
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
    // The picker fields are both stored and made clickable, so their description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.et_kota, "field 'etKota' and method 'onViewClicked'");
    target.etKota = finder.castView(view, R.id.et_kota, "field 'etKota'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled. A quick double tap therefore opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_propinsi, "field 'etPropinsi' and method 'onViewClicked'");
    target.etPropinsi = finder.castView(view, R.id.et_propinsi, "field 'etPropinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_kode_pos, "field 'etKodePos'");
    target.etKodePos = finder.castView(view, R.id.et_kode_pos, "field 'etKodePos'");
    view = finder.findRequiredView(source, R.id.et_fax, "field 'etFax'");
    target.etFax = finder.castView(view, R.id.et_fax, "field 'etFax'");
    view = finder.findRequiredView(source, R.id.et_telepon, "field 'etTelepon'");
    target.etTelepon = finder.castView(view, R.id.et_telepon, "field 'etTelepon'");
    // The back and next views are not kept as fields; they are looked up only to receive click
    // forwarding.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment stops referring to views it no longer owns. The click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.etAlamat = null;
    target.etRt = null;
    target.etRw = null;
    target.etKelurahan = null;
    target.etKecamatan = null;
    target.etKota = null;
    target.etPropinsi = null;
    target.etKodePos = null;
    target.etFax = null;
    target.etTelepon = null;
  }
}
