/*
 * Bank choice step of account opening. The user picks one of three radio options and taps next.
 * For two of the options onViewClicked stores a bank code on the host ActOpeningAccount and shows
 * FragmentOpeningPerjanjianBank, and any other state sends the user to
 * FragmentOpeningTidakMemilikiRekeningBCA instead. Each move replaces fl_content and keeps this
 * screen on the back stack.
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
import com.lorlalor.skytrade.profindo.fragment.opening_account.bca.FragmentOpeningTidakMemilikiRekeningBCA;

public class FragmentOpeningPilihBank extends BaseFragment {
    RadioButton rbTidak;
    RadioButton rbYa;
    RadioButton rbBelum;
    RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_pilih_bank, container, false);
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
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The casts below require the host activity to be ActOpeningAccount, otherwise a
                // ClassCastException is thrown. rb_tidak and rb_ya each set a different fixed code
                // in rdnBank before falling through to the agreement screen.
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_tidak) {
                    ((ActOpeningAccount) getActivity()).rdnBank = "BCA";
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_ya) {
                    ((ActOpeningAccount) getActivity()).rdnBank = "CIMB";
                } else {
                    // Reached for rb_belum and also when nothing is checked (id -1). No bank code
                    // is stored, and the break skips the agreement screen below.
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningTidakMemilikiRekeningBCA())
                            .addToBackStack(null).commit();
                    break;
                }

                // Only the two branches that stored a code in rdnBank get here, so the agreement
                // screen always opens with a bank already chosen.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningPerjanjianBank())
                        .addToBackStack(null).commit();
                break;
        }
    }
}
