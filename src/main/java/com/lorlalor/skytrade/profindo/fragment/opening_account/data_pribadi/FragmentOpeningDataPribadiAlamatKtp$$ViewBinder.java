/*
 * Wires the address form's layout to FragmentOpeningDataPribadiAlamatKtp. bind looks up each view
 * by id in source, stores the editable fields and the checkbox on the target, and routes clicks
 * from four views to the target's single onViewClicked, which tells them apart by id. unbind
 * clears the stored fields again, so it belongs to the point where the target's view is torn down.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPribadiAlamatKtp$$ViewBinder<T extends FragmentOpeningDataPribadiAlamatKtp>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a renamed or removed view id shows up at bind time rather than as a later
        // null field.
        view = finder.findRequiredView(source, R.id.et_alamat_ktp, "field 'etAlamatKtp'");
        target.etAlamatKtp = finder.castView(view, R.id.et_alamat_ktp, "field 'etAlamatKtp'");
        view = finder.findRequiredView(source, R.id.et_rt_ktp, "field 'etRtKtp'");
        target.etRtKtp = finder.castView(view, R.id.et_rt_ktp, "field 'etRtKtp'");
        view = finder.findRequiredView(source, R.id.et_rw_ktp, "field 'etRwKtp'");
        target.etRwKtp = finder.castView(view, R.id.et_rw_ktp, "field 'etRwKtp'");
        view = finder.findRequiredView(source, R.id.et_kelurahan_ktp, "field 'etKelurahanKtp'");
        target.etKelurahanKtp = finder.castView(view, R.id.et_kelurahan_ktp, "field 'etKelurahanKtp'");
        view = finder.findRequiredView(source, R.id.et_kecamatan_ktp, "field 'etKecamatanKtp'");
        target.etKecamatanKtp = finder.castView(view, R.id.et_kecamatan_ktp, "field 'etKecamatanKtp'");
        // This view is both stored and clickable, so its description names the field and the
        // method; the province view below works the same way.
        view = finder.findRequiredView(source, R.id.et_kota_ktp, "field 'etKotaKtp' and method 'onViewClicked'");
        target.etKotaKtp = finder.castView(view, R.id.et_kota_ktp, "field 'etKotaKtp'");
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a quick double tap opens one picker dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The province field is found under the id et_kota_propinsi, and onViewClicked switches on
        // this same id, so both must change together.
        view = finder.findRequiredView(source, R.id.et_kota_propinsi, "field 'etPropinsiKtp' and method 'onViewClicked'");
        target.etPropinsiKtp = finder.castView(view, R.id.et_kota_propinsi, "field 'etPropinsiKtp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_kode_pos_ktp, "field 'etKodePosKtp'");
        target.etKodePosKtp = finder.castView(view, R.id.et_kode_pos_ktp, "field 'etKodePosKtp'");
        view = finder.findRequiredView(source, R.id.et_fax_ktp, "field 'etFaxKtp'");
        target.etFaxKtp = finder.castView(view, R.id.et_fax_ktp, "field 'etFaxKtp'");
        view = finder.findRequiredView(source, R.id.et_telepon_ktp, "field 'etTeleponKtp'");
        target.etTeleponKtp = finder.castView(view, R.id.et_telepon_ktp, "field 'etTeleponKtp'");
        view = finder.findRequiredView(source, R.id.cb_alamat_ktp_beda, "field 'cbAlamatKtpBeda'");
        target.cbAlamatKtpBeda = finder.castView(view, R.id.cb_alamat_ktp_beda, "field 'cbAlamatKtpBeda'");
        // The back and next views get click routing only; no field holds them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the fields are reset here; the click listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.etAlamatKtp = null;
        target.etRtKtp = null;
        target.etRwKtp = null;
        target.etKelurahanKtp = null;
        target.etKecamatanKtp = null;
        target.etKotaKtp = null;
        target.etPropinsiKtp = null;
        target.etKodePosKtp = null;
        target.etFaxKtp = null;
        target.etTeleponKtp = null;
        target.cbAlamatKtpBeda = null;
    }
}
