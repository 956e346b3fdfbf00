/*
 * Shows a candlestick chart for the stock that Information holds as default, with daily, weekly
 * and monthly tabs, a code field with debounced prefix suggestions, and dialogs that add the stock
 * to watchlists stored in Hawk. onCreateView binds the views, wires the listeners and registers
 * with MarketInfoThread for the screen, the COMPOSITE index and the chart data of the current
 * stock. Packets reach receivedPacket and are dispatched by prefix on mHandler. A chart packet is
 * kept in latestPacket and parsed for currentTab into entrySet, and the slice [loadStartPos,
 * loadEndPos) of it is handed to the chart view. Switching tab re-parses latestPacket; switching
 * stock changes the default stock in Information and registers again. onDestroyView undoes the
 * registrations before unbinding the views.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;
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
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * MarketInfoScreen lets MarketInfoThread deliver packets to receivedPacket. This one
 * OnClickListener serves the tabs, refresh, search, favorite and the dimmed background.
 */
public class FragmentStockChart extends BaseFragment implements MarketInfoScreen, View.OnClickListener {
    /**
     * These values are also stored in currentTab and tested by adjustTab and processChartPacket.
     */
    private static final int TAB_DAILY = 0;
    private static final int TAB_WEEKLY = 1;
    private static final int TAB_MONTHLY = 2;

    /**
     * These view fields are filled by the ViewBinder during ButterKnife.bind and nulled by unbind,
     * so they are usable only between onCreateView and onDestroyView. They are package-private so
     * that the binder can assign them.
     */
    LinearLayout btnRefresh;
    EditText fieldCode;
    LinearLayout btnSearch;
    LinearLayout btnFavorite;
    View viewBg;
    ListView lvCode;

    TextView tabDaily;
    TextView tabWeekly;
    TextView tabMonthly;

    TextView txtMa;
    TextView txtStockIndex;
    TextView txtIndicatorS;
    TextView txtIndicatorM;
    TextView txtIndicatorD;
    InteractiveKLineLayout layoutKline;
    TextView txtStockMargin;
    MaterialProgressBar progressBarLeft;
    MaterialProgressBar progressBarRight;

    /**
     * -1 means no tab is selected, so the next adjustTab call always applies its highlight.
     */
    private int currentTab = -1;
    /**
     * The stock whose code fills fieldCode and which the watchlist dialogs add. It is replaced
     * when a suggestion is picked or a search result comes back.
     */
    private Stock currentStock;
    private MaterialDialog dialogAddWatchlist, dialogNewWatchlist;

    /**
     * The last chart packet received. adjustTab re-parses it for a newly selected period without
     * requesting data again.
     */
    private String latestPacket = null;

    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * Debounce timer for suggestions. Every qualifying keystroke restarts it, so addSearchObject
     * runs only after 500 ms without further typing.
     */
    private CountDownTimer mTimer;

    /**
     * Previous price taken from the last quote for the current stock. It is reset to 0 whenever
     * the stock changes.
     */
    private double prevPrice = 0;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * No fraction digits. It formats the margin percent in doRegisterCurrentStock.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Label format for daily candles.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
    /**
     * Label for a monthly candle, taken from the first row seen in that month.
     */
    private SimpleDateFormat mdf = new SimpleDateFormat("MMM yyyy");
    /**
     * Monthly grouping key. The zero-padded year and month give one bucket per calendar month, and
     * keys sort as text in date order.
     */
    private SimpleDateFormat mdfKey = new SimpleDateFormat("yyyy/MM");

    /**
     * Label for a weekly candle. It is the date of the first row seen in that week, not the week
     * start.
     */
    private SimpleDateFormat wdf = new SimpleDateFormat("d MMM yyyy");
    /**
     * Weekly grouping key, formatted from the first day of the row's week. Year, month and day
     * are all zero-padded, so keys sort as text in date order. The week start follows the default
     * locale's Calendar rules.
     */
    private SimpleDateFormat wdfKey = new SimpleDateFormat("yyyy MM dd");

    /**
     * Full parsed history for the selected tab. Each chart packet clears and refills it, and
     * onCreateView replaces it with a fresh set.
     */
    private EntrySet entrySet;
    /**
     * Half-open index range of entrySet that loadFirst copies into the chart view. After a chart
     * packet, loadEndPos equals the entry count and loadStartPos is at most 500 below it.
     */
    private int loadStartPos = 0, loadEndPos = 500, loadCount = 100;

