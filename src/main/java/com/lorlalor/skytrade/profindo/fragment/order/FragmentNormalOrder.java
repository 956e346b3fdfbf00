/*
 * Stock order screen with four tabbed child pages (buy, sell, amend/withdraw, order list), a stock
 * code field with prefix autocomplete, and account, portfolio and open-order dialogs. As a
 * MarketInfoScreen it registers with MarketInfoThread, and receivedPacket routes each packet by
 * its leading tag to a process method. Those methods cache the latest order book, quote, portfolio
 * and order list packets and forward them to the page of the current tab. A page created later
 * replays the cache. Changing stock unregisters the old default stock in Information, stores the
 * new one, then registers it again. onCreateView sets up the subscriptions, and onDestroyView
 * removes them before the views are unbound.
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
import com.lorlalor.skytrade.profindo.fragment.order.normalorder.FragmentAmendWithdraw;
import com.lorlalor.skytrade.profindo.fragment.order.normalorder.FragmentBuy;
import com.lorlalor.skytrade.profindo.fragment.order.normalorder.FragmentOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.normalorder.FragmentSell;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FragmentNormalOrder extends BaseFragment implements MarketInfoScreen, View.OnClickListener {

    /**
     * Bundle keys shared by the two newInstance factories and read back in onCreate.
     */
    private static final String ARG_ORDER = "arg_order";
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_STOCK = "arg_stock";

    /**
     * Tab positions. adjustPage compares a TabLayout position directly against these values, so
     * they must follow the order of the entries in R.array.tab_order, which setupTabPager adds in
     * array order.
     */
    public static final int BUY = 0;
    public static final int SELL = 1;
    public static final int AMEND_WITHDRAW = 2;
    public static final int ORDER_LIST = 3;

    /**
     * Index of the tab to open first. When the stock factory is used, Bundle.getInt returns 0, so
     * the screen opens on BUY.
     */
    private int order;
    private boolean nonRegular;

    private Stock currentStock;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Grouped, with no decimals. It is used for the margin percentage and the buying-power text,
     * so 1234567.8 shows as "1,234,568".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Set to -1 in onCreate so that the first adjustPage call is never skipped by its same-tab
     * check.
     */
    private int currentTab;
    private String[] tabArray;

    /**
     * Child pages are created lazily by adjustPage and stay null until their tab is first opened.
     * The forwarding calls below therefore sit inside try blocks or null checks.
     */
    private FragmentBuy buyFragment = null;
    private FragmentSell sellFragment = null;
    private FragmentAmendWithdraw amendWithdrawFragment = null;
    private FragmentOrderList orderListFragment = null;

    private DialogLoginTrading dialogLoginTrading;
    private DialogPort dialogPort;
    private DialogAccount dialogAccount;
    private DialogOpenOrder dialogOpenOrder;
    private DialogSelectAccount dialogSelectAccount;

    /**
     * Latest packets of each kind. adjustPage replays them into a newly created page so it shows
     * data without waiting for the next update.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;

    private StockDropDownListAdapter stockDropDownListAdapter;
    /**
     * One-shot 500 ms timer. It is restarted on each qualifying keystroke, so the search runs only
     * after typing pauses.
     */
    private CountDownTimer mTimer;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again by ButterKnife.unbind in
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

    /**
     * No stock is stored here, so onCreate falls back to the default stock held in Information.
     */
    public static FragmentNormalOrder newInstance(int order, boolean nonRegular) {
        FragmentNormalOrder fragment = new FragmentNormalOrder();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER, order);
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No order is stored here, so onCreate reads order as 0 (BUY) and nonRegular as false.
     */
    public static FragmentNormalOrder newInstance(Stock stock) {
        FragmentNormalOrder fragment = new FragmentNormalOrder();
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

        // This fallback means currentStock is non-null once onCreate finishes, whichever factory
        // built the fragment.
        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);

            currentStock = new Stock(code, name);
        }

        currentTab = -1;
        // The tab titles, also the source of the tab count used by setupTabPager.
        tabArray = getResources().getStringArray(R.array.tab_order);
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        mTimer = getAutoCompletionTimer();
    }

    /**
     * Steps run in this order: bind views, maybe show the tutorial, wire listeners, build the
     * tabs, show the page for order, then subscribe to market data and the default account.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stock_order, container, false);
        ButterKnife.bind(this, root);

        // The tutorial keeps appearing until something stores true under this Hawk key. With no
        // stored value the default false applies.
        Boolean hideTutorial = Hawk.get("hide_tutorial_stock_order", false);
        if (!hideTutorial) {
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
                // adjustData and the item click call setFocusable(false) before their setText, so
                // text set by code does not reopen the dropdown. A touch makes the field focusable
                // again.
                if (fieldCode.isFocusable()) {
                    // The dropdown needs at least two characters: "BB" starts a search, while "B"
                    // or an empty field hides the list.
                    if (s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);
                        // Cancelling the timer and clearing old results before restarting it means
                        // only the text present 500 ms after the last keystroke is searched.
                        mTimer.cancel();
                        if (!stockDropDownListAdapter.isEmpty())
                            stockDropDownListAdapter.clearObjects();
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
                // Re-enables typing after a selection has locked the field. Returning false lets
                // the EditText still handle the touch itself.
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });

        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks the stock, locks the field, hides the dropdown, then switches
                // subscriptions through doChangeStock.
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

        // Always true after onCreate. The field shows the code, and the S indicator is visible
        // only when Information has a non-empty notation code for it.
        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
            String indicatorS = Information.getInformation().getStockNotationCode(currentStock.getCode());
            if (indicatorS != null && indicatorS.length() > 0) {
                txtIndicatorS.setText(indicatorS);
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
            // The listener is attached before setupTabPager. Adding the first tab as selected
            // therefore already calls adjustPage(0).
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

        // Example with order = 2: setupTabPager has shown BUY, this call switches to
        // AMEND_WITHDRAW, and the select below fires onTabSelected, where adjustPage returns early
        // because currentTab already equals 2. With order = 0 the select is a reselect, which is
        // ignored.
        adjustPage(order);
        tabOrder.getTabAt(order).select();

        // Market subscriptions come first, then the account. initializeDefaultAccount also
        // overwrites the active account in Information.
        initializeScreen();
        initializeDefaultAccount();

        return root;
    }

    /**
     * Builds all four pages at once inside a single try, so a failure leaves every page after the
     * failing one null.
     */
    private void initializeFragment() {
        try {
            buyFragment = FragmentBuy.newInstance(nonRegular, false);
            sellFragment = FragmentSell.newInstance(nonRegular, false);
            amendWithdrawFragment = FragmentAmendWithdraw.newInstance();
            orderListFragment = FragmentOrderList.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the first key of accountMap's key set as the active account. Which key comes first
     * depends on that map's iteration order. An empty map throws on array[0]; the exception is
     * caught, so no account is set and nothing is registered.
     */
    private void initializeDefaultAccount() {
        try {
            Object[] array = Information.getInformation().accountMap.keySet().toArray();
            String activeAccount = (String) array[0];

            Information.getInformation().setActiveAccount(activeAccount);

            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, activeAccount, "", "0", 'X', 'A');
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns false and opens the trading login dialog when trading login has not been done.
     */
    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();
            return false;
        }

        return true;
    }

    /**
     * The tick interval equals the whole duration, so onTick does nothing useful and only onFinish
     * matters.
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
     * Uppercases the typed text and keeps at most three stocksMap keys that start with it, in the
     * key set's iteration order. Typing "bb" gives "BB", and the loop stops at the third match. If
     * an exception occurs, the matches gathered so far are still added.
     */
    private void addSearchObject() {
        int i = 0;
        List<Stock> stockList = new ArrayList<>();
        try {
            String searchedCode = fieldCode.getText().toString().toUpperCase();

            Set<String> stockKeys = Information.getInformation().stocksMap.keySet();
            for (String sCode : stockKeys) {
                if (sCode.startsWith(searchedCode)) {
                    Stock stock = new Stock(sCode, Information.getInformation().getStockName(sCode));
                    stockList.add(stock);

                    i++;
                    if (i >= 3) break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        stockDropDownListAdapter.addObjects(stockList);
    }

    public Stock getCurrentStock() {
        return currentStock;
    }

    /**
     * Cancelling before start makes every call restart the full 500 ms rather than run alongside
     * an earlier countdown.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Does nothing when the tab is unchanged. Otherwise it creates the page if needed and swaps it
     * into R.id.frame_order. Expects a position from 0 to 3.
     */
    private void adjustPage(int position) {
        if (currentTab == position)
            return;

        currentTab = position;

        BaseFragment fragment = null;
        if (currentTab == BUY) {
            // A new buy page replays the cached quote, order book and portfolio. A page that
            // already exists is kept and is not replayed.
            if (buyFragment == null) {
                buyFragment = FragmentBuy.newInstance(nonRegular, false);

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
                sellFragment = FragmentSell.newInstance(nonRegular, false);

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
                amendWithdrawFragment = FragmentAmendWithdraw.newInstance();

                if (lastQuoteMessage != null)
                    amendWithdrawFragment.processQuotePacket(lastQuoteMessage);

                if (lastOrderBookMessage != null)
                    amendWithdrawFragment.processOrderBookPacket(lastOrderBookMessage);

                if (lastPortfolioMessage != null)
                    amendWithdrawFragment.processPortfolioPacket(lastPortfolioMessage);

                if (lastOrderListMessage != null)
                    amendWithdrawFragment.processOrderListPacket(lastOrderListMessage);
            }

            // Re-requests the portfolio and order list. Their replies reach the amend page through
            // processOrderListPacket while this tab is current.
            doRefresh();

            fragment = amendWithdrawFragment;
        } else if (currentTab == ORDER_LIST) {
            if (orderListFragment == null) {
                // The order list page gets no cached replay. It relies on the order list reply
                // that doRefresh asks for.
                orderListFragment = FragmentOrderList.newInstance();
            }

            doRefresh();

            fragment = orderListFragment;
        }

        mFragmentManager.beginTransaction()
                .replace(R.id.frame_order, fragment)
                .commit();
    }

    /**
     * Only the first tab is added as selected, so one page is always shown before
     * adjustPage(order) runs.
     */
    private void setupTabPager() {
        tabOrder.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                tabOrder.addTab(tabOrder.newTab().setText(tabArray[i]), true);
            } else {
                tabOrder.addTab(tabOrder.newTab().setText(tabArray[i]));
            }
        }
    }

    /**
     * One listener serves every clickable view, told apart by view id. btn_favorite currently does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_search:
                // Request code 12 is matched in onActivityResult to read the chosen stock.
                startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12);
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
            // Tapping the backdrop dismisses the dropdown and locks the field until it is touched
            // again.
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12 && data != null) {
                // Expects a Stock serialized under the "stock" extra. A missing extra gives null,
                // which adjustData ignores.
                Stock stock = (Stock) data.getSerializableExtra("stock");
                adjustData(stock);
            }
        }
    }

    /**
     * Public, so other code can switch this screen's stock. Focus is turned off before setText so
     * the TextWatcher does not reopen the dropdown.
     */
    public void adjustData(Stock data) {
        if (data != null) {
            fieldCode.setFocusable(false);
            fieldCode.setText(data.getCode());
            currentStock = data;
            doChangeStock(data.getCode());
        }
    }

    /**
     * The dialog is created once and reused. setOrderList(true) is applied only at creation.
     */
    private void showSelectAccountDialog() {
        if (dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setOrderList(true);
        }

        if (!dialogSelectAccount.isShowing())
            dialogSelectAccount.show();
    }

    private void showAccountDialog() {
        // A fresh login dialog is built on every call, unlike the other dialogs, which are cached.
        dialogLoginTrading = new DialogLoginTrading(getContext());
        if (!dialogLoginTrading.isShowing()) {
            dialogLoginTrading.show();
        }
    }

    private void showPortDialog() {
        if (dialogPort == null)
            dialogPort = new DialogPort(getContext());

        if (!dialogPort.isShowing()) {
            dialogPort.show();
        }
    }

    private void showOpenOrderDialog() {
        if (dialogOpenOrder == null)
            dialogOpenOrder = new DialogOpenOrder(getContext());

        if (!dialogOpenOrder.isShowing()) {
            dialogOpenOrder.show();
        }
    }

    /**
     * Unregisters from MarketInfoThread first so no more packets are routed to this fragment, then
     * clears the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Registers the screen for packets, the "COMPOSITE" index, and the order book and quote of the
     * current default stock. One try covers all three, so a failure skips the steps after it.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);

            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);

            doRegisterCurrentStock();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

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
     * processPortfolioPacket and processOrderListPacket unregister on their first reply, so each
     * refresh works as a one-time request for the active account.
     */
    private void doRefresh() {
        try {
            String activeAccount = Information.getInformation().getActiveAccount();

            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, activeAccount, "", "0", 'X', 'A');
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the keyboard, then returns early if code already equals Information's default stock,
     * so reselecting the same stock changes nothing else.
     */
    private void doChangeStock(String code) {
        try {
            hideKeyboard();
            String defaultCode = Information.getInformation().getDefaultStock();
            if (defaultCode.equals(code))
                return;

            // This must run before setDefaultStock: unregistering reads the stored default, so
            // running it afterwards would unregister the new code instead of the old one.
            doUnregisterCurrentStock();

            Information.getInformation().setDefaultStock(code);

            doRegisterCurrentStock();

            double margin = Information.getInformation().getHaircut(code);
            // The haircut is treated as a fraction. For example, 0.35 gives "Margin 35%".
            txtStockMargin.setText("Margin " + priceFormat.format(margin * 100) + "%");

            // doMarginFlag hides all three indicators, so the S indicator is restored just below
            // according to the new code's notation.
            doMarginFlag();

            showNotation(code);

            String indicatorS = Information.getInformation().getStockNotationCode(code);
            if (indicatorS != null && indicatorS.length() > 0) {
                txtIndicatorS.setText(indicatorS);
                txtIndicatorS.setVisibility(View.VISIBLE);
            } else {
                txtIndicatorS.setText("");
                txtIndicatorS.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides S, M and D, then shows M only when the default stock is a margin stock. Callers
     * restore S themselves where needed.
     */
    private void doMarginFlag() {
        try {
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            String defaultCode = Information.getInformation().getDefaultStock();
            if (Information.getInformation().isMargin(defaultCode))
                txtIndicatorM.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showNotation(String code) {
        try {
            String notation = Information.getInformation().getStockNotation(code);
            // Notations of one character or less are not shown. Longer ones appear as a long
            // toast.
            if (notation != null && notation.length() > 1) {
                longToast(notation);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * If unregistering throws, the method returns before notifying the pages. Each page is
     * notified in its own try, so a null buy page does not stop the sell page from being told.
     */
    private void doUnregisterCurrentStock() {
        try {
            String defaultCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(defaultCode, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(defaultCode, this);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            buyFragment.doChangeStock();
        } catch (Exception ex) {

        }

        try {
            sellFragment.doChangeStock();
        } catch (Exception ex) {

        }
    }

    /**
     * Subscribes to the default stock's order book and quote, then refreshes the margin text and
     * the margin indicator.
     */
    private void doRegisterCurrentStock() {
        try {
            String defaultCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerOrderBook(defaultCode, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(defaultCode, this);

            double margin = Information.getInformation().getHaircut(defaultCode);
            txtStockMargin.setText("Margin " + priceFormat.format(margin * 100) + "%");

            doMarginFlag();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order replies go only to the page that can place that order. Each forward is wrapped in a
     * try because the page may not exist yet.
     */
    public void processReplyBuyPacket(String packet) {
        try {
            buyFragment.processReplyBuyPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processReplySellPacket(String packet) {
        try {
            sellFragment.processReplySellPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processReplyAmendPacket(String packet) {
        try {
            amendWithdrawFragment.processReplyAmendPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processReplyWithdrawPacket(String packet) {
        try {
            amendWithdrawFragment.processReplyWithdrawPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Composite index updates are handed to the host activity, which must be an ActMain.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both "<ob " and "<obc " packets arrive here. Each is cached even when the order list tab is
     * shown, so a page created later still gets the latest book.
     */
    public void processOrderBookPacket(String packet) {
        try {
            lastOrderBookMessage = packet;
            System.out.println(packet);
            if (currentTab == BUY) {
                buyFragment.processOrderBookPacket(packet);
            } else if (currentTab == SELL) {
                sellFragment.processOrderBookPacket(packet);
            } else if (currentTab == AMEND_WITHDRAW) {
                amendWithdrawFragment.processOrderBookPacket(packet);
            }
        } catch (Exception ex) {

        }
    }

    public void processTradeBookPacket(String packet) {

    }

    /**
     * The right menu receives every quote. Only a quote whose _s value equals the default stock is
     * cached and passed on; for example, a quote for another symbol is ignored after the right
     * menu sees it.
     */
    public void processQuotePacket(String packet) {
        try {
            ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).processQuotePacket(packet);
        } catch (Exception ex) {

        }

        try {
            String symbol = PacketUtil.getValue(packet, " _s=");
            if (symbol.equals(Information.getInformation().getDefaultStock())) {
                lastQuoteMessage = packet;
                if (currentTab == BUY) {
                    buyFragment.processQuotePacket(packet);
                } else if (currentTab == SELL) {
                    sellFragment.processQuotePacket(packet);
                } else if (currentTab == AMEND_WITHDRAW) {
                    amendWithdrawFragment.processQuotePacket(packet);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the text after " _data=", splits it on '|' and reads the first record's ':'-separated
     * fields. The BP text comes from field 2, but fields 1, 3, 7 and 15 are parsed first. A record
     * with fewer than 16 fields, or a non-numeric value in any of those, throws and leaves txtCash
     * and txtAccount unchanged.
     */
    private void processPortfolioLimit(String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            String[] array = data.split("\\|");
            String[] field = array[0].split(":");

            try {
                String activeAccount = Information.getInformation().getActiveAccount();

                double txfBuy = Information.getInformation().getAccountBuyFeeUsingId(activeAccount);
                double txfSell = Information.getInformation().getAccountSellFeeUsingId(activeAccount);
            } catch (Exception ex) {

            }

            double balance = Double.parseDouble(field[1]);
            double vbal = Double.parseDouble(field[7]);

            double bp = Double.parseDouble(field[3]);
            double jsx = Double.parseDouble(field[7]);

            double risk = Double.parseDouble(field[15]);
            try {
                double cashJsx = Double.parseDouble(field[16]);
                double stockJsx = Double.parseDouble(field[17]);
            } catch (Exception ex) {

            }

            double buyingPower = Double.parseDouble(field[2]);

            txtCash.setText("BP: " + priceFormat.format(buyingPower));

            String activeAccount = Information.getInformation().getActiveAccount();
            String activeAccountName = Information.getInformation().getAccountName(activeAccount);

            txtAccount.setText(activeAccount + " - " + activeAccountName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The portfolio dialog is created on demand so it already holds data when the user opens it.
     */
    private void processPortfolioStock(String packet) {
        try {
            if (dialogPort == null)
                dialogPort = new DialogPort(getContext());

            dialogPort.processPortfolioPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Unregisters right after the first portfolio reply. Buy and sell pages get it live, the amend
     * page only through the cache, and the header and portfolio dialog are updated for every
     * reply.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also one-shot. The open-order dialog always receives the list, whichever tab is showing.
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

            if (dialogOpenOrder == null)
                dialogOpenOrder = new DialogOpenOrder(getContext());

            dialogOpenOrder.processOrderListPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only pages that already exist get the trading login result. A page created later does not
     * receive it.
     */
    public void processLoginTradingPacket(String packet) {
        try {
            if (buyFragment != null)
                buyFragment.processLoginTradingData(packet);

            if (sellFragment != null)
                sellFragment.processLoginTradingData(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the packet to mHandler so routing and view updates run on that handler's thread rather
     * than the caller's. The trailing space in each tag keeps "<ob " and "<obc " apart, and
     * packets with any other tag are dropped.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    /**
     * Connection state, server time and disconnect notices are accepted but ignored by this
     * screen.
     */
    @Override
    public void setConnected(boolean isConnected) {

    }

    @Override
    public void doShowTimer(String svrTime) {

    }

    public void doAction(int action) {

    }

    @Override
    public void gotDisconnected() {

    }
}
