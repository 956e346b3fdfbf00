/*
 * Shows research news in two tabs: page 0 shows all research, and page 1 shows research for the
 * stock chosen in the search field. Typing two or more characters starts a 500 ms timer, and when
 * it expires up to three stock codes that start with the typed text fill a drop-down list. The
 * chosen stock can be added to a watchlist stored in Hawk under "watchlist", either an existing
 * one or a new one. While its view exists the fragment is registered with MarketInfoThread.
 * Packets arrive through receivedPacket, which posts them to mHandler and passes them on by prefix
 * to the host activity or to the all-research fragment.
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
import com.lorlalor.skytrade.profindo.fragment.stockinfo.news.FragmentNewsStock;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.news.FragmentResearchAll;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class FragmentStockResearch extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    private static final String ARG_STOCK = "arg_stock";
    private static final String ARG_STOCK_ITEM = "arg_stock_item";

    public static final int ALL = 0;
    public static final int STOCK = 1;

    /**
     * Both child fragments are created once in onCreate and reused whenever the tabs switch.
     */
    private FragmentResearchAll fragmentNewsAll;
    private FragmentNewsStock fragmentNewsStock;
    /**
     * The page shown now. It starts at -1 so that the first adjustPage call always commits a
     * transaction.
     */
    private int currentTab;
    /**
     * The stock used by the stock tab and the watchlist dialogs. onCreate makes sure it is not
     * null when no stock was passed in.
     */
    private Stock currentStock;
    LinearLayout btnRefresh;
    com.lorlalor.skytrade.profindo.widget.MyTabLayout tabLayout;
    TextView txtTitle;
    EditText fieldSearch;
    ImageView btnSearch;
    ImageView btnFavorite;
    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;
    View viewBg;
    /**
     * Delays the prefix search until the user pauses typing; see getAutoCompletionTimer.
     */
    private CountDownTimer mTimer;
    ListView lvCode;
    private StockDropDownListAdapter stockDropDownListAdapter;
    /**
     * When true, the screen opens on the stock tab instead of the all-research tab.
     */
    private boolean stock;
    private String[] tabArray;

    public FragmentStockResearch() {
        // Required empty public constructor
    }

    public static FragmentStockResearch newInstance() {
        return new FragmentStockResearch();
    }

    /**
     * Pass stock=true to open on the stock tab. stockItem may be null, in which case onCreate uses
     * the default stock.
     */
    public static FragmentStockResearch newInstance(boolean stock,Stock stockItem) {
        FragmentStockResearch fragment = new FragmentStockResearch();
        Bundle args = new Bundle();
        args.putBoolean(ARG_STOCK,stock);
        args.putSerializable(ARG_STOCK_ITEM,stockItem);
        fragment.setArguments(args);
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
        fragmentNewsAll = FragmentResearchAll.newInstance();
        fragmentNewsStock = FragmentNewsStock.newInstance();
        tabArray = getResources().getStringArray(R.array.tab_news);
        currentTab = -1;
        // With no stock passed in, the default stock code and its name from Information are used
        // instead.
        if (currentStock == null) {
            String stock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(stock);
            currentStock = new Stock(stock, stockName);
        }
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_news, container, false);
        ButterKnife.bind(this,view);
        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Research");
        // This runs before any watcher is attached, so the initial code does not open the
        // drop-down list.
        fieldSearch.setText(currentStock == null ? "" : currentStock.getCode());
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        if (tabLayout != null) {

            // Tabs are built before the listener is added, so selecting tab 0 in setupTabPager
            // does not call adjustPage.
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
        // Only reacts while the field is focusable. Text set from code after a choice has been
        // made (adjustData, view_bg) first clears focusability, so the list stays closed.
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (fieldSearch.isFocusable()) {
                    // A single character, or an empty field, hides the list instead of searching.
                    // For example, "B" hides it and "BB" opens it.
                    if (sequence.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);
                        // Each keystroke clears the old matches and restarts the full 500 ms
                        // delay, so the search runs only after typing pauses.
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
        fieldSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                fieldSearch.setFocusable(true);
                fieldSearch.setFocusableInTouchMode(true);
                // Returning false lets the EditText handle the touch as usual after its
                // focusability has been restored.
                return false;
            }
        });
        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a row sets the text while the field is still focusable, so the watcher
                // fires once more. The list and the backdrop are hidden right after that.
                Stock stock = (Stock) lvCode.getItemAtPosition(i);
                if (stock != null) {
                    currentStock = stock;
                    fieldSearch.setText(currentStock.getCode());
                    fieldSearch.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                }
            }
        });
        // On the stock tab, selecting tab 1 also triggers the listener, but currentTab is already
        // 1, so adjustPage does nothing the second time.
        if (stock) {
            adjustPage(1);
            tabLayout.getTabAt(1).select();
        } else {
            adjustPage(0);
        }
        initializeScreen();
        return view;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // One-shot 500 ms timer. onTick is also 500 ms, so it never fires before onFinish, and
        // only onFinish does any work.
        return new CountDownTimer(500, 500) {
            @Override
            public void onTick(long il) {

            }

            @Override
            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Upper-cases the field text and scans the codes in stocksMap's iteration order, keeping the
     * first three codes that start with it. For example, "bb" becomes "BB" and collects at most
     * three codes beginning with "BB". If the scan throws, the adapter still receives the matches
     * gathered so far, which may be none.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        try {
            String codeRef = fieldSearch.getText().toString().toUpperCase();
            int counter = 0;
            for (String key : Information.getInformation().stocksMap.keySet()) {
                if (key.startsWith(codeRef)) {
                    stocks.add(new Stock(key, Information.getInformation().getStockName(key)));
                    counter++;
                    if (counter >= 3) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(stocks);
    }

    private void resetCountDownTimer() {
        // Cancelling first makes start begin a new full countdown instead of running alongside one
        // already pending.
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Does nothing if page is already shown. Only pages 0 and 1 pick a fragment. Page 0 makes the
     * search and favorite controls INVISIBLE, which keeps their layout space.
     */
    private void adjustPage(int page) {
        if (currentTab != page) {
            currentTab = page;
            BaseFragment fragment = null;
            if (currentTab == 0) {
                fragment = fragmentNewsAll;
                fieldSearch.setVisibility(View.INVISIBLE);
                btnSearch.setVisibility(View.INVISIBLE);
                btnFavorite.setVisibility(View.INVISIBLE);
            } else if (currentTab == 1) {
                fragment = fragmentNewsStock;
                fieldSearch.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.VISIBLE);
                btnFavorite.setVisibility(View.VISIBLE);
            }

            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_sub_content, fragment)
                    .commit();
        }
    }

    private void setupTabPager() {
        // Clearing first keeps tabs from piling up when the view is created again. Only the first
        // tab is added already selected.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]),true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from MarketInfoThread before the bound views are released.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Request code 12 is the one onActivityResult checks for.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class),12);
                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
            // Tapping the backdrop closes the drop-down and makes the field non-focusable until it
            // is touched again.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldSearch.setFocusable(false);
                break;

        }
    }

    /**
     * Builds a new dialog on each call. The saved watchlists are loaded, or an empty list is used
     * when none are saved, and every selection flag is cleared so that no list starts out
     * selected.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist,true)
                .build();
        List<StockView> stockViews = Hawk.get("watchlist");
        if (stockViews == null) {
            stockViews = new ArrayList<>();
        }
        for (int i = 0; i < stockViews.size(); i++) {
            stockViews.get(i).setSelected(false);
        }
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(),currentStock);
        stockViewItemListAdapter.addObjects(stockViews);
        final ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        final TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        final Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);
        lvWatchlist.setAdapter(stockViewItemListAdapter);
        // Row taps are handed to the adapter, which keeps track of the selection.
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                stockViewItemListAdapter.setObject(i);
            }
        });
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name dialog is opened and this one closed. The stock is then saved through
                // the new list instead.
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
                // Only the first selected watchlist gets currentStock, and only if none of its
                // stocks has the same code. The whole adapter list is saved afterwards, even when
                // nothing was selected.
                for (int i = 0; i < stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        List<Stock> stocks = stockView.getStocks();
                        boolean flag =false;
                        for (int j = 0; j < stocks.size(); j++) {
                            if ((stocks.get(j).getCode()).equals(currentStock.getCode())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                Hawk.put("watchlist",stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();
                try {
                    // Refreshes the right-hand menu so it shows the change. A missing fragment, or
                    // one of another type, is caught and only printed.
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
        final Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNewWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank name keeps the dialog open and shows a toast instead.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }
                // The new list is appended to the saved lists, or to an empty list if none exist,
                // and the result is written back under the same key.
                List<StockView> stockViewList = Hawk.get("watchlist");
                if (stockViewList == null) {
                    stockViewList = new ArrayList<>();
                }
                List<Stock> stocks = new ArrayList<>();
                stocks.add(currentStock);
                // The new id is one more than the highest stored id. With stored ids 1 and 3, the
                // new one gets id 4 and starts with currentStock alone.
                int id = StockView.nextId(stockViewList);
                stockViewList.add(new StockView(id,fieldNewWatchlist.getText().toString(),stocks));
                Hawk.put("watchlist", stockViewList);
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
        // Only a successful return from the stock search started in onClick is handled. A missing
        // intent or a missing "stock" extra changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (data != null) {
                Stock stock = (Stock) data.getSerializableExtra("stock");
                adjustData(stock);
            }
        }
    }

    /**
     * Clears focusability before setting the text, so the search watcher does not open the
     * drop-down for this change. A null stock is ignored.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            fieldSearch.setFocusable(false);
            fieldSearch.setText(stock.getCode());
            currentStock = stock;
        }
    }

    /**
     * Registers this screen for market data, the COMPOSITE indices and research news. Any failure
     * is printed and the screen stays up.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().registerNews(this, "RESEARCH_NEWS", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the screen and indices registrations. News is unregistered in processNewsPacket, not
     * here.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processNewsPacket(String packet) {
        try {
            // Drops the news registration on receipt, then hands the packet to the all-research
            // fragment.
            MarketInfoThread.getMarketInfoThread().unregisterNews(this);
            fragmentNewsAll.processNewsPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes index packets to the host activity. A host that is not ActMain causes a cast failure,
     * which is caught and printed.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(String packet) {
        try {
            // Handling is posted to mHandler, so the view work runs on that handler's thread and
            // not on the caller's. Packets starting with neither "<in " nor "<news " are ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<news ")) {
                        processNewsPacket(packet);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The connection callbacks below, and doAction, do nothing on this screen.
     */
    @Override
    public void forceLogout() {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void setConnected(boolean b) {

    }

    public void doAction(int i) {

    }

    @Override
    public void doShowTimer(String s) {

    }
}
