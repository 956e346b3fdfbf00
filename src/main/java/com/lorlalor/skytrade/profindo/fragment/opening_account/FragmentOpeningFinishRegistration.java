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

public class FragmentOpeningFinishRegistration extends BaseFragment {

    public FragmentOpeningFinishRegistration() {
    }// Required empty public constructor

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_opening_finish_registration, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    public void onViewClicked() {
        closeActivity();
    }

    public void doFinish(){
        try {
            System.out.println("Finishing Registration");
            showProgressDialog();
            // the thread starts itself from its constructor
            final AroPacketThread aroPacketThread = new AroPacketThread();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void doNext(){
        try{
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AroPacketThread implements Runnable {
        private volatile boolean aborting = false;
        public AroPacketThread() {
            Thread aThread = new Thread(this);
            aThread.start();
        }

        public void close() {
            aborting = true;
        }



        public void  run(){
            try{
                String urlString = "token=YOUR_KYC_TOKEN&action=register_online";
                urlString = urlString + "&email="+((ActOpeningAccount)getActivity()).email;
                urlString = urlString + "&id_name="+((ActOpeningAccount)getActivity()).namaSesuaiKtp;
                urlString = urlString + "&birth_place="+((ActOpeningAccount)getActivity()).dobCity;
                urlString = urlString + "&birth_date="+((ActOpeningAccount)getActivity()).dobDate;
                urlString = urlString + "&wni="+((ActOpeningAccount)getActivity()).dobCountry;
                urlString = urlString + "&id_number="+((ActOpeningAccount)getActivity()).noKtp;
                urlString = urlString + "&id_number_expired="+((ActOpeningAccount)getActivity()).ktpExpiredDate;
                urlString = urlString + "&npwp="+((ActOpeningAccount)getActivity()).nomorNpwp;
                urlString = urlString + "&address="+((ActOpeningAccount)getActivity()).alamatKtp;
                urlString = urlString + "&rtrw="+((ActOpeningAccount)getActivity()).rtKtp+"/"+((ActOpeningAccount)getActivity()).rwKtp;
                urlString = urlString + "&kelurahan="+((ActOpeningAccount)getActivity()).kelurahanKtp;
                urlString = urlString + "&kecamatan="+((ActOpeningAccount)getActivity()).kecamatanKtp;
                urlString = urlString + "&city="+((ActOpeningAccount)getActivity()).kotaKtp;
                urlString = urlString + "&postal_code="+((ActOpeningAccount)getActivity()).kodePosKtp;
                urlString = urlString + "&province="+((ActOpeningAccount)getActivity()).propinsiKtp;
                if(!((ActOpeningAccount)getActivity()).alamatRumahBerbeda) {
                    urlString = urlString + "&current_address="+((ActOpeningAccount)getActivity()).alamatKtp;
                    urlString = urlString + "&current_rtrw="+((ActOpeningAccount)getActivity()).rtKtp+"/"+((ActOpeningAccount)getActivity()).rwKtp;
                    urlString = urlString + "&current_kelurahan="+((ActOpeningAccount)getActivity()).kelurahanKtp;
                    urlString = urlString + "&current_kecamatan="+((ActOpeningAccount)getActivity()).kecamatanKtp;
                    urlString = urlString + "&current_city="+((ActOpeningAccount)getActivity()).kotaKtp;
                    urlString = urlString + "&current_postal_code="+((ActOpeningAccount)getActivity()).kodePosKtp;
                    urlString = urlString + "&current_province="+((ActOpeningAccount)getActivity()).propinsiKtp;
                } else {
                    urlString = urlString + "&current_address="+((ActOpeningAccount)getActivity()).alamat;
                    urlString = urlString + "&current_rtrw="+((ActOpeningAccount)getActivity()).rt+"/"+((ActOpeningAccount)getActivity()).rw;
                    urlString = urlString + "&current_kelurahan="+((ActOpeningAccount)getActivity()).kelurahan;
                    urlString = urlString + "&current_kecamatan="+((ActOpeningAccount)getActivity()).kecamatan;
                    urlString = urlString + "&current_city="+((ActOpeningAccount)getActivity()).kota;
                    urlString = urlString + "&current_postal_code="+((ActOpeningAccount)getActivity()).kodePos;
                    urlString = urlString + "&current_province="+((ActOpeningAccount)getActivity()).propinsi;
                }
                urlString = urlString + "&phone_code=62";
                urlString = urlString + "&phone_number="+((ActOpeningAccount)getActivity()).handphone;
                urlString = urlString + "&kenal_profindo="+((ActOpeningAccount)getActivity()).kenalProfindo;
                urlString = urlString + "&referensi_profindo="+((ActOpeningAccount)getActivity()).referensiProfindo;
                urlString = urlString + "&mother_name="+((ActOpeningAccount)getActivity()).namaIbuKandung;
                urlString = urlString + "&religion="+((ActOpeningAccount)getActivity()).agama;
                urlString = urlString + "&gender="+((ActOpeningAccount)getActivity()).jenisKelamin;
                urlString = urlString + "&residential="+((ActOpeningAccount)getActivity()).statusRumahTinggal;
                urlString = urlString + "&education="+((ActOpeningAccount)getActivity()).latarBelakangPendidikan;
                urlString = urlString + "&waris_name="+((ActOpeningAccount)getActivity()).ahliWaris;
                urlString = urlString + "&waris_telp="+((ActOpeningAccount)getActivity()).noTeleponAhliWaris;
                urlString = urlString + "&waris_hubungan="+((ActOpeningAccount)getActivity()).hubunganAhliWaris;
                urlString = urlString + "&waris_address="+((ActOpeningAccount)getActivity()).alamatAhliWaris;
                urlString = urlString + "&waris_rtrw="+((ActOpeningAccount)getActivity()).rtAhliWaris+"/"+((ActOpeningAccount)getActivity()).rwAhliWaris;
                urlString = urlString + "&waris_kelurahan="+((ActOpeningAccount)getActivity()).kelurahanAhliWaris;
                urlString = urlString + "&waris_kecamatan="+((ActOpeningAccount)getActivity()).kecamatanAhliWaris;
                urlString = urlString + "&waris_city="+((ActOpeningAccount)getActivity()).kotaAhliWaris;
                //Working Data
                urlString = urlString + "&occupation="+((ActOpeningAccount)getActivity()).selectedPekerjaan;
                urlString = urlString + "&position="+((ActOpeningAccount)getActivity()).jabatan;
                urlString = urlString + "&company_address="+((ActOpeningAccount)getActivity()).alamatPerusahaan;
                urlString = urlString + "&company_rtrw="+((ActOpeningAccount)getActivity()).rtPerusahaan+"/"+((ActOpeningAccount)getActivity()).rwPerusahaan;
                urlString = urlString + "&company_kelurahan="+((ActOpeningAccount)getActivity()).kelurahanPerusahaan;
                urlString = urlString + "&company_kecamatan="+((ActOpeningAccount)getActivity()).kecamatanPerusahaan;
                urlString = urlString + "&company_city="+((ActOpeningAccount)getActivity()).kotaPerusahaan;
                urlString = urlString + "&company_postal="+((ActOpeningAccount)getActivity()).kodePosPerusahaan;
                urlString = urlString + "&income_per_annum="+((ActOpeningAccount)getActivity()).penghasilanPertahunPelajar;
                urlString = urlString + "&source_of_fund="+((ActOpeningAccount)getActivity()).sumberPenghasilan;
                //Financial Background
                urlString = urlString + "&investment_objective="+((ActOpeningAccount)getActivity()).investmentObjective;
                urlString = urlString + "&pengalaman_investasi="+((ActOpeningAccount)getActivity()).pengalamanInvestasi;
                urlString = urlString + "&risk_profile="+((ActOpeningAccount)getActivity()).pengalamanInvestasi;
                //Other Information
                urlString = urlString + "&bekerja_perusahaan_efek="+((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritas;
                urlString = urlString + "&bekerja_perusahaan_efek_name="+((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritasNama;
                //Bank Account
                urlString = urlString + "&bank_name="+((ActOpeningAccount)getActivity()).namaPemilikRekening;
                urlString = urlString + "&bank_account_number="+((ActOpeningAccount)getActivity()).nomorRekening;
                urlString = urlString + "&bank_account_name="+((ActOpeningAccount)getActivity()).namaPemilikRekening;
                urlString = urlString + "&bank_account_type="+((ActOpeningAccount)getActivity()).jenisRekening;
                //Specify RDN
                urlString = urlString + "&rdn_bank="+((ActOpeningAccount)getActivity()).rdnBank;
                urlString = urlString + "&has_bca=1";
                urlString = urlString + "&bca_name="+((ActOpeningAccount)getActivity()).bcaName;
                urlString = urlString + "&bca_account="+((ActOpeningAccount)getActivity()).bcaAccount;
                //Build Account
                urlString = urlString + "&username="+((ActOpeningAccount)getActivity()).username;
                urlString = urlString + "&password="+((ActOpeningAccount)getActivity()).password;

                //Upload the images
                urlString = urlString + "&foto_selfie="+((ActOpeningAccount)getActivity()).selfieBase64;
                urlString = urlString + "&foto_ktp="+((ActOpeningAccount)getActivity()).ktpBase64;
                urlString = urlString + "&foto_tanda_tangan="+((ActOpeningAccount)getActivity()).tandaTanganBase64;
                urlString = urlString + "&foto_npwp="+((ActOpeningAccount)getActivity()).npwpBase64;
                urlString = urlString + "&foto_buku_tabungan="+((ActOpeningAccount)getActivity()).tabunganBase64;

                //Upload the Video
                urlString = urlString + "&video_selfie="+((ActOpeningAccount)getActivity()).videoBase64;



                StringBuilder sb = new StringBuilder();
                try{
                    URL url = new URL("https://" + System.getProperty("kyc.host", "203.0.113.10") + "/servlets/KycServlet");
                    final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setRequestProperty("User-Agent","Mozilla/5.0 ( compatible )");
                    conn.setRequestProperty("Accept", "*/*");
                    //set post
                    conn.setRequestMethod("POST");

                    conn.setConnectTimeout(30000);
                    conn.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(urlString);
                    wr.flush();
                    wr.close();
                    int code = -1;
                    try{
                        code = conn.getResponseCode();
                        System.out.println("Code ["+code+"]");
                        if(code == HttpURLConnection.HTTP_NOT_FOUND){
                            conn.disconnect();
                            closeProgressDialog();
                            longToast("Failed on Submit Data.");
                            return;
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));

                    String line;

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();


                } catch (Exception e) {
                    e.printStackTrace();
                    closeProgressDialog();
                    longToast("Failed on Submit Data.");
                    return;
                }
                closeProgressDialog();

                doNext();

            }
            catch (Exception e){
                longToast("Network Error. Please check your Connection.");
                e.printStackTrace();
                closeProgressDialog();
            }
        }
    }
}
