/*
 * Stand-in for com.tsongkha.spinnerdatepicker.DatePicker from the SpinnerDatePicker library
 * (drawers), which no registry reachable here serves. The app only names it as the first
 * parameter of onDateSet; the picking itself is done by the platform's
 * android.widget.DatePicker inside DatePickerDialog.
 */
package com.tsongkha.spinnerdatepicker;

public class DatePicker {

    DatePicker() {
    }
}
