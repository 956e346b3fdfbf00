/*
 * A flow step where the user picks an investment objective and past investment experience. Each
 * radio-group change writes a label straight into ActOpeningAccount's investmentObjective or
 * pengalamanInvestasi, so values are stored as the user selects them, not when next is pressed.
 * Next sends "Pelajar" users to the parent-name screen and everyone else to
 * FragmentOpeningInformasiLainnya1. Nothing requires a selection before next, so untouched groups
 * leave the activity's fields as they were.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningInformasiLainnya1;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua.FragmentOpeningDataOrangTuaNama;

public class FragmentOpeningDataPekerjaanTujuanInvestasi extends BaseFragment {
    /**
     * Both groups must be bound before onActivityCreated, which attaches their listeners.
     */
    RadioGroup rgTujuanInvestasi;
    RadioGroup rgPengalamanInvestasi;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_tujuan_investasi, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // There is no final else, so an id outside the five listed, such as -1 after the check is
        // cleared, leaves investmentObjective as it was. The stored labels are English apart from
        // "Lainnya".
        rgTujuanInvestasi.setOnCheckedChangeListener((group, checkedId) -> {
            if (group.getCheckedRadioButtonId() == R.id.rb_investasi) {
                ((ActOpeningAccount)getActivity()).investmentObjective = "Long Term Investment";
            } else if (group.getCheckedRadioButtonId() == R.id.rb_spekulasi) {
                ((ActOpeningAccount)getActivity()).investmentObjective = "Speculation";
            } else if (group.getCheckedRadioButtonId() == R.id.rb_pendapatan) {
                ((ActOpeningAccount)getActivity()).investmentObjective = "Income";
            } else if (group.getCheckedRadioButtonId() == R.id.rb_pertumbuhan_cepat) {
                ((ActOpeningAccount)getActivity()).investmentObjective = "Price Appreciation";
            } else if (group.getCheckedRadioButtonId() == R.id.rb_lainnya) {
                ((ActOpeningAccount)getActivity()).investmentObjective = "Lainnya";
            }
        });

        // Unlike the objective listener, this one has a final else. Any unmatched id, including -1
        // after clearing, stores "Tidak Ada", the same label as rb_tidak_ada.
        rgPengalamanInvestasi.setOnCheckedChangeListener((group, checkedId) -> {
           if (group.getCheckedRadioButtonId() == R.id.rb_tidak_ada) {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Tidak Ada";
           } else if (group.getCheckedRadioButtonId() == R.id.rb_saham) {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Saham";
           } else if (group.getCheckedRadioButtonId() == R.id.rb_derivatif) {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Derivatif";
           } else if (group.getCheckedRadioButtonId() == R.id.rb_obligasi) {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Obligasi";
           } else if (group.getCheckedRadioButtonId() == R.id.rb_reksadana) {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Reksadana";
           } else if (group.getCheckedRadioButtonId() == R.id.rb_lainnya2) {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Lainnya";
           } else {
               ((ActOpeningAccount)getActivity()).pengalamanInvestasi = "Tidak Ada";
           }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Back delegates to the activity's back handling, which pops the previous step from the back
     * stack.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Routing depends only on the occupation and ignores what was chosen here. For
                // example, "Pelajar" leads to FragmentOpeningDataOrangTuaNama, and "Ibu Rumah
                // Tangga" falls into the else branch.
                if(getActivity() != null && ((ActOpeningAccount)getActivity()).selectedPekerjaan.equals("Pelajar")) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataOrangTuaNama())
                            .addToBackStack(null)
                            .commit();
                } else {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningInformasiLainnya1())
                            .addToBackStack(null)
                            .commit();
                }
                break;
        }
    }
}
