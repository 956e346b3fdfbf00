/*
 * Collects a bank account's holder name, number and type, checks them, and saves them on the
 * hosting ActOpeningAccount before moving on. onCreateView inflates getLayout(), binds the views
 * and refills them from the activity's saved values. Tapping the type field opens a single-choice
 * dialog over JENIS_REKENING that writes the chosen label back into the field. On tv_next the
 * three values are validated in order, stored, and nextStep() replaces this page in fl_content. A
 * subclass changes only the layout and the next page.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.niaga;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadi1;

/**
 * The user's CIMB Niaga account, reached from FragmentOpeningPilihProduk (rdnBank CIMB) and
 * FragmentOpeningPerjanjianBank. It fills namaPemilikRekening, nomorRekening and jenisRekening,
 * then the personal data begins with FragmentOpeningDataPribadi1. FragmentOpeningDataRekeningPembukaanRekening
 * asks the same for the user's own account.
 */
public class FragmentOpeningDataPemilikRekeningNiaga extends BaseFragment {

    /**
     * Choices for jenisRekening.
     */
    private static final String[] JENIS_REKENING = {"Tabungan", "Giro"};

    /**
     * These three fields are null outside the window between bind and unbind.
     */
    AppCompatEditText etNamaPemilikRekening;
    AppCompatEditText etNomorRekening;
    AppCompatEditText etJenisRekening;

    /**
     * Keeps the open picker so it can be dismissed when the view is destroyed or before a new
     * picker is built.
     */
    private MaterialDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayout() is called here, so a subclass's layout is in use before binding.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);

        // Earlier answers come back when the user returns to this step; on the first visit the
        // holder name starts as the name given at registration.
        if (getActivity() != null) {
            ActOpeningAccount act = (ActOpeningAccount) getActivity();
            // The activity's strings are expected to be non-null. An empty saved holder name falls
            // back to the registration name in upper case, so a name typed in mixed case shows in
            // capitals.
            etNamaPemilikRekening.setText(act.namaPemilikRekening.length() > 0 ? act.namaPemilikRekening : act.namaSesuaiKtp.toUpperCase());
            etNomorRekening.setText(act.nomorRekening);
            etJenisRekening.setText(act.jenisRekening);
        }
        return view;
    }

    /**
     * Any override must keep the five ids that the shared binder requires.
     */
    protected int getLayout() {
        return R.layout.fragment_opening_data_pemilik_rekening_niaga;
    }

    /**
     * This is called on every valid next press, so each press creates a fresh page.
     */
    protected Fragment nextStep() {
        return new FragmentOpeningDataPribadi1();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away, so it does not outlive the fragment's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showJenisRekeningDialog() {
        // Only one picker is kept open at a time; a repeat tap replaces the old one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (getContext() != null) {
            // -1 leaves no item preselected. It stays -1 when the field is empty or holds text
            // that is not in the list.
            int selected = -1;
            for (int i = 0; i < JENIS_REKENING.length; i++) {
                // The match is exact. "Tabungan" selects index 0 and "Giro" selects index 1.
                if (JENIS_REKENING[i].equals(etJenisRekening.getText().toString())) selected = i;
            }
            dialog = new MaterialDialog.Builder(getContext())
                    .items(JENIS_REKENING)
                    .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                        // which indexes JENIS_REKENING because the dialog lists that same array.
                        etJenisRekening.setText(JENIS_REKENING[which]);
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
            case R.id.et_jenis_rekening:
                showJenisRekeningDialog();
                break;
            case R.id.tv_next:
                if (getActivity() != null) {
                    String nama = etNamaPemilikRekening.getText().toString().trim();
                    String nomor = etNomorRekening.getText().toString().trim();
                    // This value is not trimmed, but it is only ever set from the picker, so it
                    // matches a list entry or is empty.
                    String jenis = etJenisRekening.getText().toString();

                    // A single character is rejected; at least two characters must remain after
                    // trimming.
                    if (nama.length() < 2) {
                        longToast("Silahkan masukan Nama Pemilik Rekening");
                        return;
                    }
                    if (nomor.length() == 0) {
                        longToast("Silahkan masukan Nomor Rekening");
                        return;
                    }
                    // trim() removes only outer spaces, so "0123456789" passes while "12 34"
                    // fails, as do a 4-digit or 17-digit number.
                    if (!nomor.matches("\\d{5,16}")) {
                        longToast("Nomor Rekening harus 5 sampai 16 digit angka.");
                        return;
                    }
                    // Both choices are longer than one character, so this check really rejects
                    // only an empty field.
                    if (jenis.length() < 2) {
                        longToast("Silahkan pilih Jenis Rekening");
                        return;
                    }

                    ((ActOpeningAccount) getActivity()).namaPemilikRekening = nama;
                    ((ActOpeningAccount) getActivity()).nomorRekening = nomor;
                    ((ActOpeningAccount) getActivity()).jenisRekening = jenis;
                }

                // The back-stack entry means returning here rebuilds the view, which refills it
                // from the values just saved.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, nextStep())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
