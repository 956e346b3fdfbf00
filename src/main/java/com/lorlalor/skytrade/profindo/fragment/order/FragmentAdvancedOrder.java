/*
 * Hosts an order screen for one stock whose tabs show a buy, sell, amend/withdraw or order-list
 * child fragment in the order frame, swapping the child as the selected tab changes. The fragment
 * registers itself with the market info thread for the current stock's order book and quote, the
 * composite index, and the active account's portfolio and order lists. receivedPacket posts each
 * incoming message to the handler and routes it by its tag prefix to a process method. Those
 * methods cache the latest messages so that a child created later by adjustPage can be seeded, and
 * they pass live data only to the child of the current tab. Picking a stock through the code
 * field's delayed drop-down, or through the search activity, unregisters the old stock's feeds
 * before it registers the new one.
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
import com.lorlalor.skytrade.profindo.fragment.order.advancedorder.FragmentAdvancedBuy;
import com.lorlalor.skytrade.profindo.fragment.order.advancedorder.FragmentAdvancedOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.advancedorder.FragmentAdvancedSell;
import com.lorlalor.skytrade.profindo.fragment.order.advancedorder.FragmentAdvancedWithdraw;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentAdvancedOrder extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Tab indexes: setupTabPager adds one tab per label in array order, and adjustPage receives
     * tab.getPosition(), so each constant must match the position of its label in the
     * tab_advanced_order array.
     */
    public static final int BUY = 0;
    public static final int SELL = 1;
    public static final int AMEND_WITHDRAW = 2;
    public static final int ORDER_LIST = 3;

    /**
     * Bundle keys written by the two newInstance factories and read back in onCreate.
     */
    private static final String ARG_ORDER = "arg_order";
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_STOCK = "arg_stock";

    /**
     * Set by the view binder in onCreateView and reset to null by ButterKnife.unbind in
     * onDestroyView.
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

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands and shows no decimals, e.g. 1500000.5 formats as "1,500,000" under
     * DecimalFormat's default half-even rounding.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Child fragments created on demand by adjustPage and kept for reuse; each stays null until
     * its tab is first shown, which is why the process methods either check for null or catch the
     * failure.
     */
    private FragmentAdvancedBuy buyFragment = null;
    private FragmentAdvancedSell sellFragment = null;
    private FragmentAdvancedWithdraw amendWithdrawFragment = null;
    private FragmentAdvancedOrderList orderListFragment = null;
    /**
     * Latest raw messages of each kind, kept so that a child created later can be seeded;
     * lastOrderListMessage only feeds the open order dialog.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;
    private String lastAdvOrderListMessage = null;
    private String[] tabArray;
    /**
     * Index of the tab whose child is shown; onCreate sets it to -1 so that the first adjustPage
     * call always performs a swap.
     */
    private int currentTab;

    /**
     * Starting tab index taken from the arguments; it is 0, meaning BUY, when the stock factory
     * was used because getInt returns 0 for a missing key.
     */
    private int order;
    private boolean nonRegular;

    /**
     * Stock shown in the code field: taken from the arguments or else built from the default stock
     * kept in Information.
     */
    private Stock currentStock;

    private StockDropDownListAdapter stockDropDownListAdapter;

    private DialogLoginTrading dialogLoginTrading;
    private DialogSelectAccount dialogSelectAccount;
    private DialogAccount dialogAccount;
    private DialogPort dialogPort;
    private DialogOpenOrder dialogOpenOrder;

    /**
     * Opens on the given tab with no stock argument, so onCreate falls back to the default stock.
     */
    public static FragmentAdvancedOrder newInstance(int order, boolean nonRegular) {
        FragmentAdvancedOrder fragment = new FragmentAdvancedOrder();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER, order);
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens with the given stock; order is then read as 0 (BUY) and nonRegular as false, because
     * neither key is set.
     */
    public static FragmentAdvancedOrder newInstance(Stock currentStock) {
        FragmentAdvancedOrder fragment = new FragmentAdvancedOrder();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STOCK, currentStock);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order = getArguments().getInt(ARG_ORDER);
            nonRegular = getArguments().getBoolean(ARG_NON_REGULAR);
            // This is null when the tab factory was used, which triggers the fallback below.
            currentStock = (Stock) getArguments().getSerializable(ARG_STOCK);
        }

        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(code);
            currentStock = new Stock(code, stockName);
        }
        // Forces the first adjustPage call to swap in a child even when the requested tab is 0.
        currentTab = -1;
        tabArray = getResources().getStringArray(R.array.tab_advanced_order);

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        // Created once per fragment instance; the text watcher cancels and restarts it to delay
        // the stock search.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_order, container, false);
        // Must run before any view field is used below, because the fields are null until the
        // binder fills them.
        ButterKnife.bind(this, view);

        // The tutorial is shown unless the Hawk flag has been stored as true; the default of false
        // means it appears on a first visit.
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
                // Reacts only while the field is focusable. adjustData clears focusability before
                // it sets the text, so a chosen code does not reopen the drop-down, and the touch
                // listener below restores focusability when the user taps the field.
                if (fieldCode.isFocusable()) {
                    int inputLength = s.length();
                    // With two or more characters the list and overlay are shown, stale
                    // suggestions are cleared, and the 500 ms timer restarts. Typing "A", "AA" and
                    // "AAB" in quick succession therefore runs a single search, for "AAB"; one or
                    // no character hides the list.
                    if (inputLength > 1) {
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
                // Returning false lets the EditText still handle the touch itself, placing focus
                // and the cursor.
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen stock becomes current, the drop-down and overlay are hidden, and
                // doChangeStock switches the market subscriptions to its code.
                Stock stock = (Stock) lvCode.getItemAtPosition(position);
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
        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
        }
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnPort.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);
        btnRightMenu.setOnClickListener(this);

        if (tabOrder != null) {
            // The listener is added before setupTabPager, so selecting the first tab there calls
            // adjustPage(0). adjustPage(order) then swaps only when order is not 0, and selecting
            // tab order afterwards calls adjustPage with the tab already current, which does
            // nothing.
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

        adjustPage(order);
        tabOrder.getTabAt(order).select();

        // Registers the screen, index and stock feeds, then makes the first account active and
        // requests its data.
        initializeScreen();
        initializeDefaultAccount();

        return view;
    }

    private void initializeFragment() {
        try {
            buyFragment = FragmentAdvancedBuy.newInstance(nonRegular, false);
            sellFragment = FragmentAdvancedSell.newInstance(nonRegular, false);
            amendWithdrawFragment = FragmentAdvancedWithdraw.newInstance();
            orderListFragment = FragmentAdvancedOrderList.newInstance();
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    private void initializeDefaultAccount() {
        try {
            // Uses the first key in accountMap's iteration order. An empty map makes the array
            // access throw, and the catch then leaves no account active or subscribed.
            String accountNo = (String) Information.getInformation().accountMap.keySet().toArray()[0];
            Information.getInformation().setActiveAccount(accountNo);
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountNo);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, accountNo, "", "0", 'X', 'A');
            MarketInfoThread.getMarketInfoThread().registerAdvancedOrderListData(this, accountNo);
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // Used as a one-shot 500 ms delay: onTick is ignored and onFinish runs the search. Because
        // the timer is built in onCreate, its callbacks come back on the main thread.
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
     * Upper-cases the typed text and collects up to 3 codes from stocksMap that start with it, in
     * the map's iteration order; for example "aa" becomes "AA" and stops at the third matching
     * code. If an exception occurs, the matches gathered so far are still added.
     */
    private void addSearchObject() {
        List<Stock> stockList = new ArrayList<>();
        try {
            String sData = fieldCode.getText().toString().toUpperCase();
            int counter = 0;
            for (String code : Information.getInformation().stocksMap.keySet()) {
                if (code.startsWith(sData)) {
                    String name = Information.getInformation().getStockName(code);
                    stockList.add(new Stock(code, name));
                    counter++;
                    if (counter >= 3) {
                        break;
                    }
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(stockList);
    }

    public Stock getCurrentStock() {
        return currentStock;
    }

    private CountDownTimer mTimer;

    /**
     * Restarts the delay from the full 500 ms, so the search waits until typing has paused that
     * long.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Does nothing when the tab is unchanged. A newly created buy or sell child is seeded with the
     * cached quote, order book and portfolio; an amend/withdraw child gets the cached quote and
     * advanced order list. An order-list child gets no seed, and doRefresh asks for fresh data
     * instead.
     */
    public void adjustPage(int newActiveTab) {
        if (currentTab != newActiveTab) {
            currentTab = newActiveTab;
            BaseFragment fragment = null;
            if (currentTab == BUY) {
                if (buyFragment == null) {
                    buyFragment = FragmentAdvancedBuy.newInstance(nonRegular, false);
                    if (lastQuoteMessage != null)
                        buyFragment.processQuotePacket(lastQuoteMessage);
                    if (lastOrderBookMessage != null)
                        buyFragment.processOrderBookPacket(lastOrderBookMessage);
                    if (lastPortfolioMessage != null)
                        buyFragment.processPortfolioPacket(lastPortfolioMessage);
                }
                fragment = buyFragment;
            } else if (currentTab == SELL) {
                if (sellFragment == null) {
                    sellFragment = FragmentAdvancedSell.newInstance(nonRegular, false);
                    if (lastQuoteMessage != null)
                        sellFragment.processQuotePacket(lastQuoteMessage);
                    if (lastOrderBookMessage != null)
                        sellFragment.processOrderBookPacket(lastOrderBookMessage);
                    if (lastPortfolioMessage != null)
                        sellFragment.processPortfolioPacket(lastPortfolioMessage);
                }
                fragment = sellFragment;
            } else if (currentTab == AMEND_WITHDRAW) {
                if (amendWithdrawFragment == null) {
                    amendWithdrawFragment = FragmentAdvancedWithdraw.newInstance();
                    if (lastQuoteMessage != null)
                        amendWithdrawFragment.processQuotePacket(lastQuoteMessage);
                    if (lastAdvOrderListMessage != null)
                        amendWithdrawFragment.processOrderListPacket(lastAdvOrderListMessage);
                }
                // Each order-list and portfolio handler unregisters itself after one reply, so
                // showing these tabs registers again to get current data.
                doRefresh();
                fragment = amendWithdrawFragment;
            } else if (currentTab == ORDER_LIST) {
                if (orderListFragment == null) {
                    orderListFragment = FragmentAdvancedOrderList.newInstance();
                }
                doRefresh();
                fragment = orderListFragment;
            }

            // The replace removes the previous child from the frame, but its field still holds it,
            // so returning to that tab reuses the same instance.
            mFragmentManager.beginTransaction().replace(R.id.frame_order, fragment).commit();
        }
    }

    private void setupTabPager() {
        // Clears old tabs first so that calling this again does not duplicate them; the first
        // label is added as selected.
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
        switch (v.getId()) {
            case R.id.view_bg:
                // A tap on the dim overlay dismisses the drop-down and makes the field
                // non-focusable until it is touched again.
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
            case R.id.btn_account:
                showSelectAccountDialog();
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
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_search:
                // Request code 12 is matched in onActivityResult to read the chosen stock.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that has data counts; a missing "stock" extra gives null, which
        // adjustData ignores.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12 && data != null) {
                Stock stock = (Stock) data.getSerializableExtra("stock");
                adjustData(stock);
            }
        }
    }

    public void adjustData(Stock stock) {
        if (stock != null) {
            // Focusability is cleared before setText, so the text watcher skips this change and
            // the drop-down stays closed.
            fieldCode.setFocusable(false);
            fieldCode.setText(stock.getCode());
            currentStock = stock;
            doChangeStock(stock.getCode());
        }
    }

    private void showSelectAccountDialog() {
        // The dialog is built and configured once, then reused; show is skipped while it is
        // already visible.
        if (dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setOrderList(true);
            dialogSelectAccount.setAdvanced(true);
        }
        if (!dialogSelectAccount.isShowing()) {
            dialogSelectAccount.show();
        }
    }

    private void showAccountDialog() {
        dialogLoginTrading = new DialogLoginTrading(getContext());
        if (!dialogLoginTrading.isShowing()) {
            dialogLoginTrading.show();
        }
    }

    private void showPortDialog() {
        if (dialogPort == null) {
            dialogPort = new DialogPort(getContext());
        }
        if (!dialogPort.isShowing()) {
            dialogPort.show();
        }
    }

    private void showOpenOrderDialog() {
        if (dialogOpenOrder == null) {
            dialogOpenOrder = new DialogOpenOrder(getContext());
        }
        if (!dialogOpenOrder.isShowing()) {
            dialogOpenOrder.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the market feeds before ButterKnife.unbind nulls the view fields that
        // incoming packets would update.
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    private void initializeScreen() {
        try {
            // register market info screen !!!
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);

            // market info
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);

            // register default stock
            doRegisterCurrentStock();

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Undoes initializeScreen in reverse order: index, stock feeds, then the screen registration.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers portfolio, advanced order-list and order-list data for the account that is active
     * now; each reply handler unregisters after the first reply, so each call yields one fresh set
     * of replies.
     */
    private void doRefresh() {
        try {
            String activeAccount = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
            MarketInfoThread.getMarketInfoThread().registerAdvancedOrderListData(this, activeAccount);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, activeAccount, "", "0", 'X', 'A');
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    private void doChangeStock(String code) {
        try {
            hideKeyboard();
            String stockCode = Information.getInformation().getDefaultStock();
            // Choosing the stock that is already the default returns early, keeping the existing
            // subscriptions, although the keyboard is still hidden.
            if (stockCode.equals(code)) {
                return;
            }

            // unregister last stock
            doUnregisterCurrentStock();

            // change stock
            Information.getInformation().setDefaultStock(code);

            // register new stock
            doRegisterCurrentStock();

            // margin
            double haircut = Information.getInformation().getHaircut(code);
            // Shows the haircut as a whole percentage, e.g. a haircut of 0.35 gives "Margin 35%".
            txtStockMargin.setText("Margin " + priceFormat.format(haircut * 100) + "%");
            doMarginFlag();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides all three indicators and shows only M, and only for a margin stock; this method never
     * shows S or D.
     */
    private void doMarginFlag() {
        try {
            // hide the flag
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            // check stock
            String code = Information.getInformation().getDefaultStock();

            // margin stock
            if (Information.getInformation().isMargin(code)) {
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the default stock at call time, so it must run before setDefaultStock changes it,
     * otherwise the old stock's feeds would remain registered.
     */
    private void doUnregisterCurrentStock() {
        try {
            // unregister last stock
            String lastStock = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(lastStock, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(lastStock, this);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Also reads the default stock at call time, so it must run after setDefaultStock to subscribe
     * to the new code.
     */
    private void doRegisterCurrentStock() {
        try {
            // register default stock
            String newStock = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerOrderBook(newStock, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(newStock, this);

            // margin
            double haircut = Information.getInformation().getHaircut(newStock);
            txtStockMargin.setText("Margin " + priceFormat.format(haircut * 100) + "%");
            doMarginFlag();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * If the matching child has not been created yet, the call throws and the catch prints it, so
     * that reply is dropped; the next three methods behave the same way.
     */
    public void processReplyBuyPacket(String text) {
        try {
            buyFragment.processReplyBuyPacket(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processReplySellPacket(String text) {
        try {
            sellFragment.processReplySellPacket(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processReplyAmendPacket(String text) {
        try {
            amendWithdrawFragment.processReplyAmendPacket(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processReplyWithdrawPacket(String text) {
        try {
            amendWithdrawFragment.processReplyWithdrawPacket(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the composite index packet to the host activity; a host that is not ActMain throws
     * and the packet is dropped.
     */
    private void processIndicesPacket(String message) {
        try {
            ActMain activity = (ActMain) getActivity();
            activity.processCompositePacket(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order book is cached on every tab, but it is forwarded only on the buy, sell and
     * amend/withdraw tabs; errors are swallowed without printing.
     */
    public void processOrderBookPacket(String message) {
        try {
            lastOrderBookMessage = message;
            if (currentTab == BUY) {
                buyFragment.processOrderBookPacket(message);
            } else if (currentTab == SELL) {
                sellFragment.processOrderBookPacket(message);
            } else if (currentTab == AMEND_WITHDRAW) {
                amendWithdrawFragment.processOrderBookPacket(message);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Trade book packets are accepted and ignored.
     */
    public void processTradeBookPacket(String message) {

    }

    public void processQuotePacket(String message) {
        try {
            // Every quote reaches the right menu first, in its own try block, so a missing menu
            // fragment does not stop the rest.
            FragmentRightMenu rightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
            rightMenu.processQuotePacket(message);
        } catch (Exception ee) {
        }

        try {
            String code = PacketUtil.getValue(message, " _s=");
            // Quotes for other stocks are neither cached nor forwarded: with "AAA" as the default,
            // a quote whose _s value is "BBB" stops here.
            if (!(code.equals(Information.getInformation().getDefaultStock())))
                return;

            lastQuoteMessage = message;
            if (currentTab == BUY) {
                buyFragment.processQuotePacket(message);
            } else if (currentTab == SELL) {
                sellFragment.processQuotePacket(message);
            } else if (currentTab == AMEND_WITHDRAW) {
                amendWithdrawFragment.processQuotePacket(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPortfolioLimit(String message) {
        try {
            // Takes the _data value, splits it into records on '|' and the first record into
            // fields on ':'. Indexes up to 15 must exist and parse, while 16 and 17 are optional.
            String values = PacketUtil.getValue(message, " _data=");
            String[] arrVal = values.split("\\|");
            String val1 = arrVal[0];
            String[] arrVal1 = val1.split(":");

            try {
                String accCode = Information.getInformation().getActiveAccount();
                Information.getInformation().getAccountBuyFeeUsingId(accCode);
                Information.getInformation().getAccountSellFeeUsingId(accCode);
            } catch (Exception eek) {
            }

            // a malformed value aborts the update
            Double.parseDouble(arrVal1[1]);
            Double.parseDouble(arrVal1[7]);
            Double.parseDouble(arrVal1[3]);
            Double.parseDouble(arrVal1[7]);
            Double.parseDouble(arrVal1[15]);

            try {
                Double.parseDouble(arrVal1[16]);
                Double.parseDouble(arrVal1[17]);
            } catch (Exception eee) {
            }

            // Field 2 is shown as buying power: a first record like "a:b:1500000.5:..." with all
            // the required fields shows "BP: 1,500,000".
            double dCash = Double.parseDouble(arrVal1[2]);
            // update top1
            txtCash.setText("BP: " + priceFormat.format(dCash));

            String accCode = Information.getInformation().getActiveAccount();
            String accName = Information.getInformation().getAccountName(accCode);
            txtAccount.setText(accCode + " - " + accName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPortfolioStock(String message) {
        try {
            // Creates the dialog if needed so it holds the portfolio data even before it is first
            // shown.
            if (dialogPort == null) {
                dialogPort = new DialogPort(getContext());
            }
            dialogPort.processPortfolioPacket(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processPortfolioPacket(String message) {
        try {
            lastPortfolioMessage = message;
            // Unregistering makes the portfolio a one-shot request; doRefresh registers again.
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);
            if (currentTab == BUY) {
                buyFragment.processPortfolioPacket(message);
            } else if (currentTab == SELL) {
                sellFragment.processPortfolioPacket(message);
            }
            processPortfolioLimit(message);
            processPortfolioStock(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processOrderListPacket(String s) {
        try {
            // One-shot like the portfolio; the reply fills the open order dialog, which is created
            // here if needed so it has data when first shown.
            MarketInfoThread.getMarketInfoThread().unregisterOrderListData(this);
            lastOrderListMessage = s;
            if (dialogOpenOrder == null) {
                dialogOpenOrder = new DialogOpenOrder(getContext());
            }
            dialogOpenOrder.processOrderListPacket(lastOrderListMessage);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void processAdvancedOrderListPacket(String s) {
        try {
            // Cached for an amend/withdraw child created later; only the amend/withdraw and
            // order-list tabs receive it live, and only if their child exists.
            MarketInfoThread.getMarketInfoThread().unregisterAdvancedOrderListData(this);
            lastAdvOrderListMessage = s;
            if (currentTab == AMEND_WITHDRAW) {
                if (amendWithdrawFragment != null) {
                    amendWithdrawFragment.processOrderListPacket(lastAdvOrderListMessage);
                }
            } else if (currentTab == ORDER_LIST) {
                if (orderListFragment != null) {
                    orderListFragment.processOrderListPacket(lastAdvOrderListMessage);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void processLoginTradingPacket(String s) {
        try {
            // Only children that already exist receive the login result; one created later does
            // not get it.
            if (buyFragment != null) {
                buyFragment.processLoginTradingData(s);
            }

            if (sellFragment != null) {
                sellFragment.processLoginTradingData(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String message) {
        try {
            // Posts to mHandler so that parsing and view updates run on the handler's thread
            // rather than the caller's.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Each tag includes its trailing space, so "<ob " does not match an "<obc "
                    // message. Tags not listed here are ignored, and the "<abuy ", "<asell " and
                    // "<awithdraw " replies share the handlers of their plain forms.
                    if (message.startsWith("<in ")) {
                        processIndicesPacket(message);
                    } else if (message.startsWith("<ob ")) {
                        processOrderBookPacket(message);
                    } else if (message.startsWith("<obc ")) {
                        processOrderBookPacket(message);
                    } else if (message.startsWith("<tb ")) {
                        processTradeBookPacket(message);
                    } else if (message.startsWith("<qt ")) {
                        processQuotePacket(message);
                    } else if (message.startsWith("<portfolio ")) {
                        processPortfolioPacket(message);
                    } else if (message.startsWith("<orderlist ")) {
                        processOrderListPacket(message);
                    } else if (message.startsWith("<buy ")) {
                        processReplyBuyPacket(message);
                    } else if (message.startsWith("<sell ")) {
                        processReplySellPacket(message);
                    } else if (message.startsWith("<amend ")) {
                        processReplyAmendPacket(message);
                    } else if (message.startsWith("<withdraw ")) {
                        processReplyWithdrawPacket(message);
                    } else if (message.startsWith("<logintrading ")) {
                        processLoginTradingPacket(message);
                    } else if (message.startsWith("<abuy ")) {
                        processReplyBuyPacket(message);
                    } else if (message.startsWith("<asell ")) {
                        processReplySellPacket(message);
                    } else if (message.startsWith("<aorderlist ")) {
                        processAdvancedOrderListPacket(message);
                    } else if (message.startsWith("<awithdraw ")) {
                        processReplyWithdrawPacket(message);
                    }
                }

            });

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Timer, connection and disconnection callbacks from MarketInfoScreen are accepted and ignored
     * on this screen.
     */
    @Override
    public void doShowTimer(String value) {

    }

    @Override
    public void setConnected(boolean yesNo) {
    }

    @Override
    public void gotDisconnected() {
    }

    @Override
    public void forceLogout() {
        // Delegates a forced logout to the base fragment's handling.
        forceLogoutBase();
    }

    public void doAction(int action) {
    }
}
