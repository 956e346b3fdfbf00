/*
 * Displays values held by the host activity as text in a bound layout during the account-opening
 * flow. onCreateView inflates and binds the views, then onActivityCreated copies fields from the
 * activity into them once it exists. The back view routes through the activity's back handling.
 * The next view swaps in FragmentOpeningPerjanjianElektronik1 and keeps this step on the back
 * stack. The host must be ActOpeningAccount, because every value is read by casting getActivity()
 * to it.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningCekData extends BaseFragment {

    // Views are bound by FragmentOpeningCekData$$ViewBinder
    AppCompatTextView tvNamaLengkap;
    AppCompatTextView tvDob;
    AppCompatTextView tvKewarganegaraan;
    AppCompatTextView tvNoKtp;
    AppCompatTextView tvNoNpwp;
    AppCompatTextView tvAlamatKtp;
    AppCompatTextView tvKodePosKtp;
    AppCompatTextView tvAlamatTinggal;
    AppCompatTextView tvKodePosTinggal;
    AppCompatTextView tvNamaGadis;
    AppCompatTextView tvAgama;
    AppCompatTextView tvJenisKelamin;
    AppCompatTextView tvStatusPerkawinan;
    AppCompatTextView tvStatusRumahTinggal;
    AppCompatTextView tvPendidikan;

    AppCompatTextView tvNamaAhliWaris;
    AppCompatTextView tvTeleponAhliWaris;
    AppCompatTextView tvAlamatAhliWaris;

    AppCompatTextView tvProfesi;
    AppCompatTextView tvJabatan;
    AppCompatTextView tvNamaPerusahaan;
    AppCompatTextView tvBidangUsaha;
    AppCompatTextView tvNoTeleponKantor;
    AppCompatTextView tvNoFaxKantor;
    AppCompatTextView tvAlamatPerusahaan;
    AppCompatTextView tvPenghasilanPerTahun;
    AppCompatTextView tvSumberPenghasilan;
    AppCompatTextView tvTujuanInvestasi;
    AppCompatTextView tvPengalamanInvestasi;
    LinearLayoutCompat llPekerjaan;

    AppCompatTextView tvDataaOrangTuaAnak;
    AppCompatTextView tvNamaOrangTua;
    AppCompatTextView tvHubunganOrangTua;
    AppCompatTextView tvNoNpwpOrangTua;
    AppCompatTextView tvAlamatOrangTua;
    AppCompatTextView tvProfesiOrangTua;
    AppCompatTextView tvNamaPerusahaanOrangTua;
    AppCompatTextView tvBidangUsahaOrangTua;
    AppCompatTextView tvJabatanPerusahaanOrangTua;
    AppCompatTextView tvNoTeleponKantorOrangTua;
    AppCompatTextView tvAlamatKantorOrangTua;
    AppCompatTextView tvJumlahPenghasilanPerTahunOrangTua;
    AppCompatTextView tvSumberPenghasilanOrangTua;
    AppCompatTextView tvTotalPengeluaranOrangTua;
    LinearLayoutCompat llOrangTuaAnak;


    AppCompatTextView tvDataPasangan;
    AppCompatTextView tvNamaPasangan;
    AppCompatTextView tvHubunganPasangan;
    AppCompatTextView tvNoNpwpPasangan;
    AppCompatTextView tvAlamatPasangan;
    AppCompatTextView tvProfesiPasangan;
    AppCompatTextView tvNamaPerusahaanPasangan;
    AppCompatTextView tvBidangUsahaPasangan;
    AppCompatTextView tvJabatanPerusahaanPasangan;
    AppCompatTextView tvNoTeleponKantorPasangan;
    AppCompatTextView tvAlamatKantorPasangan;
    AppCompatTextView tvJumlahPenghasilanPerTahunPasangan;
    AppCompatTextView tvSumberPenghasilanPasangan;
    AppCompatTextView tvTotalPengeluaranPasangan;

    LinearLayoutCompat llPasangan;

    AppCompatTextView tvDataRekening;
    AppCompatTextView tvNamaPemilikRekening;
    AppCompatTextView tvRekeningBankPribadi;
    AppCompatTextView tvNomorRekening;
    AppCompatTextView tvJenisRekening;

    LinearLayoutCompat llRekening;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_opening_cek_data, container, false);
        // Binding right after inflation fills every view field before onActivityCreated reads
        // them. If the layout is missing any bound id, the call throws here.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so the views are already bound by this point.
        // The null check skips filling when no activity is attached.
        if (getActivity() != null) {
            // DATA DIRI
            tvNamaLengkap.setText(((ActOpeningAccount) getActivity()).namaSesuaiKtp);
            // Each line casts getActivity() again and reads a field straight off the activity, so
            // the text shown is whatever the activity holds at this moment. A host other than
            // ActOpeningAccount throws ClassCastException on the first cast.
            tvDob.setText(((ActOpeningAccount) getActivity()).dobDate);

            tvNoKtp.setText(((ActOpeningAccount) getActivity()).noKtp);
            tvNoNpwp.setText(((ActOpeningAccount) getActivity()).nomorNpwp);
            tvAlamatKtp.setText(((ActOpeningAccount) getActivity()).alamatKtp);
            tvKodePosKtp.setText(((ActOpeningAccount) getActivity()).kodePosKtp);

            tvAlamatTinggal.setText(((ActOpeningAccount) getActivity()).alamat);
            tvKodePosTinggal.setText(((ActOpeningAccount) getActivity()).kodePos);
            tvNamaGadis.setText(((ActOpeningAccount) getActivity()).namaIbuKandung);

            tvJenisKelamin.setText(((ActOpeningAccount) getActivity()).jenisKelamin);
            tvStatusPerkawinan.setText(((ActOpeningAccount) getActivity()).statusPerkawinan);
            tvStatusRumahTinggal.setText(((ActOpeningAccount) getActivity()).statusRumahTinggal);
            tvPendidikan.setText(((ActOpeningAccount) getActivity()).latarBelakangPendidikan);


            tvNamaAhliWaris.setText(((ActOpeningAccount) getActivity()).ahliWaris);
            tvTeleponAhliWaris.setText(((ActOpeningAccount) getActivity()).noTeleponAhliWaris);
            tvAlamatAhliWaris.setText(((ActOpeningAccount) getActivity()).alamatAhliWaris);

            tvProfesi.setText(((ActOpeningAccount) getActivity()).selectedPekerjaan);
            tvJabatan.setText(((ActOpeningAccount) getActivity()).jabatan);

            tvNamaPerusahaan.setText(((ActOpeningAccount) getActivity()).namaPerusahaan);
            tvBidangUsaha.setText(((ActOpeningAccount) getActivity()).bidangUsahaPerusahaan);
            tvNoTeleponKantor.setText(((ActOpeningAccount) getActivity()).noTelpPerusahaan);
            tvNoFaxKantor.setText(((ActOpeningAccount) getActivity()).noFaxPerusahaan);
            tvAlamatPerusahaan.setText(((ActOpeningAccount) getActivity()).alamatPerusahaan);
            tvPenghasilanPerTahun.setText(((ActOpeningAccount) getActivity()).penghasilanPertahunPelajar);
            tvSumberPenghasilan.setText(((ActOpeningAccount) getActivity()).sumberPenghasilan);
            tvTujuanInvestasi.setText(((ActOpeningAccount) getActivity()).investmentObjective);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then every view field is nulled through the binder. Code that runs
        // later and touches these views, such as a delayed callback, would hit null.
        ButterKnife.unbind(this);
    }

    /**
     * Both click bindings call this method. Any other id matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // getActivity() is null once the fragment is detached. In that case the back view
                // does nothing instead of throwing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:

                // This replaces whatever fl_content holds with a fresh instance of the next step
                // on every tap, and fl_content must be a container in the host's layout.
                // addToBackStack lets onBackPressed from that step pop back here, where
                // onCreateView inflates and binds this view again. commit schedules the
                // transaction rather than running it at once.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningPerjanjianElektronik1())
                        .addToBackStack(null)
                        .commit();

                break;
        }
    }

    private void doNext() {
    }

}
