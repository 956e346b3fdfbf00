/*
 * Collects the mother's name, religion, gender, marital status, education, housing status and heir
 * details for the account-opening flow, storing each value on the hosting ActOpeningAccount.
 * Picker fields open a single-choice MaterialDialog over a string array loaded in onCreate, and
 * the shared type field tells the dialog callback which field and activity property the chosen
 * item belongs to. The next button checks the required values and then replaces the content area
 * with the job-profession step, adding to the back stack. Views exist only between onCreateView
 * and onDestroyView, so dialogs are dismissed before the views are unbound.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.FragmentOpeningDataPekerjaanProfesi;

public class FragmentOpeningDataPribadiNamaIbu extends BaseFragment {

    /**
     * Codes for the type field; each picks one branch of the showCustomDialog callback, so they
     * must stay distinct.
     */
    private static final int PERKAWINAN = 0;
    private static final int RUMAH = 1;
    private static final int PENDIDIKAN = 2;
    private static final int AGAMA = 3;
    private static final int HUBUNGAN = 4;

    private MaterialDialog dialog;
    /**
     * Set in onViewClicked just before a dialog opens and read when an item is chosen; only one
     * dialog is shown at a time, so the value still matches the open picker.
     */
    private int type = 0;

    /**
     * Loaded once from resources in onCreate and reused for every dialog; the chosen index is used
     * to read the label back from the same array.
     */
    private String[] arrayAgama, arrayPerkawinan, arrayStatusRumah, arrayPendidikan, arrayHubungan;

    /**
     * Assigned by the generated binder from the inflated layout and nulled on unbind, so they are
     * valid only while the view exists.
     */
    AppCompatEditText etNamaIbu;
    AppCompatEditText etAgama;
    RadioButton rbLaki;
    RadioButton rbPerempuan;
    RadioGroup rgJenisKelamin;
    AppCompatEditText etStatusPerkawinan;
    AppCompatEditText etStatusRumah;
    AppCompatEditText etPendidikan;
    AppCompatEditText etAhliWaris;
    AppCompatEditText etTeleponAhliWaris;
    AppCompatEditText etHubungan;

    public FragmentOpeningDataPribadiNamaIbu() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arrays are read here rather than per click because resources are already available in
        // onCreate, before any view is bound.
        arrayAgama = getResources().getStringArray(R.array.agama);
        arrayPerkawinan = getResources().getStringArray(R.array.marital_status);
        arrayStatusRumah = getResources().getStringArray(R.array.status_tempat_tinggal);
        arrayPendidikan = getResources().getStringArray(R.array.pendidikan);
        arrayHubungan = getResources().getStringArray(R.array.hubungan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_nama_ibu, container, false);
        // Fills the view fields and attaches the click listeners; onViewClicked can only be
        // reached after this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only changes to the checked button write jenisKelamin, so a user who never touches the
        // group leaves whatever value the activity already holds.
        rgJenisKelamin.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_laki) {
                if (getActivity() != null)
                    ((ActOpeningAccount) getActivity()).jenisKelamin = "Laki-laki";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_perempuan) {
                if (getActivity() != null)
                    ((ActOpeningAccount) getActivity()).jenisKelamin = "Perempuan";
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open picker before the views it writes to are unbound, and drops the
        // reference so a later dialog starts fresh.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Writes only the religion; unlike showCustomDialog it ignores the type field.
     */
    private void showAgamaDialog(int checked, String[] data) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(data)
                    .itemsCallbackSingleChoice(checked, (dialog, itemView, which, text) -> {
                        if (getActivity() != null)
                            ((ActOpeningAccount) getActivity()).agama = text.toString();

                        etAgama.setText(data[which]);
                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    // The chosen item goes to the field selected by the current type
    private void showCustomDialog(int checked, String[] data) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // With no context the request is ignored, and any dialog dismissed above stays dismissed.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(data)
                    .itemsCallbackSingleChoice(checked, (dialog, itemView, which, text) -> {
                        if (type == AGAMA) {
                            if (getActivity() != null)
                                ((ActOpeningAccount) getActivity()).agama = text.toString();

                            etAgama.setText(data[which]);
                        } else if (type == PERKAWINAN) {
                            if (getActivity() != null)
                                ((ActOpeningAccount) getActivity()).statusPerkawinan = text.toString();

                            etStatusPerkawinan.setText(data[which]);
                        } else if (type == RUMAH) {
                            if (getActivity() != null)
                                ((ActOpeningAccount) getActivity()).statusRumahTinggal = text.toString();
                            etStatusRumah.setText(data[which]);
                        } else if (type == PENDIDIKAN) {
                            if (getActivity() != null)
                                ((ActOpeningAccount) getActivity()).latarBelakangPendidikan = text.toString();
                            etPendidikan.setText(data[which]);
                        } else if (type == HUBUNGAN) {
                            if (getActivity() != null)
                                ((ActOpeningAccount) getActivity()).hubunganAhliWaris = text.toString();
                            etHubungan.setText(data[which]);
                        }
                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    /**
     * Single click handler for every bound view, switching on the view id; the picker cases set
     * type before opening the dialog, and that order is required because the callback reads type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).namaIbuKandung = etNamaIbu.getText().toString();

                    // A length under 2 is rejected; for example a one-letter entry shows the toast
                    // and stops before navigation.
                    if (((ActOpeningAccount) getActivity()).namaIbuKandung == null || ((ActOpeningAccount) getActivity()).namaIbuKandung.length() < 2) {
                        longToast("Silahkan masukan Nama Kandung Ibu");
                        return;
                    }

                    // Religion is not read from the view here; it is set on the activity only when
                    // a dialog item is chosen, so skipping the picker fails this check.
                    if (((ActOpeningAccount) getActivity()).agama == null || ((ActOpeningAccount) getActivity()).agama.length() < 2) {
                        longToast("Silahkan masukan Agama");
                        return;
                    }

                    ((ActOpeningAccount) getActivity()).ahliWaris = etAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTeleponAhliWaris = etTeleponAhliWaris.getText().toString();

                    // Only the heir's name is length-checked; the heir phone number is stored
                    // without a check.
                    if(((ActOpeningAccount) getActivity()).ahliWaris == null || ((ActOpeningAccount) getActivity()).ahliWaris.length() < 2) {
                        longToast("Silahkan masukan Nama Ahli Waris");
                        return;
                    }
                }

                // Replacing fl_content and adding to the back stack lets the back icon return to
                // this step.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanProfesi())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.iv_left:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.et_agama:
                // Every picker opens with index 0 preselected, not the value chosen earlier.
                type = AGAMA;
                if (getActivity() != null)
                    showCustomDialog(0, arrayAgama);
                break;
            case R.id.et_status_perkawinan:
                type = PERKAWINAN;
                if (getActivity() != null)
                    showCustomDialog(0, arrayPerkawinan);
                break;
            case R.id.et_status_rumah:
                type = RUMAH;
                if (getActivity() != null)
                    showCustomDialog(0, arrayStatusRumah);
                break;
            case R.id.et_pendidikan:
                type = PENDIDIKAN;
                if (getActivity() != null)
                    showCustomDialog(0, arrayPendidikan);
                break;
            case R.id.et_hubungan:
                type = HUBUNGAN;
                if (getActivity() != null)
                    showCustomDialog(0, arrayHubungan);
                break;
        }
    }
}
