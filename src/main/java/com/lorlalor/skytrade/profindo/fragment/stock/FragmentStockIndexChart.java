/*
 * Shows a candlestick chart for a market index picked from a list, built from chart packets that
 * MarketInfoThread delivers to receivedPacket. Creating the view registers the screen, the
 * COMPOSITE indices feed and a chart request for the code in the search field. receivedPacket
 * posts each packet through mHandler, where it is routed by its opening tag. A chart packet ends
 * the chart registration, is kept in latestPacket and is parsed for the selected tab: daily rows
 * become one bar each, while weekly and monthly views fold the daily rows into date-keyed buckets.
 * Each parse refills the shared entrySet and sets the [loadStartPos, loadEndPos) window to at most
 * the latest 500 bars, and a tab switch re-parses latestPacket instead of asking again.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.IndexCodeListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.IndexCode;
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
import java.util.List;
import java.util.TreeMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Serves as the click listener for its own tabs, refresh button and search field. It is also the
 * MarketInfoScreen whose receivedPacket MarketInfoThread calls while it is registered.
 */
public class FragmentStockIndexChart extends BaseFragment implements View.OnClickListener, MarketInfoScreen {
    /**
     * These ids are compared against currentTab to choose both the tab highlight and the daily,
     * weekly or monthly parser.
     */
    private static final int TAB_DAILY = 0;
    private static final int TAB_WEEKLY = 1;
    private static final int TAB_MONTHLY = 2;

    /**
     * The value -1 matches no tab, so the first adjustTab call after a new view passes its change
     * check.
     */
    private int currentTab = -1;

    /**
     * View fields are package-visible rather than private so the generated ViewBinder can assign
     * them. They are null before ButterKnife.bind and after unbind.
     */
    InteractiveKLineLayout layoutKline;

    LinearLayout btnRefresh;

    TextView txtStockIndex, txtMa;

    public static FragmentStockIndexChart newInstance() {
        return new FragmentStockIndexChart();
    }

    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * Holds the full bar series for the current tab, cleared and refilled by each chart parse. The
     * chart view receives only the slice that loadFirst copies from it.
     */
    private EntrySet entrySet;

    MaterialProgressBar progressBarLeft, progressBarRight;

    /**
     * Together these form the half-open window [loadStartPos, loadEndPos) of entrySet shown by the
     * chart, plus the step that addEntries and insertEntries move it by. Every chart parse
     * overwrites both ends, so the initial 0 and 500 matter only before the first parse.
     */
    private int loadStartPos = 0, loadEndPos = 500, loadCount = 100;

    TextView tabDaily, tabWeekly, tabMonthly;

    TextView fieldSearch;

    /**
     * The stock that the watchlist dialogs add. onCreate fills it from the default stock only when
     * it is still null.
     */
    private Stock currentStock;

    /**
     * The last chart packet received, kept so a tab change can re-parse it without a new request.
     * It is null after each new view until a chart packet arrives.
     */
    private String latestPacket = null;

    /**
     * Each show method builds a fresh dialog into its field, so the listeners created alongside it
     * can dismiss it through that field.
     */
    private MaterialDialog dialogAddWatchlist, dialogNewWatchlist, dialogIndex;

    /**
     * Overwritten with the search field's text at each chart registration and sent as the code to
     * load.
     */
    private String currentIndices = "XXX";

    /**
     * Index codes built once per fragment in onCreate, in the order of Information's indicesList.
     */
    private List<IndexCode> items;

