/*
 * Wires the Tambahan3 form to its fragment. It finds three input fields and the back and next
 * buttons, keeps the inputs on the fragment, and forwards all five clicks to onViewClicked.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataTambahan3$$ViewBinder<T extends FragmentOpeningDataTambahan3> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_status_perkawinan, "field 'etStatusPerkawinan' and method 'onViewClicked'");
		target.etStatusPerkawinan = finder.castView(view, R.id.et_status_perkawinan, "field 'etStatusPerkawinan'");
		// Each listener debounces, so clicks that arrive while an earlier one is pending are
		// dropped before they reach onViewClicked.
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
		// Back and next are listened to but never stored. The dispatcher tells them apart by id.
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
	 * Nulls only the three stored inputs and leaves the view listeners in place.
	 */
	@Override public void unbind(T target) {
		target.etStatusPerkawinan = null;
		target.etStatusRumah = null;
		target.etPendidikan = null;
	}
}
