/*
 * Shows one step of the account-opening form, where the user picks marital status, residence,
 * education and tax status from lists. Each tappable field sets `type` and then opens a
 * single-choice dialog. The dialog callback reads `type` to choose which field to fill, and for
 * every branch except marital status it also copies the chosen text onto the hosting
 * ActOpeningAccount. Option lists load in onCreate and views bind in onCreateView, and the
 * fragment keeps at most one dialog at a time.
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

public class FragmentOpeningDataTambahan1 extends BaseFragment {

	/**
	 * The binder fills these fields, and unbind sets them to null, so they are valid only between
	 * onCreateView and onDestroyView.
	 */
	AppCompatEditText etStatusPerkawinan;
	AppCompatEditText etStatusRumah;
	AppCompatEditText etPendidikan;
	AppCompatEditText etWajibPajak;

	/**
	 * Loaded once in onCreate, so they outlive view recreation. The residence list comes from the
	 * status_kartu_kredit resource.
	 */
	private String[] arrayPerkawinan;
	private String[] arrayStatusRumah;
	private String[] arrayPendidikan;

	private MaterialDialog dialog;

	/**
	 * Selector codes for `type`. The dialog callback compares against them to route a selection.
	 */
	private static final int PERKAWINAN = 0;
	private static final int RUMAH = 1;
	private static final int PENDIDIKAN = 2;
	private static final int PAJAK = 3;
	/**
	 * Written just before each dialog opens and read when an item is picked, so a pick is routed
	 * by the last field tapped.
	 */
	private int type = PERKAWINAN;

	public FragmentOpeningDataTambahan1() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arrayPerkawinan = getResources().getStringArray(R.array.marital_status);
		arrayStatusRumah = getResources().getStringArray(R.array.status_kartu_kredit);
		arrayPendidikan = getResources().getStringArray(R.array.pendidikan);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_opening_data_tambahan1, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissing before dropping the reference keeps a shown dialog from outliving its view.
		// Nulling the field gives the next showCustomDialog nothing stale to dismiss.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
		ButterKnife.unbind(this);
	}

	/**
	 * index is the preselected row. Every caller passes 0, so the first entry is checked when the
	 * list opens.
	 */
	private void showCustomDialog(int index, String[] items) {
		// Any open dialog is closed before the field is replaced, so only one list is on screen.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		// With no context the fragment is detached, and nothing is shown.
		if (getContext() != null) {
			dialog = new MaterialDialog.Builder(getContext())
					.items(items)
					.itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> {
						// Example: after a tap on et_pendidikan, type is PENDIDIKAN. Picking row 2
						// then writes items[2] into etPendidikan and that row's text into
						// latarBelakangPendidikan.
						if (type == PERKAWINAN) {
							etStatusPerkawinan.setText(items[which]);
						} else if (type == RUMAH) {
							if (getActivity() != null) {
								((ActOpeningAccount) getActivity()).statusRumahTinggal = text.toString();
							}
							etStatusRumah.setText(items[which]);
						} else if (type == PENDIDIKAN) {
							if (getActivity() != null) {
								((ActOpeningAccount) getActivity()).latarBelakangPendidikan = text.toString();
							}
							etPendidikan.setText(items[which]);
						} else if (type == PAJAK){
							if (getActivity() != null) {
								((ActOpeningAccount) getActivity()).pajak = text.toString();
							}
							etWajibPajak.setText(items[which]);
						}
						return false;
					}).build();
			dialog.show();
		}
	}

	/**
	 * Single dispatcher for every bound click. The view id picks the branch, and an unmatched id
	 * does nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.et_status_perkawinan:
				type = PERKAWINAN;
				// The getActivity check skips the dialog while the fragment is detached.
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
			case R.id.et_wajib_pajak:
				type = PAJAK;
				if (getActivity() != null)
					showCustomDialog(0, arrayStatusRumah);
				break;
			case R.id.iv_left:
				if (getActivity() != null) getActivity().onBackPressed();
				break;
			case R.id.tv_next:
				// Replacing fl_content and adding to the back stack lets the back button return to
				// this step.
				mFragmentManager.beginTransaction()
						.replace(R.id.fl_content, new FragmentOpeningPerjanjianBCA())
						.addToBackStack(null)
						.commit();
				break;
		}
	}
}
