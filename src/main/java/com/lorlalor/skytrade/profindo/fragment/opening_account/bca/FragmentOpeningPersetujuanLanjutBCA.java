package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

/**
 * Reached from FragmentOpeningTidakMemilikiRekeningBCA when the user has no BCA account: either
 * end the opening here or go on and open a BCA account with it, which starts with the BCA extra
 * data (FragmentOpeningDataTambahan1). Same two buttons as FragmentOpeningPersetujuanLanjutEfek.
 */
public class FragmentOpeningPersetujuanLanjutBCA extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_persetujuan_lanjutan_rekening_bca, container, false);
        // Binding attaches the b_end and b_continue click listeners.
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
            case R.id.b_end:
                closeActivity();
                break;
            case R.id.b_continue:
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataTambahan1()).addToBackStack(null).commit();
                break;
        }
    }
}
