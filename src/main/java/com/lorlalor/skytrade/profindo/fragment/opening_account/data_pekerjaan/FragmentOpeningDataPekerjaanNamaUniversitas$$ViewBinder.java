/*
 * Binds the university-details fragment: four text fields are looked up and stored on it. The back
 * and next controls get debounced listeners that call its onViewClicked, which switches on the
 * view id.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanNamaUniversitas$$ViewBinder<T extends FragmentOpeningDataPekerjaanNamaUniversitas> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four text fields get no listener; their text is read when next is clicked. A missing id
    // makes findRequiredView fail with the given description.
    view = finder.findRequiredView(source, R.id.et_nama_universitas, "field 'etNamaUniversitas'");
    target.etNamaUniversitas = finder.castView(view, R.id.et_nama_universitas, "field 'etNamaUniversitas'");
    view = finder.findRequiredView(source, R.id.et_jurusan, "field 'etJurusan'");
    target.etJurusan = finder.castView(view, R.id.et_jurusan, "field 'etJurusan'");
    view = finder.findRequiredView(source, R.id.et_telepon_universitas, "field 'etTeleponUniversitas'");
    target.etTeleponUniversitas = finder.castView(view, R.id.et_telepon_universitas, "field 'etTeleponUniversitas'");
    view = finder.findRequiredView(source, R.id.et_fax_universitas, "field 'etFaxUniversitas'");
    target.etFaxUniversitas = finder.castView(view, R.id.et_fax_universitas, "field 'etFaxUniversitas'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing drops a click that follows another too closely, so one tap on next pushes one
    // fragment.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the four field references; listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etNamaUniversitas = null;
    target.etJurusan = null;
    target.etTeleponUniversitas = null;
    target.etFaxUniversitas = null;
  }
}
