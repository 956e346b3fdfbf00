/*
 * Decision screen that either ends the account-opening flow or continues it. onCreateView inflates
 * the layout and binds the two buttons' clicks. onViewClicked calls closeActivity for b_end, or
 * replaces fl_content with FragmentOpeningSuratPernyataanKuasa for b_continue and keeps this
 * screen on the back stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningPersetujuanLanjutEfek extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_persetujuan_lanjutan_rekening_efek, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind still runs here even though no fields are bound, pairing the bind call in
        // onCreateView.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b_end:
                closeActivity();
                break;
            case R.id.b_continue:
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningSuratPernyataanKuasa()).addToBackStack(null).commit();
                break;
        }
    }
}
