/*
 * Shows the closing screen of the account-opening flow and sends the applicant's collected data to
 * a KYC servlet. The home button, wired by the ViewBinder, closes the host activity without
 * sending anything. doFinish shows a progress dialog and creates an AroPacketThread, whose
 * constructor starts a background thread that executes run. run reads the applicant's fields from
 * the host ActOpeningAccount, builds one form-encoded body and POSTs it. On success it closes the
 * dialog and then the activity through doNext; on failure it closes the dialog and shows a toast
 * instead.
 */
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
import java.net.URLEncoder;

public class FragmentOpeningFinishRegistration extends BaseFragment {

    public FragmentOpeningFinishRegistration() {
    }// Required empty public constructor

    /**
     * Binding has to follow inflation because ButterKnife finds the click target in the inflated
     * view; the view is not attached to container here because the fragment manager adds it.
     */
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

    /**
     * Called by the ViewBinder for a click on b_home; it leaves the flow by closing the activity
     * and submits nothing.
     */
    public void onViewClicked() {
        closeActivity();
    }

    /**
     * Returns as soon as the worker is started while the upload runs on its own thread, so callers
     * cannot rely on the outcome when it returns.
     */
    public void doFinish(){
        try {
            System.out.println("Finishing Registration");
            // The dialog goes up before the worker starts, and each way out of run calls
            // closeProgressDialog, so the dialog stays visible until the request settles.
            showProgressDialog();
            // the thread starts itself from its constructor
            final AroPacketThread aroPacketThread = new AroPacketThread();
        }catch (Exception e){
            // Only exceptions from showing the dialog or starting the thread reach this catch;
            // errors inside run are handled in run itself.
            e.printStackTrace();
        }
    }

