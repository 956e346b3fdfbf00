/*
 * Collects a company address on one step of the account opening flow. The city list is read from
 * resources in onCreate, views are bound in onCreateView and their headings are set in
 * onActivityCreated. Tapping the city input opens a single-choice dialog that writes the chosen
 * city into the input and remembers its index. The next button copies the inputs into fields of
 * the hosting ActOpeningAccount and pushes FragmentOpeningDataOrangTuaSumberPenghasilan onto the
 * back stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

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

public class FragmentOpeningDataOrangTuaAlamatPerusahaan extends BaseFragment {

    AppCompatTextView tvTitle;
    AppCompatTextView tvSubtitle;
    AppCompatTextView tvHint;
    AppCompatEditText etAlamat;
    AppCompatEditText etRt;
    AppCompatEditText etRw;
    AppCompatEditText etKelurahan;
    AppCompatEditText etKecamatan;
    AppCompatEditText etKota;
    AppCompatEditText etKodePos;

    private String[] arrayCity;
    /**
     * Holds the position of the last picked city, starting at 0, and reuses it as the preselected
     * entry. Choosing the fifth city stores 4, so the list reopens with that city checked.
     */
    private int selectedCity;

    private MaterialDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayCity = getResources().getStringArray(R.array.city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_alamat_perusahaan, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The texts are set here because the fields are null until onCreateView has bound the
        // views.
        tvTitle.setText("DATA ORANG TUA / ANAK");
        tvSubtitle.setText("Silahkan masukkan detail alamat perusahaan Anda");
        tvHint.setText("Alamat Perusaahaan");
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog before unbind keeps its callback from writing into etKota once that
        // field is null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showCustomDialog(int selectedItem, String[] items) {
        // A dialog still showing is closed before a new one is built, so only one list is open and
        // dialog always refers to the latest.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedItem, (dialog, itemView, which, text) -> {
                        // which is the tapped position in items, so items[which] is the text
                        // shown. Because arrayCity is always the list passed in, the stored index
                        // stays valid for the next opening.
                        selectedCity = which;
                        etKota.setText(items[which]);
                        return false;
                    }).build();
            dialog.show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_kota:
                showCustomDialog(selectedCity, arrayCity);
                break;
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The casts require the hosting activity to be an ActOpeningAccount.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamatPerusahaanPasangan = etAlamat.getText().toString();
                    ((ActOpeningAccount) getActivity()).rtPerusahaanPasangan = etRt.getText().toString();
                    ((ActOpeningAccount) getActivity()).rwPerusahaanPasangan = etRw.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahanPerusahaanPasangan = etKelurahan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatanPerusahaanPasangan = etKecamatan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kodePosPerusahaanPasangan = etKodePos.getText().toString();
                    ((ActOpeningAccount) getActivity()).kotaPerusahaanPasangan = etKota.getText().toString();
                }
                // addToBackStack lets the back icon, which calls onBackPressed, return to this
                // address step.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataOrangTuaSumberPenghasilan()).addToBackStack(null).commit();
                break;
        }
    }
}
