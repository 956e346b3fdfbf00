/*
 * Collects the spouse's home address as one step of the account-opening form. onCreate loads the
 * city names, onCreateView inflates the address layout and binds its fields, and onActivityCreated
 * sets the headings for spouse data. All clicks pass through onViewClicked. Back defers to the
 * activity, the city field opens a single-choice picker, and next copies every field into the host
 * ActOpeningAccount before replacing the content with FragmentOpeningDataPasanganProfesi. The host
 * activity acts as the shared store for the whole form, so each write casts getActivity() to
 * ActOpeningAccount.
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

public class FragmentOpeningDataPasanganAlamat extends BaseFragment {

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
    AppCompatEditText etFax;
    AppCompatEditText etTelepon;

    /**
     * City names from R.array.city are loaded once per fragment in onCreate, so each tap on the
     * city field reuses the same array.
     */
    private String[] arrayCity;
    /**
     * Only one picker is tracked. It is closed before a new one opens and again when the view is
     * destroyed.
     */
    private MaterialDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayCity = getResources().getStringArray(R.array.city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_alamat_rumah, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The headings are set in code rather than in the layout. onActivityCreated runs after
        // onCreateView has bound the fields, so they are non-null here.
        tvTitle.setText("DATA PASANGAN");
        tvSubtitle.setText("Silahkan masukkan alamat tempat tinggal");
        tvHint.setText("Alamat Rumah (Tempat Tinggal)");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when its view goes away would leak its window, so it is dismissed
        // before the fields are unbound.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    private void showCustomDialog(int selectedItem, String[] array) {
        // Closes any open picker so repeated taps leave at most one dialog on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // getContext() is null once the fragment is detached, and the tap then does nothing.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(array)
                    .itemsCallbackSingleChoice(selectedItem, (dialog, itemView, which, text) -> {
                        if (getActivity() != null) {
                            ((ActOpeningAccount) getActivity()).kotaPasangan = text.toString();
                        }
                        etKota.setText(array[which]);
                        return false;
                    })
                    .build();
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
                    // The picker always opens with the first city preselected, whatever etKota
                    // currently shows.
                    showCustomDialog(0, arrayCity);
                }
                break;
            case R.id.tv_next:
                // Values are copied as raw text with no validation, so a blank field is stored as
                // an empty string. kotaPasangan is rewritten here from etKota, so the field's text
                // replaces the picker's earlier write.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamatPasangan = etAlamat.getText().toString();
                    ((ActOpeningAccount) getActivity()).rtPasangan = etRt.getText().toString();
                    ((ActOpeningAccount) getActivity()).rwPasangan = etRw.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahanPasangan = etKelurahan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatanPasangan = etKecamatan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kotaPasangan = etKota.getText().toString();
                    ((ActOpeningAccount) getActivity()).kodePosPasangan = etKodePos.getText().toString();
                    ((ActOpeningAccount) getActivity()).noFaxPasangan = etFax.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTeleponPasangan = etTelepon.getText().toString();
                }
                // addToBackStack lets back on the next screen return here with the entered text
                // still shown.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPasanganProfesi()).addToBackStack(null).commit();
                break;
        }
    }
}
