/*
 * Shows the agreement page for the bank chosen earlier and, once the user checks the agreeing
 * radio button, moves on to that bank's next page. The bank is read from the rdnBank field of the
 * hosting ActOpeningAccount, so only that activity can host this fragment. The field is read once
 * to label the page and again when tv_next is pressed. Clicks on iv_left and tv_next arrive
 * through onViewClicked. The next page replaces this one in fl_content and is put on the back
 * stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.bca.FragmentOpeningPemilikRekeningBCA;
import com.lorlalor.skytrade.profindo.fragment.opening_account.niaga.FragmentOpeningDataPemilikRekeningNiaga;

/**
 * Agreement of the RDN bank chosen in FragmentOpeningPilihBank (rdnBank "BCA" or "CIMB"). Once
 * agreed, BCA asks whether the user already holds a BCA account and CIMB asks for the CIMB Niaga
 * account, the same split FragmentOpeningPilihProduk makes.
 */
public class FragmentOpeningPerjanjianBank extends BaseFragment {

    TextView tvBank;
    RadioGroup rgPilihan;
    RadioButton rbSetuju;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_perjanjian_bank, container, false);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            // Only the exact string "CIMB" selects CIMB Niaga. Any other value, null included,
            // labels the page as BCA, which matches the else branch in onViewClicked.
            boolean cimb = "CIMB".equals(((ActOpeningAccount) getActivity()).rdnBank);
            tvBank.setText(cimb ? "Bank CIMB Niaga" : "Bank BCA");
        }
        return view;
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
                // With nothing selected, getCheckedRadioButtonId returns -1, so an untouched group
                // is refused like any other choice and the user stays on this page.
                if (rgPilihan.getCheckedRadioButtonId() != R.id.rb_setuju) {
                    longToast("Silahkan Setuju untuk Perjanjian");
                    return;
                }

                Fragment next;
                if ("CIMB".equals(((ActOpeningAccount) getActivity()).rdnBank)) {
                    next = new FragmentOpeningDataPemilikRekeningNiaga();
                } else {
                    next = new FragmentOpeningPemilikRekeningBCA();
                }
                // The back-stack entry lets iv_left, through onBackPressed, pop back to this
                // agreement page instead of leaving the flow.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, next)
                        .addToBackStack(null).commit();
                break;
        }
    }
}
