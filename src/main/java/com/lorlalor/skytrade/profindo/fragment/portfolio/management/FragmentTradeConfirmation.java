/*
 * Shows a trade confirmation screen with two filters, a start and end date, and a send button. The
 * filters are all or a stock code, and all, buy or sell. The date text fields open one shared date
 * picker, and send opens a document link built from the start date and the active account. Two
 * vertical lists get the same Stock rows and are kept scrolling in step.
 * processHistoryTradeListPacket replaces those rows from a packet string, and doRefresh requests
 * data using the packet date strings that the picker callback stores. Adapters and filter labels
 * are built in onCreate, before onCreateView binds the views and attaches the adapters.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.management;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.HistoricalLeftRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.HistoricalRightRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentTradeConfirmation extends BaseFragment implements View.OnClickListener {

    // Bound by FragmentTradeConfirmation$$ViewBinder
    TextView fieldType1;
    TextView fieldType2;
    TextView txtCalendarStart;
    TextView txtCalendarEnd;
    RecyclerView rvDateCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    Spinner spinnerLeft;
    Spinner spinnerRight;
    Button btnSend;

    /**
     * Labels for the two spinners; a spinner position indexes straight into these arrays, so their
     * order must match the order the spinner adapters show.
     */
    private String[] type_1 = new String[2];
    private String[] type_2 = new String[3];

    /**
     * Start and end dates both begin at the current day, and the picker reopens on whichever
     * values were chosen last.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    private CustomSpinnerAdapter leftAdapter, rightAdapter;
    private HistoricalLeftRecyclerAdapter historicalLeftRecyclerAdapter;
    private HistoricalRightRecyclerAdapter historicalRightRecyclerAdapter;

    /**
     * priceFormat rounds to whole numbers with grouping, e.g. 1234567.8 becomes "1,234,568".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Tells the one shared date listener which date the open picker edits; onClick sets it just
     * before showing the dialog.
     */
    private boolean isStart;
    /**
     * The packet strings are written only in onDateSet, so doRefresh sends whatever was last
     * picked for each side.
     */
    private String startDateString, endDateString, startDatePacketString, endDatePacketString;

    private String lastPortfolioMessage = null;

    /**
     * Month arrives zero based from the picker and is stored as is for reopening the dialog, but
     * one is added when building the year-month-day text, so a picked month index of 0 is passed
     * on as 1.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            if(isStart) {
                currentStartYear = year;
                currentStartMonth = monthOfYear;
                currentStartDay = dayOfMonth;
                startDateString = (year) + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
                startDatePacketString = Formatter.getPacketFormattedDateString(startDateString);
            }
            else
            {
                currentEndYear = year;
                currentEndMonth = monthOfYear;
                currentEndDay = dayOfMonth;
                endDateString = (year) + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
                endDatePacketString = Formatter.getPacketFormattedDateString(endDateString);
            }
        }
    };

    public static FragmentTradeConfirmation newInstance() {
        FragmentTradeConfirmation fragment = new FragmentTradeConfirmation();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type_1[0] = "All";
        type_1[1] = "Stock Code";

        type_2[0] = "All";
        type_2[1] = "Buy";
        type_2[2] = "Sell";

        isStart = true;

        startDateString = "";
        endDateString = "";

        // Adapters are built once per fragment instance and reattached in each onCreateView, so
        // rows and selection survive view recreation.
        leftAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_1);
        rightAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_2);
        historicalLeftRecyclerAdapter = new HistoricalLeftRecyclerAdapter();
        historicalRightRecyclerAdapter = new HistoricalRightRecyclerAdapter();

        // Both adapters start from the same list source, so both tables begin with matching rows;
        // getDummy returns an empty list here.
        historicalLeftRecyclerAdapter.addObjects(getDummy());
        historicalRightRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trade_confirmation, container, false);
        // Must run before any view field below is used, because binding is what fills those
        // fields.
        ButterKnife.bind(this, view);

        // Arrows show only while more content lies in that direction. With a content width of 1200
        // and a viewport of 400, the end offset is 800, so the right arrow hides at x of 800 and
        // the left one at x of 0.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int OldX, int OldY) {
                imgScrollLeft.setVisibility(x == 0 ? View.GONE : View.VISIBLE);
                int endOfHorizontalScroll = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(x == endOfHorizontalScroll ? View.GONE : View.VISIBLE);
            }
        });

        rvDateCode.setHasFixedSize(true);
        rvDateCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDateCode.setAdapter(historicalLeftRecyclerAdapter);
        rvDateCode.addItemDecoration(new DividerItemDecoration(rvDateCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(historicalRightRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Touch and scroll listeners are added after both lists have their adapters and layout
        // managers.
        syncScrollEvent();

        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        spinnerLeft.setAdapter(leftAdapter);
        // This fires for the initial selection as well as later ones, so it also sets the label
        // text on first layout.
        spinnerLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectedPos(position);
                fieldType1.setText(type_1[position]);

                // Position 1 is the stock code entry; picking it opens the stock search, whose
                // result comes back through onActivityResult under request code 12.
                if(position == 1)
                {
                    Intent intent = new Intent(getContext(), ActSearchStock.class);

                    startActivityForResult(intent, 12);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The text field stands in for the spinner: tapping it opens the spinner's dropdown.
        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerLeft.performClick();
            }
        });

        spinnerRight.setAdapter(rightAdapter);
        spinnerRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setSelectedPos(position);
                fieldType2.setText(type_2[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fieldType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerRight.performClick();
            }
        });

        return view;
    }

    /**
     * Keeps rvDateCode and rvContent vertically in step by forwarding each user scroll offset to
     * the other list.
     */
    private void syncScrollEvent() {
        rvDateCode.setOnTouchListener(new RecyclerView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consumes a touch on this list while the other list is still moving, so both
                // lists cannot be dragged against each other at once.
                return (rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });

        rvContent.setOnTouchListener(new RecyclerView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return (rvDateCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });

        // Forwards only while this list's own scroll state is not idle. scrollBy on the other list
        // leaves that list idle, so its listener does not send the offset back and the two do not
        // loop.
        rvDateCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    rvDateCode.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Returns a new empty list each time, so both adapters start with no rows.
     */
    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        return stocks;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three checks must pass before the result is used: OK result, request code 12 from
        // the stock search launch, and non-null data; the "stock" extra is read as a serialized
        // Stock.
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == 12)
            {
                if(data != null)
                {
                    Stock selectedStock = (Stock) data.getSerializableExtra("stock");
                    fieldType1.setText(selectedStock.getCode());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls every bound view field through the binder's
        // unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Setting isStart before showing the picker is what routes the chosen date to the start or
        // end fields in onDateSet.
        switch (v.getId()) {
            case R.id.txt_calendar_start:
                isStart = true;
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
            case R.id.txt_calendar_end:
                isStart = false;
                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
            case R.id.btn_send:
                doViewData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void doViewData()
    {
        try
        {
            // Only the start date is used, and a fresh Calendar keeps today's time of day, which
            // the date-only format below ignores.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, currentStartYear);
            calendar.set(Calendar.MONTH, currentStartMonth);
            calendar.set(Calendar.DAY_OF_MONTH, currentStartDay);

            // Locale.US keeps the month abbreviation in English whatever the device language, so
            // the built file name does not change with locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

            // The name has the form TC-, account, -, the start date as dd-MMM-yyyy, and .pdf,
            // appended to a fixed base path.
            String finalUrl = "TC-" + Information.getInformation().getActiveAccount() + "-" + sdf.format(calendar.getTime()) + ".pdf";

            String url = "https://demo.brokerage.example/data/" + finalUrl;
            // ACTION_VIEW hands the link to whatever app handles it; any failure, including no
            // such app, is caught below and only printed.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void showDatePicker(int year, int month, int day) {

        // Sets the process-wide default locale to the app's resource locale before the dialog is
        // created.
        Locale.setDefault(getResources().getConfiguration().locale);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);

        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Requests historical trade data for the active account on the current market screen between
     * the two picked packet dates; any exception is printed and nothing is sent.
     */
    public void doRefresh() {

        try
        {
            MarketInfoScreen mis = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String accountCode = Information.getInformation().getActiveAccount();

            MarketInfoThread.getMarketInfoThread().registerHistoricalTradeListData(mis, accountCode, startDatePacketString, endDatePacketString);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Parses one packet into Stock rows and replaces the contents of both lists with them.
     */
    public void processHistoryTradeListPacket(String packetString)
    {
        try
        {
            // Each packet replaces the list, as on the portfolio's historical page.
            historicalLeftRecyclerAdapter.clearObjects();
            historicalRightRecyclerAdapter.clearObjects();
            // The payload after the " _data=" key holds records separated by "|", and each record
            // holds fields separated by "#".
            String data = PacketUtil.getValue(packetString, " _data=");

            String[] arrData = data.split("\\|");

            for(int i = 0; i < arrData.length; i++)
            {
                // Records of three characters or fewer are skipped, so empty or trailing fragments
                // from the split do not become rows.
                if(arrData[i].length() <= 3)
                    continue;

                String[] columnValues = arrData[i].split("#");

                // Columns used: [1] date, [4] order market, [5] buy/sell side,
                // [6] code, [7] price, [8] volume

                Stock stock = new Stock();
                stock.setDate(columnValues[1]);
                stock.setCode(columnValues[6]);

                boolean isBuy;
                boolean isSell;

                // Only the first character of the side field is compared; any value other than the
                // buy constant is treated as a sell.
                if(columnValues[5].charAt(0) == Constants.BUY_SIDE_CHAR)
                {
                    isBuy = true;
                    isSell = false;
                }
                else
                {
                    isBuy = false;
                    isSell = true;
                }

                stock.setBuy(isBuy);
                stock.setSell(isSell);
                // A non-numeric price or volume throws here and ends the loop. The catch below
                // still refreshes both lists, so rows already added stay visible.
                double volume = Double.parseDouble(columnValues[8]);
                double price = Double.parseDouble(columnValues[7]);
                stock.setVolume(priceFormat.format(volume));
                stock.setPrice(priceFormat.format(price));
                // Value is price times volume times 100, all through the whole-number format; a
                // price of 500 and volume of 3 give "150,000".
                stock.setValue(priceFormat.format(price * volume * 100));
                stock.setBoard(Information.getInformation().getOrderMarketString(columnValues[4]));

                historicalLeftRecyclerAdapter.addObject(stock);
                historicalRightRecyclerAdapter.addObject(stock);
            }

            // Both adapters hold the same rows, so both are refreshed together to keep their row
            // counts and positions matched for synced scrolling.
            historicalRightRecyclerAdapter.notifyDataSetChanged();
            historicalLeftRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            historicalRightRecyclerAdapter.notifyDataSetChanged();
            historicalLeftRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps only the latest packet string, replacing any earlier one.
     */
    public void processPortfolioPacket(String packetString) {
        try
        {
            lastPortfolioMessage = packetString;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
