/*
 * Screen for foreign trading data with two tabs: a transaction summary and a buy/sell history for
 * one stock, each shown by a child fragment placed in one frame. Choosing a tab swaps the child in
 * and shows or hides the search controls. A refresh shows a progress dialog and registers a
 * request for that tab's data with the MarketInfoThread singleton. Replies come back through
 * receivedPacket, are routed by their prefix to the child fragment, and end the progress dialog. A
 * search field with a delayed lookup, a search activity and two watchlist dialogs choose or store
 * the current stock.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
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
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentForeign;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.stockforeign.FragmentForeignTransaction;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentStockInfoForeign extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Tab positions. setupTabPager adds tabs in the order of the tab_foreign array, and tab
     * positions go straight into adjustPage and doRefresh, so index 0 must be the transaction tab.
     */
    public static final int F_TRANSACTION = 0;
    public static final int F_BUY_SELL = 1;
    /**
     * Both dialogs are built again each time they are shown. These fields only let the button
     * listeners dismiss them.
     */
    private MaterialDialog dialogNewWatchlist;
    private MaterialDialog dialogAddWatchlist;

    public static FragmentStockInfoForeign newInstance() {
        FragmentStockInfoForeign f = new FragmentStockInfoForeign();
        return f;
    }

    private FragmentForeignTransaction fragmentForeignTransaction;
    private FragmentForeign fragmentForeign;

    LinearLayout btnRefresh;
    TextView txtTitle;
    ImageView btnSearch, btnFavorite;
    MyTabLayout tabStockForeign;
    EditText fieldSearch;
    View viewBg;
    ListView lvCode;

    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * Holds the last "<fas " packet, so that going back to the transaction tab replays it into the
     * child without a new request.
     */
    private String latestForeignActivityPacket = null;

    /**
     * Stock that the watchlist dialogs add. onCreate fills it from the default stock only when it
     * is still null.
     */
    private Stock currentStock;

    private String[] tabArray;
    /**
     * Starts at -1 so that the first adjustPage(0) counts as a change and attaches a child
     * fragment.
     */
    private int currentTab;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * One-shot 500 ms timer. The text watcher restarts it on each keystroke, so the lookup runs
     * only after typing pauses.
     */
    private CountDownTimer mTimer;

    /**
     * The child fragments, tab titles, adapter and timer are made here rather than in
     * onCreateView, so they outlive a recreated view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);

            currentStock = new Stock(code, name);
        }

        fragmentForeignTransaction = FragmentForeignTransaction.newInstance();
        fragmentForeign = FragmentForeign.newInstance();

        tabArray = getResources().getStringArray(R.array.tab_foreign);
        currentTab = -1;

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        mTimer = getAutoCompletionTimer();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stock_foreign, container, false);
        ButterKnife.bind(this, v);

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Foreign");

        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);

        // If selecting the first tab in setupTabPager already reports position 0, the later
        // adjustPage(0) does nothing because currentTab already equals 0.
        if (tabStockForeign != null) {
            tabStockForeign.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    adjustPage(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            setupTabPager();

        }

        viewBg.setOnClickListener(this);
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text set while the field is not focusable is ignored here, so it opens no
                // drop-down. adjustData turns focus off before it sets the text.
                if (fieldSearch.isFocusable()) {
                    // Needs at least two characters: "A" hides the list, while "AB" shows it and
                    // schedules a lookup.
                    if (s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);

                        // Stops any pending lookup and clears old suggestions before restarting
                        // the 500 ms wait, so only the text present after the pause is searched.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Touching the field makes it focusable again, so typing shows suggestions. Returning
        // false lets normal touch handling, such as placing the cursor, go on.
        fieldSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldSearch.setFocusable(true);
                fieldSearch.setFocusableInTouchMode(true);
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen row becomes the current stock and its code fills the field. The list
                // and background are hidden, and the data is fetched for it.
                Stock stock = (Stock) lvCode.getItemAtPosition(position);
                if (stock != null) {
                    currentStock = stock;

                    fieldSearch.setText(currentStock.getCode());
                    fieldSearch.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);

                    doRefresh();
                }

            }
        });

        // This call still picks the first page when there is no tab layout. initializeScreen comes
        // after it because doRefresh branches on currentTab.
        adjustPage(0);
        initializeScreen();

        return v;
    }

    /**
     * Does nothing when the position is already shown. Otherwise it picks the child and search
     * controls for the tab and replaces the frame's content with that child.
     */
    private void adjustPage(int position) {
        if (currentTab != position) {
            currentTab = position;

            BaseFragment currentFragment = null;

            switch (position) {
                case F_TRANSACTION:
                    currentFragment = fragmentForeignTransaction;

                    // Replays the cached packet so the transaction child shows data at once.
                    if (latestForeignActivityPacket != null)
                        fragmentForeignTransaction.processForeignActivityPacket(latestForeignActivityPacket);

                    // The transaction summary does not depend on one stock, so search and favorite
                    // are hidden.
                    fieldSearch.setVisibility(View.INVISIBLE);
                    btnSearch.setVisibility(View.INVISIBLE);

                    btnFavorite.setVisibility(View.INVISIBLE);
                    break;

                case F_BUY_SELL:
                    currentFragment = fragmentForeign;

                    fieldSearch.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                    btnFavorite.setVisibility(View.VISIBLE);
                    shortToast("Please Select Stock on Top");

                    break;

            }

            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_stock_foreign, currentFragment)
                    .commit();
        }
    }

    /**
     * A 500 ms timer with a 500 ms interval acts as a single delay. Only onFinish does any work.
     */
    private CountDownTimer getAutoCompletionTimer() {

        return new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Upper-cases the typed text and collects up to three stock codes that start with it. The
     * order follows the key iteration of stocksMap. For example, "ab" becomes "AB", and the first
     * three keys starting with "AB" are listed. If an exception occurs, it is logged and whatever
     * was collected is still added.
     */
    private void addSearchObject() {
        List<Stock> listStocks = new ArrayList<>();

        try {
            String code = fieldSearch.getText().toString().toUpperCase();

            int dataCount = 0;
            for (String stk : Information.getInformation().stocksMap.keySet()) {
                if (stk.startsWith(code)) {
                    String stkName = Information.getInformation().getStockName(stk);
                    listStocks.add(new Stock(stk, stkName));
                    ++dataCount;

                    if (dataCount >= 3) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stockDropDownListAdapter.addObjects(listStocks);
    }

    /**
     * Cancelling before starting makes a running countdown start over from 500 ms.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Clears the tabs first so repeated setup does not duplicate them. Only the first tab is added
     * as selected.
     */
    private void setupTabPager() {
        tabStockForeign.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0)
                tabStockForeign.addTab(tabStockForeign.newTab().setText(tabArray[i]), true);
            else
                tabStockForeign.addTab(tabStockForeign.newTab().setText(tabArray[i]));
        }

    }

    /**
     * destroyScreen runs before unbind: it stops the timer and unregisters from MarketInfoThread
     * while the view fields still exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;

            // Tapping the background closes the drop-down. Making the field non-focusable stops
            // later text changes from reopening it until the field is touched again.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldSearch.setFocusable(false);
                break;

            case R.id.btn_search:
                Intent i = new Intent(getContext(), ActSearchStock.class);
                // Request code 12 is the one onActivityResult checks for.
                startActivityForResult(i, 12);
                break;

            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;

        }
    }

    /**
     * Loads the saved watchlists, or an empty list if none are stored, and clears every selected
     * flag so no list starts chosen. The lists are shown in a dialog for adding currentStock.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> stringArray = Hawk.get("watchlist");
        if (stringArray == null)
            stringArray = new ArrayList<>();

        for (int i = 0; i < stringArray.size(); i++) {
            StockView stockView = stringArray.get(i);
            stockView.setSelected(false);
        }

        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stringArray);

        ListView lvDialog = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvDialog.setAdapter(stockViewItemListAdapter);
        lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stockViewItemListAdapter.setObject(position);
            }
        });

        btnAddWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name dialog and closes this one. The new list starts with
                // currentStock.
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
            public void onClick(View v) {

                // Only the first selected list gets currentStock, because of the break below. It
                // is skipped if a stock with the same code is already in that list.
                for (int i = 0; i < stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);

                    if (stockView.isSelected()) {
                        List<Stock> listSelectedWatchlist = stockView.getStocks();

                        boolean isExist = false;
                        for (int j = 0; j < listSelectedWatchlist.size(); j++) {
                            Stock stock = listSelectedWatchlist.get(j);
                            if (stock.getCode().equals(currentStock.getCode())) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            listSelectedWatchlist.add(currentStock);
                        }

                        stockViewItemListAdapter.notifyDataSetChanged();

                        break;
                    }
                }

                // Saves every list from the adapter under "watchlist", replacing the stored value,
                // even when none was selected. The right-hand menu is then refreshed. A failure
                // there, such as another fragment type or no fragment in frame_right, is logged.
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

        if (!dialogAddWatchlist.isShowing())
            dialogAddWatchlist.show();
    }

    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

        final EditText fieldNewWatchlist = (EditText) dialogNewWatchlist.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewWatchlist.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty name keeps the dialog open with a toast and saves nothing.
                if(TextUtils.isEmpty(fieldNewWatchlist.getText().toString())){
                    shortToast("Please input name");
                    return;
                }

                List<StockView> stringArray = Hawk.get("watchlist");

                if (stringArray == null)
                    stringArray = new ArrayList<>();

                List<Stock> stocks = new ArrayList<>();
                stocks.add(currentStock);
                // The id is one more than the highest saved id. With saved ids 1 and 3 the new one
                // gets id 4. It starts with the current stock as its only entry.
                int id = StockView.nextId(stringArray);
                stringArray.add(new StockView(id, fieldNewWatchlist.getText().toString(), stocks));

                // Replaces the whole stored "watchlist" value with the list that now includes the
                // new entry.
                Hawk.put("watchlist", stringArray);
                dialogNewWatchlist.dismiss();

                try {
                    FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    fragmentRightMenu.adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (!dialogNewWatchlist.isShowing())
            dialogNewWatchlist.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handles a successful result of the stock search started with code 12 that carries
        // an intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && data != null) {

            Stock stock = (Stock) data.getSerializableExtra("stock");
            adjustData(stock);
        }
    }

    /**
     * Focus is turned off before the text is set, so the text watcher opens no drop-down for this
     * code. A null stock changes nothing.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            fieldSearch.setFocusable(false);
            fieldSearch.setText(stock.getCode());
            currentStock = stock;

            doRefresh();
        }
    }

    /**
     * Shows the progress dialog before registering. The matching packet handler closes it. The
     * transaction tab asks for today as both start and end. The buy/sell tab asks for three
     * calendar months back up to today, in dd/MM/yyyy, and Calendar moves the day back when the
     * earlier month is shorter. Its code comes from the search field's text, not from
     * currentStock. Exceptions are only logged.
     */
    private void doRefresh() {
        try {
            showProgressDialog();
            if (currentTab == F_TRANSACTION) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String date = simpleDateFormat.format(Calendar.getInstance().getTime());

                MarketInfoThread.getMarketInfoThread().registerForeignActivitySummary(date, date, this);

            } else if (currentTab == F_BUY_SELL) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String dateTo = simpleDateFormat.format(Calendar.getInstance().getTime());

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -3);
                String dateFrom = simpleDateFormat.format(calendar.getTime());

                String code = fieldSearch.getText().toString();
                MarketInfoThread.getMarketInfoThread().registerDailyStockSummarySummary(code, dateFrom, dateTo, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this screen and the COMPOSITE index feed with MarketInfoThread, then makes the
     * first refresh for the tab now shown.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);

            doRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer so no delayed lookup touches the adapter after the view is gone. Then it
     * drops each registration this screen may hold.
     */
    private void destroyScreen() {
        mTimer.cancel();
        try {
            MarketInfoThread.getMarketInfoThread().unregisterForeignActivitySummary(this);
            MarketInfoThread.getMarketInfoThread().unregisterDailyStockSummarySummary(this);
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the packet for replay in adjustPage and unregisters, so each refresh gets one
     * summary. It then passes the packet on and closes the progress dialog.
     */
    private void processForeignActivityPacket(String packet) {
        try {
            latestForeignActivityPacket = packet;
            MarketInfoThread.getMarketInfoThread().unregisterForeignActivitySummary(this);
            fragmentForeignTransaction.processForeignActivityPacket(packet);

            closeProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters after the first daily summary, as the foreign-activity handler does, then passes
     * the packet to the buy/sell child and closes the progress dialog.
     */
    public void processDailyStockSummaryPacket(String packet) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterDailyStockSummarySummary(this);
            fragmentForeign.processDailyStockSummaryPacket(packet);

            closeProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String packet) {
        try {

            // Posts to mHandler rather than handling the packet inline, so all view work runs on
            // that handler's thread. Packets with other prefixes are ignored.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (packet.startsWith("<in "))
                        processIndicesPacket(packet);
                    else if (packet.startsWith("<fas ")) {

                        processForeignActivityPacket(packet);
                    } else if (packet.startsWith("<dss ")) {
                        processDailyStockSummaryPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connection callbacks of MarketInfoScreen are empty here. This screen reacts only to
     * packets.
     */
    @Override
    public void doShowTimer(String msg) {

    }

    @Override
    public void setConnected(boolean isConnected) {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void forceLogout() {

    }

    public void doAction(int action) {

    }
}
