/*
 * Shows a twenty-row order ladder for one stock, fed by packets that MarketInfoThread pushes, and
 * opens account, portfolio, open-order, withdraw, search and calculator screens. onCreateView
 * binds views, wires listeners and registers this fragment for the composite index, the current
 * stock's order book and quote, and the active account's portfolio and order search.
 * receivedPacket posts each packet to mHandler, where a prefix check routes it to a process method
 * that updates adapter rows, labels and dialogs. The current stock is Information's default stock,
 * and the register and unregister methods read it, so the old stock must be unregistered before
 * the default changes. The latest book, quote, portfolio and order list packets are cached and
 * replayed in onResume. Portfolio and order subscriptions are dropped after each reply, so
 * refreshes and order replies request them again.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorlalor.skytrade.profindo.activity.ActCalculator;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.FastOrderRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogFastOrderSetting;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.dialog.DialogOpenOrder;
import com.lorlalor.skytrade.profindo.dialog.DialogPort;
import com.lorlalor.skytrade.profindo.dialog.DialogSelectAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogWithdrawAll;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as the click listener for the buttons wired in onCreateView, dispatching by view id in
 * onClick. It is also the MarketInfoScreen target for every subscription it registers.
 */
public class FragmentFastOrder extends BaseFragment implements
        View.OnClickListener, MarketInfoScreen {

    /**
     * Column modes for the ladder. adjustView cycles them in the order CHG, BID_OFFER, ADD, and
     * the value goes to FastOrderRecyclerAdapter and sets the header labels.
     */
    public static final int CHG = 0;
    public static final int BID_OFFER = 1;
    public static final int ADD = 2;
    /**
     * Widget fields are package-private so FragmentFastOrder$$ViewBinder can set them. They are
     * null before onCreateView and after onDestroyView.
     */
    LinearLayout btnRefresh;
    EditText fieldCode;
    LinearLayout btnSearch;
    LinearLayout btnFavorite;
    LinearLayout btnAccount;
    TextView btnPort;
    TextView btnOpenOrder;
    ImageView btnRightMenu;
    EditText btnCalculator;
    TextView fieldLeft;
    TextView fieldRight;
    RecyclerView rvFastOrder;
    ImageView btnLeft;
    ImageView btnRight;
    View viewBg;
    ListView lvCode;
    TextView txtTitle;
    ImageView btnClose;
    LinearLayout rlTop;
    TextView txtTitleNotif;
    TextView txtCodeName;
    TextView btnOrderList;
    LinearLayout rlBottom;
    TextView txtAccount;
    TextView txtCash;
    TextView txtStockMargin;
    TextView txtMessage;
    TextView txtMaxSell;
    TextView txtMaxLimit;
    TextView txtMaxCash;
    TextView txtTotalBid;
    TextView txtTotalAsk;

    TextView txtIndicatorS;
    TextView txtIndicatorM;
    TextView txtIndicatorD;

    /**
     * Created in onCreate rather than onCreateView, so the adapter and its twenty rows survive a
     * view rebuild and the new RecyclerView attaches to the same rows.
     */
    private FastOrderRecyclerAdapter fastOrderRecyclerAdapter;
    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * The stock last chosen on this screen. The stock actually subscribed is Information's default
     * stock, which doChangeStock keeps in step with it.
     */
    private Stock currentStock;
    private DialogFastOrderSetting dialogFastOrderSetting;
    private DialogPort dialogPort;
    private DialogOpenOrder dialogOpenOrder;
    private DialogAccount dialogAccount;
    private DialogWithdrawAll dialogWithdrawAll;
    private DialogLoginTrading dialogLoginTrading;
    private DialogSelectAccount dialogSelectAccount;

    /**
     * Reference price, read from the ' _p=' field of order book and quote packets. Every percent
     * change and price color in the ladder is computed against it.
     */
    private double prevPrice = 0;
    /**
     * Debounce timer for stock-code autocompletion. It is created once in onCreate and restarted
     * on each qualifying keystroke.
     */
    private CountDownTimer mTimer;
    /**
     * Current column mode: CHG, BID_OFFER or ADD.
     */
    private int selected;
    /**
     * Set by processPortfolioLimit. The adapter's onChangePrice callback reads them to compute the
     * maximum lots that the cash and the limit allow.
     */
    private double currentCash = 0, currentLimit = 0;
    /**
     * Sums of all parsed bid and offer lots in the latest order book. Both are reset at the start
     * of each processOrderBookPacket.
     */
    private long totalBid = 0, totalAsk = 0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole-number format with grouping, used for prices, lots and money; 1250000.4 becomes
     * '1,250,000'.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Two-decimal format for percentages; 5 becomes '5.00'.
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentFastOrder newInstance(){
        return new FragmentFastOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Information's default stock seeds the screen only on the first onCreate of this
        // instance; afterwards currentStock keeps the last choice.
        if (currentStock == null) {
            String currentCode = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(currentCode);
            currentStock = new Stock(currentCode, stockName);
        }

        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());

        selected = CHG;
        // The adapter starts in CHG mode with twenty placeholder rows from getDummy.
        // processOrderBookPacket later overwrites these rows in place, by index.
        fastOrderRecyclerAdapter = new FastOrderRecyclerAdapter(getContext(), selected);
        fastOrderRecyclerAdapter.addObjects(getDummy());
        fastOrderRecyclerAdapter.setFastOrderListener(new FastOrderRecyclerAdapter.FastOrderListener() {
            // Recomputes the two maximum-lot labels for a price picked in the ladder. Commas and
            // dots are both stripped, so '1,250' is read as 1250. With currentCash 10,000,000 the
            // cash maximum is floor(10,000,000 / (1250 × 100)) = 80. An unparsable or zero price
            // leaves price_s at 0, so both labels show 0. Negative results are clamped to 0.
            @Override
            public void onChangePrice(String price) {
                double price_s = 0;
                try{
                    price_s = Double.parseDouble(price.replaceAll(",", "").replaceAll("\\.", ""));
                } catch(Exception eSS){}
                try {
                    double pmaxx = 0;
                    double maxx = 0;
                    if(price_s != 0)
                        pmaxx = Math.floor(currentCash/(price_s * 100));
                    if(pmaxx < 0)
                        pmaxx = 0;
                    txtMaxCash.setText(priceFormat.format(pmaxx));

                    if(price_s != 0)
                        maxx = Math.floor(currentLimit/(price_s * 100));
                    if(maxx < 0)
                        maxx = 0;
                    txtMaxLimit.setText(priceFormat.format(maxx));
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onBuySuccess() {

            }

            @Override
            public void onSellSuccess() {

            }

            @Override
            public void onAmendSuccess() {

            }

            @Override
            public void onWithdrawSuccess() {

            }
        });

        // Built here so the TextWatcher in onCreateView can cancel and restart it. Its onFinish
        // fills the dropdown.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fast_order, container, false);
        // Binding must come before any listener below, because the widget fields are null until
        // FragmentFastOrder$$ViewBinder sets them.
        ButterKnife.bind(this, view);

        btnRefresh.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnPort.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);
        btnRightMenu.setOnClickListener(this);
        btnCalculator.setOnClickListener(this);
        fieldLeft.setOnClickListener(this);
        fieldRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnRightMenu.setOnClickListener(this);
        viewBg.setOnClickListener(this);

        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Reacts only while fieldCode is focusable. adjustData clears focusability before
            // setting text, so that update does not open the dropdown, and a touch makes the field
            // focusable again. From two characters on, it shows the overlay and list, clears old
            // suggestions and restarts the 500 ms timer, so suggestions appear only after typing
            // pauses. Zero or one character hides them.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (fieldCode.isFocusable()) {
                    if (charSequence.length() > 1) {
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
            public void afterTextChanged(Editable editable) {

            }
        });
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the EditText handle the touch normally once focusability is
            // restored.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        lvCode.setAdapter(stockDropDownListAdapter);
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Choosing a suggestion makes it the current stock and writes its code into the field.
            // It then clears focusability, hides the list and overlay, and hands the code to
            // doChangeStock, which resubscribes the market data.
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

        if(currentStock != null)
            fieldCode.setText(currentStock.getCode());

        btnClose.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which suits the fixed twenty-row ladder.
        rvFastOrder.setHasFixedSize(true);
        rvFastOrder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvFastOrder.setAdapter(fastOrderRecyclerAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvFastOrder.getContext(),
                DividerItemDecoration.VERTICAL);
        rvFastOrder.addItemDecoration(dividerItemDecoration);

        // Registration needs the bound views, because doRegisterCurrentStock writes the margin
        // label and indicators. initializeDefaultAccount then subscribes to portfolio and order
        // search for the active account.
        initializeScreen();
        initializeDefaultAccount();

        return view;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // Duration and tick interval are both 500 ms and onTick is empty. The only effect is
        // onFinish, 500 ms after the last start.
        return new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Collects at most three stock codes that start with the typed text in upper case, taken in
     * stocksMap's key iteration order, and appends them to the dropdown adapter. Typing 'ba' looks
     * for codes starting with 'BA'. If reading the field or the map throws, whatever was collected
     * so far is still added.
     */
    private void addSearchObject() {
        List<Stock> stocks = new ArrayList<>();
        try {
            String code = fieldCode.getText().toString().toUpperCase();
            int i = 0;
            for (String c : Information.getInformation().stocksMap.keySet()) {
                if (c.startsWith(code)) {
                    stocks.add(new Stock(c, Information.getInformation().getStockName(c)));
                    i++;
                }
                if (i >= 3)
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(stocks);
    }

    /**
     * Cancelling first means a restart inside the 500 ms window pushes the deadline back rather
     * than running two countdowns.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * The current stock and index subscriptions are removed while the views are still bound. The
     * view fields are nulled only after that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_close:
                rlTop.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // Request code 12 is matched in onActivityResult, which reads the chosen Stock
                // from the 'stock' extra.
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
            // The host must be a BaseActivity for the right-hand menu to open.
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
            case R.id.view_bg:
                // Tapping the dim overlay closes the dropdown and clears focusability, so later
                // text set in code does not reopen it.
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
            case R.id.field_left:
                adjustView(false);
                break;
            case R.id.field_right:
                adjustView(true);
                break;
            case R.id.btn_left:
                showWithdrawAllBuyDialog();
                break;
            case R.id.btn_right:
                showWithdrawAllSellDialog();
                break;
            case R.id.btn_order_list:
                // Replacing this fragment in R.id.frame_content destroys its view, which runs
                // onDestroyView and its unsubscriptions.
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMainOrderList.newInstance()).commit();
                break;
            case R.id.btn_calculator:
                doShowCalculator();
                break;
        }
    }

    /**
     * Cycles the column mode with wrap-around. Right goes CHG → BID_OFFER → ADD → CHG, and left
     * goes the other way, so left from CHG gives ADD. The labels follow the new mode, and the
     * adapter gets the same value to redraw its columns.
     */
    private void adjustView(boolean isRight) {
        if (isRight) {
            if (selected == ADD) {
                selected = CHG;
            } else {
                selected = selected + 1;
            }
        } else {
            if (selected == CHG) {
                selected = ADD;
            } else {
                selected = selected - 1;
            }
        }

        if (selected == ADD) {
            fieldLeft.setText("B.Add");
            fieldRight.setText("O.Add");
        } else if (selected == CHG) {
            fieldLeft.setText("% Chg");
            fieldRight.setText("% Chg");
        } else if (selected == BID_OFFER) {
            fieldLeft.setText("Bid");
            fieldRight.setText("Offer");
        }
        fastOrderRecyclerAdapter.setSelected(selected);
    }

    /**
     * Handles only RESULT_OK with non-null data. Code 12 switches stock through adjustData. Code
     * 14 shows the calculator's 'volume' string, then gives the adapter that number with commas
     * and dots removed, so '1,500' gives 1500. A missing or unparsable volume is caught after the
     * text has already been set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                if (data != null) {
                    Stock stock = (Stock) data.getSerializableExtra("stock");
                    adjustData(stock);
                }
            } else if (requestCode == 14) {
                if (data != null) {
                    try {
                        String volume = (String) data.getSerializableExtra("volume");
                        btnCalculator.setText(volume);
                        long volumeNumber = (long) Double.parseDouble(volume.replaceAll(",", "").replaceAll("\\.", ""));
                        fastOrderRecyclerAdapter.setVolume(volumeNumber);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Clears focusability before setText, so the TextWatcher ignores the change. A null stock is
     * ignored.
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
     * Builds a fresh dialog for the current stock each time, so the isShowing check passes. The
     * dialog is shown, set to the buy side and given the cached order list, which is still null if
     * no order list has arrived.
     */
    private void showWithdrawAllBuyDialog() {
        dialogWithdrawAll = new DialogWithdrawAll(getContext(), currentStock);
        if (!dialogWithdrawAll.isShowing()) {
            dialogWithdrawAll.show();
            dialogWithdrawAll.setSide(Constants.BUY_SIDE_CHAR);
            dialogWithdrawAll.processOrderListPacket(lastOrderListMessage);
        }
    }

    /**
     * Same flow as the buy variant, with the sell side.
     */
    private void showWithdrawAllSellDialog() {
        dialogWithdrawAll = new DialogWithdrawAll(getContext(), currentStock);
        if (!dialogWithdrawAll.isShowing()) {
            dialogWithdrawAll.show();
            dialogWithdrawAll.setSide(Constants.SELL_SIDE_CHAR);
            dialogWithdrawAll.processOrderListPacket(lastOrderListMessage);
        }
    }

    private void showSelectAccountDialog() {
        // This dialog, the port dialog and the open-order dialog are created once and reused. The
        // withdraw and settings dialogs are rebuilt on every call, and the login dialog whenever
        // none is showing.
        if (dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setOrderList(true);
        }
        if (!dialogSelectAccount.isShowing()) {
            dialogSelectAccount.show();
        }
    }

    private void showAccountDialog() {
        // A new login dialog replaces the old one unless the old one is showing, so a dismissed
        // dialog is not reused. While one is showing, nothing happens.
        if (dialogLoginTrading == null || !dialogLoginTrading.isShowing())
            dialogLoginTrading = new DialogLoginTrading(getContext());
        if (!dialogLoginTrading.isShowing()) {
            dialogLoginTrading.show();
        }
    }

    private void showPortDialog() {
        // processPortfolioStock may already have created this dialog and fed it portfolio packets,
        // so it can hold the latest portfolio data before it is first shown.
        if (dialogPort == null)
            dialogPort = new DialogPort(getContext());
        if (!dialogPort.isShowing()) {
            dialogPort.show();
        }
    }

    private void showOpenOrderDialog() {
        // processOrderListPacket may already have created this dialog and fed it the order list
        // before it is first shown.
        if (dialogOpenOrder == null) {
            dialogOpenOrder = new DialogOpenOrder(getContext());
        }
        if (!dialogOpenOrder.isShowing()) {
            dialogOpenOrder.show();
        }
    }

    private void showFastOrderDialog() {
        dialogFastOrderSetting = new DialogFastOrderSetting(getContext());
        if (!dialogFastOrderSetting.isShowing()) {
            dialogFastOrderSetting.show();
        }
    }

    /**
     * Returns twenty placeholder rows with empty text fields. Only the first row has the tenth
     * argument true, and only the last row has the ninth argument true. processOrderBookPacket
     * expects exactly twenty rows: indexes 0–9 for offers and 10–19 for bids.
     */
    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<>();
        list.add(new Stock("", "", "", "", "", "", "", true, false, true));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, false, false));
        list.add(new Stock("", "", "", "", "", "", "", true, true, false));

        return list;
    }

    /**
     * Latest raw packets, kept on the fragment instance across view rebuilds. onResume replays
     * them into the new views, and doShowCalculator and the withdraw dialogs read them.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String lastOrderListMessage = null;

    /**
     * Replays cached packets so a recreated view shows the last known book, quote, portfolio and
     * orders without waiting for the next push. It then prompts for the trading login if
     * Information reports none.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (lastOrderBookMessage != null) {
            processOrderBookPacket(lastOrderBookMessage);
        }
        if (lastQuoteMessage != null) {
            processQuotePacket(lastQuoteMessage);
        }
        if (lastPortfolioMessage != null) {
            processPortfolioPacket(lastPortfolioMessage);
        }
        if (lastOrderListMessage != null) {
            processOrderListPacket(lastOrderListMessage);
            if (fastOrderRecyclerAdapter != null) {
                fastOrderRecyclerAdapter.processOrderListPacket(lastOrderListMessage);
            }
        }

        checkIfPinEntered();
    }

    /**
     * Opens the trading login dialog when Information reports no trading login. The return value
     * says whether login is done.
     */
    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * With no active account, the first key of accountMap becomes active, in the key set's
     * iteration order. An empty map makes toArray()[0] throw; the catch absorbs it, and no
     * portfolio or order subscription is made.
     */
    private void initializeDefaultAccount() {
        try {
            String defaultAccount = Information.getInformation().getActiveAccount();
            if( defaultAccount == null) {
                Set<String> keys = Information.getInformation().accountMap.keySet();
                defaultAccount = (String) keys.toArray()[0];
                Information.getInformation().setActiveAccount(defaultAccount);
            }
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, defaultAccount);
            doOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Packets for the 'COMPOSITE' index arrive with the '<in ' prefix and are forwarded to ActMain
     * by processIndicesPacket.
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

    /**
     * Reverses initializeScreen. The stock feeds go first, while the default stock still names the
     * subscribed stock, then the index and the screen registration.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needed because portfolio and order search subscriptions are one-shot: processPortfolioPacket
     * and processOrderListPacket unregister after their first reply.
     */
    private void doRefresh() {
        try {
            String defaultAccount = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, defaultAccount);
            doOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Guards doDelayOpenOrderListRequest, which schedules a request only while this is false. The
     * scheduled task sets it true, and a completed doOpenOrderListRequest sets it false again.
     */
    private volatile boolean isRequesting = false;
    /**
     * Order replies call this, so the open-order list is requested 1.5 s later rather than at
     * once.
     */
    private void doDelayOpenOrderListRequest() {
        try {
            if(!isRequesting) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRequesting = true;
                        doOpenOrderListRequest();
                    }
                }, 1500);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers a search-order request for the active account and the current default stock. The
     * filter string is '#=#' pairs separated by '|', for example
     * 'account#=#ACC|status#=#0,1,S|board#=#0RG|stock#=#XYZ|'. Without an active account nothing
     * is sent. The reply arrives tagged '<searchorder ' and goes to processOrderListPacket.
     */
    private void doOpenOrderListRequest() {
        try {
            String defaultAccount = Information.getInformation().getActiveAccount();
            if( defaultAccount == null) return;
            String defaultStock = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerSearchOrderData(this, "account#=#" + defaultAccount + "|status#=#0,1,S|board#=#0RG|stock#=#" + defaultStock + "|");
            isRequesting = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when the code equals the current default stock. Otherwise the old subscriptions
     * are removed first, because doUnregisterCurrentStock reads the default stock. Swapping these
     * two calls would unsubscribe the new code and leave the old feed running. The new stock is
     * then subscribed, and its haircut is shown as a percent: 0.3 gives 'Margin 30%'.
     */
    private void doChangeStock(String newSymbol) {
        try {
            hideKeyboard();

            String defaultStock = Information.getInformation().getDefaultStock();
            if (defaultStock.equals(newSymbol))
                return;

            doUnregisterCurrentStock();
            Information.getInformation().setDefaultStock(newSymbol);
            doRegisterCurrentStock();

            double haircut = Information.getInformation().getHaircut(newSymbol);
            txtStockMargin.setText("Margin " + priceFormat.format(haircut*100) + "%");
            doMarginFlag();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets all three indicators invisible before possibly showing M, so moving from a margin stock
     * to a non-margin one clears the flag.
     */
    private void doMarginFlag(){
        try{
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);
            String defaultStock = Information.getInformation().getDefaultStock();
            if(Information.getInformation().isMargin(defaultStock))
                txtIndicatorM.setVisibility(View.VISIBLE);
        } catch(Exception eMarginFlag){
            eMarginFlag.printStackTrace();
        }
    }

    private void doUnregisterCurrentStock() {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(defaultStock, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(defaultStock, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Subscribes to the order book and quote for the default stock, refreshes the margin label and
     * indicator, and requests the open orders filtered by that stock.
     */
    private void doRegisterCurrentStock() {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerOrderBook(defaultStock, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(defaultStock, this);
            double haircut = Information.getInformation().getHaircut(defaultStock);
            txtStockMargin.setText("Margin " + priceFormat.format(haircut*100) + "%");
            doMarginFlag();

            doOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showMax() {
    }

    /**
     * Reads the calculator field as a number with commas and dots removed. Returns 0 when the
     * field is empty or not numeric.
     */
    private double getVolume() {
        try {
            double value = Double.parseDouble(btnCalculator.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
            return value;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Passes the current volume text and the cached order book and quote to the calculator; the
     * cached packets are null if none has arrived yet. The calculator's reply comes back under
     * request code 14.
     */
    private void doShowCalculator() {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("volume", btnCalculator.getText().toString());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);
            startActivityForResult(intent, 14);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the buy result banner. The ' _status=' value is parsed as an int and mapped to a
     * message by Information. If the status does not parse, the catch skips the banner, although
     * the code name has already been written. The banner hides itself after 10 s, and the
     * open-order list is requested again 1.5 s later.
     */
    public void processReplyBuyPacket(String packet) {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            txtCodeName.setText(defaultStock);
            String status = PacketUtil.getValue(packet, " _status=");
            int statusInt = Integer.parseInt(status);
            String message = Information.getInformation().getOrderResponseString(statusInt);
            txtMessage.setText(message);
            txtTitleNotif.setText("BUY");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
            rlBottom.setVisibility(View.VISIBLE);

            // isAdded keeps the callback from hiding the banner once the fragment has been removed
            // while the callback was pending.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);

            doDelayOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as the buy reply, with a SELL title in green.
     */
    public void processReplySellPacket(String packet) {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            txtCodeName.setText(defaultStock);
            String status = PacketUtil.getValue(packet, " _status=");
            int statusInt = Integer.parseInt(status);
            String message = Information.getInformation().getOrderResponseString(statusInt);
            txtMessage.setText(message);
            txtTitleNotif.setText("SELL");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.green));
            rlBottom.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);

            doDelayOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Amend and withdraw replies parse no status, so txtMessage keeps the text of the previous
     * reply.
     */
    public void processReplyAmendPacket(String packet) {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            txtCodeName.setText(defaultStock);
            txtTitleNotif.setText("AMEND");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.yellow_orange));
            rlBottom.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);

            doDelayOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No color is set here, so the title keeps the color of the previous reply.
     */
    public void processReplyWithdrawPacket(String packet) {
        try {
            String defaultStock = Information.getInformation().getDefaultStock();
            txtCodeName.setText(defaultStock);
            txtTitleNotif.setText("WITHDRAW");
            rlBottom.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);

            doDelayOpenOrderListRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void gotDisconnected() {

    }

    /**
     * Forwards the composite index packet to the host activity. When the host is not ActMain, the
     * cast fails and the exception is caught.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the ladder in place from an order book packet. Each level i has ' _b<i>=' and '
     * _o<i>=' fields of the form 'price|lot|add'. Bid level i goes to row 10+i and offer level i
     * to row 9−i, so the best bid and best offer meet at rows 10 and 9. Exceptions outside the
     * per-level catches are swallowed silently, which can leave the ladder partly updated.
     */
    public void processOrderBookPacket(String message) {
        try {
            boolean refreshLastOrder = false;
            // Cached before parsing, so onResume and the calculator get the raw packet even when
            // parsing fails.
            lastOrderBookMessage = message;
            try {
                // A packet without a parsable ' _p=' keeps the previous reference price.
                prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
            } catch (Exception ex) {
            }
            // Every row is stamped with the current default stock code, whether or not its level
            // parses.
            String code = Information.getInformation().getDefaultStock();

            double totalBar = 0;
            totalBid = 0;
            totalAsk = 0;

            // Reads all ten levels per side. A side that does not parse at a level leaves that row
            // blank in this pass.
            for (int i = 0; i < 10; i++) {
                boolean isSet = false;

                Stock stockBid = fastOrderRecyclerAdapter.getItem(i + 10);
                stockBid.setCode(code);
                try {
                    String bid = PacketUtil.getValue(message, " _b" + i + "=");
                    if (bid != null && bid.length() >= 2) {
                        String[] split = bid.split("\\|");
                        double price_b = Double.parseDouble(split[0]);
                        double lot_b = Double.parseDouble(split[1]);
                        double add_b = Double.parseDouble(split[2]);
                        // Percent change against prevPrice: price 1050 with prevPrice 1000 gives
                        // (50 × 100) / 1000 = 5, shown as '5.00%'.
                        double percent_b = (price_b - prevPrice) * 100 / prevPrice;
                        // totalBar tracks the largest single lot across both sides, for the
                        // scaling pass below.
                        if (lot_b > totalBar) {
                            totalBar = lot_b;
                        }
                        totalBid += (long) lot_b;
                        int priceColor = Information.getInformation().getPriceColor(getResources(), price_b, prevPrice);

                        // A price that differs from what the row showed before sets the flag, so
                        // the cached order list is passed to the adapter again after the loop.
                        if(!priceFormat.format(price_b).equals(stockBid.getPrice())) {
                            refreshLastOrder = true;
                        }

                        stockBid.setPrice(priceFormat.format(price_b));
                        stockBid.setValue(priceFormat.format(price_b));
                        stockBid.setChange_percent(persenFormat.format(percent_b) + "%");
                        // The raw lot is stored for now; the second loop converts it to a
                        // percentage.
                        stockBid.setBarPower((int) lot_b);
                        stockBid.setVolume(priceFormat.format(lot_b));
                        stockBid.setAdd(priceFormat.format(add_b));
                        stockBid.setColor(priceColor);
                        stockBid.setBidSide(true);
                        isSet = true;
                    } else {
                        stockBid.setPrice("");
                        stockBid.setValue("");
                        stockBid.setChange_percent("");
                        stockBid.setVolume("");
                        stockBid.setAdd("");
                        stockBid.setBarPower(0);
                        stockBid.setBidSide(true);
                    }
                } catch (Exception ex) {
                    // a level that cannot be parsed is shown empty
                    stockBid.setPrice("");
                    stockBid.setValue("");
                    stockBid.setChange_percent("");
                    stockBid.setVolume("");
                    stockBid.setAdd("");
                    stockBid.setBarPower(0);
                    stockBid.setBidSide(true);
                }

                Stock stockOffer = fastOrderRecyclerAdapter.getItem(9 - i);
                stockOffer.setCode(code);
                try {
                    String offer = PacketUtil.getValue(message, " _o" + i + "=");
                    if (offer != null && offer.length() >= 2) {
                        String[] split = offer.split("\\|");
                        double price_o = Double.parseDouble(split[0]);
                        double lot_o = Double.parseDouble(split[1]);
                        double add_o = Double.parseDouble(split[2]);
                        double percent_o = (price_o - prevPrice) * 100 / prevPrice;
                        if (lot_o > totalBar) {
                            totalBar = lot_o;
                        }
                        totalAsk += (long) lot_o;
                        int priceColor = Information.getInformation().getPriceColor(getResources(), price_o, prevPrice);

                        if(!priceFormat.format(price_o).equals(stockOffer.getPrice())) {
                            refreshLastOrder = true;
                        }

                        stockOffer.setPrice(priceFormat.format(price_o));
                        stockOffer.setValue(priceFormat.format(price_o));
                        stockOffer.setChange_percent(persenFormat.format(percent_o) + "%");
                        stockOffer.setBarPower((int) lot_o);
                        stockOffer.setVolume(priceFormat.format(lot_o));
                        stockOffer.setAdd(priceFormat.format(add_o));
                        stockOffer.setColor(priceColor);
                        stockOffer.setBidSide(false);
                        isSet = true;
                    } else {
                        stockOffer.setPrice("");
                        stockOffer.setValue("");
                        stockOffer.setChange_percent("");
                        stockOffer.setVolume("");
                        stockOffer.setAdd("");
                        stockOffer.setBarPower(0);
                        stockOffer.setBidSide(false);
                    }
                } catch (Exception ex) {
                    // a level that cannot be parsed is shown empty
                    stockOffer.setPrice("");
                    stockOffer.setValue("");
                    stockOffer.setChange_percent("");
                    stockOffer.setVolume("");
                    stockOffer.setAdd("");
                    stockOffer.setBarPower(0);
                    stockOffer.setBidSide(false);
                }

                if (!isSet)
                    continue;
            }

            // scale bar power to a percentage of the largest lot
            for (int i = 0; i < 10; i++) {
                // i and i+10 together cover all twenty rows, indexes 0–19. With lots 500 and 2000
                // and totalBar 2000, the bars become 25 and 100. If no level parsed, totalBar is 0
                // and 0 × 100.0 / 0 is NaN, which the int cast turns into 0.
                Stock stockBid = fastOrderRecyclerAdapter.getItem(i);
                Stock stockOffer = fastOrderRecyclerAdapter.getItem(i + 10);

                stockBid.setBarPower((int) (stockBid.getBarPower() * 100.0 / totalBar));
                stockOffer.setBarPower((int) (stockOffer.getBarPower() * 100.0 / totalBar));
            }

            // One full refresh after all twenty rows change, rather than one notification per row.
            fastOrderRecyclerAdapter.notifyDataSetChanged();
            if (refreshLastOrder) {
                fastOrderRecyclerAdapter.processOrderListPacket(lastOrderListMessage);
            }

            txtTotalBid.setText(priceFormat.format(totalBid));
            txtTotalAsk.setText(priceFormat.format(totalAsk));
        } catch (Exception ex) {
        }
    }

    public void processTradeBookPacket(String message) {
    }

    /**
     * Every quote goes to the right-menu fragment first, whatever its symbol; failures there,
     * including a missing fragment, are ignored. Only a quote for the current default stock is
     * cached and updates prevPrice, so quotes for other symbols do not change the ladder's
     * reference price.
     */
    public void processQuotePacket(String message) {
        try{
            FragmentRightMenu mRightMenu = (FragmentRightMenu)mFragmentManager.findFragmentById(R.id.frame_right);
            mRightMenu.processQuotePacket(message);
        } catch(Exception eQuote){}

        try {
            String symbol = PacketUtil.getValue(message, " _s=");
            String defaultStock = Information.getInformation().getDefaultStock();
            if (!symbol.equals(defaultStock))
                return;
            lastQuoteMessage = message;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the first '|' record of the ' _data=' field, split on ':', by position. Fees default
     * to 0.2 and 0.3 unless the active account's fees can be read. Cash is field 3 plus field 7,
     * minus field 16 with the buy fee, plus field 17 less the sell fee, minus field 15.
     * currentCash then subtracts field 4 with the buy fee. With fees 0.2/0.3 and fields
     * 3=1,000,000, 16=100,000, 4=50,000 and the rest 0: 1,000,000 − 120,000 = 880,000, then
     * 880,000 − 60,000 = 820,000.
     */
    private void processPortfolioLimit(String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            String[] lists = data.split("\\|");
            String[] split = lists[0].split(":");
            double buy_fee = 0.2;
            double sell_fee = 0.3;
            try {
                String activeAccount = Information.getInformation().getActiveAccount();
                buy_fee = Information.getInformation().getAccountBuyFeeUsingId(activeAccount);
                sell_fee = Information.getInformation().getAccountSellFeeUsingId(activeAccount);
            } catch (Exception ex) {
            }

            double principleOnHand = Double.parseDouble(split[4]);
            double totalCash = principleOnHand + (principleOnHand * (buy_fee));
            double payable = Double.parseDouble(split[1]);
            double sellingPrinciple = Double.parseDouble(split[7]);
            double cash = Double.parseDouble(split[3]);
            cash = sellingPrinciple + cash;
            double buyingPrinciple1 = Double.parseDouble(split[15]);
            // If field 16 or 17 is missing or not numeric, cash becomes 0. A missing field 15
            // above instead aborts the whole method through the outer catch, leaving every label
            // and value unchanged.
            try{
                double buyingPrinciple2 = Double.parseDouble(split[16]);
                double sellingPrinciple2 = Double.parseDouble(split[17]);

                cash = cash - (buyingPrinciple2 + (buy_fee) * buyingPrinciple2);
                cash = cash + (sellingPrinciple2 - (sell_fee) * sellingPrinciple2);
                cash = cash - buyingPrinciple1;
            }catch(Exception exx){
                cash = 0;
            }
            double limit = Double.parseDouble(split[2]);

            // The BP label and currentLimit both come from field 2, so the limit maximum in
            // onChangePrice matches the value shown.
            txtCash.setText("BP: " + priceFormat.format(limit));

            String id = Information.getInformation().getActiveAccount();
            String name = Information.getInformation().getAccountName(id);
            txtAccount.setText(id + " - " + name);

            currentCash = cash - totalCash;
            currentLimit = limit;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Feeds the port dialog, creating it if needed, then scans records from index 2 and skips any
     * shorter than three characters. Field 1 is the stock code and field 6 the quantity. The first
     * record matching the default stock sets the max-sell label; with no match, the label keeps
     * its previous value.
     */
    private void processPortfolioStock(String packet) {
        try {
            if (dialogPort == null) {
                dialogPort = new DialogPort(getContext());
            }
            dialogPort.processPortfolioPacket(packet);

            String data = PacketUtil.getValue(packet, " _data=");
            String[] lists = data.split("\\|");

            for (int i = 2; i < lists.length; i++) {
                if(lists[i].length() < 3)
                    continue;
                String[] split = lists[i].split(":");
                String stockCode = split[1];
                long qty = (long)Double.parseDouble(split[6]);
                if(stockCode.equals(Information.getInformation().getDefaultStock())){
                    txtMaxSell.setText(priceFormat.format(qty));
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregisters after the first reply, so one registration gets one portfolio packet; doRefresh
     * and initializeDefaultAccount register again. Limits are processed before stock records. Each
     * step catches its own exceptions, so a failure in one does not stop the other.
     */
    public void processPortfolioPacket(String packet) {
        try {
            lastPortfolioMessage = packet;
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);
            processPortfolioLimit(packet);
            processPortfolioStock(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles both '<orderlist ' and '<searchorder ' replies and drops both subscriptions, so each
     * order request is one-shot. The packet is cached for onResume and the withdraw dialogs. It
     * then goes to the ladder adapter and to the open-order dialog, which is created if needed.
     */
    public void processOrderListPacket(String packet) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterOrderListData(this);
            MarketInfoThread.getMarketInfoThread().unregisterSearchOrderData(this);
            lastOrderListMessage = packet;
            if (fastOrderRecyclerAdapter != null) {
                fastOrderRecyclerAdapter.processOrderListPacket(packet);
            }
            if (dialogOpenOrder == null) {
                dialogOpenOrder = new DialogOpenOrder(getContext());
            }
            dialogOpenOrder.processOrderListPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When a login dialog exists, the ' _data=' text is shown as a long toast. Text containing
     * 'OK' in any case counts as success: Information records the trading login, 'is_pin_entered'
     * is stored with Hawk and the dialog closes. Any other text is shown as an error. Without a
     * dialog, the packet goes to the adapter. This class never clears the field once
     * showAccountDialog has set it, so later replies keep taking the first branch.
     */
    public void processLoginTradingPacket(String packet) {
        try {
            if(dialogLoginTrading != null){
                String data = PacketUtil.getValue(packet, " _data=");
                longToast(data);
                if (data.toUpperCase().indexOf("OK") >= 0) {
                    Information.getInformation().setLoginTrading(true);
                    Hawk.put("is_pin_entered", true);
                    dialogLoginTrading.dismiss();
                } else {
                    dialogLoginTrading.showError(data);
                }
            }else
                fastOrderRecyclerAdapter.processLoginTradingPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setConnected(boolean status) {
    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    /**
     * Posts every packet to mHandler, so the process methods, which touch views, run on that
     * handler's thread in arrival order. Routing is by tag prefix. The trailing space keeps '<ob '
     * from matching '<obc ', though both reach the same handler. Unknown tags are dropped.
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
                    } else if (packet.startsWith("<searchorder ")) {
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

    public void doAction(int qty) {

    }

    @Override
    public void doShowTimer(String timer) {

    }
}
