/*
 * Shows a transfer history screen with a start/end date pair and two vertical lists side by side.
 * The left list sits beside a content list inside a horizontal scroller. onCreate fills both
 * adapters with fifteen placeholder rows each. onCreateView binds the views, wires the horizontal
 * scroll arrows and joins the two lists' vertical scrolling. Tapping either date label opens a
 * date picker. Its result is written to the start or end fields depending on the isStart flag set
 * just before the picker opened.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.FHistoryContentRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.FHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Transfer;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentFHistory extends BaseFragment implements View.OnClickListener{

    TextView txtCalendarStart;
    TextView txtCalendarEnd;

    RecyclerView rvFhistoryLeft;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    /**
     * The six date fields start at today's date, so the first picker opens on today. Each later
     * picker opens on the date last chosen for that side.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);
    private String startDateString;
    private String endDateString;
    /**
     * Selects which side onDateListener writes. onClick must set it before showDatePicker, because
     * one listener serves both pickers.
     */
    private boolean isStart;
    private FHistoryRecyclerAdapter fHistoryRecyclerAdapter;
    private FHistoryContentRecyclerAdapter fHistoryContentRecyclerAdapter;

    public static FragmentFHistory newInstance() {
        FragmentFHistory fragment = new FragmentFHistory();
        return fragment;
    }

    public FragmentFHistory(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStart = true;
        startDateString = "";
        endDateString = "";
        fHistoryRecyclerAdapter = new FHistoryRecyclerAdapter();
        fHistoryContentRecyclerAdapter = new FHistoryContentRecyclerAdapter();
        // Each adapter gets its own list of the same length, 15, so row n on the left lines up
        // with row n in the content list. The adapters are built in onCreate, so they survive the
        // view being destroyed and recreated.
        fHistoryRecyclerAdapter.addObjects(getDummy());
        fHistoryContentRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_f_history, container, false);
        ButterKnife.bind(this, view);

        // Shows the left arrow unless the scroller is at offset 0. Shows the right arrow unless it
        // is at the far end.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int totalWidth = hsvContent.getChildAt(0).getMeasuredWidth();
                // fix is the largest scroll offset: child width minus viewport width. For example,
                // content 1200 px wide in an 800 px scroller gives fix = 400, so the right arrow
                // hides only when l equals exactly 400.
                int fix = totalWidth - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == fix ? View.GONE : View.VISIBLE);
            }
        });

        // Both lists use the same vertical layout and divider, so rows keep equal spacing and stay
        // aligned while scrolled together.
        rvFhistoryLeft.setHasFixedSize(true);
        rvFhistoryLeft.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvFhistoryLeft.setAdapter(fHistoryRecyclerAdapter);
        rvFhistoryLeft.addItemDecoration(new DividerItemDecoration(rvFhistoryLeft.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(fHistoryContentRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Must run after both lists have their adapters and layout managers, since it attaches
        // listeners that scroll one list by the other's movement.
        syncScrollEvent();

        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);

        return view;
    }

    /**
     * Keeps the two vertical lists at the same position. A touch on one list is consumed while the
     * other is still moving. Each list's scroll delta is copied to the other.
     */
    private void syncScrollEvent(){

        rvFhistoryLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true swallows the touch while the content list is dragging or
                // settling, so the user can't start a second scroll that fights the forwarded one.
                return rvContent.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return rvFhistoryLeft.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        rvFhistoryLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Forwarding only while this list is itself in a drag or fling keeps the scrollBy
                // applied to the other list from being forwarded straight back.
                if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE) {
                    rvContent.scrollBy(dx, dy);
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE) {
                    rvFhistoryLeft.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Builds 15 Transfer objects with default contents, giving the lists rows to show.
     */
    private List<Transfer> getDummy(){
        List<Transfer> data = new ArrayList<>();
        for (int i=0; i< 15; i++){
            Transfer transfer = new Transfer();
            data.add(transfer);
        }
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the view fields. Listeners that touch those
        // fields must not fire after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Records which side is being edited, then opens the picker on that side's stored date.
        switch (view.getId()){
            case R.id.txt_calendar_start:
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
     * The picker passes a zero-based month. For example, picking March gives startMonth = 2,
     * stored as is for reopening the picker, and 2 + 1 = 3 goes into the year-month-day string.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int startYear, int startMonth, int startDay) {
            if (isStart){
                currentStartYear = startYear;
                currentStartMonth = startMonth;
                currentStartDay = startDay;
                // The string is built in year-month-day order before Formatter turns it into the
                // label text. startDateString and endDateString keep this raw form.
                startDateString = startYear + "-" + StringHelper.getMonthAndDateString(startMonth + 1) + "-" +
                        StringHelper.getMonthAndDateString(startDay);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
            }else{
                currentEndYear = startYear;
                currentEndMonth = startMonth;
                currentEndDay = startDay;
                endDateString = startYear + "-" + StringHelper.getMonthAndDateString(startMonth + 1) + "-" +
                        StringHelper.getMonthAndDateString(startDay);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
            }
        }
    };

    /**
     * A new dialog is built on every call, so it always opens on the date passed in.
     */
    private void showDatePicker(int startYear, int startMonth, int startDay){
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                onDateListener, startYear, startMonth, startDay);
        if (!datePickerDialog.isShowing()){
            datePickerDialog.show();
        }
    }
}