    /**
     * Reached from the worker thread after a successful POST; it ends the flow by closing the host
     * activity, and any exception is only printed.
     */
    public void doNext(){
        try{
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Runnable that starts itself: constructing it spawns one thread that runs the submission
     * once.
     */
    class AroPacketThread implements Runnable {
        private volatile boolean aborting = false;
        public AroPacketThread() {
            Thread aThread = new Thread(this);
            aThread.start();
        }

        /**
         * Sets the flag; because the field is volatile, the write becomes visible to other threads
         * without locking.
         */
        public void close() {
            aborting = true;
        }



        /**
         * Uses three levels of handling: the outer try covers reading and encoding the fields, the
         * middle try covers the HTTP exchange, and the innermost try covers only reading the
         * status code.
         */
        public void  run(){
            try{
                // The body is a query-style string of name=value pairs joined by '&'; values
                // wrapped in URLEncoder.encode are escaped as UTF-8, so a space becomes '+' and an
                // '&' or '=' inside a value becomes %26 or %3D, keeping the pairs apart.
                String urlString = "token=YOUR_KYC_TOKEN&action=register_online";
                // Each field is read through getActivity() cast to ActOpeningAccount, so the
                // fragment must stay attached to that activity while the thread runs; a failed
                // cast or a null activity throws and ends in the outer catch with the
                // network-error toast.
                urlString = urlString + "&email="+URLEncoder.encode(((ActOpeningAccount)getActivity()).email, "UTF-8");
                urlString = urlString + "&id_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).namaSesuaiKtp, "UTF-8");
                urlString = urlString + "&birth_place="+URLEncoder.encode(String.valueOf(((ActOpeningAccount)getActivity()).dobCity), "UTF-8");
                urlString = urlString + "&birth_date="+URLEncoder.encode(((ActOpeningAccount)getActivity()).dobDate, "UTF-8");
                urlString = urlString + "&wni="+URLEncoder.encode(String.valueOf(((ActOpeningAccount)getActivity()).dobCountry), "UTF-8");
                urlString = urlString + "&id_number="+URLEncoder.encode(((ActOpeningAccount)getActivity()).noKtp, "UTF-8");
                urlString = urlString + "&id_number_expired="+URLEncoder.encode(((ActOpeningAccount)getActivity()).ktpExpiredDate, "UTF-8");
                urlString = urlString + "&npwp="+URLEncoder.encode(((ActOpeningAccount)getActivity()).nomorNpwp, "UTF-8");
                urlString = urlString + "&address="+URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatKtp, "UTF-8");
                // The two values are joined with a slash before encoding, so rtKtp 3 and rwKtp 5
                // become 3/5 and are sent as 3%2F5.
                urlString = urlString + "&rtrw="+URLEncoder.encode(((ActOpeningAccount)getActivity()).rtKtp+"/"+((ActOpeningAccount)getActivity()).rwKtp, "UTF-8");
                urlString = urlString + "&kelurahan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanKtp, "UTF-8");
                urlString = urlString + "&kecamatan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanKtp, "UTF-8");
                urlString = urlString + "&city="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaKtp, "UTF-8");
                urlString = urlString + "&postal_code="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kodePosKtp, "UTF-8");
                urlString = urlString + "&province="+URLEncoder.encode(((ActOpeningAccount)getActivity()).propinsiKtp, "UTF-8");
                // When alamatRumahBerbeda is false the current_ fields repeat the *Ktp values sent
                // above; when true they come from the separate alamat, rt, rw, kelurahan,
                // kecamatan, kota, kodePos and propinsi fields.
                if(!((ActOpeningAccount)getActivity()).alamatRumahBerbeda) {
                    urlString = urlString + "&current_address="+URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatKtp, "UTF-8");
                    urlString = urlString + "&current_rtrw="+URLEncoder.encode(((ActOpeningAccount)getActivity()).rtKtp+"/"+((ActOpeningAccount)getActivity()).rwKtp, "UTF-8");
                    urlString = urlString + "&current_kelurahan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanKtp, "UTF-8");
                    urlString = urlString + "&current_kecamatan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanKtp, "UTF-8");
                    urlString = urlString + "&current_city="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaKtp, "UTF-8");
                    urlString = urlString + "&current_postal_code="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kodePosKtp, "UTF-8");
                    urlString = urlString + "&current_province="+URLEncoder.encode(((ActOpeningAccount)getActivity()).propinsiKtp, "UTF-8");
                } else {
                    urlString = urlString + "&current_address="+URLEncoder.encode(((ActOpeningAccount)getActivity()).alamat, "UTF-8");
                    urlString = urlString + "&current_rtrw="+URLEncoder.encode(((ActOpeningAccount)getActivity()).rt+"/"+((ActOpeningAccount)getActivity()).rw, "UTF-8");
                    urlString = urlString + "&current_kelurahan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahan, "UTF-8");
                    urlString = urlString + "&current_kecamatan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatan, "UTF-8");
                    urlString = urlString + "&current_city="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kota, "UTF-8");
                    urlString = urlString + "&current_postal_code="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kodePos, "UTF-8");
                    urlString = urlString + "&current_province="+URLEncoder.encode(((ActOpeningAccount)getActivity()).propinsi, "UTF-8");
                }
                // The phone code is fixed at 62 rather than read from the activity; only
                // phone_number comes from the collected data.
                urlString = urlString + "&phone_code=62";
                urlString = urlString + "&phone_number="+URLEncoder.encode(((ActOpeningAccount)getActivity()).handphone, "UTF-8");
                urlString = urlString + "&kenal_profindo="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kenalProfindo, "UTF-8");
                urlString = urlString + "&referensi_profindo="+URLEncoder.encode(((ActOpeningAccount)getActivity()).referensiProfindo, "UTF-8");
                urlString = urlString + "&mother_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).namaIbuKandung, "UTF-8");
                urlString = urlString + "&religion="+URLEncoder.encode(((ActOpeningAccount)getActivity()).agama, "UTF-8");
                urlString = urlString + "&gender="+URLEncoder.encode(((ActOpeningAccount)getActivity()).jenisKelamin, "UTF-8");
                urlString = urlString + "&residential="+URLEncoder.encode(((ActOpeningAccount)getActivity()).statusRumahTinggal, "UTF-8");
                urlString = urlString + "&education="+URLEncoder.encode(((ActOpeningAccount)getActivity()).latarBelakangPendidikan, "UTF-8");
                urlString = urlString + "&waris_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).ahliWaris, "UTF-8");
                urlString = urlString + "&waris_telp="+URLEncoder.encode(((ActOpeningAccount)getActivity()).noTeleponAhliWaris, "UTF-8");
                urlString = urlString + "&waris_hubungan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).hubunganAhliWaris, "UTF-8");
                urlString = urlString + "&waris_address="+URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatAhliWaris, "UTF-8");
                urlString = urlString + "&waris_rtrw="+URLEncoder.encode(((ActOpeningAccount)getActivity()).rtAhliWaris+"/"+((ActOpeningAccount)getActivity()).rwAhliWaris, "UTF-8");
                urlString = urlString + "&waris_kelurahan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanAhliWaris, "UTF-8");
                urlString = urlString + "&waris_kecamatan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanAhliWaris, "UTF-8");
                urlString = urlString + "&waris_city="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaAhliWaris, "UTF-8");
                //Working Data
                urlString = urlString + "&occupation="+URLEncoder.encode(((ActOpeningAccount)getActivity()).selectedPekerjaan, "UTF-8");
                urlString = urlString + "&position="+URLEncoder.encode(((ActOpeningAccount)getActivity()).jabatan, "UTF-8");
                urlString = urlString + "&company_address="+URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatPerusahaan, "UTF-8");
                urlString = urlString + "&company_rtrw="+URLEncoder.encode(((ActOpeningAccount)getActivity()).rtPerusahaan+"/"+((ActOpeningAccount)getActivity()).rwPerusahaan, "UTF-8");
                urlString = urlString + "&company_kelurahan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanPerusahaan, "UTF-8");
                urlString = urlString + "&company_kecamatan="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanPerusahaan, "UTF-8");
                urlString = urlString + "&company_city="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaPerusahaan, "UTF-8");
                urlString = urlString + "&company_postal="+URLEncoder.encode(((ActOpeningAccount)getActivity()).kodePosPerusahaan, "UTF-8");
                urlString = urlString + "&income_per_annum="+URLEncoder.encode(((ActOpeningAccount)getActivity()).penghasilanPertahunPelajar, "UTF-8");
                urlString = urlString + "&source_of_fund="+URLEncoder.encode(((ActOpeningAccount)getActivity()).sumberPenghasilan, "UTF-8");
                //Financial Background
                urlString = urlString + "&investment_objective="+URLEncoder.encode(((ActOpeningAccount)getActivity()).investmentObjective, "UTF-8");
                urlString = urlString + "&pengalaman_investasi="+URLEncoder.encode(((ActOpeningAccount)getActivity()).pengalamanInvestasi, "UTF-8");
                urlString = urlString + "&risk_profile="+URLEncoder.encode(((ActOpeningAccount)getActivity()).pengalamanInvestasi, "UTF-8");
                //Other Information
                urlString = urlString + "&bekerja_perusahaan_efek="+URLEncoder.encode(((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritas, "UTF-8");
                urlString = urlString + "&bekerja_perusahaan_efek_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritasNama, "UTF-8");
                //Bank Account
                urlString = urlString + "&bank_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).namaPemilikRekening, "UTF-8");
                urlString = urlString + "&bank_account_number="+URLEncoder.encode(((ActOpeningAccount)getActivity()).nomorRekening, "UTF-8");
                urlString = urlString + "&bank_account_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).namaPemilikRekening, "UTF-8");
                urlString = urlString + "&bank_account_type="+URLEncoder.encode(((ActOpeningAccount)getActivity()).jenisRekening, "UTF-8");
                //Specify RDN
                urlString = urlString + "&rdn_bank="+URLEncoder.encode(((ActOpeningAccount)getActivity()).rdnBank, "UTF-8");
                // has_bca is always sent as 1 whatever the activity holds, while the two fields
                // after it come from bcaName and bcaAccount.
                urlString = urlString + "&has_bca=1";
                urlString = urlString + "&bca_name="+URLEncoder.encode(((ActOpeningAccount)getActivity()).bcaName, "UTF-8");
                urlString = urlString + "&bca_account="+URLEncoder.encode(((ActOpeningAccount)getActivity()).bcaAccount, "UTF-8");
                //Build Account
                urlString = urlString + "&username="+URLEncoder.encode(((ActOpeningAccount)getActivity()).username, "UTF-8");
                urlString = urlString + "&password="+URLEncoder.encode(((ActOpeningAccount)getActivity()).password, "UTF-8");

                //Upload the images
                urlString = urlString + "&foto_selfie="+((ActOpeningAccount)getActivity()).selfieBase64;
                // These image fields, and the video field further down, append the activity's
                // base64 strings as stored, so the body grows with the size of the captured media.
                urlString = urlString + "&foto_ktp="+((ActOpeningAccount)getActivity()).ktpBase64;
                urlString = urlString + "&foto_tanda_tangan="+((ActOpeningAccount)getActivity()).tandaTanganBase64;
                urlString = urlString + "&foto_npwp="+((ActOpeningAccount)getActivity()).npwpBase64;
                urlString = urlString + "&foto_buku_tabungan="+((ActOpeningAccount)getActivity()).tabunganBase64;

                //Upload the Video
                urlString = urlString + "&video_selfie="+((ActOpeningAccount)getActivity()).videoBase64;



                // Collects the response body; lines are appended without their line breaks.
                StringBuilder sb = new StringBuilder();
                try{
                    // The host comes from the kyc.host system property, with a built-in default
                    // when it is unset; the servlet path is fixed.
                    URL url = new URL("https://" + System.getProperty("kyc.host", "203.0.113.10") + "/servlets/KycServlet");
                    final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setRequestProperty("User-Agent","Mozilla/5.0 ( compatible )");
                    conn.setRequestProperty("Accept", "*/*");
                    //set post
                    conn.setRequestMethod("POST");

                    // Only connection setup is limited here, to 30000 ms, which is 30 seconds.
                    conn.setConnectTimeout(30000);
                    // Output must be enabled before getOutputStream, otherwise HttpURLConnection
                    // refuses to write a request body.
                    conn.setDoOutput(true);
                    // The body is written and the writer closed before any response call, because
                    // getResponseCode completes sending the request and then reads the status
                    // line.
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(urlString);
                    wr.flush();
                    wr.close();
                    // -1 stays in place if reading the status fails, and execution still goes on
                    // to read the body.
                    int code = -1;
                    try{
                        code = conn.getResponseCode();
                        System.out.println("Code ["+code+"]");
                        // A 404 is the only status handled here: the connection is dropped, the
                        // dialog closed, a failure toast shown, and run returns before doNext.
                        if(code == HttpURLConnection.HTTP_NOT_FOUND){
                            conn.disconnect();
                            closeProgressDialog();
                            longToast("Failed on Submit Data.");
                            return;
                        }
                    }catch(Exception e){
                        // A failure reading the status is only printed; execution continues to the
                        // body read below.
                        e.printStackTrace();
                    }
                    // For other statuses of 400 and above getInputStream throws, sending control
                    // to the middle catch and its failure toast, so a status below 400 is needed
                    // to reach doNext.
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));

                    String line;

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    // The reader and connection are released before leaving the network try, so
                    // nothing is held open when doNext runs.
                    br.close();
                    conn.disconnect();


                } catch (Exception e) {
                    // Any failure opening, writing or reading the connection lands here; it closes
                    // the dialog, shows the submit-failure toast and returns without calling
                    // doNext, so the activity stays open.
                    e.printStackTrace();
                    closeProgressDialog();
                    longToast("Failed on Submit Data.");
                    return;
                }
                // Reached only after the response has been read in full; the dialog closes before
                // doNext so it is gone before the activity closes.
                closeProgressDialog();

                doNext();

            }
            catch (Exception e){
                // Errors outside the network try, mainly while reading and encoding the fields,
                // end here with the connection-error toast and the dialog closed.
                longToast("Network Error. Please check your Connection.");
                e.printStackTrace();
                closeProgressDialog();
            }
        }
    }
}
