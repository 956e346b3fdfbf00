/*
 * Presents a two-option radio choice and, on Next, replaces the content frame with one of two
 * follow-up screens picked by the checked button; the back icon hands off to the activity's back
 * handling. The view fields are filled by ButterKnife.bind in onCreateView and cleared in
 * onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningPemilikRekeningBCA extends BaseFragment {
    RadioButton rbYa;
    RadioButton rbTidak;
    RadioGroup rgBank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_pemilik_rekening, container, false);
        ButterKnife.bind(this, view);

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
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Only rb_ya leads to the data screen; rb_tidak or nothing checked (id -1) both
                // take the else branch.
                if (rgBank.getCheckedRadioButtonId() == R.id.rb_ya) {
                    // addToBackStack(null) lets back return to this screen; mFragmentManager is
                    // inherited from BaseFragment.
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPemilikRekeningBCA()).addToBackStack(null).commit();
                } else {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningTidakMemilikiRekeningBCA()).addToBackStack(null).commit();
                }
                break;
        }
    }
}
