/*
 * Lets the user answer the syariah question and pick a bank, records both on the hosting
 * ActOpeningAccount, and swaps the matching next fragment into fl_content. Views are bound in
 * onCreateView and released in onDestroyView. The next button reads both radio groups in one pass,
 * so every selection is made before the user taps it.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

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
import com.lorlalor.skytrade.profindo.fragment.opening_account.bca.FragmentOpeningDataPemilikRekeningBCA;
import com.lorlalor.skytrade.profindo.fragment.opening_account.bca.FragmentOpeningTidakMemilikiRekeningBCA;
import com.lorlalor.skytrade.profindo.fragment.opening_account.niaga.FragmentOpeningDataPemilikRekeningNiaga;

public class FragmentOpeningPilihProduk extends BaseFragment {
    /**
     * These fields are assigned by the generated binder, which is why they are not private.
     */
    RadioButton rbTidak;
    RadioButton rbYa;
    RadioGroup radioGroup;
    RadioButton rbBca;
    RadioButton rbCimb;
    RadioButton rbBelum;
    RadioGroup radioGroupBank;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_opening_pilih_produk, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so any onViewClicked call after this point would see null
        // groups.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    // Back simply delegates to the activity, popping this fragment if it was added
                    // to the back stack.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // rb_tidak maps to syariah "Y" and rb_ya to "N". If neither is checked, the
                // activity keeps whatever syariah value it already held.
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_tidak) {
                    ((ActOpeningAccount) getActivity()).syariah = "Y";
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_ya) {
                    ((ActOpeningAccount) getActivity()).syariah = "N";
                }
                // Example: rb_ya with rb_bca sets syariah "N", shows the toast and stays here.
                // rb_tidak with rb_cimb sets "Y" and "CIMB" and opens the Niaga screen.
                if (radioGroupBank.getCheckedRadioButtonId() == R.id.rb_bca) {
                    if (((ActOpeningAccount) getActivity()).syariah.equals("N")) {
                        longToast("Untuk syariah hanya CIMB");
                        return;
                    }
                    ((ActOpeningAccount) getActivity()).rdnBank = "BCA";
                } else if (radioGroupBank.getCheckedRadioButtonId() == R.id.rb_cimb) {
                    ((ActOpeningAccount) getActivity()).rdnBank = "CIMB";
                } else if(radioGroupBank.getCheckedRadioButtonId() == R.id.rb_belum){

                    // The rb_belum choice leaves rdnBank untouched and goes straight to the
                    // no-account screen.
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningTidakMemilikiRekeningBCA())
                            .addToBackStack(null)
                            .commit();

                    return;
                }

                // When no bank is checked, this test uses the rdnBank value left from an earlier
                // pass.
                if (((ActOpeningAccount) getActivity()).rdnBank.equals("CIMB")) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningDataPemilikRekeningNiaga())
                            .addToBackStack(null)
                            .commit();

                    return;
                }

                // Any rdnBank other than "CIMB" ends here, including the "BCA" set above. Each
                // push is added to the back stack, so Back returns to this screen.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPemilikRekeningBCA())
                        .addToBackStack(null)
                        .commit();
            break;
        }
    }
}
