/*
 * Collects a new account's contact and identity details and requests an SMS OTP before moving to
 * the OTP screen. Picker dialogs for birth date, source and nationality write their results into
 * the edit texts, and some also write to the hosting ActOpeningAccount. The next button validates
 * the fields, opens a retype-email dialog, and on a match copies the values to the activity. It
 * then starts a background POST whose success posts a transaction to FragmentOpeningOTP. All three
 * list and confirm dialogs share one dialog field.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Implements OnDateSetListener so the spinner date picker can report the chosen date back to
 * onDateSet.
 */
public class FragmentOpeningRegistration extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    AppCompatEditText etEmail;
    AppCompatEditText etNomorHandphone;
    AppCompatEditText etName;
    AppCompatEditText etPob;
    AppCompatEditText etDob;
    AppCompatEditText etSumber;
    AppCompatEditText etReferensi;
    AppCompatEditText etWni;

    /**
     * Shared by the source, nationality and retype-email dialogs. Each show dismisses any visible
     * one first, so at most one is on screen.
     */
    private MaterialDialog dialog;

    /**
     * Both arrays are loaded from resources in onCreateView and feed the two single-choice lists.
     */
    private String[] arraySumber;
    private String[] arrayWni;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_registration, container, false);
        ButterKnife.bind(this, view);
        arraySumber = getResources().getStringArray(R.array.sumber);
        arrayWni = getResources().getStringArray(R.array.kewarganegaraan);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view is destroyed keeps an open dialog from staying attached after
        // the fragment's view is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Shows a single-choice list with index selected preselected. The lambda's dialog parameter is
     * the dialog passed in and hides the field.
     */
    private void showCustomDialog(int selected, final String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // When the fragment is detached, getContext is null and nothing is shown.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                        if (getActivity() != null) {
                            ((ActOpeningAccount) getActivity()).kenalProfindo = text.toString();
                        }
                        // The tapped item's text goes both into kenalProfindo on the activity and
                        // into the visible field, and tv_next later checks the former.
                        etSumber.setText(items[which]);
                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    /**
     * Nationality is kept only in etWni's text, which tv_next compares against "Indonesia".
     */
    private void showCustomDialogWni(int selected, final String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                        etWni.setText(items[which]);
                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            // closeActivity comes from BaseFragment and leaves the registration flow entirely.
            case R.id.tv_login:
                closeActivity();
                break;

            case R.id.et_dob:
                if (getActivity() != null) {
                    // The picker opens at the activity's stored dob fields, so reopening it starts
                    // from the last chosen date.
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(FragmentOpeningRegistration.this)
                            .defaultDate(((ActOpeningAccount) getActivity()).dobYear, ((ActOpeningAccount) getActivity()).dobMonth, ((ActOpeningAccount) getActivity()).dobDay);

                    builder.build().show();
                }
                break;

            case R.id.et_sumber:
                if (getActivity() != null) {
                    // The list always preselects index 0, whatever was picked before.
                    showCustomDialog(0, arraySumber);
                }
                break;

            case R.id.et_wni:
                if (getActivity() != null) {
                    showCustomDialogWni(0, arrayWni);
                }
                break;

            case R.id.tv_next:
                // The comparison is exact and case-sensitive, so an empty field or different
                // casing fails.
                if (!etWni.getText().toString().equals("Indonesia")) {
                    longToast("Khusus WNI");
                    return;
                }

                // kenalProfindo is set only by the source list, so the user must pick from it.
                // Anything shorter than 2 characters, or null, stops here.
                if (((ActOpeningAccount) getActivity()).kenalProfindo == null || ((ActOpeningAccount) getActivity()).kenalProfindo.length() < 2) {
                    longToast("Silahkan masukan Alasan Acme");
                    return;
                }

                if (((ActOpeningAccount) getActivity()).kenalProfindo == null || ((ActOpeningAccount) getActivity()).kenalProfindo.length() < 2) {
                    longToast("Silahkan masukan Alasan Acme");
                    return;
                }

                ((ActOpeningAccount) getActivity()).referensiProfindo = etReferensi.getText().toString();

                // The checks on email, phone, name, birth date and birthplace run inside
                // showRetypeEmailDialog.
                showRetypeEmailDialog();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (getActivity() != null) {
            ((ActOpeningAccount) getActivity()).dobYear = year;
            ((ActOpeningAccount) getActivity()).dobMonth = monthOfYear;
            ((ActOpeningAccount) getActivity()).dobDay = dayOfMonth;
        }

        // monthOfYear is zero-based, so it is shifted for display but stored unshifted. Example:
        // 1990, 0, 5 gives "5-1-1990", which passes the length check in showRetypeEmailDialog.
        etDob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
    }



    /**
     * Checks email, phone, name, birth date and birthplace in that order, each needing at least 3
     * characters. The first failure shows a toast and stops.
     */
    private void showRetypeEmailDialog() {
        try {
            final String lastEmail = etEmail.getText().toString();
            final String lastHp = etNomorHandphone.getText().toString();
            if (lastEmail.length() < 3) {
                longToast("Silahkan masukan Email");
                return;
            } else if (lastHp.length() < 3) {
                longToast("Silahkan masukan Nomor Handphone");
                return;
            } else if (etName.getText().toString().length() < 3) {
                longToast("Silahkan masukan Nama");
                return;
            } else if (etDob.getText().toString().length() < 3) {
                longToast("Silahkan Tanggal Lahir");
                return;
            } else if (etPob.getText().toString().length() < 3) {
                longToast("Silahkan masukan Tempat Lahir");
                return;
            }
            
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (getContext() != null) {
                dialog = new MaterialDialog.Builder(getContext())
                        .customView(R.layout.dialog_retype_email, false)
                        .build();



                // These ids are looked up in the dialog's custom view, so this et_email is
                // separate from the fragment's etEmail.
                final AppCompatEditText etEmailRetype = (AppCompatEditText) dialog.findViewById(R.id.et_email);
                AppCompatButton bOk = (AppCompatButton) dialog.findViewById(R.id.b_ok);
                AppCompatButton bCancel = (AppCompatButton) dialog.findViewById(R.id.b_cancel);
                bCancel.setOnClickListener(v -> {
                    dialog.dismiss();


                });
                bOk.setOnClickListener(v -> {
                    // Unless the retyped text is non-empty and exactly equals etEmail, OK does
                    // nothing and the dialog stays open.
                    if (etEmailRetype.getText() == null || etEmail.getText() == null || etEmailRetype.getText().toString().isEmpty() || !etEmailRetype.getText().toString().equals(etEmail.getText().toString())) {
                        return;
                    }

                    // The four values are copied to the activity before the request starts,
                    // because the worker thread reads handphone and email from there.
                    dialog.dismiss();
                    if (getActivity() != null) {
                        ((ActOpeningAccount) getActivity()).email = etEmail.getText().toString();
                        ((ActOpeningAccount) getActivity()).handphone = etNomorHandphone.getText().toString();
                        ((ActOpeningAccount) getActivity()).namaSesuaiKtp = etName.getText().toString();
                        ((ActOpeningAccount) getActivity()).dobCity = etPob.getText().toString();
                    }

                    doRequestOtp();
                });

                dialog.show();
            }

           
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the worker thread; the fragment transaction is handed to mHandler rather than
     * run on that thread.
     */
    private void doNext() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningOTP())
                            .addToBackStack(null)
                            .commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, then constructs AroPacketThread, whose constructor starts the request
     * immediately.
     */
    private void doRequestOtp() {
        try {
            System.out.println("Request OTP");
            showProgressDialog();
            new AroPacketThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts the OTP request to the KYC servlet on its own thread, then moves on to the OTP screen.
    class AroPacketThread implements Runnable {

        /**
         * The host comes from the kyc.host system property, falling back to a fixed default.
         */
        private final String ip = "https://" + System.getProperty("kyc.host", "203.0.113.10") + "/servlets/KycServlet";
        private volatile boolean aborting = false;

        public AroPacketThread() {
            // The thread is started from the constructor, so run may begin before the constructor
            // returns.
            new Thread(this).start();
        }

        public void close() {
            aborting = true;
        }


        @Override
        public void run() {
            try {
                // Builds a URL-encoded form body with token, action sms_otp, phone and email. A
                // null phone or email makes URLEncoder.encode throw, which lands in the outer
                // catch.
                String data = URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode("YOUR_KYC_TOKEN", "UTF-8");
                data += "&" + URLEncoder.encode("action", "UTF-8") + "=" + URLEncoder.encode("sms_otp", "UTF-8");
                data += "&" + URLEncoder.encode("phone", "UTF-8") + "=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).handphone, "UTF-8");
                data += "&" + URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(((ActOpeningAccount) getActivity()).email, "UTF-8");

                String text = "";
                BufferedReader reader = null;
                HttpsURLConnection connection = null;
                OutputStreamWriter osw = null;

                // Send data
                try {

                    URL url = new URL(ip);

                    // Open a connection
                    connection = (HttpsURLConnection) url.openConnection();
                    // DO_NOT_VERIFY accepts only one fixed hostname, so any other host fails the
                    // handshake and takes the network-error path.
                    connection.setHostnameVerifier(DO_NOT_VERIFY);

                    // Set headers
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible )");
                    connection.setRequestProperty("Accept", "*/*");
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(30000);
                    connection.setDoOutput(true);

                    // Get the output stream
                    osw = new OutputStreamWriter(connection.getOutputStream());

                    // Write out the bytes of the content string to the stream.
                    osw.write(data);
                    osw.flush();

                    try {
                        // A 404 closes progress, shows the already-registered toast and stops. A
                        // 403 falls through, but getInputStream then throws for codes of 400 and
                        // above, which ends in the network-error toast. A 200 response reads the
                        // body and moves on.
                        int code = connection.getResponseCode();
                        System.out.println("Code [" + code + "]");
                        if (code == 403) {

                        } else if (code == 404) {
                            closeProgressDialog();
                            longToast("Email atau Handphone sudah terdaftar.");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Get the response
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // Response lines are concatenated without separators.
                    String line;
                    while ((line = reader.readLine()) != null) {
                        text += line;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    closeProgressDialog();
                    longToast("Network Error. Please check your Connection.");
                    return;
                } finally {
                    // The reader and writer are closed first, and the connection is disconnected
                    // even if closing them fails.
                    try {
                        if (reader != null) reader.close();
                        if (osw != null) osw.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (connection != null) connection.disconnect();
                }

                // Reached only after the response has been read without error, so the OTP screen
                // opens only on success.
                closeProgressDialog();
                doNext();
            } catch (Exception e) {

                // Catches failures outside the connection block, for example getActivity returning
                // null once the fragment is detached.
                longToast("Network Error. Please check your Connection.");
                e.printStackTrace();
                closeProgressDialog();
            }


        }
    }
    // Accepts only the KYC server host.
    final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The comparison ignores case; every other hostname is rejected.
            if (hostname.equalsIgnoreCase("203.0.113.10")) {
                return true;
            } else {
                return false;
            }

        }
    };
}
