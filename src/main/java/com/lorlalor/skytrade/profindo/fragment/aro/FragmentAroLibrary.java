/*
 * Shows one stock's live quote and its ARO signal panel, lets the user pick another stock through
 * a debounced code search, adds the current stock to a saved watchlist, and opens chart, price,
 * order and disclaimer screens. The chosen stock lives both in currentStock and as the default
 * stock in the shared Information object; doChangeStock unregisters the old code from
 * MarketInfoThread, stores the new default and registers it. Packets from the market connection
 * enter through receivedPacket and are posted to mHandler, where quote packets fill the price
 * views and other stocks' quotes go to the right menu. A background AroPacketThread downloads a
 * text feed, keeps it in latestPacket, and doParsePacket shows the line for the default stock.
 * Views are bound in onCreateView and released in onDestroyView after the screen has unregistered
 * from the market thread.
 */
package com.lorlalor.skytrade.profindo.fragment.aro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorlalor.skytrade.profindo.activity.ActAroDisclaimer;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMenuSetting;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockChart;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.CustomMenu;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements MarketInfoScreen so MarketInfoThread can deliver packets to receivedPacket and call
 * the connection callbacks at the end of the class; the fragment registers itself in
 * initializeScreen and unregisters in destroyScreen.
 */
public class FragmentAroLibrary extends BaseFragment implements View.OnClickListener, MarketInfoScreen {
    /**
     * Bundle keys written by the newInstance factories and read back in onCreate; both sides must
     * use the same constants.
     */
    private static final String ARG_FORUM = "arg_forum";
    private static final String ARG_STOCK = "arg_stock";

    /**
     * View fields are filled by the binder in onCreateView and set to null in onDestroyView, so
     * they hold views only between those two calls.
     */
    ImageView btnRightMenu;
    LinearLayout btnRefresh;
    EditText fieldCode;
    LinearLayout btnSearch;
    LinearLayout btnFavorite;
    View viewBg;
    ListView lvCode;
    TextView txtStockMargin;
    TextView txtLast;
    TextView txtChg;
    TextView txtChgPersen;
    TextView txtPrev;
    TextView txtVolume;
    ImageView imgChg;

    TextView txtSignal;
    TextView txtTrend;
    ImageView imgPower;
    TextView txtLabel1;
    TextView txtValue1;
    TextView txtLabel2;
    TextView txtValue2;
    TextView txtLabel3;
    TextView txtValue3;
    TextView txtLabel4;
    TextView txtValue4;
    TextView txtLastUpdate;
    TextView txtDisclaimer;

    Button btnChart;
    Button btnLibrary;
    Button btnBuy;
    Button btnSell;

    TextView txtIndicatorS;
    TextView txtIndicatorM;
    TextView txtIndicatorD;

    private boolean forum;
    /**
     * The stock this screen is about. It is never null after onCreate, because a missing argument
     * falls back to the default stock from Information; it is the stock added to watchlists and
     * whose code fills fieldCode.
     */
    private Stock currentStock;

    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;

    /**
     * Debounce timer for the code field: each qualifying text change restarts it, and only when
     * 500 ms pass without another change does it fill the suggestion list.
     */
    private CountDownTimer mTimer;
    private StockDropDownListAdapter stockDropDownListAdapter;
    private int currentId;
    private List<CustomMenu> selectedStockPriceMenus;

    /**
     * Previous close of the current stock, taken from the latest quote packet. It is reset to 0 on
     * a stock change and is the base for change, change percent and colours.
     */
    private double prevPrice = 0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole numbers with grouping; DecimalFormat rounds half-even, so 1234.6 prints as 1,235 and a
     * haircut of 0.35 times 100 prints as 35.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Two decimals with grouping, so a change of 2.5 percent prints as 2.50.
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * No arguments, so onCreate falls back to the default stock from Information.
     */
    public static FragmentAroLibrary newInstance() {
        FragmentAroLibrary fragment = new FragmentAroLibrary();
        return fragment;
    }

