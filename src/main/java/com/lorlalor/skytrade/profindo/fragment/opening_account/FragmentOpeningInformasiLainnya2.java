/*
 * Shows the second extra-information step, where a yes/no group enables or disables one text
 * field. Next moves on to FragmentOpeningDataRekeningPembukaanRekening without storing anything
 * from this screen. Views are bound in onCreateView, and the listener is attached in
 * onActivityCreated, which runs after the fields are set. onDestroyView releases them.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_rekening.FragmentOpeningDataRekeningPembukaanRekening;

public class FragmentOpeningInformasiLainnya2 extends BaseFragment {
    RadioButton rbTidak;
    RadioButton rbYa;
    RadioGroup rgMemilikiRekening;
    AppCompatEditText etNamaPerusahaanPernahBekerja;

    public FragmentOpeningInformasiLainnya2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opening_informasi_lainnya_2, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Checking rb_tidak disables the field and checking rb_ya enables it. Any other checked
        // id, including -1 when the group is cleared, leaves the field unchanged.
        rgMemilikiRekening.setOnCheckedChangeListener(((group, checkedId) -> {
            if (group.getCheckedRadioButtonId() == R.id.rb_tidak) {
                etNamaPerusahaanPernahBekerja.setEnabled(false);
            } else if (group.getCheckedRadioButtonId() == R.id.rb_ya) {
                etNamaPerusahaanPernahBekerja.setEnabled(true);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // getActivity() returns null once the fragment is detached, and in that case the
                // back request is skipped.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The new fragment replaces this one in fl_content and the transaction goes on the
                // back stack, so back returns here.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataRekeningPembukaanRekening()).addToBackStack(null).commit();
                break;
        }
    }
}
