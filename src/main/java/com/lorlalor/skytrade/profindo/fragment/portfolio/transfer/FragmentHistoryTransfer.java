/*
 * Shows a transfer history screen with start and end date labels and two vertical lists, a date
 * column and a content list inside a horizontal scroller. onCreate builds both adapters once and
 * fills each with 15 empty Transfer placeholders, so they outlive any one view. onCreateView binds
 * the views, wires the scroll arrows, both lists and the click listeners on the date labels. A
 * click on either label records which label opened the picker in isStart and shows a
 * DatePickerDialog seeded with that label's stored date. The one shared onDateListener reads
 * isStart to decide which date fields, string and label it updates.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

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
import com.lorlalor.skytrade.profindo.adapter.TransDateRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.TransferHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Transfer;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentHistoryTransfer extends BaseFragment implements View.OnClickListener {

    public static FragmentHistoryTransfer newInstance() {
        return new FragmentHistoryTransfer();
    }

    TextView txtCalendarStart;

    TextView txtCalendarEnd;

    RecyclerView rvTransDate;

    RecyclerView rvContent;

    MyHorizontalScrollView hsvContent;

    ImageView imgScrollLeft;

    ImageView imgScrollRight;

    /**
     * Field initializers run in declaration order, so this calendar must stay above the six date
     * fields that read from it; both start and end default to the day the fragment is constructed.
     */
    private Calendar calendar = Calendar.getInstance();

    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Built in onDateSet as year, month and day joined by hyphens; empty until the user picks a
     * date.
     */
    private String startDateString;
    private String endDateString;

    private TransDateRecyclerAdapter transDateRecyclerAdapter;
    private TransferHistoryRecyclerAdapter transferHistoryRecyclerAdapter;

    /**
     * Set in onClick before the dialog opens and read later in onDateSet, which is how one
     * listener serves both pickers.
     */
    private boolean isStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.isStart = true;
        this.startDateString = "";
        this.endDateString = "";

        this.transDateRecyclerAdapter = new TransDateRecyclerAdapter();
        this.transferHistoryRecyclerAdapter = new TransferHistoryRecyclerAdapter();

        // getDummy builds a new list on each call, so the two adapters do not share one list.
        transDateRecyclerAdapter.addObjects(getDummy());
        transferHistoryRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_history, container, false);
        ButterKnife.bind(this, view);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The left arrow hides only when the scroller is at its left edge (offset 0).
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                // The largest scroll offset is the content width minus the viewport width; for
                // example content 1200 px wide in an 800 px scroller gives 400, so the right arrow
                // hides once l reaches 400.
                int maxScrollX = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxScrollX ? View.GONE : View.VISIBLE);
            }
        });

        // Both lists get the same vertical layout and divider so their rows line up when scrolled
        // together.
        rvTransDate.setHasFixedSize(true);
        rvTransDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTransDate.setAdapter(transDateRecyclerAdapter);
        rvTransDate.addItemDecoration(new DividerItemDecoration(rvTransDate.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(transferHistoryRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        RecyclerViewHelper.syncScrollEvent(rvTransDate, rvContent);

        this.txtCalendarStart.setOnClickListener(this);
        this.txtCalendarEnd.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the view is gone; the adapters from onCreate are kept
        // and reattached if the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two date labels have this listener; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.txt_calendar_start:
                // isStart must be set before the dialog is shown, because onDateSet reads it when
                // the user confirms.
                this.isStart = true;

                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
            case R.id.txt_calendar_end:
                this.isStart = false;

                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
        }
    }

    private List<Transfer> getDummy() {
        List<Transfer> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add(new Transfer());
        }
        return list;
    }

    private void showDatePicker(int year, int month, int day) {
        // Month is zero-based here, as in Calendar, so the stored values can be passed back in
        // unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);

        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Shared by both pickers; the stored year, month and day feed the next dialog for the same
     * label, so reopening it starts on the last chosen date.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (isStart) {
                currentStartYear = year;
                currentStartMonth = month;
                currentStartDay = dayOfMonth;

                // month + 1 turns the zero-based month into its calendar number, for example index
                // 2 becomes 3, before StringHelper formats it; Formatter then turns the hyphenated
                // string into the displayed text.
                startDateString = year + "-" + StringHelper.getMonthAndDateString(month + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
            } else {
                currentEndYear = year;
                currentEndMonth = month;
                currentEndDay = dayOfMonth;

                endDateString = year + "-" + StringHelper.getMonthAndDateString(month + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
            }
        }
    };
}