    /**
     * The previous price from the last quote whose " _p=" value parsed. A zero current price falls
     * back to it.
     */
    private double prevPrice = 0d;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * sdf and wdf format bar labels, and mdfKey and wdfKey build bucket keys. The keys are year
     * first and zero-padded, so the TreeMap's string order is date order: "2019/02" sorts before
     * "2019/11". Month names follow the device's default locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
    private SimpleDateFormat mdf = new SimpleDateFormat("MMM yyyy");
    private SimpleDateFormat mdfKey = new SimpleDateFormat("yyyy/MM");
    private SimpleDateFormat wdf = new SimpleDateFormat("d MMM yyyy");
    private SimpleDateFormat wdfKey = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentStock is set only when empty, so a stock this instance already holds is kept.
        // Otherwise the default stock code and its name come from Information.
        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);
            currentStock = new Stock(code, name);
        }
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());

        // The picker list is built once here, so later changes to indicesList do not reach the
        // index dialog of this fragment.
        items = getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_index_chart, container, false);
        // This must run before the listener calls below, because the view fields stay null until
        // bind fills them.
        ButterKnife.bind(this, view);

        tabDaily.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        fieldSearch.setOnClickListener(this);
        // A fresh EntrySet per view keeps bars parsed for an earlier view from carrying over.
        entrySet = new EntrySet();
        // Resetting to -1 makes the adjustTab(TAB_DAILY) call below count as a change, even if
        // this instance showed the daily tab before.
        currentTab = -1;
        latestPacket = null;
        initUI();
        // Registration runs before adjustTab. On every new view latestPacket is null, so adjustTab
        // only sets the highlight, and the bars come from the response to this registration.
        initializeScreen();
        adjustTab(TAB_DAILY);

        return view;
    }

    /**
     * Wraps each element of indicesList as an IndexCode whose id is its position in the array.
     * Every element is cast to String, so a non-String element throws a ClassCastException out of
     * onCreate.
     */
    private List<IndexCode> getList() {
        List<IndexCode> list = new ArrayList<IndexCode>();
        Object[] items = Information.getInformation().indicesList.toArray();
        for (int i = 0 ; i < items.length ; i++) {
            String indices = (String)items[i];
            list.add(new IndexCode(i, indices));
        }
        return list;
    }

    /**
     * Returns all three tabs to a transparent background and color_text_2 text, so adjustTab can
     * then highlight exactly one.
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
     * Does nothing when the tab is already current, so tapping the active tab neither repaints nor
     * re-parses. Otherwise it highlights the new tab. If a chart packet has already arrived, it
     * also shows the progress dialog and re-parses that packet under the new tab, and
     * processChartPacket closes the dialog.
     */
    private void adjustTab(int tab) {
        if (currentTab != tab) {
            currentTab = tab;
            resetTabBg();
            if (currentTab == TAB_DAILY) {
                tabDaily.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabDaily.setTextColor(getResources().getColor(android.R.color.white));
            }
            else if (currentTab == TAB_WEEKLY) {
                tabWeekly.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabWeekly.setTextColor(getResources().getColor(android.R.color.white));
            }
            else if (currentTab == TAB_MONTHLY) {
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
        // Installs the chart gesture handler. A double tap inside the candle rect zooms in around
        // the tap point, and cancelling a highlight restores the default labels.
        layoutKline.setKLineHandler(new KLineHandler() {
            @Override
            public void onSingleTap(MotionEvent event, float x, float y) {
                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();
                render.getKLineRect().contains(x, y);
            }

            @Override
            public void onDoubleTap(MotionEvent event, float x, float y) {
                KLineRender render = (KLineRender) layoutKline.getKLineView().getRender();
                if (render.getKLineRect().contains(x, y)) {
                    render.zoomIn(x, y);
                }
            }

            @Override
            public void onHighlight(Entry entry, int position, float x, float y) {
            }

            @Override
            public void onLeftRefresh() {
            }

            @Override
            public void onRightRefresh() {
            }

            // Resets txtMa to the normal MA text. txtStockIndex gets the normal text of the first
            // indicator found shown, checked in the order MACD, KDJ, RSI, BOLL, and is emptied
            // when none is shown.
            @Override
            public void onCancelHighlight() {
                String maNromal = getResources().getString(R.string.ma_normal);
                txtMa.setText(maNromal);

                String indexNormal = null;
                if (layoutKline.isShownMACD()) {
                    indexNormal = getResources().getString(R.string.macd_normal);
                }
                else if (layoutKline.isShownKDJ()) {
                    indexNormal = getResources().getString(R.string.kdj_normal);
                } else if (layoutKline.isShownRSI()) {
                    indexNormal = getResources().getString(R.string.rsi_normal);
                } else if (layoutKline.isShownBOLL()) {
                    indexNormal = getResources().getString(R.string.boll_normal);
                } else {
                    indexNormal = "";
                }
                txtStockIndex.setText(indexNormal);
            }
        });
    }

    /**
     * Colours the parts of text that begin at its ● separators. color1 runs from the first
     * separator up to the second, color2 up to the third, and color3 to the end, while text before
     * the first separator keeps its colour. The split must give at least three parts, or arr[2]
     * throws. Example: "MA ●5:1●10:2●20:3" gives pos1 3, pos2 7, pos3 12 and pos4 17, so color1
     * covers "●5:1", color2 "●10:2" and color3 "●20:3".
     */
    private SpannableString getSpannableString(String text, int color1, int color2, int color3) {
        String[] arr = text.split("[\u25CF]");
        SpannableString ss = new SpannableString(text);

        int pos1 = arr[0].length();
        int pos2 = pos1 + 1 + arr[1].length();
        int pos3 = pos2 + 1 + arr[2].length();
        int pos4 = text.length();

        ss.setSpan(new ForegroundColorSpan(color1), pos1, pos2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color2), pos2, pos3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color3), pos3, pos4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

    /**
     * Loads bars from the kline1.txt asset rather than the socket. Reading, parsing and indicator
     * computation run in doInBackground, and the window is handed to the chart in onPostExecute on
     * the UI thread.
     */
    private void loadKLineData() {
        new AsyncTask<Void, Void, Void>() {


            @Override
            protected Void doInBackground(Void... params) {
                String json = "";
                PerformenceAnalyser.getInstance().addWatcher();
                try {
                    InputStream is = getResources().getAssets().open("kline1.txt");
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    json = new String(buffer, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PerformenceAnalyser.getInstance().addWatcher();
                // This replaces the entrySet field from the background thread. loadFirst in
                // onPostExecute then windows the new set using the current loadStartPos and
                // loadEndPos.
                entrySet = StockDataTest.parseKLineData(json);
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
     * Copies entries [loadStartPos, loadEndPos) into a fresh EntrySet for the view. An index past
     * the end of the list throws, and copying stops there, returning what was already copied.
     * Example: 1200 daily records give positions 700 to 1199, all of which are copied.
     */
    private EntrySet loadFirst() {
        EntrySet entrySet = new EntrySet();
        try {
            for (int i = loadStartPos; i < loadEndPos; i++) {
                // this.entrySet is the field, and the local variable of the same name is the new
                // set being filled.
                entrySet.addEntry(this.entrySet.getEntryList().get(i));
            }
        }
        catch (Exception e) {
        }

        return entrySet;
    }

    /**
     * Takes up to loadCount entries after the window's end, stopping at the list end, and moves
     * loadEndPos past them. Example: with 1200 entries, loadEndPos 1150 and loadCount 100, it
     * takes indices 1150 to 1199 (50 entries) and loadEndPos becomes 1200. A further call then
     * returns an empty list.
     */
    private List<Entry> addEntries() {
        List<Entry> list = new ArrayList<Entry>();
        int count = 0;
        for (int i = loadEndPos; i < loadEndPos + loadCount && i < entrySet.getEntryList().size(); i++) {
            count++;
            list.add(entrySet.getEntryList().get(i));
        }

        loadEndPos = loadEndPos + count;

        return list;
    }

    /**
     * Walks backward from loadStartPos itself, taking up to loadCount entries without going below
     * index 0, so the list comes out newest first. loadStartPos then drops by the number taken.
     * Example: loadStartPos 700 and loadCount 100 give indices 700 down to 601, and loadStartPos
     * becomes 600.
     */
    private List<Entry> insertEntries() {
        List<Entry> list = new ArrayList<Entry>();
        int count = 0;
        for (int i = loadStartPos; i > loadStartPos - loadCount && i > -1; i--) {
            count++;
            list.add(entrySet.getEntryList().get(i));
        }

        loadStartPos = loadStartPos - count;

        return list;
    }

    @Override
    public void onDestroyView() {
        // Drops this screen's MarketInfoThread registrations, then clears the bound view fields.
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id, and ids without a case are ignored.
        switch (view.getId()) {
            case R.id.btn_right_menu:
                ((BaseActivity)getActivity()).showSecondaryMenu();
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.field_search:
                showDialogIndex();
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
        }
    }

    /**
     * Builds a new picker each time, filled from items. The picked code's name goes into
     * fieldSearch before doChangeStock runs, because registration reads the code from that field.
     * The dialog closes whether or not the picked row held an IndexCode.
     */
    private void showDialogIndex() {
        dialogIndex = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_index_code, true)
                .build();

        final IndexCodeListAdapter mAdapter = new IndexCodeListAdapter(getContext());
        mAdapter.addObjects(items);

        final ListView lvIndex = (ListView) dialogIndex.findViewById(R.id.lv_index_code);
        lvIndex.setAdapter(mAdapter);
        lvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IndexCode indexCode = (IndexCode) lvIndex.getItemAtPosition(i);
                if (indexCode != null) {
                    fieldSearch.setText(indexCode.getName());

                    mAdapter.setItem(i);

                    doChangeStock();
                }
                dialogIndex.dismiss();
            }
        });

        Button btnCancel = (Button) dialogIndex.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogIndex.dismiss();
            }
        });


        if (!dialogIndex.isShowing()) {
            dialogIndex.show();
        }
    }

    /**
     * Adds currentStock to one saved watchlist. The lists are read from Hawk under "watchlist", or
     * start empty, and every list's selected flag is cleared first. On confirm, the first selected
     * list gains currentStock unless it already holds a stock with the same code. The whole
     * collection is then written back and the right-menu fragment is refreshed.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> listWatchlist = (List<StockView>) Hawk.get("watchlist");
        if(listWatchlist == null) {
            listWatchlist = new ArrayList<>();
        }
        for (int i = 0 ; i < listWatchlist.size() ; i++) {
            StockView item = listWatchlist.get(i);
            item.setSelected(false);
        }

        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(listWatchlist);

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
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0 ; i < stockViewItemListAdapter.getObjects().size() ; i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        boolean findInRV = false;
                        List<Stock> stocks = stockView.getStocks();
                        for (int j = 0 ; j < stocks.size() ; j++) {
                            Stock s = stocks.get(j);
                            if (s.getCode().equals(currentStock.getCode())) {
                                findInRV = true;
                                break;
                            }
                        }
                        if(!findInRV) {
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();

                        // The loop stops at the first selected list, so at most one watchlist
                        // gains the stock per confirm.
                        break;
                    }
                }
                // The collection is saved even when no list is selected, which writes the cleared
                // selection flags back as well.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());

                dialogAddWatchlist.dismiss();

                // The right menu is looked up in frame_right and cast. If it is absent or of
                // another type, the exception is printed and the saved watchlists stand.
                try {
                    ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        if (!dialogAddWatchlist.isShowing()) {
            dialogAddWatchlist.show();
        }
    }

    /**
     * Creates a watchlist holding only currentStock. An empty name shows a toast and leaves the
     * dialog open. Otherwise the stored collection, or a new one, gains a StockView with the id
     * from StockView.nextId, is saved under "watchlist", and the right menu is refreshed as in the
     * add dialog.
     */
    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(getContext())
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
                if(TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                }
                else {
                    List<StockView> listWatchlist = (List<StockView>) Hawk.get("watchlist");
                    if (listWatchlist == null) {
                        listWatchlist = new ArrayList<>();
                    }
                    List<Stock> stocks = new ArrayList<>();
                    stocks.add(currentStock);
                    int id = StockView.nextId(listWatchlist);
                    StockView stockView = new StockView(id, fieldNewWatchlist.getText().toString(), stocks);
                    listWatchlist.add(stockView);
                    Hawk.put("watchlist", listWatchlist);

                    dialogNewWatchlist.dismiss();

                    try {
                        ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }

    /**
     * Switches the chart to the code now in fieldSearch, dropping the old chart registration
     * before the new one is made. Both helpers catch their own failures, so only a failure in
     * hideKeyboard skips the switch.
     */
    private void doChangeStock() {
        try {
            hideKeyboard();
            doUnregisterCurrentStock();
            doRegisterCurrentStock();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doUnregisterCurrentStock() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog first, which processChartPacket closes when the chart reply
     * arrives. The code sent is the search field's current text, so the field must be set before
     * this call.
     */
    private void doRegisterCurrentStock() {
        try {
            showProgressDialog();
            currentIndices = fieldSearch.getText().toString();
            MarketInfoThread.getMarketInfoThread().registerLoadChartData(this, currentIndices);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers in this order: screen, COMPOSITE indices, then chart data. All three share one
     * try, so a failure stops the registrations after it.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Undoes initializeScreen in the reverse order: chart data, COMPOSITE indices, then the
     * screen. A failure at any step skips the steps after it.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            doUnregisterRecentViewStock();
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doRefresh() {
    }

    /**
     * Passes indices packets to ActMain. If the host activity is another type, the
     * ClassCastException is printed and the packet is dropped.
     */
    private void processIndicesPacket(String indicesPacket) {
        try {
            ((ActMain)getActivity()).processCompositePacket(indicesPacket);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every quote, whatever its code, is offered to the right menu first. The method returns early
     * only when the " _s=" code is read and differs from the default stock. If reading the code
     * fails, the exception is swallowed and processing continues.
     */
    public void processQuotePacket(String quotePacket) {
        try {
            String code = PacketUtil.getValue(quotePacket, " _s=");

            try {
                ((FragmentRightMenu)mFragmentManager.findFragmentById(R.id.frame_right)).processQuotePacket(quotePacket);
            }
            catch (Exception ex) {
                //nothing
            }

            if (!code.equals(Information.getInformation().getDefaultStock())){
                return;
            }
        }
        catch (Exception ex) {
            //nothing
        }

        try {
            // prevPrice is replaced only when " _p=" parses, and otherwise keeps its earlier
            // value.
            prevPrice = Double.parseDouble(PacketUtil.getValue(quotePacket, " _p="));
        }
        catch (Exception ignore) { }

        double currentPrice = 0d;
        try {
            currentPrice = Double.parseDouble(PacketUtil.getValue(quotePacket, " _l="));
            // A current price of 0 is replaced by prevPrice before the colour lookup.
            if (currentPrice == 0d) {
                currentPrice = prevPrice;
            }
            Information.getInformation().getPriceColor(getResources(), currentPrice, prevPrice);
        }
        catch (Exception ignore) { }
    }

    /**
     * Turns a chart packet into one bar per row. The " _data=" value is split on '|', element 0 is
     * skipped, and rows shorter than 3 characters are ignored. Each row is
     * date,open,high,low,close,volume, with the date as a yyyymmdd integer. A row that fails to
     * parse ends the method with entrySet cleared and only partly refilled, and the chart is not
     * updated.
     */
    public void processDailyChartPacket(String chartPacket) {
        try {
            String data = PacketUtil.getValue(chartPacket, " _data=");

            String[] quotes = data.split("\\|");
            String time;
            Calendar cal = Calendar.getInstance();

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();
            for (int i = 1; i < quotes.length; i++) {
                if (quotes[i].length() >= 3) {
                    // date,open,high,low,close,volume
                    String[] quote = quotes[i].split(",");

                    float open = Float.parseFloat(quote[1]);
                    float high = Float.parseFloat(quote[2]);
                    float low = Float.parseFloat(quote[3]);
                    float close = Float.parseFloat(quote[4]);
                    // Volume is parsed as a float and truncated, so "1234.9" becomes 1234.
                    int vol = (int)Float.parseFloat(quote[5]);
                    // Example: 20190315 gives year 2019, month 3 - 1 = 2 (Calendar months start at
                    // 0, so this is March) and day 15. It is labelled "15 Mar 2019" in an English
                    // locale.
                    int dateInt = Integer.parseInt(quote[0]);
                    int year = dateInt / 10000;
                    int month = ((dateInt / 100) % 100) - 1;
                    int day = dateInt % 100;
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DAY_OF_MONTH, day);
                    time = sdf.format(cal.getTime());

                    entrySet.addEntry(new Entry(open, high, low, close, vol, time));
                }
            }
            // Counts the parsed entries, so the window ends at the list end.
            loadEndPos = entrySet.getEntryList().size();
            // At most the latest 500 bars are kept, so 300 entries give loadStartPos 0 and the
            // whole list is shown.
            if (loadEndPos > 500) loadStartPos = loadEndPos - 500;
            else loadStartPos = 0;

            PerformenceAnalyser.getInstance().addWatcher();
            // The renderer gets the full series and indicators are computed on it; only after that
            // does loadFirst cut the window for the view.
            layoutKline.getKLineView().getRender().setEntrySet(entrySet);

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.computeStockIndex();

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().setEntrySet(loadFirst());

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().notifyDataSetChanged();

            PerformenceAnalyser.getInstance().addWatcher();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same row format as the daily parser, but groups rows by week and turns each group
     * into one bar. The bar takes its open and label from the first row in the group, its close
     * from the last, and the highest high, lowest low and summed volume. Open, label and close are
     * the week's true first and last values only if rows arrive in date order.
     */
    public void processWeeklyChartPacket(String chartPacket) {
        try {
            String data = PacketUtil.getValue(chartPacket, " _data=");

            String[] quotes = data.split("\\|");
            String time;
            float open;
            float high;
            float low;
            float close;
            int vol;

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();
            Calendar cal = Calendar.getInstance();
            TreeMap<String, Stock> stockMap = new TreeMap<String, Stock>();
            Stock stock;
            for (int i = 1; i < quotes.length; i++) {
                if (quotes[i].length() >= 3) {
                    String[] quote = quotes[i].split(",");

                    open = Float.parseFloat(quote[1]);
                    high = Float.parseFloat(quote[2]);
                    low = Float.parseFloat(quote[3]);
                    close = Float.parseFloat(quote[4]);
                    vol = (int) (Float.parseFloat(quote[5]));
                    int dateInt = Integer.parseInt(quote[0]);
                    int year = dateInt / 10000;
                    int month = ((dateInt / 100) % 100) - 1;
                    int day = dateInt % 100;
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DAY_OF_MONTH, day);
                    Calendar weekStart = (Calendar) cal.clone();
                    // Steps back (DAY_OF_WEEK - firstDayOfWeek + 7) % 7 days to the week start.
                    // With Sunday as the first day, Wednesday 13 March 2019 (DAY_OF_WEEK 4) goes
                    // back 3 days to Sunday 10 March, giving key "2019/03/10". firstDayOfWeek
                    // comes from the default locale, so the grouping can differ between devices.
                    weekStart.add(Calendar.DAY_OF_MONTH, -((weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7));
                    String key = wdfKey.format(weekStart.getTime());
                    // The label is the row's own date, not the week start, and only the first row
                    // of a bucket stores it.
                    time = wdf.format(cal.getTime());

                    // aggregate daily quotes into one bar per week
                    stock = stockMap.get(key);
                    if (stock == null) {
                        stock = new Stock();

                        stock.setTime(time);
                        stock.setOpen(String.valueOf(open));

                        stockMap.put(key, stock);
                    }

                    stock.setClose(String.valueOf(close));

                    try {
                        // A stored value that fails to parse is skipped and the row's own value is
                        // stored. Otherwise the larger high, the smaller low or the summed volume
                        // is kept.
                        float highOld = Float.parseFloat(stock.getHigh());
                        if (highOld > high) high = highOld;
                    }
                    catch (Exception exc) {
                        //nothing
                    }
                    stock.setHigh(String.valueOf(high));

                    try {
                        float lowOld = Float.parseFloat(stock.getLow());
                        if (lowOld < low) low = lowOld;
                    }
                    catch (Exception exc) {
                        //nothing
                    }
                    stock.setLow(String.valueOf(low));

                    try {
                        int volOld = Integer.parseInt(stock.getVolume());
                        // The sum is done in double and then narrowed to int, so totals past
                        // Integer.MAX_VALUE clamp to it.
                        vol = (int) ((double) vol + volOld);
                    }
                    catch (Exception exc) {
                        //nothing
                    }
                    stock.setVolume(String.valueOf(vol));
                }
            }

            // TreeMap values come out in ascending key order, so the bars are chronological.
            Object[] stockArr = stockMap.values().toArray();
            for (int i = 0 ; i < stockArr.length ; i++) {
                stock = (Stock)stockArr[i];
                open = Float.parseFloat(stock.getOpen());
                high = Float.parseFloat(stock.getHigh());
                low = Float.parseFloat(stock.getLow());
                close = Float.parseFloat(stock.getClose());
                vol = Integer.parseInt(stock.getVolume());
                time = stock.getTime();
                entrySet.addEntry(new Entry(open, high, low, close, vol, time));
            }

            // There is one window slot per weekly bucket, capped to the latest 500 as in the daily
            // parser.
            loadEndPos = stockArr.length;
            if (loadEndPos > 500) loadStartPos = loadEndPos - 500;
            else loadStartPos = 0;

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().getRender().setEntrySet(entrySet);

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.computeStockIndex();

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().setEntrySet(loadFirst());

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().notifyDataSetChanged();

            PerformenceAnalyser.getInstance().addWatcher();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Monthly version of the weekly parser. The key is the row's year and month, so 20190301 and
     * 20190329 both land in "2019/03". Each bar is labelled with the month and year of the first
     * row seen.
     */
    public void processMonthlyChartPacket(String chartPacket) {
        try {
            String data = PacketUtil.getValue(chartPacket, " _data=");

            String[] quotes = data.split("\\|");
            String time;
            float open;
            float high;
            float low;
            float close;
            int vol;

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.clearEntry();
            Calendar cal = Calendar.getInstance();
            TreeMap<String, Stock> stockMap = new TreeMap<String, Stock>();
            Stock stock;
            for (int i = 1; i < quotes.length; i++) {
                if (quotes[i].length() >= 3) {
                    String[] quote = quotes[i].split(",");

                    open = Float.parseFloat(quote[1]);
                    high = Float.parseFloat(quote[2]);
                    low = Float.parseFloat(quote[3]);
                    close = Float.parseFloat(quote[4]);
                    vol = (int) (Float.parseFloat(quote[5]));
                    int dateInt = Integer.parseInt(quote[0]);
                    int year = dateInt / 10000;
                    int month = ((dateInt / 100) % 100) - 1;
                    int day = dateInt % 100;
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DAY_OF_MONTH, day);
                    String key = mdfKey.format(cal.getTime());
                    time = mdf.format(cal.getTime());

                    // aggregate daily quotes into one bar per month
                    stock = stockMap.get(key);
                    if (stock == null) {
                        stock = new Stock();

                        stock.setTime(time);
                        stock.setOpen(String.valueOf(open));

                        stockMap.put(key, stock);
                    }

                    stock.setClose(String.valueOf(close));

                    try {
                        float highOld = Float.parseFloat(stock.getHigh());
                        if (highOld > high) high = highOld;
                    }
                    catch (Exception exc) {
                        //nothing
                    }
                    stock.setHigh(String.valueOf(high));

                    try {
                        float lowOld = Float.parseFloat(stock.getLow());
                        if (lowOld < low) low = lowOld;
                    }
                    catch (Exception exc) {
                        //nothing
                    }
                    stock.setLow(String.valueOf(low));

                    try {
                        int volOld = Integer.parseInt(stock.getVolume());
                        vol = (int) ((double) vol + volOld);
                    }
                    catch (Exception exc) {
                        //nothing
                    }
                    stock.setVolume(String.valueOf(vol));
                }
            }

            Object[] stockArr = stockMap.values().toArray();
            for (int i = 0 ; i < stockArr.length ; i++) {
                stock = (Stock)stockArr[i];
                open = Float.parseFloat(stock.getOpen());
                high = Float.parseFloat(stock.getHigh());
                low = Float.parseFloat(stock.getLow());
                close = Float.parseFloat(stock.getClose());
                vol = Integer.parseInt(stock.getVolume());
                time = stock.getTime();
                entrySet.addEntry(new Entry(open, high, low, close, vol, time));
            }

            loadEndPos = stockArr.length;
            if (loadEndPos > 500) loadStartPos = loadEndPos - 500;
            else loadStartPos = 0;

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().getRender().setEntrySet(entrySet);

            PerformenceAnalyser.getInstance().addWatcher();
            entrySet.computeStockIndex();

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().setEntrySet(loadFirst());

            PerformenceAnalyser.getInstance().addWatcher();
            layoutKline.getKLineView().notifyDataSetChanged();

            PerformenceAnalyser.getInstance().addWatcher();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles every chart packet, whether from the socket or from adjustTab. It ends the
     * registration made in doRegisterCurrentStock, stores the packet for later tab switches,
     * parses it under the current tab and closes the progress dialog. While currentTab is -1 the
     * packet is stored but not parsed.
     */
    public void processChartPacket(String chartPacket) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartData(this);
            latestPacket = chartPacket;

            if (currentTab == TAB_DAILY) processDailyChartPacket(chartPacket);
            else if (currentTab == TAB_WEEKLY) processWeeklyChartPacket(chartPacket);
            else if (currentTab == TAB_MONTHLY) processMonthlyChartPacket(chartPacket);

            closeProgressDialog();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processChartMinutePacket(String chartPacket) {
        try {
            String data = PacketUtil.getValue(chartPacket, " _data=");
            String[] quotes = data.split("\\|");
            for (int i = 1; i < quotes.length; i++) {
                if (quotes[i].length() >= 3) {
                    String[] quote = quotes[i].split(",", 3);
                    String seq = quote[0] + quote[1];
                }
            }

            // If walking the rows throws, this unregister call is skipped and the failure is
            // swallowed without a trace.
            MarketInfoThread.getMarketInfoThread().unregisterLoadChartMinuteData(this);
        }
        catch (Exception ex) {
        }
    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            // Packets are deferred through mHandler.post and handled in the order they were
            // posted.
            mHandler.post(new Runnable() {
                public void run() {
                    // Each tag includes its trailing space, which keeps "<loadchart " from
                    // matching "<loadchartminute ..." packets. A packet that matches no tag is
                    // ignored.
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    }
                    else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    }
                    else if (packet.startsWith("<loadchart ")) {
                        processChartPacket(packet);
                    }
                    else if (packet.startsWith("<loadchartminute ")) {
                        processChartMinutePacket(packet);
                    }
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void forceLogout() {
        // Delegates to the base fragment's forced-logout handling.
        forceLogoutBase();
    }

    @Override
    public void setConnected(boolean connected) {
    }

    @Override
    public void gotDisconnected() {
    }

    public void doAction(int what) {
    }

    @Override
    public void doShowTimer(String timer) {
    }

    private void doRegisterRecentViewStock() {
    }

    private void doUnregisterRecentViewStock() {
    }
}
