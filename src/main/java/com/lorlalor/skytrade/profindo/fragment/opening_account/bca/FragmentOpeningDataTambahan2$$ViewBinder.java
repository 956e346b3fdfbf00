/*
 * Wires the Tambahan2 form to its fragment. It finds five input fields plus the back and next
 * buttons, stores the inputs on the fragment, and sends every click to its onViewClicked. The
 * order of lookups follows the fields and has no effect on behaviour, since each view is handled
 * on its own.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningDataTambahan2$$ViewBinder<T extends FragmentOpeningDataTambahan2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_status_perkawinan, "field 'etStatusPerkawinan' and method 'onViewClicked'");
		target.etStatusPerkawinan = finder.castView(view, R.id.et_status_perkawinan, "field 'etStatusPerkawinan'");
		// The debouncing listener ignores clicks that arrive while an earlier click is still
		// pending, which keeps a fast double tap from stacking two dialogs.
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
		// Income source and foreign-relations fields exist only in this variant, so this layout
		// must define et_sumber_penghasilan and et_hubungan_luar_negeri.
		view = finder.findRequiredView(source, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan' and method 'onViewClicked'");
		target.etSumberPenghasilan = finder.castView(view, R.id.et_sumber_penghasilan, "field 'etSumberPenghasilan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.et_hubungan_luar_negeri, "field 'etHubunganLuarNegeri' and method 'onViewClicked'");
		target.etHubunganLuarNegeri = finder.castView(view, R.id.et_hubungan_luar_negeri, "field 'etHubunganLuarNegeri'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The back and next buttons are only listened to, never stored. onViewClicked tells them
		// apart by the id of the clicked view.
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
	 * Clears exactly the five fields set in bind. The click listeners attached above are not
	 * removed here.
	 */
	@Override public void unbind(T target) {
		target.etStatusPerkawinan = null;
		target.etStatusRumah = null;
		target.etPendidikan = null;
		target.etSumberPenghasilan = null;
		target.etHubunganLuarNegeri = null;
	}
}
