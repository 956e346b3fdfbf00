/*
 * Shows a second variant of the additional-data form with marital status, residence, education,
 * income source and foreign-relations fields. A tap on a field sets `type` and opens a
 * single-choice list built from arrays loaded in onCreate. The list callback fills the field that
 * matches `type`, and only the residence choice is also stored on the hosting ActOpeningAccount.
 * Back defers to the activity, and next replaces the content area with the agreement screen on the
 * back stack.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataTambahan2 extends BaseFragment {

	/**
	 * Set by the binder and nulled on unbind, so they may be touched only while the view exists.
	 */
	AppCompatEditText etStatusPerkawinan;
	AppCompatEditText etStatusRumah;
	AppCompatEditText etPendidikan;
	AppCompatEditText etSumberPenghasilan;
	AppCompatEditText etHubunganLuarNegeri;

	/**
	 * Read once from resources in onCreate. Residence options come from status_kartu_kredit, and
	 * income options come from sumber_penghasilan.
	 */
	private String[] arrayPerkawinan;
	private String[] arrayStatusRumah;
	private String[] arrayPendidikan;
	private String[] arraySumberPenghasilan;

	private MaterialDialog dialog;

	/**
	 * Selector codes stored in `type`. The callback only compares them for equality, so the values
	 * just need to be distinct.
	 */
	private static final int PERKAWINAN = 0;
	private static final int RUMAH = 1;
	private static final int PENDIDIKAN = 2;
	private static final int SUMBER_PENGHASILAN = 3;
	private static final int HUBUNGAN_LUAR_NEGERI = 5;
	/**
	 * Set by onViewClicked before a list opens, and read later when an item is chosen.
	 */
	private int type = PERKAWINAN;

	public FragmentOpeningDataTambahan2() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arrayPerkawinan = getResources().getStringArray(R.array.marital_status);
		arrayStatusRumah = getResources().getStringArray(R.array.status_kartu_kredit);
		arrayPendidikan = getResources().getStringArray(R.array.pendidikan);
		arraySumberPenghasilan = getResources().getStringArray(R.array.sumber_penghasilan);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_opening_data_tambahan2, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// An open dialog is dismissed before the view is torn down. The reference is kept, and
		// showCustomDialog uses it only to dismiss.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * index is the row checked when the list opens, and every call site passes 0.
	 */
	private void showCustomDialog(int index, String[] items) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		// If the fragment has no context, no dialog is built or shown.
		if (getContext() != null) {
			dialog = new MaterialDialog.Builder(getContext())
					.items(items)
					.itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> {
						// Example: after a tap on et_sumber_penghasilan, type is
						// SUMBER_PENGHASILAN, and choosing row 1 writes items[1] into
						// etSumberPenghasilan. Only the RUMAH branch also writes to the activity.
						if (type == SUMBER_PENGHASILAN) {
							etSumberPenghasilan.setText(items[which]);
						} else if (type == RUMAH) {
							if (getActivity() != null) {
								((ActOpeningAccount) getActivity()).statusRumahTinggal = text.toString();
							}
							etStatusRumah.setText(items[which]);
						} else if (type == HUBUNGAN_LUAR_NEGERI) {
							etHubunganLuarNegeri.setText(items[which]);
						}
						return false;
					}).build();
			dialog.show();
		}
	}

	/**
	 * Routes every bound click by view id. Each branch sets `type` before any dialog opens,
	 * because the callback depends on it.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.et_status_perkawinan:
				type = PERKAWINAN;
				break;
			case R.id.et_status_rumah:
				type = RUMAH;
				if (getActivity() != null)
					showCustomDialog(0, arrayStatusRumah);
				break;
			case R.id.et_sumber_penghasilan:
				type = SUMBER_PENGHASILAN;
				if (getActivity() != null)
					showCustomDialog(0, arraySumberPenghasilan);
				break;
			case R.id.et_hubungan_luar_negeri:
				type = HUBUNGAN_LUAR_NEGERI;
				if (getActivity() != null)
					showCustomDialog(0, arrayStatusRumah);
				break;
			case R.id.iv_left:
				if (getActivity() != null) getActivity().onBackPressed();
				break;
			// The agreement screen replaces fl_content on the back stack, so pressing back returns
			// to this form.
			case R.id.tv_next:
				mFragmentManager.beginTransaction()
						.replace(R.id.fl_content, new FragmentOpeningPerjanjianBCA())
						.addToBackStack(null)
						.commit();
				break;
		}
	}
}
