/*
 * Binds the second extra-information form's two radio buttons, radio group and text field into the
 * fragment's fields, and sends back and next clicks to its onViewClicked. Every id is required, so
 * the fragment's layout must declare all six of them. unbind nulls the four fields again.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningInformasiLainnya2$$ViewBinder<T extends FragmentOpeningInformasiLainnya2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rb_tidak and rb_ya are the same ids the first form uses, but they are looked up within this
    // fragment's own root view.
    view = finder.findRequiredView(source, R.id.rb_tidak, "field 'rbTidak'");
    target.rbTidak = finder.castView(view, R.id.rb_tidak, "field 'rbTidak'");
    view = finder.findRequiredView(source, R.id.rb_ya, "field 'rbYa'");
    target.rbYa = finder.castView(view, R.id.rb_ya, "field 'rbYa'");
    view = finder.findRequiredView(source, R.id.rg_memiliki_rekening, "field 'rgMemilikiRekening'");
    target.rgMemilikiRekening = finder.castView(view, R.id.rg_memiliki_rekening, "field 'rgMemilikiRekening'");
    view = finder.findRequiredView(source, R.id.et_nama_perusahaan_pernah_bekerja, "field 'etNamaPerusahaanPernahBekerja'");
    target.etNamaPerusahaanPernahBekerja = finder.castView(view, R.id.et_nama_perusahaan_pernah_bekerja, "field 'etNamaPerusahaanPernahBekerja'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Both ids go to the same method, which tells them apart by the clicked view's id.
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
    target.rbTidak = null;
    target.rbYa = null;
    target.rgMemilikiRekening = null;
    target.etNamaPerusahaanPernahBekerja = null;
  }
}
