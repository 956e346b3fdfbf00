/*
 * Generated ButterKnife binder for the profession screen: bind stores the radio group and the
 * income-source field in the fragment and sends clicks on the income-source field, iv_left and
 * tv_next to onViewClicked; unbind clears the two stored fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanProfesi$$ViewBinder<T extends FragmentOpeningDataPekerjaanProfesi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rgPekerjaan = finder.castView(finder.findRequiredView(source, R.id.rg_pekerjaan, "field 'rgPekerjaan'"), R.id.rg_pekerjaan, "field 'rgPekerjaan'");
    // The income-source view is both kept as a field and given a click listener, so tapping it
    // opens the choice dialog instead of only editing text.
    view = finder.findRequiredView(source, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan' and method 'onViewClicked'");
    // castView checks that the found view fits the field's type and reports the quoted description
    // if it does not.
    target.etSumberPenghasilan = finder.castView(view, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same onViewClicked receives all three clicks and tells them apart by view id.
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
    // Clearing both fields after the view is destroyed keeps the fragment from holding the
    // discarded views.
    target.rgPekerjaan = null;
    target.etSumberPenghasilan = null;
  }
}