    /**
     * Passes the stock in the arguments bundle so it survives fragment recreation; putSerializable
     * only accepts it because Stock is Serializable.
     */
    public static FragmentAroLibrary newInstance(Stock currentStock) {
        FragmentAroLibrary fragment = new FragmentAroLibrary();

        Bundle args = new Bundle();
        args.putSerializable(ARG_STOCK, currentStock);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores only the forum flag; the stock still comes from the default stock in onCreate.
     */
    public static FragmentAroLibrary newInstance(boolean forum) {
        FragmentAroLibrary fragment = new FragmentAroLibrary();

        Bundle args = new Bundle();
        args.putBoolean(ARG_FORUM, forum);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads the arguments, settles the stock, and creates the adapter and the search timer, all of
     * which onCreateView relies on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            forum = args.getBoolean(ARG_FORUM);
            currentStock = (Stock) args.getSerializable(ARG_STOCK);
        }

        selectedStockPriceMenus = new ArrayList<>();

        // Without a stock argument, the screen uses the code stored as default in Information
        // together with the name that Information gives for it.
        if (currentStock == null) {
            String defaultStock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(defaultStock);
            currentStock = new Stock(defaultStock, stockName);
        }

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        currentId = -1;

        // Created once and reused; the text watcher only cancels and restarts this same instance.
        mTimer = getAutoCompletionTimer();
    }

    /**
     * Inflates and binds the layout, wires every listener, then calls initializeScreen last,
     * because that step writes to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aro_library, container, false);
        // Must run before any view field is used below; it throws if the layout lacks one of the
        // bound ids.
        ButterKnife.bind(this, view);

        btnRefresh.setOnClickListener(this);
        // Suggestions show only while the field is focusable and holds more than one character:
        // typing "BB" shows the list and restarts the timer, while deleting back to "B" hides the
        // list and backdrop.
        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adjustData makes the field unfocusable before calling setText, so its change
                // does not open the list; the touch listener makes the field focusable again when
                // the user taps it.
                if (fieldCode.isFocusable()) {
                    if (s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);

                        // Any pending search is cancelled and old suggestions are cleared, so the
                        // list is refilled only from the newest text once the timer finishes.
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
            public void afterTextChanged(Editable editable) {

            }
        });
        // Returning false passes the touch on to the EditText's own handling, so the cursor and
        // keyboard still work once focusability is restored.
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
        // Picking a suggestion makes it the current stock, hides the list and its backdrop, and
        // moves the live subscriptions over through doChangeStock.
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Stock stock = (Stock) lvCode.getItemAtPosition(i);
                if (stock != null) {
                    currentStock = stock;
                    fieldCode.setText(currentStock.getCode());
                    fieldCode.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);

                    doChangeStock(currentStock.getCode());
                }
            }
        });

        btnRightMenu.setOnClickListener(this);
        btnChart.setOnClickListener(this);
        btnLibrary.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        txtDisclaimer.setOnClickListener(this);

        initializeScreen();

        return view;
    }

    /**
     * Duration and interval are both 500 ms, so only onFinish matters. CountDownTimer calls back
     * on the looper of the thread that built it; that is onCreate's thread here, so
     * addSearchObject can touch the views.
     */
    private CountDownTimer getAutoCompletionTimer() {
        return new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
                // not in use
            }

            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Collects at most three stocks whose code starts with the upper-cased field text, in
     * stocksMap's iteration order, and appends them to the adapter. For input "bb" the prefix is
     * "BB" and the loop stops at the third hit. If the scan throws, the hits found so far are
     * still added, because the adapter call comes after the catch.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        try {
            int cnt = 0;
            String startsWith = fieldCode.getText().toString().toUpperCase();
            Iterator iterator = Information.getInformation().stocksMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key.startsWith(startsWith)) {
                    stocks.add(new Stock(key, Information.getInformation().getStockName(key)));
                    if (++cnt >= 3)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(stocks);
    }

