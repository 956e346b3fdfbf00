/*
 * Binds the job-position screen's views and click handlers onto a
 * FragmentOpeningDataPekerjaanJabatan instance, in the style of ButterKnife's ViewBinder. bind
 * looks up the radio group, its eighteen radio buttons and two clickable views in the inflated
 * layout, then writes each one into a package-visible field of the target. The back icon and the
 * next label are both sent to the target's single onViewClicked. unbind clears the view fields so
 * the fragment holds no views once its view is destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

/**
 * The bound type T must be the fragment or a subclass, because the fields and onViewClicked are
 * reached directly on target.
 */
public class FragmentOpeningDataPekerjaanJabatan$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.FragmentOpeningDataPekerjaanJabatan> implements ButterKnife.ViewBinder<T> {

  /**
   * The fragment's ButterKnife.bind(this, v) leads here, with source as the inflated root view;
   * the target fields stay null until this runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent,
    // and the quoted description names the field in that error; any layout id rename must be
    // mirrored here.
    view = finder.findRequiredView(source, R.id.rg_jabatan, "field 'rgJabatan'");
    // castView casts the found view to the field's type, so an rg_jabatan that is not a RadioGroup
    // fails at bind time, not on first use.
    target.rgJabatan = finder.castView(view, R.id.rg_jabatan, "field 'rgJabatan'");
    view = finder.findRequiredView(source, R.id.rb_manajer, "field 'rbManager'");
    target.rbManager = finder.castView(view, R.id.rb_manajer, "field 'rbManager'");
    view = finder.findRequiredView(source, R.id.rb_komisaris, "field 'rbKomisaris'");
    target.rbKomisaris = finder.castView(view, R.id.rb_komisaris, "field 'rbKomisaris'");
    view = finder.findRequiredView(source, R.id.rb_pengawas, "field 'rbPengawas'");
    target.rbPengawas = finder.castView(view, R.id.rb_pengawas, "field 'rbPengawas'");
    view = finder.findRequiredView(source, R.id.rb_direktur, "field 'rbDirektur'");
    target.rbDirektur = finder.castView(view, R.id.rb_direktur, "field 'rbDirektur'");
    view = finder.findRequiredView(source, R.id.rb_pegawai, "field 'rbPegawai'");
    target.rbPegawai = finder.castView(view, R.id.rb_pegawai, "field 'rbPegawai'");
    view = finder.findRequiredView(source, R.id.rb_pns_eselon_1, "field 'rbPnsEselon1'");
    target.rbPnsEselon1 = finder.castView(view, R.id.rb_pns_eselon_1, "field 'rbPnsEselon1'");
    view = finder.findRequiredView(source, R.id.rb_pns_eselon_2, "field 'rbPnsEselon2'");
    target.rbPnsEselon2 = finder.castView(view, R.id.rb_pns_eselon_2, "field 'rbPnsEselon2'");
    view = finder.findRequiredView(source, R.id.rb_pns_eselon_3, "field 'rbPnsEselon3'");
    target.rbPnsEselon3 = finder.castView(view, R.id.rb_pns_eselon_3, "field 'rbPnsEselon3'");
    view = finder.findRequiredView(source, R.id.rb_pns_eselon_4, "field 'rbPnsEselon4'");
    target.rbPnsEselon4 = finder.castView(view, R.id.rb_pns_eselon_4, "field 'rbPnsEselon4'");
    view = finder.findRequiredView(source, R.id.rb_pns_staff, "field 'rbPnsStaff'");
    target.rbPnsStaff = finder.castView(view, R.id.rb_pns_staff, "field 'rbPnsStaff'");
    view = finder.findRequiredView(source, R.id.rb_perwira_tinggi, "field 'rbPerwiraTinggi'");
    target.rbPerwiraTinggi = finder.castView(view, R.id.rb_perwira_tinggi, "field 'rbPerwiraTinggi'");
    view = finder.findRequiredView(source, R.id.rb_perwira_menengah, "field 'rbPerwiraMenengah'");
    target.rbPerwiraMenengah = finder.castView(view, R.id.rb_perwira_menengah, "field 'rbPerwiraMenengah'");
    view = finder.findRequiredView(source, R.id.rb_perwira_pertama, "field 'rbPerwiraPertama'");
    target.rbPerwiraPertama = finder.castView(view, R.id.rb_perwira_pertama, "field 'rbPerwiraPertama'");
    view = finder.findRequiredView(source, R.id.rb_perwira_bintama, "field 'rbPerwiraBintama'");
    target.rbPerwiraBintama = finder.castView(view, R.id.rb_perwira_bintama, "field 'rbPerwiraBintama'");
    view = finder.findRequiredView(source, R.id.rb_perwira_tantama, "field 'rbPerwiraTantama'");
    target.rbPerwiraTantama = finder.castView(view, R.id.rb_perwira_tantama, "field 'rbPerwiraTantama'");
    view = finder.findRequiredView(source, R.id.rb_pengusaha_pedagang, "field 'rbPengusahaPedagang'");
    target.rbPengusahaPedagang = finder.castView(view, R.id.rb_pengusaha_pedagang, "field 'rbPengusahaPedagang'");
    view = finder.findRequiredView(source, R.id.rb_pengusaha_jasa, "field 'rbPengusahaJasa'");
    target.rbPengusahaJasa = finder.castView(view, R.id.rb_pengusaha_jasa, "field 'rbPengusahaJasa'");
    view = finder.findRequiredView(source, R.id.rb_pengusaha_pabrikan, "field 'rbPengusahaPabrikan'");
    target.rbPengusahaPabrikan = finder.castView(view, R.id.rb_pengusaha_pabrikan, "field 'rbPengusahaPabrikan'");
    // The same local is reused for the click targets, which are only given listeners and are not
    // stored on the fragment.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so a double tap on next does not push the
    // following screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // Both listeners call the same method, which tells the two views apart by
        // clickedView.getId().
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the nineteen fields set in bind; the click listeners stay on their views, which
   * are discarded with the fragment's view.
   */
  @Override
  public void unbind(T target) {
    target.rgJabatan = null;
    target.rbManager = null;
    target.rbKomisaris = null;
    target.rbPengawas = null;
    target.rbDirektur = null;
    target.rbPegawai = null;
    target.rbPnsEselon1 = null;
    target.rbPnsEselon2 = null;
    target.rbPnsEselon3 = null;
    target.rbPnsEselon4 = null;
    target.rbPnsStaff = null;
    target.rbPerwiraTinggi = null;
    target.rbPerwiraMenengah = null;
    target.rbPerwiraPertama = null;
    target.rbPerwiraBintama = null;
    target.rbPerwiraTantama = null;
    target.rbPengusahaPedagang = null;
    target.rbPengusahaJasa = null;
    target.rbPengusahaPabrikan = null;
  }
}
