/*
 * Connects the income-source fragment's fifteen view fields, one RadioGroup and fourteen
 * RadioButtons, to views looked up by id in the given source. It also sends clicks on the back
 * arrow and the next button to the fragment's single onViewClicked method. bind must run before
 * the fragment reads any of these fields, and unbind clears the same fields once the fragment's
 * view is gone. Each lookup is required, and the quoted string names the field or method in the
 * finder's error message.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanSumberPenghasilan$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.FragmentOpeningDataPekerjaanSumberPenghasilan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the inflated layout. castView then casts
    // to the field's type, reporting the same field name if the view is of another type. The
    // pattern repeats for every field below, so a layout without any of these ids fails at bind
    // time rather than later.
    target.rgSumberPenghasilan = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_sumber_penghasilan, "field 'rgSumberPenghasilan'"), R.id.rg_sumber_penghasilan, "field 'rgSumberPenghasilan'");
    target.rbDariOrangTuaAtauAnak = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_dari_orang_tua_atau_anak, "field 'rbDariOrangTuaAtauAnak'"), R.id.rb_dari_orang_tua_atau_anak, "field 'rbDariOrangTuaAtauAnak'");
    target.rbDariSuamiAtauIstri = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_dari_suami_atau_istri, "field 'rbDariSuamiAtauIstri'"), R.id.rb_dari_suami_atau_istri, "field 'rbDariSuamiAtauIstri'");
    target.rbOther = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_other, "field 'rbOther'"), R.id.rb_other, "field 'rbOther'");
    target.rbPenghasilan = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_penghasilan, "field 'rbPenghasilan'"), R.id.rb_penghasilan, "field 'rbPenghasilan'");
    target.rbKeuntunganBisnis = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_keuntungan_bisnis, "field 'rbKeuntunganBisnis'"), R.id.rb_keuntungan_bisnis, "field 'rbKeuntunganBisnis'");
    target.rbBungaSimpanan = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_bunga_simpanan, "field 'rbBungaSimpanan'"), R.id.rb_bunga_simpanan, "field 'rbBungaSimpanan'");
    target.rbWarisan = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_warisan, "field 'rbWarisan'"), R.id.rb_warisan, "field 'rbWarisan'");
    target.rbPensiun = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_pensiun, "field 'rbPensiun'"), R.id.rb_pensiun, "field 'rbPensiun'");
    target.rbUndian = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_undian, "field 'rbUndian'"), R.id.rb_undian, "field 'rbUndian'");
    target.rbHasilInvestasi = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_hasil_investasi, "field 'rbHasilInvestasi'"), R.id.rb_hasil_investasi, "field 'rbHasilInvestasi'");
    target.rbDeposito = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_deposito, "field 'rbDeposito'"), R.id.rb_deposito, "field 'rbDeposito'");
    target.rbModal = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_modal, "field 'rbModal'"), R.id.rb_modal, "field 'rbModal'");
    target.rbPinjaman = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_pinjaman, "field 'rbPinjaman'"), R.id.rb_pinjaman, "field 'rbPinjaman'");
    target.rbTaxAmnesti = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_tax_amnesty, "field 'rbTaxAmnesti'"), R.id.rb_tax_amnesty, "field 'rbTaxAmnesti'");
    // One local is reused for both click targets. Both listeners call the same target method, and
    // the fragment tells them apart by the clicked view's id.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A fast double tap on back or next therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next button has the same wiring as the back arrow. Only the id differs, and R.id.tv_next
    // is what the fragment's switch matches to save the choice and navigate.
    view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here. The click listeners set in bind stay attached to
    // their views.
    target.rgSumberPenghasilan = null;
    target.rbDariOrangTuaAtauAnak = null;
    target.rbDariSuamiAtauIstri = null;
    target.rbOther = null;
    target.rbPenghasilan = null;
    target.rbKeuntunganBisnis = null;
    target.rbBungaSimpanan = null;
    target.rbWarisan = null;
    target.rbPensiun = null;
    target.rbUndian = null;
    target.rbHasilInvestasi = null;
    target.rbDeposito = null;
    target.rbModal = null;
    target.rbPinjaman = null;
    target.rbTaxAmnesti = null;
  }
}
