/*
 * Final step of the account-opening flow, which sends every collected applicant field to the
 * registration service. Tapping the button shows a progress dialog and starts a background thread.
 * That thread reads all values from the hosting ActOpeningAccount activity, builds a URL-encoded
 * form body and POSTs it over HTTPS, checking the host with the verifier field. On success the
 * dialog is closed and doNext moves to the finish fragment. On a 404 or any exception the dialog
 * is closed and a failure toast is shown. The values are read when the request is sent, so the
 * fragment must still be attached to an ActOpeningAccount while the thread runs.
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

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class FragmentOpeningSubmitRegistration extends BaseFragment {
    // Accepts only the registration server's address
    final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {


        // Installed on each connection at the point the request is opened, so it decides every TLS
        // host match for this request.
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The comparison ignores case, and any other host name fails the TLS handshake. If
            // kyc.host names a different host, every submit ends in the "Failed on Submit Data."
            // path.
            if(hostname.equalsIgnoreCase("203.0.113.53")) {
                return true;
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_opening_submit_registration, container, false);
        // Binding after inflation is what attaches the b_home click listener that starts the
        // submission.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with the bind in onCreateView so the view's listener does not
        // outlive the view.
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {
        doFinish();
    }
    /**
     * Runs on the calling thread and returns at once. The network work happens on the thread
     * started below, which must close the progress dialog on every exit path.
     */
    public void doFinish() {
        try {
            System.out.println("Finishing Registration");
            showProgressDialog();
            // The constructor starts its own thread, so no reference is kept. Each tap therefore
            // starts a separate submission.
            new AroPacketThread();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from the worker thread after a successful POST. The fragment transaction is posted
     * through mHandler rather than run directly on the worker thread.
     */
    public void doNext() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        longToast("Data Submit.");
                        // Replaces whatever is in fl_content with the finish screen. Adding to the
                        // back stack lets Back return to this submit screen.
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
    /**
     * Runnable that starts itself in its constructor. Building the instance is enough to begin the
     * upload.
     */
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
            // Any exception while building the packet lands in the outer catch at the end and
            // shows the network-error toast. This includes getActivity returning null after the
            // fragment has detached, or the activity not being an ActOpeningAccount.
            try {
                String packet;

                // The body is built as key=value pairs joined by '&', in
                // application/x-www-form-urlencoded style. Each user value goes through URLEncoder
                // with UTF-8 so that '&', '=' and spaces cannot break the pairs.
                packet =  "token=YOUR_API_TOKEN";
                packet =  packet + "&action=register_online";
                packet =  packet + "&email=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).email, "UTF-8");
                packet =  packet + "&id_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).namaSesuaiKtp, "UTF-8");
                // String.valueOf turns these two values into text before encoding. The other
                // fields are passed to URLEncoder as they are.
                packet =  packet + "&birth_place=" + URLEncoder.encode(String.valueOf(((ActOpeningAccount)getActivity()).dobCity), "UTF-8");
                packet =  packet + "&birth_date=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).dobDate, "UTF-8");
                packet =  packet + "&wni=" + URLEncoder.encode(String.valueOf(((ActOpeningAccount)getActivity()).dobCountry), "UTF-8");
                packet =  packet + "&syariah=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).syariah, "UTF-8");
                packet =  packet + "&id_number=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).noKtp, "UTF-8");
                packet =  packet + "&id_number_expired=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).ktpExpiredDate, "UTF-8");
                packet =  packet + "&npwp=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).nomorNpwp, "UTF-8");
                packet =  packet + "&address=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatKtp, "UTF-8");
                // RT and RW are joined with a slash before encoding, so the slash is escaped too:
                // for example "001" and "002" become "001/002" and are sent as "001%2F002".
                packet =  packet + "&rtrw=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).rtKtp + "/" + ((ActOpeningAccount)getActivity()).rwKtp, "UTF-8");
                packet =  packet + "&kelurahan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanKtp, "UTF-8");
                packet =  packet + "&kecamatan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanKtp, "UTF-8");
                packet =  packet + "&city=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaKtp, "UTF-8");
                packet =  packet + "&postal_code=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kodePosKtp, "UTF-8");
                packet =  packet + "&province=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).propinsiKtp, "UTF-8");
                // When alamatRumahBerbeda is false, the current-address keys reuse the ID-card
                // address fields. When it is true, they come from the separate address fields, so
                // the server always receives every current_* key.
                if(!((ActOpeningAccount)getActivity()).alamatRumahBerbeda) {
                    packet = packet + "&current_address=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).alamatKtp, "UTF-8");
                    packet = packet + "&current_rtrw=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).rtKtp + "/" + ((ActOpeningAccount) getActivity()).rwKtp, "UTF-8");
                    packet = packet + "&current_kelurahan=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kelurahanKtp, "UTF-8");
                    packet = packet + "&current_kecamatan=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kecamatanKtp, "UTF-8");
                    packet = packet + "&current_city=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kotaKtp, "UTF-8");
                    packet = packet + "&current_postal_code=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kodePosKtp, "UTF-8");
                    packet = packet + "&current_province=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).propinsiKtp, "UTF-8");
                }
                else {
                    packet = packet + "&current_address=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).alamat, "UTF-8");
                    packet = packet + "&current_rtrw=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).rt + "/" + ((ActOpeningAccount) getActivity()).rw, "UTF-8");
                    packet = packet + "&current_kelurahan=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kelurahan, "UTF-8");
                    packet = packet + "&current_kecamatan=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kecamatan, "UTF-8");
                    packet = packet + "&current_city=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kota, "UTF-8");
                    packet = packet + "&current_postal_code=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).kodePos, "UTF-8");
                    packet = packet + "&current_province=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).propinsi, "UTF-8");
                }
                // The country code is fixed here, so phone_number carries only the handset number
                // from the activity.
                packet =  packet + "&phone_code=62";
                packet =  packet + "&phone_number=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).handphone, "UTF-8");
                packet =  packet + "&kenal_profindo=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kenalProfindo, "UTF-8");
                packet =  packet + "&referensi_profindo=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).referensiProfindo, "UTF-8");
                packet =  packet + "&mother_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).namaIbuKandung, "UTF-8");
                packet =  packet + "&religion=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).agama, "UTF-8");
                packet =  packet + "&gender=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).jenisKelamin, "UTF-8");
                packet =  packet + "&residential=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).statusRumahTinggal, "UTF-8");
                packet =  packet + "&education=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).latarBelakangPendidikan, "UTF-8");
                packet =  packet + "&marital=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).statusPerkawinan, "UTF-8");
                packet =  packet + "&waris_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).ahliWaris, "UTF-8");
                packet =  packet + "&waris_telp=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).noTeleponAhliWaris, "UTF-8");
                packet =  packet + "&waris_hubungan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).hubunganAhliWaris, "UTF-8");
                packet =  packet + "&waris_address=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatAhliWaris, "UTF-8");
                packet =  packet + "&waris_rtrw=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).rtAhliWaris + "/" + ((ActOpeningAccount)getActivity()).rwAhliWaris, "UTF-8");
                packet =  packet + "&waris_kelurahan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanAhliWaris, "UTF-8");
                packet =  packet + "&waris_kecamatan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanAhliWaris, "UTF-8");
                packet =  packet + "&waris_city=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaAhliWaris, "UTF-8");
                packet =  packet + "&pasangan_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).namaPasangan, "UTF-8");
                packet =  packet + "&pasangan_telp=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).noTeleponPasangan, "UTF-8");
                packet =  packet + "&pasangan_hubungan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).hubunganPasangan, "UTF-8");
                packet =  packet + "&pasangan_address=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatPasangan, "UTF-8");
                packet =  packet + "&pasangan_rtrw=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).rtPasangan + "/" + ((ActOpeningAccount)getActivity()).rwPasangan, "UTF-8");
                packet =  packet + "&pasangan_kelurahan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanPasangan, "UTF-8");
                packet =  packet + "&pasangan_kecamatan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanPasangan, "UTF-8");
                packet =  packet + "&pasangan_city=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaPasangan, "UTF-8");
                packet =  packet + "&pasangan_company=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).perusahaanPasangan, "UTF-8");
                packet =  packet + "&pasangan_position=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).jabatanPasangan, "UTF-8");
                packet =  packet + "&pasangan_profesi=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).profesiPasangan, "UTF-8");
                packet =  packet + "&pasangan_company_address=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatPerusahaanPasangan, "UTF-8");
                packet =  packet + "&occupation=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).selectedPekerjaan, "UTF-8");
                packet =  packet + "&position=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).jabatan, "UTF-8");
                packet =  packet + "&company_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).namaPerusahaan, "UTF-8");
                packet =  packet + "&company_address=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).alamatPerusahaan, "UTF-8");
                packet =  packet + "&company_rtrw=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).rtPerusahaan + "/" + ((ActOpeningAccount)getActivity()).rwPerusahaan, "UTF-8");
                packet =  packet + "&company_kelurahan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kelurahanPerusahaan, "UTF-8");
                packet =  packet + "&company_kecamatan=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kecamatanPerusahaan, "UTF-8");
                packet =  packet + "&company_city=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kotaPerusahaan, "UTF-8");
                packet =  packet + "&company_postal=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).kodePosPerusahaan, "UTF-8");
                packet =  packet + "&company_phone=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).noTelpPerusahaan, "UTF-8");
                packet =  packet + "&company_fax=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).noFaxPerusahaan, "UTF-8");
                packet =  packet + "&nature_business=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).bidangUsahaPerusahaan, "UTF-8");
                packet =  packet + "&income_per_annum=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).penghasilanPertahunPelajar, "UTF-8");
                packet =  packet + "&source_of_fund=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).sumberPenghasilan, "UTF-8");
                packet =  packet + "&investment_objective=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).investmentObjective, "UTF-8");
                packet =  packet + "&pengalaman_investasi=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).pengalamanInvestasi, "UTF-8");
                packet =  packet + "&risk_profile=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).pengalamanInvestasi, "UTF-8");
                packet =  packet + "&bekerja_perusahaan_efek=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritas, "UTF-8");
                packet =  packet + "&bekerja_perusahaan_efek_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).saudaraBekerjaSekuritasNama, "UTF-8");
                packet =  packet + "&bank_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).namaPemilikRekening, "UTF-8");
                packet =  packet + "&bank_account_number=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).nomorRekening, "UTF-8");
                packet =  packet + "&bank_account_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).namaPemilikRekening, "UTF-8");
                packet =  packet + "&bank_account_type=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).jenisRekening, "UTF-8");
                packet =  packet + "&rdn_bank=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).rdnBank, "UTF-8");
                // Fixed to 1 for every submission, while bca_name and bca_account are taken from
                // the activity.
                packet =  packet + "&has_bca=1";
                packet =  packet + "&bca_name=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).bcaName, "UTF-8");
                packet =  packet + "&bca_account=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).bcaAccount, "UTF-8");
                packet =  packet + "&username=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).username, "UTF-8");
                packet =  packet + "&password=" + URLEncoder.encode(((ActOpeningAccount)getActivity()).password, "UTF-8");
                // The packet holds the applicant's personal data, so only its length is logged
                System.out.println("POST Packet " + packet.length() + " chars");
                // The photo and video fields are appended after the length is logged, so the
                // logged count covers only the text fields. They are added as stored in the
                // activity, without passing through URLEncoder.
                packet =  packet + "&foto_selfie=" + ((ActOpeningAccount)getActivity()).selfieBase64;
                packet =  packet + "&foto_ktp=" + ((ActOpeningAccount)getActivity()).ktpBase64;
                packet =  packet + "&foto_tanda_tangan=" + ((ActOpeningAccount)getActivity()).tandaTanganBase64;
                packet =  packet + "&foto_npwp=" + ((ActOpeningAccount)getActivity()).npwpBase64;
                packet =  packet + "&foto_buku_tabungan=" + ((ActOpeningAccount)getActivity()).tabunganBase64;
                packet =  packet + "&video_selfie=" + ((ActOpeningAccount)getActivity()).videoBase64;
                // Collects the server reply line by line. The inner try below has its own catch,
                // so a failed request reports "Failed on Submit Data." rather than the
                // network-error toast.
                StringBuilder response = new StringBuilder();
                try {
                    // The host comes from the kyc.host system property and falls back to the
                    // built-in default when it is unset. The path is always /servlets/KycServlet.
                    URL url = new URL("https://" + System.getProperty("kyc.host", "203.0.113.53") + "/servlets/KycServlet");

                    HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                    // Must be set before the connection opens, which happens at getOutputStream
                    // below, or the default verifier would be used.
                    con.setHostnameVerifier(DO_NOT_VERIFY);
                    con.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible )");
                    con.setRequestProperty("Accept", "*/*");

                    con.setRequestMethod("POST");
                    // setDoOutput must come before getOutputStream, which sends the request
                    // headers and opens the body stream for the POST.
                    con.setDoOutput(true);
                    // No charset is given. After encoding, the text fields are ASCII, so the
                    // platform default charset writes the same bytes.
                    OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
                    wr.write(packet, 0, packet.length());
                    wr.flush();
                    // Closing the writer ends the request body. The response is only requested
                    // after this.
                    wr.close();

                    // Starts at -1 so the logged and checked value stays defined if
                    // getResponseCode throws. In that case the code still goes on to read the body
                    // below.
                    int responseCode = -1;

                    try {
                        responseCode = con.getResponseCode();
                        System.out.println("Code [" + responseCode + "]");
                        switch (responseCode) {
                            // A 403 is not handled here: it falls through to getInputStream, which
                            // throws for status codes of 400 and above. The outer catch then shows
                            // the failure toast.
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                break;
                            // Only 404 returns early. Any other code, including other errors,
                            // continues to the body read.
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                con.disconnect();
                                closeProgressDialog();
                                longToast("Failed on Submit Data.");
                                // Returning here skips doNext, so the user stays on this screen
                                // and can tap again.
                                return;
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                    BufferedReader in = new BufferedReader( new InputStreamReader(con.getInputStream()));
                    String inputLine;
                    // Lines are appended without separators, so line breaks in the reply are
                    // dropped.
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
                // Reached only after the body has been read without an exception. The dialog
                // closes first and then doNext posts the move to the finish screen.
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