    public FragmentStockChart() {
    }

    public static FragmentStockChart newInstance() {
        FragmentStockChart fragment = new FragmentStockChart();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When no stock is set yet, it falls back to Information's default stock code, with the
        // name looked up by that code.
        super.onCreate(savedInstanceState);

        if (currentStock == null) {
            String defaultStock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(defaultStock);
            currentStock = new Stock(defaultStock, stockName);
        }

        // The adapter and timer are created here, before onCreateView, because the text watcher
        // and the suggestion list use them.
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_stock_chart, container, false);
        // Runs the ViewBinder. Every view field used below depends on it, so it must come first.
        ButterKnife.bind(this, v);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        fieldCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher acts only while the field is focusable. Code that sets the field to
                // non-focusable before calling setText therefore changes the text without opening
                // suggestions.
                if (fieldCode.isFocusable()) {
                    // Two or more characters show the dimmed background and the list, drop the old
                    // suggestions and restart the 500 ms debounce. Fewer characters hide both.
                    if (s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);
                        mTimer.cancel();
                        if (!stockDropDownListAdapter.isEmpty()) {
                            stockDropDownListAdapter.clearObjects();
                        }
                        resetCountDownTimer();
                    } else {
                        viewBg.setVisibility(View.GONE);
                        lvCode.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}

        });

        // Any touch makes the field focusable again, which re-enables the text watcher above.
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself.
                return false;
            }
        });
        // Pre-fills the field with the current stock's code.
        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
        }
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        viewBg.setOnClickListener(this);

        lvCode.setAdapter(stockDropDownListAdapter);
        // Picking a suggestion makes it the current stock, closes the list and background, and
        // switches the chart to it.
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) lvCode.getItemAtPosition(position);
                if (stock != null) {
                    currentStock = stock;
                    fieldCode.setText(currentStock.getCode());
                    fieldCode.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                    doChangeStock(stock.getCode());
                }
            }
        });

        // A fresh set for this view; the chart packet handlers clear and fill it.
        entrySet = new EntrySet();

        // The chart handler is installed before initializeScreen registers for data, so the view
        // is ready when packets arrive.
        initUI();
        initializeScreen();

        // Selects the daily tab. On every new view latestPacket is null, so only the
        // highlight changes here.
        currentTab = -1;
        latestPacket = null;
        adjustTab(TAB_DAILY);

        return v;
    }

    /**
     * Returns all three tabs to the unselected look, so that adjustTab can highlight just one of
     * them.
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
     * Does nothing if i is already the current tab. Otherwise it highlights tab i and, when a
     * chart packet is stored, shows progress and parses that packet again for the new period. For
     * example, daily to weekly regroups the same rows into weeks.
     */
    private void adjustTab(int i) {
        if (currentTab != i) {
            currentTab = i;
            resetTabBg();

            switch(currentTab) {
                case TAB_DAILY:
                    tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
                    tabDaily.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case TAB_WEEKLY:
                    tabWeekly.setBackgroundColor(getResources().getColor(R.color.color_3));
                    tabWeekly.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case TAB_MONTHLY:
                    tabMonthly.setBackgroundColor(getResources().getColor(R.color.color_3));
                    tabMonthly.setTextColor(getResources().getColor(android.R.color.white));
                    break;
            }

            if (latestPacket != null) {
                showProgressDialog();
                processChartPacket(latestPacket);
            }
        }
    }

    /**
     * Installs the chart's callbacks. Only the highlight-cancel and double-tap handlers change
     * what is shown.
     */
    private void initUI() {
        layoutKline.setKLineHandler(new KLineHandler() {
            @Override
            public void onHighlight(Entry entry, int position, float x, float y) {

            }

            @Override
            public void onLeftRefresh() {

            }

            @Override
            public void onRightRefresh() {

            }

            // When a highlight ends, the MA line goes back to its normal title, and the index line
            // shows the title of the index that is on screen.
            @Override
            public void onCancelHighlight() {
                String str = getResources().getString(R.string.ma_normal);
                txtMa.setText(str);

                // Checked in the order MACD, KDJ, RSI, BOLL; the first one shown wins. If none is
                // shown, the title is empty.
                String indexTitle = "";
                if (layoutKline.isShownMACD()) {
                    indexTitle = getResources().getString(R.string.macd_normal);
                } else if (layoutKline.isShownKDJ()) {
                    indexTitle = getResources().getString(R.string.kdj_normal);
                } else if (layoutKline.isShownRSI()) {
                    indexTitle = getResources().getString(R.string.rsi_normal);
                } else if (layoutKline.isShownBOLL()) {
                    indexTitle = getResources().getString(R.string.boll_normal);
                }
                txtStockIndex.setText(indexTitle);
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {
                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();
                render.getKLineRect().contains(x, y);
            }

            //
            // 双击测试 缩放数据
            //
            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {
                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();
                // 主区域 才进行缩放
                if (render.getKLineRect().contains(x, y)) {
                    render.zoomIn(x, y);
                }
            }
        });
    }

    private SpannableString getSpannableString(String str, int color1, int color2,
                                               int color3) {
        String[] strs = str.split("[●]");
        SpannableString sstring = new SpannableString(str);
        int len1 = strs[0].length();
        int len2 = strs[1].length() + len1 + 1;
        int len3 = strs[2].length() + len2 + 1;
        int len4 = str.length();
        sstring.setSpan(new ForegroundColorSpan(color1), len1, len2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sstring.setSpan(new ForegroundColorSpan(color2), len2, len3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sstring.setSpan(new ForegroundColorSpan(color3), len3, len4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sstring;
    }

    private void loadKLineData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                PerformenceAnalyser.getInstance().addWatcher();

                String data = "";
                try {
                    InputStream is = getResources().getAssets().open("kline1.txt");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    data = new String(buffer, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PerformenceAnalyser.getInstance().addWatcher();

                entrySet = StockDataTest.parseKLineData(data);

                PerformenceAnalyser.getInstance().addWatcher();

                entrySet.computeStockIndex();
                PerformenceAnalyser.getInstance().addWatcher();

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                layoutKline.getKLineView().setEntrySet(loadFirst());
                PerformenceAnalyser.getInstance().addWatcher();
                layoutKline.getKLineView().notifyDataSetChanged();
                PerformenceAnalyser.getInstance().addWatcher();
            }
        }.execute();
    }

    /**
     * Builds the set the chart view displays by copying the entries at positions loadStartPos up
     * to, but not including, loadEndPos.
     */
    private EntrySet loadFirst() {
        EntrySet entrySet1 = new EntrySet();
        try {
            // If an index is past the end of the list, get throws, the catch ends the copy, and
            // only the entries copied so far are returned. With the starting values 0 and 500 and
            // 120 entries, 120 are returned.
            for (int i = loadStartPos; i < loadEndPos; i++) {
                entrySet1.addEntry(entrySet.getEntryList().get(i));
            }
        } catch (Exception e) {

        }

        return entrySet1;
    }

    private List<Entry> addEntries() {
        List<Entry> entries = new ArrayList<>();

        int j = 0;
        for (int i = loadEndPos; i < (loadEndPos + loadCount); i++) {
            if (i >= entrySet.getEntryList().size()) {
                break;
            }

            j++;
            entries.add(entrySet.getEntryList().get(i));
        }

        loadEndPos += j;

        return entries;
    }

    private List<Entry> insertEntries() {
        List<Entry> entries = new ArrayList<>();

        int j = 0;
        for (int i = loadStartPos; i > loadStartPos - (loadCount); i--) {
            if (i <= -1) {
                break;
            }
            j++;
            entries.add(entrySet.getEntryList().get(i));
        }

        loadStartPos -= j;
        return entries;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from MarketInfoThread while the views are still bound. ButterKnife.unbind
        // then runs the binder's unbind, which nulls every view field.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_menu:
                ((BaseActivity)getActivity()).showSecondaryMenu();
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.tab_daily:
                adjustTab(TAB_DAILY);
                break;
            case R.id.tab_weekly:
                adjustTab(TAB_WEEKLY);
                break;
            case R.id.tab_monthly:
                adjustTab(TAB_MONTHLY);
                break;
            case R.id.btn_search:
                // Request code 12 is the one onActivityResult checks for a search result.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;
            case R.id.view_bg:
                // Tapping the dimmed background closes the suggestion list and drops the field's
                // focusability, so later setText calls don't reopen it.
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
        }
    }

    public void doAction(int action) {

    }

    @Override
    public void doShowTimer(String time) {

    }

    /*********START AUTO COMPLETION****************/
    private CountDownTimer getAutoCompletionTimer() {
        // Runs once: the total and the interval are both 500 ms, so the only effect is onFinish
        // after half a second.
        return new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Suggests up to three stocks whose code starts with the typed text, taken in the iteration
     * order of stocksMap's keys.
     */
    private void addSearchObject() {
        List<Stock> items = new ArrayList<>();
        try {
            // Upper-casing makes typed lowercase codes match. The prefix test itself is
            // case-sensitive.
            String query = fieldCode.getText().toString().toUpperCase();
            Iterator<String> it = Information.getInformation().stocksMap.keySet().iterator();
            int counter = 0;

            while(it.hasNext()) {
                String key = it.next();
                if (key.startsWith(query)) {
                    items.add(new Stock(key, Information.getInformation().getStockName(key)));
                    counter++;
                    // Stops after the third match. For example, if five codes share the prefix,
                    // only the first three found are listed.
                    if (counter >= 3) {
                        break;
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Runs even after an exception, so the suggestions found before the failure are still
        // added.
        stockDropDownListAdapter.addObjects(items);
    }

    private void resetCountDownTimer() {
        // Cancel before start, so that a countdown already running is replaced and does not finish
        // early.
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Lets the user put the current stock into a stored watchlist, or open the dialog for a new
     * list. The lists are read from and written back to Hawk under the key "watchlist".
     */
    private void showAddWatchlistDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(R.layout.dialog_add_new_watchlist, true);
        dialogAddWatchlist = builder.build();

        List<StockView> stockViews = Hawk.get("watchlist");
        // Nothing stored yet gives an empty list, so the dialog still opens.
        if (stockViews == null) {
            stockViews = new ArrayList<>();
        }
        // Every stored list starts unselected when the dialog opens.
        for (int i = 0; i < stockViews.size(); i++) {
            StockView view = stockViews.get(i);
            view.setSelected(false);
        }

        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stockViews);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAdd = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        // A row tap passes its position to the adapter, which keeps track of the selection.
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stockViewItemListAdapter.setObject(position);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the new-list dialog and closes this one; the new list is created there.
                showNewWatchlistDialog();
                dialogAddWatchlist.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddWatchlist.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first selected list receives the stock, because the loop breaks after
                // handling it.
                for (int i = 0; i < stockViewItemListAdapter.getObjects().size(); i++) {
                    StockView item = stockViewItemListAdapter.getItem(i);
                    if (item.isSelected()) {
                        List<Stock> stocks = item.getStocks();
                        boolean exists = false;
                        // Stocks are compared by code, so a list that already holds this code is
                        // left unchanged, with no duplicate added.
                        for (int j = 0; j < stocks.size(); j++) {
                            if (stocks.get(j).getCode().equals(currentStock.getCode())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The adapter's whole list is saved, even when nothing was selected.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();
                try {
                    // Refreshes the watchlist menu in frame_right. If that fragment is missing or
                    // of another type, the exception is printed and the dialog has already closed.
                    FragmentRightMenu frag = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    frag.adjustItem();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog is built afresh on each call; it is shown only if not already showing.
        if (!dialogAddWatchlist.isShowing()) {
            dialogAddWatchlist.show();
        }
    }

    /**
     * Creates a named watchlist holding just the current stock, appends it to the stored lists and
     * saves them.
     */
    private void showNewWatchlistDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(R.layout.dialog_new_watchlist, true);
        dialogNewWatchlist = builder.build();

        final EditText fieldNewWatchlist = (EditText) dialogNewWatchlist.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNewWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }
                List<StockView> stockViews = Hawk.get("watchlist");
                if (stockViews == null) {
                    stockViews = new ArrayList<>();
                }

                List<Stock> stocks = new ArrayList<>();
                stocks.add(currentStock);
                // The new list's id is the highest stored id + 1, and it starts with the current
                // stock.
                int id = StockView.nextId(stockViews);
                stockViews.add(new StockView(id, fieldNewWatchlist.getText().toString(), stocks));
                // Saves the whole list, including the new entry, back under "watchlist".
                Hawk.put("watchlist", stockViews);
                dialogNewWatchlist.dismiss();
                try {
                    // Refreshes the watchlist menu in frame_right; any failure is printed after
                    // the dialog has closed.
                    FragmentRightMenu frag = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    frag.adjustItem();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }
    /*********END AUTO COMPLETION****************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 that carries data is used. Its "stock" extra goes to
        // adjustData, which ignores null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                if (data != null) {
                    Stock stock = (Stock) data.getSerializableExtra("stock");
                    adjustData(stock);
                }
            }
        }
    }

    /**
     * Shows the given stock's code in the field and switches the chart to it. A null stock changes
     * nothing.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            // Focus is dropped before setText, so the text watcher ignores this change and no
            // suggestions open.
            fieldCode.setFocusable(false);
            fieldCode.setText(stock.getCode());
            currentStock = stock;
            doChangeStock(currentStock.getCode());
        }
    }

    /**
     * Switches the chart subscription to stockCode. A code equal to the current default stock
     * changes nothing and requests no new data.
     */
    private void doChangeStock(String stockCode) {
        try {
            hideKeyboard();
            String oldCode = Information.getInformation().getDefaultStock();
            if (!oldCode.equals(stockCode)) {
                // Order matters: the old chart subscription is dropped before the default stock
                // changes, and the new one is made after it.
                doUnregisterCurrentStock();

                Information.getInformation().setDefaultStock(stockCode);
                // Reset so that a quote for the new stock with a zero last price does not fall
                // back to the old stock's price.
                prevPrice = 0;
                doRegisterCurrentStock();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void doUnregisterCurrentStock() {
        try {
            // Errors are printed and swallowed, so callers carry on even if unregistering fails.
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(FragmentStockChart.this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to chart data for the default stock and shows progress, which processChartPacket
     * closes when the data arrives. It also shows the stock's margin. If any step throws, the
     * steps after it are skipped.
     */
    private void doRegisterCurrentStock() {
        try {
            showProgressDialog();
            // register current stock
            String stockCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerLoadChartData(FragmentStockChart.this, stockCode);

            doRefresh();

            double currentHaircut = Information.getInformation().getHaircut(stockCode);
            // The haircut is a fraction shown as a whole percent. For example, 0.5 gives "Margin
            // 50%", and 0.125 gives 12.5, which DecimalFormat's half-even rounding shows as
            // "Margin 12%".
            txtStockMargin.setText("Margin " + priceFormat.format(currentHaircut * 100) + "%");

            doMarginFlag();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all three indicators, then shows only M, and only when the default stock is a margin
     * stock.
     */
    private void doMarginFlag() {
        try {
            // flag margin
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            String defaultStock = Information.getInformation().getDefaultStock();
            if (Information.getInformation().isMargin(defaultStock)) {
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void doRefresh() {
        try {
            Information.getInformation().getDefaultStock();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers in this order: the screen as packet receiver, then the COMPOSITE index, then chart
     * data for the current stock.
     */
    private void initializeScreen() {
        try {
            // register MarketInfoScreen
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(FragmentStockChart.this);

            // register indices
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", FragmentStockChart.this);

            doRegisterCurrentStock();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes initializeScreen's registrations. The chart subscription goes first and the screen
     * registration last.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            doUnregisterRecentViewStock();

            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", FragmentStockChart.this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void doRegisterRecentViewStock() {
    }

    private void doUnregisterRecentViewStock() {
    }

    /**
     * Hands index packets to the hosting activity. If the activity is not an ActMain, the cast
     * fails and the error is printed.
     */
    private void processIndicesPacket(String packetString) {
        try {
            ActMain act = (ActMain) getActivity();
            act.processCompositePacket(packetString);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every quote goes to the watchlist menu first. Only quotes for the default stock continue
     * past the stock check.
     */
    public void processQuotePacket(String packetString) {
        try {
            // The stock code is read from the packet's " _s=" field. Any failure forwarding to
            // frame_right is ignored.
            String stockCode = PacketUtil.getValue(packetString, " _s=");
            try {
                // update for stock in watchlist
                FragmentRightMenu frag = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                frag.processQuotePacket(packetString);
            } catch(Exception e) {}

            // If reading the code or comparing it throws, the outer catch skips this return, and
            // the quote is processed as if it were for the current stock.
            if (!stockCode.equals(Information.getInformation().getDefaultStock())) {
                return;
            }
        } catch(Exception e) {}

        try {
            // prevPrice takes the packet's " _p=" value. If that does not parse, the previous
            // value is kept.
            prevPrice = Double.parseDouble(PacketUtil.getValue(packetString, " _p="));
        } catch(Exception e) {}

        try {
            double currentPrice = Double.parseDouble(PacketUtil.getValue(packetString, " _l="));

            // A last price of 0 is replaced by prevPrice.
            if (currentPrice == 0) {
                currentPrice = prevPrice;
            }

            Information.getInformation().getPriceColor(getResources(), currentPrice, prevPrice);
        } catch(Exception e) {}
    }

    /**
     * Parses a chart packet's " _data=" rows into one candle per row, in packet order, then shows
     * at most the last 500 of them.
     */
    public void processDailyChartPacket(String packetString) {
        try {
            String datas = PacketUtil.getValue(packetString, " _data=");
            // Rows are separated by '|'. Row 0 is skipped, and so is any row shorter than 3
            // characters.
            String[] rows = datas.split("\\|");
            float openPrice = 0, maxPrice = 0, minPrice = 0, closePrice = 0;
            int quantity = 0;
            String date;

            Calendar cal = Calendar.getInstance();
            PerformenceAnalyser.getInstance().addWatcher();
            // Cleared before parsing, so a row that fails to parse leaves only the rows parsed
            // before it, and the chart view is not updated.
            entrySet.clearEntry();
            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }
                String row = rows[i];
                // Columns: 0 date as yyyyMMdd, 1 open, 2 high, 3 low, 4 close, 5 volume. Volume is
                // parsed as a float and truncated to int.
                String[] fields = row.split(",");
                openPrice = Float.parseFloat(fields[1]);
                maxPrice = Float.parseFloat(fields[2]);
                minPrice = Float.parseFloat(fields[3]);
                closePrice = Float.parseFloat(fields[4]);
                quantity = (int) Float.parseFloat(fields[5]);
                // Integer division splits the date. /10000 gives the year and (/100)%100 the
                // month, with 1 subtracted because Calendar months start at 0, so month digits 03
                // become 2. %100 gives the day.
                int yyyyMMdd = Integer.parseInt(fields[0]);
                int yyyy = yyyyMMdd / 10000;
                int MM = (yyyyMMdd / 100) % 100 - 1;
                int dd = yyyyMMdd % 100;
                // The same Calendar is reused for each row; only the year, month and day are set.
                cal.set(Calendar.YEAR, yyyy);
                cal.set(Calendar.MONTH, MM);
                cal.set(Calendar.DAY_OF_MONTH, dd);
                date = sdf.format(cal.getTime());

                // Entry takes open, high, low, close, the packet's order.
                entrySet.addEntry(new Entry(openPrice, maxPrice, minPrice, closePrice, quantity, date));
            }

            // The view shows at most the last 500 entries. Example: 800 entries gives loadStartPos
            // 300 and loadEndPos 800.
            loadEndPos = entrySet.getEntryList().size();

            if (loadEndPos > 500) {
                loadStartPos = loadEndPos - 500;
            } else {
                loadStartPos = 0;
            }

            PerformenceAnalyser.getInstance().addWatcher();

            // The render gets the full set, and indices are computed over the full history before
            // loadFirst copies the slice for the view.
            layoutKline.getKLineView().getRender().setEntrySet(entrySet);

            PerformenceAnalyser.getInstance().addWatcher();

            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();

            // The view redraws after its entry set has been replaced.
            layoutKline.getKLineView().notifyDataSetChanged();


            PerformenceAnalyser.getInstance().addWatcher();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the daily rows into calendar weeks and shows one candle per week, in week order.
     */
    public void processWeeklyChartPacket(String packetString) {
        try {
            String datas = PacketUtil.getValue(packetString, " _data=");
            String[] rows = datas.split("\\|");

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();
            Calendar cal = Calendar.getInstance();

            // TreeMap sorted by week-start key. Entries come out in date order even if the rows
            // arrive unordered.
            TreeMap<String, Stock> stocks = new TreeMap<>();

            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }

                String row = rows[i];
                String[] fields = row.split(",");
                float openPrice = Float.parseFloat(fields[1]);
                float maxPrice = Float.parseFloat(fields[2]);
                float minPrice = Float.parseFloat(fields[3]);
                float closePrice = Float.parseFloat(fields[4]);
                int quantity = (int) Float.parseFloat(fields[5]);
                int yyyyMMdd = Integer.parseInt(fields[0]);
                int yyyy = yyyyMMdd / 10000;
                int MM = (yyyyMMdd / 100) % 100 - 1;
                int dd = yyyyMMdd % 100;
                cal.set(Calendar.YEAR, yyyy);
                cal.set(Calendar.MONTH, MM);
                cal.set(Calendar.DAY_OF_MONTH, dd);
                Calendar weekStart = (Calendar) cal.clone();
                // Steps back to the first day of the week. With Sunday as first day (1), a
                // Wednesday (4) moves back (4-1+7)%7 = 3 days. With Monday (2) as first day, a
                // Sunday (1) moves back (1-2+7)%7 = 6 days.
                weekStart.add(Calendar.DAY_OF_MONTH, -((weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7));
                String keyDate = wdfKey.format(weekStart.getTime());
                String date = wdf.format(cal.getTime());
                Stock stock = stocks.get(keyDate);
                // The first row of a week creates its bucket, with that row's date as the label
                // and that row's open as the week's open.
                if (stock == null) {
                    stock = new Stock();
                    stock.setTime(date);
                    stock.setOpen(String.valueOf(openPrice));
                    stocks.put(keyDate, stock);
                }
                // Each row overwrites close, so the week closes at its last row in packet order.
                stock.setClose(String.valueOf(closePrice));
                try {
                    // A running maximum. If the stored high does not parse, the row's own high is
                    // used. Highs 10.5 then 10.2 leave 10.5.
                    float high = Float.parseFloat(stock.getHigh());
                    if (high > maxPrice) {
                        maxPrice = high;
                    }
                } catch (Exception e) {}
                stock.setHigh(String.valueOf(maxPrice));

                try {
                    // A running minimum, built the same way as the high.
                    float low = Float.parseFloat(stock.getLow());
                    if (low < minPrice) {
                        minPrice = low;
                    }
                } catch (Exception e) {}
                stock.setLow(String.valueOf(minPrice));

                try {
                    // Volumes add up across the week, for example 100, 200 and 300 give 100, 300
                    // and then 600. If the stored volume does not parse, the row's own volume is
                    // used.
                    quantity = (int) ((double) quantity + Integer.parseInt(stock.getVolume()));
                } catch (Exception e) {}
                stock.setVolume(String.valueOf(quantity));
            }
            // A second pass turns each bucket, in key order, into one Entry.
            Object[] values = stocks.values().toArray();
            for (int i = 0; i < values.length; i++) {
                Stock stock = (Stock) values[i];
                float open = Float.parseFloat(stock.getOpen());
                float max = Float.parseFloat(stock.getHigh());
                float min = Float.parseFloat(stock.getLow());
                float close = Float.parseFloat(stock.getClose());
                int vol = Integer.parseInt(stock.getVolume());
                String date = stock.getTime();
                entrySet.addEntry(new Entry(open, max, min, close, vol, date));
            }

            // Same window rule as the daily chart, counted in weeks. For example, 120 weeks give
            // loadStartPos 0 and loadEndPos 120.
            loadEndPos = values.length;

            if (values.length > 500) {
                loadStartPos = values.length - 500;
            } else {
                loadStartPos = 0;
            }

            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().getRender().setEntrySet(entrySet);

            PerformenceAnalyser.getInstance().addWatcher();

            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().notifyDataSetChanged();
            PerformenceAnalyser.getInstance().addWatcher();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the weekly handler, but buckets rows by calendar month using mdfKey. Each month's label
     * is the month and year.
     */
    public void processMonthlyChartPacket(String packetString) {
        try {
            String datas = PacketUtil.getValue(packetString, " _data=");
            String[] rows = datas.split("\\|");

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();
            Calendar cal = Calendar.getInstance();

            TreeMap<String, Stock> stocks = new TreeMap<>();

            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }

                String row = rows[i];
                String[] fields = row.split(",");
                float openPrice = Float.parseFloat(fields[1]);
                float maxPrice = Float.parseFloat(fields[2]);
                float minPrice = Float.parseFloat(fields[3]);
                float closePrice = Float.parseFloat(fields[4]);
                int quantity = (int) Float.parseFloat(fields[5]);
                int yyyyMMdd = Integer.parseInt(fields[0]);
                int yyyy = yyyyMMdd / 10000;
                int MM = (yyyyMMdd / 100) % 100 - 1;
                int dd = yyyyMMdd % 100;
                cal.set(Calendar.YEAR, yyyy);
                cal.set(Calendar.MONTH, MM);
                cal.set(Calendar.DAY_OF_MONTH, dd);
                // Rows from the same year and month share one key, so they fold into a single
                // candle.
                String keyDate = mdfKey.format(cal.getTime());
                String date = mdf.format(cal.getTime());
                Stock stock = stocks.get(keyDate);
                if (stock == null) {
                    stock = new Stock();
                    stock.setTime(date);
                    stock.setOpen(String.valueOf(openPrice));
                    stocks.put(keyDate, stock);
                }
                stock.setClose(String.valueOf(closePrice));
                try {
                    float high = Float.parseFloat(stock.getHigh());
                    if (high > maxPrice) {
                        maxPrice = high;
                    }
                } catch (Exception e) {}
                stock.setHigh(String.valueOf(maxPrice));

                try {
                    float low = Float.parseFloat(stock.getLow());
                    if (low < minPrice) {
                        minPrice = low;
                    }
                } catch (Exception e) {}
                stock.setLow(String.valueOf(minPrice));

                try {
                    quantity = (int) ((double) quantity + Integer.parseInt(stock.getVolume()));
                } catch (Exception e) {}
                stock.setVolume(String.valueOf(quantity));
            }
            Object[] values = stocks.values().toArray();
            for (int i = 0; i < values.length; i++) {
                Stock stock = (Stock) values[i];
                float open = Float.parseFloat(stock.getOpen());
                float max = Float.parseFloat(stock.getHigh());
                float min = Float.parseFloat(stock.getLow());
                float close = Float.parseFloat(stock.getClose());
                int vol = Integer.parseInt(stock.getVolume());
                String date = stock.getTime();
                entrySet.addEntry(new Entry(open, max, min, close, vol, date));
            }

            // Counted in months. 500 or fewer months shows them all from position 0.
            loadEndPos = values.length;

            if (values.length > 500) {
                loadStartPos = values.length - 500;
            } else {
                loadStartPos = 0;
            }

            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().getRender().setEntrySet(entrySet);

            PerformenceAnalyser.getInstance().addWatcher();

            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();

            layoutKline.getKLineView().notifyDataSetChanged();
            PerformenceAnalyser.getInstance().addWatcher();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a chart packet for the selected tab. It stops the chart subscription, so later chart
     * packets are not handled until the screen registers again, for example on a stock change.
     */
    public void processChartPacket(String packetString) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(FragmentStockChart.this);

            // Kept so that switching tabs can regroup the same data without a new request.
            latestPacket = packetString;

            // With currentTab at -1, nothing is parsed but the progress dialog is still closed.
            if (currentTab == TAB_DAILY) {
                processDailyChartPacket(packetString);
            } else if (currentTab == TAB_WEEKLY) {
                processWeeklyChartPacket(packetString);
            } else if (currentTab == TAB_MONTHLY) {
                processMonthlyChartPacket(packetString);
            }

            // Closes the progress shown by doRegisterCurrentStock or adjustTab.
            closeProgressDialog();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void processChartMinutePacket(String packetString) {
        try {

            String datas = PacketUtil.getValue(packetString, " _data=");
            String[] rows = datas.split("\\|");
            // skip default row (line[0])
            String date;
            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }
                String row = rows[i];
                String[] fields = row.split(",", 3);
                date = fields[0] + fields[1];
            }

            MarketInfoThread.getMarketInfoThread().unregisterLoadChartMinuteData(FragmentStockChart.this);
        } catch(Exception e) {

        }
    }

    @Override
    public void gotDisconnected() {
    }

    @Override
    public void setConnected(boolean isConnected) {
    }

    /**
     * Called by MarketInfoThread with each packet. The work is posted to mHandler instead of
     * running on the calling thread.
     */
    @Override
    public void receivedPacket(final String packetString) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The prefixes end in a space, so "<loadchartminute " never matches
                    // "<loadchart ". Packets with any other prefix are ignored.
                    if (packetString.startsWith("<in ")) {
                        processIndicesPacket(packetString);
                    } else if (packetString.startsWith("<qt ")) {
                        processQuotePacket(packetString);
                    } else if (packetString.startsWith("<loadchart ")) {
                        processChartPacket(packetString);
                    } else if (packetString.startsWith("<loadchartminute ")) {
                        processChartMinutePacket(packetString);
                    }
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forceLogout() {
        // Delegates to the base fragment's logout handling.
        forceLogoutBase();
    }
}
