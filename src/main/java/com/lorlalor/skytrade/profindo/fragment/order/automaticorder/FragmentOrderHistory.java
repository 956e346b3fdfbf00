/*
 * Shows an order history screen with All, Buy and Sell tabs, a start and end date, and two
 * vertical lists inside a horizontally scrolling area. onCreate resets the state and fills both
 * adapters with 25 default Stock objects each. onCreateView inflates and binds the layout,
 * highlights the All tab, and attaches listeners, adapters and the scroll-arrow logic. Clicks go
 * through onClick either to adjustTab, which only recolors the tabs, or to showDatePicker. The
 * date picker's single listener writes the chosen date into the start or end fields, depending on
 * isStart. Neither the tabs nor the dates change what the adapters hold.
 */
package com.lorlalor.skytrade.profindo.fragment.order.automaticorder;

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
import com.lorlalor.skytrade.profindo.adapter.CodeOrderHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockOrderHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentOrderHistory extends BaseFragment implements View.OnClickListener {

    /**
     * These are tab indexes compared against currentTab, not view ids.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_BUY = 1;
    private static final int TAB_SELL = 2;

    // Bound by FragmentOrderHistory$$ViewBinder
    TextView tabAll;
    TextView tabBuy;
    TextView tabSell;
    TextView txtCalendarStart;
    TextView txtCalendarEnd;
    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    /**
     * A single Calendar read at construction seeds both the start and end picker dates with today.
     * Each picker therefore opens on the current date until the user chooses one.
     */
    private Calendar calendar = Calendar.getInstance();

    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Both strings stay empty until a date is picked. Then each holds year, month and day joined
     * by hyphens, with the month already shifted up from Calendar's zero-based value.
     */
    private String startDateString;
    private String endDateString;
    /**
     * One date listener serves both text views, so this flag records which one opened the picker.
     */
    private boolean isStart;

    private CodeOrderHistoryRecyclerAdapter codeOrderHistoryRecyclerAdapter;
    private StockOrderHistoryRecyclerAdapter stockOrderHistoryRecyclerAdapter;

    /**
     * The value -1 matches no tab constant. That lets the first adjustTab call pass its change
     * check and paint a highlight.
     */
    private int currentTab;

    public static FragmentOrderHistory newInstance() {
        return new FragmentOrderHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isStart = true;

        startDateString = "";
        endDateString = "";

        codeOrderHistoryRecyclerAdapter = new CodeOrderHistoryRecyclerAdapter();
        stockOrderHistoryRecyclerAdapter = new StockOrderHistoryRecyclerAdapter();

        currentTab = -1;

        // Each adapter gets its own list of 25 rows, so the code column and the content list start
        // with the same row count.
        codeOrderHistoryRecyclerAdapter.addObjects(getDummy());
        stockOrderHistoryRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_history, container, false);
        ButterKnife.bind(this, v);

        // Runs while currentTab is still -1 from onCreate, so All is painted as the selected tab.
        adjustTab(TAB_ALL);

        tabAll.setOnClickListener(this);
        tabBuy.setOnClickListener(this);
        tabSell.setOnClickListener(this);
        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // l is the horizontal scroll offset. The left arrow hides only when the content is
                // scrolled fully to the left.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                int contentWidth = hsvContent.getChildAt(0).getMeasuredWidth();
                int scrollViewWidth = hsvContent.getMeasuredWidth();
                // Example: content 900 px wide inside a 600 px scroll view gives maxScroll 300.
                // The right arrow then hides only once l equals 300.
                int maxScroll = contentWidth - scrollViewWidth;

                imgScrollRight.setVisibility(l == maxScroll ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeOrderHistoryRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(stockOrderHistoryRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Both lists are handed to RecyclerViewHelper.syncScrollEvent together, after each already
        // has its layout manager and adapter.
        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binder's unbind. The fields stay null until
        // onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_all:
                adjustTab(TAB_ALL);
                break;
            case R.id.tab_buy:
                adjustTab(TAB_BUY);
                break;
            case R.id.tab_sell:
                adjustTab(TAB_SELL);
                break;
            case R.id.txt_calendar_start:
                // isStart must be set before the dialog shows, because onDateListener reads it
                // only when a date is chosen.
                isStart = true;
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
            case R.id.txt_calendar_end:
                isStart = false;
                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
        }
    }

    /**
     * Returns all three tabs to a transparent background with color_text_2 text, so adjustTab can
     * then highlight exactly one.
     */
    private void resetTabBg() {
        tabAll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabAll.setTextColor(getResources().getColor(R.color.color_text_2));

        tabBuy.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabBuy.setTextColor(getResources().getColor(R.color.color_text_2));

        tabSell.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabSell.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    private void showDatePicker(int year, int month, int day) {
        // A new dialog is built on every click. It opens at the date last stored for that end, or
        // at today if none was chosen.
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), onDateListener, year, month, day);

        if (!datePicker.isShowing()) {
            datePicker.show();
        }
    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            if (isStart) {
                currentStartYear = year;
                currentStartMonth = month;
                currentStartDay = day;
                // Calendar months are zero-based, hence month + 1. Picking the third month arrives
                // here as month 2 and is written into the string as 3.
                startDateString = year + "-" + StringHelper.getMonthAndDateString(month + 1) + "-" + StringHelper.getMonthAndDateString(day);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
            } else {
                currentEndYear = year;
                currentEndMonth = month;
                currentEndDay = day;
                endDateString = year + "-" + StringHelper.getMonthAndDateString(month + 1) + "-" + StringHelper.getMonthAndDateString(day);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
            }
        }
    };

    private void adjustTab(int tab) {
        // Tapping the tab that is already selected skips the repaint entirely.
        if (currentTab != tab) {
            currentTab = tab;

            resetTabBg();

            // A tab value other than the three constants leaves every tab in the reset,
            // unhighlighted state.
            if (currentTab == TAB_ALL) {
                tabAll.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabAll.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == TAB_BUY) {
                tabBuy.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabBuy.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == TAB_SELL) {
                tabSell.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabSell.setTextColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Each call returns a new list of 25 default-constructed Stock objects, so the two adapters
     * are not given the same list instance.
     */
    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            list.add(new Stock());
        }
        return list;
    }

}
