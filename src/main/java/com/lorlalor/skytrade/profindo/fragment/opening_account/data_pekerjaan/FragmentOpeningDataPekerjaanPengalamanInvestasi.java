/*
 * Step of the account-opening flow that records the applicant's investment experience.
 * onCreateView inflates the layout and binds views through the generated binder, onActivityCreated
 * listens on the radio group and writes a label into the hosting ActOpeningAccount, and
 * onViewClicked handles back and next. Next picks the following screen from the job value stored
 * in ActOpeningAccount by the profession step. Both handlers cast getActivity() to
 * ActOpeningAccount, so the fragment must be hosted there.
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

public class FragmentOpeningDataPekerjaanPengalamanInvestasi extends BaseFragment {

    /**
     * Package-private so the generated binder can assign it; it is null before ButterKnife.bind
     * and after unbind.
     */
    RadioGroup rgPengalamanInvestasi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_pengalaman_investasi, container, false);
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener runs only when the checked button changes, so if the user never taps an
        // option, pengalamanInvestasi keeps whatever value the activity already had.
        rgPengalamanInvestasi.setOnCheckedChangeListener((radioGroup, id) -> {
            // Each checked id maps to a fixed label, for example rb_obligasi gives "Obligasi"; any
            // id not listed, including a cleared group, falls back to "Tidak Ada".
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_tidak_ada) {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Tidak Ada";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_saham) {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Saham";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_derivatif) {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Derivatif";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_obligasi) {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Obligasi";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_reksadana) {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Reksadana";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_lainnya) {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Lainnya";
            } else {
                ((ActOpeningAccount) getActivity()).pengalamanInvestasi = "Tidak Ada";
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears rgPengalamanInvestasi so the fragment does
        // not keep the discarded view alive.
        ButterKnife.unbind(this);
    }

    /**
     * Called by the generated binder's debounced listeners; the id decides between going back and
     * moving forward.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    // Delegates to the activity's back handling, which pops the previous
                    // transaction off the back stack.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // A student ("Pelajar", set by the profession screen) continues to the parent's
                // name screen; every other job goes to the other-information screen.
                if (getActivity() != null && ((ActOpeningAccount) getActivity()).selectedPekerjaan.equals("Pelajar")) {
                    // The transaction replaces fl_content and is added to the back stack, so back
                    // from the next screen returns here.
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
