/*
 * Binds the income fragment's views: it looks up the two income fields and the back and next
 * controls by id, stores the fields on the fragment, and sends clicks on all four to the
 * fragment's single onViewClicked through debouncing listeners, so the handler tells them apart by
 * view id.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanJumlahPenghasilan$$ViewBinder<T extends FragmentOpeningDataPekerjaanJumlahPenghasilan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the id is missing from the inflated
    // layout, so each id here must exist in it.
    view = finder.findRequiredView(source, R.id.et_penghasilan, "field 'etPenghasilan' and method 'onViewClicked'");
    target.etPenghasilan = finder.castView(view, R.id.et_penghasilan, "field 'etPenghasilan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan' and method 'onViewClicked'");
    target.etSumberPenghasilan = finder.castView(view, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
   * Only the two field references are cleared; the click listeners set in bind are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.etPenghasilan = null;
    target.etSumberPenghasilan = null;
  }
}
