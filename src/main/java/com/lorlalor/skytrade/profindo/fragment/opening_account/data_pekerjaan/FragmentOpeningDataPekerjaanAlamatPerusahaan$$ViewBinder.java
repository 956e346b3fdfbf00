/*
 * Connects the company-address fragment to its layout through ButterKnife. bind finds each
 * required view in source, casts it into the matching field of target and attaches click handlers;
 * unbind clears those fields again. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 * Every click handler forwards to the fragment's single onViewClicked method, which tells the
 * buttons apart by view id.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pekerjaan;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataPekerjaanAlamatPerusahaan$$ViewBinder<T extends FragmentOpeningDataPekerjaanAlamatPerusahaan>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		// Holds a looked-up view that serves both as a field value and as a click source, so
		// et_kota, iv_left and tv_next are each looked up only once.
		View view;
		// findRequiredView fails with the quoted description if the id is not in the inflated
		// layout, and castView fails the same way if the view is not an AppCompatEditText.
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
		view = (View) finder.findRequiredView(source, R.id.et_kota, "field 'etKota' and method 'onViewClicked'");
		target.etKota = (AppCompatEditText) finder.castView(view, R.id.et_kota, "field 'etKota'");
		// The city field works as a tap target: a tap opens the city picker through onViewClicked.
		// DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
		// been handled, so a quick double tap does not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etKodePos = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.et_kode_pos, "field 'etKodePos'"), R.id.et_kode_pos, "field 'etKodePos'");
		// iv_left and tv_next are only click sources, so they get no field and unbind has nothing
		// to clear for them.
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
		// From here until the next bind these fields are null, and any use of them in between
		// throws a NullPointerException.
		target.etAlamat = null;
		target.etRt = null;
		target.etRw = null;
		target.etKelurahan = null;
		target.etKecamatan = null;
		target.etKota = null;
		target.etKodePos = null;
	}
}
