/*
 * Collects one form step, with three typed fields plus one value chosen from a list, and writes
 * all of them onto the host ActOpeningAccount. onViewClicked opens the list through
 * showCustomDialog and handles back. On Next it copies the text fields, checks only the first, and
 * moves to FragmentOpeningDataPekerjaanProfesi. The dialog field is shared by showCustomDialog and
 * onDestroyView, which closes it before the views are unbound.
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

public class FragmentOpeningDataPribadiAhliWaris extends BaseFragment {

    AppCompatEditText etAhliWaris;
    AppCompatEditText etTeleponAhliWaris;
    AppCompatEditText etHubungan;
    AppCompatEditText etAlamatAhliWaris;

    /**
     * Loaded in onCreate, before any view exists, and reused for every list dialog.
     */
    private String[] arrayHubungan;

    private MaterialDialog dialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayHubungan = getResources().getStringArray(R.array.hubungan);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_ahli_waris, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Closes any open list before unbinding, so it does not remain tied to cleared fields.
     */
    @Override public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The callback stores the picked item's text in hubunganAhliWaris, not its index. items[which]
     * is the same string that etHubungan shows.
     */
    private void showCustomDialog(int selectedPosition, String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedPosition, (MaterialDialog.ListCallbackSingleChoice) (dialog, view, which, text) -> {
                        if (getActivity() != null) ((ActOpeningAccount) getActivity()).hubunganAhliWaris = text.toString();
                        etHubungan.setText(items[which]);

                        return false;
                    }).build();

            dialog.show();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_hubungan:
                // The list always opens with the first item preselected, whatever was picked
                // before.
                if (getActivity() != null) showCustomDialog(0,
                        arrayHubungan);
                break;
            case R.id.iv_left:
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The phone and address are saved but not checked. Only a name shorter than two
                // characters blocks navigation with a toast, so an empty name stays on this step.
                if(getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).ahliWaris = etAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).noTeleponAhliWaris = etTeleponAhliWaris.getText().toString();
                    ((ActOpeningAccount) getActivity()).alamatAhliWaris = etAlamatAhliWaris.getText().toString();
                    if(((ActOpeningAccount) getActivity()).ahliWaris == null || ((ActOpeningAccount) getActivity()).ahliWaris.length() < 2) {
                        longToast("Silahkan masukan Nama Ahli Waris");
                        return;
                    }
                }
                // Placed on the back stack, so back navigation can return here.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPekerjaanProfesi())
                        .addToBackStack(null).commit();
                break;
        }
    }

    private void doNext() {}
}
