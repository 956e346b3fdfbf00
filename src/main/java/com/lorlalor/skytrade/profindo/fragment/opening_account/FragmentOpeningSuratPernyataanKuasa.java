package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.support.v4.app.Fragment;

import com.lorlalor.skytrade.profindo.R;

/**
 * Power-of-attorney statement (surat kuasa) for the RDN, after FragmentOpeningPersetujuanLanjutEfek.
 * Asked like the first electronic agreement page (whose view binder it shares); once agreed, the
 * flow goes on to the online username and password.
 */
public class FragmentOpeningSuratPernyataanKuasa extends FragmentOpeningPerjanjianElektronik1 {

    @Override
    protected int getLayout() {
        return R.layout.fragment_opening_surat_pernyataan_kuasa;
    }

    @Override
    protected Fragment nextStep() {
        return new FragmentOpeningCreateUsernamePassword();
    }

    @Override
    protected String refusal() {
        return "Silahkan Setuju untuk Surat Pernyataan Kuasa";
    }
}
