/*
 * Collects a home address on one step of the account opening flow. The city and province arrays
 * are read in onCreate, views are bound in onCreateView and their labels are set in
 * onActivityCreated. A click on the city or province input sets the type field and opens a
 * single-choice list dialog, whose callback writes the chosen item back into that input. The next
 * button copies the inputs into fields of the hosting ActOpeningAccount and then pushes
 * FragmentOpeningDataOrangTuaProfesi. Only one dialog is kept at a time, and it is dismissed
 * before the views are unbound.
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

public class FragmentOpeningDataOrangTuaAlamat extends BaseFragment {

    AppCompatTextView tvTitle;
    AppCompatTextView tvSubtitle;
    AppCompatTextView tvHint;
    AppCompatEditText etAlamat;
    AppCompatEditText etRt;
    AppCompatEditText etRw;
    AppCompatEditText etKelurahan;
    AppCompatEditText etKecamatan;
    AppCompatEditText etKota;
    AppCompatEditText etPropinsi;
    AppCompatEditText etKodePos;
    AppCompatEditText etFax;
    AppCompatEditText etTelepon;

    /**
     * PROVINCE and CITY are the two values of type, which the dialog callback reads to choose the
     * input that receives the picked item.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;

    private String[] arrayProvince;
    private String[] arrayCity;
    /**
     * Holds the index of the last chosen city, starting at 0, and is passed as the preselected
     * item when the city list reopens. For example, picking the third city stores 2, so the next
     * city dialog opens with that entry checked.
     */
    private int selectedOrangTuaCity;

    private int type = PROVINCE;
    private MaterialDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arrays are loaded once per fragment instance, before any view exists, and the
        // dialogs index into them with the chosen position.
        arrayCity = getResources().getStringArray(R.array.city);
        arrayProvince = getResources().getStringArray(R.array.province);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_opening_data_pribadi_alamat_rumah, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText("DATA ORANG TUA / ANAK");
        tvSubtitle.setText("Silahkan masukkan alamat tempat tinggal");
        tvHint.setText("Alamat Rumah (Tempat Tinggal)");
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before unbinding so that no open list outlives the views its
        // callback writes into, which unbind then sets to null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showCustomDialog(int selectedItem, String[] items) {
        // Any dialog still showing is closed first, so at most one picker is visible and the field
        // holds only the newest one.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedItem, (dialog, itemView, which, text) -> {
                        // type is read when an item is chosen, not when the dialog is built; the
                        // click handler sets it just before opening, so it matches the list on
                        // screen.
                        if (type == CITY) {
                            selectedOrangTuaCity = which;
                            etKota.setText(items[which]);
                        } else if (type == PROVINCE) {
                            etPropinsi.setText(items[which]);
                        }
                        return false;
                    }).build();
            dialog.show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.et_kota:
                if (getActivity() != null) {
                    type = CITY;
                    showCustomDialog(selectedOrangTuaCity, arrayCity);
                }
                break;
            case R.id.et_propinsi:
                if (getActivity() != null) {
                    type = PROVINCE;
                    // The province list always opens with the first entry preselected, since no
                    // province index is kept.
                    showCustomDialog(0, arrayProvince);
                }
                break;
            case R.id.tv_next:
                // The casts require the hosting activity to be an ActOpeningAccount.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamatPasangan = etAlamat.getText().toString();
                    ((ActOpeningAccount) getActivity()).rtPasangan = etRt.getText().toString();
                    ((ActOpeningAccount) getActivity()).rwPasangan = etRw.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahanPasangan = etKelurahan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatanPasangan = etKecamatan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kodePosPasangan = etKodePos.getText().toString();
                    ((ActOpeningAccount) getActivity()).kotaPasangan = etKota.getText().toString();
                    ((ActOpeningAccount) getActivity()).noFaxPasangan = etFax.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTeleponPasangan = etTelepon.getText().toString();
                }
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataOrangTuaProfesi()).addToBackStack(null).commit();
                break;
        }
    }
}
