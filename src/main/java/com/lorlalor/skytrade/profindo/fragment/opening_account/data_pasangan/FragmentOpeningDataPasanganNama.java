/*
 * Collects the spouse's full name, relationship and tax number as the first step of the spouse
 * section of the account-opening form. The relationship is written into the host ActOpeningAccount
 * as soon as a radio choice changes. The name and tax number are copied only when next is tapped,
 * which then replaces the content with FragmentOpeningDataPasanganAlamat on the back stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pasangan;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataPasanganNama extends BaseFragment {

    AppCompatEditText etNamaLengkap;
    RadioGroup rgHubungan;
    AppCompatEditText etNpwp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pasangan_nama, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is attached after binding, so rgHubungan is non-null. It stores a fixed
        // label for the chosen button.
        rgHubungan.setOnCheckedChangeListener((radioGroup, i) -> {
            // The check reads the group's checked id rather than the callback's i. Checking
            // rb_istri stores "Istri". Any other id, including -1 when the group is cleared,
            // leaves hubunganPasangan unchanged.
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_suami) {
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).hubunganPasangan = "Suami";
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_istri) {
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).hubunganPasangan = "Istri";
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_anak) {
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).hubunganPasangan = "Anak";
                }
            }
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
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // Text is copied as typed, with empty strings for blank fields and no checks on
                // the tax number's format.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).namaPasangan = etNamaLengkap.getText().toString();
                    ((ActOpeningAccount) getActivity()).noNpwpPasangan = etNpwp.getText().toString();
                }
                // addToBackStack lets back on the address screen return here with the entered
                // values still shown.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPasanganAlamat()).addToBackStack(null).commit();
                break;
        }
    }
}
