/*
 * Statement screen with two checkboxes in the account-opening flow. onCreateView inflates the
 * layout and binds the checkboxes, onActivityCreated attaches change listeners to them, and
 * onViewClicked handles back and next. Next replaces fl_content with
 * FragmentOpeningDataPribadiAlamatKtp whatever the checkboxes show, and keeps this screen on the
 * back stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiAlamatKtp;

public class FragmentOpeningPernyataanNPWP extends BaseFragment {
    AppCompatCheckBox cbNpwp1;
    AppCompatCheckBox cbNpwp2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_pernyataan_npwp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the fields bound there are already set when the listeners are
     * attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        cbNpwp1.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        cbNpwp2.setOnCheckedChangeListener((compoundButton, b) -> {

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // getActivity returns null once the fragment is detached, and this check keeps a
                // late click from throwing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content,new FragmentOpeningDataPribadiAlamatKtp())
                        .addToBackStack(null).commit();
                break;
        }
    }
}
