package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

/**
 * The user's existing BCA account (holder name and 10-digit number), reached from
 * FragmentOpeningPilihProduk (rdnBank BCA) and FragmentOpeningPemilikRekeningBCA (rb_ya). It fills
 * bcaName and bcaAccount, then continues with the BCA extra data and agreements
 * (FragmentOpeningDataTambahan1 → PerjanjianBCA → RiplayBCA → PerjanjianTapresBCA).
 */
public class FragmentOpeningDataPemilikRekeningBCA extends BaseFragment {

    AppCompatEditText etNamaPemilikRekening;
    AppCompatEditText etNomorRekening;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pemilik_rekening_bca, container, false);
        ButterKnife.bind(this, view);

        // Earlier answers come back when the user returns to this step; on the first visit the
        // holder name starts as the name given at registration.
        if (getActivity() != null) {
            ActOpeningAccount act = (ActOpeningAccount) getActivity();
            etNamaPemilikRekening.setText(act.bcaName.length() > 0 ? act.bcaName : act.namaSesuaiKtp.toUpperCase());
            etNomorRekening.setText(act.bcaAccount);
        }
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
                if (getActivity() != null) {
                    String nama = etNamaPemilikRekening.getText().toString().trim();
                    String nomor = etNomorRekening.getText().toString().trim();

                    if (nama.length() < 2) {
                        longToast("Silahkan masukan Nama Pemilik Rekening");
                        return;
                    }
                    if (nomor.length() == 0) {
                        longToast("Silahkan masukan Nomor Rekening BCA");
                        return;
                    }
                    if (!nomor.matches("\\d{10}")) {
                        longToast("Nomor Rekening BCA harus 10 digit angka.");
                        return;
                    }

                    ((ActOpeningAccount) getActivity()).bcaName = nama;
                    ((ActOpeningAccount) getActivity()).bcaAccount = nomor;
                }

                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, new FragmentOpeningDataTambahan1())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
