/*
 * Attaches the four edit texts of FragmentOpeningDataPribadiAhliWaris and forwards three clicks to
 * its onViewClicked: the et_hubungan field, the back arrow and the next button. Every id must be
 * present in the source, or findRequiredView fails with the quoted description. unbind clears only
 * the four fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class FragmentOpeningDataPribadiAhliWaris$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiAhliWaris> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ahli_waris, "field 'etAhliWaris'");
    target.etAhliWaris = finder.castView(view, R.id.et_ahli_waris, "field 'etAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_telepon_ahli_waris, "field 'etTeleponAhliWaris'");
    target.etTeleponAhliWaris = finder.castView(view, R.id.et_telepon_ahli_waris, "field 'etTeleponAhliWaris'");
    // Of the four fields, only et_hubungan gets a listener, because the fragment opens a list
    // dialog for it.
    view = finder.findRequiredView(source, R.id.et_hubungan, "field 'etHubungan' and method 'onViewClicked'");
    target.etHubungan = finder.castView(view, R.id.et_hubungan, "field 'etHubungan'");
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_alamat_ahli_waris, "field 'etAlamatAhliWaris'");
    target.etAlamatAhliWaris = finder.castView(view, R.id.et_alamat_ahli_waris, "field 'etAlamatAhliWaris'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etAhliWaris = null;
    target.etTeleponAhliWaris = null;
    target.etHubungan = null;
    target.etAlamatAhliWaris = null;
  }
}
