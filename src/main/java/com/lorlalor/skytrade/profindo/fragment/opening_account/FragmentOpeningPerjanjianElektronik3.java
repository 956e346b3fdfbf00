/*
 * Second agreement step of account opening, without a web view. The layout holds a radio group,
 * and onViewClicked either returns through the host activity or, once the agree button is checked,
 * replaces fl_content with FragmentOpeningPersetujuanLanjutEfek and adds the swap to the back
 * stack. Views are bound in onCreateView and released in onDestroyView, so clicks must arrive
 * between those two calls.
 */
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

public class FragmentOpeningPerjanjianElektronik3 extends BaseFragment {

    RadioGroup rgPilihan;
    RadioButton rbSetuju;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_persetujuan_perjanjian_elektronik_3, container, false);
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
                            .replace(R.id.fl_content, new FragmentOpeningPersetujuanLanjutEfek())
                            .addToBackStack(null).commit();
                } else {
                    // When no choice is made or a different option is checked, the user stays on
                    // this screen and sees a reminder toast.
                    longToast("Silahkan Setuju untuk Perjanjian");
                }
                break;
        }
    }
}
