/*
 * Shows a stock's candlestick chart as daily, weekly or monthly bars, chosen by three tabs.
 * Callers pass a text packet to processChartPacket, which stores it in latestPacket and parses it
 * according to currentTab. adjustTab re-parses that stored packet when the tab changes, so a
 * switch needs no new packet. Each parser clears the shared entrySet and refills it; the weekly
 * and monthly parsers first merge daily rows into one bar per period. Each then computes
 * indicators, sets loadStartPos and loadEndPos to cover at most the last 500 entries, and hands
 * that window to the chart view. The view fields are bound by ButterKnife in onCreateView and are
 * null after onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.wordplat.ikvstockchart.InteractiveKLineLayout;
import com.wordplat.ikvstockchart.KLineHandler;
import com.wordplat.ikvstockchart.compat.PerformenceAnalyser;
import com.wordplat.ikvstockchart.entry.Entry;
import com.wordplat.ikvstockchart.entry.EntrySet;
import com.wordplat.ikvstockchart.entry.StockDataTest;
import com.wordplat.ikvstockchart.render.KLineRender;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public class FragmentChart extends BaseFragment implements View.OnClickListener {

    /**
     * These are the tab ids stored in currentTab. adjustTab and processChartPacket compare against
     * the literal values 0, 1 and 2, so these constants must keep those values.
     */
    private static final int TAB_DAILY = 0;
    private static final int TAB_WEEKLY = 1;
    private static final int TAB_MONTHLY = 2;

    /**
     * FragmentChart$$ViewBinder assigns and clears these fields directly, so they must stay
     * non-private.
     */
    TextView txtMa;
    TextView txtStockIndex;
    InteractiveKLineLayout layoutKline;
    TextView tabDaily;
    TextView tabWeekly;
    TextView tabMonthly;

    /**
     * Holds the full series for the current tab; the chart view gets only the slice that loadFirst
     * copies out. The packet parsers clear and refill this set in place, while loadKLineData
     * replaces it with a new one.
     */
    private EntrySet entrySet;
    /**
     * -1 means no tab is selected, so the first adjustTab call always passes its change check.
     * onDestroyView resets it so a recreated view highlights its tab again.
     */
    private int currentTab = -1;

    /**
     * loadStartPos and loadEndPos bound the half-open range [loadStartPos, loadEndPos) of
     * entrySet. The parsers reset this range to the last 500 entries, addEntries moves the end up
     * and insertEntries moves the start down.
     */
    private int loadStartPos = 0;
    private int loadEndPos = 500;

    /**
     * Caps how many entries each addEntries or insertEntries call takes.
     */
    private int loadCount = 100;

    /**
     * Keeps the last packet passed to processChartPacket so a tab switch can re-parse it. It stays
     * null until the first packet arrives, and it survives onDestroyView.
     */
    private String latestPacket = null;

    private double prevPrice = 0;

    /**
     * Groups thousands and gives three decimals; priceFormat gives none and persenFormat gives
     * two.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");

    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");

    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * sdf labels a daily bar and wdf a weekly one. mdf labels a monthly bar and mdfKey groups rows
     * by month, with the year first so that text order is date order.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
    private SimpleDateFormat mdf = new SimpleDateFormat("MMM yyyy");
    private SimpleDateFormat mdfKey = new SimpleDateFormat("yyyy/MM");
    private SimpleDateFormat wdf = new SimpleDateFormat("d MMM yyyy");
    /**
     * The week key is the first day of the week, so a week that spans two months stays one
     * bucket. TreeMap orders keys by date.
     */
    private SimpleDateFormat wdfKey = new SimpleDateFormat("yyyy MM dd");

    public static FragmentChart newInstance() {
        return new FragmentChart();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, root);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);

        // entrySet must exist before adjustTab, which parses latestPacket into it when a packet is
        // already stored. initUI must run after ButterKnife.bind because it uses layoutKline.
        entrySet = new EntrySet();

        initUI();

        adjustTab(TAB_DAILY);

        return root;
    }


    /**
     * Sets all three tabs back to a transparent background with color_text_2 text. adjustTab calls
     * it before highlighting one tab, so only the chosen tab stands out.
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
     * Highlights the chosen tab and re-parses latestPacket for it. Picking the tab that is already
     * current does nothing, so repeated clicks neither re-parse nor repaint.
     */
    private void adjustTab(int tab) {

        if(currentTab != tab) {
            currentTab = tab;

            resetTabBg();

            if (currentTab == 0) {
                tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabDaily.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == 1) {
                tabWeekly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabWeekly.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == 2) {
                tabMonthly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabMonthly.setTextColor(getResources().getColor(android.R.color.white));
            }

            // Before any packet has arrived, only the highlight changes. The chart fills on the
            // first processChartPacket call.
            if (latestPacket != null) {
                processChartPacket(latestPacket);
            }
        }
    }

    /**
     * Installs the chart's gesture callbacks. Only onCancelHighlight and onDoubleTap change
     * anything on screen.
     */
    private void initUI() {

        layoutKline.setKLineHandler( new KLineHandler() {

            @Override
            public void onHighlight(Entry currentEntry, int currentIndex, float x, float y) {
            }

            // Restores the plain MA legend and the legend of whichever indicator is shown, checked
            // in the order MACD, KDJ, RSI, BOLL. If none of them is shown, the index text becomes
            // empty.
            @Override
            public void onCancelHighlight() {
                String maText = getResources().getString(R.string.ma_normal);
                txtMa.setText(maText);
                String indexText = "";
                if (layoutKline.isShownMACD()) {
                    indexText = getResources().getString(R.string.macd_normal);
                } else if (layoutKline.isShownKDJ()) {
                    indexText = getResources().getString(R.string.kdj_normal);
                } else if (layoutKline.isShownRSI()) {
                    indexText = getResources().getString(R.string.rsi_normal);
                } else if (layoutKline.isShownBOLL()) {
                    indexText = getResources().getString(R.string.boll_normal);
                }
                txtStockIndex.setText(indexText);
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {

                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();

                render.getKLineRect().contains(x, y);
            }

            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {

                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();

                // Zooms only when the tap lands inside the K-line rectangle. Each call zooms in
                // once more around the tap point.
                if (render.getKLineRect().contains(x, y)) {
                    // 双击K线区域放大显示，多点几次可以达到最大
                    render.zoomIn(x, y);
                }
            }

            @Override
            public void onLeftRefresh() {
            }

            @Override
            public void onRightRefresh() {
            }
        });

    }

    /**
     * Colors the three parts of an MA legend that are separated by the ● character, each from its
     * separator up to the next. Example: "MA ●5 ●10 ●20" splits into "MA ", "5 ", "10 " and "20",
     * so the spans start at 3, 6 and 10 and the last ends at 13. The text must split into at least
     * three parts, or maTextSplit[2] throws.
     */
    private SpannableString getSpannableString(String maText, int ma5Color, int ma10Color, int ma20Color) {
        String[] maTextSplit = maText.split("[\u25cf]");

        SpannableString maSpan = new SpannableString(maText);

        // Each colored part starts at its separator and runs up to the next one
        int ma5StartPosition = maTextSplit[0].length();
        int ma10StartPosition = ma5StartPosition + 1 + maTextSplit[1].length();
        int ma20StartPosition = ma10StartPosition + 1 + maTextSplit[2].length();
        int ma20EndPosition = maText.length();

        maSpan.setSpan(new ForegroundColorSpan(ma5Color), ma5StartPosition, ma10StartPosition
                , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        maSpan.setSpan(new ForegroundColorSpan(ma10Color), ma10StartPosition, ma20StartPosition
                , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        maSpan.setSpan(new ForegroundColorSpan(ma20Color), ma20StartPosition, ma20EndPosition
                , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return maSpan;
    }

    /**
     * Reads candles from the kline1.txt asset on a background thread, where it also parses them
     * and computes indicators. On the UI thread, it then gives the chart the window that loadFirst
     * copies out. It assigns a new set to entrySet rather than refilling the old one.
     */
    private void loadKLineData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                PerformenceAnalyser.getInstance().addWatcher();
                String data = "";
                try {
                    // 读取kline1.txt
                    InputStream fis = getResources().getAssets().open("kline1.txt");
                    // If opening or reading the asset throws, data stays empty and the parse below
                    // still runs on it.
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    data = new String(buffer, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PerformenceAnalyser.getInstance().addWatcher();

                // 解析K线数据
                entrySet = StockDataTest.parseKLineData(data);
                PerformenceAnalyser.getInstance().addWatcher();

                // 计算指标
                entrySet.computeStockIndex();
                PerformenceAnalyser.getInstance().addWatcher();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // 首次载入指定位数的数据
                layoutKline.getKLineView().setEntrySet(loadFirst());
                PerformenceAnalyser.getInstance().addWatcher();
                // 通知数据发生改变
                layoutKline.getKLineView().notifyDataSetChanged();

                PerformenceAnalyser.getInstance().addWatcher();
            }
        }.execute();
    }

    /**
     * Copies entries loadStartPos through loadEndPos - 1 into a new EntrySet for the chart view.
     * An index past the list end throws, and the exception is swallowed, so the set keeps what was
     * copied before that point. Example: with 300 entries and the default range 0 to 500, it
     * returns all 300.
     */
    private EntrySet loadFirst() {
        EntrySet newEntrys = new EntrySet();
        try {
            for (int pos = loadStartPos; pos < loadEndPos; pos++) {
                newEntrys.addEntry(entrySet.getEntryList().get(pos));
            }
        } catch (Exception e) {

        }

        return  newEntrys;
    }

    /**
     * Returns up to loadCount entries that follow the window and moves loadEndPos past them,
     * stopping at the list end. Example: loadEndPos 500, 550 entries and loadCount 100 give 50
     * entries and leave loadEndPos at 550.
     */
    private List<Entry> addEntries() {

        List<Entry> items = new ArrayList<Entry>();
        int count = 0;
        for (int pos = loadEndPos; pos < (loadEndPos + loadCount) && pos < entrySet.getEntryList().size(); pos++) {
            count++;
            items.add(entrySet.getEntryList().get(pos));
        }
        loadEndPos = loadEndPos + count;

        return items;
    }

    /**
     * Walks backward starting at loadStartPos itself, collecting up to loadCount entries in
     * descending index order and stopping at index 0. It then lowers loadStartPos by the count.
     * Example: loadStartPos 150 collects entries 150 down to 51 and sets loadStartPos to 50.
     */
    private List<Entry> insertEntries() {

        List<Entry> items = new ArrayList<Entry>();
        int count = 0;
        for (int pos = loadStartPos; pos > (loadStartPos - loadCount) && pos > -1; pos--) {
            count++;
            items.add(entrySet.getEntryList().get(pos));
        }
        loadStartPos = loadStartPos - count;
        return items;
    }



    /**
     * Unbinding nulls the view fields. Resetting currentTab lets the adjustTab(TAB_DAILY) call in
     * the next onCreateView pass its check. latestPacket is kept, so the recreated view re-parses
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        currentTab = -1;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tab_daily :
                adjustTab(TAB_DAILY);
                break;
            case R.id.tab_weekly :
                adjustTab(TAB_WEEKLY);
                break;
            case R.id.tab_monthly :
                adjustTab(TAB_MONTHLY);
                break;
        }
    }

    /**
    data format
     + _data=20140304,10.600,10.780,10.540,10.620,9711416.000,102795555.000|20140305,10.670,10.850,10.470,10.600,7020283.000,75129495.000|...
     */
    private void processDailyChartPacket(String packet) {
        // The loop below starts at index 1, so the text before the first | is never parsed. Any
        // exception aborts the parse after entrySet has already been cleared.
        try {
            String values[];
            // Each record holds the date as yyyyMMdd, then open, high, low, close and volume; the
            // seventh field in the sample above is not read.
            String snapHistory = PacketUtil.getValue(packet, " _data=");
            String stockData[] = snapHistory.split("\\|");

            float openPrice;
            float highPrice;
            float lowPrice;
            float closePrice;
            int volume;
            int yyyyMMdd;
            int yyyy;
            int MM;
            int dd;
            String date;


            // One Calendar is reused for every row. Only year, month and day are set, and the
            // day-level formats ignore the time of day.
            Calendar cal = Calendar.getInstance();

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();

            for (int a = 1; a < stockData.length; a++) {
                // Skip invalid data
                if (stockData[a].length() >= 3) {

                    values = stockData[a].split("\\,");

                    openPrice = Float.parseFloat(values[1]);
                    highPrice = Float.parseFloat(values[2]);
                    lowPrice = Float.parseFloat(values[3]);
                    closePrice = Float.parseFloat(values[4]);
                    // Volume is parsed as a float and truncated to an int, so 9711416.000 becomes
                    // 9711416.
                    volume = (int) Float.parseFloat(values[5]);

                    // Splits the packed date with arithmetic. Example: 20140304 gives year 2014,
                    // month (201403 % 100) - 1 = 2 because Calendar months start at 0, and day 4.
                    yyyyMMdd = Integer.parseInt(values[0]);
                    yyyy = yyyyMMdd / 10000;
                    MM = (yyyyMMdd / 100) % 100 - 1;
                    dd = yyyyMMdd % 100;

                    cal.set(Calendar.YEAR, yyyy);
                    cal.set(Calendar.MONTH, MM);
                    cal.set(Calendar.DATE, dd);

                    date = sdf.format(cal.getTime());

                    entrySet.addEntry(new Entry(openPrice, highPrice, lowPrice, closePrice, volume, date));
                }
            }

            // Counts the parsed entries, so the window ends at the list end. Example: 650 entries
            // gives start 150, showing the last 500.
            loadEndPos = entrySet.getEntryList().size();
            if (loadEndPos > 500) {
                loadStartPos = loadEndPos - 500;
            } else {
                loadStartPos = 0;
            }

            PerformenceAnalyser.getInstance().addWatcher();

            // The renderer receives the full entrySet, while the KLineView below receives only the
            // window that loadFirst copies out.
            layoutKline.getKLineView().getRender().setEntrySet(entrySet);
            PerformenceAnalyser.getInstance().addWatcher();

            // 计算指标
            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();

            // Load the first Entry
            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();
            // 通知数据发生改变
            layoutKline.getKLineView().notifyDataSetChanged();

            PerformenceAnalyser.getInstance().addWatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Follows the same steps as the daily parser, but merges rows into one bar per week before
     * building entries.
     */
    private void processWeeklyChartPacket(String packet) {
        try {
            String values[];
            String snapHistory = PacketUtil.getValue(packet, " _data=");
            String stockData[] = snapHistory.split("\\|");

            float openPrice;
            float highPrice;
            float lowPrice;
            float closePrice;
            int volume;
            int yyyyMMdd;
            int yyyy;
            int MM;
            int dd;
            String date;

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();

            Calendar cal = Calendar.getInstance();
            TreeMap<String, Stock> stockDateData = new TreeMap<String, Stock>();
            String stockKey;
            String stockValue;
            Stock s;

            for (int a = 1; a < stockData.length; a++) {

                // Skip invalid data
                if (stockData[a].length() >= 3) {

                    values = stockData[a].split("\\,");

                    openPrice = Float.parseFloat(values[1]);
                    highPrice = Float.parseFloat(values[2]);
                    lowPrice = Float.parseFloat(values[3]);
                    closePrice = Float.parseFloat(values[4]);
                    volume = (int) Float.parseFloat(values[5]);

                    yyyyMMdd = Integer.parseInt(values[0]);
                    yyyy = yyyyMMdd / 10000;
                    MM = (yyyyMMdd / 100) % 100 - 1;
                    dd = yyyyMMdd % 100;

                    cal.set(Calendar.YEAR, yyyy);
                    cal.set(Calendar.MONTH, MM);
                    cal.set(Calendar.DATE, dd);

                    Calendar weekStart = (Calendar) cal.clone();
                    // Steps back to the first day of the week as the calendar's locale defines it.
                    // Example: with Sunday as first day (1) and a Wednesday (4), (4 - 1 + 7) % 7 =
                    // 3 days back. The + 7 keeps the result non-negative: with Monday as first day
                    // (2), a Sunday (1) gives 6 days back.
                    weekStart.add(Calendar.DAY_OF_MONTH, -((weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7));
                    stockKey = wdfKey.format(weekStart.getTime());
                    // The key is the week's first day, but the label is the date of the first row
                    // read for that week. The label is set only when the bucket is created.
                    stockValue = wdf.format(cal.getTime());

                    // A bar's open comes from the first row read for its bucket and its close from
                    // the last. The bar therefore matches the period only when rows arrive in date
                    // order. High and low widen with each row.
                    s = stockDateData.get(stockKey);
                    if (s == null) {
                        s = new Stock();
                        s.setTime(stockValue);
                        s.setOpen(String.valueOf(openPrice));
                        stockDateData.put(stockKey, s);
                    }
                    s.setClose(String.valueOf(closePrice));
                    // If the stored high cannot be parsed, the exception is ignored and the row's
                    // own high is kept; the low below follows the same rule.
                    try {
                        float h = Float.parseFloat(s.getHigh());
                        if (h > highPrice) {
                            highPrice = h;
                        }
                    } catch (Exception e) {
                    }
                    s.setHigh(String.valueOf(highPrice));
                    try {
                        float l = Float.parseFloat(s.getLow());
                        if (l < lowPrice) {
                            lowPrice = l;
                        }
                    } catch (Exception e) {
                    }
                    s.setLow(String.valueOf(lowPrice));
                    try {
                        // Volumes add up per bucket. Example: 9711416 + 7020283 = 16731699.
                        volume = (int) ((float) volume + Integer.parseInt(s.getVolume()));
                    } catch (Exception e) {
                    }
                    s.setVolume(String.valueOf(volume));
                }
            }

            // Get data per week
            Object stLisVal[] = stockDateData.values().toArray();
            for (int h = 0; h < stLisVal.length; h++) {

                s = (Stock) stLisVal[h];
                openPrice = Float.parseFloat(s.getOpen());
                highPrice = Float.parseFloat(s.getHigh());
                lowPrice = Float.parseFloat(s.getLow());
                closePrice = Float.parseFloat(s.getClose());
                volume = Integer.parseInt(s.getVolume());
                date = s.getTime();

                entrySet.addEntry(new Entry(openPrice, highPrice, lowPrice, closePrice, volume, date));
            }

            // This counts weekly bars, not input rows, so the window covers the last 500 weeks at
            // most.
            loadEndPos = stLisVal.length;
            if (loadEndPos > 500) {
                loadStartPos = loadEndPos - 500;
            } else {
                loadStartPos = 0;
            }


            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().getRender().setEntrySet(entrySet);
            PerformenceAnalyser.getInstance().addWatcher();

            // 计算指标
            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();

            // Load the first Entry
            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();
            // 通知数据发生改变
            layoutKline.getKLineView().notifyDataSetChanged();

            PerformenceAnalyser.getInstance().addWatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like the weekly parser but buckets rows by calendar month. Example: 20140304 gives the
     * key 2014/03 and, in an English locale, the label Mar 2014.
     */
    private void processMonthlyChartPacket(String packet) {
        try {
            String values[];
            String snapHistory = PacketUtil.getValue(packet, " _data=");
            String stockData[] = snapHistory.split("\\|");

            float openPrice;
            float highPrice;
            float lowPrice;
            float closePrice;
            int volume;
            int yyyyMMdd;
            int yyyy;
            int MM;
            int dd;
            String date;

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();

            Calendar cal = Calendar.getInstance();
            TreeMap<String, Stock> stockDateData = new TreeMap<String, Stock>();
            String stockKey;
            String stockValue;
            Stock s;

            for (int a = 1; a < stockData.length; a++) {

                // Skip invalid data
                if (stockData[a].length() >= 3) {

                    values = stockData[a].split("\\,");

                    openPrice = Float.parseFloat(values[1]);
                    highPrice = Float.parseFloat(values[2]);
                    lowPrice = Float.parseFloat(values[3]);
                    closePrice = Float.parseFloat(values[4]);
                    volume = (int) Float.parseFloat(values[5]);

                    yyyyMMdd = Integer.parseInt(values[0]);
                    yyyy = yyyyMMdd / 10000;
                    MM = (yyyyMMdd / 100) % 100 - 1;
                    dd = yyyyMMdd % 100;

                    cal.set(Calendar.YEAR, yyyy);
                    cal.set(Calendar.MONTH, MM);
                    cal.set(Calendar.DATE, dd);

                    stockKey = mdfKey.format(cal.getTime());
                    stockValue = mdf.format(cal.getTime());

                    s = stockDateData.get(stockKey);
                    if (s == null) {
                        s = new Stock();
                        s.setTime(stockValue);
                        s.setOpen(String.valueOf(openPrice));
                        stockDateData.put(stockKey, s);
                    }
                    s.setClose(String.valueOf(closePrice));
                    try {
                        float h = Float.parseFloat(s.getHigh());
                        if (h > highPrice) {
                            highPrice = h;
                        }
                    } catch (Exception e) {
                    }
                    s.setHigh(String.valueOf(highPrice));
                    try {
                        float l = Float.parseFloat(s.getLow());
                        if (l < lowPrice) {
                            lowPrice = l;
                        }
                    } catch (Exception e) {
                    }
                    s.setLow(String.valueOf(lowPrice));
                    try {
                        volume = (int) ((float) volume + Integer.parseInt(s.getVolume()));
                    } catch (Exception e) {
                    }
                    s.setVolume(String.valueOf(volume));
                }
            }

            // Get data per month
            Object stLisVal[] = stockDateData.values().toArray();
            // The yyyy/MM keys sort as text in date order, so the monthly bars come out
            // chronological.
            for (int h = 0; h < stLisVal.length; h++) {

                s = (Stock) stLisVal[h];
                openPrice = Float.parseFloat(s.getOpen());
                highPrice = Float.parseFloat(s.getHigh());
                lowPrice = Float.parseFloat(s.getLow());
                closePrice = Float.parseFloat(s.getClose());
                volume = Integer.parseInt(s.getVolume());
                date = s.getTime();

                entrySet.addEntry(new Entry(openPrice, highPrice, lowPrice, closePrice, volume, date));
            }

            // Covers the last 500 months at most, counted as bars.
            loadEndPos = stLisVal.length;
            if (loadEndPos > 500) {
                loadStartPos = loadEndPos - 500;
            } else {
                loadStartPos = 0;
            }

            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().getRender().setEntrySet(entrySet);
            PerformenceAnalyser.getInstance().addWatcher();

            // 计算指标
            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();

            // Load the first Entry
            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();
            // 通知数据发生改变
            layoutKline.getKLineView().notifyDataSetChanged();
            PerformenceAnalyser.getInstance().addWatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the packet before parsing, so a later tab switch can reuse it even if parsing here
     * fails. While currentTab is -1, as between onDestroyView and the next onCreateView, the
     * packet is only stored.
     */
    public void processChartPacket(String packet) {
        try {

            latestPacket = packet;

            if (currentTab == 0) {
                processDailyChartPacket(packet);
            } else if (currentTab == 1) {
                processWeeklyChartPacket(packet);
            } else if (currentTab == 2) {
                processMonthlyChartPacket(packet);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits each row of at least 3 characters into at most three comma fields, so any commas in
     * the third field stay in it. It joins the first two fields into timeStr and swallows any
     * exception.
     */
    public void processChartMinutePacket(String packet) {
        try {
            String stockData[];
            String stockStrInfo[];
            String snapHistory = PacketUtil.getValue(packet, " _data=");
            stockData = snapHistory.split("\\|");

            String timeStr;

            for (int a = 1; a < stockData.length; a++) {
                if (stockData[a].length() >= 3) {
                    stockStrInfo = stockData[a].split("\\,", 3);
                    timeStr = stockStrInfo[0] + stockStrInfo[1];
                }
            }
        } catch (Exception e) {
        }
    }
}
