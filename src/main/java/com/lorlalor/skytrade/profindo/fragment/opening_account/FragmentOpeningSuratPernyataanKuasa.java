package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

/**
 * Power-of-attorney statement (surat kuasa) for the RDN, after FragmentOpeningPersetujuanLanjutEfek.
 * Once agreed, the flow goes on to the online username and password.
 */
public class FragmentOpeningSuratPernyataanKuasa extends BaseFragment {

    RadioGroup rgPilihan;
    RadioButton rbSetuju;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_surat_pernyataan_kuasa, container, false);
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
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                if (rgPilihan.getCheckedRadioButtonId() == R.id.rb_setuju) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningCreateUsernamePassword())
                            .addToBackStack(null).commit();
                } else {
                    longToast("Silahkan Setuju untuk Surat Pernyataan Kuasa");
                }
                break;
        }
    }
}
