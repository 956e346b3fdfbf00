/*
 * Screen for picking a date range, a stock filter and a buy/sell filter, showing historical trades
 * in two side-by-side lists, and opening a monthly statement PDF. Views are bound in onCreateView
 * and released in onDestroyView, while the spinner labels and list adapters are built once in
 * onCreate. Each date picked is stored both as Calendar parts and as packet strings that doRefresh
 * passes to MarketInfoThread. Trade-list packets come back through processHistoryTradeListPacket,
 * which refills both adapters with the same Stock objects. syncScrollEvent keeps the two lists
 * aligned vertically.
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

import butterknife.Bind;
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

public class FragmentMonthlyStatement extends BaseFragment implements View.OnClickListener {
    /**
     * The index in each array is the spinner position. Position 1 of type_1 also starts the stock
     * search.
     */
    private String[] type_1;
    private String[] type_2;

    private CustomSpinnerAdapter leftAdapter, rightAdapter;
    private HistoricalLeftRecyclerAdapter historicalLeftRecyclerAdapter;
    private HistoricalRightRecyclerAdapter historicalRightRecyclerAdapter;

    /**
     * Start and end both default to today, taken when the fragment object is constructed. Months
     * are zero-based as in Calendar, and are handed to DatePickerDialog in that form.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DAY_OF_MONTH);

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Holds the text of the latest portfolio packet; only processPortfolioPacket assigns it.
     */
    private String lastPortfolioMessage = null;

    /**
     * Tells the shared onDateListener which end of the range to write. onClick sets it just before
     * each picker opens.
     */
    private boolean isStart;
    /**
     * Set only by onDateListener. Until a date has been picked for an end, that end's value is
     * null, and doRefresh sends it as it stands.
     */
    private String startDatePacketString, endDatePacketString;
    private String startDateString, endDateString;

    @Bind(R.id.field_type_1) TextView fieldType1;
    @Bind(R.id.field_type_2) TextView fieldType2;
    @Bind(R.id.txt_calendar_start) TextView txtCalendarStart;
    @Bind(R.id.txt_calendar_end) TextView txtCalendarEnd;
    @Bind(R.id.rv_date_code) RecyclerView rvDateCode;
    @Bind(R.id.rv_content) RecyclerView rvContent;
    @Bind(R.id.hsv_content) MyHorizontalScrollView hsvContent;
    @Bind(R.id.img_scroll_left) ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right) ImageView imgScrollRight;
    @Bind(R.id.spinner_left) Spinner spinnerLeft;
    @Bind(R.id.spinner_right) Spinner spinnerRight;
    @Bind(R.id.btn_send) Button btnSend;

    public static FragmentMonthlyStatement newInstance() {
        return new FragmentMonthlyStatement();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are built in onCreate rather than onCreateView so the adapters and their rows
        // survive when the fragment's view is destroyed and recreated.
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

        leftAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_1);
        rightAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_2);
        historicalLeftRecyclerAdapter = new HistoricalLeftRecyclerAdapter();
        historicalRightRecyclerAdapter = new HistoricalRightRecyclerAdapter();

        // getDummy returns an empty list, so both tables start with no rows until a packet
        // arrives.
        historicalLeftRecyclerAdapter.addObjects(getDummy());
        historicalRightRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before every listener setup below, because each bound field is null
        // until it runs.
        View layout = inflater.inflate(R.layout.fragment_trade_confirmation, container, false);
        ButterKnife.bind(this, layout);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // l is the horizontal offset, so the left arrow is hidden only at the far left
                // edge.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                // The right arrow is hidden when the offset reaches the scrollable range. For
                // example, a child 1200 wide in a parent 800 wide gives marginEnd 400, so the
                // arrow disappears at l = 400.
                int childWidth = hsvContent.getChildAt(0).getMeasuredWidth();
                int parentWidth = hsvContent.getMeasuredWidth();
                int marginEnd = (childWidth - parentWidth);
                imgScrollRight.setVisibility(l == marginEnd ? View.GONE : View.VISIBLE);
            }
        });

        // Both lists use the same vertical layout and divider, so their rows line up once
        // syncScrollEvent links their scrolling.
        rvDateCode.setHasFixedSize(true);
        rvDateCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDateCode.setAdapter(historicalLeftRecyclerAdapter);
        rvDateCode.addItemDecoration(new DividerItemDecoration(
                rvDateCode.getContext(),
                DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(historicalRightRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(
                rvContent.getContext(),
                DividerItemDecoration.VERTICAL));

        // Both recycler views must have their adapters and layout managers before the listeners
        // that mirror scrolling are attached.
        syncScrollEvent();

        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        spinnerLeft.setAdapter(leftAdapter);
        spinnerLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter is told the position so it can mark the chosen row. The visible
                // label comes from type_1 at the same index.
                leftAdapter.setSelectedPos(position);
                fieldType1.setText(type_1[position]);

                // Choosing "Stock Code" opens the search screen. Its result comes back to
                // onActivityResult under request code 12, which then replaces this label with the
                // stock's code.
                if (position == 1) {
                    Intent i = new Intent(getContext(), ActSearchStock.class);
                    FragmentMonthlyStatement.this.startActivityForResult(i, 12);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The text field stands in for the spinner, so tapping it opens the spinner's dropdown.
        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerLeft.performClick();
            }
        });

        spinnerRight.setAdapter(rightAdapter);
        spinnerRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                rightAdapter.setSelectedPos(position);
                fieldType2.setText(type_2[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fieldType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerRight.performClick();
            }
        });

        return layout;
    }

    /**
     * Makes the two lists scroll as one. A touch on one list is consumed, and so ignored, while
     * the other list is still moving. Each scroll a list makes under its own drag or fling is
     * copied onto the other with scrollBy.
     */
    private void syncScrollEvent() {
        rvDateCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, which stops a second gesture from starting
                // while the partner list is still scrolling.
                return rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return rvDateCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        rvDateCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                // This forwards the move only when the list is moving by itself. A list moved only
                // through scrollBy stays idle, so its own listener does not send the move back and
                // start a loop.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvContent.scrollBy(i, i1);
                }
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvDateCode.scrollBy(i, i1);
                }
            }
        });
    }

    private List<Stock> getDummy() {
        return new ArrayList<Stock>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 12 that carries data is handled; any other result leaves
        // the label as the spinner set it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                if (data != null) {
                    // The search screen returns the chosen stock under the "stock" extra, as a
                    // serialized Stock.
                    Stock stock = (Stock) data.getSerializableExtra("stock");
                    fieldType1.setText(stock.getCode());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Calendar taps set isStart before the picker opens, so the shared listener knows which
        // end it is writing. Send opens the statement PDF.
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

    private void doViewData() {
        try {
            // Only the start date is used here. Its three parts replace today's year, month and
            // day, while the time of day is kept.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, currentStartYear);
            cal.set(Calendar.MONTH, currentStartMonth);
            cal.set(Calendar.DAY_OF_MONTH, currentStartDay);
            // Locale.ENGLISH keeps the month abbreviation in English, whatever the device
            // language, so the file name stays in one form.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            String filename = "Monthly-"
                    + Information.getInformation().getActiveAccount()
                    + "-"
                    + sdf.format(cal.getTime())
                    + ".pdf";
            String pdfUrl = "http://demo.example/data/" + filename;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(pdfUrl));
            // If no app can handle the view intent, startActivity throws, and the catch below only
            // prints it.
            startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by both pickers, and isStart decides which end gets updated. Each pick stores the
     * Calendar parts used to reopen the picker, a year-month-day string for the label, and a
     * packet form of that string.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (isStart) {
                currentStartYear = year;
                currentStartMonth = monthOfYear;
                currentStartDay = dayOfMonth;

                // monthOfYear is zero-based, so 1 is added before formatting. The result is the
                // year, the month and the day joined with dashes.
                startDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
                startDatePacketString = Formatter.getPacketFormattedDateString(startDateString);
            } else {
                currentEndYear = year;
                currentEndMonth = monthOfYear;
                currentEndDay = dayOfMonth;

                endDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
                endDatePacketString = Formatter.getPacketFormattedDateString(endDateString);
            }
        }
    };

    private void showDatePicker(int year, int month, int day) {
        // Sets the JVM default locale to the app's configured locale before the dialog is built,
        // so the picker shows its text in that locale.
        Locale.setDefault(getResources().getConfiguration().locale);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                onDateListener,
                year,
                month,
                day);
        // A freshly built dialog is not yet showing, so it opens on every call.
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Asks MarketInfoThread to register a historical trade list request for the current screen,
     * the active account and the chosen range. The reply is expected to reach
     * processHistoryTradeListPacket. Any failure is printed and the lists are left as they were.
     */
    public void doRefresh() {
        try {
            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String activeAcc = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerHistoricalTradeListData(screen, activeAcc, startDatePacketString, endDatePacketString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processHistoryTradeListPacket(String message) {
        try {
            // Each packet replaces the list, as on the portfolio's historical page.
            historicalLeftRecyclerAdapter.clearObjects();
            historicalRightRecyclerAdapter.clearObjects();
            // Records are separated by '|', fields within a record by '#'
            String value = PacketUtil.getValue(message, " _data=");
            String[] splittedValue = value.split("\\|");
            for (int i=0; i<splittedValue.length; i++) {
                // Records of three characters or fewer are skipped, which drops empty pieces such
                // as the one after a trailing '|'.
                if (splittedValue[i].length() > 3) {
                    String temp = splittedValue[i];
                    // Field positions used below: 1 is the date, 4 the board code, 5 the side, 6
                    // the stock code, 7 the price and 8 the lot count. A record with fewer than
                    // nine fields throws, and the catch below ends parsing at that record.
                    String[] details = temp.split("#");

                    Stock stock = new Stock();
                    stock.setDate(details[1]);
                    stock.setCode(details[6]);
                    // Only the first character of the side field is checked. Anything other than
                    // the buy character counts as a sell.
                    if (details[5].charAt(0) == Constants.BUY_SIDE_CHAR) {
                        stock.setBuy(true);
                        stock.setSell(false);
                    } else {
                        stock.setBuy(false);
                        stock.setSell(true);
                    }

                    // All three values are formatted with no decimals. Value is price × lot × 100,
                    // so a price of 1500 with 2 lots gives 300000, shown as "300,000".
                    double lot = Double.parseDouble(details[8]);
                    double price = Double.parseDouble(details[7]);
                    stock.setVolume(priceFormat.format(lot));
                    stock.setPrice(priceFormat.format(price));
                    stock.setValue(priceFormat.format(price * lot * 100));

                    // The board code goes through Information to get the text that is displayed.
                    stock.setBoard(Information.getInformation().getOrderMarketString(details[4]));

                    // The same Stock object goes into both adapters, so both lists have the same
                    // number of rows in the same order, which the synced scrolling relies on.
                    historicalLeftRecyclerAdapter.addObject(stock);
                    historicalRightRecyclerAdapter.addObject(stock);
                }
            }

            historicalRightRecyclerAdapter.notifyDataSetChanged();
            historicalLeftRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            historicalRightRecyclerAdapter.notifyDataSetChanged();
            historicalLeftRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the message in lastPortfolioMessage; nothing on this screen is redrawn.
     */
    public void processPortfolioPacket(String message) {
        try {
            lastPortfolioMessage = message;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
