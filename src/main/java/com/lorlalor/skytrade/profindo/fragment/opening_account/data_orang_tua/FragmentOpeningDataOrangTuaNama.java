/*
 * Fills fields of the hosting ActOpeningAccount from one account-opening step. hubunganPasangan is
 * written as soon as a radio button is checked. namaPasangan and noNpwpPasangan are read from the
 * text fields only when tv_next is tapped, and then FragmentOpeningDataOrangTuaAlamat replaces
 * this fragment on the back stack. Views are bound in onCreateView and released in onDestroyView,
 * so the radio listener and the click handler depend on the bound fields while the view exists.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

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

public class FragmentOpeningDataOrangTuaNama extends BaseFragment {

    AppCompatEditText etNamaLengkap;
    RadioGroup rgHubungan;
    AppCompatEditText etNpwp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_orang_tua_nama, container, false);

        ButterKnife.bind(this, view);

        // Maps the checked id to a fixed label. Any other id, such as -1 after the group is
        // cleared, leaves hubunganPasangan as it was.
        rgHubungan.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_orang_tua) {
                if (getActivity() != null)
                    ((ActOpeningAccount) getActivity()).hubunganPasangan = "Orang Tua";
                else
                    return;
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_saudara_kandung) {
                if (getActivity() != null)
                    ((ActOpeningAccount) getActivity()).hubunganPasangan = "Saudara Kandung";
                else
                    return;
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_anak) {
                if (getActivity() != null)
                    ((ActOpeningAccount) getActivity()).hubunganPasangan = "Anak";
            }
        });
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
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // The text is copied as typed, so an empty field stores an empty string.
                if (getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).namaPasangan = etNamaLengkap.getText().toString();
                    ((ActOpeningAccount) getActivity()).noNpwpPasangan = etNpwp.getText().toString();
                }
                // Because the transaction is added to the back stack, going back from
                // FragmentOpeningDataOrangTuaAlamat returns to this fragment.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataOrangTuaAlamat()).addToBackStack(null).commit();
                break;
        }
    }
}
