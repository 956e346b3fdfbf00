/*
 * Binds the personal-data form layout to a FragmentOpeningDataPribadiNamaIbu instance by looking
 * up each view id in the source and storing it in the matching package-visible field. The five
 * picker fields, the back icon and the next button all get a debounced click listener that
 * forwards to the target's single onViewClicked(View), which tells them apart by view id. bind
 * runs from ButterKnife.bind in onCreateView, and unbind undoes the field assignments from
 * ButterKnife.unbind in onDestroyView, so the two must stay paired with those lifecycle calls.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPribadiNamaIbu$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiNamaIbu> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids makes bind fail straight away
   * instead of leaving a null field; the quoted text only names the field or method in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nama_ibu, "field 'etNamaIbu'");
    target.etNamaIbu = finder.castView(view, R.id.et_nama_ibu, "field 'etNamaIbu'");
    // The same view found here is reused for both the cast field and the listener that follows, so
    // the view variable must not be reassigned between these steps.
    view = finder.findRequiredView(source, R.id.et_agama, "field 'etAgama' and method 'onViewClicked'");
    target.etAgama = finder.castView(view, R.id.et_agama, "field 'etAgama'");
    // The debouncing listener suppresses a rapid second click, so a double tap opens only one
    // picker dialog; the clicked view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons and their group get fields only; gender changes are picked up by the
    // group's listener set in onActivityCreated, not here.
    view = finder.findRequiredView(source, R.id.rb_laki, "field 'rbLaki'");
    target.rbLaki = finder.castView(view, R.id.rb_laki, "field 'rbLaki'");
    view = finder.findRequiredView(source, R.id.rb_perempuan, "field 'rbPerempuan'");
    target.rbPerempuan = finder.castView(view, R.id.rb_perempuan, "field 'rbPerempuan'");
    view = finder.findRequiredView(source, R.id.rg_jenis_kelamin, "field 'rgJenisKelamin'");
    target.rgJenisKelamin = finder.castView(view, R.id.rg_jenis_kelamin, "field 'rgJenisKelamin'");
    view = finder.findRequiredView(source, R.id.et_status_perkawinan, "field 'etStatusPerkawinan' and method 'onViewClicked'");
    target.etStatusPerkawinan = finder.castView(view, R.id.et_status_perkawinan, "field 'etStatusPerkawinan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pendidikan, "field 'etPendidikan' and method 'onViewClicked'");
    target.etPendidikan = finder.castView(view, R.id.et_pendidikan, "field 'etPendidikan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_status_rumah, "field 'etStatusRumah' and method 'onViewClicked'");
    target.etStatusRumah = finder.castView(view, R.id.et_status_rumah, "field 'etStatusRumah'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Heir name and phone fields are plain text inputs with no listener; their text is read only
    // when the next button is handled.
    view = finder.findRequiredView(source, R.id.et_ahli_waris, "field 'etAhliWaris'");
    target.etAhliWaris = finder.castView(view, R.id.et_ahli_waris, "field 'etAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_telepon_ahli_waris, "field 'etTeleponAhliWaris'");
    target.etTeleponAhliWaris = finder.castView(view, R.id.et_telepon_ahli_waris, "field 'etTeleponAhliWaris'");
    view = finder.findRequiredView(source, R.id.et_hubungan, "field 'etHubungan' and method 'onViewClicked'");
    target.etHubungan = finder.castView(view, R.id.et_hubungan, "field 'etHubungan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and next button have no field, only a click listener, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every view field set in bind so the fragment keeps no references to views from the
   * destroyed layout; the order of clearing does not matter.
   */
  @Override public void unbind(T target) {
    target.etNamaIbu = null;
    target.etStatusRumah = null;
    target.etAgama = null;
    target.rbLaki = null;
    target.rbPerempuan = null;
    target.rgJenisKelamin = null;
    target.etStatusPerkawinan = null;
    target.etPendidikan = null;
    target.etAhliWaris = null;
    target.etTeleponAhliWaris = null;
    target.etHubungan = null;
  }
}
