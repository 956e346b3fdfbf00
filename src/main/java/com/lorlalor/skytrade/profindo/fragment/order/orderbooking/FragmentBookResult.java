/*
 * Shows booking results as a code column and a horizontally scrollable content column, with three
 * tabs (all, normal, withdraw) and a calendar field for picking a date. onCreate gives each of the
 * two adapters 25 default-constructed Stock objects and sets currentTab to -1. onCreateView binds
 * the views, wires both lists, makes this fragment the click listener for the tabs and the
 * calendar, and selects the ALL tab. onClick either opens a DatePickerDialog seeded with the last
 * chosen date or restyles the tabs through adjustTab. The chosen date is kept in currentYear,
 * currentMonth and currentDay and shown in txtCalendar.
 */
package com.lorlalor.skytrade.profindo.fragment.order.orderbooking;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.BookResultRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeBookResultRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentBookResult extends BaseFragment implements View.OnClickListener {

    /**
     * These are the tab indexes used by adjustTab and onClick. currentTab holds one of them, or -1
     * before the first selection.
     */
    private static final int ALL = 0;
    private static final int NORMAL = 1;
    private static final int WITHDRAW = 2;
    TextView tabAll;
    TextView tabNormal;
    TextView tabWithdraw;
    TextView txtCalendar;
    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    /**
     * The date is read once, when the fragment object is built, so the picker first opens on that
     * day. currentMonth is zero-based, as Calendar.MONTH is.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    private CodeBookResultRecyclerAdapter codeBookResultRecyclerAdapter;
    private BookResultRecyclerAdapter bookResultRecyclerAdapter;
    private String dateString;
    private int currentTab;

    public static FragmentBookResult newInstance() {
        return new FragmentBookResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookResultRecyclerAdapter = new BookResultRecyclerAdapter();
        codeBookResultRecyclerAdapter = new CodeBookResultRecyclerAdapter();
        bookResultRecyclerAdapter.addObjects(getDummy());
        codeBookResultRecyclerAdapter.addObjects(getDummy());
        // -1 matches no tab, so the same-tab check does not skip the adjustTab(ALL) call in
        // onCreateView, and the ALL tab gets highlighted.
        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_result, container, false);
        ButterKnife.bind(this, view);
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
                imgScrollLeft.setVisibility(currentX == 0 ? View.GONE : View.VISIBLE);

                // diff is the largest scroll offset, the content width minus the viewport width.
                // With 900 and 600 it is 300, so the right arrow hides once currentX equals 300.
                int diff = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(currentX == diff ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeBookResultRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(bookResultRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // One listener serves all four views, and onClick tells them apart by view ID.
        txtCalendar.setOnClickListener(this);
        tabAll.setOnClickListener(this);
        tabNormal.setOnClickListener(this);
        tabWithdraw.setOnClickListener(this);

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);
        // This must run after ButterKnife.bind, because adjustTab writes colours into the bound
        // tab views.
        adjustTab(ALL);

        return view;
    }

    private void showDatePicker(int year, int month, int day) {
        // A new dialog is built on each call with onDateListener, so the picked date flows back
        // into this fragment's fields.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Storing the picked values makes the next picker open on this date instead of on the
            // creation day.
            currentYear = year;
            currentMonth = monthOfYear;
            currentDay = dayOfMonth;
            // monthOfYear is zero-based, so 1 is added: a picked month index of 0 is passed on as
            // 1. The parts are joined as year-month-day and then formatted for display.
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        int counter = 0;
        while (counter < 25) {
            stocks.add(new Stock());
            counter++;
        }
        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Clears the highlight on all three tabs, so adjustTab only has to highlight the newly chosen
     * one.
     */
    private void resetTabBg() {
        tabAll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabAll.setTextColor(getResources().getColor(R.color.color_text_2));
        tabNormal.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabNormal.setTextColor(getResources().getColor(R.color.color_text_2));
        tabWithdraw.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabWithdraw.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    private void adjustTab(int position) {
        // Selecting the tab that is already current does nothing, so no restyling takes place.
        if (currentTab != position) {
            currentTab = position;
            resetTabBg();
            // An index outside 0 to 2 matches no case, which leaves all three tabs in the reset
            // style.
            switch (currentTab) {
                case ALL:
                    tabAll.setBackgroundColor(getResources().getColor(R.color.color_3));
                    tabAll.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case NORMAL:
                    tabNormal.setBackgroundColor(getResources().getColor(R.color.color_3));
                    tabNormal.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case WITHDRAW:
                    tabWithdraw.setBackgroundColor(getResources().getColor(R.color.color_3));
                    tabWithdraw.setTextColor(getResources().getColor(android.R.color.white));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any view ID not listed here leads to no action.
        switch (v.getId()) {
            case R.id.txt_calendar:
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.tab_all:
                adjustTab(ALL);
                break;
            case R.id.tab_normal:
                adjustTab(NORMAL);
                break;
            case R.id.tab_withdraw:
                adjustTab(WITHDRAW);
                break;
        }
    }
}
