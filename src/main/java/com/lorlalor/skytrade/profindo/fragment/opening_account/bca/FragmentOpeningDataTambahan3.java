/*
 * Shows a third variant of the form with marital status, residence and education pickers. A tap on
 * a field records a selector in `type` and opens a single-choice list loaded in onCreate. Here the
 * list callback returns false and writes nothing back to the fields or the activity. Back defers
 * to the activity, and next opens the agreement screen on the back stack.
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
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningDataTambahan3 extends BaseFragment {

	AppCompatEditText etStatusPerkawinan;
	AppCompatEditText etStatusRumah;
	AppCompatEditText etPendidikan;

	/**
	 * Loaded in onCreate. Residence options here come from status_tempat_tinggal rather than the
	 * list the other variants use.
	 */
	private String[] arrayPerkawinan;
	private String[] arrayStatusRumah;
	private String[] arrayPendidikan;

	private MaterialDialog dialog;

	private static final int PERKAWINAN = 0;
	private static final int RUMAH = 1;
	private static final int PENDIDIKAN = 2;
	/**
	 * Set on each field tap, just before the matching list opens.
	 */
	private int type = PERKAWINAN;

	public FragmentOpeningDataTambahan3() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arrayPerkawinan = getResources().getStringArray(R.array.marital_status);
		arrayStatusRumah = getResources().getStringArray(R.array.status_tempat_tinggal);
		arrayPendidikan = getResources().getStringArray(R.array.pendidikan);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_opening_data_tambahan3, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Dismissing first keeps a visible dialog from outliving the view it was opened from.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Closes any dialog already showing so that only one list is ever open. Every call passes 0,
	 * so the first row starts checked.
	 */
	private void showCustomDialog(int index, String[] items) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		if (getContext() != null) {
			dialog = new MaterialDialog.Builder(getContext())
					.items(items)
					.itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> false).build();
			dialog.show();
		}
	}

	/**
	 * Dispatches by view id. The three field branches each show their own array, and they do so
	 * only while an activity is attached.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.et_status_perkawinan:
				type = PERKAWINAN;
				if (getActivity() != null)
					showCustomDialog(0, arrayPerkawinan);
				break;
			case R.id.et_status_rumah:
				type = RUMAH;
				if (getActivity() != null)
					showCustomDialog(0, arrayStatusRumah);
				break;
			case R.id.et_pendidikan:
				type = PENDIDIKAN;
				if (getActivity() != null)
					showCustomDialog(0, arrayPendidikan);
				break;
			case R.id.iv_left:
				if (getActivity() != null) getActivity().onBackPressed();
				break;
			// Replacing fl_content and pushing the step onto the back stack lets back return to
			// this form.
			case R.id.tv_next:
				mFragmentManager.beginTransaction()
						.replace(R.id.fl_content, new FragmentOpeningPerjanjianBCA())
						.addToBackStack(null)
						.commit();
				break;
		}
	}
}
