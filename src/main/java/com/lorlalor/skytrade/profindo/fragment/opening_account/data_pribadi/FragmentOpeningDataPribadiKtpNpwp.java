/*
 * Form step of account opening that collects a KTP number and expiry, an NPWP and the KTP address,
 * and writes all of it into fields of the hosting ActOpeningAccount, so the host must be that
 * activity for the casts to succeed. Checkbox changes and dialog picks copy into the activity at
 * once, and tv_next copies every text field before validating. Once the number passes its digit
 * rules, a background thread posts it with the activity's namaSesuaiKtp to a remote servlet. When
 * that request completes, the content area is replaced by the home-address step or the
 * mother's-name step, depending on cbAlamatKtpBeda. The city list depends on the province text, so
 * province is expected to be chosen before city.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class FragmentOpeningDataPribadiKtpNpwp extends BaseFragment implements DatePickerDialog.OnDateSetListener {

  /**
   * PROVINCE and CITY are the two values of type. They tell the one shared single-choice dialog
   * callback which field and activity value to fill.
   */
  private static final int PROVINCE = 0;
  private static final int CITY = 1;
  AppCompatEditText etKtp;
  AppCompatEditText etKtpExpired;
  AppCompatCheckBox cbLifetime;
  AppCompatEditText etNpwp;
  AppCompatCheckBox cbNoNpwp;
  AppCompatEditText etAlamatKtp;
  AppCompatEditText etRtKtp;
  AppCompatEditText etRwKtp;
  AppCompatEditText etKelurahanKtp;
  AppCompatEditText etKecamatanKtp;
  AppCompatEditText etKotaKtp;
  AppCompatEditText etPropinsiKtp;
  AppCompatEditText etKodePosKtp;
  AppCompatEditText etFaxKtp;
  AppCompatEditText etTeleponKtp;
  AppCompatCheckBox cbAlamatKtpBeda;
  /**
   * Starts as the full city list from onCreate and is replaced each time the city field is tapped,
   * based on the province text at that moment.
   */
  private String[] arrayCity;
  private String[] arrayProvince;
  private int type = PROVINCE;
  /**
   * Holds at most one picker dialog. showCustomDialog dismisses the old one before building a new
   * one, and onDestroyView dismisses it so it does not outlive the view.
   */
  private MaterialDialog dialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both lists are loaded before any view exists, so the first tap on either field always has an
    // array to show.
    arrayCity = getResources().getStringArray(R.array.city);
    arrayProvince = getResources().getStringArray(R.array.province);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_ktp_npwp, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A checked-change listener also fires when the state is set from code, so each activity flag
    // tracks its box in either case. Enabling and disabling the related text fields is done
    // separately through the click path in onViewClicked.
    cbLifetime.setOnCheckedChangeListener((compoundButton, b) -> {
      if (getActivity() != null) ((ActOpeningAccount) getActivity()).ktpLifetime = b;
    });
    cbNoNpwp.setOnCheckedChangeListener((compoundButton, b) -> {
      if (getActivity() != null) ((ActOpeningAccount) getActivity()).npwpNotAvailable = b;
    });
    cbAlamatKtpBeda.setOnCheckedChangeListener((compoundButton, b) -> {
      if (getActivity() != null) ((ActOpeningAccount) getActivity()).alamatRumahBerbeda = b;
    });
  }

  /**
   * selected is the item checked when the dialog opens, and every caller passes 0. array is
   * captured final, so the callback indexes the same list that was shown. The activity stores text
   * while the field shows array[which], and these name the same item.
   */
  private void showCustomDialog(int selected, final String[] array) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }

    // getContext() is null once the fragment is detached, and in that case nothing is shown.
    if (getContext() != null) {
      dialog = new MaterialDialog.Builder(getContext()).items(array)
          .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
            if (type == CITY) {
              if (getActivity() != null) ((ActOpeningAccount) getActivity()).kotaKtp = text.toString();
              etKotaKtp.setText(array[which]);
            } else if (type == PROVINCE) {
              if (getActivity() != null) ((ActOpeningAccount) getActivity()).propinsiKtp = text.toString();
              etPropinsiKtp.setText(array[which]);
            }
            return false;
          })
          .build();
      dialog.show();
    }
  }

  /**
   * monthOfYear is stored unchanged so that defaultDate reopens the picker on the same date, and
   * only the display adds 1. Example: 2030, 0, 5 stores month 0 and shows "5-1-2030", with no zero
   * padding.
   */
  @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    if (getActivity() != null) {
      ((ActOpeningAccount) getActivity()).ktpExpiredYear   = year;
      ((ActOpeningAccount) getActivity()).ktpExpiredMonth  = monthOfYear;
      ((ActOpeningAccount) getActivity()).ktpExpiredDay    = dayOfMonth;
    }
    etKtpExpired.setText(String.format("%s-%s-%s", dayOfMonth, monthOfYear + 1, year));
  }

  /**
   * The dialog is dismissed before super and unbind. Unbind then nulls every bound field, so these
   * fields must not be read after this point.
   */
  @Override public void onDestroyView() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * Every click bound in the ViewBinder lands here and is dispatched by view id.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // A checkbox toggles its state before its click listener runs, so isChecked already gives
      // the new state. Example: ticking lifetime disables the expiry field.
      case R.id.cb_lifetime:
        boolean isKtpLifetime = cbLifetime.isChecked();
        if (isKtpLifetime) etKtpExpired.setEnabled(false);
        else etKtpExpired.setEnabled(true);
        break;

      case R.id.cb_no_npwp:
        boolean isNoNpwpAvailable = cbNoNpwp.isChecked();
        if (isNoNpwpAvailable) etNpwp.setEnabled(false);
        else etNpwp.setEnabled(true);
        break;

      // The city list is rebuilt from the current province text before the dialog opens, so
      // picking a province first narrows the list.
      case R.id.et_kota_ktp:
        if (getActivity() != null) {
          type = CITY;
          initializeArrayCity();
          showCustomDialog(0, arrayCity);
        }
        break;

      case R.id.et_kota_propinsi:
        if (getActivity() != null) {
          type = PROVINCE;
          showCustomDialog(0, arrayProvince);
        }
        break;

      // The picker opens on the date stored in the activity, which onDateSet updates, so reopening
      // shows the last pick.
      case R.id.et_ktp_expired:
        if (getActivity() != null) {
          new SpinnerDatePickerDialogBuilder()
              .context(this.getContext())
              .callback(FragmentOpeningDataPribadiKtpNpwp.this)
              .defaultDate(((ActOpeningAccount) getActivity()).ktpExpiredYear,
                  ((ActOpeningAccount) getActivity()).ktpExpiredMonth,
                  ((ActOpeningAccount) getActivity()).ktpExpiredDay)
              .build()
              .show();
        }
        break;

      case R.id.iv_left:
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
        break;

      // All text fields are copied into the activity before any check, so the activity holds the
      // latest input even when validation stops here. The checks run in this order: address, city
      // and province each need at least 2 characters, and the KTP number needs at least 16.
      // Example: an address of "A" shows only the first toast.
      case R.id.tv_next:
        if (getActivity() != null) {
          ((ActOpeningAccount) getActivity()).noKtp = etKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).ktpExpiredDate = etKtpExpired.getText().toString();
          ((ActOpeningAccount) getActivity()).nomorNpwp = etNpwp.getText().toString();
          ((ActOpeningAccount) getActivity()).alamatKtp = etAlamatKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).rtKtp = etRtKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).rwKtp = etRwKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).kelurahanKtp = etKelurahanKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).kecamatanKtp = etKecamatanKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).kodePosKtp = etKodePosKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).kotaKtp = etKotaKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).propinsiKtp = etPropinsiKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).noFaxKtp = etFaxKtp.getText().toString();
          ((ActOpeningAccount) getActivity()).noTeleponKtp = etTeleponKtp.getText().toString();

          if (((ActOpeningAccount) getActivity()).alamatKtp == null
              || ((ActOpeningAccount) getActivity()).alamatKtp.length() < 2) {
            longToast("Silahkan masukan Alamat KTP");
            return;
          }
          if (((ActOpeningAccount) getActivity()).kotaKtp == null
              || ((ActOpeningAccount) getActivity()).kotaKtp.length() < 2) {
            longToast("Silahkan masukan Kota KTP");
            return;
          }
          if (((ActOpeningAccount) getActivity()).propinsiKtp == null
              || ((ActOpeningAccount) getActivity()).propinsiKtp.length() < 2) {
            longToast("Silahkan masukan Propinsi KTP");
            return;
          }
          if (((ActOpeningAccount) getActivity()).noKtp == null
              || ((ActOpeningAccount) getActivity()).noKtp.length() < 16) {
            longToast("Silahkan masukan Nomor KTP");
            return;
          }
        }
        // Once the length checks above have passed, the stricter digit rules and the remote
        // request run in doValidateDukcapil.
        doValidateDukcapil();
        break;
    }
  }

  // Picks the city list matching the province currently entered
  private void initializeArrayCity() {
    // Matching is exact after trim and lowercase. "  Jawa Barat " selects city_jabar, while "DKI
    // Jakarta" or empty text falls through to the full city list.
    try {
      String province = etPropinsiKtp.getText().toString().trim().toLowerCase();
      if (province.equals("aceh")) {
        arrayCity = getResources().getStringArray(R.array.city_aceh);
      } else if (province.equals("bali")) {
        arrayCity = getResources().getStringArray(R.array.city_bali);
      } else if (province.equals("bangka belitung")) {
        arrayCity = getResources().getStringArray(R.array.city_bangka);
      } else if (province.equals("banten")) {
        arrayCity = getResources().getStringArray(R.array.city_banten);
      } else if (province.equals("bengkulu")) {
        arrayCity = getResources().getStringArray(R.array.city_bengkulu);
      } else if (province.equals("gorontalo")) {
        arrayCity = getResources().getStringArray(R.array.city_gorontalo);
      } else if (province.equals("jakarta")) {
        arrayCity = getResources().getStringArray(R.array.city_jakarta);
      } else if (province.equals("jambi")) {
        arrayCity = getResources().getStringArray(R.array.city_jambi);
      } else if (province.equals("jawa barat")) {
        arrayCity = getResources().getStringArray(R.array.city_jabar);
      } else if (province.equals("jawa tengah")) {
        arrayCity = getResources().getStringArray(R.array.city_jateng);
      } else if (province.equals("jawa timur")) {
        arrayCity = getResources().getStringArray(R.array.city_jatim);
      } else if (province.equals("kalimantan barat")) {
        arrayCity = getResources().getStringArray(R.array.city_kalbar);
      } else if (province.equals("kalimantan selatan")) {
        arrayCity = getResources().getStringArray(R.array.city_kalsel);
      } else if (province.equals("kalimantan tengah")) {
        arrayCity = getResources().getStringArray(R.array.city_kalteng);
      } else if (province.equals("kalimantan timur")) {
        arrayCity = getResources().getStringArray(R.array.city_kaltim);
      } else if (province.equals("kalimantan utara")) {
        arrayCity = getResources().getStringArray(R.array.city_kalut);
      } else if (province.equals("kepulauan riau")) {
        arrayCity = getResources().getStringArray(R.array.city_kepri);
      } else if (province.equals("lampung")) {
        arrayCity = getResources().getStringArray(R.array.city_lampung);
      } else if (province.equals("maluku")) {
        arrayCity = getResources().getStringArray(R.array.city_maluku);
      } else if (province.equals("maluku utara")) {
        arrayCity = getResources().getStringArray(R.array.city_malut);
      } else if (province.equals("nusa tenggara barat")) {
        arrayCity = getResources().getStringArray(R.array.city_ntb);
      } else if (province.equals("nusa tenggara timur")) {
        arrayCity = getResources().getStringArray(R.array.city_ntt);
      } else if (province.equals("papua")) {
        arrayCity = getResources().getStringArray(R.array.city_papua);
      } else if (province.equals("papua barat")) {
        arrayCity = getResources().getStringArray(R.array.city_papuabarat);
      } else if (province.equals("riau")) {
        arrayCity = getResources().getStringArray(R.array.city_riau);
      } else if (province.equals("sulawesi barat")) {
        arrayCity = getResources().getStringArray(R.array.city_sulbar);
      } else if (province.equals("sulawesi selatan")) {
        arrayCity = getResources().getStringArray(R.array.city_sulsel);
      } else if (province.equals("sulawesi tengah")) {
        arrayCity = getResources().getStringArray(R.array.city_sulteng);
      } else if (province.equals("sulawesi tenggara")) {
        arrayCity = getResources().getStringArray(R.array.city_sultang);
      } else if (province.equals("sulawesi utara")) {
        arrayCity = getResources().getStringArray(R.array.city_sulut);
      } else if (province.equals("sumatera barat")) {
        arrayCity = getResources().getStringArray(R.array.city_sumbar);
      } else if (province.equals("sumatera selatan")) {
        arrayCity = getResources().getStringArray(R.array.city_sumsel);
      } else if (province.equals("sumatera utara")) {
        arrayCity = getResources().getStringArray(R.array.city_sumut);
      } else if (province.equals("yogyakarta")) {
        arrayCity = getResources().getStringArray(R.array.city_yogya);
      } else {
        arrayCity = getResources().getStringArray(R.array.city);
      }
    } catch (Exception e) {
      // On an exception, arrayCity keeps whatever list it held before.
      e.printStackTrace();
    }
  }

  /**
   * Called from the request thread, so the fragment transaction is built inside a runnable posted
   * to mHandler. addToBackStack(null) lets the back button return to this form.
   */
  private void doNext() {
    try {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (cbAlamatKtpBeda.isChecked()) {
            mFragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, new FragmentOpeningDataPribadiAlamatRumah())
                .addToBackStack(null)
                .commit();
          } else {
            mFragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, new FragmentOpeningDataPribadiNamaIbu())
                .addToBackStack(null)
                .commit();
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The rules apply in order: the number must not be null, must be exactly 16 characters, digits
   * only, must not start with 0, and must not end with 0000. Example: "3201234567890000" passes
   * the first four and fails the last. Only after all pass is the progress dialog shown and the
   * request thread started.
   */
  private void doValidateDukcapil() {
    try {
      String noKtp = ((ActOpeningAccount) getActivity()).noKtp;
      if (noKtp == null) {
        longToast("Nomor KTP harus diisi.");
        return;
      }
      int countKtp = noKtp.length();
      if (countKtp != 16){
        longToast("Nomor KTP harus 16 digit.");
        return;
      }
      if (!noKtp.matches("\\d+")) {
        longToast("Nomor KTP tidak terdiri alphanumerik/angka dan huruf");
        return;
      }
      boolean isDigitStart = noKtp.startsWith("0");
      if (isDigitStart) {
        longToast("Nomor KTP tidak diawali dengan angka 0");
        return;
      }
      boolean isDigitEnd = noKtp.endsWith("0000");
      if (isDigitEnd) {
        longToast("Nomor KTP 4 digit terakhir bukan 0000");
        return;
      }
      showProgressDialog();
      new AroPacketThread();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Constructing an instance starts a new Thread on itself, so new AroPacketThread() alone sends
   * the request. The progress dialog shown beforehand is closed on every exit path of run.
   */
  class AroPacketThread implements Runnable {

    private volatile boolean aborting = false;

    public AroPacketThread() {
      new Thread(AroPacketThread.this).start();
    }

    public void close() {
      aborting = true;
    }

    @Override
    public void run() {

      try {

        // Builds a form-encoded body. noKtp is appended as is, having already been checked as 16
        // digits, and the name is URL-encoded as UTF-8, so spaces become "+". String.valueOf turns
        // a null name into the text "null".
        String noKtp =  "token=YOUR_KYC_TOKEN&action=validate_dukcapil&noktp=" + ((ActOpeningAccount) getActivity()).noKtp;
        String namaIbuKandung = noKtp + "&nama=" + URLEncoder.encode(String.valueOf(((ActOpeningAccount) getActivity()).namaSesuaiKtp), "UTF-8");

        StringBuilder result = new StringBuilder();
        HttpsURLConnection conn = null;

        try {
          // The host comes from the system property kyc.host, falling back to a fixed address, and
          // the servlet path is always the same.
          URL url = new URL("https://" + System.getProperty("kyc.host", "203.0.113.10") + "/servlets/KycServlet");

          conn = (HttpsURLConnection) url.openConnection();
          // DO_NOT_VERIFY decides whether the TLS host name is accepted, so a kyc.host value other
          // than the address it checks makes the connection fail.
          conn.setHostnameVerifier(DO_NOT_VERIFY);

          conn.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible )");
          conn.setRequestProperty("Accept", "*/*");

          conn.setRequestMethod("POST");
          conn.setConnectTimeout(30000);
          conn.setDoOutput(true);
          OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());

          os.write(namaIbuKandung);

          os.flush();
          os.close();

          try {
            // check response code
            int responseCode = conn.getResponseCode();
            // A 404 closes the dialog, shows a toast and returns, and the finally block still
            // disconnects. Any other code falls through to reading the body. For codes of 400 and
            // above getInputStream throws, so those reach the outer catch and its network-error
            // toast.
            System.out.println("Code [" + responseCode + "]");
            if(responseCode == HttpURLConnection.HTTP_FORBIDDEN){

            }else if(responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
              closeProgressDialog();
              longToast("You entered Wrong Data.");
              return;

            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          // Response lines are joined without separators. The text is not inspected, and reading
          // it succeeding is what leads on to the next step.
          BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
          String line;
          while ((line = rd.readLine()) != null) {
            result.append(line);
          }
          rd.close();

        } catch (Exception e) {
          // Any failure while connecting, writing or reading closes the dialog, shows a toast and
          // returns, so doNext does not run.
          e.printStackTrace();
          closeProgressDialog();
          longToast("Network Error. Please check your Connection.");
          return;
        } finally {
          if (conn != null) conn.disconnect();
        }

        // Reached only when the body was read. The dialog is closed before navigating.
        closeProgressDialog();
        doNext();

      } catch (Exception e) {
        // Catches failures before the connection starts, for example from encoding or from reading
        // activity fields once the fragment is detached.
        longToast("Network Error. Please check your Connection.");
        e.printStackTrace();
        closeProgressDialog();
      }
    }
  }


  /**
   * Accepts a host only when it equals the fixed address (ignoring case) and the platform's
   * default verifier also accepts the session. Every other host name is rejected, which aborts the
   * handshake.
   */
  final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
    @Override
    public boolean verify(String hostname,
        SSLSession session) {
      if(hostname.equalsIgnoreCase("203.0.113.10")){
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
      }else
        return false;
    }
  };
}
