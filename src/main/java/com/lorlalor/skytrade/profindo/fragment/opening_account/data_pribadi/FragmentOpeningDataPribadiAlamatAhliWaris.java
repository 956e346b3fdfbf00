/*
 * Collects an address in five typed fields plus one value picked from a list, and stores them on
 * the host ActOpeningAccount. The picked value reaches the activity as soon as it is chosen,
 * through showCustomDialog's callback. Next copies the typed fields and moves to
 * FragmentOpeningDataPekerjaanProfesi without any check. onDestroyView closes the shared dialog
 * before the views are unbound.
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
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan.FragmentOpeningDataPekerjaanProfesi;

public class FragmentOpeningDataPribadiAlamatAhliWaris extends BaseFragment {

    AppCompatEditText etAlamatAhliWaris;
    AppCompatEditText etRtAhliWaris;
    AppCompatEditText etRwAhliWaris;
    AppCompatEditText etKelurahanAhliWaris;
    AppCompatEditText etKecamatanAhliWaris;
    AppCompatEditText etKotaAhliWaris;

    /**
     * Loaded once in onCreate and offered whole as the list's items.
     */
    private String[] arrayCity;

    private MaterialDialog dialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayCity = getResources().getStringArray(R.array.city);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_alamat_ahli_waris, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Any open list is dismissed first, so dialog tracks only one at a time.
     */
    private void showCustomDialog(int selectedPosition, String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedPosition, (MaterialDialog.ListCallbackSingleChoice) (dialog, view, which, text) -> {
                        // The item's text, not its index, goes into kotaAhliWaris, and the edit
                        // text shows the same string.
                        if (getActivity() != null) ((ActOpeningAccount) getActivity()).kotaAhliWaris = text.toString();
                        etKotaAhliWaris.setText(items[which]);

                        return false;
                    }).build();

            dialog.show();
        }
    }

    /**
     * Dismissing before ButterKnife.unbind keeps an open list from outliving the fields its
     * callback sets.
     */
    @Override public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_kota_ahli_waris:
                // Always opens with the first entry preselected.
                if (getActivity() != null) showCustomDialog(0, arrayCity);
                break;
            case R.id.iv_left:
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // Every typed field is copied as is, empty strings included. etKotaAhliWaris is
                // not read here, because the dialog callback already stored its value.
                // alamatAhliWaris is also written by FragmentOpeningDataPribadiAhliWaris, so the
                // value from whichever screen's Next runs last is the one kept.
                if(getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).alamatAhliWaris = etAlamatAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).rtAhliWaris = etRtAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).rwAhliWaris = etRwAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).kelurahanAhliWaris = etKelurahanAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).kecamatanAhliWaris = etKecamatanAhliWaris.getText().toString();
                }
                // Kept on the back stack, so back navigation can return to this step.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPekerjaanProfesi())
                        .addToBackStack(null).commit();
                break;
        }
    }

}
