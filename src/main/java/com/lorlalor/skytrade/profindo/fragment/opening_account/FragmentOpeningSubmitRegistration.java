package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class FragmentOpeningSubmitRegistration extends BaseFragment {
    // Accepts only the registration server's address
    final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {


        @Override
        public boolean verify(String hostname, SSLSession session) {
            if(hostname.equalsIgnoreCase("203.0.113.53")) {
                return true;
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_opening_submit_registration, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {
        doFinish();
    }
    public void doFinish() {
        try {
            System.out.println("Finishing Registration");
            showProgressDialog();
            new AroPacketThread();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public void doNext() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        longToast("Data Submit.");
                        mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningFinishRegistration()).addToBackStack(null).commit();
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    class AroPacketThread implements Runnable {
        private volatile boolean aborting = false;

        public AroPacketThread() {
            new Thread(this).start();
        }


        public void close() {
            aborting = true;
        }

        @Override
        public void run() {
            try {
                String packet;

                packet =  "token=YOUR_API_TOKEN";
                packet =  packet + "&action=register_online";
                packet =  packet + "&email=" + ((ActOpeningAccount)getActivity()).email;
                packet =  packet + "&id_name=" + ((ActOpeningAccount)getActivity()).namaSesuaiKtp;
                packet =  packet + "&birth_place=" + ((ActOpeningAccount)getActivity()).dobCity;
                packet =  packet + "&birth_date=" + ((ActOpeningAccount)getActivity()).dobDate;
                packet =  packet + "&wni=" + ((ActOpeningAccount)getActivity()).dobCountry;
                packet =  packet + "&syariah=" + ((ActOpeningAccount)getActivity()).syariah;
                packet =  packet + "&id_number=" + ((ActOpeningAccount)getActivity()).noKtp;
                packet =  packet + "&id_number_expired=" + ((ActOpeningAccount)getActivity()).ktpExpiredDate;
                packet =  packet + "&npwp=" + ((ActOpeningAccount)getActivity()).nomorNpwp;
                packet =  packet + "&address=" + ((ActOpeningAccount)getActivity()).alamatKtp;
                packet =  packet + "&rtrw=" + ((ActOpeningAccount)getActivity()).rtKtp + "/" + ((ActOpeningAccount)getActivity()).rwKtp;
                packet =  packet + "&kelurahan=" + ((ActOpeningAccount)getActivity()).kelurahanKtp;
                packet =  packet + "&kecamatan=" + ((ActOpeningAccount)getActivity()).kecamatanKtp;
                packet =  packet + "&city=" + ((ActOpeningAccount)getActivity()).kotaKtp;
                packet =  packet + "&postal_code=" + ((ActOpeningAccount)getActivity()).kodePosKtp;
                packet =  packet + "&province=" + ((ActOpeningAccount)getActivity()).propinsiKtp;
                if(!((ActOpeningAccount)getActivity()).alamatRumahBerbeda) {
                    packet = packet + "&current_address=" + ((ActOpeningAccount) getActivity()).alamatKtp;
                    packet = packet + "&current_rtrw=" + ((ActOpeningAccount) getActivity()).rtKtp + "/" + ((ActOpeningAccount) getActivity()).rwKtp;
                    packet = packet + "&current_kelurahan=" + ((ActOpeningAccount) getActivity()).kelurahanKtp;
                    packet = packet + "&current_kecamatan=" + ((ActOpeningAccount) getActivity()).kecamatanKtp;
                    packet = packet + "&current_city=" + ((ActOpeningAccount) getActivity()).kotaKtp;
                    packet = packet + "&current_postal_code=" + ((ActOpeningAccount) getActivity()).kodePosKtp;
                    packet = packet + "&current_province=" + ((ActOpeningAccount) getActivity()).propinsiKtp;
                }
                else {
                    packet = packet + "&current_address=" + ((ActOpeningAccount) getActivity()).alamat;
                    packet = packet + "&current_rtrw=" + ((ActOpeningAccount) getActivity()).rt + "/" + ((ActOpeningAccount) getActivity()).rw;
                    packet = packet + "&current_kelurahan=" + ((ActOpeningAccount) getActivity()).kelurahan;
                    packet = packet + "&current_kecamatan=" + ((ActOpeningAccount) getActivity()).kecamatan;
                    packet = packet + "&current_city=" + ((ActOpeningAccount) getActivity()).kota;
                    packet = packet + "&current_postal_code=" + ((ActOpeningAccount) getActivity()).kodePos;
                    packet = packet + "&current_province=" + ((ActOpeningAccount) getActivity()).propinsi;
                }
                packet =  packet + "&phone_code=62";
                packet =  packet + "&phone_number=" + ((ActOpeningAccount)getActivity()).handphone;
                packet =  packet + "&kenal_profindo=" + ((ActOpeningAccount)getActivity()).kenalProfindo;
                packet =  packet + "&referensi_profindo=" + ((ActOpeningAccount)getActivity()).referensiProfindo;
                packet =  packet + "&mother_name=" + ((ActOpeningAccount)getActivity()).namaIbuKandung;
                packet =  packet + "&religion=" + ((ActOpeningAccount)getActivity()).agama;
                packet =  packet + "&gender=" + ((ActOpeningAccount)getActivity()).jenisKelamin;
                packet =  packet + "&residential=" + ((ActOpeningAccount)getActivity()).statusRumahTinggal;
                packet =  packet + "&education=" + ((ActOpeningAccount)getActivity()).latarBelakangPendidikan;
                packet =  packet + "&marital=" + ((ActOpeningAccount)getActivity()).statusPerkawinan;
                packet =  packet + "&waris_name=" + ((ActOpeningAccount)getActivity()).ahliWaris;
                packet =  packet + "&waris_telp=" + ((ActOpeningAccount)getActivity()).noTeleponAhliWaris;
                packet =  packet + "&waris_hubungan=" + ((ActOpeningAccount)getActivity()).hubunganAhliWaris;
                packet =  packet + "&waris_address=" + ((ActOpeningAccount)getActivity()).alamatAhliWaris;
                packet =  packet + "&waris_rtrw=" + ((ActOpeningAccount)getActivity()).rtAhliWaris + "/" + ((ActOpeningAccount)getActivity()).rwAhliWaris;
                packet =  packet + "&waris_kelurahan=" + ((ActOpeningAccount)getActivity()).kelurahanAhliWaris;
                packet =  packet + "&waris_kecamatan=" + ((ActOpeningAccount)getActivity()).kecamatanAhliWaris;
                packet =  packet + "&waris_city=" + ((ActOpeningAccount)getActivity()).kotaAhliWaris;
                packet =  packet + "&pasangan_name=" + ((ActOpeningAccount)getActivity()).namaPasangan;
                packet =  packet + "&pasangan_telp=" + ((ActOpeningAccount)getActivity()).noTeleponPasangan;
                packet =  packet + "&pasangan_hubungan=" + ((ActOpeningAccount)getActivity()).hubunganPasangan;
                packet =  packet + "&pasangan_address=" + ((ActOpeningAccount)getActivity()).alamatPasangan;
                packet =  packet + "&pasangan_rtrw=" + ((ActOpeningAccount)getActivity()).rtPasangan + "/" + ((ActOpeningAccount)getActivity()).rwPasangan;
                packet =  packet + "&pasangan_kelurahan=" + ((ActOpeningAccount)getActivity()).kelurahanPasangan;
                packet =  packet + "&pasangan_kecamatan=" + ((ActOpeningAccount)getActivity()).kecamatanPasangan;
                packet =  packet + "&pasangan_city=" + ((ActOpeningAccount)getActivity()).kotaPasangan;
                packet =  packet + "&pasangan_company=" + ((ActOpeningAccount)getActivity()).perusahaanPasangan;
                packet =  packet + "&pasangan_position=" + ((ActOpeningAccount)getActivity()).jabatanPasangan;
                packet =  packet + "&pasangan_profesi=" + ((ActOpeningAccount)getActivity()).profesiPasangan;
                packet =  packet + "&pasangan_company_address=" + ((ActOpeningAccount)getActivity()).alamatPerusahaanPasangan;
                packet =  packet + "&occupation=" + ((ActOpeningAccount)getActivity()).selectedPekerjaan;
                packet =  packet + "&position=" + ((ActOpeningAccount)getActivity()).jabatan;
                packet =  packet + "&company_name=" + ((ActOpeningAccount)getActivity()).namaPerusahaan;
                packet =  packet + "&company_address=" + ((ActOpeningAccount)getActivity()).alamatPerusahaan;
                packet =  packet + "&company_rtrw=" + ((ActOpeningAccount)getActivity()).rtPerusahaan + "/" + ((ActOpeningAccount)getActivity()).rwPerusahaan;
                packet =  packet + "&company_kelurahan=" + ((ActOpeningAccount)getActivity()).kelurahanPerusahaan;
                packet =  packet + "&company_kecamatan=" + ((ActOpeningAccount)getActivity()).kecamatanPerusahaan;
                packet =  packet + "&company_city=" + ((ActOpeningAccount)getActivity()).kotaPerusahaan;
                packet =  packet + "&company_postal=" + ((ActOpeningAccount)getActivity()).kodePosPerusahaan;
                packet =  packet + "&company_phone=" + ((ActOpeningAccount)getActivity()).noTelpPerusahaan;
                packet =  packet + "&company_fax=" + ((ActOpeningAccount)getActivity()).noFaxPerusahaan;
                packet =  packet + "&nature_business=" + ((ActOpeningAccount)getActivity()).bidangUsahaPerusahaan;
                packet =  packet + "&income_per_annum=" + ((ActOpeningAccount)getActivity()).penghasilanPertahunPelajar;
                packet =  packet + "&source_of_fund=" + ((ActOpeningAccount)getActivity()).sumberPenghasilan;
                packet =  packet + "&investment_objective=" + ((ActOpeningAccount)getActivity()).investmentObjective;
                packet =  packet + "&pengalaman_investasi=" + ((ActOpeningAccount)getActivity()).pengalamanInvestasi;
                packet =  packet + "&risk_profile=" + ((ActOpeningAccount)getActivity()).pengalamanInvestasi;
                packet =  packet + "&bekerja_perusahaan_efek=" + ((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritas;
                packet =  packet + "&bekerja_perusahaan_efek_name=" + ((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritasNama;
                packet =  packet + "&bank_name=" + ((ActOpeningAccount)getActivity()).namaPemilikRekening;
                packet =  packet + "&bank_account_number=" + ((ActOpeningAccount)getActivity()).nomorRekening;
                packet =  packet + "&bank_account_name=" + ((ActOpeningAccount)getActivity()).namaPemilikRekening;
                packet =  packet + "&bank_account_type=" + ((ActOpeningAccount)getActivity()).jenisRekening;
                packet =  packet + "&rdn_bank=" + ((ActOpeningAccount)getActivity()).rdnBank;
                packet =  packet + "&has_bca=1";
                packet =  packet + "&bca_name=" + ((ActOpeningAccount)getActivity()).bcaName;
                packet =  packet + "&bca_account=" + ((ActOpeningAccount)getActivity()).bcaAccount;
                packet =  packet + "&username=" + ((ActOpeningAccount)getActivity()).username;
                packet =  packet + "&password=" + ((ActOpeningAccount)getActivity()).password;
                // The packet holds the applicant's personal data, so only its length is logged
                System.out.println("POST Packet " + packet.length() + " chars");
                packet =  packet + "&foto_selfie=" + ((ActOpeningAccount)getActivity()).selfieBase64;
                packet =  packet + "&foto_ktp=" + ((ActOpeningAccount)getActivity()).ktpBase64;
                packet =  packet + "&foto_tanda_tangan=" + ((ActOpeningAccount)getActivity()).tandaTanganBase64;
                packet =  packet + "&foto_npwp=" + ((ActOpeningAccount)getActivity()).npwpBase64;
                packet =  packet + "&foto_buku_tabungan=" + ((ActOpeningAccount)getActivity()).tabunganBase64;
                packet =  packet + "&video_selfie=" + ((ActOpeningAccount)getActivity()).videoBase64;
                StringBuilder response = new StringBuilder();
                try {
                    URL url = new URL("https://" + System.getProperty("kyc.host", "203.0.113.53") + "/servlets/KycServlet");

                    HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                    con.setHostnameVerifier(DO_NOT_VERIFY);
                    con.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible )");
                    con.setRequestProperty("Accept", "*/*");

                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
                    wr.write(packet, 0, packet.length());
                    wr.flush();
                    wr.close();

                    int responseCode = -1;

                    try {
                        responseCode = con.getResponseCode();
                        System.out.println("Code [" + responseCode + "]");
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                con.disconnect();
                                closeProgressDialog();
                                longToast("Failed on Submit Data.");
                                return;
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                    BufferedReader in = new BufferedReader( new InputStreamReader(con.getInputStream()));
                    String inputLine;
                    while (( inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    con.disconnect();
                }
                catch(Exception e) {
                    e.printStackTrace();
                    closeProgressDialog();
                    longToast("Failed on Submit Data.");
                    return;
                }
                closeProgressDialog();
                doNext();
            }
            catch(Exception e) {
                longToast("Network Error. Please check your Connection.");
                e.printStackTrace();
                closeProgressDialog();
            }
        }
    }
}
