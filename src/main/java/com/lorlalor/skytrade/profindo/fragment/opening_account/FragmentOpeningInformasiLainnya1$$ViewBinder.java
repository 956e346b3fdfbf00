/*
 * Binds the views of the first extra-information account-opening form into the fragment's
 * package-visible fields, and sends clicks on the back and next controls to its onViewClicked.
 * bind looks up each view by resource id in the inflated root, so that layout must contain every
 * id used here. unbind clears the same eight fields once the fragment's view is destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningInformasiLainnya1$$ViewBinder<T extends FragmentOpeningInformasiLainnya1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent. castView
    // checks the view against the field's declared type. Together they make a layout change fail
    // at bind time rather than show up later as a null or a wrong cast.
    view = finder.findRequiredView(source, R.id.rb_tidak, "field 'rbTidak'");
    target.rbTidak = finder.castView(view, R.id.rb_tidak, "field 'rbTidak'");
    view = finder.findRequiredView(source, R.id.rb_ya, "field 'rbYa'");
    target.rbYa = finder.castView(view, R.id.rb_ya, "field 'rbYa'");
    view = finder.findRequiredView(source, R.id.rg_pernah_bekerja, "field 'rgPernahBekerja'");
    target.rgPernahBekerja = finder.castView(view, R.id.rg_pernah_bekerja, "field 'rgPernahBekerja'");
    view = finder.findRequiredView(source, R.id.et_nama_perusahaan_pernah_bekerja, "field 'etNamaPerusahaanPernahBekerja'");
    target.etNamaPerusahaanPernahBekerja = finder.castView(view, R.id.et_nama_perusahaan_pernah_bekerja, "field 'etNamaPerusahaanPernahBekerja'");
    view = finder.findRequiredView(source, R.id.rb_tidak2, "field 'rbTidak2'");
    target.rbTidak2 = finder.castView(view, R.id.rb_tidak2, "field 'rbTidak2'");
    view = finder.findRequiredView(source, R.id.rb_ya2, "field 'rbYa2'");
    target.rbYa2 = finder.castView(view, R.id.rb_ya2, "field 'rbYa2'");
    view = finder.findRequiredView(source, R.id.rg_memiliki_rekening, "field 'rgMemilikiRekening'");
    target.rgMemilikiRekening = finder.castView(view, R.id.rg_memiliki_rekening, "field 'rgMemilikiRekening'");
    view = finder.findRequiredView(source, R.id.et_nama_perusahaan_pernah_bekerja2, "field 'etNamaPerusahaanPernahBekerja2'");
    target.etNamaPerusahaanPernahBekerja2 = finder.castView(view, R.id.et_nama_perusahaan_pernah_bekerja2, "field 'etNamaPerusahaanPernahBekerja2'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Both click ids share one handler. The debouncing listener ignores a second click fired in
    // quick succession, so a double tap on next does not push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views
    // themselves.
    target.rbTidak = null;
    target.rbYa = null;
    target.rgPernahBekerja = null;
    target.etNamaPerusahaanPernahBekerja = null;
    target.rbTidak2 = null;
    target.rbYa2 = null;
    target.rgMemilikiRekening = null;
    target.etNamaPerusahaanPernahBekerja2 = null;
  }
}
