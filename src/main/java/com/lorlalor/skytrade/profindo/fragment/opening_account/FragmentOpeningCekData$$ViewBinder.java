/*
 * Wires the fragment to its layout. bind looks up each required view in the inflated hierarchy by
 * resource id, casts it to the type of the matching fragment field and stores it there. It then
 * attaches click listeners to the back and next views, and both forward to the fragment's
 * onViewClicked. ButterKnife.bind in the fragment's onCreateView drives bind, and
 * ButterKnife.unbind in onDestroyView drives unbind, so the fields are non-null only between those
 * two calls. The fragment reads the fields in onActivityCreated to fill them from the host
 * activity.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

/**
 * The type parameter is bound to the concrete fragment so that bind can write the fragment's
 * fields directly. Those fields have no access modifier, so this class must stay in the same
 * package as the fragment or the assignments will not compile. ButterKnife finds this class from
 * the fragment's class name plus the $$ViewBinder suffix, so renaming either class breaks the
 * lookup at runtime.
 */
public class FragmentOpeningCekData$$ViewBinder<T extends com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningCekData> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder resolves ids within it. Lookups
   * run one after another, so the first id missing from the inflated layout aborts the whole bind
   * with an exception whose message carries the quoted description. Fields bound before that point
   * stay set, while those after it stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each findRequiredView result is consumed
    // by the castView on the next line before the following lookup overwrites it.
    View view;
    // findRequiredView throws rather than returning null. A layout that lacks this id therefore
    // fails here, at bind time, instead of later in onActivityCreated when setText is called on
    // the field.
    view = finder.findRequiredView(source, R.id.tv_nama_lengkap, "field 'tvNamaLengkap'");
    // castView infers its result type from the field being assigned, here AppCompatTextView. If
    // the layout declares an incompatible view class under this id, the cast fails with an
    // exception naming the field. Changing a field's type in the fragment only works if the layout
    // view is that type or a subclass.
    target.tvNamaLengkap = finder.castView(view, R.id.tv_nama_lengkap, "field 'tvNamaLengkap'");
    view = finder.findRequiredView(source, R.id.tv_dob, "field 'tvDob'");
    target.tvDob = finder.castView(view, R.id.tv_dob, "field 'tvDob'");
    view = finder.findRequiredView(source, R.id.tv_kewarganegaraan, "field 'tvKewarganegaraan'");
    target.tvKewarganegaraan = finder.castView(view, R.id.tv_kewarganegaraan, "field 'tvKewarganegaraan'");
    view = finder.findRequiredView(source, R.id.tv_no_ktp, "field 'tvNoKtp'");
    target.tvNoKtp = finder.castView(view, R.id.tv_no_ktp, "field 'tvNoKtp'");
    view = finder.findRequiredView(source, R.id.tv_no_npwp, "field 'tvNoNpwp'");
    target.tvNoNpwp = finder.castView(view, R.id.tv_no_npwp, "field 'tvNoNpwp'");
    view = finder.findRequiredView(source, R.id.tv_alamat_ktp, "field 'tvAlamatKtp'");
    target.tvAlamatKtp = finder.castView(view, R.id.tv_alamat_ktp, "field 'tvAlamatKtp'");
    view = finder.findRequiredView(source, R.id.tv_kode_pos_ktp, "field 'tvKodePosKtp'");
    target.tvKodePosKtp = finder.castView(view, R.id.tv_kode_pos_ktp, "field 'tvKodePosKtp'");
    view = finder.findRequiredView(source, R.id.tv_alamat_tinggal, "field 'tvAlamatTinggal'");
    target.tvAlamatTinggal = finder.castView(view, R.id.tv_alamat_tinggal, "field 'tvAlamatTinggal'");
    view = finder.findRequiredView(source, R.id.tv_kode_pos_tinggal, "field 'tvKodePosTinggal'");
    target.tvKodePosTinggal = finder.castView(view, R.id.tv_kode_pos_tinggal, "field 'tvKodePosTinggal'");
    view = finder.findRequiredView(source, R.id.tv_nama_gadis, "field 'tvNamaGadis'");
    target.tvNamaGadis = finder.castView(view, R.id.tv_nama_gadis, "field 'tvNamaGadis'");
    view = finder.findRequiredView(source, R.id.tv_agama, "field 'tvAgama'");
    target.tvAgama = finder.castView(view, R.id.tv_agama, "field 'tvAgama'");
    view = finder.findRequiredView(source, R.id.tv_jenis_kelamin, "field 'tvJenisKelamin'");
    target.tvJenisKelamin = finder.castView(view, R.id.tv_jenis_kelamin, "field 'tvJenisKelamin'");
    view = finder.findRequiredView(source, R.id.tv_status_perkawinan, "field 'tvStatusPerkawinan'");
    target.tvStatusPerkawinan = finder.castView(view, R.id.tv_status_perkawinan, "field 'tvStatusPerkawinan'");
    view = finder.findRequiredView(source, R.id.tv_status_rumah_tinggal, "field 'tvStatusRumahTinggal'");
    target.tvStatusRumahTinggal = finder.castView(view, R.id.tv_status_rumah_tinggal, "field 'tvStatusRumahTinggal'");
    view = finder.findRequiredView(source, R.id.tv_pendidikan, "field 'tvPendidikan'");
    target.tvPendidikan = finder.castView(view, R.id.tv_pendidikan, "field 'tvPendidikan'");
    view = finder.findRequiredView(source, R.id.tv_nama_ahli_waris, "field 'tvNamaAhliWaris'");
    target.tvNamaAhliWaris = finder.castView(view, R.id.tv_nama_ahli_waris, "field 'tvNamaAhliWaris'");
    view = finder.findRequiredView(source, R.id.tv_telepon_ahli_waris, "field 'tvTeleponAhliWaris'");
    target.tvTeleponAhliWaris = finder.castView(view, R.id.tv_telepon_ahli_waris, "field 'tvTeleponAhliWaris'");
    view = finder.findRequiredView(source, R.id.tv_alamat_ahli_waris, "field 'tvAlamatAhliWaris'");
    target.tvAlamatAhliWaris = finder.castView(view, R.id.tv_alamat_ahli_waris, "field 'tvAlamatAhliWaris'");
    view = finder.findRequiredView(source, R.id.tv_profesi, "field 'tvProfesi'");
    target.tvProfesi = finder.castView(view, R.id.tv_profesi, "field 'tvProfesi'");
    view = finder.findRequiredView(source, R.id.tv_jabatan, "field 'tvJabatan'");
    target.tvJabatan = finder.castView(view, R.id.tv_jabatan, "field 'tvJabatan'");
    view = finder.findRequiredView(source, R.id.tv_nama_perusahaan, "field 'tvNamaPerusahaan'");
    target.tvNamaPerusahaan = finder.castView(view, R.id.tv_nama_perusahaan, "field 'tvNamaPerusahaan'");
    view = finder.findRequiredView(source, R.id.tv_bidang_usaha, "field 'tvBidangUsaha'");
    target.tvBidangUsaha = finder.castView(view, R.id.tv_bidang_usaha, "field 'tvBidangUsaha'");
    view = finder.findRequiredView(source, R.id.tv_no_telepon_kantor, "field 'tvNoTeleponKantor'");
    target.tvNoTeleponKantor = finder.castView(view, R.id.tv_no_telepon_kantor, "field 'tvNoTeleponKantor'");
    view = finder.findRequiredView(source, R.id.tv_no_fax_kantor, "field 'tvNoFaxKantor'");
    target.tvNoFaxKantor = finder.castView(view, R.id.tv_no_fax_kantor, "field 'tvNoFaxKantor'");
    view = finder.findRequiredView(source, R.id.tv_alamat_perusahaan, "field 'tvAlamatPerusahaan'");
    target.tvAlamatPerusahaan = finder.castView(view, R.id.tv_alamat_perusahaan, "field 'tvAlamatPerusahaan'");
    view = finder.findRequiredView(source, R.id.tv_penghasilan_per_tahun, "field 'tvPenghasilanPerTahun'");
    target.tvPenghasilanPerTahun = finder.castView(view, R.id.tv_penghasilan_per_tahun, "field 'tvPenghasilanPerTahun'");
    view = finder.findRequiredView(source, R.id.tv_sumber_penghasilan, "field 'tvSumberPenghasilan'");
    target.tvSumberPenghasilan = finder.castView(view, R.id.tv_sumber_penghasilan, "field 'tvSumberPenghasilan'");
    view = finder.findRequiredView(source, R.id.tv_tujuan_investasi, "field 'tvTujuanInvestasi'");
    target.tvTujuanInvestasi = finder.castView(view, R.id.tv_tujuan_investasi, "field 'tvTujuanInvestasi'");
    view = finder.findRequiredView(source, R.id.tv_pengalaman_investasi, "field 'tvPengalamanInvestasi'");
    target.tvPengalamanInvestasi = finder.castView(view, R.id.tv_pengalaman_investasi, "field 'tvPengalamanInvestasi'");
    // The ll_ ids are cast to LinearLayoutCompat instead of AppCompatTextView, following the field
    // type. The layout's view under this id has to be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.ll_pekerjaan, "field 'llPekerjaan'");
    target.llPekerjaan = finder.castView(view, R.id.ll_pekerjaan, "field 'llPekerjaan'");
    view = finder.findRequiredView(source, R.id.tv_dataa_orang_tua_anak, "field 'tvDataaOrangTuaAnak'");
    target.tvDataaOrangTuaAnak = finder.castView(view, R.id.tv_dataa_orang_tua_anak, "field 'tvDataaOrangTuaAnak'");
    view = finder.findRequiredView(source, R.id.tv_nama_orang_tua, "field 'tvNamaOrangTua'");
    target.tvNamaOrangTua = finder.castView(view, R.id.tv_nama_orang_tua, "field 'tvNamaOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_hubungan_orang_tua, "field 'tvHubunganOrangTua'");
    target.tvHubunganOrangTua = finder.castView(view, R.id.tv_hubungan_orang_tua, "field 'tvHubunganOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_no_npwp_orang_tua, "field 'tvNoNpwpOrangTua'");
    target.tvNoNpwpOrangTua = finder.castView(view, R.id.tv_no_npwp_orang_tua, "field 'tvNoNpwpOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_alamat_orang_tua, "field 'tvAlamatOrangTua'");
    target.tvAlamatOrangTua = finder.castView(view, R.id.tv_alamat_orang_tua, "field 'tvAlamatOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_profesi_orang_tua, "field 'tvProfesiOrangTua'");
    target.tvProfesiOrangTua = finder.castView(view, R.id.tv_profesi_orang_tua, "field 'tvProfesiOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_nama_perusahaan_orang_tua, "field 'tvNamaPerusahaanOrangTua'");
    target.tvNamaPerusahaanOrangTua = finder.castView(view, R.id.tv_nama_perusahaan_orang_tua, "field 'tvNamaPerusahaanOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_bidang_usaha_orang_tua, "field 'tvBidangUsahaOrangTua'");
    target.tvBidangUsahaOrangTua = finder.castView(view, R.id.tv_bidang_usaha_orang_tua, "field 'tvBidangUsahaOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_jabatan_perusahaan_orang_tua, "field 'tvJabatanPerusahaanOrangTua'");
    target.tvJabatanPerusahaanOrangTua = finder.castView(view, R.id.tv_jabatan_perusahaan_orang_tua, "field 'tvJabatanPerusahaanOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_no_telepon_kantor_orang_tua, "field 'tvNoTeleponKantorOrangTua'");
    target.tvNoTeleponKantorOrangTua = finder.castView(view, R.id.tv_no_telepon_kantor_orang_tua, "field 'tvNoTeleponKantorOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_alamat_kantor_orang_tua, "field 'tvAlamatKantorOrangTua'");
    target.tvAlamatKantorOrangTua = finder.castView(view, R.id.tv_alamat_kantor_orang_tua, "field 'tvAlamatKantorOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_jumlah_penghasilan_per_tahun_orang_tua, "field 'tvJumlahPenghasilanPerTahunOrangTua'");
    target.tvJumlahPenghasilanPerTahunOrangTua = finder.castView(view, R.id.tv_jumlah_penghasilan_per_tahun_orang_tua, "field 'tvJumlahPenghasilanPerTahunOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_sumber_penghasilan_orang_tua, "field 'tvSumberPenghasilanOrangTua'");
    target.tvSumberPenghasilanOrangTua = finder.castView(view, R.id.tv_sumber_penghasilan_orang_tua, "field 'tvSumberPenghasilanOrangTua'");
    view = finder.findRequiredView(source, R.id.tv_total_pengeluaran_orang_tua, "field 'tvTotalPengeluaranOrangTua'");
    target.tvTotalPengeluaranOrangTua = finder.castView(view, R.id.tv_total_pengeluaran_orang_tua, "field 'tvTotalPengeluaranOrangTua'");
    // Each group of text views is followed by its LinearLayoutCompat container, and both are bound
    // in the same pass. Removing a container from the layout fails bind even if its text views are
    // still present.
    view = finder.findRequiredView(source, R.id.ll_orang_tua_anak, "field 'llOrangTuaAnak'");
    target.llOrangTuaAnak = finder.castView(view, R.id.ll_orang_tua_anak, "field 'llOrangTuaAnak'");
    view = finder.findRequiredView(source, R.id.tv_data_pasangan, "field 'tvDataPasangan'");
    target.tvDataPasangan = finder.castView(view, R.id.tv_data_pasangan, "field 'tvDataPasangan'");
    view = finder.findRequiredView(source, R.id.tv_nama_pasangan, "field 'tvNamaPasangan'");
    target.tvNamaPasangan = finder.castView(view, R.id.tv_nama_pasangan, "field 'tvNamaPasangan'");
    view = finder.findRequiredView(source, R.id.tv_hubungan_pasangan, "field 'tvHubunganPasangan'");
    target.tvHubunganPasangan = finder.castView(view, R.id.tv_hubungan_pasangan, "field 'tvHubunganPasangan'");
    view = finder.findRequiredView(source, R.id.tv_no_npwp_pasangan, "field 'tvNoNpwpPasangan'");
    target.tvNoNpwpPasangan = finder.castView(view, R.id.tv_no_npwp_pasangan, "field 'tvNoNpwpPasangan'");
    view = finder.findRequiredView(source, R.id.tv_alamat_pasangan, "field 'tvAlamatPasangan'");
    target.tvAlamatPasangan = finder.castView(view, R.id.tv_alamat_pasangan, "field 'tvAlamatPasangan'");
    view = finder.findRequiredView(source, R.id.tv_profesi_pasangan, "field 'tvProfesiPasangan'");
    target.tvProfesiPasangan = finder.castView(view, R.id.tv_profesi_pasangan, "field 'tvProfesiPasangan'");
    view = finder.findRequiredView(source, R.id.tv_nama_perusahaan_pasangan, "field 'tvNamaPerusahaanPasangan'");
    target.tvNamaPerusahaanPasangan = finder.castView(view, R.id.tv_nama_perusahaan_pasangan, "field 'tvNamaPerusahaanPasangan'");
    view = finder.findRequiredView(source, R.id.tv_bidang_usaha_pasangan, "field 'tvBidangUsahaPasangan'");
    target.tvBidangUsahaPasangan = finder.castView(view, R.id.tv_bidang_usaha_pasangan, "field 'tvBidangUsahaPasangan'");
    view = finder.findRequiredView(source, R.id.tv_jabatan_perusahaan_pasangan, "field 'tvJabatanPerusahaanPasangan'");
    target.tvJabatanPerusahaanPasangan = finder.castView(view, R.id.tv_jabatan_perusahaan_pasangan, "field 'tvJabatanPerusahaanPasangan'");
    view = finder.findRequiredView(source, R.id.tv_no_telepon_kantor_pasangan, "field 'tvNoTeleponKantorPasangan'");
    target.tvNoTeleponKantorPasangan = finder.castView(view, R.id.tv_no_telepon_kantor_pasangan, "field 'tvNoTeleponKantorPasangan'");
    view = finder.findRequiredView(source, R.id.tv_alamat_kantor_pasangan, "field 'tvAlamatKantorPasangan'");
    target.tvAlamatKantorPasangan = finder.castView(view, R.id.tv_alamat_kantor_pasangan, "field 'tvAlamatKantorPasangan'");
    view = finder.findRequiredView(source, R.id.tv_jumlah_penghasilan_per_tahun_pasangan, "field 'tvJumlahPenghasilanPerTahunPasangan'");
    target.tvJumlahPenghasilanPerTahunPasangan = finder.castView(view, R.id.tv_jumlah_penghasilan_per_tahun_pasangan, "field 'tvJumlahPenghasilanPerTahunPasangan'");
    view = finder.findRequiredView(source, R.id.tv_sumber_penghasilan_pasangan, "field 'tvSumberPenghasilanPasangan'");
    target.tvSumberPenghasilanPasangan = finder.castView(view, R.id.tv_sumber_penghasilan_pasangan, "field 'tvSumberPenghasilanPasangan'");
    view = finder.findRequiredView(source, R.id.tv_total_pengeluaran_pasangan, "field 'tvTotalPengeluaranPasangan'");
    target.tvTotalPengeluaranPasangan = finder.castView(view, R.id.tv_total_pengeluaran_pasangan, "field 'tvTotalPengeluaranPasangan'");
    view = finder.findRequiredView(source, R.id.ll_pasangan, "field 'llPasangan'");
    target.llPasangan = finder.castView(view, R.id.ll_pasangan, "field 'llPasangan'");
    // This view and the others through ll_rekening are required in exactly the same way as the
    // earlier ones. Each id must exist in fragment_opening_cek_data, or bind stops before the
    // click listeners below are attached.
    view = finder.findRequiredView(source, R.id.tv_data_rekening, "field 'tvDataRekening'");
    target.tvDataRekening = finder.castView(view, R.id.tv_data_rekening, "field 'tvDataRekening'");
    view = finder.findRequiredView(source, R.id.tv_nama_pemilik_rekening, "field 'tvNamaPemilikRekening'");
    target.tvNamaPemilikRekening = finder.castView(view, R.id.tv_nama_pemilik_rekening, "field 'tvNamaPemilikRekening'");
    view = finder.findRequiredView(source, R.id.tv_rekening_bank_pribadi, "field 'tvRekeningBankPribadi'");
    target.tvRekeningBankPribadi = finder.castView(view, R.id.tv_rekening_bank_pribadi, "field 'tvRekeningBankPribadi'");
    view = finder.findRequiredView(source, R.id.tv_nomor_rekening, "field 'tvNomorRekening'");
    target.tvNomorRekening = finder.castView(view, R.id.tv_nomor_rekening, "field 'tvNomorRekening'");
    view = finder.findRequiredView(source, R.id.tv_jenis_rekening, "field 'tvJenisRekening'");
    target.tvJenisRekening = finder.castView(view, R.id.tv_jenis_rekening, "field 'tvJenisRekening'");
    view = finder.findRequiredView(source, R.id.ll_rekening, "field 'llRekening'");
    target.llRekening = finder.castView(view, R.id.ll_rekening, "field 'llRekening'");
    // Click bindings look up views that are not stored on the fragment. The description says
    // method instead of field, so a missing id reports the handler that could not be attached.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click while a shared flag is off. Each accepted click
    // turns the flag off, and a task posted to the main thread turns it back on, so a rapid double
    // tap on back or next runs the handler once. Every listener of this class shares the flag, so
    // a tap on back also swallows a tap on next that lands before that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        // The clicked view is passed through so onViewClicked can branch on its id. target is a
        // captured final parameter, so the listener holds the fragment for as long as the view
        // holds the listener.
        target.onViewClicked(clicked);
      }
    });
    // The next view uses the same handler as back. The fragment tells the two apart by
    // R.id.tv_next in its switch, so an id changed here must also be changed there.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        // This forwards exactly as the back listener does. With one shared handler, a new
        // clickable id needs only a case in onViewClicked plus a binding block like this one.
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. It drops the references
   * to the destroyed view hierarchy, so a fragment kept alive by a back-stack entry does not hold
   * those views.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, in the same order. A field added to bind but
    // not here would keep pointing into a dead hierarchy. After this, any setText on these fields
    // throws NullPointerException until bind runs again.
    target.tvNamaLengkap = null;
    target.tvDob = null;
    target.tvKewarganegaraan = null;
    target.tvNoKtp = null;
    target.tvNoNpwp = null;
    target.tvAlamatKtp = null;
    target.tvKodePosKtp = null;
    target.tvAlamatTinggal = null;
    target.tvKodePosTinggal = null;
    target.tvNamaGadis = null;
    target.tvAgama = null;
    target.tvJenisKelamin = null;
    target.tvStatusPerkawinan = null;
    target.tvStatusRumahTinggal = null;
    target.tvPendidikan = null;
    target.tvNamaAhliWaris = null;
    target.tvTeleponAhliWaris = null;
    target.tvAlamatAhliWaris = null;
    target.tvProfesi = null;
    target.tvJabatan = null;
    target.tvNamaPerusahaan = null;
    target.tvBidangUsaha = null;
    target.tvNoTeleponKantor = null;
    target.tvNoFaxKantor = null;
    target.tvAlamatPerusahaan = null;
    target.tvPenghasilanPerTahun = null;
    target.tvSumberPenghasilan = null;
    target.tvTujuanInvestasi = null;
    target.tvPengalamanInvestasi = null;
    target.llPekerjaan = null;
    target.tvDataaOrangTuaAnak = null;
    target.tvNamaOrangTua = null;
    target.tvHubunganOrangTua = null;
    target.tvNoNpwpOrangTua = null;
    target.tvAlamatOrangTua = null;
    target.tvProfesiOrangTua = null;
    target.tvNamaPerusahaanOrangTua = null;
    target.tvBidangUsahaOrangTua = null;
    target.tvJabatanPerusahaanOrangTua = null;
    target.tvNoTeleponKantorOrangTua = null;
    target.tvAlamatKantorOrangTua = null;
    target.tvJumlahPenghasilanPerTahunOrangTua = null;
    target.tvSumberPenghasilanOrangTua = null;
    target.tvTotalPengeluaranOrangTua = null;
    target.llOrangTuaAnak = null;
    target.tvDataPasangan = null;
    target.tvNamaPasangan = null;
    target.tvHubunganPasangan = null;
    target.tvNoNpwpPasangan = null;
    target.tvAlamatPasangan = null;
    target.tvProfesiPasangan = null;
    target.tvNamaPerusahaanPasangan = null;
    target.tvBidangUsahaPasangan = null;
    target.tvJabatanPerusahaanPasangan = null;
    target.tvNoTeleponKantorPasangan = null;
    target.tvAlamatKantorPasangan = null;
    target.tvJumlahPenghasilanPerTahunPasangan = null;
    target.tvSumberPenghasilanPasangan = null;
    target.tvTotalPengeluaranPasangan = null;
    target.llPasangan = null;
    target.tvDataRekening = null;
    target.tvNamaPemilikRekening = null;
    target.tvRekeningBankPribadi = null;
    target.tvNomorRekening = null;
    target.tvJenisRekening = null;
    // The click listeners are not removed here. They remain on the back and next views and go away
    // with the discarded hierarchy.
    target.llRekening = null;
  }
}
