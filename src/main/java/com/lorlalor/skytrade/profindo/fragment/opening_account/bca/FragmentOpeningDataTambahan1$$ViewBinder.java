/*
 * Wires the Tambahan1 form to its fragment. It finds four input fields and two buttons in the
 * inflated layout and stores the inputs on the fragment. Every click goes to the fragment's single
 * onViewClicked dispatcher. Unbinding clears only the stored inputs.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataTambahan1$$ViewBinder<T extends FragmentOpeningDataTambahan1> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_status_perkawinan, "field 'etStatusPerkawinan' and method 'onViewClicked'");
		target.etStatusPerkawinan = finder.castView(view, R.id.et_status_perkawinan, "field 'etStatusPerkawinan'");
		// DebouncingOnClickListener drops clicks that arrive while an earlier one is still
		// pending, so a quick double tap opens one picker dialog, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.et_status_rumah, "field 'etStatusRumah' and method 'onViewClicked'");
		target.etStatusRumah = finder.castView(view, R.id.et_status_rumah, "field 'etStatusRumah'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.et_pendidikan, "field 'etPendidikan' and method 'onViewClicked'");
		target.etPendidikan = finder.castView(view, R.id.et_pendidikan, "field 'etPendidikan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.et_wajib_pajak, "field 'etWajibPajak' and method 'onViewClicked'");
		target.etWajibPajak = finder.castView(view, R.id.et_wajib_pajak, "field 'etWajibPajak'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The back and next controls get a listener only: no field receives them, because the
		// fragment reaches them solely through the view passed to onViewClicked.
		view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	/**
	 * Only the four stored inputs are nulled here. The listeners set in bind stay on their views.
	 */
	@Override public void unbind(T target) {
		target.etStatusPerkawinan = null;
		target.etStatusRumah = null;
		target.etPendidikan = null;
		target.etWajibPajak = null;
	}
}
