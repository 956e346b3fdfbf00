/*
 * Shows a candlestick chart for one stock, a code box with type-ahead suggestions, and a dialog
 * that adds the stock to stored watchlists. onCreate binds the views, takes the default stock from
 * Information, registers this screen with MarketInfoThread and asks it for that stock's chart
 * data. Packets arrive through receivedPacket, are posted to mHandler and are routed by prefix. A
 * chart packet is kept in latestPacket and parsed into the shared entrySet, either as daily rows
 * or folded into weekly or monthly bars for the selected tab. Switching tab or returning from
 * chart settings re-parses latestPacket, and each parse hands the chart view a window of at most
 * the newest 500 bars.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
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
import java.util.Map;
import java.util.TreeMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActChart extends BaseCompatActivity implements View.OnClickListener, MarketInfoScreen {

    /**
     * Tab ids compared against currentTab: 0 is daily, 1 weekly and 2 monthly, whatever their
     * declaration order.
     */
    private static final int TAB_DAILY = 0;
    private static final int TAB_MONTHLY = 2;
    private static final int TAB_WEEKLY = 1;
    /**
     * These view fields are package-visible because the generated binder assigns them directly.
     * They hold views only between bind and unbind.
     */
    LinearLayout btnRefresh;
    EditText fieldCode;
    LinearLayout btnSearch;
    LinearLayout btnFavorite;
    TextView txtMa;
    TextView txtStockIndex;
    MaterialProgressBar progressBarLeft;
    MaterialProgressBar progressBarRight;
    InteractiveKLineLayout layoutKline;
    View viewBg;
    ListView lvCode;
    LinearLayout llTab;
    LinearLayout llToolbar;
    TextView tabDaily;
    TextView tabWeekly;
    TextView tabMonthly;
    ImageView tabSetting;
    TextView txtStockMargin;
    TextView txtIndicatorS;
    TextView txtIndicatorM;
    TextView txtIndicatorD;
    /**
     * Half-open window [loadStartPos, loadEndPos) of entrySet that loadFirst copies to the chart
     * view. Each chart parser overwrites both, so these starting values last only until the first
     * chart packet is parsed.
     */
    private int loadStartPos = 5500;
    private int loadEndPos = 6000;
    /**
     * Full parsed series for the current tab. Each parser clears and refills it and hands it whole
     * to the render, and updateHighlightLabel reads its indicator values.
     */
    private EntrySet entrySet;
    private int loadCount = 100;
    private StockDropDownListAdapter stockDropDownListAdapter;
    /**
     * One-shot 500 ms debounce timer for the suggestion list, restarted on each qualifying
     * keystroke.
     */
    private CountDownTimer mTimer;
    /**
     * Starts at -1 so the first adjustTab(TAB_DAILY) call in onCreate passes the changed-tab
     * check.
     */
    private int currentTab = -1;
    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;
    private Stock currentStock;
    /**
     * Last chart packet received, kept so that tab and setting changes can rebuild the chart from
     * it. It stays null until the first chart packet arrives.
     */
    private String latestPacket = null;
    /**
     * Previous price taken from quote packets for the current stock. It is reset to 0 whenever the
     * stock changes.
     */
    private double prevPrice = 0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * All date formats use the default locale. The two key formats put the year first and zero-pad
     * the rest, so their text order matches date order in a TreeMap; sdf, mdf and wdf produce the
     * labels shown on bars.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
    private SimpleDateFormat mdf = new SimpleDateFormat("MMM yyyy");
    private SimpleDateFormat mdfKey = new SimpleDateFormat("yyyy/MM");
    private SimpleDateFormat wdf = new SimpleDateFormat("d MMM yyyy");
    private SimpleDateFormat wdfKey = new SimpleDateFormat("yyyy MM dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);
        // On a fresh instance currentStock is still null here, so the chart starts on the stock
        // Information holds as the default, named through its lookup.
        if (currentStock == null) {
            String recentViewsStock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(recentViewsStock);
            currentStock = new Stock(recentViewsStock, stockName);
        }

        stockDropDownListAdapter = new StockDropDownListAdapter(this);
        // The timer must exist before the text watcher below can cancel and restart it.
        mTimer = getAutoCompletionTimer();
        btnRefresh.setOnClickListener(this);
        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The watcher acts only while the field is focusable. adjustData clears
                // focusability before its setText, so that programmatic code does not open the
                // list; the touch listener below makes the field focusable again.
                if (fieldCode.isFocusable()) {
                    // From two characters on, the overlay and list are shown and old suggestions
                    // are dropped, and the lookup waits until 500 ms pass with no further change.
                    // With zero or one character both are hidden instead.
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
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning false lets the touch go on to the EditText's own handling, so once made
        // focusable it still takes focus and places the cursor.
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });


        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
        }

        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);

        viewBg.setOnClickListener(this);
        lvCode.setAdapter(stockDropDownListAdapter);
        // Picking a suggestion makes it the current stock, hides the list and overlay, and
        // switches the chart through doChangeStock.
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Stock selectedStock = (Stock) lvCode.getItemAtPosition(i);
                if (selectedStock != null) {
                    currentStock = selectedStock;

                    fieldCode.setText(currentStock.getCode());
                    fieldCode.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                    doChangeStock(selectedStock.getCode());
                }
            }
        });
        // Marks Daily as selected; latestPacket is still null here, so nothing is parsed yet.
        adjustTab(0);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);
        tabSetting.setOnClickListener(this);
        // The stored indicator periods are applied to the empty set before any chart packet fills
        // it.
        entrySet = new EntrySet();
        changeChartSetting(entrySet);

        // initializeScreen runs last because, once registered, this screen receives packets that
        // use the views and entrySet set up above.
        initUI();
        initializeScreen();
    }

    /**
     * Returns the three period tabs to the unselected look; the settings tab is left alone.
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
     * Does nothing when the tab is already selected. Otherwise it repaints the tabs, and if a
     * chart packet is on hand it shows the progress dialog and re-parses that packet. currentTab
     * is updated first because processChartPacket picks its parser from it, and that method also
     * closes the dialog.
     */
    private void adjustTab(int selectedTab) {
        if (this.currentTab != selectedTab) {
            this.currentTab = selectedTab;
            resetTabBg();
            if (this.currentTab == TAB_DAILY) {
                tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabDaily.setTextColor(getResources().getColor(android.R.color.white));
            } else if (this.currentTab == TAB_WEEKLY) {
                tabWeekly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabWeekly.setTextColor(getResources().getColor(android.R.color.white));
            } else if (this.currentTab == TAB_MONTHLY) {
                tabMonthly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabMonthly.setTextColor(getResources().getColor(android.R.color.white));
            }
            if (latestPacket != null) {
                showProgressDialog();
                processChartPacket(latestPacket);
            }
        }
    }

    private void initUI() {
        // Installs a new handler on each call, in onCreate and after a settings change. A
        // highlight and its cancellation both refresh the labels, and a double tap inside the
        // K-line rectangle zooms in around the tap point.
        layoutKline.setKLineHandler(new KLineHandler() {

            @Override
            public void onLeftRefresh() {
            }

            @Override
            public void onRightRefresh() {
            }

            @Override
            public void onHighlight(Entry entry, int index, float x, float y) {

                updateHighlightLabel();
            }

            @Override
            public void onCancelHighlight() {

                updateHighlightLabel();
            }

            @Override
            public void onSingleTap(MotionEvent e, float x, float y) {

                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();
                if (render.getKLineRect().contains(x, y)) {

                }

            }

            @Override
            public void onDoubleTap(MotionEvent e, float x, float y) {

                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();
                if (render.getKLineRect().contains(x, y)) {
                    render.zoomIn(x, y);
                }

            }
        });
    }

    /**
     * Fills the MA label from entrySet's three MA values. The index label comes from the first
     * indicator shown, checked in the order MACD, KDJ, RSI, BOLL; BOLL uses a fixed string, and
     * with none shown the label is emptied. Any exception, such as a format string that does not
     * match its arguments, is printed and leaves the labels as far as they got.
     */
    private void updateHighlightLabel() {

        try {
            String maStr = String.format(getResources()
                    .getString(R.string.ma_highlight), entrySet.getMa0(), entrySet.getMa1(), entrySet.getMa2());
            txtMa.setText(maStr);

            String indexStr = "";
            if (layoutKline.isShownMACD()) {
                indexStr = String.format(getResources().getString(R.string.macd_highlight),
                        entrySet.getMacd0(), entrySet.getMacd1(), entrySet.getMacd2());
            } else if (layoutKline.isShownKDJ()) {
                indexStr = String.format(getResources().getString(R.string.kdj_highlight),
                        entrySet.getStoch0(), entrySet.getStoch1(), entrySet.getStoch2());
            } else if (layoutKline.isShownRSI()) {
                indexStr = String.format(getResources().getString(R.string.rsi_highlight),
                        entrySet.getRsi0(), entrySet.getRsi1(), entrySet.getRsi2());
            } else if (layoutKline.isShownBOLL()) {
                indexStr = getResources().getString(R.string.boll_normal);
            }
            txtStockIndex.setText(indexStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private SpannableString getSpannableString(String contentStr,
                                               int targetColor0, int targetColor1, int targetColor2) {

        System.out.println(contentStr);
        String[] separatedStr = contentStr.split("[●]");
        SpannableString stringSpan = new SpannableString(contentStr);
        int span0Start = separatedStr[0].length();
        System.out.println(span0Start + " " + separatedStr[1].length());
        int span0End = span0Start + separatedStr[1].length() + 1;
        int span1Start = span0End;
        int span1End = span1Start + separatedStr[2].length() + 1;
        int span2Start = span1End;
        int span2End = contentStr.length();

        stringSpan.setSpan(new ForegroundColorSpan(targetColor0),
                span0Start, span0End, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringSpan.setSpan(new ForegroundColorSpan(targetColor1),
                span1Start, span1End, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringSpan.setSpan(new ForegroundColorSpan(targetColor2),
                span2Start, span2End, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return stringSpan;
    }

    private void loadKLineData() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                PerformenceAnalyser.getInstance().addWatcher();
                String data;
                try {
                    InputStream inputStream = getResources().getAssets().open("kline1.txt");
                    int length = inputStream.available();
                    byte[] buffer = new byte[length];
                    inputStream.read(buffer);
                    data = new String(buffer, "UTF-8");
                } catch (Exception e) {
                    data = "";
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
            protected void onPostExecute(Void aVoid) {

                layoutKline.getKLineView().setEntrySet(loadFirst());
                PerformenceAnalyser.getInstance().addWatcher();
                layoutKline.getKLineView().notifyDataSetChanged();
                PerformenceAnalyser.getInstance().addWatcher();
            }
        }.execute();
    }

    /**
     * Copies entries from loadStartPos (inclusive) to loadEndPos (exclusive) of entrySet into a
     * new EntrySet carrying the stored indicator settings. For 1200 parsed entries the parsers set
     * 700 and 1200, giving the newest 500. Both bounds must lie within entrySet's list, or get
     * throws.
     */
    private EntrySet loadFirst() {
        EntrySet time = new EntrySet();
        System.out.println("load First");
        changeChartSetting(time);
        for (int i = loadStartPos; i < loadEndPos; i++) {
            time.addEntry(entrySet.getEntryList().get(i));
        }
        return time;
    }

    private List<Entry> addEntries() {
        List<Entry> data = new ArrayList<>();
        int count = 0;
        for (int i = loadEndPos; i < loadEndPos + loadCount; i++) {
            if (i >= entrySet.getEntryList().size()) {
                break;
            }
            count++;
            data.add(entrySet.getEntryList().get(i));
        }
        loadEndPos += count;
        return data;
    }

    private List<Entry> insertEntries() {
        List<Entry> data = new ArrayList<>();
        int count = 0;
        // walks backwards from the current start, at most loadCount entries
        for (int i = loadStartPos; i > loadStartPos - loadCount && i > -1; i--) {
            count++;
            data.add(entrySet.getEntryList().get(i));
        }
        loadStartPos -= count;

        return data;
    }

    /**
     * Request codes 12 (stock search) and 2 (chart settings) are matched in onActivityResult.
     * Tapping the overlay closes the suggestion list and makes the code field non-focusable. The
     * local Intent variable is reused for the settings screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                Intent i = new Intent(this, ActSearchStock.class);

                startActivityForResult(i, 12);
                break;
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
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
            case R.id.tab_setting:
                i = new Intent(this, ActChartSetting.class);
                startActivityForResult(i, 2);
                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Counts down once for 500 ms, with a tick interval equal to the length and ticks ignored, and
     * fills the suggestions when it finishes. start() must be called for each run, which
     * resetCountDownTimer does.
     */
    private CountDownTimer getAutoCompletionTimer() {
        CountDownTimer cTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                addSearchObject();
            }
        };
        return cTimer;
    }

    /**
     * Upper-cases the typed text and collects at most three stocks whose code starts with it, in
     * the order stocksMap's key set iterates; for example, "bb" looks for codes that begin with
     * "BB". If the lookup throws, whatever was collected so far, possibly nothing, is still handed
     * to the adapter.
     */
    private void addSearchObject() {
        List<Stock> objects = new ArrayList<>();
        try {
            String key = fieldCode.getText().toString().toUpperCase();
            int count = 0;
            Iterator<String> stockCodeIt = Information.getInformation().stocksMap.keySet().iterator();
            while (stockCodeIt.hasNext()) {
                String stockCode = stockCodeIt.next();
                if (stockCode.startsWith(key)) {
                    objects.add(new Stock(stockCode,
                            Information.getInformation().getStockName(stockCode)));

                    count++;
                    if (count >= 3) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        stockDropDownListAdapter.addObjects(objects);
    }

    /**
     * cancel drops any pending countdown first, so only one runs and it starts again from the full
     * 500 ms.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Builds the dialog fresh on each call from the lists stored under "watchlist" in Hawk, or
     * from an empty list, with every list marked unselected.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> stockViews = Hawk.get("watchlist");
        if (stockViews == null)
            stockViews = new ArrayList<>();

        for (int i = 0; i < stockViews.size(); i++) {
            stockViews.get(i).setSelected(false);
        }
        StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(this, currentStock);
        stockViewItemListAdapter.addObjects(stockViews);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                stockViewItemListAdapter.setObject(i);
            }
        });

        // Opens the naming dialog and closes this one; the new list is saved there, not here.
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewWatchlistDialog();
                dialogAddWatchlist.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddWatchlist.dismiss();
            }
        });

        // Adds the current stock to the first selected list only, skipping it when a stock with
        // the same code is already in that list. Every list is then saved back to Hawk, even when
        // none was selected. The right-hand menu fragment is asked to refresh; a missing or
        // different fragment throws, and that is printed and ignored.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < stockViewItemListAdapter.getObjects().size(); i++) {
                    StockView view1 = stockViewItemListAdapter.getItem(i);
                    if (view1.isSelected()) {
                        List<Stock> iStocks = view1.getStocks();

                        boolean isExist = false;
                        for (int j = 0; j < iStocks.size(); j++) {
                            Stock iStock = iStocks.get(j);
                            if (iStock.getCode().equals(currentStock.getCode())) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            iStocks.add(currentStock);
                        }

                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());

                dialogAddWatchlist.dismiss();

                try {
                    FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    fragmentRightMenu.adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        if (!dialogAddWatchlist.isShowing()) {
            dialogAddWatchlist.show();
        }

    }

    /**
     * Requires a non-empty name: an empty field shows a toast and keeps the dialog open, while a
     * name of only spaces passes TextUtils.isEmpty. On confirm it reads the stored lists from Hawk
     * again, appends the new list, writes them back and refreshes the right-hand menu as the add
     * dialog does.
     */
    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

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
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                } else {
                    List<StockView> stockViews = Hawk.get("watchlist");
                    if (stockViews == null)
                        stockViews = new ArrayList<>();

                    List<Stock> stocks = new ArrayList<>();
                    stocks.add(currentStock);
                    // The new watchlist's number is one more than the highest stored number; for
                    // example, stored numbers 1 and 3 give 4. The list starts with the current stock.
                    int id = StockView.nextId(stockViews);
                    StockView newStockView = new StockView(id,
                            fieldNewWatchlist.getText().toString(), stocks);
                    stockViews.add(newStockView);

                    Hawk.put("watchlist", stockViews);

                    dialogNewWatchlist.dismiss();

                    try {
                        FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                        fragmentRightMenu.adjustItem();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }

    }

    /**
     * Landscape hides the toolbar and tab row and portrait shows them again; other values change
     * nothing. Android calls this only when the activity handles orientation changes itself
     * instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llToolbar.setVisibility(View.GONE);
            llTab.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            llToolbar.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 12 carries the chosen Stock as the serializable
     * "stock" extra, and code 2 reloads the chart settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 12) {
                if (data != null) {
                    adjustData((Stock) data.getSerializableExtra("stock"));
                }
                if (data != null) {
                    adjustData((Stock) data.getSerializableExtra("stock"));
                }
            } else if (requestCode == 2) {
                changeChartSetting();
            }
        }
    }

    /**
     * Public entry point for switching stock; a null stock is ignored. Focusability is cleared
     * before setText, so the text watcher does not open the suggestion list for this programmatic
     * change.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            fieldCode.setFocusable(false);
            fieldCode.setText(stock.getCode());
            currentStock = stock;
            Log.d("test", "current stock : " + stock.getCode());
            doChangeStock(stock.getCode());
        }

    }

    /**
     * Reads each indicator's three periods from Hawk as a list of strings under "chart_ma",
     * "chart_macd", "chart_rsi" and "chart_stoch", and applies them to the given set. A missing
     * key (null list), fewer than three items or a non-number throws before the setter runs, so
     * that indicator keeps its current periods. Each block is separate, so one bad setting does
     * not stop the others.
     */
    private void changeChartSetting(EntrySet time) {

        try {
            List<String> ma = Hawk.get("chart_ma", null);
            time.setMa(Integer.parseInt(ma.get(0)),
                    Integer.parseInt(ma.get(1)),
                    Integer.parseInt(ma.get(2)));
        } catch (Exception e) {
        }

        try {
            List<String> macd = Hawk.get("chart_macd", null);
            time.setMacd(Integer.parseInt(macd.get(0)),
                    Integer.parseInt(macd.get(1)),
                    Integer.parseInt(macd.get(2)));
        } catch (Exception e) {
        }

        try {
            List<String> rsi = Hawk.get("chart_rsi", null);
            time.setRsi(Integer.parseInt(rsi.get(0)),
                    Integer.parseInt(rsi.get(1)),
                    Integer.parseInt(rsi.get(2)));
        } catch (Exception e) {
        }

        try {
            List<String> stock = Hawk.get("chart_stoch", null);
            time.setStoch(Integer.parseInt(stock.get(0)),
                    Integer.parseInt(stock.get(1)),
                    Integer.parseInt(stock.get(2)));
        } catch (Exception e) {
        }
    }

    /**
     * Applies the stored settings to the shared entrySet, reinstalls the chart handler, refreshes
     * the labels and re-parses latestPacket, so the chart is rebuilt with the new periods. Unlike
     * adjustTab it shows no progress dialog first, though processChartPacket still closes one.
     */
    private void changeChartSetting() {
        try {
            System.out.println("Change Chart Setting");
            changeChartSetting(entrySet);
            initUI();
            updateHighlightLabel();

            if (latestPacket != null) {
                processChartPacket(latestPacket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handling is posted through mHandler rather than done on the caller's thread. The prefix
     * picks the parser, and each prefix ends with a space, so "<loadchart " does not match a
     * "<loadchartminute " packet. Packets with any other prefix are dropped.
     */
    @Override
    public void receivedPacket(final String packet) {

        try {

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    } else if (packet.startsWith("<loadchart ")) {
                        processChartPacket(packet);
                    } else if (packet.startsWith("<loadchartminute ")) {
                        processChartMinutePacket(packet);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConnected(boolean connected) {

    }

    @Override
    public void gotDisconnected() {

    }

    public void doAction(int action) {

    }

    @Override
    public void forceLogout() {

    }

    @Override
    public void doShowTimer(String msg) {

    }

    /**
     * Hides the keyboard and stops there when the requested code is already the default stock, so
     * re-selecting the stock on screen does not reload it. Otherwise the chart registration is
     * dropped, the new code becomes the default, prevPrice is cleared and registration starts
     * again for the new code.
     */
    private void doChangeStock(String newStockCode) {
        try {
            hideKeyboard();

            String stockCode = Information.getInformation().getDefaultStock();
            if (stockCode.equals(newStockCode)) {
                return;
            }

            doUnregisterCurrentStock();
            Information.getInformation().setDefaultStock(newStockCode);
            prevPrice = 0;
            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doUnregisterCurrentStock() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog that processChartPacket later closes, registers for the default
     * stock's chart data and shows its margin. The margin is the haircut times 100 with no
     * decimals: 0.5 shows "Margin 50%", and 0.125 gives 12.5, which DecimalFormat's default
     * half-even rounding shows as "Margin 12%".
     */
    private void doRegisterCurrentStock() {
        try {
            showProgressDialog();
            String stockCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerLoadChartData(this, stockCode);

            doRefresh();
            double stockMargin = Information.getInformation().getHaircut(stockCode);
            txtStockMargin.setText("Margin " + priceFormat.format(stockMargin*100) + "%");

            doMarginFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all three flags, then shows only M when Information marks the stock as a margin stock;
     * S and D stay hidden here.
     */
    private void doMarginFlag() {
        try {
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            String stockCode = Information.getInformation().getDefaultStock();
            if (Information.getInformation().isMargin(stockCode)) {
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRefresh() {
        try {
            Information.getInformation().getDefaultStock();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRegisterRecentViewStock() {
    }

    private void doUnregisterRecentViewStock() {
    }

    /**
     * Registers this activity as the market-info screen, then requests chart data for the current
     * stock. A failure in either step is printed and ignored.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes initializeScreen: the chart registration is dropped before the screen registration.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();

            doUnregisterRecentViewStock();

            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        destroyScreen();
        super.onDestroy();
    }

    private void processIndicesPacket(final String packet) {

    }

    /**
     * Every quote packet goes to the right-hand menu fragment first, whatever its stock. Only
     * packets whose " _s=" code equals the default stock go on to the price handling below.
     */
    public void processQuotePacket(String quotePacket) {

        try {
            String stockCode = PacketUtil.getValue(quotePacket, " _s=");
            try {
                FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                fragmentRightMenu.processQuotePacket(quotePacket);
            } catch (Exception e) {
            }
            if (!stockCode.equals(Information.getInformation().getDefaultStock())) {
                return;
            }
        } catch (Exception e) {
        }
        try {
            // prevPrice takes the " _p=" value when it parses; otherwise it keeps its old value.
            prevPrice = Double.parseDouble(PacketUtil.getValue(quotePacket, " _p="));
        } catch (Exception e) {
        }

        try {
            double value = Double.parseDouble(PacketUtil.getValue(quotePacket, " _l="));
            // A last price (" _l=") of 0 falls back to prevPrice before the color lookup.
            if (value == 0) {
                value = prevPrice;
            }

            Information.getInformation().getPriceColor(getResources(), value, prevPrice);

        } catch (Exception e) {
        }

    }

    /**
     * Splits the " _data=" value into rows on '|', skipping the first row and any row shorter than
     * three characters. Each row holds a date, open, high, low, close and volume separated by
     * commas, with the date as an integer of the form yyyymmdd. Each row becomes one bar, labelled
     * "d MMM yyyy", in the order received. A parse error stops the rest: entries added so far stay
     * in entrySet and the view is not updated.
     */
    public void processDailyChartPacket(String packet) {
        try {
            String[] rows = PacketUtil.getValue(packet, " _data=").split("\\|");

            Calendar c = Calendar.getInstance();
            PerformenceAnalyser.getInstance().addWatcher();

            entrySet.clearEntry();
            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }
                String[] rowData = rows[i].split(",");
                float open = Float.parseFloat(rowData[1]);
                float high = Float.parseFloat(rowData[2]);
                float low = Float.parseFloat(rowData[3]);
                float close = Float.parseFloat(rowData[4]);
                int volume = (int) Float.parseFloat(rowData[5]);

                int value = Integer.parseInt(rowData[0]);
                // value / 10000 gives the year and (value / 100) % 100 the month, minus one
                // because Calendar months start at 0; value % 100 gives the day. The Calendar c is
                // reused, and only these three fields are set on it.
                int year = value / 10000;
                int month = ((value / 100) % 100) - 1;
                int day = value % 100;
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);

                String timeString = sdf.format(c.getTime());
                entrySet.addEntry(new Entry(open, high, low, close, volume, timeString));

            }

            // The window keeps the newest 500 bars: 1200 entries give a start of 700 and an end of
            // 1200, while 300 entries give 0 and 300.
            loadEndPos = entrySet.getEntryList().size();
            if ((loadEndPos) > 500) {
                loadStartPos = loadEndPos - 500;
            } else {
                loadStartPos = 0;
            }

            PerformenceAnalyser.getInstance().addWatcher();

            // The render receives the whole series, and computeStockIndex runs on all of it before
            // loadFirst copies out the window for the view.
            layoutKline.getKLineView().getRender().setEntrySet(entrySet);
            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.computeStockIndex();
            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().setEntrySet(loadFirst());
            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().notifyDataSetChanged();
            PerformenceAnalyser.getInstance().addWatcher();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same row format and the same skipping of the first and short rows as the daily
     * parser, but folds rows into one bar per calendar week before adding them to entrySet. Open
     * and label come from a week's first row and close from its last, so rows must arrive in
     * ascending date order. High is the largest, low the smallest and volume the sum.
     */
    public void processWeeklyChartPacket(String packet) {

        try {
            String[] rows = PacketUtil.getValue(packet, " _data=").split("\\|");
            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();

            Calendar c = Calendar.getInstance();
            // A TreeMap keeps the buckets in ascending key order. Each key is the first day of
            // the row's week, so keys sort chronologically and a week that crosses a month
            // boundary stays one entry.
            Map<String, Stock> stockMap = new TreeMap<>();
            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }

                String[] rowData = rows[i].split(",");
                float open = Float.parseFloat(rowData[1]);
                float high = Float.parseFloat(rowData[2]);
                float low = Float.parseFloat(rowData[3]);
                float close = Float.parseFloat(rowData[4]);
                int volume = (int) Double.parseDouble(rowData[5]);

                int value = Integer.parseInt(rowData[0]);
                int year = value / 10000;
                int month = ((value / 100) % 100) - 1;
                int day = value % 100;
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);

                Calendar weekStart = (Calendar) c.clone();
                // Steps back to the locale's first day of the week. With Sunday first, a Wednesday
                // gives (4 - 1 + 7) % 7 = 3 days back; with Monday first, a Sunday gives (1 - 2 +
                // 7) % 7 = 6 days back, to the previous Monday.
                weekStart.add(Calendar.DAY_OF_MONTH, -((weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7));
                String key = wdfKey.format(weekStart.getTime());
                // The label is the date of the week's first row, which need not be the week-start
                // date used in the key.
                String timeString = wdf.format(c.getTime());
                Stock stock = stockMap.get(key);
                if (stock == null) {
                    stock = new Stock();
                    stock.setTime(timeString);
                    stock.setOpen(String.valueOf(open));
                    stockMap.put(key, stock);
                }
                stock.setClose(String.valueOf(close));
                try {
                    // If the stored high cannot be parsed, the row's own high is kept; the low
                    // below works the same way.
                    float highPref = Float.parseFloat(stock.getHigh());
                    if (highPref > high) {
                        high = highPref;
                    }
                } catch (Exception e) {
                }
                stock.setHigh(String.valueOf(high));

                try {
                    float lowPref = Float.parseFloat(stock.getLow());
                    if (lowPref < low) {
                        low = lowPref;
                    }
                } catch (Exception e) {
                }
                stock.setLow(String.valueOf(low));

                try {
                    // Adding as a long and then capping avoids int overflow: 2,000,000,000 plus
                    // 500,000,000 is stored as 2,147,483,647. If the stored volume does not parse,
                    // the row's own volume stands.
                    volume = (int) Math.min((long) volume + Integer.parseInt(stock.getVolume()), Integer.MAX_VALUE);
                } catch (Exception e) {
                }
                stock.setVolume(String.valueOf(volume));
            }

            // TreeMap values come back in key order, so bars are added oldest week first, and
            // loadEndPos ends up equal to the number of bars.
            final Object[] keyArr = stockMap.values().toArray();
            for (int i = 0; i < keyArr.length; i++) {
                Stock stock = (Stock) keyArr[i];
                float open = Float.parseFloat(stock.getOpen());
                float high = Float.parseFloat(stock.getHigh());
                float low = Float.parseFloat(stock.getLow());
                float close = Float.parseFloat(stock.getClose());
                int volume = Integer.parseInt(stock.getVolume());
                String timeString = stock.getTime();
                entrySet.addEntry(new Entry(open, high, low, close, volume, timeString));
            }

            loadEndPos = keyArr.length;
            if ((loadEndPos) > 500) {
                loadStartPos = loadEndPos - 500;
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the weekly parser but buckets by calendar month: the key is "yyyy/MM", and the
     * label "MMM yyyy" is taken from the month's first row.
     */
    public void processMonthlyChartPacket(String packet) {
        try {
            String[] rows = PacketUtil.getValue(packet, " _data=").split("\\|");
            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();

            Calendar c = Calendar.getInstance();
            Map<String, Stock> stockMap = new TreeMap<>();
            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }

                String[] rowData = rows[i].split(",");
                float open = Float.parseFloat(rowData[1]);
                float high = Float.parseFloat(rowData[2]);
                float low = Float.parseFloat(rowData[3]);
                float close = Float.parseFloat(rowData[4]);
                int volume = (int) Double.parseDouble(rowData[5]);

                int value = Integer.parseInt(rowData[0]);
                int year = value / 10000;
                int month = ((value / 100) % 100) - 1;
                int day = value % 100;
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);

                // Rows from the same month share a key whatever their day, so each month yields
                // exactly one bar.
                String key = mdfKey.format(c.getTime());
                String timeString = mdf.format(c.getTime());
                Stock stock = stockMap.get(key);
                if (stock == null) {
                    stock = new Stock();
                    stock.setTime(timeString);
                    stock.setOpen(String.valueOf(open));
                    stockMap.put(key, stock);
                }
                stock.setClose(String.valueOf(close));
                try {
                    float highPref = Float.parseFloat(stock.getHigh());
                    if (highPref > high) {
                        high = highPref;
                    }
                } catch (Exception e) {
                }
                stock.setHigh(String.valueOf(high));

                try {
                    float lowPref = Float.parseFloat(stock.getLow());
                    if (lowPref < low) {
                        low = lowPref;
                    }
                } catch (Exception e) {
                }
                stock.setLow(String.valueOf(low));

                try {
                    volume = (int) Math.min((long) volume + Integer.parseInt(stock.getVolume()), Integer.MAX_VALUE);
                } catch (Exception e) {
                }
                stock.setVolume(String.valueOf(volume));
            }

            final Object[] keyArr = stockMap.values().toArray();
            for (int i = 0; i < keyArr.length; i++) {
                Stock stock = (Stock) keyArr[i];
                float open = Float.parseFloat(stock.getOpen());
                float high = Float.parseFloat(stock.getHigh());
                float low = Float.parseFloat(stock.getLow());
                float close = Float.parseFloat(stock.getClose());
                int volume = Integer.parseInt(stock.getVolume());
                String timeString = stock.getTime();
                entrySet.addEntry(new Entry(open, high, low, close, volume, timeString));
            }

            loadEndPos = keyArr.length;
            if ((loadEndPos) > 500) {
                loadStartPos = loadEndPos - 500;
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops this screen's chart-data registration before parsing; doRegisterCurrentStock is where
     * it is registered again. It stores the packet for later re-parsing and picks the parser from
     * currentTab, so nothing is parsed while that is -1. The parsers catch their own errors, so
     * the progress dialog is closed even when parsing fails.
     */
    public void processChartPacket(String packet) {

        try {
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
            this.latestPacket = packet;
            if (currentTab == TAB_DAILY) {
                processDailyChartPacket(packet);
            } else if (currentTab == TAB_WEEKLY) {
                processWeeklyChartPacket(packet);
            } else if (currentTab == TAB_MONTHLY) {
                processMonthlyChartPacket(packet);
            }
            closeProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from minute data after walking the rows; an exception anywhere skips that step
     * silently.
     */
    public void processChartMinutePacket(String packet) {

        try {
            String[] rows = PacketUtil.getValue(packet, " _data=").split("\\|");

            for (int i = 1; i < rows.length; i++) {
                if (rows[i].length() < 3) {
                    continue;
                }

                String[] rowData = rows[i].split(",", 3);
                String key = rowData[0] + rowData[1];
            }

            MarketInfoThread.getMarketInfoThread().unregisterLoadChartMinuteData(this);

        } catch (Exception e) {
        }
    }

}
