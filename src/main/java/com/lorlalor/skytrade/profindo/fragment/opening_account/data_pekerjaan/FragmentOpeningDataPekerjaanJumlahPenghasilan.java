/*
 * Collects income and income source for account opening by letting the user pick each from a
 * string-array list in a single-choice dialog. Each pick is written both to the on-screen field
 * and to a field on the hosting ActOpeningAccount, which the other fragments here also write their
 * answers to. Clicks arrive from the generated binder at onViewClicked, which sets type and opens
 * the dialog, and the dialog callback reads type to know which field to fill. The next button
 * picks the following fragment from the activity's selectedPekerjaan.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan.FragmentOpeningDataPasanganNama;

public class FragmentOpeningDataPekerjaanJumlahPenghasilan extends BaseFragment {

    AppCompatEditText etPenghasilan;
    AppCompatEditText etSumberPenghasilan;

    /**
     * Loaded once in onCreate from resources; the dialog lists one of these, and the callback's
     * which index points into the same array.
     */
    private String[] arrayPenghasilan, arraySumberPenghasilan;
    private MaterialDialog dialog;
    // Which field the open dialog fills
    private int type = 0;
    /**
     * Values for type; PENGHASILAN is also its initial value.
     */
    private final static int PENGHASILAN=0, SUMBER_PENGHASILAN=1;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public FragmentOpeningDataPekerjaanJumlahPenghasilan(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayPenghasilan = getResources().getStringArray(R.array.penghasilan);
        arraySumberPenghasilan = getResources().getStringArray(R.array.sumber_penghasilan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_jumlah_penghasilan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before unbind nulls the fields, so a late selection cannot write into a
        // cleared etPenghasilan or etSumberPenghasilan.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replaces any showing dialog with a new one over arrayDialog, marking selectedIndex. Both
     * callers pass 0, so the first item is marked each time, not the current value. Nothing is
     * shown without a context.
     */
    private void showCustomDialog(int selectedIndex, String[] arrayDialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(arrayDialog)
                    .itemsCallbackSingleChoice(selectedIndex, (dialog, itemView, which, text) -> {
                        if (type == PENGHASILAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).penghasilanPertahunPelajar = text.toString();
                            }
                            // which is the picked position, e.g. which = 2 puts arrayDialog[2]
                            // into the field, while the activity gets the callback's text.
                            etPenghasilan.setText(arrayDialog[which]);
                        } else if(type == SUMBER_PENGHASILAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).sumberPenghasilan = text.toString();
                            }
                            etSumberPenghasilan.setText(arrayDialog[which]);
                        }
                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    @SuppressWarnings("unused")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_penghasilan:
                // type must be set before the dialog opens, since the callback reads it only when
                // an item is picked.
                type = PENGHASILAN;
                if (getActivity() != null) {
                    showCustomDialog(0,arrayPenghasilan);
                }
                break;
            case R.id.et_sumber_penghasilan:
                type = SUMBER_PENGHASILAN;
                if (getActivity() != null) {
                    showCustomDialog(0,arraySumberPenghasilan);
                }
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // "Ibu Rumah Tangga" goes to the spouse name step. "Pelajar" and every other value
                // go to TujuanInvestasi, and so does a null activity, because both conditions then
                // fail. Each step is pushed on the back stack, so popping it returns here.
                if (getActivity() != null && ((ActOpeningAccount) getActivity()).selectedPekerjaan.equals("Pelajar")) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanTujuanInvestasi())
                            .addToBackStack(null)
                            .commit();
                } else if (getActivity() != null && ((ActOpeningAccount) getActivity()).selectedPekerjaan.equals("Ibu Rumah Tangga")) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPasanganNama())
                            .addToBackStack(null)
                            .commit();
                } else {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanTujuanInvestasi())
                            .addToBackStack(null)
                            .commit();
                }
                break;
        }
    }
}
