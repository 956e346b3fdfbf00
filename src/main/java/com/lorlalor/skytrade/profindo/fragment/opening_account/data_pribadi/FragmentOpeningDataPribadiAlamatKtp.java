/*
 * Collects the address fields of the account-opening flow and hands them to the ActOpeningAccount
 * host. Taps on the city and province fields open a single-choice MaterialDialog. The type field
 * records which picker is open, so the shared callback knows which field and host property to
 * fill, and the city list is narrowed from the province text each time it opens. The next button
 * copies every field into the host, requires at least two characters of address, city and
 * province, then swaps in either the home-address step or FragmentOpeningDataPribadiNamaIbu
 * depending on the checkbox.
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

public class FragmentOpeningDataPribadiAlamatKtp extends BaseFragment {
    /**
     * Values for type; they only decide which field the single-choice callback in showCustomDialog
     * writes to.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;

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
     * Kept so that a new picker can replace an open one and onDestroyView can close it.
     */
    private MaterialDialog dialog;

    private String[] arrayProvince;
    private String[] arrayCity;

    /**
     * Set by onViewClicked right before a dialog opens and read later inside the dialog callback,
     * so it must match the array passed to showCustomDialog.
     */
    private int type = PROVINCE;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists load once here; arrayCity starts as the full list and is replaced by
        // initializeArrayCity each time the city picker opens.
        arrayCity = getResources().getStringArray(R.array.city);
        arrayProvince = getResources().getStringArray(R.array.province);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_alamat_ktp, container, false);

        // Binding here fills the widget fields before onActivityCreated, which uses
        // cbAlamatKtpBeda.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each toggle is mirrored into the host at once, so alamatRumahBerbeda follows the
        // checkbox even if the user never presses next.
        cbAlamatKtpBeda.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getActivity() != null) {
                ((ActOpeningAccount) getActivity()).alamatRumahBerbeda = isChecked;
            }
        });
    }

    /**
     * indexSelection is the preselected row; both callers pass 0, so the first entry appears
     * chosen.
     */
    private void showCustomDialog(final int indexSelection, final String[] array) {
        // Dismissing the previous dialog first keeps at most one picker visible and leaves the
        // dialog field pointing to the newest one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(array)
                    .itemsCallbackSingleChoice(indexSelection, (dialog, itemView, which, text) -> {

                        // The same callback serves both pickers, so it reads type when an item is
                        // picked, not when the dialog is built.
                        if (type == CITY) {

                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).kotaKtp = text.toString();
                            }

                            // text and array[which] are the same entry, so the host value and the
                            // field show one name; for example, picking row 2 stores array[2] in
                            // both.
                            etKotaKtp.setText(array[which]);
                        } else if (type == PROVINCE) {

                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).propinsiKtp = text.toString();
                            }

                            // Changing the province text here changes which list
                            // initializeArrayCity picks the next time the city field is tapped.
                            etPropinsiKtp.setText(array[which]);

                        }


                        return false;
                    })
                    .build();

            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Closing the picker before unbind nulls the fields keeps a late item click from writing
        // to etKotaKtp or etPropinsiKtp after they are cleared.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Receives clicks for four ids through the view binder and dispatches on the clicked view's
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.tv_next:
                // The host fields are written before any check, so a failed check still leaves
                // these values in ActOpeningAccount.
                if (getActivity() != null) {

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

                    // Checks run in the order address, city, province and stop at the first value
                    // shorter than two characters; for example, an address of "A" shows the
                    // address toast and returns even if the city is empty too.
                    if (((ActOpeningAccount) getActivity()).alamatKtp == null || ((ActOpeningAccount) getActivity()).alamatKtp.length() < 2) {
                        longToast("Silahkan masukan Alamat KTP");
                        return;
                    } else if (((ActOpeningAccount) getActivity()).kotaKtp == null || ((ActOpeningAccount) getActivity()).kotaKtp.length() < 2) {
                        longToast("Silahkan masukan Kota KTP");
                        return;
                    } else if (((ActOpeningAccount) getActivity()).propinsiKtp == null || ((ActOpeningAccount) getActivity()).propinsiKtp.length() < 2) {
                        longToast("Silahkan masukan Propinsi KTP");
                        return;
                    }
                }
                // Checked means a separate home address follows; unchecked skips straight to
                // FragmentOpeningDataPribadiNamaIbu. addToBackStack(null) keeps this form on the
                // back stack so it can be returned to.
                if (cbAlamatKtpBeda.isChecked()) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPribadiAlamatRumah())
                            .addToBackStack(null)
                            .commit();
                } else {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPribadiNamaIbu())
                            .addToBackStack(null)
                            .commit();
                }
                break;

            case R.id.et_kota_ktp:

                if (getActivity() != null) {
                    type = CITY;

                    // The city list is rebuilt from the province text on every tap, so a province
                    // chosen since the last open is reflected.
                    initializeArrayCity();
                    showCustomDialog(0, arrayCity);
                }
                break;

            case R.id.et_kota_propinsi:
                if (getActivity() != null) {

                    type = PROVINCE;

                    // The province list never changes after onCreate, so it is passed as loaded.
                    showCustomDialog(0, arrayProvince);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Chooses the city list from the province field's text, trimmed and lowercased, by exact
     * match; for example, "  Jawa Barat" becomes "jawa barat" and selects city_jabar, while an
     * empty field or any unlisted name falls back to the full city list.
     */
    private void initializeArrayCity() {

        try {

            String province = etPropinsiKtp.getText().toString().trim().toLowerCase();

            // Each test uses equals, not startsWith, so "papua barat" reaches its own branch and
            // is not caught by "papua".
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
            // If the lookup throws, for instance because getResources fails when the fragment is
            // no longer attached, the error is only printed and arrayCity keeps the list it held
            // before.
            e.printStackTrace();
        }

    }
}