    /**
     * Cancelling first means a running countdown restarts from the full 500 ms rather than
     * finishing early.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Single dispatcher for every view that uses this fragment as its click listener; views are
     * told apart by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy :
                doBuy();
                break;
            case R.id.btn_chart :
                doChart();
                break;
            case R.id.btn_favorite :
                showAddWatchlistDialog();
                break;
            case R.id.btn_library :
                doLibrary();
                break;
            case R.id.btn_refresh :
                doRefresh();
                break;
            // Needs a host activity that is a BaseActivity, otherwise this cast throws
            // ClassCastException.
            case R.id.btn_right_menu :
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
            // Request code 12 is matched in onActivityResult, where the returned stock is applied
            // through adjustData.
            case R.id.btn_search:
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;
            case R.id.btn_sell :
                doSell();
                break;
            case R.id.btn_setting :
                navigateToSetting();
                break;
            case R.id.txt_disclaimer :
                navigateTo(new ActAroDisclaimer());
                break;
            // Tapping the backdrop hides the suggestion list and makes the field unfocusable
            // again, matching what happens after a pick.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
        }
    }

    /**
     * Opens settings with the extra type set to 1 under request code 11; onActivityResult does
     * nothing for that code.
     */
    private void navigateToSetting() {
        Intent intent = new Intent(getContext(), ActMenuSetting.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 11);
    }

