/*
 * Shows a financial-history screen: a left column list and a content list that scroll vertically
 * together, a horizontal scroll area with arrow hints, two date pickers and an account dialog.
 * onCreate builds both adapters and their rows once, and onCreateView binds the views and attaches
 * adapters, scroll syncing and click handling. onDestroyView unbinds them. The current start and
 * end fields hold each side's last picked date, and isStart, set in onClick before a picker opens,
 * tells the one shared date listener which side to update.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.FHistoryContentRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.FHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Transfer;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One onClick serves the date fields and account button, which onCreateView registers with this
 * fragment.
 */
public class FragmentFinancialHistory extends BaseFragment implements View.OnClickListener {

    // Bound by FragmentFinancialHistory$$ViewBinder
    LinearLayout btnRefresh;
    TextView txtTitle;
    LinearLayout btnAccount;
    TextView txtCalendarStart;
    TextView txtCalendarEnd;
    RecyclerView rvFhistoryLeft;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    /**
     * Kept so showAccountDialog can tell whether a dialog is already open.
     */
    private DialogAccount dialogAccount;

    // Helper
    private Calendar calendar = Calendar.getInstance();

    /**
     * Both sides start at the date read once when the fragment is constructed; months are 0-based,
     * as Calendar and DatePickerDialog use them.
     */
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * True while the start picker is the one in use; decides which fields onDateSet writes.
     */
    private boolean isStart;
    /**
     * Empty until a date is picked, then year, month and day joined by hyphens, with the month
     * counted from 1.
     */
    private String startDateString;
    private String endDateString;

    private FHistoryRecyclerAdapter fHistoryRecyclerAdapter;
    private FHistoryContentRecyclerAdapter fHistoryContentRecyclerAdapter;


    public static FragmentFinancialHistory newInstance() {
        return new FragmentFinancialHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isStart = true;
        startDateString = "";
        endDateString = "";

        // Adapters are made here, which runs once per fragment instance, so their rows outlive
        // view recreation and are reattached in each onCreateView.
        fHistoryRecyclerAdapter = new FHistoryRecyclerAdapter();
        fHistoryContentRecyclerAdapter = new FHistoryContentRecyclerAdapter();
        // Each adapter gets its own list from a separate getDummy call, so both columns have the
        // same row count.
        fHistoryRecyclerAdapter.addObjects(getDummy());
        fHistoryContentRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_financial_history, container, false);
        // Must run before any view field is used; until then they are null.
        ButterKnife.bind(this, v);
        txtTitle.setText("Financial History");

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                int scrollPosition = l;
                // l is the new horizontal offset in pixels, so the left arrow is hidden only at
                // the leftmost position.
                imgScrollLeft.setVisibility(scrollPosition == 0 ? View.GONE : View.VISIBLE);

                // Calculate the furthest the scrollview can scroll
                int scrollViewMaxScrollPosition = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                // Example: content 1200 px wide in an 800 px view gives a maximum of 400, so the
                // right arrow hides only when l is exactly 400.
                imgScrollRight.setVisibility(scrollPosition == scrollViewMaxScrollPosition ? View.GONE : View.VISIBLE);
            }
        });

        rvFhistoryLeft.setHasFixedSize(true);
        rvFhistoryLeft.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvFhistoryLeft.setAdapter(fHistoryRecyclerAdapter);
        rvFhistoryLeft.addItemDecoration(new DividerItemDecoration(rvFhistoryLeft.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(fHistoryContentRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Runs after both lists have layout managers and adapters.
        syncScrollEvent();

        // Set on click listener for button and view
        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views past this point.
        ButterKnife.unbind(this);
    }

    // Keeps the left column and the content list scrolling together
    private void syncScrollEvent() {
        // Returning true consumes the touch, so while the other list is still moving, touches on
        // this list are ignored and the two lists are never dragged against each other.
        rvFhistoryLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvFhistoryLeft.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        // Deltas are forwarded only while this list is dragging or settling; a list moved through
        // scrollBy stays idle, so the forwarded scroll is not sent back and the two listeners do
        // not feed each other.
        rvFhistoryLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvContent.scrollBy(dx, dy);
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvFhistoryLeft.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Returns a new list of 15 Transfer objects made with the no-argument constructor on each
     * call.
     */
    private List<Transfer> getDummy() {
        List<Transfer> transfers = new ArrayList<>();
        for(int i = 0; i < 15; i++) {
            Transfer transfer = new Transfer();
            transfers.add(transfer);
        }
        return transfers;
    }

    @Override
    public void onClick(View view) {
        // Ids without a case here do nothing.
        switch (view.getId()) {
            case R.id.btn_account:
                showAccountDialog();
                break;
            case R.id.txt_calendar_start:
                // Set before the picker opens so the shared listener writes the start fields.
                isStart = true;
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
            case R.id.txt_calendar_end:
                isStart = false;
                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
        }
    }

    private void showAccountDialog() {
        // A new dialog is made only when none exists or the last one has closed; a tap while one
        // is showing does nothing.
        if(dialogAccount == null || !dialogAccount.isShowing()) {
            dialogAccount = new DialogAccount(getContext());
            dialogAccount.show();
        }
    }

    /**
     * Shared by both pickers; isStart, set by onClick, routes the chosen date.
     */
    private DatePickerDialog.OnDateSetListener onDateListener =
            new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if(isStart) {
                currentStartYear = year;
                currentStartMonth = monthOfYear;
                currentStartDay = dayOfMonth;

                // monthOfYear is 0-based, so 1 is added before formatting: the third month arrives
                // as 2 and is passed as 3.
                startDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear+1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                // The field shows the Formatter's rendering, while startDateString keeps the raw
                // hyphenated form.
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
            } else {
                currentEndYear = year;
                currentEndMonth = monthOfYear;
                currentEndDay = dayOfMonth;

                endDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear+1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
            }
        }
    };

    /**
     * A new dialog is created on each call, opening on the given date, which is that side's last
     * pick or the initial date.
     */
    private void showDatePicker(int year, int month, int day){
        final DatePickerDialog dpd = new DatePickerDialog(getContext(), onDateListener,
                year, month, day);
        if (!dpd.isShowing()) {
            dpd.show();
        }
    }
}
