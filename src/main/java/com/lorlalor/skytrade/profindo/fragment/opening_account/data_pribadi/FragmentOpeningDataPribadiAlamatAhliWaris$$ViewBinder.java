/*
 * Attaches six address edit texts of FragmentOpeningDataPribadiAlamatAhliWaris and forwards three
 * clicks to its onViewClicked: the et_kota_ahli_waris field, the back arrow and the next button.
 * Each findRequiredView fails with the quoted description if its id is absent, so the layout must
 * contain every listed id. unbind then clears the six fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

@SuppressWarnings("unchecked")
public class FragmentOpeningDataPribadiAlamatAhliWaris$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiAlamatAhliWaris> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_alamat_ahli_waris, "field 'etAlamatAhliWaris'");
    target.etAlamatAhliWaris = finder.castView(view, R.id.et_alamat_ahli_waris, "field 'etAlamatAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_rt_ahli_waris, "field 'etRtAhliWaris'");
    target.etRtAhliWaris = finder.castView(view, R.id.et_rt_ahli_waris, "field 'etRtAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_rw_ahli_waris, "field 'etRwAhliWaris'");
    target.etRwAhliWaris = finder.castView(view, R.id.et_rw_ahli_waris, "field 'etRwAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_kelurahan_ahli_waris, "field 'etKelurahanAhliWaris'");
    target.etKelurahanAhliWaris = finder.castView(view, R.id.et_kelurahan_ahli_waris, "field 'etKelurahanAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_kecamatan_ahli_waris, "field 'etKecamatanAhliWaris'");
    target.etKecamatanAhliWaris = finder.castView(view, R.id.et_kecamatan_ahli_waris, "field 'etKecamatanAhliWaris'");
    // This is the only edit text with a listener, because the fragment fills it from a list dialog
    // instead of typed input.
    view = finder.findRequiredView(source, R.id.et_kota_ahli_waris, "field 'etKotaAhliWaris' and method 'onViewClicked'");
    target.etKotaAhliWaris = finder.castView(view, R.id.et_kota_ahli_waris, "field 'etKotaAhliWaris'");
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so one tap gives one onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The back arrow and the next button have no fields, so their listeners are their only
    // binding.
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
   * Clears references only; the listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.etAlamatAhliWaris = null;
    target.etRtAhliWaris = null;
    target.etRwAhliWaris = null;
    target.etKelurahanAhliWaris = null;
    target.etKecamatanAhliWaris = null;
    target.etKotaAhliWaris = null;
  }
}
