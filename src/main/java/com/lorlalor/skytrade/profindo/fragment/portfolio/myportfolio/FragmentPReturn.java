/*
 * Shows a return screen with start and end date fields, a daily and a monthly tab, and a list.
 * Both date fields use one date dialog listener. A click records in isStart which side is being
 * edited, then opens the dialog, and the listener stores the picked date and writes a formatted
 * label to that side. Tab clicks repaint the two tab backgrounds. The view fields are valid only
 * between binding in onCreateView and unbinding in onDestroyView, while the adapter is created
 * once in onCreate.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.PReturnListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.Formatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentPReturn extends BaseFragment implements View.OnClickListener {

    private static final int TAB_DAILY = 0;
    private static final int TAB_MONTHLY = 1;

    /**
     * These fields are package-private because the generated binder in the same package assigns
     * them directly.
     */
    TextView txtCalendarStart;
    TextView txtCalendarEnd;

    TextView tabDaily;
    TextView tabMonthly;

    ListView mListView;

    private PReturnListAdapter mAdapter;

    /**
     * This field must be declared before the six date fields below, because their initializers
     * read it in textual order. All six start at the date the fragment is constructed.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * True while the start field is being edited. The shared listener reads it to decide which
     * side to update.
     */
    private boolean isStart;

    private String startDateString;
    private String endDateString;

    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentTab;

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            if (isStart) {
                currentStartYear = year;
                currentStartMonth = month;
                currentStartDay = day;

                // DatePicker reports months from 0, so one is added before formatting. The pieces
                // are joined with hyphens into year-month-day order, and Formatter then turns that
                // into the label text.
                String monthDate = StringHelper.getMonthAndDateString(month+1);
                String dayDate = StringHelper.getMonthAndDateString(day);

                startDateString = year+"-"+monthDate+"-"+dayDate;
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
            } else {
                currentEndYear = year;
                currentEndMonth = month;
                currentEndDay = day;

                String monthDate = StringHelper.getMonthAndDateString(month+1);
                String dayDate = StringHelper.getMonthAndDateString(day);

                endDateString = year+"-"+monthDate+"-"+dayDate;
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
            }
        }
    };

    public static FragmentPReturn newInstance() {
        FragmentPReturn fragment = new FragmentPReturn();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view does not exist yet, so this only seeds state. getDummy returns an empty list,
        // so the list starts with no rows.
        isStart = true;
        startDateString = "";
        endDateString = "";

        currentTab = TAB_DAILY;

        mAdapter = new PReturnListAdapter(getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preturn, container, false);
        ButterKnife.bind(this, rootView);

        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);

        mListView.setAdapter(mAdapter);

        // adjustTab does nothing when the requested tab equals currentTab, so currentTab is forced
        // to TAB_DAILY first. A saved TAB_MONTHLY then repaints both tabs on the fresh view, while
        // TAB_DAILY leaves the layout's own backgrounds in place.
        int tab = currentTab;
        currentTab = TAB_DAILY;
        adjustTab(tab);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_calendar_start:
                // The flag must be set before the dialog opens, because onDateSet runs later and
                // reads it to choose which side to store.
                isStart = true;
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
            case R.id.txt_calendar_end:
                isStart = false;
                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
            case R.id.tab_daily:
                adjustTab(TAB_DAILY);
                break;
            case R.id.tab_monthly:
                adjustTab(TAB_MONTHLY);
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each call, seeded with the last date chosen for that side, so
     * reopening a field starts from its previous pick.
     */
    private void showDatePicker(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                                                                 onDateListener,
                                                                 year,
                                                                 month,
                                                                 day);

        if (!datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    private List<Stock> getDummy() {
        List<Stock> listdummy = new ArrayList<>();

        return listdummy;
    }

    private void adjustTab(int tab) {
        // The selected tab gets the color_3 background and the other tab gets the bg_grey
        // drawable. Any value other than the two constants updates currentTab but repaints
        // nothing.
        if (currentTab != tab) {
            currentTab = tab;
            if (tab == TAB_DAILY) {
                tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabMonthly.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
            } else if (tab == TAB_MONTHLY){
                tabDaily.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey));
                tabMonthly.setBackgroundColor(getResources().getColor(R.color.color_3));
            }
        }
    }
}
