/*
 * Collects university details for account opening: the user types university name, major, phone
 * and fax. On next, these are copied to the hosting ActOpeningAccount, with the name and phone
 * reused as the company fields and the line of business set to "Pendidikan". Back and next clicks
 * come from the generated binder into onViewClicked. There is no validation, and next always moves
 * on to the university address step.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataPekerjaanNamaUniversitas extends BaseFragment {

    AppCompatEditText etNamaUniversitas;
    AppCompatEditText etJurusan;
    AppCompatEditText etTeleponUniversitas;
    AppCompatEditText etFaxUniversitas;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public FragmentOpeningDataPekerjaanNamaUniversitas(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pekerjaan_nama_universitas, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("unused")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_next:
                // The name and phone go to both the university and the company fields; e.g. a
                // typed name "UI" lands in both namaUniversitas and namaPerusahaan.
                if (getActivity() != null) {
                    ((ActOpeningAccount)getActivity()).namaUniversitas = etNamaUniversitas.getText().toString();
                    ((ActOpeningAccount)getActivity()).jurusan = etJurusan.getText().toString();
                    ((ActOpeningAccount)getActivity()).noTeleponUniversitas = etTeleponUniversitas.getText().toString();
                    ((ActOpeningAccount)getActivity()).noFaxUniversitas = etFaxUniversitas.getText().toString();
                    ((ActOpeningAccount)getActivity()).namaPerusahaan = etNamaUniversitas.getText().toString();
                    ((ActOpeningAccount)getActivity()).noTelpPerusahaan = etTeleponUniversitas.getText().toString();
                    ((ActOpeningAccount)getActivity()).bidangUsahaPerusahaan = "Pendidikan";
                }
                // This runs even when getActivity() is null and nothing was copied. The step is
                // pushed on the back stack, so popping it returns here.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataPekerjaanAlamatUniversitas())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
