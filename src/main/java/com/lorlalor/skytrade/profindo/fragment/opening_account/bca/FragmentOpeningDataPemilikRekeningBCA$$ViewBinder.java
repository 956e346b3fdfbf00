/*
 * Binds the holder-name and account-number fields of the BCA account page and sends clicks on the
 * back arrow and the next button to onViewClicked. Both fields must be bound before onCreateView
 * fills them from the activity, so binding has to finish first.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

/**
 * Hand-written in the shape ButterKnife 7 generates (annotation processing is off). Clicks on the
 * listed views go to onViewClicked.
 */
public class FragmentOpeningDataPemilikRekeningBCA$$ViewBinder<T extends FragmentOpeningDataPemilikRekeningBCA> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes binding fail with this description.
    view = finder.findRequiredView(source, R.id.et_nama_pemilik_rekening, "field 'etNamaPemilikRekening'");
    target.etNamaPemilikRekening = finder.castView(view, R.id.et_nama_pemilik_rekening, "field 'etNamaPemilikRekening'");
    view = finder.findRequiredView(source, R.id.et_nomor_rekening, "field 'etNomorRekening'");
    target.etNomorRekening = finder.castView(view, R.id.et_nomor_rekening, "field 'etNomorRekening'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Debouncing stops a double tap from running the validation and the page push twice.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after the view is destroyed keeps the fragment from holding the old
    // EditTexts.
    target.etNamaPemilikRekening = null;
    target.etNomorRekening = null;
  }
}
