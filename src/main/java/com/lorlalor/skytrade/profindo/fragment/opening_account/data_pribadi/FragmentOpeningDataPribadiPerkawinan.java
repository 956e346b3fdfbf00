/*
 * Collects marital status, housing status, education and religion for the account-opening flow
 * through single-choice MaterialDialog pickers, writing each choice to the hosting
 * ActOpeningAccount and to the matching edit text. onViewClicked records which picker was tapped
 * in the type field before opening showCustomDialog, and the dialog callback uses that value to
 * pick the destination. String arrays are loaded once in onCreate; the next button moves on to the
 * heir step without checking any values.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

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

public class FragmentOpeningDataPribadiPerkawinan extends BaseFragment {

    /**
     * Codes for the type field; each selects one branch of the dialog callback and must stay
     * distinct.
     */
    private static final int PERKAWINAN = 0;
    private static final int RUMAH = 1;
    private static final int PENDIDIKAN = 2;
    private static final int AGAMA = 3;

    private MaterialDialog dialog;
    /**
     * Written by onViewClicked before each dialog is shown and read when an item is chosen.
     */
    private int type = 0;

    private String[] arrayAgama, arrayPerkawinan, arrayStatusRumah, arrayPendidikan;

    AppCompatEditText etStatusPerkawinan;
    AppCompatEditText etStatusRumah;
    AppCompatEditText etPendidikan;
    AppCompatEditText etAgama;

    public FragmentOpeningDataPribadiPerkawinan() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded once so each dialog reuses the same array, and the chosen index reads its label
        // from it.
        arrayAgama = getResources().getStringArray(R.array.agama);
        arrayPerkawinan = getResources().getStringArray(R.array.marital_status);
        arrayStatusRumah = getResources().getStringArray(R.array.status_tempat_tinggal);
        arrayPendidikan = getResources().getStringArray(R.array.pendidikan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_perkawinan, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps a picker from outliving the views it writes to.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // The chosen item goes to the field selected by the current type
    private void showCustomDialog(int checked, String[] data) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Without a context nothing is shown, and the type already set has no effect.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(data)
                    .itemsCallbackSingleChoice(checked, (dialog, itemView, which, text) -> {
                        if (type == PERKAWINAN) {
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
                        } else if (type == AGAMA) {
                            if (getActivity() != null)
                                ((ActOpeningAccount) getActivity()).agama = text.toString();

                            etAgama.setText(data[which]);
                        }

                        return false;
                    })
                    .build();
            dialog.show();
        }
    }

    /**
     * Dispatches on view id; each picker case sets type first, because the dialog callback reads
     * it when an item is chosen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Replaces the content area with the heir step and adds to the back stack, so back
                // returns here; nothing entered on this step is checked.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPribadiAhliWaris())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.et_agama:
                type = AGAMA;
                // The picker always opens with index 0 preselected, whatever was chosen before.
                if (getActivity() != null)
                    showCustomDialog(0, arrayAgama);
                break;
            case R.id.iv_left:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.et_pendidikan:
                type = PENDIDIKAN;
                if (getActivity() != null)
                    showCustomDialog(0, arrayPendidikan);
                break;
            case R.id.et_status_rumah:
                type = RUMAH;
                if (getActivity() != null)
                    showCustomDialog(0, arrayStatusRumah);
                break;
            case R.id.et_status_perkawinan:
                type = PERKAWINAN;
                if (getActivity() != null)
                    showCustomDialog(0, arrayPerkawinan);
                break;
        }
    }
}
