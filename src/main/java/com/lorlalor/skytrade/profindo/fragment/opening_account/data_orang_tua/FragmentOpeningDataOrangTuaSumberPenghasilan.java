/*
 * Lets the user pick three values for ActOpeningAccount, each from a string-array resource,
 * through one reusable single-choice dialog. onViewClicked sets type to match the tapped field and
 * opens the dialog with that field's array and its last chosen index. The selection callback then
 * uses type to update the matching index, write the picked text into the activity and show it in
 * the field. Values reach the activity only through picks, so tv_next simply pushes
 * FragmentOpeningInformasiLainnya1 onto the back stack.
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
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningInformasiLainnya1;

public class FragmentOpeningDataOrangTuaSumberPenghasilan extends BaseFragment {

    /**
     * These are the values of type compared in the dialog callback, so each picker needs its own
     * constant.
     */
    private static final int JUMLAH_PENGHASILAN = 0;
    private static final int SUMBER_PENGHASILAN = 1;
    private static final int TOTAL_PENGELUARAN = 2;
    private int type = 0;

    private String[] arrayJumlahPenghasilan;
    private MaterialDialog dialog;
    private String[] arraySumberPenghasilan;
    private String[] arrayTotalPengeluaran;
    /**
     * These hold the last picked index for each picker and are passed back as the preselection.
     * All three start at 0, so an untouched picker opens with its first item selected.
     */
    private int selectedJumlahPenghasilan;
    private int selectedSumberPenghasilan;
    private int selectedTotalPengeluaran;

    AppCompatEditText etJumlahPenghasilan;
    AppCompatEditText etSumberPenghasilan;
    AppCompatEditText etTotalPengeluaran;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arrays are loaded once per instance. While the fragment waits on the back stack only
        // its view is rebuilt, so the arrays and selected indexes carry over.
        arrayJumlahPenghasilan = getResources().getStringArray(R.array.penghasilan);
        arraySumberPenghasilan = getResources().getStringArray(R.array.sumber_orang_tua);
        arrayTotalPengeluaran = getResources().getStringArray(R.array.pengeluaran);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_orang_tua_sumber_penghasilan, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before unbinding, so it cannot fire its callback into fields
        // that have been nulled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showCustomDialog(int selectedIndex, String[] items) {
        // Dismissing any open dialog first keeps a single dialog on screen, so type matches the
        // dialog that is showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedIndex, (dialog, itemView, which, text) -> {
                        // Example: tapping et_total_pengeluaran sets type to TOTAL_PENGELUARAN.
                        // Picking index 1 sets selectedTotalPengeluaran to 1, stores the picked
                        // text in totalPengeluaranPerBulanPasangan and shows items[1] in
                        // etTotalPengeluaran, and the next time the dialog opens it preselects
                        // index 1.
                        if (type == JUMLAH_PENGHASILAN) {
                            selectedJumlahPenghasilan = which;
                            // The activity field is written only while the fragment is attached,
                            // but the EditText text is set in either case.
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).penghasilanPerTahunPasangan = text.toString();
                            }
                            etJumlahPenghasilan.setText(items[which]);
                        } else if (type == SUMBER_PENGHASILAN) {
                            selectedSumberPenghasilan = which;
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).sumberPenghasilanPasangan = text.toString();
                            }
                            etSumberPenghasilan.setText(items[which]);
                        } else if (type == TOTAL_PENGELUARAN) {
                            selectedTotalPengeluaran = which;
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_jumlah_penghasilan:
                type = JUMLAH_PENGHASILAN;
                showCustomDialog(selectedJumlahPenghasilan, arrayJumlahPenghasilan);
                break;
            case R.id.et_sumber_penghasilan:
                type = SUMBER_PENGHASILAN;
                showCustomDialog(selectedSumberPenghasilan, arraySumberPenghasilan);
                break;
            case R.id.et_total_pengeluaran:
                type = TOTAL_PENGELUARAN;
                showCustomDialog(selectedTotalPengeluaran, arrayTotalPengeluaran);
                break;
            case R.id.iv_left:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            // Unlike the earlier steps, nothing is copied here, because every value was stored
            // when it was picked. A field that was never picked leaves its activity value
            // unchanged.
            case R.id.tv_next:
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningInformasiLainnya1()).addToBackStack(null).commit();
                break;
        }
    }
}
