/*
 * Connects the university-address fragment to its layout through ButterKnife. bind fills nine
 * fields, two headline text views and seven address inputs, and routes taps on et_kota, iv_left
 * and tv_next to the target's onViewClicked; unbind sets the same nine fields back to null. The
 * ids match the company-address binder because the university fragment inflates the
 * company-address layout, and this binder also requires tv_subtitle and tv_hint.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanAlamatUniversitas$$ViewBinder<T extends FragmentOpeningDataPekerjaanAlamatUniversitas>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// bind fails unless tv_subtitle and tv_hint are in the inflated layout, so that shared
		// layout has to keep these ids.
		target.tvSubtitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source,
				R.id.tv_subtitle, "field 'tvSubtitle'"), R.id.tv_subtitle, "field 'tvSubtitle'");
		target.tvHint = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source,
				R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
		target.etAlamat = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_alamat, "field 'etAlamat'"), R.id.et_alamat, "field 'etAlamat'");
		target.etRt = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_rt, "field 'etRt'"), R.id.et_rt, "field 'etRt'");
		target.etRw = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_rw, "field 'etRw'"), R.id.et_rw, "field 'etRw'");
		target.etKelurahan = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_kelurahan, "field 'etKelurahan'"), R.id.et_kelurahan, "field 'etKelurahan'");
		target.etKecamatan = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_kecamatan, "field 'etKecamatan'"), R.id.et_kecamatan, "field 'etKecamatan'");
		// et_kota is both a field and a click source, so one lookup serves both the cast and the
		// listener.
		view = (View) finder.findRequiredView(source, R.id.et_kota, "field 'etKota' and method 'onViewClicked'");
		target.etKota = (AppCompatEditText) finder.castView(view, R.id.et_kota, "field 'etKota'");
		// Debouncing drops a second tap that arrives before the first one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etKodePos = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_kode_pos, "field 'etKodePos'"), R.id.et_kode_pos, "field 'etKodePos'");
		view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// The fields stay null until the next bind, and onActivityCreated and the click code
		// depend on bind having run first.
		target.tvSubtitle = null;
		target.tvHint = null;
		target.etAlamat = null;
		target.etRt = null;
		target.etRw = null;
		target.etKelurahan = null;
		target.etKecamatan = null;
		target.etKota = null;
		target.etKodePos = null;
	}
}
