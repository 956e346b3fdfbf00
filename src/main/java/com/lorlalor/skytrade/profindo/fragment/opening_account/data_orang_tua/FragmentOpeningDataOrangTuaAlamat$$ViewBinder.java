/*
 * Connects FragmentOpeningDataOrangTuaAlamat to its inflated layout. bind looks up each required
 * id and casts it into the matching fragment field. The city and province inputs, the back icon
 * and the next button also get a debouncing listener that passes the view to onViewClicked.
 * Because the fragment dispatches on view id, all four listeners share one handler. unbind sets
 * every field assigned in bind back to null and leaves the listeners on the views being discarded.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_orang_tua;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataOrangTuaAlamat$$ViewBinder<T extends FragmentOpeningDataOrangTuaAlamat> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the layout lacks the id, and the description string names the
        // field in the failure message. Since the lookups run in order, a missing view stops
        // binding there and every later field stays unset.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView also throws if the found view cannot be assigned to the field's type.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.et_alamat, "field 'etAlamat'");
        target.etAlamat = finder.castView(view, R.id.et_alamat, "field 'etAlamat'");
        view = finder.findRequiredView(source, R.id.et_rt, "field 'etRt'");
        target.etRt = finder.castView(view, R.id.et_rt, "field 'etRt'");
        view = finder.findRequiredView(source, R.id.et_rw, "field 'etRw'");
        target.etRw = finder.castView(view, R.id.et_rw, "field 'etRw'");
        view = finder.findRequiredView(source, R.id.et_kelurahan, "field 'etKelurahan'");
        target.etKelurahan = finder.castView(view, R.id.et_kelurahan, "field 'etKelurahan'");
        view = finder.findRequiredView(source, R.id.et_kecamatan, "field 'etKecamatan'");
        target.etKecamatan = finder.castView(view, R.id.et_kecamatan, "field 'etKecamatan'");
        // The city and province inputs are bound as fields and also take clicks, which the
        // fragment uses to open a pick list instead of relying on typing.
        view = finder.findRequiredView(source, R.id.et_kota, "field 'etKota' and method 'onViewClicked'");
        target.etKota = finder.castView(view, R.id.et_kota, "field 'etKota'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_propinsi, "field 'etPropinsi' and method 'onViewClicked'");
        target.etPropinsi = finder.castView(view, R.id.et_propinsi, "field 'etPropinsi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_kode_pos, "field 'etKodePos'");
        target.etKodePos = finder.castView(view, R.id.et_kode_pos, "field 'etKodePos'");
        view = finder.findRequiredView(source, R.id.et_fax, "field 'etFax'");
        target.etFax = finder.castView(view, R.id.et_fax, "field 'etFax'");
        view = finder.findRequiredView(source, R.id.et_telepon, "field 'etTelepon'");
        target.etTelepon = finder.castView(view, R.id.et_telepon, "field 'etTelepon'");
        // The back icon and the next button are only click targets, not fields, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After these assignments the fragment holds no references to the destroyed view
        // hierarchy, so it must not read these fields again until the next bind.
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvHint = null;
        target.etAlamat = null;
        target.etRt = null;
        target.etRw = null;
        target.etKelurahan = null;
        target.etKecamatan = null;
        target.etKota = null;
        target.etPropinsi = null;
        target.etKodePos = null;
        target.etFax = null;
        target.etTelepon = null;
    }
}
