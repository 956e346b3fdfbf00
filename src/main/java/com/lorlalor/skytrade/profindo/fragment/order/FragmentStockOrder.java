/*
 * Runs the stock order screen: a current stock, an account summary, a code search box with a
 * suggestion dropdown, and four tabs whose child fragments are swapped into frame_order. The
 * screen registers with MarketInfoThread for quotes, order book, the composite index, portfolio
 * and order list data. receivedPacket posts each packet through mHandler and routes it by prefix
 * to a handler. That handler caches the packet and forwards it to the child of the visible tab.
 * When a child is created, the cached packets are replayed into it. onCreate must settle the stock
 * before onCreateView registers for it, and onDestroyView removes those registrations before the
 * views are unbound.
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
import com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentAmendWithdraw;
import com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentBuy;
import com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentSell;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * As a MarketInfoScreen it receives packets and connection events. Of setConnected,
 * gotDisconnected, doShowTimer and forceLogout, only forceLogout does anything here.
 */
public class FragmentStockOrder extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Tab positions. setupTabPager adds tabs in R.array.tab_order order, and adjustPage and the
     * packet handlers compare currentTab against these values.
     */
    public static final int BUY = 0;
    public static final int SELL = 1;
    public static final int AMEND_WITHDRAW = 2;
    public static final int ORDER_LIST = 3;

    private static final String ARG_ORDER = "arg_order";
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_STOCK = "arg_stock";

    // Views are bound by FragmentStockOrder$$ViewBinder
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
     * Tab titles, read in onCreate and turned into tabs by setupTabPager.
     */
    private String[] tabArray;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands and rounds to a whole number. A haircut of 0.25 times 100 prints as 25, and
     * 1500000.4 prints as 1,500,000.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private DialogAccount dialogAccount;
    private DialogPort dialogPort;
    private DialogOpenOrder dialogOpenOrder;
    private DialogSelectAccount dialogSelectAccount;
    private DialogLoginTrading dialogLoginTrading;
    /**
     * Position of the child now shown in frame_order, or -1 before the first adjustPage call.
     */
    private int currentTab;

    /**
     * Tab to open first. When the Stock-based newInstance is used, the bundle has no ARG_ORDER, so
     * getInt returns 0 and the screen opens on BUY.
     */
    private int order;
    private boolean nonRegular;

    /**
     * Debounce timer for the code search. Each keystroke restarts it, and only its onFinish runs
     * the search.
     */
    private CountDownTimer mTimer;
    private Stock currentStock;
    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * Children are created lazily in adjustPage and then kept, so returning to a tab reuses the
     * same instance and its state.
     */
    private FragmentBuy buyFragment = null;
    private FragmentSell sellFragment = null;
    private FragmentAmendWithdraw amendWithdrawFragment = null;
    private FragmentOrderList orderListFragment = null;

    /**
     * Latest packets of each kind, kept so that a child created later can be seeded with them. The
     * quote and order book entries are cleared when the stock changes.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;

    /**
     * order becomes the first tab selected in onCreateView, so it should be one of the four tab
     * constants.
     */
    public static FragmentStockOrder newInstance(int order, boolean nonRegular) {
        FragmentStockOrder f = new FragmentStockOrder();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER, order);
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        f.setArguments(args);
        return f;
    }

    /**
     * The passed stock becomes the current stock, and onCreate also makes it the global default
     * stock.
     */
    public static FragmentStockOrder newInstance(Stock stock) {
        FragmentStockOrder f = new FragmentStockOrder();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STOCK, stock);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            order = b.getInt(ARG_ORDER);
            nonRegular = b.getBoolean(ARG_NON_REGULAR);
            currentStock = (Stock) b.getSerializable(ARG_STOCK);
        }
        // Registrations read the global default stock rather than currentStock. With no stock
        // argument, the current stock is therefore built from that default; with one, the default
        // is moved to the passed code.
        if (currentStock == null) {
            String defaultStock = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(defaultStock);
            currentStock = new Stock(defaultStock, stockName);
        } else {
            Information.getInformation().setDefaultStock(currentStock.getCode());
        }

        // -1 matches no tab, so the first adjustPage call in onCreateView always installs a child.
        currentTab = -1;
        tabArray = getResources().getStringArray(R.array.tab_order);

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());

        // Created once here and restarted for each qualifying keystroke by resetCountDownTimer.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stock_order, container, false);
        // Must come before any use of the bound fields below.
        ButterKnife.bind(this, v);

        // The tutorial opens unless the stored flag hide_tutorial_stock_order is true; an absent
        // flag counts as false.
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
                // Changes are ignored while the field is not focusable. It is made not focusable
                // after a pick, a search result or a tap on the overlay, and becomes focusable
                // again when touched.
                if (fieldCode.isFocusable()) {
                    int searchLength = s.length();
                    // Two or more characters show the dropdown and overlay, clear stale
                    // suggestions and restart the 500 ms timer. The search then runs only after
                    // typing pauses: typing BB and then BBC within 500 ms gives one search, for
                    // BBC. Fewer characters hide both views.
                    if (searchLength > 1) {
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

        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText's normal touch handling run, so the cursor and
                // keyboard still appear.
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A pick sets the current stock, puts its code in the field, hides the dropdown
                // and overlay, and switches registrations through doChangeStock.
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

        // Registers for the composite index and the current stock's data before the tabs exist.
        // Packets that arrive before a child is created are cached and replayed by adjustPage.
        initializeScreen();

        // currentStock is set by onCreate, so the field and the S indicator start with its code
        // and notation code. An empty notation code hides S but keeps its space.
        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
            String notation = Information.getInformation().getStockNotationCode(currentStock.getCode());
            if (notation != null && notation.length() > 0) {
                txtIndicatorS.setText(notation);
                txtIndicatorS.setVisibility(View.VISIBLE);
            } else {
                txtIndicatorS.setText("");
                txtIndicatorS.setVisibility(View.INVISIBLE);
            }
        }

        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnPort.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);
        btnRightMenu.setOnClickListener(this);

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
            // The listener is attached before the tabs are built, so selecting the first tab while
            // building may already call adjustPage(0).
            setupTabPager();
        }

        // Installs the requested child directly. The select that follows only moves the tab
        // indicator, because adjustPage ignores a position that is already current.
        adjustPage(order);
        tabOrder.getTabAt(order).select();

        // Runs after the children can exist, so the portfolio and order list replies can be
        // forwarded or cached.
        initializeDefaultAccount();

        return v;
    }

    /**
     * Creates all four children at once, unlike the lazy creation in adjustPage. Any exception is
     * only printed.
     */
    private void initializeFragment() {
        try {
            buyFragment = FragmentBuy.newInstance(nonRegular, false);
            sellFragment = FragmentSell.newInstance(nonRegular, false);
            amendWithdrawFragment = FragmentAmendWithdraw.newInstance();
            orderListFragment = FragmentOrderList.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first key in accountMap's iteration order as the active account and requests its
     * portfolio and order list. The replies come back through receivedPacket. An empty map makes
     * the index access throw; that is caught and printed, and no account is set.
     */
    private void initializeDefaultAccount() {
        try {
            String accountId = (String) Information.getInformation().accountMap.keySet().toArray()[0];
            Information.getInformation().setActiveAccount(accountId);
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountId);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, accountId, "", "0", 'X', 'A');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when a trading login is active. Otherwise it opens the trading login dialog and
     * returns false.
     */
    private boolean checkIfPinEntered() {
        if (Information.getInformation().isLoginTrading())
            return true;
        showAccountDialog();
        return false;
    }

    /**
     * One 500 ms countdown whose ticks do nothing; its finish runs the prefix search on the
     * field's current text.
     */
    private CountDownTimer getAutoCompletionTimer() {
        return new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Upper-cases the typed text and collects stocksMap keys that start with it, stopping at three
     * matches in the map's iteration order. For example, bb becomes BB and the scan stops at the
     * third key starting with BB. If the scan throws, the matches found so far are still added.
     */
    private void addSearchObject() {
        List<Stock> nameListData = new ArrayList<Stock>();
        try {
            String search = fieldCode.getText().toString().toUpperCase();
            int count = 0;
            Iterator iterator = Information.getInformation().stocksMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key.startsWith(search)) {
                    nameListData.add(new Stock(key, Information.getInformation().getStockName(key)));
                    count++;
                    if (count >= 3)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(nameListData);
    }

    public Stock getCurrentStock() {
        return currentStock;
    }

    private void resetCountDownTimer() {
        // Cancelling before starting makes each call begin a full 500 ms wait, rather than keeping
        // an earlier countdown.
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Does nothing when the position is already current. On a change, it creates the child on
     * first use and replays the cached quote, order book and portfolio into it, plus the order
     * list for amend/withdraw, so the child starts with current data. After that, the packet
     * handlers reach the child only while its tab is current.
     */
    private void adjustPage(int position) {
        if (currentTab != position) {
            BaseFragment fragment = null;
            currentTab = position;
            if (currentTab == BUY) {
                if (buyFragment == null) {
                    buyFragment = FragmentBuy.newInstance(nonRegular, false);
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
                    sellFragment = FragmentSell.newInstance(nonRegular, false);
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
            } else if (currentTab == AMEND_WITHDRAW) {
                if (amendWithdrawFragment == null) {
                    amendWithdrawFragment = FragmentAmendWithdraw.newInstance();
                    if (lastQuoteMessage != null) {
                        amendWithdrawFragment.processQuotePacket(lastQuoteMessage);
                    }
                    if (lastOrderBookMessage != null) {
                        amendWithdrawFragment.processOrderBookPacket(lastOrderBookMessage);
                    }
                    if (lastPortfolioMessage != null) {
                        amendWithdrawFragment.processPortfolioPacket(lastPortfolioMessage);
                    }
                    if (lastOrderListMessage != null) {
                        amendWithdrawFragment.processOrderListPacket(lastOrderListMessage);
                    }
                }
                // The amend/withdraw and order list tabs ask for fresh portfolio and order list
                // data on every switch. The replies arrive later through processOrderListPacket
                // and processPortfolioPacket.
                doRefresh();
                fragment = amendWithdrawFragment;
            } else if (currentTab == ORDER_LIST) {
                if (orderListFragment == null) {
                    orderListFragment = FragmentOrderList.newInstance();
                }
                doRefresh();
                fragment = orderListFragment;
            }
            mFragmentManager.beginTransaction().replace(R.id.frame_order, fragment).commit();
        }
    }

    private void setupTabPager() {
        // Rebuilds the tabs from tabArray with the first one selected, so tab positions follow the
        // array order that the tab constants rely on.
        tabOrder.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                tabOrder.addTab(tabOrder.newTab().setText(tabArray[i]), true);
            } else {
                tabOrder.addTab(tabOrder.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids without a case, such as a click on btnFavorite, fall through
        // and do nothing.
        switch (v.getId()) {
            case R.id.btn_account:
                showSelectAccountDialog();
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_open_order:
                showOpenOrderDialog();
                break;
            case R.id.btn_port:
                showPortDialog();
                break;
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
            case R.id.btn_search:
                // Request code 12 is the one onActivityResult checks to take the chosen stock.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                // Not focusable means later text changes in the field are ignored until it is
                // touched again.
                fieldCode.setFocusable(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 with data is used. The stock comes from the
        // serializable extra named stock, and a null stock is ignored by adjustData.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (data != null) {
                Stock stock = (Stock) data.getSerializableExtra("stock");
                adjustData(stock);
            }
        }
    }

    /**
     * Switches the screen to the given stock as if it had been picked from the dropdown, and
     * closes the dropdown. A null stock leaves everything unchanged.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            fieldCode.setText(stock.getCode());
            fieldCode.setFocusable(false);
            lvCode.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            currentStock = stock;
            doChangeStock(currentStock.getCode());
        }
    }

    private void showSelectAccountDialog() {
        // Created once, with setOrderList(true), and reused; it is shown only when not already
        // showing.
        if (dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setOrderList(true);
        }
        if (!dialogSelectAccount.isShowing()) {
            dialogSelectAccount.show();
        }
    }

    private void showAccountDialog() {
        // A new login dialog is built on every call, replacing the field's previous reference.
        dialogLoginTrading = new DialogLoginTrading(getContext());
        if (!dialogLoginTrading.isShowing()) {
            dialogLoginTrading.show();
        }
    }

    private void showPortDialog() {
        // Created on first use, either here or by processPortfolioStock, so portfolio data can
        // reach the dialog before it is opened.
        if (dialogPort == null) {
            dialogPort = new DialogPort(getContext());
        }
        if (!dialogPort.isShowing()) {
            dialogPort.show();
        }
    }

    private void showOpenOrderDialog() {
        // Created on first use, either here or by processOrderListPacket, which feeds it every
        // order list reply.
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
        // Unregisters from MarketInfoThread before unbinding, so packets stop arriving before the
        // view fields are nulled.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    private void initializeScreen() {
        try {
            // Registers the screen first, then the composite index, then the current stock. A
            // throw at any step skips the remaining steps and is only printed.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            // Removes the registrations in reverse: index, stock, then the screen itself.
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests portfolio and order list data for the active account. Both handlers unregister when
     * a reply arrives, so each refresh needs a new request.
     */
    private void doRefresh() {
        try {
            String accountId = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountId);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, accountId, "", "0", 'X', 'A');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doChangeStock(String selectedStockID) {
        try {
            System.out.println("Change stock " + selectedStockID);

            // The keyboard is hidden even when the same stock is chosen again, before the early
            // return.
            hideKeyboard();

            if (Information.getInformation().getDefaultStock().equals(selectedStockID))
                return;

            // doUnregisterCurrentStock reads the old default stock, so it must run before
            // setDefaultStock. Otherwise the new code would be unregistered and the old one would
            // stay registered.
            doUnregisterCurrentStock();
            // Cached quote and order book belong to the old stock and would otherwise be replayed
            // into a child created later.
            lastQuoteMessage = null;
            lastOrderBookMessage = null;
            Information.getInformation().setDefaultStock(selectedStockID);
            doRegisterCurrentStock();

            double hairCut = Information.getInformation().getHaircut(selectedStockID);
            // The haircut is shown as a whole percent: 0.25 becomes Margin 25%.
            txtStockMargin.setText("Margin " + priceFormat.format(hairCut * 100) + "%");

            doMarginFlag();

            // Shows a long toast only when the notation text is longer than one character.
            showNotation(selectedStockID);

            // Set after doMarginFlag, because that call hides the S indicator.
            String notation = Information.getInformation().getStockNotationCode(selectedStockID);
            if (notation != null && notation.length() > 0) {
                txtIndicatorS.setText(notation);
                txtIndicatorS.setVisibility(View.VISIBLE);
            } else {
                txtIndicatorS.setText("");
                txtIndicatorS.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides S, M and D, then shows M for a margin stock. D stays hidden here, and S has to be
     * shown again by the caller.
     */
    private void doMarginFlag() {
        try {
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);
            String stockID = Information.getInformation().getDefaultStock();
            if (Information.getInformation().isMargin(stockID)) {
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotation(String selectedStockID) {
        try {
            String notation = Information.getInformation().getStockNotation(selectedStockID);
            if (notation != null && notation.length() > 1) {
                longToast(notation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doUnregisterCurrentStock() {
        try {
            // Uses the current default stock, which is the one registered. If unregistering
            // throws, the method returns before telling the children.
            String stockID = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(stockID, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(stockID, this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Each child is told in its own try, so a child not yet created, which throws on the null
        // reference, does not stop the other from being told.
        try {
            buyFragment.doChangeStock();
        } catch (Exception e) {
        }

        try {
            sellFragment.doChangeStock();
        } catch (Exception e) {
        }
    }

    private void doRegisterCurrentStock() {
        try {
            String selectedStockID = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerOrderBook(selectedStockID, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(selectedStockID, this);

            // Same margin text as in doChangeStock, so the label is right on first display as well
            // as after a change.
            double hairCut = Information.getInformation().getHaircut(selectedStockID);
            txtStockMargin.setText("Margin " + priceFormat.format(hairCut * 100) + "%");

            doMarginFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processReplyBuyPacket(String packet) {
        try {
            // A reply that arrives before the buy tab was ever opened finds no child, and the
            // exception is only printed. The sell, amend and withdraw replies below behave the
            // same way.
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

    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches every order book packet, without checking its stock, and forwards it only to the buy,
     * sell or amend/withdraw child while that tab is current. Exceptions here are dropped
     * silently.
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

    public void processQuotePacket(String packet) {
        try{
            ((FragmentRightMenu)mFragmentManager.findFragmentById(R.id.frame_right)).processQuotePacket(packet);
        } catch (Exception e){
        }

        try {
            // Only quotes whose _s= value equals the default stock are cached and forwarded. A
            // quote for another code still reaches the right menu but not the tabs.
            if (PacketUtil.getValue(packet, " _s=").equals(Information.getInformation().getDefaultStock())) {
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

    private void processPortfolioLimit(String packet) {
        try {
            // The _data value is split on | and then on :, and only the first record is read. It
            // needs at least 16 fields.
            String[] data = PacketUtil.getValue(packet, " _data=").split("\\|");
            String[] items = data[0].split(":");

            try {
                String accountId = Information.getInformation().getActiveAccount();
                double buyCommision = Information.getInformation().getAccountBuyFeeUsingId(accountId);
                double sellCommision = Information.getInformation().getAccountSellFeeUsingId(accountId);
            } catch (Exception e) {
            }

            // Fields 1, 3, 7 and 15 are parsed before buying power. A missing or non-numeric value
            // in any of them ends the method before the cash and account texts change.
            Double.parseDouble(items[1]);
            Double.parseDouble(items[7]);

            Double.parseDouble(items[3]);
            Double.parseDouble(items[7]);
            double mAvailable = Double.parseDouble(items[15]);

            // Fields 16 and 17 are parsed in their own try, so records that lack them still update
            // the display.
            try {
                double bpOrder = Double.parseDouble(items[16]);
                double bpPending = Double.parseDouble(items[17]);
            } catch (Exception e) {
            }

            double buyingPower = Double.parseDouble(items[2]);
            // Field 2 is buying power. A value of 1500000.4 shows as BP: 1,500,000.
            txtCash.setText("BP: " + priceFormat.format(buyingPower));

            String accountId = Information.getInformation().getActiveAccount();
            String accountName = Information.getInformation().getAccountName(accountId);
            // The account label reads the active account id, then a dash, then its name.
            txtAccount.setText(accountId + " - " + accountName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPortfolioStock(String packet) {
        try {
            if (dialogPort == null) {
                dialogPort = new DialogPort(getContext());
            }
            // Feeds the port dialog even when it has never been shown.
            dialogPort.processPortfolioPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the packet, stops listening until the next request, and forwards it to the buy or
     * sell child if that tab is current. It then updates the summary and the port dialog.
     * processPortfolioLimit catches its own errors, so the port dialog is updated even when the
     * summary is not.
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
     * Stops listening after one reply and caches it for a later amend/withdraw child. It forwards
     * the packet only to the amend/withdraw or order list child while that tab is current, and
     * always passes it to the open order dialog, creating the dialog first if needed.
     */
    public void processOrderListPacket(String packet) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterOrderListData(this);
            lastOrderListMessage = packet;

            if (currentTab == AMEND_WITHDRAW) {
                if (amendWithdrawFragment != null) {
                    amendWithdrawFragment.processOrderListPacket(packet);
                }
            } else if (currentTab == ORDER_LIST) {
                if (orderListFragment != null) {
                    orderListFragment.processOrderListPacket(packet);
                }
            }

            if (dialogOpenOrder == null) {
                dialogOpenOrder = new DialogOpenOrder(getContext());
            }
            dialogOpenOrder.processOrderListPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trade book packets are routed here and have no effect.
     */
    public void processTradeBookPacket(String packet) {

    }

    /**
     * The login result goes to every existing buy and sell child, whichever tab is visible, since
     * both can place orders.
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

    /**
     * Handling is posted through mHandler instead of running on the calling thread. The prefixes
     * include the trailing space, so <ob does not match <obc packets. Packets with any other
     * prefix are ignored.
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
    public void forceLogout() {
        // Logout handling is delegated to the shared logic in BaseFragment.
        forceLogoutBase();
    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void doShowTimer(String time) {

    }

    /**
     * Public hook that currently does nothing for any index.
     */
    public void doAction(int index){

    }
}
