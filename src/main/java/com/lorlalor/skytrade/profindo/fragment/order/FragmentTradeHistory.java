/*
 * Shows the trade list and a cash figure for the active trading account, built from packets pushed
 * by the market info thread. The fragment registers itself with that thread when its view is
 * created and unregisters when the view is destroyed. On resume, and again on a refresh or a
 * change of the Buy/Sell filter, it subscribes to portfolio and trade list data for the account.
 * receivedPacket hands each packet to mHandler and sends it by prefix to a parser. The trade
 * parser fills two row adapters from one shared list of Stock objects, and the portfolio parser
 * writes the account and cash labels.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.LeftTradeHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.TradeHistoryRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.dialog.DialogSelectAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentTradeHistory extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    // Views bound by FragmentTradeHistory$$ViewBinder
    LinearLayout btnRefresh;
    TextView txtTitle;
    EditText fieldSearch;
    ImageView btnSearch;
    LinearLayout btnAccount;
    TextView field1;
    TextView txtCalendar;
    RecyclerView rvTimeCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    Spinner spinner1;
    TextView txtAccount;
    TextView txtCash;

    /**
     * Both adapters receive the same Stock instances in the same order. The left list and the wide
     * content list show one row each per trade, and their scrolling is linked in onCreateView.
     */
    private TradeHistoryRecyclerAdapter tradeHistoryRecyclerAdapter;
    private LeftTradeHistoryRecyclerAdapter leftTradeHistoryRecyclerAdapter;

    private Stock currentStock;
    private CustomSpinnerAdapter adapter1;

    /**
     * Labels for spinner positions 0, 1 and 2. processTradeListPacket reads position 1 as buy
     * only, position 2 as sell only, and any other position as every trade.
     */
    private String[] type_1;

    // DATE
    private Calendar calendar = Calendar.getInstance();
    /**
     * Seeded with today's date when the fragment is constructed, and replaced by whatever the user
     * picks. Month is zero-based, as in Calendar, and showDatePicker passes these values straight
     * to the dialog.
     */
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    private String dateString;
    /**
     * Only priceFormat is used here. It groups thousands and drops decimals, so 125000.6 prints as
     * "125,001".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            currentYear = year;
            currentMonth = monthOfYear;
            currentDay = dayOfMonth;
            // The picker reports a zero-based month, so one is added before building a
            // year-month-day string; a pick of 4 March gives monthOfYear 2 and month 3.
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    private DialogSelectAccount dialogSelectAccount;
    private DialogLoginTrading dialogLoginTrading;

    public static FragmentTradeHistory newInstance(){
        return new FragmentTradeHistory();
    }

    /**
     * Builds the adapters and the default stock here rather than in onCreateView. These objects
     * survive the view being destroyed and recreated, while the views themselves do not.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type_1 = new String[]{"All", "Buy", "Sell"};

        leftTradeHistoryRecyclerAdapter = new LeftTradeHistoryRecyclerAdapter();
        tradeHistoryRecyclerAdapter = new TradeHistoryRecyclerAdapter();

        // getDummy returns an empty list, so both lists start with no rows until a trade list
        // packet arrives.
        leftTradeHistoryRecyclerAdapter.addObjects(getDummy());
        tradeHistoryRecyclerAdapter.addObjects(getDummy());

        if(currentStock == null) currentStock = new Stock("ACST-R", "HMETD Acset Indonusa Tbk.");

        // Requires getContext() to be non-null, which holds once the fragment is attached and
        // onCreate runs.
        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_1);
    }

    /**
     * All view setup must follow ButterKnife.bind, because every bound field is null until then.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade_history, container, false);
        ButterKnife.bind(this, rootView);

        txtTitle.setText("Trade List");

        btnSearch.setOnClickListener(this);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The left arrow shows whenever the content is scrolled away from the start. The
                // right arrow hides only at the exact end, where the offset equals the child width
                // minus the viewport width. For example, a 900 wide child in a 600 wide viewport
                // hides it at offset 300.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int maxScrollAmount = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l != maxScrollAmount ? View.VISIBLE : View.GONE);
            }
        });

        rvTimeCode.setHasFixedSize(true);
        rvTimeCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTimeCode.setAdapter(leftTradeHistoryRecyclerAdapter);
        rvTimeCode.addItemDecoration(new DividerItemDecoration(rvTimeCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(tradeHistoryRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Links the vertical scrolling of the two lists so each left row stays beside its content
        // row.
        RecyclerViewHelper.syncScrollEvent(rvTimeCode, rvContent);

        txtCalendar.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The adapter is told the position because processTradeListPacket reads the filter
                // from adapter1, not from the spinner. doRefresh then subscribes again so a new
                // trade list arrives and is filtered by the new choice.
                adapter1.setSelectedPos(position);
                field1.setText(type_1[position]);

                doRefresh();
            }
            @Override public void onNothingSelected(AdapterView<?> parentView) { }
        });
        // field1 is the visible face of the spinner; a tap on it opens the spinner's drop-down.
        field1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { spinner1.performClick(); }
        });

        // INVISIBLE LAYOUT SEARCH DAN TANGGAL
        txtCalendar.setVisibility(View.INVISIBLE);
        btnSearch.setVisibility(View.INVISIBLE);
        fieldSearch.setVisibility(View.INVISIBLE);

        // Registration comes last, after every view it may write to has been bound.
        initializeScreen();

        return rootView;
    }

    private List<Stock> getDummy(){
        List<Stock> list = new ArrayList<>();
        return list;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Unregisters before ButterKnife.unbind nulls the views, since the packet handlers write
        // to those views.
        destroyScreen();

        ButterKnife.unbind(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_calendar: showDatePicker(currentYear, currentMonth, currentDay); break;
            case R.id.btn_account: showSelectAccountDialog(); break;
            case R.id.btn_refresh: doRefresh(); break;
            // Request code 12 is the one onActivityResult matches to read back the chosen stock.
            case R.id.btn_search: startActivityForResult(new Intent(getContext(), ActSearchStock.class), 12); break;
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Without a trading login the PIN dialog is shown and no data is requested. The next
        // resume checks again.
        if(checkIfPinEntered()) {
            initializeDefaultAccount();
        }
    }

    /**
     * A new dialog is built on each call, opened at the last picked date or at today's date.
     */
    private void showDatePicker(int year, int month, int day){
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);

        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // The search screen returns its choice under the "stock" extra. A missing extra
                // gives null, which adjustData ignores.
                case 12: if(data != null) adjustData((Stock) data.getSerializableExtra("stock")); break;
            }
        }
    }

    /**
     * Only stores the chosen stock and shows its code. No data is requested for it here.
     */
    public void adjustData(Stock currentStock){
        if(currentStock != null) {
            fieldSearch.setText(currentStock.getCode());
            this.currentStock = currentStock;
        }
    }

    /**
     * Returns false, and shows the login dialog as a side effect, when the session has no trading
     * login.
     */
    private boolean checkIfPinEntered(){
        if(!Information.getInformation().isLoginTrading()){
            showAccountDialog();
            return false;
        }

        return true;
    }

    /**
     * Failures are printed and swallowed, so the screen stays open without live data if
     * registration throws.
     */
    private void initializeScreen(){
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen(){
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doAction(int action) { }

    @Override public void gotDisconnected() { }

    @Override public void setConnected(boolean connected) { }

    @Override public void forceLogout() { forceLogoutBase(); }

    /**
     * A new login dialog replaces any stored one that is not showing. A dialog that is already up
     * is kept and left as it is.
     */
    private void showAccountDialog(){
        try {
            if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) dialogLoginTrading = new DialogLoginTrading(getContext());
            if (!dialogLoginTrading.isShowing()) dialogLoginTrading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSelectAccountDialog() {
        // Created once and reused. The login dialog, by contrast, is rebuilt unless one is showing.
        if(dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setTradeList(true);
        }

        if (!dialogSelectAccount.isShowing()) dialogSelectAccount.show();
    }

    @Override public void doShowTimer(String timerStr) { }

    private void initializeDefaultAccount(){
        try {
            doRefresh();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the active account when one is set, otherwise the first key of accountMap. An empty map
     * throws here, and the catch below means no subscription is made.
     */
    private void doRefresh(){
        try {
            String defaultAcc = Information.getInformation().getActiveAccount();
            if(defaultAcc == null) defaultAcc = (String) Information.getInformation().accountMap.keySet().toArray()[0];
            // The same account is used for both portfolio and trade list subscriptions, so the
            // cash line and the trade rows describe one account.
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, defaultAcc);
            MarketInfoThread.getMarketInfoThread().registerTradeListData(this, defaultAcc);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void processOrderListPacket(String packet) {
        // NO ALGO
    }

    /**
     * Rebuilds both lists from a whole trade list packet. Rows in the _data value are separated by
     * "|" and their fields by "#".
     */
    public void processTradeListPacket(String packet) {
        try {
            System.out.println(packet);
            String rawData = PacketUtil.getValue(packet, " _data=");
            String[] rawDataArray = rawData.split("\\|");

            // The lists are cleared first, so each packet replaces the rows shown before rather
            // than adding to them.
            leftTradeHistoryRecyclerAdapter.clearObjects();
            tradeHistoryRecyclerAdapter.clearObjects();

            for(int i = 0; i < rawDataArray.length; i ++) {
                // Rows shorter than three characters are skipped, which drops empty pieces left by
                // the split.
                if(rawDataArray[i].length() >= 3) {
                    // Field order in a row: 2 time, 3 index, 4 board code, 5 side, 6 stock code, 7
                    // price, 8 volume, 11 user. A row with fewer than twelve fields throws, which
                    // the catch below stops, ending the whole pass.
                    String[] dataArray = rawDataArray[i].split("#");
                    String code = dataArray[6];
                    double orderPrice = Double.parseDouble(dataArray[7]);
                    // The volume is parsed as a decimal and cut to a whole number, so "100.7"
                    // becomes 100.
                    long orderVolume = (long) Double.parseDouble(dataArray[8]);
                    String board = Information.getInformation().getOrderMarketString(dataArray[4]);
                    String user = dataArray[11];
                    String idxOrder = dataArray[3];
                    String idxTrade = dataArray[3];
                    String time = dataArray[2];

                    char tradeSide = dataArray[5].charAt(0);
                    boolean flag = false;

                    // Filters by the spinner choice. At position 1 only rows whose side matches
                    // Constants.BUY_SIDE_CHAR pass, at position 2 only rows matching
                    // Constants.SELL_SIDE_CHAR, and at any other position every row passes.
                    if(adapter1.getSelectedPos() == 1) { // BUY
                        if(tradeSide == Constants.BUY_SIDE_CHAR) flag = true;
                    } else if(adapter1.getSelectedPos() == 2) { // SELL
                        if(tradeSide == Constants.SELL_SIDE_CHAR) flag = true;
                    } else flag = true;

                    if(flag){
                        Stock stock = new Stock();
                        stock.setTime(time);
                        stock.setCode(code);
                        stock.setPrice(priceFormat.format(orderPrice));
                        stock.setVolume(priceFormat.format(orderVolume));
                        stock.setBoard(board);
                        stock.setUser(user);
                        stock.setIdxOrder(idxOrder);
                        stock.setIdxTrade(idxTrade);
                        // The value is price times the whole volume, formatted without decimals. A
                        // price of 1250 and a volume of 100 give "125,000".
                        stock.setValue(priceFormat.format(orderPrice * orderVolume));
                        stock.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), tradeSide));

                        // Any side other than the buy character is marked as a sell.
                        if(tradeSide == Constants.BUY_SIDE_CHAR) {
                            stock.setBuy(true); stock.setSell(false);
                        } else {
                            stock.setBuy(false); stock.setSell(true);
                        }

                        leftTradeHistoryRecyclerAdapter.addObject(stock);
                        tradeHistoryRecyclerAdapter.addObject(stock);
                    }
                }
            }

            // The adapters are notified only once the whole packet is read, so the two lists
            // redraw together.
            leftTradeHistoryRecyclerAdapter.notifyDataSetChanged();
            tradeHistoryRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void processIndicesPacket(String packet){
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first "|" row of the _data value, splits it on ":", and shows a cash figure and
     * the active account in the header.
     */
    public void processPortfolioPacket(String packet) {
        try {
            String rawData = PacketUtil.getValue(packet, " _data=");
            String[] rawDataArray = rawData.split("\\|");
            String[] rawDataArray2 = rawDataArray[0].split(":");

            double nob = 0.0;
            // eq is the sum of fields 3 and 7. Fields 1, 7 and 4 are read into pl, buy and sell,
            // but only eq feeds the shown figure.
            double eq = Double.parseDouble(rawDataArray2[3]) + Double.parseDouble(rawDataArray2[7]);
            double pl = Double.parseDouble(rawDataArray2[1]);

            double buy  = Double.parseDouble(rawDataArray2[7]);
            double sell = Double.parseDouble(rawDataArray2[4]);
            // These defaults stay in place if the account fee lookup throws. The fees are used as
            // plain multipliers of the amounts below.
            double bf = 0.2; // DEFAULT BUY FEE
            double sf = 0.3; // DEFAULT SELL FEE

            try {
                String accountId = Information.getInformation().getActiveAccount();
                bf = Information.getInformation().getAccountBuyFeeUsingId(accountId);
                sf = Information.getInformation().getAccountSellFeeUsingId(accountId);
            } catch (Exception e){

            }

            // Field 15 is required, so a shorter row sends control to the outer catch and leaves
            // both labels unchanged.
            double eq4 = Double.parseDouble(rawDataArray2[15]);

            try {
                double eq5 = Double.parseDouble(rawDataArray2[16]);
                double eq6 = Double.parseDouble(rawDataArray2[17]);
                double eqTail = eq;
                // Worked case: eq 1000, eq5 100 with fee 0.2 takes off 120, and eq6 50 with fee
                // 0.3 adds 35, giving 915. With eq4 at 15, nob is 900. If field 16 or 17 is
                // missing, nob stays 0.
                eqTail -= (eq5 + (eq5 * bf));
                eqTail += (eq6 - (eq6 * sf));
                nob = eqTail - eq4;
            } catch (Exception e){

            }

            // Shown with no decimals, so a nob of 900.4 reads "NOB: 900".
            txtCash.setText("NOB: " + priceFormat.format(nob));

            String activeAccount = Information.getInformation().getActiveAccount();

            String name = Information.getInformation().getAccountName(activeAccount);
            txtAccount.setText(activeAccount + " - " + name);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply text is always shown as a toast. A reply counted as OK records the trading login
     * in memory and in Hawk storage under "is_pin_entered", then closes the dialog; any other
     * reply is shown as an error inside the dialog.
     */
    public void processLoginTradingPacket(String packet) {
        try {
            String rawData = PacketUtil.getValue(packet, " _data=");

            longToast(rawData);

            // This is a case-insensitive match that counts when "OK" appears anywhere in the
            // reply. dialogLoginTrading is the one created by showAccountDialog. If it is
            // null, the exception is caught here.
            if(rawData.toUpperCase().indexOf("OK") >= 0){
                Information.getInformation().setLoginTrading(true);
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(rawData);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each packet is handed to mHandler, so parsing and view updates run on that handler's thread
     * and not on the caller's. Packets with any prefix not listed below are ignored.
     */
    @Override public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override public void run() {
                    if (packet.startsWith("<in ")) { // INDICES
                        processIndicesPacket(packet);
                    } else if(packet.startsWith("<portfolio ")){ // PORTFOLIO
                        processPortfolioPacket(packet);
                    } else if(packet.startsWith("<orderlist ")){ // ORDER LIST
                        processOrderListPacket(packet);
                    } else if(packet.startsWith("<tradelist ")){ // TRADE LIST
                        processTradeListPacket(packet);
                    } else if(packet.startsWith("<logintrading ")){ // LOGIN
                        processLoginTradingPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
