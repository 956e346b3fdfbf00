/*
 * Shows a gain/loss report screen with a filter spinner and start and end date fields above a
 * list. onCreate builds the spinner and list adapters once, before any view exists. onCreateView
 * binds the views and attaches those adapters to them. Choosing "Stock Code" opens a stock search
 * activity, and its result under request code 12 writes the chosen stock's code into fieldAll.
 * Both date fields share one date-set listener, and the isStart flag set in onClick decides which
 * date the picked value updates.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.GainLossListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.Formatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment Tab Menu Portfolio - Sub Menu Gain - Loss Report
 */
public class FragmentGainLoss extends BaseFragment implements View.OnClickListener {

    // Views are bound by FragmentGainLoss$$ViewBinder
    TextView fieldAll;
    TextView fieldCalendarStart;
    TextView fieldCalendarEnd;
    ListView mListView;

    Spinner spinnerAll;

    private CustomSpinnerAdapter spinnerAdapter;
    private String[] types;
    private GainLossListAdapter mAdapter;

    /**
     * Captured when the fragment is constructed, so both start and end default to that day. Months
     * here are zero-based, as Calendar.MONTH returns them.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Tells the shared onDateListener whether the next picked date belongs to the start or the end
     * field. It must be set before each dialog opens.
     */
    private boolean isStart;
    /**
     * Holds the picked date as year-month-day joined with dashes. It is empty until a date is
     * chosen.
     */
    private String startDateString;
    private String endDateString;

    /**
     * Creates a new instance of this fragment.
     */
    public static FragmentGainLoss newInstance() {
        return new FragmentGainLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStart = true;
        startDateString = "";
        endDateString = "";

        // Array order is the spinner order: index 1 is the entry that starts the stock search in
        // onItemSelected.
        types = new String[2];
        types[0] = "All";
        types[1] = "Stock Code";

        // Created in onCreate so the same adapter is reattached when the view is recreated.
        spinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, types);

        mAdapter = new GainLossListAdapter(getContext());
        // getDummy returns an empty list, so the report list starts with no rows.
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gain_loss, container, false);
        ButterKnife.bind(this, view);

        spinnerAll.setAdapter(spinnerAdapter);
        // Android also calls this for the spinner's initial selection, which sets fieldAll to
        // "All" when the view appears.
        spinnerAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerAdapter.setSelectedPos(position);
                fieldAll.setText(types[position]);

                // Start activity to search stock
                if (position == 1) {
                    Intent intent = new Intent(getContext(), ActSearchStock.class);
                    startActivityForResult(intent, 12);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // fieldAll acts as the visible face of the spinner. Tapping it opens the spinner's popup.
        fieldAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerAll.performClick();
            }
        });

        // Both date fields share this fragment's onClick, which tells them apart by view id.
        fieldCalendarStart.setOnClickListener(this);
        fieldCalendarEnd.setOnClickListener(this);
        mListView.setAdapter(mAdapter);
        return view;
    }

    private List<Stock> getDummy() {
        List<Stock> stockList = new ArrayList<>();
        return stockList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request 12 that carries data is used. The stock is read
            // from the "stock" extra.
            if (requestCode == 12 && data != null) {
                Stock result = (Stock) data.getSerializableExtra("stock");
                fieldAll.setText(result.getCode());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The adapters and picked dates stay in the fragment for the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two date fields fall through and do nothing.
        switch (v.getId()) {
            case R.id.field_calendar_start:
                isStart = true;
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;

            case R.id.field_calendar_end:
                isStart = false;
                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
        }
    }

    /**
     * The listener reads isStart when the date is set, not when the dialog is built. It stores the
     * picked values so reopening the dialog starts at the last chosen date.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            if (isStart) {
                currentStartYear = year;
                currentStartMonth = monthOfYear;
                currentStartDay = dayOfMonth;
                // monthOfYear is zero-based, so a picked monthOfYear of 2 is passed as 3 before
                // formatting.
                startDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-"
                        + StringHelper.getMonthAndDateString(dayOfMonth);
                fieldCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
            } else {
                currentEndYear = year;
                currentEndMonth = monthOfYear;
                currentEndDay = dayOfMonth;
                endDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-"
                        + StringHelper.getMonthAndDateString(dayOfMonth);
                fieldCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
            }
        }
    };

    private void showDatePicker(int year, int month, int dayOfMonth) {
        // Builds a new dialog on each call, opened at the given year, zero-based month and day,
        // and reporting to onDateListener.
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), onDateListener, year, month, dayOfMonth);
        if (!datePicker.isShowing()) {
            datePicker.show();
        }
    }
}
