package com.lorlalor.skytrade.profindo.fragment.opening_account.data_rekening;

import android.support.v4.app.Fragment;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningCekData;
import com.lorlalor.skytrade.profindo.fragment.opening_account.niaga.FragmentOpeningDataPemilikRekeningNiaga;

/**
 * The user's own bank account, to which withdrawals are paid, after
 * FragmentOpeningInformasiLainnya2. It fills namaPemilikRekening, nomorRekening and jenisRekening
 * as the CIMB Niaga step does (whose view binder it shares), then the entered data is reviewed in
 * FragmentOpeningCekData.
 */
public class FragmentOpeningDataRekeningPembukaanRekening extends FragmentOpeningDataPemilikRekeningNiaga {

    @Override
    protected int getLayout() {
        return R.layout.fragment_opening_data_rekening_pembukaan_rekening;
    }

    @Override
    protected Fragment nextStep() {
        return new FragmentOpeningCekData();
    }
}
