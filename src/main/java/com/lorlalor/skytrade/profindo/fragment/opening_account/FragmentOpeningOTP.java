/*
 * Asks for the SMS code during account opening and checks it with the KYC server. onViewClicked
 * validates input on the main thread, shows a progress dialog and creates a KycPacketThread, which
 * starts itself and posts a form-encoded request. On that background thread it then closes the
 * dialog and shows a toast or, for a verified code, calls doNext, which posts the fragment swap
 * through mHandler. Phone and e-mail are read from the host cast to ActOpeningAccount, so the
 * fragment must live in that activity.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.socket.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Step after FragmentOpeningRegistration, which has already asked the KYC servlet to send an SMS
 * code (action=sms_otp) to the stored handphone. The code typed here is checked with
 * action=verify_otp on the same servlet; only HTTP 200 goes on to FragmentOpeningPilihProduk.
 * tv_resend asks for a new code with the same sms_otp request as Registration.
 */
public class FragmentOpeningOTP extends BaseFragment {

    /**
     * These are the values of the action form field. run() chooses its result messages by whether
     * otp is null, not by action.
     */
    private static final String ACTION_SMS_OTP = "sms_otp";
    private static final String ACTION_VERIFY_OTP = "verify_otp";

    AppCompatTextView tvInfo;
    AppCompatEditText etOtp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_otp, container, false);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            tvInfo.setText("Masukkan kode OTP yang telah dikirim melalui SMS ke nomor "
                    + ((ActOpeningAccount) getActivity()).handphone + ".");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_resend:
                showProgressDialog();
                new KycPacketThread(ACTION_SMS_OTP, null);
                break;
            case R.id.tv_next:
                String otp = etOtp.getText().toString().trim();
                // The code needs at least 4 characters after trimming. For example, " 12345 "
                // becomes "12345" and passes, while "123" is rejected before any network call.
                // There is no upper limit.
                if (otp.length() < 4) {
                    longToast("Silahkan masukan Kode OTP");
                    return;
                }
                // matches() needs the whole string to be digits, so "12a4" fails.
                if (!otp.matches("\\d+")) {
                    longToast("Kode OTP hanya terdiri dari angka");
                    return;
                }
                // run() closes this dialog after the request, whether it succeeded or failed.
                showProgressDialog();
                new KycPacketThread(ACTION_VERIFY_OTP, otp);
                break;
        }
    }

    /**
     * doNext is called on the request thread, so the transaction is posted through mHandler
     * instead of being committed there. The new step goes on the back stack, so Back returns to
     * this code entry.
     */
    private void doNext() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningPilihProduk())
                            .addToBackStack(null)
                            .commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one request to the KYC servlet on its own thread, with the same form fields, headers
     * and TLS handling as FragmentOpeningRegistration. otp is null for a resend.
     */
    class KycPacketThread implements Runnable {

        private final String action;
        private final String otp;
        private final String phone;
        private final String email;

        /**
         * Creating the object is what sends the request, because the constructor starts the
         * thread; callers keep no reference.
         */
        KycPacketThread(String action, String otp) {
            this.action = action;
            this.otp = otp;
            // Read on the main thread; the activity may be gone when run() starts.
            this.phone = ((ActOpeningAccount) getActivity()).handphone;
            this.email = ((ActOpeningAccount) getActivity()).email;
            new Thread(this).start();
        }

        @Override
        public void run() {
            // code stays -1 only when an exception occurred, and that path returns early, so the
            // checks after the try see a real status.
            int code = -1;
            HttpsURLConnection connection = null;
            try {
                String data = URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode("YOUR_KYC_TOKEN", "UTF-8");
                data += "&" + URLEncoder.encode("action", "UTF-8") + "=" + URLEncoder.encode(action, "UTF-8");
                data += "&" + URLEncoder.encode("phone", "UTF-8") + "=" + URLEncoder.encode(phone, "UTF-8");
                data += "&" + URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(email, "UTF-8");
                if (otp != null) {
                    data += "&" + URLEncoder.encode("otp", "UTF-8") + "=" + URLEncoder.encode(otp, "UTF-8");
                }

                URL url = new URL(Constants.SERVLET_URL);

                connection = (HttpsURLConnection) url.openConnection();
                connection.setHostnameVerifier(DO_NOT_VERIFY);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible )");
                connection.setRequestProperty("Accept", "*/*");
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(30000);
                connection.setDoOutput(true);

                // Writing the body sends the POST, and getResponseCode then waits for the reply.
                // After URLEncoder the body is plain ASCII, so the writer's default charset does
                // not change the bytes.
                OutputStreamWriter osw = new OutputStreamWriter(connection.getOutputStream());
                osw.write(data);
                osw.flush();
                osw.close();

                // A 4xx or 5xx status comes back here as a number, not as an exception.
                code = connection.getResponseCode();
                System.out.println("Code [" + code + "]");

                if (code == HttpURLConnection.HTTP_OK) {
                    // The body is read only to complete the exchange; the status decides.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    try {
                        while (reader.readLine() != null) {
                        }
                    } finally {
                        reader.close();
                    }
                }
            } catch (Exception e) {
                // Any exception ends here with the network toast, for example a null phone or
                // e-mail, since URLEncoder.encode throws on null. The finally block still
                // disconnects.
                e.printStackTrace();
                closeProgressDialog();
                longToast("Network Error. Please check your Connection.");
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            closeProgressDialog();
            // For a resend, 200 means a new code was sent and 404 means the handphone or e-mail is
            // already registered. Any other status, such as 500, shows the generic failure toast.
            if (otp == null) {
                if (code == HttpURLConnection.HTTP_OK) {
                    longToast("Kode OTP telah dikirim ulang.");
                } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    longToast("Email atau Handphone sudah terdaftar.");
                } else {
                    longToast("Gagal mengirim ulang Kode OTP.");
                }
            } else {
                // During verification only 200 moves on; any other status, 404 included, counts as
                // a wrong or expired code.
                if (code == HttpURLConnection.HTTP_OK) {
                    doNext();
                } else {
                    longToast("Kode OTP salah atau sudah tidak berlaku.");
                }
            }
        }
    }

    // Accepts only the KYC server host.
    final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The host is compared ignoring case. Any other host makes the connection throw, which
            // run() reports as a network error.
            return hostname.equalsIgnoreCase(Constants.SERVLET_SERVER);
        }
    };
}
