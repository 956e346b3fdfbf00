/*
 * Collects the spouse's company address as one step of the account-opening form, with the host
 * ActOpeningAccount holding the answers. The fragment loads the city names on create, inflates and
 * binds the company-address layout, and sets the spouse heading and prompt. A tap on the city
 * field opens a single-choice picker, and that picker is the only place the city is saved. Next
 * copies the remaining address fields into the activity and replaces the content with
 * FragmentOpeningDataPasanganSumberPenghasilan. Back defers to the activity's back handling.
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

public class FragmentOpeningDataPasanganAlamatPerusahaan extends BaseFragment {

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

    /**
     * Loaded once in onCreate and passed to the picker each time the city field is tapped.
     */
    private String[] arrayCity;
    /**
     * The one picker that may be open. It is tracked so it can be closed on a new tap or on view
     * destruction.
     */
    private MaterialDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayCity = getResources().getStringArray(R.array.city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_alamat_perusahaan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the title and subtitle are set here; onActivityCreated runs after binding, so the
        // fields exist.
        tvTitle.setText("DATA PASANGAN");
        tvSubtitle.setText("Silahkan masukkan detail alamat perusaahaan Anda");
    }

    @Override
    public void onDestroyView() {
        // Any open picker is dismissed before the view is torn down, so its window is not leaked,
        // and only then are the fields unbound.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showCustomDialog(int selectedItem, String[] array) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Nothing is shown when the fragment is detached, because getContext() is null then.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(array)
                    .itemsCallbackSingleChoice(selectedItem, (dialog, itemView, which, text) -> {
                        if (getActivity() != null) {
                            ((ActOpeningAccount) getActivity()).kotaPerusahaanPasangan = text.toString();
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
                    // The first city is always preselected.
                    showCustomDialog(0, arrayCity);
                }
                break;
            case R.id.tv_next:
                // Only address, RT, RW, kelurahan, kecamatan and postal code are copied here.
                // kotaPerusahaanPasangan is written only by the picker callback, not by this
                // block. Blank fields are stored as empty strings.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamatPerusahaanPasangan = etAlamat.getText().toString();
                    ((ActOpeningAccount) getActivity()).rtPerusahaanPasangan = etRt.getText().toString();
                    ((ActOpeningAccount) getActivity()).rwPerusahaanPasangan = etRw.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahanPerusahaanPasangan = etKelurahan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatanPerusahaanPasangan = etKecamatan.getText().toString();
                    ((ActOpeningAccount) getActivity()).kodePosPerusahaanPasangan = etKodePos.getText().toString();
                }
                // The transaction goes on the back stack, so back from the next screen returns to
                // this one.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPasanganSumberPenghasilan()).addToBackStack(null).commit();
                break;
        }
    }
}
