/*
 * Shows a trade-history screen. A left list and a horizontally scrollable right list scroll
 * vertically together, with start and end date pickers and two filter spinners above them.
 * onCreate builds the spinner choices and both list adapters, and onCreateView binds the views and
 * attaches all listeners. Picked dates are kept as packet strings that doRefresh sends, with the
 * active account, to register for historical trade data. processHistoryTradeListPacket then parses
 * a reply into Stock rows added to both adapters.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * As a click listener it is attached only to the two calendar text views, and onClick acts only on
 * those two ids.
 */
public class FragmentHistorical extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the generated view binder can assign them; they are non-null only between
     * onCreateView and onDestroyView.
     */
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

    /**
     * The left adapter feeds rvDateCode and the right one feeds rvContent; both always receive the
     * same Stock objects in the same order, so row n in each list describes the same trade.
     */
    private HistoricalLeftRecyclerAdapter historicalLeftRecyclerAdapter;
    private HistoricalRightRecyclerAdapter historicalRightRecyclerAdapter;

    /**
     * Labels for the two spinners, indexed by spinner position; in type_1, position 1 is the one
     * that opens stock search.
     */
    private String[] type_1, type_2;

    /**
     * Both dates start as the day this fragment object was constructed; the month is zero-based,
     * as Calendar returns it and as DatePickerDialog expects it.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    private CustomSpinnerAdapter leftAdapter, rightAdapter;

    /**
     * Tells the shared onDateListener which date to update; onClick sets it just before opening
     * the picker.
     */
    private boolean isStart;
    private String startDateString, endDateString; // used for calendar view string format
    /**
     * The packet strings stay null until the matching date is picked, so doRefresh before any pick
     * passes null for that bound.
     */
    private String startDatePacketString, endDatePacketString; // used for packet string format

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * No decimals, with grouping and DecimalFormat's default half-even rounding: 1234567.6 formats
     * as "1,234,568".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    private String lastPortfolioMessage = null;

    public static FragmentHistorical newInstance() {
        FragmentHistorical fragment = new FragmentHistorical();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type_1 = new String[2];
        type_2 = new String[3];

        type_1[0] = "All";
        type_1[1] = "Stock Code";

        type_2[0] = "All";
        type_2[1] = "Buy";
        type_2[2] = "Sell";

        isStart = true;
        startDateString = "";
        endDateString = "";

        // Adapters are built here, not in onCreateView, so they and their rows outlive a destroyed
        // and recreated view.
        leftAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_1);
        rightAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_2);

        historicalLeftRecyclerAdapter = new HistoricalLeftRecyclerAdapter();
        historicalRightRecyclerAdapter = new HistoricalRightRecyclerAdapter();

        // getDummy returns an empty list, so both lists start with no rows until a history packet
        // arrives.
        historicalLeftRecyclerAdapter.addObjects(getDummy());
        historicalRightRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historical, container, false);
        ButterKnife.bind(this, view);

        // The left arrow hides at offset 0, and the right arrow hides at the maximum offset, which
        // is child width minus viewport width. For example, with a 1200-pixel child in a 400-pixel
        // viewport, the right arrow hides exactly at l == 800. This relies on the scroll view
        // having a child at index 0.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int scrollWidth = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                if (l == scrollWidth){
                    imgScrollRight.setVisibility(View.GONE);
                }
                else {
                    imgScrollRight.setVisibility(View.VISIBLE);
                }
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

        // Must run after both lists are bound, because the listeners it installs reference each
        // list.
        syncScrollEvent();

        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);

        spinnerLeft.setAdapter(leftAdapter);
        // Picking position 1 launches ActSearchStock with request code 12, the code
        // onActivityResult checks. The chosen stock's code then replaces the "Stock Code" label in
        // fieldType1.
        spinnerLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectedPos(position);
                fieldType1.setText(type_1[position]);
                if (position == 1){
                    Intent i = new Intent(getContext(), ActSearchStock.class);
                    startActivityForResult(i, 12);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The text view acts as the visible face of the spinner; tapping it opens the spinner's
        // dropdown.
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
     * Each touch listener returns true, consuming the event, while the other list is still moving,
     * so a user cannot drag one list against the other's motion. Each onScrolled copies dx and dy
     * to the other list only while its own state is not idle. A list moved by scrollBy stays idle,
     * so its own onScrolled does not echo the offset back and loop.
     */
    private void syncScrollEvent(){
        rvDateCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvDateCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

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
     * Returns a new empty list on every call.
     */
    private List<Stock> getDummy(){
        List<Stock> stocks = new ArrayList<>();
        return stocks;
    }

    /**
     * Acts only on RESULT_OK for request code 12 with non-null data, reading the picked Stock from
     * the "stock" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 12){
                if (data != null){
                    Stock stock = (Stock) data.getSerializableExtra("stock");
                    fieldType1.setText(stock.getCode());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so later packet handling must not touch them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Records which date is being edited, then opens the picker at that date's last chosen
        // day.
        switch (v.getId()) {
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

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showDatePicker(int year, int month, int dayOfMonth){
        // Locale.setDefault changes the process-wide default, so later default-locale formatting
        // anywhere in the app uses this locale too.
        Locale.setDefault(getResources().getConfiguration().locale); //changes calendar language to the app's current locale
        // A freshly built dialog is not yet showing, so the dialog is shown on every call.
        DatePickerDialog dpDialog = new DatePickerDialog(getContext(), onDateListener, year, month, dayOfMonth);
        if (!dpDialog.isShowing()) {
            dpDialog.show();
        }
    }

    /**
     * The chosen day is saved in the current* fields so the picker reopens on it next time. The
     * month arrives zero-based, hence month+1 when building the year-month-day string. From that
     * one string the label text and the packet string are derived through Formatter.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (isStart){
                currentStartYear = year;
                currentStartMonth = month;
                currentStartDay = dayOfMonth;

                startDateString = year + "-" + StringHelper.getMonthAndDateString(month+1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
                startDatePacketString = Formatter.getPacketFormattedDateString(startDateString);
            }
            else {
                currentEndYear = year;
                currentEndMonth = month;
                currentEndDay = dayOfMonth;

                endDateString = year + "-" + StringHelper.getMonthAndDateString(month+1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
                endDatePacketString = Formatter.getPacketFormattedDateString(endDateString);
            }
        }
    };

    /**
     * Uses whatever packet date strings are set at call time; any exception, including one from
     * the market-info thread lookup, is printed and swallowed, so a failed refresh leaves the
     * lists unchanged.
     */
    public void doRefresh(){
        try {
            MarketInfoScreen mis = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String currentAccountId = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerHistoricalTradeListData(mis, currentAccountId, startDatePacketString, endDatePacketString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload after " _data=" holds records separated by '|' and fields separated by '#'.
     * Fields used: 1 date, 4 board, 5 side, 6 code, 7 price, 8 volume. A record too short or
     * non-numeric throws, which ends the loop; rows added before it stay, and both adapters are
     * notified.
     */
    public void processHistoryTradeListPacket(String data){
        try {
            // Clearing first means each packet replaces the previous history rather than appending
            // to it.
            historicalLeftRecyclerAdapter.clearObjects();
            historicalRightRecyclerAdapter.clearObjects();

            String value = PacketUtil.getValue(data, " _data=");
            String[] splitItem = value.split("\\|");

            for (int x = 0; x < splitItem.length; x++) {
                // Records of three characters or fewer are skipped instead of being split, so
                // short or empty pieces between '|' separators add no row.
                if (splitItem[x].length() > 3) {
                    String[] item = splitItem[x].split("#");
                    Stock stock = new Stock();
                    stock.setDate(item[1]);
                    stock.setCode(item[6]);

                    // Only the first character of the side field is compared; any other character
                    // counts as a sell, and an empty side field throws, ending the loop.
                    if (item[5].charAt(0) == Constants.BUY_SIDE_CHAR){
                        stock.setBuy(true);
                        stock.setSell(false);
                    }
                    else {
                        stock.setBuy(false);
                        stock.setSell(true);
                    }
                    double volume = Double.parseDouble(item[8]);
                    double price = Double.parseDouble(item[7]);
                    // Traced: volume 5 and price 1200 give 5 * 1200 * 100 = 600000, shown as
                    // "600,000".
                    double value1 = volume * price * 100;

                    stock.setVolume(priceFormat.format(volume));
                    stock.setPrice(priceFormat.format(price));
                    stock.setValue(priceFormat.format(value1));

                    // The board field is passed through Information to get its display string
                    // rather than shown raw.
                    stock.setBoard(Information.getInformation().getOrderMarketString(item[4]));

                    // The same Stock instance goes into both adapters, so the paired rows always
                    // describe one record.
                    historicalLeftRecyclerAdapter.addObject(stock);
                    historicalRightRecyclerAdapter.addObject(stock);
                }
            }
            // Notifying once after the loop redraws each list once per packet instead of once per
            // record.
            historicalRightRecyclerAdapter.notifyDataSetChanged();
            historicalLeftRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // The adapters are null when this runs before onCreate.
            if (historicalRightRecyclerAdapter != null) {
                historicalRightRecyclerAdapter.notifyDataSetChanged();
                historicalLeftRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only keeps the latest raw message; nothing in it is parsed or shown here.
     */
    public void processPortfolioPacket(String data) {
        try {
            lastPortfolioMessage = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
