/*
 * Collects five values for ActOpeningAccount in this account-opening step. Profession and position
 * come from string-array resources through one reusable single-choice dialog. The type field
 * records which field opened that dialog, and the selection callback reads type to decide which
 * index, EditText and activity field to update. The three typed fields are copied only when
 * tv_next is tapped, and then FragmentOpeningDataOrangTuaAlamatPerusahaan replaces this fragment
 * on the back stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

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

public class FragmentOpeningDataOrangTuaProfesi extends BaseFragment {

    /**
     * These are the values of type that the dialog callback compares against, so each picker needs
     * its own constant.
     */
    private static final int PROFESI = 0;
    private static final int JABATAN = 1;
    private int type = 0;

    private String[] arrayProfesi;
    private MaterialDialog dialog;
    private String[] arrayJabatan;
    /**
     * These hold the last chosen index for each picker and are passed back as the preselected item
     * when the dialog reopens. Both start at 0, so the first item is preselected before any choice
     * is made.
     */
    private int selectedProfesi;
    private int selectedJabatan;

    AppCompatEditText etProfesi;
    AppCompatEditText etNamaPerusahaan;
    AppCompatEditText etBidangUsaha;
    AppCompatEditText etJabatan;
    AppCompatEditText etNomorTeleponKantor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arrays are loaded once per fragment instance rather than per view, so they survive
        // view recreation along with the selected indexes.
        arrayProfesi = getResources().getStringArray(R.array.profesi);
        arrayJabatan = getResources().getStringArray(R.array.jabatan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_orang_tua_nama_perusahaan, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    private void showCustomDialog(int selectedIndex, String[] items) {
        // Dismissing any open dialog first keeps a single dialog on screen, so the shared type
        // field matches the dialog the user is answering.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedIndex, (dialog, itemView, which, text) -> {
                        // type is read when an item is picked, not when the dialog is built.
                        // Example: tapping et_jabatan sets type to JABATAN and opens arrayJabatan
                        // with selectedJabatan preselected. Picking index 2 sets selectedJabatan
                        // to 2, shows items[2] in etJabatan and stores the picked text in
                        // jabatanPasangan.
                        if (type == PROFESI) {
                            selectedProfesi = which;
                            etProfesi.setText(items[which]);

                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).profesiPasangan = text.toString();
                            }
                        } else if (type == JABATAN) {
                            selectedJabatan = which;
                            etJabatan.setText(items[which]);

                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).jabatanPasangan = text.toString();
                            }
                        }

                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the views are unbound, so it cannot outlive the views its
        // callback writes to.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_profesi:
                type = PROFESI;
                showCustomDialog(selectedProfesi, arrayProfesi);
                break;
            case R.id.et_jabatan:
                type = JABATAN;
                showCustomDialog(selectedJabatan, arrayJabatan);
                break;
            case R.id.iv_left:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Profession and position were already stored when they were picked, so only the
                // three typed fields are copied here.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).perusahaanPasangan = etNamaPerusahaan.getText().toString();
                    ((ActOpeningAccount) getActivity()).bidangUsahaPasangan = etBidangUsaha.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTeleponKantorPasangan = etNomorTeleponKantor.getText().toString();
                }
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataOrangTuaAlamatPerusahaan()).addToBackStack(null).commit();
                break;
        }
    }
}
