/*
 * Shows broker data in two tabs, a broker ranking and a per-stock broker summary, and swaps the
 * matching child fragment into a single frame. A refresh registers a request with the
 * MarketInfoThread singleton. Replies come back through receivedPacket and are routed by their
 * leading tag on mHandler. Each handler drops the matching subscription before it passes the
 * packet to the child fragment. A search field with a delayed dropdown, a search activity and the
 * tab choice set what is requested, and watchlists are read and written in Hawk under "watchlist".
 * initializeScreen in onCreateView and destroyScreen in onDestroyView pair the screen and index
 * registrations.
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
import com.lorlalor.skytrade.profindo.fragment.stockinfo.broker.FragmentBrokerRanking;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.broker.FragmentStockBrokerSum;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class FragmentStockBroker extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Assigned by the generated view binder during onCreateView and set to null on unbind, so
     * these fields can only be used while the view exists.
     */
    LinearLayout btnRefresh;
    TextView txtTitle;
    MyTabLayout tabBroker;
    EditText fieldSearch;
    ImageView btnSearch;
    ImageView btnFavorite;
    View viewBg;
    ListView lvCode;

    // Fragments
    private FragmentBrokerRanking fragmentBrokerRanking;
    /**
     * Together with fragmentBrokerRanking, this child is created once in onCreate and reused each
     * time adjustPage swaps the frame, so both survive view recreation.
     */
    private FragmentStockBrokerSum fragmentStockBrokerSum;

    /**
     * Tab positions as adjustPage and doRefresh read them; the tab at position i carries the label
     * tabArray[i].
     */
    public static final int BROKER_RANKING = 0;
    public static final int BROKER_SUM = 1;
    /**
     * Set to -1 in onCreate, so the first adjustPage call always passes its guard.
     */
    private int currentTab;
    private String tabArray[];
    /**
     * One-shot delay timer for the search dropdown, restarted on each qualifying keystroke.
     */
    private CountDownTimer mTimer;

    private Stock currentStock;
    private StockDropDownListAdapter stockDropDownListAdapter;
    private MaterialDialog dialogAddWatchlist, dialogNewWatchlist;

    private String latestStockSummaryPacket = null;
    private String latestBrokerRankingPacket = null;

    public static FragmentStockBroker newInstance() {
        FragmentStockBroker fragment = new FragmentStockBroker();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentBrokerRanking = FragmentBrokerRanking.newInstance();
        fragmentStockBrokerSum = FragmentStockBrokerSum.newInstance();

        tabArray = getResources().getStringArray(R.array.tab_broker);

        currentTab = -1;

        // A fresh instance has a null currentStock, so the screen opens on the default stock code
        // and its looked-up name.
        if(currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);
            currentStock = new Stock(code, name);
        }

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        // The timer is built once here and reused; onCreateView's watcher only cancels and
        // restarts it.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_broker, container, false);
        // Binding must come before the listener setup below, because every view field is null
        // until now.
        ButterKnife.bind(this, view);

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Broker");

        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);

        // The listener is attached before setupTabPager adds the tabs, so selecting the first tab
        // can already reach adjustPage.
        if(tabBroker != null) {
            tabBroker.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set from code after setFocusable(false), as in adjustData, is ignored here;
                // the touch listener makes the field focusable again once the user taps it.
                if(fieldSearch.isFocusable()) {
                    // Two or more characters open the dropdown, clear old suggestions and restart
                    // the 500 ms lookup. For example, typing "AB" and then "ABC" runs the lookup
                    // only once the typing pauses. One character or an empty field hides the
                    // dropdown.
                    if(s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);

                        mTimer.cancel();
                        if (!stockDropDownListAdapter.isEmpty()) {
                            stockDropDownListAdapter.clearObjects();
                        }
                        resetCountDownTimer();
                    }
                    else {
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
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Picking a suggestion sets currentStock and puts its code into the field that the
                // summary request reads. It then reloads the data before hiding the dropdown.
                Stock stock = (Stock) lvCode.getItemAtPosition(i);
                if (stock != null) {
                    currentStock = stock;
                    fieldSearch.setText(currentStock.getCode());
                    fieldSearch.setFocusable(false);
                    doRefresh();

                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                }
            }
        });

        // If selecting the first tab above already ran adjustPage(0), the currentTab guard makes
        // this call do nothing; otherwise it installs the ranking page.
        adjustPage(0);
        // Registers this screen and the COMPOSITE index, then sends the first request for the
        // current tab.
        initializeScreen();

        return view;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // Counts down once over 500 ms with a single tick interval; only onFinish matters, and the
        // cancel followed by start in resetCountDownTimer restarts the full delay.
        CountDownTimer timer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                addSearchObject();
            }
        };
        return timer;
    }

    /**
     * Collects at most three stock codes from the loaded stocks map that start with the uppercased
     * field text, in the key set's iteration order; for example, "bb" is matched as "BB". If the
     * scan throws, the exception is logged and whatever was gathered so far, possibly nothing, is
     * still handed to the adapter.
     */
    private void addSearchObject() {
        List<Stock> stockList = new ArrayList<>();

        try {
            String temp = fieldSearch.getText().toString().toUpperCase();
            Set<String> keys = Information.getInformation().stocksMap.keySet();
            int count = 0;
            for (String key : keys) {
                if (key.startsWith(temp)) {
                    Stock stock = new Stock(key, Information.getInformation().getStockName(key));
                    stockList.add(stock);

                    if (++count >= 3)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stockDropDownListAdapter.addObjects(stockList);
    }

    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Switching tabs swaps the child fragment in frame_broker and shows the search field and its
     * buttons only on the summary tab; reselecting the current tab does nothing. No request is
     * sent here, so the summary page waits until a stock is picked or refresh is pressed.
     */
    private void adjustPage(int tab) {
        if(currentTab != tab) {
            currentTab = tab;

            BaseFragment frag = null;
            switch (currentTab) {
                case BROKER_RANKING:
                    frag = fragmentBrokerRanking;

                    fieldSearch.setVisibility(View.INVISIBLE);
                    btnSearch.setVisibility(View.INVISIBLE);
                    btnFavorite.setVisibility(View.INVISIBLE);
                    break;
                case BROKER_SUM:
                    frag = fragmentStockBrokerSum;

                    fieldSearch.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                    btnFavorite.setVisibility(View.VISIBLE);

                    shortToast("Please Select Stock on Top");
                    break;
            }

            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_broker, frag)
                    .commit();
        }
    }

    private void setupTabPager() {
        tabBroker.removeAllTabs();
        for(int i=0; i<tabArray.length; i++) {
            // Passing true selects only the first tab, which sets the starting page.
            if(i == 0)
                tabBroker.addTab(tabBroker.newTab().setText(tabArray[i]), true);
            else
                tabBroker.addTab(tabBroker.newTab().setText(tabArray[i]));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the screen and index registrations made in initializeScreen before the view fields
        // are cleared.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_search:
                // Request code 12 is the one onActivityResult handles; the chosen stock comes back
                // through adjustData.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;
            // Tapping the dim background closes the dropdown and makes the field unfocusable again
            // until it is touched.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);

                fieldSearch.setFocusable(false);

                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
        }
    }

    /**
     * Builds the add-to-watchlist dialog from the stored watchlists, clearing every selection flag
     * first so that none starts selected.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();

        List<StockView> stockViewList = (List<StockView>) Hawk.get("watchlist");
        if(stockViewList == null)
            stockViewList = new ArrayList<>();

        for(int i=0; i<stockViewList.size(); i++)
            stockViewList.get(i).setSelected(false);
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stockViewList);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                stockViewItemListAdapter.setObject(i);
            }
        });

        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name dialog and closes this one, so any selection made here without
                // confirming is discarded.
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
                // Only the first selected watchlist gets currentStock, and only if none of its
                // stocks already has the same code. The whole adapter list is then written back
                // under "watchlist", even when nothing was selected.
                for(int i=0; i<stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if(stockView.isSelected()) {
                        List<Stock> stockList = stockView.getStocks();
                        boolean cek = true;
                        for(int j=0; j<stockList.size(); j++) {
                            Stock stock = stockList.get(j);
                            if(stock.getCode().equals(currentStock.getCode())) {
                                cek = false;
                                break;
                            }
                        }

                        if(cek)
                            stockList.add(currentStock);

                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());

                dialogAddWatchlist.dismiss();

                // Refreshes the right-hand menu; if frame_right holds no FragmentRightMenu, the
                // resulting null or cast failure is caught and logged.
                try {
                    FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    fragmentRightMenu.adjustItem();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if(!dialogAddWatchlist.isShowing())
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
                // An empty name is rejected; names are not compared with existing ones, so two
                // watchlists may share a name.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }

                List<StockView> stockViewList = (List<StockView>) Hawk.get("watchlist");
                if(stockViewList == null)
                    stockViewList = new ArrayList<>();

                List<Stock> stockList = new ArrayList<>();
                stockList.add(currentStock);

                // The new watchlist's id is one more than the highest stored id, e.g. stored ids 1
                // and 3 give id 4. It starts with currentStock as its only entry.
                int id = StockView.nextId(stockViewList);
                StockView newSv = new StockView(id, fieldNewWatchlist.getText().toString(), stockList);
                stockViewList.add(newSv);

                Hawk.put("watchlist", stockViewList);

                // The new list is saved before the dialog closes, and the right-hand menu is then
                // refreshed the same way as after adding to an existing list.
                dialogNewWatchlist.dismiss();

                try {
                    FragmentRightMenu fragmentRightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    fragmentRightMenu.adjustItem();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if(!dialogNewWatchlist.isShowing())
            dialogNewWatchlist.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 12 that carries a data intent is read; the stock
        // arrives as the Serializable extra "stock".
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    if(data != null) {
                        Stock stock = (Stock) data.getSerializableExtra("stock");
                        adjustData(stock);
                    }

                    break;
            }
        }
    }

    /**
     * Focusability is cleared before setText, so the search watcher ignores the change and no
     * dropdown opens; a null stock is ignored.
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
     * Shows the progress dialog and registers a request for today's date in
     * day/month/four-digit-year form; the dialog is closed when the matching packet is processed.
     * The summary request uses the field text, which adjustData and the dropdown keep equal to
     * currentStock's code.
     */
    private void doRefresh() {
        try {
            showProgressDialog();

            Calendar cal = Calendar.getInstance();
            String now = new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());

            switch (currentTab) {
                case BROKER_RANKING:
                    MarketInfoThread.getMarketInfoThread().registerBrokerRankingSummary(now, this);
                    break;
                case BROKER_SUM:
                    String stockCode = fieldSearch.getText().toString();
                    MarketInfoThread.getMarketInfoThread().registerStockSummarySummary(stockCode, now, this);
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the ranking subscription before passing the packet to the child, so the request ends
     * once its reply arrives; then closes the progress dialog.
     */
    private void processBrokerRankingPacket(String packet) {
        try {
            latestBrokerRankingPacket = packet;

            MarketInfoThread.getMarketInfoThread().unregisterBrokerRankingSummary(this);
            fragmentBrokerRanking.processBrokerRankingPacket(packet);
            closeProgressDialog();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the ranking handler, for the stock summary subscription and its child
     * fragment.
     */
    private void processStockSummaryPacket(String packet) {
        try {
            latestStockSummaryPacket = packet;

            MarketInfoThread.getMarketInfoThread().unregisterStockSummarySummary(this);
            fragmentStockBrokerSum.processStockSummaryPacket(packet);
            closeProgressDialog();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards index packets to the host activity; a host that is missing or is not ActMain ends
     * in an exception, which is caught and logged.
     */
    private void processIndicesPacket(String packet) {
        try {
            ActMain act = (ActMain) getActivity();
            act.processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doAction(int action) {

    }

    /**
     * The packet is handled on mHandler's thread rather than the caller's. It is routed by its
     * leading tag, and packets with any other tag are ignored.
     */
    @Override
    public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<brs ")) {
                        processBrokerRankingPacket(packet);
                    } else if (packet.startsWith("<sss ")) {
                        processStockSummaryPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen takes no action on the connection callbacks below.
     */
    @Override
    public void forceLogout() {

    }

    @Override
    public void doShowTimer(String date) {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void setConnected(boolean connected) {

    }
}
