/*
 * Shows the first extra-information step of account opening, where two yes/no radio groups each
 * enable or disable a company-name text field. The next control writes the first answer onto the
 * hosting ActOpeningAccount and then moves on to FragmentOpeningCekData. Views are bound in
 * onCreateView, listeners are attached in onActivityCreated once the fields exist, and references
 * are released in onDestroyView. The back control defers to the activity's back handling, which
 * can return through the back-stack entry added on next.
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
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningInformasiLainnya1 extends BaseFragment {
    RadioButton rbTidak;
    RadioButton rbYa;
    RadioGroup rgPernahBekerja;
    AppCompatEditText etNamaPerusahaanPernahBekerja;
    RadioButton rbTidak2;
    RadioButton rbYa2;
    RadioGroup rgMemilikiRekening;
    AppCompatEditText etNamaPerusahaanPernahBekerja2;

    public FragmentOpeningInformasiLainnya1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opening_informasi_lainnya_1, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the group's current checked id instead of the callback argument. If neither button
        // is checked (id -1, for example after clearCheck), the field keeps its last enabled
        // state.
        rgPernahBekerja.setOnCheckedChangeListener(((group, checkedId) -> {
            if (group.getCheckedRadioButtonId() == R.id.rb_tidak) {
                etNamaPerusahaanPernahBekerja.setEnabled(false);
            } else if (group.getCheckedRadioButtonId() == R.id.rb_ya) {
                etNamaPerusahaanPernahBekerja.setEnabled(true);
            }
        }));

        rgMemilikiRekening.setOnCheckedChangeListener(((group, checkedId) -> {
            if (group.getCheckedRadioButtonId() == R.id.rb_tidak2) {
                etNamaPerusahaanPernahBekerja2.setEnabled(false);
            } else if (group.getCheckedRadioButtonId() == R.id.rb_ya2) {
                etNamaPerusahaanPernahBekerja2.setEnabled(true);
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
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The yes/no answer comes from the field's enabled state, not from the radio
                // buttons, so it reflects the last listener result or the layout's initial state.
                // In the Tidak case the company name already stored on the activity is left as it
                // was.
                if (etNamaPerusahaanPernahBekerja.isEnabled()) {
                    ((ActOpeningAccount) getActivity()).saudaraBekerjaSekuritas = "Ya";
                    ((ActOpeningAccount) getActivity()).saudaraBekerjaSekuritasNama = etNamaPerusahaanPernahBekerja.getText().toString();
                } else {
                    ((ActOpeningAccount) getActivity()).saudaraBekerjaSekuritas = "Tidak";
                }

                // Adding the transaction to the back stack lets a back press from the next step
                // show this form again.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningCekData()).addToBackStack(null).commit();
                break;
        }
    }
}
