/*
 * Shows the entry screen of account opening, whose only behaviour is navigation. Back delegates to
 * the activity, and next replaces the content container with FragmentOpeningRegistration on the
 * back stack. Binding in onCreateView attaches the click listeners, and onDestroyView unbinds
 * them.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningLanding extends BaseFragment {
    public FragmentOpeningLanding() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opening_landing, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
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
                // mFragmentManager comes from BaseFragment. Each tap on next builds a new
                // registration fragment instance rather than reusing an earlier one.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningRegistration()).addToBackStack(null).commit();
                break;
        }
    }
}