    /**
     * Builds a dialog listing the watchlists saved in Hawk under "watchlist". On confirm it adds
     * the current stock to the chosen list unless a stock with the same code is already there,
     * writes the whole list back, and asks the right menu to refresh.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> watchlist = Hawk.get("watchlist");
        if (watchlist == null) {
            watchlist = new ArrayList<>();
        }
        // The whole list, selected flags included, is written back on confirm, so every flag is
        // cleared here to open the dialog with no row picked.
        for (int i = 0; i < watchlist.size(); i++) {
            StockView stockView = watchlist.get(i);
            stockView.setSelected(false);
        }
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(watchlist);

        final ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The adapter records the tapped row; confirm later scans for an item whose
                // isSelected is true.
                stockViewItemListAdapter.setObject(index);
            }
        });
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-name dialog is built and shown before this one is dismissed; each dialog
                // keeps its own field, so closing this one does not affect the other.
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
                // Only the first selected watchlist receives the stock because of the break below;
                // codes are compared with equals, so case must match.
                for (int i = 0; i < stockViewItemListAdapter.getObjects().size(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        List<Stock> stocks = stockView.getStocks();
                        boolean isExists = false;
                        for (int j = 0; j < stocks.size(); j++) {
                            Stock stock = stocks.get(j);
                            if (stock.getCode().equals(currentStock.getCode())) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Writes the adapter's whole list back under "watchlist", replacing what was
                // stored.
                List<StockView> watchlist = stockViewItemListAdapter.getObjects();
                Hawk.put("watchlist", watchlist);

                dialogAddWatchlist.dismiss();

                // The fragment in frame_right shows the watchlists; if it is absent or of another
                // type, the exception is only logged and the save above still stands.
                try {
                    FragmentRightMenu drawerMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    drawerMenu.adjustItem();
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
     * Creates a watchlist with the name the user types, holding only the current stock, gives it
     * an id from StockView.nextId over the stored lists, appends it and saves.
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
                // An empty name shows a toast and keeps the dialog open; a name of spaces passes,
                // because TextUtils.isEmpty only tests for null or zero length.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }
                List<StockView> watchlist = Hawk.get("watchlist");
                if (watchlist == null) {
                    watchlist = new ArrayList<>();
                }
                List<Stock> stocks = new ArrayList<>();
                stocks.add(currentStock);
                int id = StockView.nextId(watchlist);
                StockView stockView = new StockView(id, fieldNewWatchlist.getText().toString(), stocks);

                watchlist.add(stockView);
                Hawk.put("watchlist", watchlist);

                dialogNewWatchlist.dismiss();

                try {
                    FragmentRightMenu drawerMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    drawerMenu.adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }

    /**
     * Only RESULT_OK results are handled; for request 12, the "stock" extra returned by the search
     * screen becomes the current stock through adjustData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11 :
                    break;
                case 12 :
                    if (data != null) {
                        Stock stock = (Stock) data.getSerializableExtra("stock");
                        adjustData(stock);
                    }
                    break;
            }
        }
    }

    /**
     * Makes the given stock current and moves the subscriptions over. setFocusable(false) comes
     * before setText so the text watcher does not reopen the suggestion list; a null stock changes
     * nothing.
     */
    public void adjustData(Stock stock) {
        try {
            if (stock != null) {
                fieldCode.setFocusable(false);
                fieldCode.setText(stock.getCode());
                currentStock = stock;

                doChangeStock(stock.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the right menu; it forwards a non-null stock to adjustData.
     */
    public void adjustDataFromRightMenu(Stock stock) {
        try {
            if (stock != null) {
                adjustData(stock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * destroyScreen runs before unbind so the screen leaves MarketInfoThread while its fields are
     * still set; after unbind every view field is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        destroyScreen();

        ButterKnife.unbind(this);
    }

    /**
     * Each navigation replaces the content of frame_content, which removes this fragment and runs
     * onDestroyView, so its market registrations end there.
     */
    private void doChart() {
        try {
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, FragmentStockChart.newInstance())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doLibrary() {
        try {
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, FragmentStockPrice.newInstance())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doBuy() {
        try {
            // The first argument is 0 here and 1 in doSell; otherwise the two methods are
            // identical.
            FragmentStockOrder fragment = FragmentStockOrder.newInstance(0, false);
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSell() {
        try {
            FragmentStockOrder fragment = FragmentStockOrder.newInstance(1, false);
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the code already is the default stock, so picking the current stock only
     * hides the keyboard. Order matters: the old code is unregistered while it is still the
     * default, then the default is replaced and prevPrice reset so the new stock's change is not
     * computed from the old base, and only then is the new code registered.
     */
    private void doChangeStock(String code) {
        try {
            hideKeyboard();

            String defaultStock = Information.getInformation().getDefaultStock();
            if (defaultStock.equals(code)) {
                return;
            }

            doUnregisterCurrentStock();

            Information.getInformation().setDefaultStock(code);
            prevPrice = 0;

            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the code from Information rather than currentStock, so it has to run before
     * setDefaultStock replaces it.
     */
    private void doUnregisterCurrentStock() {
        try {
            String code = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterQuote(code, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from initializeScreen and doChangeStock. It subscribes the default stock to quotes,
     * redraws the ARO panel from the cached feed and shows the margin: a haircut of 0.35 gives
     * "Margin 35%".
     */
    private void doRegisterCurrentStock() {
        try {
            String code = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerQuote(code, this);
            doRefresh();
            doParsePacket();

            double haircut = Information.getInformation().getHaircut(code);
            txtStockMargin.setText("Margin " + priceFormat.format(haircut * 100) + "%");
            doMarginFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * All three indicators are hidden first, and only txtIndicatorM is shown when Information
     * marks the default stock as a margin stock; this method never shows the S and D views.
     */
    private void doMarginFlag(){
        try {
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);
            String code = Information.getInformation().getDefaultStock();
            if (Information.getInformation().isMargin(code)) {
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

    /**
     * Subscribes every code stored under "recent_stock_view"; when nothing is stored, the list is
     * null and the resulting exception is caught and logged.
     */
    private void doRegisterRecentViewStock() {
        try {
            List<Stock> stocks = Hawk.get("recent_stock_view");

            for (int i = 0; i < stocks.size(); i++) {
                String code = stocks.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().registerQuote(code, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same key as the method above, so the codes it registered are released as long as
     * the stored list has not changed in between.
     */
    private void doUnregisterRecentViewStock() {
        try {
            List<Stock> stocks = Hawk.get("recent_stock_view");

            for (int i = 0; i < stocks.size(); i++) {
                String code = stocks.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().unregisterQuote(code, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the screen for packets and for the COMPOSITE index, subscribes the current stock,
     * then starts the feed download. All steps share one try block, so an exception skips the
     * steps after it.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
            // The constructor starts its own thread, so creating the object is enough to begin the
            // download; the result reaches the screen through processAroPacket.
            new AroPacketThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the registrations made by initializeScreen and doRegisterCurrentStock, with the
     * current stock released first.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a most-recent-first list of up to 10 stocks under "recent_stock_view". A code already
     * present, compared case-insensitively, leaves the list as it is, without moving that entry to
     * the front. With 10 entries, a new stock drops index 9 and is inserted at 0, so the size
     * stays 10.
     */
    private void addToRecentStockView(Stock stock) {
        try {
            int cnt = 10;

            List<Stock> recentStockList = Hawk.get("recent_stock_view");
            if (recentStockList == null) {
                recentStockList = new ArrayList<>();
            }

            if (recentStockList.size() == 0) {
                recentStockList.add(stock);
            } else {
                boolean isExist = false;
                for (int i = 0; i < recentStockList.size(); i++) {
                    Stock dto = recentStockList.get(i);
                    if (dto.getCode().toLowerCase().equals(stock.getCode().toLowerCase())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    if (recentStockList.size() >= cnt) {
                        recentStockList.remove(cnt-1);
                    }
                    recentStockList.add(0, stock);
                }
            }

            Hawk.put("recent_stock_view", recentStockList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index packets go to the host activity, which must be an ActMain; with any other host the
     * cast fails and is logged.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the quote of the current stock; quotes of other stocks are passed on to the right menu.
     */
    public void processQuotePacket(String packet) {
        try {
            // A packet for any code other than the default stock goes to the right menu and
            // parsing stops here. If the code cannot be read, the exception is swallowed and the
            // packet is handled as the current stock's.
            String code = PacketUtil.getValue(packet, " _s=");
            if (!code.equals(Information.getInformation().getDefaultStock())) {
                try {
                    FragmentRightMenu drawerMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    drawerMenu.processQuotePacket(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
        }

        try {
            // Each field is parsed in its own try block, so an absent or non-numeric value leaves
            // its views unchanged while later blocks still run. This local shadows the field, and
            // the field is updated for later packets.
            double prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
            this.prevPrice = prevPrice;

            txtPrev.setText("Prev: " + priceFormat.format(prevPrice));
            txtPrev.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
        } catch (Exception e) {
        }

        try {
            double last;

            // A last price of 0 is replaced by the previous close, so a stock with no trade shows
            // that close and zero change. Example: prev 1000 and last 1050 give change 50 and 50 *
            // 100 / 1000 = 5.00%.
            last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            last = last == 0? prevPrice : last;
            // One colour is chosen from last against the previous close and used for last, change
            // and percent alike.
            int textColor = Information.getInformation().getPriceColor(getResources(), last, prevPrice);

            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(textColor);

            double chg = last - prevPrice;
            txtChg.setText(priceFormat.format(chg));
            txtChg.setTextColor(textColor);

            double chgPersen = (chg * 100) / prevPrice;
            txtChgPersen.setText(persenFormat.format(chgPersen)+ "%");
            txtChgPersen.setTextColor(textColor);

            // The arrow compares the same two numbers as the change, so its direction always
            // matches the sign of txtChg.
            if (last > prevPrice ) {
                imgChg.setImageResource(R.drawable.ic_triangle_up);
            }
            else if (last < prevPrice) {
                imgChg.setImageResource(R.drawable.ic_triangle_down);
            }
            else {
                imgChg.setImageResource(R.drawable.ic_unchange);
            }
        } catch (Exception e) {
        }

        try {
            // The _i value is pipe separated; fields 1 and 2 are read as volume and value, and
            // their ratio is shown as the average. Example: "x|200|210000" gives 210000 / 200 =
            // 1050. A zero volume shows 0 instead of dividing.
            String val = PacketUtil.getValue(packet, " _i=");

            String[] split = val.split("\\|");

            double vol = Double.parseDouble(split[1]);
            double val1 = Double.parseDouble(split[2]);

            double avg = vol == 0 ? 0 : val1 / vol;

            txtVolume.setText("Avg:" + priceFormat.format(avg));

            // The average is coloured against the stored previous close, the same way as the last
            // price.
            int textColor = Information.getInformation().getPriceColor(getResources(), avg, this.prevPrice);
            txtVolume.setTextColor(textColor);
        } catch (Exception e) {
        }
    }

    /**
     * Packets from the market connection are not handled in the calling thread; each one is posted
     * to mHandler and routed by its leading tag. The trailing space in each prefix keeps "<ob "
     * from matching an "<obc " packet.
     */
    @Override
    public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<ob ")) {
                        processOrderBookPacket(packet);
                    } else if (packet.startsWith("<obc ")) {
                        processOrderBookPacket(packet);
                    } else if (packet.startsWith("<tb ")) {
                        processTradeBookPacket(packet);
                    } else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    } else if (packet.startsWith("<sss ")) {
                        processStockSummaryPacket(packet);
                    } else if (packet.startsWith("<tds ")) {
                        processStockTradeDetailPacket(packet);
                    } else if (packet.startsWith("<hps ")) {
                        processHistoricalPricePacket(packet);
                    } else if (packet.startsWith("<loadchart ")) {
                        // chart packets are not shown on this screen
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    /**
     * Shows the ARO signal of the current stock from the latest downloaded packet.
     * Each line is pipe separated: stock code | date | ... | signal | trend | values depending on the signal.
     **/
    private void doParsePacket() {
        try {
            // Posted to mHandler because it is called both from the download thread through
            // processAroPacket and from screen code. Signal, trend, power image and rows 3 and 4
            // are cleared first, while rows 1 and 2 keep their previous text until a matching line
            // overwrites them.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        txtSignal.setText("");
                        txtTrend.setText("");
                        imgPower.setVisibility(View.GONE);

                        txtLabel3.setVisibility(View.GONE);
                        txtValue3.setVisibility(View.GONE);
                        txtLabel4.setVisibility(View.GONE);
                        txtValue4.setVisibility(View.GONE);

                        // Until the download finishes, latestPacket is null and the panel stays
                        // cleared; processAroPacket calls this method again once text arrives.
                        if (latestPacket == null) {
                            return;
                        }

                        String defaultStock = Information.getInformation().getDefaultStock();
                        String[] spl = latestPacket.split("\n");
                        for (int i = 0; i < spl.length; i++) {
                            // Lines shorter than three characters, such as blank ones, are skipped
                            // before splitting.
                            if (spl[i].length() < 3)
                                continue;

                            // Column 0 is the stock code, 1 the update date, 3 the signal and 4
                            // the trend; later columns depend on the signal. Every line with the
                            // default code is applied, so if several match, the last one wins.
                            String[] split = spl[i].split("\\|");
                            String stockCode = split[0];
                            if (stockCode.equals(defaultStock)) {
                                String lastUpdate = split[1];
                                String multiplier = split[2];
                                String signal = split[3];
                                String trend = split[4];

                                txtSignal.setText(Information.getInformation().getSignalLabel(signal));
                                txtTrend.setText(trend);

                                txtLastUpdate.setText(Information.getInformation().formatAroDate(lastUpdate));

                                // For BUY, columns 10 and 11 fill Trigger, 7 and 8 fill Target,
                                // and 5 and 6 fill the row labelled Support; column 9 holds the
                                // power string and row 4 stays hidden. A non-numeric column
                                // throws, the catch logs it, and views already set keep their new
                                // values.
                                if (signal.equals("BUY")) {
                                    txtSignal.setTextColor(getResources().getColor(R.color.green));

                                    String sTriggBuy = split[10].trim();
                                    String sTriggSell = split[11].trim();
                                    String sTarget = split[7].trim();
                                    String sSupport = split[8].trim();
                                    String sCurrPrice = split[5].trim();
                                    String sCurrDistance = split[6].trim();
                                    double dTriggBuy = Double.parseDouble(sTriggBuy);
                                    double dTriggSell = Double.parseDouble(sTriggSell);
                                    double dTarget = Double.parseDouble(sTarget);
                                    double dSupport = Double.parseDouble(sSupport);
                                    double dCurrPrice = Double.parseDouble(sCurrPrice);
                                    double dCurrDistance = Double.parseDouble(sCurrDistance);


                                    txtLabel1.setText("Trigger");
                                    txtValue1.setText(priceFormat.format(dTriggBuy) + " - " + priceFormat.format(dTriggSell));
                                    txtLabel2.setText("Target");
                                    txtValue2.setText(priceFormat.format(dTarget)+ " - " + priceFormat.format(dSupport));
                                    txtLabel3.setText("Support");
                                    txtValue3.setText(priceFormat.format(dCurrPrice) + " - " + priceFormat.format(dCurrDistance));

                                    txtLabel3.setVisibility(View.VISIBLE);
                                    txtValue3.setVisibility(View.VISIBLE);
                                    txtLabel4.setVisibility(View.GONE);
                                    txtValue4.setVisibility(View.GONE);

                                    String sPwr = split[9].trim();
                                    doPower(sPwr);
                                } else if (signal.equals("SELL")) {
                                    txtSignal.setTextColor(getResources().getColor(R.color.red));

                                    String sTriggSell = split[5].trim();
                                    String sTriggBuy = split[6].trim();
                                    String sHistorySig = split[7].trim();
                                    String sDownArea = split[8].trim();
                                    String sDownArea1 = split[9].trim();
                                    String sReversal = split[10].trim();
                                    double dTriggSell = Double.parseDouble(sTriggSell);
                                    double dTriggBuy = Double.parseDouble(sTriggBuy);
                                    double dDownArea = Double.parseDouble(sDownArea);
                                    double dDownArea1 = Double.parseDouble(sDownArea1);
                                    double dReversal = Double.parseDouble(sReversal);

                                    txtLabel1.setText("Trigger");
                                    txtValue1.setText(priceFormat.format(dTriggSell));
                                    txtLabel2.setText("Down Area");
                                    txtValue2.setText(priceFormat.format(dDownArea)+ " - " + priceFormat.format(dDownArea1));
                                    txtLabel3.setText("Reversal Price");
                                    txtValue3.setText(priceFormat.format(dReversal));
                                    txtLabel4.setText("Prev Signal");
                                    txtValue4.setText(priceFormat.format(dTriggBuy) + " | " + Information.getInformation().formatAroDate(sHistorySig));

                                    txtLabel3.setVisibility(View.VISIBLE);
                                    txtValue3.setVisibility(View.VISIBLE);
                                    txtLabel4.setVisibility(View.VISIBLE);
                                    txtValue4.setVisibility(View.VISIBLE);

                                    String sPwr = split[11].trim();
                                    doPower(sPwr);
                                } else if (signal.equals("HOLD")) {
                                    txtSignal.setTextColor(getResources().getColor(R.color.yellow));
                                    String sSup = split[6].trim();
                                    String sResi = split[7].trim();
                                    double dSup = Double.parseDouble(sSup);
                                    double dResi = Double.parseDouble(sResi);

                                    txtLabel1.setText("Support");
                                    txtValue1.setText(priceFormat.format(dSup));
                                    txtLabel2.setText("Resistance");
                                    txtValue2.setText(priceFormat.format(dResi));

                                    txtLabel3.setVisibility(View.GONE);
                                    txtValue3.setVisibility(View.GONE);
                                    txtLabel4.setVisibility(View.GONE);
                                    txtValue4.setVisibility(View.GONE);

                                    String sPwr = split[5].trim();
                                    doPower(sPwr);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The length of the power string picks a level from 1 to 5, and a leading '-' picks the bear
     * images over the bull ones. Example: "+++" gives ic_bull_3 and "--" gives ic_bear_2, since
     * the minus sign counts toward the length. An empty string throws on charAt(0) before the
     * image is shown, so it stays hidden; a length above 5 shows the view with whatever image it
     * already had.
     */
    private void doPower(String sPwr){
        try {
            int iPwr = sPwr.length();
            boolean buys = true;

            if (sPwr.charAt(0) == '-') {
                buys = false;
            }
            imgPower.setVisibility(View.VISIBLE);
            if (buys) {
                if (iPwr == 1) {
                    imgPower.setImageResource(R.mipmap.ic_bull_1);
                } else if (iPwr == 2) {
                    imgPower.setImageResource(R.mipmap.ic_bull_2);
                } else if (iPwr == 3) {
                    imgPower.setImageResource(R.mipmap.ic_bull_3);
                } else if (iPwr == 4) {
                    imgPower.setImageResource(R.mipmap.ic_bull_4);
                } else if (iPwr == 5) {
                    imgPower.setImageResource(R.mipmap.ic_bull_5);
                }
            } else {
                if (iPwr == 1) {
                    imgPower.setImageResource(R.mipmap.ic_bear_1);
                } else if (iPwr == 2) {
                    imgPower.setImageResource(R.mipmap.ic_bear_2);
                } else if (iPwr == 3) {
                    imgPower.setImageResource(R.mipmap.ic_bear_3);
                } else if (iPwr == 4) {
                    imgPower.setImageResource(R.mipmap.ic_bear_4);
                } else if (iPwr == 5) {
                    imgPower.setImageResource(R.mipmap.ic_bear_5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Full text of the most recent feed download, written on the download thread and read in the
     * runnable that doParsePacket posts.
     */
    private String latestPacket = null;
    /**
     * Runs on the download thread. It only stores the text; doParsePacket moves all view work onto
     * mHandler.
     */
    public void processAroPacket(String packet) {
        try {
            latestPacket = packet;
            doParsePacket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following handlers exist so the routing in receivedPacket compiles; those
     * packet kinds change nothing on this screen.
     */
    public void processStockTradeDetailPacket(String packetData) {

    }

    public void processTradeBookPacket(String packetData) {

    }

    public void processOrderBookPacket(String packet) {

    }

    public void processStockSummaryPacket(String packetData) {

    }

    public void processHistoricalPricePacket(String packetData) {

    }

    /**
     * Downloads the feed once per instance: it reads every line, rejoins them with '\n' and hands
     * the text to processAroPacket. A failure to open or read is logged, and latestPacket keeps
     * its earlier value.
     */
    class AroPacketThread implements Runnable {
        private volatile boolean aborting = false;

        public AroPacketThread() {
            new Thread(this).start();
        }

        public void close() {
            this.aborting = true;
        }

        @Override
        public void run() {
            try {
                URL url = new URL("http://aro-feed.example/explore.txt");
                // InputStreamReader without a charset uses the platform default; the finally block
                // closes the reader even when a read throws.
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                StringBuffer sb = new StringBuffer();
                try {
                    String data = "";
                    // readLine strips line endings, so '\n' is appended after each line;
                    // doParsePacket later splits on it.
                    while ((data = reader.readLine()) != null) {
                        sb.append(data);
                        sb.append("\n");
                    }
                } finally {
                    reader.close();
                }

                processAroPacket(sb.toString());
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * The connection callbacks from MarketInfoScreen are left empty, so connection changes do not
     * alter this screen.
     */
    @Override
    public void gotDisconnected() {

    }

    public void doAction(int action) {

    }

    @Override
    public void setConnected(boolean connected) {

    }

    @Override
    public void doShowTimer(String time) {

    }
}
