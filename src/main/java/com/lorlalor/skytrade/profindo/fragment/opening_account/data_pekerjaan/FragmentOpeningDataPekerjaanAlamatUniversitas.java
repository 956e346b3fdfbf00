/*
 * Collects the university address in the same account-opening flow, reusing the company-address
 * layout and relabelling its subtitle and hint in onActivityCreated. The user types the address
 * parts and picks the city from a dialog built from R.array.city, and the chosen city goes
 * straight into the activity's kotaUniversitas. On next, the typed parts are copied into the
 * university fields of ActOpeningAccount, the street is also copied into alamatPerusahaan, and
 * fl_content is replaced with the income screen on the back stack. Unlike the company screen, no
 * field is checked before moving on.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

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

public class FragmentOpeningDataPekerjaanAlamatUniversitas extends BaseFragment {
    AppCompatTextView tvSubtitle;
    AppCompatTextView tvHint;
    AppCompatEditText etAlamat;
    AppCompatEditText etRt;
    AppCompatEditText etRw;
    AppCompatEditText etKelurahan;
    AppCompatEditText etKecamatan;
    AppCompatEditText etKota;
    AppCompatEditText etKodePos;

    private MaterialDialog dialog;
    private String[] arrayCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayCity = getResources().getStringArray(R.array.city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the company-address layout. The university wording comes from the texts set in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_alamat_perusahaan, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView has bound the views, so tvSubtitle and tvHint are already
        // filled in.
        tvSubtitle.setText("Silahkan masukkan detail alamat universitas Anda");
        tvHint.setText("Alamat Universitas");
    }

    private void showCustomDialog(int currentSelect, final String [] list){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (getContext() == null) {
            return;
        }

        dialog = new MaterialDialog.Builder(getContext())
                .items(list)
                .itemsCallbackSingleChoice(currentSelect, (dialog, itemView, which, text) -> {
                    // The city reaches the activity only here, because the tv_next branch copies
                    // no city. kotaUniversitas therefore holds only a city picked in this dialog.
                    if (getActivity() != null) {
                        ((ActOpeningAccount) getActivity()).kotaUniversitas = text.toString();
                    }

                    etKota.setText(list[which]);
                    return false;
                })
                .build();

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.et_kota:
                if (getActivity() != null) {
                    // The first city is always preselected, because this screen keeps no previous
                    // index.
                    showCustomDialog(0, arrayCity);
                }
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // When the fragment has no activity, nothing is copied, but the transaction below
                // still runs.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamatUniversitas = etAlamat.getText().toString();
                    ((ActOpeningAccount) getActivity()).rtUniversitas = etRt.getText().toString();
                    ((ActOpeningAccount) getActivity()).rwUniversitas = etRw.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahanUniversitas = etKelurahan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatanUniversitas = etKecamatan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kodePosUniversitas = etKodePos.getText().toString();

                    // the university address is also stored as the company address
                    ((ActOpeningAccount) getActivity()).alamatPerusahaan = etAlamat.getText().toString();
                }

                // The income screen follows whatever was typed, including an empty address,
                // because this branch checks no field.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanJumlahPenghasilan())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
