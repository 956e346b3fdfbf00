/*
 * Collects company details for account opening. The user types name, line of business, office
 * phone and fax, address, city and postal code, and picks income and position from string-array
 * lists in a single-choice dialog. Picks go to the screen and the hosting ActOpeningAccount at
 * once, while typed values are copied there only on next. onViewClicked sets type before opening
 * the dialog so its callback knows which field to fill. Next validates three fields and then
 * chooses the following fragment from selectedPekerjaan.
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

public class FragmentOpeningDataPekerjaanNamaPerusahaan extends BaseFragment {

    AppCompatEditText etNamaPerusahaan;
    AppCompatEditText etBidangUsaha;
    AppCompatEditText etTeleponKantor;
    AppCompatEditText etFaxKantor;
    AppCompatEditText etAlamat;
    AppCompatEditText etKota;
    AppCompatEditText etKodePos;
    AppCompatEditText etPenghasilan;
    AppCompatEditText etJabatan;

    /**
     * Read from resources once in onCreate; the dialog lists one of them, and its callback indexes
     * the same array with which.
     */
    private String[] arrayPenghasilan, arrayJabatan;
    private MaterialDialog dialog;
    // Which field the open dialog fills
    private int type = 0;
    /**
     * PENGHASILAN equals the initial value of type.
     */
    private final static int PENGHASILAN=0, JABATAN=1;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public FragmentOpeningDataPekerjaanNamaPerusahaan(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayPenghasilan = getResources().getStringArray(R.array.penghasilan);
        arrayJabatan = getResources().getStringArray(R.array.jabatan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_nama_perusahaan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing before unbind keeps a selection from reaching the callback once etPenghasilan
        // and etJabatan are cleared.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Dismisses any showing dialog so only one picker is open, then builds a list dialog with
     * selectedIndex marked. Callers pass 0, so the first entry is marked each time. Nothing is
     * shown while the fragment has no context.
     */
    private void showCustomDialog(int selectedIndex, String[] arrayDialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(arrayDialog)
                    .itemsCallbackSingleChoice(selectedIndex, (dialog, itemView, which, text) -> {
                        // An income pick writes penghasilanPertahunPelajar on the activity, the
                        // same activity field the income fragment writes.
                        if (type == PENGHASILAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).penghasilanPertahunPelajar = text.toString();
                            }
                            // which is the picked row, e.g. which = 1 puts arrayDialog[1] into the
                            // field.
                            etPenghasilan.setText(arrayDialog[which]);
                        } else if(type == JABATAN) {
                            if (getActivity() != null) {
                                ((ActOpeningAccount) getActivity()).jabatan = text.toString();
                            }
                            etJabatan.setText(arrayDialog[which]);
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
                // Set before the dialog opens, because the callback reads type only when a row is
                // picked.
                type = PENGHASILAN;
                if (getActivity() != null) {
                    showCustomDialog(0,arrayPenghasilan);
                }
                break;
            case R.id.et_jabatan:
                type = JABATAN;
                if (getActivity() != null) {
                    showCustomDialog(0,arrayJabatan);
                }
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            // Typed values are copied to the activity before validation, so they are stored even
            // when a check below fails and the user stays on this screen.
            case R.id.tv_next:
                ((ActOpeningAccount) getActivity()).namaPerusahaan = etNamaPerusahaan.getText().toString();
                ((ActOpeningAccount) getActivity()).bidangUsahaPerusahaan = etBidangUsaha.getText().toString();
                ((ActOpeningAccount) getActivity()).noTelpPerusahaan = etTeleponKantor.getText().toString();
                ((ActOpeningAccount) getActivity()).noFaxPerusahaan = etFaxKantor.getText().toString();
                ((ActOpeningAccount) getActivity()).alamatPerusahaan = etAlamat.getText().toString();
                ((ActOpeningAccount) getActivity()).kotaPerusahaan = etKota.getText().toString();
                ((ActOpeningAccount) getActivity()).kodePosPerusahaan = etKodePos.getText().toString();
                // Each check needs a non-null value of at least 3 characters; e.g. "PT" (length 2)
                // shows the company-name toast and stops. The checks run in order, so only the
                // first failure is reported. Phone, fax, city and postal code are not checked.
                if(((ActOpeningAccount) getActivity()).namaPerusahaan == null || ((ActOpeningAccount) getActivity()).namaPerusahaan.length() < 3) {
                    longToast("Silahkan masukan Nama Perusahaan");
                } else if(((ActOpeningAccount) getActivity()).bidangUsahaPerusahaan == null || ((ActOpeningAccount) getActivity()).bidangUsahaPerusahaan.length() < 3) {
                    longToast("Silahkan masukan Bidang Usaha");
                } else if(((ActOpeningAccount) getActivity()).alamatPerusahaan == null || ((ActOpeningAccount) getActivity()).alamatPerusahaan.length() < 3) {
                    longToast("Silahkan masukan Alamat Perusahaan");
                } else {
                    // "Ibu Rumah Tangga" goes to the spouse name step, while "Pelajar" and every
                    // other value go to TujuanInvestasi. Each is pushed on the back stack, so
                    // popping it returns here.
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
                }
                break;
        }
    }
}
