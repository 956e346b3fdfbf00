/*
 * Hosts a GTC order screen: a stock code field with prefix search, account and buying-power
 * labels, and tabs built from a string array whose positions 0 to 3 adjustPage maps to child
 * fragments shown in frame_order. receivedPacket posts each packet to mHandler and dispatches it
 * by tag prefix. The process methods cache the latest quote, order book, portfolio and GTC order
 * list, forward them to the active tab, and feed the cache to a tab when it is first created. The
 * selected stock is kept in currentStock and as Information's default stock, which the
 * subscription helpers read.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.dialog.DialogOpenOrder;
import com.lorlalor.skytrade.profindo.dialog.DialogPort;
import com.lorlalor.skytrade.profindo.dialog.DialogSelectAccount;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.gtcorder.FragmentGtcBuy;
import com.lorlalor.skytrade.profindo.fragment.order.gtcorder.FragmentGtcOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.gtcorder.FragmentGtcSell;
import com.lorlalor.skytrade.profindo.fragment.order.gtcorder.FragmentGtcWithdraw;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentGtcOrder extends BaseFragment implements View.OnClickListener,
        MarketInfoScreen {

    /**
     * Tab positions. adjustPage and the packet handlers compare currentTab with these values, so
     * they have to follow the order of the tab_advanced_order string array.
     */
    public static final int BUY = 0;
    public static final int SELL = 1;
    public static final int AMEND_WITHDRAW = 2;
    public static final int ORDER_LIST = 3;

    private static final String ARG_ORDER = "arg_order";
    private static final String ARG_STOCK = "arg_stock";
    private static final String ARG_NON_REGULAR = "arg_non_regular";

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole-number format with thousands grouping, used for buying power and the margin
     * percentage. It rounds half-even, so 12.5 shows as 12 and 1234567.8 shows as 1,234,568.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Filled by the ViewBinder in onCreateView and set back to null in onDestroyView, so these
     * fields can be used only between those two calls.
     */
    LinearLayout btnRefresh;
    EditText fieldCode;
    LinearLayout btnSearch;
    LinearLayout btnFavorite;
    LinearLayout btnAccount;
    TextView btnPort;
    TextView btnOpenOrder;
    TabLayout tabOrder;
    ImageView btnRightMenu;
    TextView txtAccount;
    TextView txtCash;
    TextView txtStockMargin;
    TextView txtIndicatorS;
    TextView txtIndicatorM;
    TextView txtIndicatorD;
    View viewBg;
    ListView lvCode;

    /**
     * Tab to open first. It is read from the arguments and is 0 (BUY) when the key is absent.
     */
    private int order;
    private boolean nonRegular;
    private String[] tabArray;
    /**
     * Position of the tab now shown in frame_order. It starts at -1, so the first call to
     * adjustPage always swaps a fragment in.
     */
    private int currentTab;
    private Stock currentStock;

    private CountDownTimer mTimer;
    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * Child fragments stay null until their tab is first shown, and are then reused for the life
     * of this fragment.
     */
    private FragmentGtcBuy buyFragment = null;
    private FragmentGtcSell sellFragment = null;
    private FragmentGtcWithdraw amendWithdrawFragment = null;
    private FragmentGtcOrderList orderListFragment = null;

    private DialogLoginTrading dialogLoginTrading;
    private DialogOpenOrder dialogOpenOrder;
    private DialogPort dialogPort;
    private DialogAccount dialogAccount;
    private DialogSelectAccount dialogSelectAccount;

    /**
     * Latest packet of each kind. adjustPage replays the quote, order book, portfolio and GTC
     * order-list packets into a child when it creates that child.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;
    private String lastAdvOrderListMessage = null;

    public FragmentGtcOrder() {

    }

    /**
     * Passes the start tab and nonRegular. No stock is passed, so onCreate falls back to
     * Information's default stock.
     */
    public static FragmentGtcOrder newInstance(int order, boolean nonRegular) {
        FragmentGtcOrder fragment = new FragmentGtcOrder();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER, order);
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes only the stock, so order reads back as 0 (BUY) and nonRegular as false.
     */
    public static FragmentGtcOrder newInstance(Stock stock) {
        FragmentGtcOrder fragment = new FragmentGtcOrder();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STOCK, stock);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order = getArguments().getInt(ARG_ORDER);
            nonRegular = getArguments().getBoolean(ARG_NON_REGULAR);
            currentStock = (Stock) getArguments().getSerializable(ARG_STOCK);
        }

        // Without a stock argument, the screen starts on Information's default stock, named
        // through its stock lookup.
        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);
            currentStock = new Stock(code, name);
        }

        currentTab = -1;
        tabArray = getResources().getStringArray(R.array.tab_advanced_order);

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        // The timer is built once here; resetCountDownTimer restarts this same instance on each
        // keystroke.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_advanced_order, container, false);
        ButterKnife.bind(this, root);

        // The tutorial opens until Hawk holds true for hide_tutorial_stock_order; a missing key
        // reads as false.
        if (!Hawk.get("hide_tutorial_stock_order", false)) {
            navigateToTutorial(5);
        }

        btnRefresh.setOnClickListener(this);
        viewBg.setOnClickListener(this);
        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes act only while the field is focusable. adjustData turns focus off
                // before its setText, so that change is ignored here.
                if (fieldCode.isFocusable()) {
                    int length = s.length();
                    // Two or more characters show the drop-down and clear the old suggestions. The
                    // timer restarts on each keystroke, so addSearchObject runs only after 500 ms
                    // without typing. For example, typing A, B, C quickly opens the list at AB but
                    // runs a single search, for ABC.
                    if (length > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);
                        mTimer.cancel();
                        if (!stockDropDownListAdapter.isEmpty()) {
                            stockDropDownListAdapter.clearObjects();
                        }
                        resetCountDownTimer(); //(re)start timer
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

        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field turns focus back on, which re-enables search. Returning false
                // lets the EditText handle the touch as usual.
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) lvCode.getItemAtPosition(position);
                if (stock != null) {
                    // The chosen suggestion becomes the current stock, the drop-down closes, and
                    // doChangeStock moves the market subscriptions to that stock.
                    currentStock = stock;
                    fieldCode.setText(currentStock.getCode());
                    fieldCode.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                    doChangeStock(currentStock.getCode());
                }
            }
        });

        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
        }

        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnPort.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);

        btnRightMenu.setOnClickListener(this);

        // The listener is added before setupTabPager, so the first tab, which is selected while it
        // is added, already goes through adjustPage.
        if (tabOrder != null) {
            tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        // Shows the requested tab's fragment directly. The select call that follows only moves the
        // tab indicator, because adjustPage ignores a position equal to currentTab.
        adjustPage(order);
        tabOrder.getTabAt(order).select();

        // Subscriptions start only after the views are bound, since doRegisterCurrentStock writes
        // the margin label and indicators.
        initializeScreen();
        initializeDefaultAccount();
        return root;
    }

    private void initializeFragment() {
        try {
            buyFragment = FragmentGtcBuy.newInstance(nonRegular, false);
            sellFragment = FragmentGtcSell.newInstance(nonRegular, false);
            amendWithdrawFragment = FragmentGtcWithdraw.newInstance();
            orderListFragment = FragmentGtcOrderList.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the first key of accountMap the active account, then subscribes to its portfolio,
     * order list and GTC order list. Which account comes first depends on the map's iteration
     * order. With no accounts, indexing [0] throws; the exception is printed and nothing is
     * registered.
     */
    private void initializeDefaultAccount() {
        try {
            String[] userIdArray = Information.getInformation().accountMap.keySet().toArray(new String[0]);
            String userId = userIdArray[0];
            Information.getInformation().setActiveAccount(userId);
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, userId);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, userId, "", "0", 'X', 'A');
            MarketInfoThread.getMarketInfoThread().registerGtcOrderListData(this, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when trading login is done. Otherwise it opens the login dialog and returns
     * false.
     */
    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    /**
     * A single 500 ms countdown: the tick interval equals the total length, and onFinish runs the
     * search.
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
     * Collects up to three stocks whose codes start with the field text in upper case, taken in
     * the stock map's key order, and appends them to the adapter. For example, typing bb searches
     * for BB and stops after the third matching code. If the lookup throws, the stocks already
     * found are still added.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        try {
            String key = fieldCode.getText().toString().toUpperCase();
            int i = 0;
            for (String code : Information.getInformation().stocksMap.keySet()) {
                if (code.startsWith(key)) {
                    stocks.add(new Stock(code, Information.getInformation().getStockName(code)));

                    if (++i >= 3) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        stockDropDownListAdapter.addObjects(stocks);
    }

    public Stock getCurrentStock() {
        return currentStock;
    }

    /**
     * Cancelling before start drops a running countdown, so the 500 ms wait begins again from now.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Does nothing when the tab is already shown. Otherwise it creates the tab's child on first
     * use, replays the cached packets that child handles so it starts with current data, and
     * replaces the content of frame_order with it. The Amend/Withdraw and Order List tabs also
     * call doRefresh, because the order-list handlers unregister after each packet.
     */
    public void adjustPage(int tab) {
        if (currentTab != tab) {
            currentTab = tab;

            BaseFragment fragment = null;
            if (currentTab == BUY) {
                if (buyFragment == null) {
                    buyFragment = FragmentGtcBuy.newInstance(nonRegular, false);
                    if (lastQuoteMessage != null) {
                        buyFragment.processQuotePacket(lastQuoteMessage);
                    }
                    if (lastOrderBookMessage != null) {
                        buyFragment.processOrderBookPacket(lastOrderBookMessage);
                    }
                    if (lastPortfolioMessage != null) {
                        buyFragment.processPortfolioPacket(lastPortfolioMessage);
                    }
                }
                fragment = buyFragment;
            } else if (currentTab == SELL) {
                if (sellFragment == null) {
                    sellFragment = FragmentGtcSell.newInstance(nonRegular, false);
                    if (lastQuoteMessage != null) {
                        sellFragment.processQuotePacket(lastQuoteMessage);
                    }
                    if (lastOrderBookMessage != null) {
                        sellFragment.processOrderBookPacket(lastOrderBookMessage);
                    }
                    if (lastPortfolioMessage != null) {
                        sellFragment.processPortfolioPacket(lastPortfolioMessage);
                    }
                }
                fragment = sellFragment;
            } else if (currentTab == 2) {
                if (amendWithdrawFragment == null) {
                    amendWithdrawFragment = FragmentGtcWithdraw.newInstance();
                    if (lastQuoteMessage != null) {
                        amendWithdrawFragment.processQuotePacket(lastQuoteMessage);
                    }
                    if (lastAdvOrderListMessage != null) {
                        amendWithdrawFragment.processOrderListPacket(lastAdvOrderListMessage);
                    }
                }
                doRefresh();
                fragment = amendWithdrawFragment;
            } else if (currentTab == 3) {
                if (orderListFragment == null) {
                    orderListFragment = FragmentGtcOrderList.newInstance();
                }
                doRefresh();
                fragment = orderListFragment;
            }
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_order, fragment)
                    .commit();
        }
    }

    /**
     * Rebuilds the tabs from tabArray and selects the first one as it is added.
     */
    private void setupTabPager() {
        tabOrder.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            TabLayout.Tab tab = i == 0
                    ? tabOrder.newTab().setText(tabArray[i])
                    : tabOrder.newTab().setText(tabArray[i]);
            if (i == 0) {
                tabOrder.addTab(tab, true);
            } else {
                tabOrder.addTab(tab);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_search:
                Intent intent = new Intent(getContext(), ActSearchStock.class);
                // Request code 12 is matched in onActivityResult to read the stock that was
                // chosen.
                startActivityForResult(intent, 12);
                break;
            case R.id.btn_favorite:
                break;
            case R.id.btn_account:
                showSelectAccountDialog();
                break;
            case R.id.btn_port:
                showPortDialog();
                break;
            case R.id.btn_open_order:
                showOpenOrderDialog();
                break;
            // Tapping the backdrop closes the drop-down and turns focus off, so search stays
            // inactive until the field is touched again.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
            // The host activity has to be a BaseActivity for this cast to succeed.
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stock changes only for a successful result of request 12 that carries data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    if (data != null) {
                        Stock stock = (Stock) data.getSerializableExtra("stock");
                        adjustData(stock);
                    }
                    break;
            }
        }
    }

    /**
     * Focus is turned off before setText, so the text watcher skips its drop-down logic. The stock
     * then becomes current and the subscriptions move to it. A null stock is ignored.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            fieldCode.setFocusable(false);
            fieldCode.setText(stock.getCode());
            currentStock = stock;
            doChangeStock(currentStock.getCode());
        }
    }

    /**
     * Created once with the order-list and advanced flags set, then reused. show is skipped while
     * the dialog is already visible.
     */
    private void showSelectAccountDialog() {
        if (dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setOrderList(true);
            dialogSelectAccount.setAdvanced(true);
        }
        if (!dialogSelectAccount.isShowing()) {
            dialogSelectAccount.show();
        }
    }

    /**
     * A new login dialog is built on every call.
     */
    private void showAccountDialog() {
        dialogLoginTrading = new DialogLoginTrading(getContext());
        if (!dialogLoginTrading.isShowing()) {
            dialogLoginTrading.show();
        }
    }

    private void showPortDialog() {
        // Reuses the dialog that processPortfolioStock may already have created and filled with
        // portfolio data.
        if (dialogPort == null) {
            dialogPort = new DialogPort(getContext());
        }
        if (!dialogPort.isShowing()) {
            dialogPort.show();
        }
    }

    private void showOpenOrderDialog() {
        // Shares the instance that processOrderListPacket fills, so opening it shows the last
        // order list received.
        if (dialogOpenOrder == null) {
            dialogOpenOrder = new DialogOpenOrder(getContext());
        }
        if (!dialogOpenOrder.isShowing()) {
            dialogOpenOrder.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Screen, index and stock subscriptions are dropped before the view references are cleared.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Registers this screen for packets, the COMPOSITE index, and the current stock's order book
     * and quote. If one step throws, the exception is printed and the later steps are skipped.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes initializeScreen. The stock subscriptions are removed for whatever the default stock
     * is at the moment of the call.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-subscribes the active account's portfolio, GTC order list and order list. The handlers
     * for these packets unregister when a packet arrives, so each call fetches one fresh set.
     */
    private void doRefresh() {
        try {
            String userId = Information.getInformation().getActiveAccount();

            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, userId);
            MarketInfoThread.getMarketInfoThread().registerGtcOrderListData(this, userId);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, userId, "", "0", 'X', 'A');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the order book and quote subscriptions to stockCode and updates the margin label.
     * Choosing the stock that is already the default returns at once. Unregistering has to come
     * before setDefaultStock because both helpers read the default stock; in the reverse order the
     * old stock would stay subscribed.
     */
    private void doChangeStock(String stockCode) {
        try {
            hideKeyboard();
            if (!Information.getInformation().getDefaultStock().equals(stockCode)) {
                doUnregisterCurrentStock();
                Information.getInformation().setDefaultStock(stockCode);
                doRegisterCurrentStock();
            } else {
                return;
            }
            double haircut = Information.getInformation().getHaircut(stockCode);
            // The haircut is a fraction: 0.25 gives Margin 25%, and 0.125 gives 12.5, which
            // half-even rounding shows as 12%.
            txtStockMargin.setText("Margin " + priceFormat.format(haircut * 100) + "%");
            doMarginFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all three indicators, then shows M only when the default stock is a margin stock. S
     * and D are never made visible here.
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

    private void doUnregisterCurrentStock() {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(defaultStock, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(defaultStock, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the default stock, so callers have to set it first. It also refreshes the margin label
     * and indicator for that stock.
     */
    private void doRegisterCurrentStock() {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();

            MarketInfoThread.getMarketInfoThread().registerOrderBook(defaultStock, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(defaultStock, this);

            double haircut = Information.getInformation().getHaircut(defaultStock);
            txtStockMargin.setText("Margin " + priceFormat.format(haircut * 100) + "%");
            doMarginFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConnected(boolean connected) {
    }

    public void forceLogout() {
        forceLogoutBase();
    }

    /**
     * Runs the dispatch on mHandler so the handlers can update views. The trailing space in each
     * prefix keeps tags that share a start apart, such as <ob and <obc. GTC buy, sell and withdraw
     * replies go to the same handlers as regular replies.
     */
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
                    } else if (packet.startsWith("<portfolio ")) {
                        processPortfolioPacket(packet);
                    } else if (packet.startsWith("<orderlist ")) {
                        processOrderListPacket(packet);
                    } else if (packet.startsWith("<buy ")) {
                        processReplyBuyPacket(packet);
                    } else if (packet.startsWith("<sell ")) {
                        processReplySellPacket(packet);
                    } else if (packet.startsWith("<amend ")) {
                        processReplyAmendPacket(packet);
                    } else if (packet.startsWith("<withdraw ")) {
                        processReplyWithdrawPacket(packet);
                    } else if (packet.startsWith("<logintrading ")) {
                        processLoginTradingPacket(packet);
                    } else if (packet.startsWith("<gtcbuy ")) {
                        processReplyBuyPacket(packet);
                    } else if (packet.startsWith("<gtcsell ")) {
                        processReplySellPacket(packet);
                    } else if (packet.startsWith("<gtcorderlist ")) {
                        processAdvancedOrderListPacket(packet);
                    } else if (packet.startsWith("<gtcwithdraw ")) {
                        processReplyWithdrawPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Composite index packets are forwarded to the host activity. If the host is not ActMain, the
     * cast throws and the exception is printed.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the order book for children created later and forwards it to the active Buy, Sell or
     * Amend/Withdraw tab. Exceptions here are dropped without printing.
     */
    public void processOrderBookPacket(String packet) {
        try {
            lastOrderBookMessage = packet;
            if (currentTab == BUY) {
                buyFragment.processOrderBookPacket(packet);
            } else if (currentTab == SELL) {
                sellFragment.processOrderBookPacket(packet);
            } else if (currentTab == AMEND_WITHDRAW) {
                amendWithdrawFragment.processOrderBookPacket(packet);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every quote goes first to the right menu fragment in frame_right, if there is one. Only
     * quotes whose _s value equals the default stock are cached and passed to the active tab. For
     * example, with default stock ABCD, a quote for EFGH reaches only the right menu.
     */
    public void processQuotePacket(String packet) {
        try {
            FragmentRightMenu fragment = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
            fragment.processQuotePacket(packet);
        } catch (Exception e) {
            // tidak perlu di tampilkan;
        }

        try {
            String stockCode = PacketUtil.getValue(packet, " _s=");
            String selectedStock = Information.getInformation().getDefaultStock();
            if (stockCode.equals(selectedStock)) {
                lastQuoteMessage = packet;
                if (currentTab == BUY) {
                    buyFragment.processQuotePacket(packet);
                } else if (currentTab == SELL) {
                    sellFragment.processQuotePacket(packet);
                } else if (currentTab == AMEND_WITHDRAW) {
                    amendWithdrawFragment.processQuotePacket(packet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first '|'-separated record of the _data value, splits it on ':', and shows field 2
     * as buying power, so a value of 1234567.8 shows as BP: 1,234,568. Fields 1, 3, 7 and 15 have
     * to exist and parse as numbers, or the exception skips both labels. The account label then
     * shows the active account as id - name.
     */
    private void processPortfolioLimit(String packet) {
        try {
            String value = PacketUtil.getValue(packet, " _data=");

            String[] dataArray = value.split("\\|");
            String[] portArray = dataArray[0].split(":");

            try {
                String userId = Information.getInformation().getActiveAccount();
                Information.getInformation().getAccountBuyFeeUsingId(userId);
                Information.getInformation().getAccountSellFeeUsingId(userId);
            } catch (Exception e) {
            }

            Double.parseDouble(portArray[1]);
            Double.parseDouble(portArray[7]);
            Double.parseDouble(portArray[3]);
            Double.parseDouble(portArray[7]);
            Double.parseDouble(portArray[15]);

            try {
                Double.parseDouble(portArray[16]);
                Double.parseDouble(portArray[17]);
            } catch (Exception e) {
            }
            double buyingPower = Double.parseDouble(portArray[2]);

            txtCash.setText("BP: " + priceFormat.format(buyingPower));

            String accountId = Information.getInformation().getActiveAccount();
            String accountName = Information.getInformation().getAccountName(accountId);

            txtAccount.setText(accountId + " - " + accountName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the port dialog, creating it if needed, so it already has holdings when it is first
     * opened.
     */
    private void processPortfolioStock(String packet) {
        try {
            if (dialogPort == null) {
                dialogPort = new DialogPort(getContext());
            }
            dialogPort.processPortfolioPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the packet and unregisters the portfolio subscription, so one packet is handled per
     * registration. It then forwards the packet to an active Buy or Sell tab and updates the
     * account labels and the port dialog.
     */
    public void processPortfolioPacket(String packet) {
        try {
            lastPortfolioMessage = packet;
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);
            if (currentTab == BUY) {
                buyFragment.processPortfolioPacket(packet);
            } else if (currentTab == SELL) {
                sellFragment.processPortfolioPacket(packet);
            }

            processPortfolioLimit(packet);
            processPortfolioStock(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters after one packet and passes it to the open-order dialog, which is created here
     * if needed.
     */
    public void processOrderListPacket(String packet) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterOrderListData(this);
            lastOrderListMessage = packet;

            if (dialogOpenOrder == null) {
                dialogOpenOrder = new DialogOpenOrder(getContext());
            }
            dialogOpenOrder.processOrderListPacket(packet);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters and caches the GTC order list for an Amend/Withdraw tab created later. It
     * forwards the list only to the Amend/Withdraw or Order List tab, and only when that tab is
     * active and already created.
     */
    public void processAdvancedOrderListPacket(String packet) {
        try {
            System.out.println(packet);
            MarketInfoThread.getMarketInfoThread().unregisterAdvancedOrderListData(this);
            lastAdvOrderListMessage = packet;

            if (currentTab == AMEND_WITHDRAW) {
                if (amendWithdrawFragment != null) {
                    amendWithdrawFragment.processOrderListPacket(packet);
                }
            } else if (currentTab == ORDER_LIST) {
                if (orderListFragment != null) {
                    orderListFragment.processOrderListPacket(packet);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Login results go to both the Buy and Sell children when they exist, whichever tab is active.
     */
    public void processLoginTradingPacket(String packet) {
        try {
            if (buyFragment != null) {
                buyFragment.processLoginTradingData(packet);
            }

            if (sellFragment != null) {
                sellFragment.processLoginTradingData(packet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processTradeBookPacket(String packet) {
    }

    /**
     * Replies go straight to the child. If its tab was never opened, the child is null and the
     * resulting exception is printed.
     */
    public void processReplyBuyPacket(String packet) {
        try {
            buyFragment.processReplyBuyPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processReplySellPacket(String packet) {
        try {
            sellFragment.processReplySellPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processReplyAmendPacket(String packet) {
        try {
            amendWithdrawFragment.processReplyAmendPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processReplyWithdrawPacket(String packet) {
        try {
            amendWithdrawFragment.processReplyWithdrawPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doAction(int action) {
    }

    public void gotDisconnected() {
    }

    public void doShowTimer(String message) {
    }
}
