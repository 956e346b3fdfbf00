/*
 * One step of the account-opening flow: the user picks a source of income, which is written as a
 * text label into the host ActOpeningAccount's sumberPenghasilan. The binder fills the fields in
 * onCreateView, and they are cleared in onDestroyView. onActivityCreated reads the activity's
 * selectedPekerjaan and, for "Pelajar" or "Ibu Rumah Tangga", presets and locks the matching
 * choice. On next, onViewClicked maps the checked button to a label and replaces fl_content with a
 * screen chosen from that same occupation. The host must be an ActOpeningAccount whose
 * selectedPekerjaan is non-null, because it is compared with equals directly.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan.FragmentOpeningDataPasanganNama;

public class FragmentOpeningDataPekerjaanSumberPenghasilan extends BaseFragment {
    /**
     * This group's direct children are what disabledRadio walks. The fields are package-private so
     * the binder can assign them.
     */
    RadioGroup rgSumberPenghasilan;
    RadioButton rbDariOrangTuaAtauAnak;
    RadioButton rbDariSuamiAtauIstri;
    RadioButton rbOther;
    RadioButton rbPenghasilan;
    RadioButton rbKeuntunganBisnis;
    RadioButton rbBungaSimpanan;
    RadioButton rbWarisan;
    RadioButton rbPensiun;
    RadioButton rbUndian;
    RadioButton rbHasilInvestasi;
    RadioButton rbDeposito;
    RadioButton rbModal;
    RadioButton rbPinjaman;
    RadioButton rbTaxAmnesti;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_sumber_penghasilan, container, false);
        // Binding has to happen before the view is returned, because onActivityCreated runs
        // afterwards and uses the bound fields straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getActivity() != null){
            // The label written here ("Orang tua") is not the one the next button writes for the
            // same choice ("Orang Tua / Anak"). Pressing next overwrites it through the if-chain
            // in onViewClicked.
            if(((ActOpeningAccount)getActivity()).selectedPekerjaan.equals("Pelajar")){
                ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Orang tua";
                rbDariOrangTuaAtauAnak.setChecked(true);
                // The order check, disable all, re-enable one leaves the preset button as the only
                // enabled child, so the user cannot pick another source. For example, with
                // "Pelajar" only rbDariOrangTuaAtauAnak stays checked and clickable.
                disabledRadio();
                rbDariOrangTuaAtauAnak.setEnabled(true);
            } else if(((ActOpeningAccount)getActivity()).selectedPekerjaan.equals("Ibu Rumah Tangga")){
                ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Suami Istri";
                rbDariSuamiAtauIstri.setChecked(true);
                disabledRadio();
                rbDariSuamiAtauIstri.setEnabled(true);
            }
        }
    }

    /**
     * Disables every direct child of the group, whatever its type. The callers then re-enable the
     * single button they want to leave usable.
     */
    private void disabledRadio(){
        for(int i = 0 ; i < rgSumberPenghasilan.getChildCount(); i++) {
            rgSumberPenghasilan.getChildAt(i).setEnabled(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields after super keeps the fragment from holding views it no longer
        // shows.
        ButterKnife.unbind(this);
    }

    /**
     * A single handler serves both bound clicks and branches on the id. Ids other than the two
     * cases are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Checks run in this order and the first checked button wins. Both rbOther and the
                // case of no checked button yield "Lainnya". For example, if the user presses next
                // without choosing, the final else stores "Lainnya".
                if (rbOther.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Lainnya";
                } else if (rbPenghasilan.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Gaji";
                } else if (rbKeuntunganBisnis.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Bisnis";
                } else if (rbBungaSimpanan.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Bunga";
                } else if (rbWarisan.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Warisan";
                } else if (rbDariOrangTuaAtauAnak.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Orang Tua / Anak";
                } else if (rbDariSuamiAtauIstri.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Suami / Istri";
                }else if (rbPensiun.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Pensiun";
                } else if (rbUndian.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Undian";
                } else if (rbHasilInvestasi.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Hasil Investasi";
                } else if (rbDeposito.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Deposito";
                } else if (rbModal.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Modal";
                }else if (rbPinjaman.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Pinjaman";
                } else if (rbTaxAmnesti.isChecked()) {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Tax Amnesti";
                } else {
                    ((ActOpeningAccount)getActivity()).sumberPenghasilan = "Lainnya";
                }

                // Students go to the investment-objective screen, housewives go to the spouse-name
                // screen, and everyone else also goes to the investment-objective screen.
                // addToBackStack(null) lets back return to this fragment.
                if(getActivity() != null && ((ActOpeningAccount)getActivity()).selectedPekerjaan.equals("Pelajar")) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanTujuanInvestasi())
                            .addToBackStack(null)
                            .commit();
                } else if(getActivity() != null && ((ActOpeningAccount)getActivity()).selectedPekerjaan.equals("Ibu Rumah Tangga")){
                    // mFragmentManager comes from BaseFragment. Replacing fl_content swaps out
                    // this fragment, and its view is torn down while it waits on the back stack.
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
                break;
        }
    }
}
