/*
 * Runs a "DATA PASANGAN" step where three values are each chosen from a string-array list in a
 * single-choice dialog rather than typed. A tap on a field sets type and opens that field's list;
 * the dialog callback uses type to decide which EditText shows the choice and which
 * ActOpeningAccount field stores it. Since every value is stored as it is picked, tv_next only
 * moves on, replacing this step in fl_content with FragmentOpeningInformasiLainnya1.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningInformasiLainnya1;

public class FragmentOpeningDataPasanganSumberPenghasilan extends BaseFragment {

    /**
     * Values for type; each names the field the open dialog is filling.
     */
    private static final int JUMLAH_PENGHASILAN = 0;
    private static final int SUMBER_PENGHASILAN = 1;
    private static final int TOTAL_PENGELUARAN = 2;

    AppCompatTextView tvTitle;
    AppCompatEditText etJumlahPenghasilan;
    AppCompatEditText etSumberPenghasilan;
    AppCompatEditText etTotalPengeluaran;

    /**
     * Only one dialog at a time: showCustomDialog dismisses this one before building the next.
     */
    private MaterialDialog dialog;
    private String[] arrayJumlahPenghasilan;
    private String[] arraySumberPenghasilan;
    private String[] arrayTotalPengeluaran;

    private int type = JUMLAH_PENGHASILAN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opening_data_orang_tua_sumber_penghasilan, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, which precedes onCreateView, so the lists exist before any click can
        // reach showCustomDialog.
        arrayJumlahPenghasilan = getResources().getStringArray(R.array.penghasilan);
        arraySumberPenghasilan = getResources().getStringArray(R.array.sumber_penghasilan);
        arrayTotalPengeluaran = getResources().getStringArray(R.array.pengeluaran);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText("DATA PASANGAN");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_jumlah_penghasilan:
                // type must be set before showCustomDialog, since the callback reads it only when
                // an item is picked.
                type = JUMLAH_PENGHASILAN;
                if (getActivity() != null) {
                    // Index 0 preselects the first entry every time, not the earlier choice.
                    showCustomDialog(0, arrayJumlahPenghasilan);
                }
                break;
            case R.id.et_sumber_penghasilan:
                type = SUMBER_PENGHASILAN;
                if (getActivity() != null) {
                    showCustomDialog(0, arraySumberPenghasilan);
                }
                break;
            case R.id.et_total_pengeluaran:
                type = TOTAL_PENGELUARAN;
                if (getActivity() != null) {
                    showCustomDialog(0, arrayTotalPengeluaran);
                }
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // Nothing is copied to the activity here; mFragmentManager comes from
                // BaseFragment, and the step is kept on the back stack so going back returns to
                // it.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningInformasiLainnya1())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    private void showCustomDialog(int selectedIndexId, String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // With no context, as after detaching, the click does nothing.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedIndexId, (dialog, view, which, text) -> {
                        if (type == JUMLAH_PENGHASILAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).penghasilanPerTahunPasangan = text.toString();
                            }

                            etJumlahPenghasilan.setText(items[which]);
                        } else if (type == SUMBER_PENGHASILAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).sumberPenghasilanPasangan = text.toString();
                            }

                            etSumberPenghasilan.setText(items[which]);
                        } else if (type == TOTAL_PENGELUARAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).totalPengeluaranPerBulanPasangan = text.toString();
                            }

                            etTotalPengeluaran.setText(items[which]);
                        }
                        return false;
                    })
                    .build();

            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped before unbind nulls the EditTexts its callback
        // writes to.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
