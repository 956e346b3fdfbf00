/*
 * Shows a "DATA PASANGAN" form step where two fields are filled by picking from string-array lists
 * in a single-choice dialog and three are typed in. onViewClicked is the one click entry point: it
 * sets type before opening the dialog, and the dialog callback reads type to know which EditText
 * and which ActOpeningAccount value to fill. Picked values reach the activity at once, typed
 * values only when tv_next is pressed, after which the next step replaces this one in fl_content.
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

public class FragmentOpeningDataPasanganProfesi extends BaseFragment {

    private static final int PROFESI = 0;
    private static final int JABATAN = 1;

    AppCompatTextView tvTitle;
    AppCompatEditText etProfesi;
    AppCompatEditText etNamaPerusahaan;
    AppCompatEditText etBidangUsaha;
    AppCompatEditText etJabatan;
    AppCompatEditText etNomorTeleponKantor;

    /**
     * At most one dialog is kept here; showCustomDialog dismisses the old one before building
     * another.
     */
    private MaterialDialog dialog;
    private String[] arrayProfesi;
    private String[] arrayJabatan;

    /**
     * Which field the open dialog serves; set in onViewClicked just before showCustomDialog and
     * read later inside its callback.
     */
    private int type = PROFESI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opening_data_orang_tua_nama_perusahaan, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayProfesi = getResources().getStringArray(R.array.profesi);
        arrayJabatan = getResources().getStringArray(R.array.jabatan);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tvTitle is bound in onCreateView, which runs before this, so it is non-null here.
        tvTitle.setText("DATA PASANGAN");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_profesi:
                type = PROFESI;
                if (getActivity() != null) {
                    // Index 0 is always passed, so the dialog opens with the first item
                    // preselected whatever was chosen before.
                    showCustomDialog(0, arrayProfesi);
                }
                break;
            case R.id.et_jabatan:
                type = JABATAN;
                if (getActivity() != null) {
                    showCustomDialog(0, arrayJabatan);
                }
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The typed fields are copied only while attached, and the cast needs
                // ActOpeningAccount as host; the transaction below runs either way.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).perusahaanPasangan = etNamaPerusahaan.getText().toString();
                    ((ActOpeningAccount) getActivity()).bidangUsahaPasangan = etBidangUsaha.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTeleponKantorPasangan = etNomorTeleponKantor.getText().toString();
                }
                // addToBackStack(null) keeps this step on the back stack, so a back action from
                // the next step can return here.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPasanganAlamatPerusahaan())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    private void showCustomDialog(int selectedIndexId, String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedIndexId, (dialog, view, which, text) -> {
                        if (type == PROFESI) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).profesiPasangan = text.toString();
                            }
                            etProfesi.setText(items[which]);
                        } else if (type == JABATAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).jabatanPasangan = text.toString();
                            }
                            etJabatan.setText(items[which]);
                        }
                        return false;
                    })
                    .build();

            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing first keeps the dialog from outliving the window or calling back into views
        // that unbind is about to null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
