/*
 * Shows one form step, prefilled from the host ActOpeningAccount, and writes the user's input back
 * to that activity. onCreate loads three string arrays, and onCreateView binds the views and fills
 * the name and date. onViewClicked dispatches clicks: list fields open a single-choice dialog
 * through showCustomDialog, the date field opens a spinner picker that reports to onDateSet, and
 * Next copies and checks the text before moving on. Every access casts getActivity() to
 * ActOpeningAccount, so the host must be one.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi;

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
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

public class FragmentOpeningDataPribadi1 extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    AppCompatEditText etName;
    AppCompatEditText etCountry;
    AppCompatEditText etCity;
    AppCompatEditText etDob;
    AppCompatEditText etNationality;

    // Which list the single-choice dialog is currently showing
    private static final int COUNTRY = 0;
    private static final int CITY = 1;
    private static final int NATIONALITY = 2;

    /**
     * onViewClicked sets this just before calling showCustomDialog, and the dialog callback reads
     * it to choose the field that gets the pick; it starts at COUNTRY.
     */
    private int type = 0;

    private String[] arrayCountry, arrayCity, arrayNationality;

    /**
     * Only one list dialog is tracked, so a new one can dismiss the old and onDestroyView can
     * close it.
     */
    private MaterialDialog dialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Positions in these arrays are the indexes saved as dobCountry and nationality, so the
        // stored values depend on the resource order.
        arrayCountry = getResources().getStringArray(R.array.country);
        arrayCity = getResources().getStringArray(R.array.city);
        arrayNationality = getResources().getStringArray(R.array.nationality);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_data_pribadi_1, container, false);
        ButterKnife.bind(this, view);

        etName.setText(((ActOpeningAccount) getActivity()).namaSesuaiKtp.toUpperCase());

        int year = ((ActOpeningAccount) getActivity()).dobYear;
        int monthOfYear = ((ActOpeningAccount) getActivity()).dobMonth;
        int dayOfMonth = ((ActOpeningAccount) getActivity()).dobDay;

        // The month is zero-based, as DatePicker reports it, hence the +1: year 1990, month 0, day
        // 5 shows as 5-1-1990, with no zero padding.
        etDob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

        // Both fields only display values held on the activity and cannot be typed into.
        etName.setEnabled(false);
        etDob.setEnabled(false);

        return view;
    }

    /**
     * Stores the picked date on the activity, so the next picker opens on it, and shows it in the
     * same day-month-year form; the text is updated even when the fragment is detached.
     */
    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        if(getActivity() != null) {
            ((ActOpeningAccount) getActivity()).dobYear = selectedYear;
            ((ActOpeningAccount) getActivity()).dobMonth =selectedMonth;
            ((ActOpeningAccount) getActivity()).dobDay = selectedDay;
        }
        etDob.setText(selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear);
    }

    private void showCustomDialog(int selectedPosition, String[] items) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Without a context, as after detaching, no dialog is built.
        if (getContext() != null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .items(items)
                    .itemsCallbackSingleChoice(selectedPosition, (MaterialDialog.ListCallbackSingleChoice) (dialog, view, which, text) -> {
                        // The item index is what gets stored, so reopening the list preselects it.
                        // For example, picking the third country saves 2 in dobCountry and shows
                        // arrayCountry[2].
                        switch (type) {
                            case COUNTRY:
                                if(getActivity() != null) ((ActOpeningAccount) getActivity()).dobCountry = which;
                                etCountry.setText(items[which]);
                                break;
                            case NATIONALITY:
                                if(getActivity() != null) ((ActOpeningAccount) getActivity()).nationality = which;
                                etNationality.setText(items[which]);
                                break;
                        }
                        return false;
                    }).build();

            dialog.show();
        }
    }

    /**
     * Dismissing before ButterKnife.unbind nulls the fields keeps an open list from outliving the
     * views its callback writes to.
     */
    @Override public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_country:
                type = COUNTRY;
                if (getActivity() != null) showCustomDialog(((ActOpeningAccount) getActivity()).dobCountry,
                        arrayCountry);
                break;
            // The picker starts on the date stored on the activity and reports back through
            // onDateSet. The local dialog shadows the field, so showCustomDialog and onDestroyView
            // do not dismiss this picker.
            case R.id.et_dob:
                if(getActivity() != null) {
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .defaultDate(((ActOpeningAccount) getActivity()).dobYear, ((ActOpeningAccount) getActivity()).dobMonth, ((ActOpeningAccount) getActivity()).dobDay);
                    DatePickerDialog dialog = builder.build();
                    dialog.show();
                }
                break;
            case R.id.et_nationality:
                type = NATIONALITY;
                if (getActivity() != null) showCustomDialog(((ActOpeningAccount) getActivity()).nationality,
                        arrayNationality);
                break;
            case R.id.iv_left:
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            // The three text values are copied to the activity before any check, so they are kept
            // even when a check fails. The checks run in order, and the first value shorter than
            // two characters shows a toast and returns without navigating; for example, a city of
            // "A" stops here. With no activity, the checks are skipped.
            case R.id.tv_next:
                if(getActivity() != null) {
                    ((ActOpeningAccount) getActivity()).namaSesuaiKtp = etName.getText().toString();
                    ((ActOpeningAccount) getActivity()).dobDate = etDob.getText().toString();
                    ((ActOpeningAccount) getActivity()).dobCity= etCity.getText().toString();
                    if(((ActOpeningAccount) getActivity()).namaSesuaiKtp == null || ((ActOpeningAccount) getActivity()).namaSesuaiKtp.length() < 2) {
                        longToast("Silahkan masukan Nama Sesuai KTP");
                        return;
                    } else if(((ActOpeningAccount) getActivity()).dobDate == null || ((ActOpeningAccount) getActivity()).dobDate.length() < 2) {
                        longToast("Silahkan masukan Tanggal Lahir");
                        return;
                    } else if(((ActOpeningAccount) getActivity()).dobCity == null || ((ActOpeningAccount) getActivity()).dobCity.length() < 2) {
                        longToast("Silahkan masukan Kota Lahir");
                        return;
                    }
                }
                // Added to the back stack so back navigation can return to this step.
                mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPribadiKtpNpwp())
                        .addToBackStack(null).commit();
                break;
        }
    }


}
