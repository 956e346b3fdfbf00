/*
 * Collects the company address in the account-opening flow. The user types street, RT, RW,
 * kelurahan, kecamatan and postal code, and picks the city from a single-choice dialog filled from
 * the R.array.city resource. onCreate loads the city list, onCreateView inflates the layout and
 * binds the views, and every click arrives at onViewClicked. On next, doNext copies all seven
 * texts into fields of the hosting ActOpeningAccount and, if the street address is long enough,
 * replaces fl_content with the income screen and adds that step to the back stack. The dialog is
 * kept in a field so that a new dialog or onDestroyView can dismiss it first.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataPekerjaanAlamatPerusahaan extends BaseFragment {
    AppCompatEditText etAlamat;
    AppCompatEditText etRt;
    AppCompatEditText etRw;
    AppCompatEditText etKelurahan;
    AppCompatEditText etKecamatan;
    AppCompatEditText etKota;
    AppCompatEditText etKodePos;

    /**
     * Index of the last city picked. It starts at 0, so the first dialog preselects the first city
     * and later dialogs reopen on the previous choice.
     */
    private int selectedPerusahaanCity;

    private MaterialDialog dialog;
    private String[] arrayCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded in onCreate, before any view exists, so the array is ready whenever et_kota is
        // tapped.
        arrayCity = getResources().getStringArray(R.array.city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_alamat_perusahaan, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Any dialog still showing is dismissed first, so at most one picker is on screen. When the
     * fragment has no context, nothing is built.
     */
    private void showCustomDialog(int currentSelect, final String[] list) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (getContext() == null) {
            return;
        }

        dialog = new MaterialDialog.Builder(getContext())
                .items(list)
                .itemsCallbackSingleChoice(currentSelect, (dialog, itemView, which, text) -> {
                    // which is the index of the tapped row in list, so list[which] is the chosen
                    // city. For a list of A, B and C, a tap on B stores 1 and shows B.
                    selectedPerusahaanCity = which;
                    etKota.setText(list[which]);
                    return false;
                })
                .build();

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while its window still exists. Unbinding comes last because the
        // picker callback writes into etKota.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.et_kota:
                showCustomDialog(selectedPerusahaanCity, arrayCity);
                break;
            case R.id.tv_next:
                doNext();
                break;
        }
    }

    /**
     * Every EditText is copied to the activity before the check, so the activity keeps what was
     * typed even when the check fails. Only the street address is checked and it needs at least 2
     * characters: "Jl" moves on, while "J" or an empty field shows the toast and stays on this
     * screen. Any exception in the block, such as a failed cast when the host is not
     * ActOpeningAccount, is printed, and the click does nothing more.
     */
    private void doNext() {
        try {
            ((ActOpeningAccount) getActivity()).alamatPerusahaan = etAlamat.getText().toString();
            ((ActOpeningAccount) getActivity()).rtPerusahaan = etRt.getText().toString();
            ((ActOpeningAccount) getActivity()).rwPerusahaan = etRw.getText().toString();
            ((ActOpeningAccount) getActivity()).kelurahanPerusahaan = etKelurahan.getText().toString();
            ((ActOpeningAccount) getActivity()).kecamatanPerusahaan = etKecamatan.getText().toString();
            ((ActOpeningAccount) getActivity()).kotaPerusahaan = etKota.getText().toString();
            ((ActOpeningAccount) getActivity()).kodePosPerusahaan = etKodePos.getText().toString();

            if (((ActOpeningAccount) getActivity()).alamatPerusahaan != null
                    && ((ActOpeningAccount) getActivity()).alamatPerusahaan.length() >= 2) {
                // addToBackStack lets iv_left, which calls onBackPressed, return from the income
                // screen to this one.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanJumlahPenghasilan())
                        .addToBackStack(null)
                        .commit();
            } else {
                longToast("Silahkan masukan Alamat Perusahaan");
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
