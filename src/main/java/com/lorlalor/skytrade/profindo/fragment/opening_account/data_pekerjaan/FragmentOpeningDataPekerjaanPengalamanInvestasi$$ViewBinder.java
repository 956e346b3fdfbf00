/*
 * Generated ButterKnife binder for the investment-experience screen: bind looks up the radio group
 * and stores it in the fragment's field, then routes clicks on iv_left and tv_next to the
 * fragment's onViewClicked, and unbind clears the stored field when the view is torn down.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanPengalamanInvestasi$$ViewBinder<T extends FragmentOpeningDataPekerjaanPengalamanInvestasi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the
    // fragment's field is non-null after a successful bind.
    target.rgPengalamanInvestasi = finder.castView(finder.findRequiredView(source, R.id.rg_pengalaman_investasi, "field 'rgPengalamanInvestasi'"), R.id.rg_pengalaman_investasi, "field 'rgPengalamanInvestasi'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or next does
    // not run onViewClicked twice.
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
    // Only the field is cleared; the click listeners stay on their views, which are discarded
    // along with the layout.
    target.rgPengalamanInvestasi = null;
  }
}
