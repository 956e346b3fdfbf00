/*
 * Shows a news screen with two tabs, all news and news for one stock, each backed by a child
 * fragment swapped into frame_sub_content. On the stock tab, the search field suggests up to three
 * stock codes after a 500 ms pause in typing. The search button opens a stock picker, and the
 * favorite button adds the chosen stock to a watchlist kept in Hawk under "watchlist". While the
 * view exists the screen is registered with MarketInfoThread: index packets go to ActMain and news
 * packets to the all-news fragment.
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
import com.lorlalor.skytrade.profindo.fragment.stockinfo.news.FragmentNewsAll;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.news.FragmentNewsStock;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class FragmentStockNews extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Tab positions, which also index the tab_news string array, so that array must list all news
     * first and stock news second.
     */
    public static final int ALL = 0;
    public static final int STOCK = 1;

    private static final String ARG_STOCK = "arg_stock";
    private static final String ARG_STOCK_ITEM = "arg_stock_item";

    LinearLayout btnRefresh;
    TextView txtTitle;
    MyTabLayout tabLayout;
    EditText fieldSearch;
    ImageView btnSearch;
    ImageView btnFavorite;
    View viewBg;
    ListView lvCode;

    /**
     * currentTab is -1 until a page is shown, and that sentinel makes the next adjustPage call
     * attach a child fragment.
     */
    private String[] tabArray;
    private int currentTab;

    private FragmentNewsAll fragmentNewsAll;
    private FragmentNewsStock fragmentNewsStock;

    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;

    /**
     * stock picks the first tab shown, with true opening the stock tab. currentStock is the stock
     * in the search field and the one both watchlist dialogs add.
     */
    private boolean stock;
    private Stock currentStock;

    private StockDropDownListAdapter stockDropDownListAdapter;
    /**
     * Debounce timer for suggestions, created once in onCreate and restarted on each qualifying
     * keystroke.
     */
    private CountDownTimer mTimer;

    public static FragmentStockNews newInstance() {
        return new FragmentStockNews();
    }

    /**
     * The stock is stored as a Serializable, so Stock must be serializable to go into the
     * arguments bundle; onCreate reads both values back.
     */
    public static FragmentStockNews newInstance(boolean stock, Stock currentStock) {
        FragmentStockNews fragment = new FragmentStockNews();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_STOCK, stock);
        bundle.putSerializable(ARG_STOCK_ITEM, currentStock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stock = bundle.getBoolean(ARG_STOCK);
            currentStock = (Stock) bundle.getSerializable(ARG_STOCK_ITEM);
        }

        // The child fragments are created once per instance, so tab switches and a recreated view
        // reuse the same instances.
        fragmentNewsAll = FragmentNewsAll.newInstance();
        fragmentNewsStock = FragmentNewsStock.newInstance();
        tabArray = getResources().getStringArray(R.array.tab_news);
        currentTab = -1;

        // Without a stock argument, falls back to the default stock code from Information, so the
        // watchlist dialogs always have a stock to add.
        if (currentStock == null) {
            String defaultStock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(defaultStock);
            currentStock = new Stock(defaultStock, stockName);
        }
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_news, container, false);
        ButterKnife.bind(this, view);
        btnRefresh.setOnClickListener(this);
        txtTitle.setText("News");
        // The text is set before the suggestion watcher below is added, so this first value opens
        // no suggestion list.
        fieldSearch.setText(currentStock == null ? "" : currentStock.getCode());
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        // Tabs are added before the selection listener, so selecting the first tab in
        // setupTabPager does not call adjustPage.
        if (tabLayout != null) {
            setupTabPager();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        }

        viewBg.setOnClickListener(this);
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focusability marks user editing: code that sets the text itself first turns
                // focus off, and a touch turns it back on. With two or more characters the list
                // opens, old suggestions are cleared and the timer restarts. For example, typing
                // "B", "BB", "BBR" quickly opens the list at "BB" and searches once for "BBR", 500
                // ms after the last key.
                if (fieldSearch.isFocusable()) {
                    int length = s.length();
                    if (length > 1) {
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
        fieldSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldSearch.setFocusable(true);
                fieldSearch.setFocusableInTouchMode(true);
                // Returning false lets the EditText handle the touch as usual once focus is
                // enabled again.
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A chosen suggestion becomes currentStock, and focus is turned off before the
                // list closes so the setText does not reopen suggestions.
                Stock stock = (Stock) lvCode.getItemAtPosition(position);
                if (stock != null) {
                    currentStock = stock;
                    fieldSearch.setText(currentStock.getCode());
                    fieldSearch.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                }
            }
        });

        // Reset here because the fragment instance can outlive its view, and a new view needs its
        // child fragment attached again.
        currentTab = -1;
        // For the stock tab the page is shown first, so the tab select that follows reaches
        // adjustPage with the same position and does nothing.
        if (stock) {
            adjustPage(STOCK);
            tabLayout.getTabAt(STOCK).select();
        } else {
            adjustPage(ALL);
        }

        // Paired with destroyScreen in onDestroyView, so registration lasts exactly as long as the
        // view.
        initializeScreen();
        return view;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // The interval equals the total time, so onTick has no work and onFinish fires once, 500
        // ms after start.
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
     * Upper-cases the field text and matches it as a prefix of the keys in Information's stock
     * map, keeping the first three hits in the map's iteration order. For input "bb", keys
     * starting with "BB" are collected until three are found. An exception stops the scan, and
     * whatever was found up to then is still added to the adapter.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        try {
            String tmpSearch = fieldSearch.getText().toString().toUpperCase();
            int counter = 0;
            for (String tStockCode : Information.getInformation().stocksMap.keySet()) {
                if (tStockCode.startsWith(tmpSearch)) {
                    String tStockName = Information.getInformation().getStockName(tStockCode);
                    Stock info = new Stock(tStockCode, tStockName);
                    stocks.add(info);
                    counter++;
                    if (counter >= 3)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(stocks);
    }

    /**
     * Cancelling before start restarts the full 500 ms instead of leaving an earlier countdown
     * running.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * A repeat of the current tab is ignored. Otherwise the child fragment is replaced, and the
     * search field and buttons are shown only on the stock tab. They are hidden as INVISIBLE, so
     * they keep their space in the header.
     */
    private void adjustPage(int newTab) {
        if (currentTab != newTab) {
            currentTab = newTab;
            BaseFragment fragment = null;
            if (currentTab == ALL) {
                fragment = fragmentNewsAll;
                fieldSearch.setVisibility(View.INVISIBLE);
                btnSearch.setVisibility(View.INVISIBLE);
                btnFavorite.setVisibility(View.INVISIBLE);
            } else if (currentTab == STOCK) {
                fragment = fragmentNewsStock;
                fieldSearch.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.VISIBLE);
                btnFavorite.setVisibility(View.VISIBLE);
            }
            mFragmentManager.beginTransaction().replace(R.id.frame_sub_content, fragment).commit();
        }
    }

    private void setupTabPager() {
        tabLayout.removeAllTabs();
        // Only the first tab is added as selected, which matches the ALL page shown by default.
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from MarketInfoThread before unbind clears the bound views.
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Request code 12 is the one onActivityResult checks for the picker's result.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;

            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;

            // Tapping the dimmed background closes the suggestion list and turns focus off until
            // the next touch.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldSearch.setFocusable(false);
                break;
        }
    }

    /**
     * Favorite Dialog
     */
    private void showAddWatchlistDialog() {
        // A fresh dialog is built on each call. It lists the stored watchlists with every
        // selection flag cleared, so none starts out chosen.
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> stockViews = Hawk.get("watchlist");
        if (stockViews == null) {
            stockViews = new ArrayList<>();
        }
        for (int i = 0; i < stockViews.size(); i++) {
            stockViews.get(i).setSelected(false);
        }
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stockViews);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        final Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);

        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stockViewItemListAdapter.setObject(position);
            }
        });
        // Opens the naming dialog first and then dismisses this one.
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Only the first selected watchlist receives currentStock, and only if none of its
                // stocks has the same code; the loop stops after it.
                for (int i = 0; i < stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        boolean contains = false;
                        List<Stock> stocks = stockView.getStocks();
                        for (int j = 0; j < stocks.size(); j++) {
                            if (stocks.get(j).getCode().equals(currentStock.getCode())) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                // The adapter's whole list is written back, including the cleared selection flags,
                // even when no watchlist was selected.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();

                try {
                    // Refreshes the right menu so it shows the changed watchlists. If that
                    // fragment is missing or of another type, the error is caught and only logged.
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
                // An empty name is rejected with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }

                List<StockView> stockViews = Hawk.get("watchlist");
                if (stockViews == null) {
                    stockViews = new ArrayList<>();
                }
                // A new watchlist starts with currentStock as its only stock.
                List<Stock> listStock = new ArrayList<>();
                listStock.add(currentStock);
                // The new watchlist's id is one more than the highest stored id. Example: with
                // stored ids 1 and 3, the new one gets id 4.
                int id = StockView.nextId(stockViews);
                StockView stockView = new StockView(id, fieldNewWatchlist.getText().toString(), listStock);
                stockViews.add(stockView);
                Hawk.put("watchlist", stockViews);
                dialogNewWatchlist.dismiss();

                try {
                    FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    fragmentRightMenu.adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Matches the request code used by the search button; the picker returns its Stock
            // under the extra "stock".
            if (requestCode == 12 && data != null) {
                Stock stock = (Stock) data.getSerializableExtra("stock");
                adjustData(stock);
            }
        }
    }

    /**
     * A null stock is ignored. Focus is switched off before setText, so the suggestion list
     * stays closed.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            fieldSearch.setFocusable(false);
            fieldSearch.setText(stock.getCode());
            currentStock = stock;
        }
    }


    /**
     * Thread Stuff
     */

    private void initializeScreen() {
        // Registers this screen for packets, for COMPOSITE index updates and for news of type
        // OUTSOURCE_NEWS with an empty second argument. A failure is only logged, and the screen
        // then gets no live data.
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().registerNews(this, "OUTSOURCE_NEWS", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * News is not unregistered here; processNewsPacket does that when a news packet arrives.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processNewsPacket(String resp) {
        try {
            // News is unregistered before forwarding, so the news registration made in
            // initializeScreen is dropped once its first packet reaches this screen.
            MarketInfoThread.getMarketInfoThread().unregisterNews(this);
            fragmentNewsAll.processNewsPacket(resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processIndicesPacket(String resp) {
        try {
            // If the host is not ActMain, the cast fails and the error is only logged.
            ActMain activity = (ActMain) getActivity();
            activity.processCompositePacket(resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String resp) {
        try {
            // Posts the work to mHandler so parsing and view updates run on that handler's thread,
            // not the caller's. Packets are told apart by their opening tag, and any other packet
            // is ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resp.startsWith("<in ")) {
                        processIndicesPacket(resp);
                    } else if (resp.startsWith("<news ")) {
                        processNewsPacket(resp);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining screen callbacks take no action on this screen.
     */
    public void doAction(int arg0) {

    }

    @Override
    public void doShowTimer(String arg0) {

    }

    @Override
    public void forceLogout() {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void setConnected(boolean arg0) {

    }
}
