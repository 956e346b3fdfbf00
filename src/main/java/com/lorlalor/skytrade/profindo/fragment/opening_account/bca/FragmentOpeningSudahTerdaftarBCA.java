/*
 * Shows a fixed layout with only navigation: Next replaces the content frame with
 * FragmentOpeningCekData and adds the step to the back stack, while the back icon defers to the
 * activity. Binding here only attaches the click listeners.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningCekData;

public class FragmentOpeningSudahTerdaftarBCA extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_sudah_terdaftar, container, false);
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
                // getActivity() is null once the fragment is detached, so the check avoids a crash
                // on a late click.
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningCekData()).addToBackStack(null).commit();
                break;
        }
    }
}
