/*
 * Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog from the SpinnerDatePicker library
 * (drawers), which no registry reachable here serves. Written from the app's callers (three
 * opening-account fragments). The work is handed to the platform's date picker dialog, in its
 * spinner style; the listener gets the month 0-based, as Calendar.MONTH.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, final OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (callback != null) {
                    callback.onDateSet(new DatePicker(), year, monthOfYear, dayOfMonth);
                }
            }
        }, year, monthOfYear, dayOfMonth);
        getDatePicker().setCalendarViewShown(false);
    }
}
