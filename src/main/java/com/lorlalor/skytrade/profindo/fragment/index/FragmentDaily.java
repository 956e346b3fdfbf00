/*
 * Shows historical prices as a table with daily, weekly and monthly tabs. A price packet arrives
 * through processHistoricalPricePacket and is kept in lastReceivedMessage. It is then parsed into
 * Stock rows by the builder for the selected tab, and adjustTab re-runs the matching builder from
 * the stored packet whenever the selection changes. Every builder clears both adapters and refills
 * them with the same Stock objects in the same order: one adapter feeds the date column and the
 * other feeds the horizontally scrollable figures. The weekly and monthly builders merge records
 * into one row per period, keeping running extremes and sums in each Stock's formatted strings.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.DateRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockDailyRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class FragmentDaily extends BaseFragment implements View.OnClickListener {
    /**
     * Tab codes held in currentTab. The value -1 means no tab has been applied yet, so the next
     * adjustTab call with any of these codes always takes effect.
     */
    private static final int TAB_DAILY = 0;
    private static final int TAB_WEEKLY = 1;
    private static final int TAB_MONTHLY = 2;

    @Bind(R.id.tab_daily)
    TextView tabDaily;
    @Bind(R.id.tab_weekly)
    TextView tabWeekly;
    @Bind(R.id.tab_monthly)
    TextView tabMonthly;
    @Bind(R.id.rv_date)
    RecyclerView rvDate;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.hsv_content)
    MyHorizontalScrollView hsvContent;
    @Bind(R.id.img_scroll_left)
    ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right)
    ImageView imgScrollRight;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * priceFormat rounds to a whole number with grouping, so 1234.6 becomes "1,235". persenFormat
     * keeps two decimals and is used for the percentage and value columns.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Selected tab code, or -1 before one is applied. processHistoricalPricePacket dispatches on
     * it and adjustTab compares against it.
     */
    private int currentTab;
    private DateRecyclerAdapter dateRecyclerAdapter;
    private StockDailyRecyclerAdapter stockDailyRecyclerAdapter;
    /**
     * Packet replayed by adjustTab on a tab change. While it is null, switching tabs only restyles
     * the tab views.
     */
    private String lastReceivedMessage = null;

    public FragmentDaily() {
    }

    public static FragmentDaily newInstance() {
        return new FragmentDaily();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapters are created here rather than in onCreateView, so they and their rows
        // outlive a destroyed and recreated view. getDummy supplies an empty list, so both
        // adapters start with no rows.
        super.onCreate(savedInstanceState);
        dateRecyclerAdapter = new DateRecyclerAdapter();
        stockDailyRecyclerAdapter = new StockDailyRecyclerAdapter();
        dateRecyclerAdapter.addObjects(getDummy());
        stockDailyRecyclerAdapter.addObjects(getDummy());
        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily, container, false);
        ButterKnife.bind(this, view);

        // currentTab survives view recreation, so it is reset here. Without the reset,
        // adjustTab(TAB_DAILY) after a recreate would see no change and leave the freshly inflated
        // tab views unhighlighted.
        currentTab = -1;
        adjustTab(TAB_DAILY);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The left arrow is hidden only at scroll position 0. The right arrow is hidden
                // only when l reaches the maximum offset, which is the scroll child's width minus
                // the viewport's width, e.g. 1200 - 800 = 400.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int maxLeftPos = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxLeftPos ? View.GONE : View.VISIBLE);
            }
        });

        // Both lists use vertical linear layouts with dividers. As long as both adapters hold the
        // same rows, row i of the date list corresponds to row i of the content list.
        rvDate.setHasFixedSize(true);
        rvDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDate.setAdapter(dateRecyclerAdapter);
        rvDate.addItemDecoration(new DividerItemDecoration(rvDate.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(stockDailyRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));


        // Both lists are handed to the helper. Because each builder adds the same Stock to both
        // adapters in the same order, their rows correspond one to one.
        RecyclerViewHelper.syncScrollEvent(rvDate, rvContent);
        return view;
    }

    /**
     * Puts all three tabs in the unselected look, with a transparent background and color_text_2
     * text, so adjustTab can then highlight exactly one of them.
     */
    private void resetTabBg() {
        tabDaily.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabDaily.setTextColor(getResources().getColor(R.color.color_text_2));

        tabWeekly.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabWeekly.setTextColor(getResources().getColor(R.color.color_text_2));

        tabMonthly.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabMonthly.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Returns without work when the requested tab is already current, so a repeated click does not
     * re-parse the packet. Otherwise it stores the code, restyles the tabs and rebuilds both lists
     * from lastReceivedMessage with the builder for that tab. A code other than the three tabs
     * only clears every highlight.
     */
    private void adjustTab(int currentTab) {
        if (this.currentTab != currentTab) {
            this.currentTab = currentTab;
            resetTabBg();
            if (this.currentTab == TAB_DAILY) {
                tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabDaily.setTextColor(getResources().getColor(android.R.color.white));
                if (lastReceivedMessage != null) {
                    processHistoricalDailyPricePacket(lastReceivedMessage);
                }
            } else if (this.currentTab == TAB_WEEKLY) {
                tabWeekly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabWeekly.setTextColor(getResources().getColor(android.R.color.white));
                if (lastReceivedMessage != null) {
                    processHistoricalWeeklyPricePacket(lastReceivedMessage);
                }
            } else if (this.currentTab == TAB_MONTHLY) {
                tabMonthly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabMonthly.setTextColor(getResources().getColor(android.R.color.white));
                if (lastReceivedMessage != null) {
                    processHistoricalMonthlyPricePacket(lastReceivedMessage);
                }
            }
        }
    }

    /**
     * Returns a new empty list on each call, so onCreate adds no rows.
     */
    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<>();
        return list;
    }

    @Override
    public void onClick(View v) {
        // Maps each tab's view id to its code. A click from any other view matches no case and
        // changes nothing.
        switch (v.getId()) {
            case R.id.tab_daily:
                adjustTab(TAB_DAILY);
                break;
            case R.id.tab_weekly:
                adjustTab(TAB_WEEKLY);
                break;
            case R.id.tab_monthly:
                adjustTab(TAB_MONTHLY);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The adapters are plain fields and keep their rows for the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Entry point for a new packet. It stores the packet first, so a later tab switch can replay
     * it, then rebuilds at once only when the daily or monthly tab is shown. While currentTab is
     * -1, nothing is drawn until adjustTab runs. The builders catch their own exceptions, so this
     * catch only covers the dispatch itself.
     */
    public void processHistoricalPricePacket(String message) {
        try {
            this.lastReceivedMessage = message;
            if (currentTab == TAB_DAILY) {
                if (message != null) {
                    processHistoricalDailyPricePacket(message);
                }
            } else if (currentTab == TAB_WEEKLY) {
                // handled at adjustTab when user click it
            } else if (currentTab == TAB_MONTHLY) {
                if (message != null) {
                    processHistoricalMonthlyPricePacket(message);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per record, in packet order, after clearing both adapters. It also stores the
     * packet it receives, so calling it directly makes that packet the one replayed on tab
     * switches.
     */
    public void processHistoricalDailyPricePacket(String lastReceivedMessage) {
        try {
            this.lastReceivedMessage = lastReceivedMessage;
            dateRecyclerAdapter.clearObjects();
            stockDailyRecyclerAdapter.clearObjects();

            // One Calendar is reused for every record. Only day, month and year are set, so the
            // time of day stays as getInstance returned it.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yy");

            // The payload after " _data=" is a '|'-separated list of records. Each record is a
            // '#'-separated list read as date, open, high, low, close, previous close, frequency,
            // volume and value.
            String historyData = PacketUtil.getValue(lastReceivedMessage, " _data=");
            String[] values = historyData.split("\\|");
            for (int i = 0; i < values.length; i++) {
                // This inner try scopes failures to one record. A record with fewer than nine
                // fields, or a field that does not parse as a number, throws here and is skipped;
                // the rows already built stay.
                try {
                    // Pieces shorter than three characters, such as the empty piece produced by
                    // "||", are skipped before any parsing.
                    if (values[i].length() < 3)
                        continue;

                    String[] data = values[i].split("#");

                    // date is encoded as yyyyMMdd
                    int aDate = Integer.parseInt(data[0]);
                    // For a yyyyMMdd value, %100 yields dd, /100%100 yields MM and /10000 yields
                    // yyyy. Calendar months are zero-based, which is why aMonth - 1 is used below.
                    int aDay = aDate % 100;
                    int aMonth = aDate / 100 % 100;
                    int aYear = aDate / 10000;

                    calendar.set(Calendar.DAY_OF_MONTH, aDay);
                    calendar.set(Calendar.MONTH, aMonth - 1);
                    calendar.set(Calendar.YEAR, aYear);

                    double open = Double.parseDouble(data[1]);
                    double high = Double.parseDouble(data[2]);
                    double low = Double.parseDouble(data[3]);
                    double close = Double.parseDouble(data[4]);
                    double previousClose = Double.parseDouble(data[5]);
                    double freq = Double.parseDouble(data[6]);
                    double volume = Double.parseDouble(data[7]);
                    // Value is scaled down by a million before display. For example, 12,345,678
                    // becomes 12.345678 and is shown as "12.35" through persenFormat.
                    double value = Double.parseDouble(data[8]) / 1000000;


                    double change = (close - previousClose);
                    // The percentage is relative to the previous close. For example, close 1050
                    // against a previous close of 1000 gives change "50" and percentage "5.00".
                    double change_perc = (100 * change) / previousClose;
                    Stock s = new Stock();
                    s.setDate(simpleDateFormat.format(calendar.getTime()));
                    s.setOpen(priceFormat.format(open));
                    s.setHigh(priceFormat.format(high));
                    s.setLow(priceFormat.format(low));
                    s.setClose(priceFormat.format(close));
                    s.setChange(priceFormat.format(change));
                    s.setChange_percent(persenFormat.format(change_perc));
                    s.setVolume(priceFormat.format(volume));
                    s.setValue(persenFormat.format(value));
                    s.setFreq(priceFormat.format(freq));

                    // Each colour compares one price with previousClose. Close decides the row
                    // colour, while open, high and low each colour their own cell.
                    int color = Information.getInformation().getPriceColor(getResources(), close, previousClose);
                    s.setColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), open, previousClose);
                    s.setOpenColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), high, previousClose);
                    s.setHighColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), low, previousClose);
                    s.setLowColor(color);

                    dateRecyclerAdapter.addObject(s);
                    stockDailyRecyclerAdapter.addObject(s);
                } catch (Exception e) {

                }
            }
            // The adapters are notified once, after all rows are in, rather than once per added
            // row.
            dateRecyclerAdapter.notifyDataSetChanged();
            stockDailyRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges records into one row per week. Records share a row when their key (year, two-digit
     * month and week of month) matches. Unlike the daily builder, this method does not store the
     * packet in lastReceivedMessage.
     */
    public void processHistoricalWeeklyPricePacket(String lastReceivedMessage) {
        try {
            dateRecyclerAdapter.clearObjects();
            stockDailyRecyclerAdapter.clearObjects();

            // TreeMap orders keys as strings. The zero-padded month makes text order follow time
            // order across months and years.
            TreeMap<String, Stock> stocks = new TreeMap<String, Stock>();
            Calendar calendar = Calendar.getInstance();
            // The display label is the year, the short month name and the week number within that
            // month.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MMM W");
            // numeric key so that the map is ordered chronologically
            SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy MM W");
            String historyData = PacketUtil.getValue(lastReceivedMessage, " _data=");
            String[] values = historyData.split("\\|");
            for (int i = 0; i < values.length; i++) {
                try {
                    if (values[i].length() < 3)
                        continue;

                    String[] data = values[i].split("#");

                    // date is encoded as yyyyMMdd
                    int aDate = Integer.parseInt(data[0]);
                    int aDay = aDate % 100;
                    int aMonth = aDate / 100 % 100;
                    int aYear = aDate / 10000;

                    calendar.set(Calendar.DAY_OF_MONTH, aDay);
                    calendar.set(Calendar.MONTH, aMonth - 1);
                    calendar.set(Calendar.YEAR, aYear);

                    double open = Double.parseDouble(data[1]);
                    double high = Double.parseDouble(data[2]);
                    double low = Double.parseDouble(data[3]);
                    double close = Double.parseDouble(data[4]);
                    double previousClose = Double.parseDouble(data[5]);
                    double freq = Double.parseDouble(data[6]);
                    double volume = Double.parseDouble(data[7]);
                    double value = Double.parseDouble(data[8]) / 1000000;

                    double change = (close - previousClose);
                    double change_perc = (100 * change) / previousClose;

                    String key = keyFormat.format(calendar.getTime());
                    // The first record of a group, in packet order, creates the row and fixes its
                    // label and open. Later records in the same group only update that row.
                    Stock s = stocks.get(key);
                    if (s == null) {
                        s = new Stock();
                        s.setDate(simpleDateFormat.format(calendar.getTime()));
                        s.setOpen(priceFormat.format(open));
                        stocks.put(key, s);
                    }

                    // Close and change are overwritten on every record, so the row ends up showing
                    // those of the group's last record in packet order.
                    s.setClose(priceFormat.format(close));
                    s.setChange(priceFormat.format(change));
                    s.setChange_percent(persenFormat.format(change_perc));

                    // Running totals live only in the Stock's formatted strings. They are read
                    // back with the same format that wrote them. If nothing is stored yet or it
                    // fails to parse, this record's high is used.
                    double temp = high;
                    try {
                        temp = priceFormat.parse(s.getHigh()).doubleValue();
                        // Keeps the larger of the stored high and this record's high. For example,
                        // a stored "1,100" against a high of 1080 keeps 1100.
                        if (!(temp > high))
                            temp = high;
                    } catch (Exception e) {
                        temp = high;
                    }
                    // From here on, high holds the group's running high rather than this record's
                    // own, so the high colour below compares the group extreme with previousClose.
                    high = temp;
                    s.setHigh(priceFormat.format(temp));

                    temp = low;
                    try {
                        temp = priceFormat.parse(s.getLow()).doubleValue();
                        // Mirrors the high step by keeping the smaller value. For example, a
                        // stored "950" against a low of 970 keeps 950. On a group's first record
                        // there is nothing to parse, so the parse throws and temp keeps this
                        // record's low.
                        if (!(temp < low))
                            temp = low;
                    } catch (Exception e) {
                    }
                    low = temp;
                    s.setLow(priceFormat.format(temp));

                    try {
                        // Volume, value and frequency are sums: the stored total (0 when none is
                        // stored yet) plus this record's figure. For example, volumes 1,200 then
                        // 800 give "1,200" and then "2,000".
                        temp = priceFormat.parse(s.getVolume()).doubleValue();
                    } catch (Exception e) {
                        temp = 0d;
                    }
                    s.setVolume(priceFormat.format(volume + temp));

                    try {
                        // The value total is re-parsed from two-decimal text, so the rounding from
                        // each step carries into the next sum.
                        temp = persenFormat.parse(s.getValue()).doubleValue();
                    } catch (Exception e) {
                        temp = 0d;
                    }
                    s.setValue(persenFormat.format(value + temp));

                    try {
                        temp = priceFormat.parse(s.getFreq()).doubleValue();
                    } catch (Exception e) {
                        temp = 0d;
                    }
                    s.setFreq(priceFormat.format(freq + temp));

                    // Colours are recomputed on every record, so the group's last record decides
                    // them. The high and low used here are the running extremes, while close, open
                    // and previousClose are that record's own values.
                    int color = Information.getInformation().getPriceColor(getResources(), close, previousClose);
                    s.setColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), open, previousClose);
                    s.setOpenColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), high, previousClose);
                    s.setHighColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), low, previousClose);
                    s.setLowColor(color);
                } catch (Exception e) {

                }
            }
            // TreeMap values come in ascending key order. Walking the array backwards adds the
            // latest period first.
            Collection<Stock> stocksArray = stocks.values();
            stocksArray.iterator();
            Object[] values2 = stocksArray.toArray();
            for (int i = values2.length - 1; i >= 0; i--) {
                Stock s = (Stock) values2[i];
                dateRecyclerAdapter.addObject(s);
                stockDailyRecyclerAdapter.addObject(s);
            }

            // The adapters are notified once, after the whole reversed list has been added.
            dateRecyclerAdapter.notifyDataSetChanged();
            stockDailyRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same merging as the weekly builder, but the key is year and two-digit month, giving
     * one row per calendar month. Like the weekly builder, it leaves lastReceivedMessage
     * unchanged.
     */
    public void processHistoricalMonthlyPricePacket(String lastReceivedMessage) {
        try {
            dateRecyclerAdapter.clearObjects();
            stockDailyRecyclerAdapter.clearObjects();

            TreeMap<String, Stock> stocks = new TreeMap<String, Stock>();
            Calendar calendar = Calendar.getInstance();
            // The display label is the year and the short month name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MMM");
            // numeric key so that the map is ordered chronologically
            SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy MM");
            String historyData = PacketUtil.getValue(lastReceivedMessage, " _data=");
            String[] values = historyData.split("\\|");
            for (int i = 0; i < values.length; i++) {
                try {
                    if (values[i].length() < 3)
                        continue;

                    String[] data = values[i].split("#");

                    // date is encoded as yyyyMMdd
                    int aDate = Integer.parseInt(data[0]);
                    int aDay = aDate % 100;
                    int aMonth = aDate / 100 % 100;
                    int aYear = aDate / 10000;

                    calendar.set(Calendar.DAY_OF_MONTH, aDay);
                    calendar.set(Calendar.MONTH, aMonth - 1);
                    calendar.set(Calendar.YEAR, aYear);

                    double open = Double.parseDouble(data[1]);
                    double high = Double.parseDouble(data[2]);
                    double low = Double.parseDouble(data[3]);
                    double close = Double.parseDouble(data[4]);
                    double previousClose = Double.parseDouble(data[5]);
                    double freq = Double.parseDouble(data[6]);
                    double volume = Double.parseDouble(data[7]);
                    double value = Double.parseDouble(data[8]) / 1000000;

                    double change = (close - previousClose);
                    double change_perc = (100 * change) / previousClose;

                    // Every record of the same year and month yields the same key, so all of them
                    // fold into one Stock.
                    String key = keyFormat.format(calendar.getTime());
                    Stock s = stocks.get(key);
                    if (s == null) {
                        s = new Stock();
                        s.setDate(simpleDateFormat.format(calendar.getTime()));
                        s.setOpen(priceFormat.format(open));
                        stocks.put(key, s);
                    }

                    s.setClose(priceFormat.format(close));
                    s.setChange(priceFormat.format(change));
                    s.setChange_percent(persenFormat.format(change_perc));

                    // The running high is kept as in the weekly builder: the stored text is parsed
                    // back, compared with this record's high, and the larger value is re-stored as
                    // priceFormat text.
                    double temp = high;
                    try {
                        temp = priceFormat.parse(s.getHigh()).doubleValue();
                        if (!(temp > high))
                            temp = high;
                    } catch (Exception e) {
                        temp = high;
                    }
                    high = temp;
                    s.setHigh(priceFormat.format(temp));

                    // The running low keeps the smaller of the stored value and this record's low.
                    // On a month's first record it keeps this record's low.
                    temp = low;
                    try {
                        temp = priceFormat.parse(s.getLow()).doubleValue();
                        if (!(temp < low))
                            temp = low;
                    } catch (Exception e) {
                    }
                    low = temp;
                    s.setLow(priceFormat.format(temp));

                    try {
                        // Volume, value and frequency accumulate as sums over the month, starting
                        // from 0 when nothing is stored yet.
                        temp = priceFormat.parse(s.getVolume()).doubleValue();
                    } catch (Exception e) {
                        temp = 0d;
                    }
                    s.setVolume(priceFormat.format(volume + temp));

                    try {
                        temp = persenFormat.parse(s.getValue()).doubleValue();
                    } catch (Exception e) {
                        temp = 0d;
                    }
                    s.setValue(persenFormat.format(value + temp));

                    try {
                        temp = priceFormat.parse(s.getFreq()).doubleValue();
                    } catch (Exception e) {
                        temp = 0d;
                    }
                    s.setFreq(priceFormat.format(freq + temp));

                    // These colours end up reflecting the month's last record, compared against
                    // that record's previousClose.
                    int color = Information.getInformation().getPriceColor(getResources(), close, previousClose);
                    s.setColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), open, previousClose);
                    s.setOpenColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), high, previousClose);
                    s.setHighColor(color);

                    color = Information.getInformation().getPriceColor(getResources(), low, previousClose);
                    s.setLowColor(color);
                } catch (Exception e) {

                }
            }
            Collection<Stock> stocksArray = stocks.values();
            stocksArray.iterator();
            Object[] values2 = stocksArray.toArray();
            // Latest month first, because the TreeMap's ascending order is walked from its end.
            for (int i = values2.length - 1; i >= 0; i--) {
                Stock s = (Stock) values2[i];
                dateRecyclerAdapter.addObject(s);
                stockDailyRecyclerAdapter.addObject(s);
            }

            dateRecyclerAdapter.notifyDataSetChanged();
            stockDailyRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
