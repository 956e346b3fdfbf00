/*
 * Shows an account-opening form screen whose back arrow hands off to the activity's back handling
 * and whose next label swaps fl_content to a FragmentOpeningRegistration. Views are bound when the
 * view is created and released when it is destroyed.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningForm extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_opening_form, container, false);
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
                // getActivity() is null once the fragment is detached, so a late back click is
                // ignored.
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Adding the replace to the back stack lets popping it bring this form back.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningRegistration())
                        .addToBackStack(null).commit();
                break;
        }
    }
}
