/*
 * Shows a screen whose bottom button is relabelled and whose clicks are routed by view id. The
 * back icon triggers the activity's back handling, and the first option replaces fl_content with
 * FragmentOpeningPersetujuanLanjutBCA on the back stack. The bottom button closes the activity.
 * Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningTidakMemilikiRekeningBCA extends BaseFragment {

    AppCompatTextView tvNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_opening_tidak_memiliki_rekening_bca, container, false);
        ButterKnife.bind(this, v);
        // The label is set only after bind, because tvNext is null until bind assigns it.
        tvNext.setText("Tutup");
        return v;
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
            case R.id.ll_pilihan_1:
                // addToBackStack means a back press returns to this screen instead of leaving
                // fl_content empty.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningPersetujuanLanjutBCA()).addToBackStack(null).commit();
                break;
            case R.id.tv_next:
                closeActivity();
                break;
        }
    }
}
