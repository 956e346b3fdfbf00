/*
 * Runs the order-status screen: three spinners choose a stock, an order side and an order status,
 * a picker chooses a date, and order rows arrive as text packets from MarketInfoThread.
 * onCreateView binds the views, wires the spinners and buttons, links the scrolling of the code
 * column and the content table, and registers the fragment for market info and the COMPOSITE
 * index; onDestroyView unregisters before unbinding. onResume and the refresh button request
 * portfolio and order-list data for the active account, and refresh turns spinner positions into
 * filter characters. receivedPacket posts each packet to mHandler and dispatches by its leading
 * tag to parsers that rebuild both recycler adapters or update the cash and account labels.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.CodeOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.OrderListRecyclerAdapter;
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

/**
 * Acts as the MarketInfoScreen callback for MarketInfoThread and as the single click listener for
 * the account, calendar and refresh views.
 */
public class FragmentMainOrderList extends BaseFragment implements View.OnClickListener,
        MarketInfoScreen {

    /**
     * Filled by the generated ViewBinder in onCreateView and nulled again in onDestroyView, so
     * these fields are usable only between those two calls.
     */
    @Bind(R.id.btn_refresh)
    LinearLayout btnRefresh;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_account)
    LinearLayout btnAccount;
    @Bind(R.id.field_1)
    TextView field1;
    @Bind(R.id.txt_calendar)
    TextView txtCalendar;
    @Bind(R.id.field_2)
    TextView field2;
    @Bind(R.id.field_3)
    TextView field3;
    @Bind(R.id.rv_code)
    RecyclerView rvCode;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.hsv_content)
    MyHorizontalScrollView hsvContent;
    @Bind(R.id.img_scroll_left)
    ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right)
    ImageView imgScrollRight;
    @Bind(R.id.spinner_1)
    Spinner spinner1;
    @Bind(R.id.spinner_2)
    Spinner spinner2;
    @Bind(R.id.spinner_3)
    Spinner spinner3;
    @Bind(R.id.txt_account)
    TextView txtAccount;
    @Bind(R.id.txt_cash)
    TextView txtCash;

    /**
     * One adapter per spinner; each records the selected position, which doRefresh later reads in
     * place of the spinner itself.
     */
    private CustomSpinnerAdapter adapter1;
    private CustomSpinnerAdapter adapter2;
    private CustomSpinnerAdapter adapter3;
    /**
     * The year, month and day start at today's date when the fragment is constructed and then
     * follow the last date picked, so the picker reopens on that date.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Built only in onDateSet, so it stays null until the user picks a date.
     */
    private String dateString;
    private CodeOrderListRecyclerAdapter codeOrderListRecyclerAdapter;
    private OrderListRecyclerAdapter orderListRecyclerAdapter;
    private DialogLoginTrading dialogLoginTrading;
    private DialogSelectAccount dialogSelectAccount;
    /**
     * The order of entries is part of the request mapping: doRefresh turns positions, not labels,
     * into filter values, so reordering an array changes what is requested.
     */
    private String[] items_1, items_2, items_3;
    /**
     * Keeps three decimals, so 1234.5 is written as "1,234.500".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands with no decimals, so an order price of 1234567.8 becomes "1,234,568"; the
     * same format is used for prices, averages and quantities.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Holds the code returned by the stock search screen and is sent only when spinner1 is at
     * position 1; it stays null until a stock comes back.
     */
    private String filterStockCode = null;
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            currentYear = year;
            currentMonth = month;
            currentDay = day;

            // DatePicker months are zero-based, so month 0 (January) is passed as 1 before
            // StringHelper formats it.
            dateString = year + "-" + StringHelper.getMonthAndDateString(month + 1)
                    + "-" + StringHelper.getMonthAndDateString(day);

            // Only the label changes here; no request is sent when a date is picked.
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    /**
     * Takes no arguments, so every instance starts with the same defaults.
     */
    public static FragmentMainOrderList newInstance() {
        return new FragmentMainOrderList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters and spinner lists are built in onCreate rather than onCreateView, so they
        // outlive a view being recreated and are reattached to the new views each time.
        codeOrderListRecyclerAdapter = new CodeOrderListRecyclerAdapter();
        orderListRecyclerAdapter = new OrderListRecyclerAdapter();

        items_1 = new String[2];
        items_1[0] = "All";
        items_1[1] = "Stock Code";

        items_2 = new String[3];
        items_2[0] = "All";
        items_2[1] = "Buy";
        items_2[2] = "Sell";

        items_3 = new String[5];
        items_3[0] = "All";
        items_3[1] = "Open";
        items_3[2] = "Done";
        items_3[3] = "Withdraw";
        items_3[4] = "Partial";

        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_1);
        adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_2);
        adapter3 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items_3);

        // getDummy returns a new empty list, so both tables start with no rows until an order-list
        // packet arrives.
        codeOrderListRecyclerAdapter.addObjects(getDummy());
        orderListRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_order_list, container, false);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);

        txtTitle.setText("Order Status");

        // Shows a left or right arrow only while content remains to scroll in that direction.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (l == 0) {
                    imgScrollLeft.setVisibility(View.GONE);
                } else {
                    imgScrollLeft.setVisibility(View.VISIBLE);
                }

                // The largest reachable offset is the child's width minus the viewport's: with a
                // child 1200 wide and a viewport 800 wide it is 400, and the right arrow hides
                // only when l is exactly 400.
                int width = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                if (l == width) {
                    imgScrollRight.setVisibility(View.GONE);
                } else {
                    imgScrollRight.setVisibility(View.VISIBLE);
                }
            }
        });

        //<editor-fold desc="Spinner">
        spinner1.setAdapter(adapter1);
        // Position 0 ("All") does nothing, which also covers the initial selection a Spinner
        // reports on layout.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is stored in the adapter so the dropdown can mark it and doRefresh
                // can read it; the field shows the label, and a chosen stock later replaces it.
                adapter1.setSelectedPos(i);
                field1.setText(items_1[i]);

                switch (i) {
                    case 0:
                        break;
                    case 1:
                        // Request code 12 must match the check in onActivityResult, which reads
                        // the chosen stock back.
                        Intent intent = new Intent(getContext(), ActSearchStock.class);
                        startActivityForResult(intent, 12);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        field1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen stock is cleared first so that picking Stock Code again fires
                // onItemSelected.
                if (spinner1.getSelectedItemPosition() == 1) spinner1.setSelection(0);
                spinner1.performClick();
            }
        });

        // Side and status spinners only record the choice; their values reach the server only
        // through doRefresh.
        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter2.setSelectedPos(i);
                field2.setText(items_2[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The visible text view opens the spinner's dropdown, while the spinner itself only
        // supplies the list.
        field2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner2.performClick();
            }
        });

        spinner3.setAdapter(adapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapter3.setSelectedPos(i);
                field3.setText(items_3[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        field3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner3.performClick();
            }
        });
        //</editor-fold>

        btnAccount.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);

        // Both lists share one adapter content and the same vertical layout, so their rows line up
        // while syncScrollEvent keeps their scroll positions together.
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeOrderListRecyclerAdapter);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(orderListRecyclerAdapter);

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);
        // Registration comes last, once the views and adapters exist, because packets handled
        // afterward write into them.
        initializeScreen();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result with request code 12 and non-null data is used; a cancelled
            // search leaves the earlier filter as it was.
            if (requestCode == 12) {
                if (data != null) {
                    // The picked stock is passed as a Serializable extra under "stock"; its code
                    // both labels field1 and becomes the filter used by doRefresh.
                    Stock stock = (Stock) data.getSerializableExtra("stock");

                    field1.setText(stock.getCode());
                    filterStockCode = stock.getCode();
                }
            }
        }
    }

    private List<Stock> getDummy() {
        List<Stock> temp = new ArrayList<>();

        return temp;
    }

    /**
     * Unregisters before unbinding, so late packets are not routed into views that are about to be
     * released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Returns the current trading-login flag and, when it is false, opens the login dialog as a
     * side effect.
     */
    private boolean checkIfPinEntered() {
        boolean isLoginTrading = Information.getInformation().isLoginTrading();

        if (!isLoginTrading) {
            showAccountDialog();
        }

        return isLoginTrading;
    }

    /**
     * Registers for market info and for the COMPOSITE index; any exception is printed and the
     * screen simply gets no updates.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses initializeScreen, removing the index registration first and then the screen
     * registration.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAccountDialog() {
        try {
            // A new dialog is built on every call, and the field keeps the latest one so
            // processLoginTradingPacket can dismiss it or show an error on it.
            dialogLoginTrading = new DialogLoginTrading(getContext());
            if (!dialogLoginTrading.isShowing()) {
                dialogLoginTrading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once and reused, so setOrderList(true) is applied only at creation and later calls
     * just show the same dialog again.
     */
    private void showSelectAccountDialog() {
        if (dialogSelectAccount == null) {
            dialogSelectAccount = new DialogSelectAccount(getContext());
            dialogSelectAccount.setOrderList(true);
        }

        if (!dialogSelectAccount.isShowing()) {
            dialogSelectAccount.show();
        }
    }

    /**
     * Each call builds a new dialog that opens on the given date; onDateListener handles the
     * result.
     */
    private void showDatePicker(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);

        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Re-requests data each time the screen returns to the foreground, which also picks up an
     * account changed elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        initializeDefaultAccount();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_account:
                showSelectAccountDialog();
                break;
            case R.id.txt_calendar:
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
        }
    }

    /**
     * Asks for unfiltered data: an empty stock code, status 'X' and side 'A', the same defaults
     * doRefresh starts from when every spinner is at position 0.
     */
    private void initializeDefaultAccount() {
        try {
            String activeAccount = Information.getInformation().getActiveAccount();

            // With no active account, the first key of accountMap becomes the active one. An empty
            // map throws here, the exception is caught, and nothing is registered.
            if (activeAccount == null) {
                activeAccount = (String) Information.getInformation().accountMap.keySet().toArray()[0];
                Information.getInformation().setActiveAccount(activeAccount);
            }

            // Requests portfolio data, which fills the cash and account labels, and the order list
            // for the same account.
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, activeAccount, "", "0", 'X', 'A');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the order-list filter from the stored spinner positions and sends it together with a
     * portfolio request.
     */
    private void doRefresh() {
        try {
            int pos1 = adapter1.getSelectedPos();
            int pos2 = adapter2.getSelectedPos();
            int pos3 = adapter3.getSelectedPos();

            // These defaults stand for "All": position 0 of either spinner leaves them unchanged.
            char orderside = 'A';
            char orderstatus = 'X';
            String stockCode = "";

            // Side positions 1 and 2 map to the buy and sell characters from Constants.
            if (pos2 == 1) {
                orderside = Constants.BUY_SIDE_CHAR;
            } else if (pos2 == 2) {
                orderside = Constants.SELL_SIDE_CHAR;
            }

            // Status positions map as Open to '0', Done to '2', Withdraw to '4' and Partial to
            // '1'; position 0 keeps 'X'.
            if (pos3 == 1) {
                orderstatus = '0';
            } else if (pos3 == 2) {
                orderstatus = '2';
            } else if (pos3 == 3) {
                orderstatus = '4';
            } else if (pos3 == 4) {
                orderstatus = '1';
            }

            // Position 1 sends the searched stock code; position 0 sends the empty code.
            if (pos1 == 1) {
                stockCode = filterStockCode;
            }

            // Unlike initializeDefaultAccount, no account is chosen here when none is active; the
            // value is passed on as it is.
            String activeAccount = Information.getInformation().getActiveAccount();

            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
            MarketInfoThread.getMarketInfoThread().registerOrderListData(this, activeAccount, stockCode, "0", orderstatus, orderside);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the raw index packet to the hosting ActMain; a host of another type throws
     * ClassCastException, which is caught and printed.
     */
    private void processIndicesPacket(final String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processOrderListPacket(final String packet) {
        try {
            // Takes the payload after " _data=" and treats each "|" piece as one order record.
            String data = PacketUtil.getValue(packet, " _data=");
            String[] orderPackets = data.split("\\|");

            // Both adapters are emptied before parsing, so every packet fully replaces the rows
            // rather than adding to them.
            codeOrderListRecyclerAdapter.clearObjects();
            orderListRecyclerAdapter.clearObjects();

            // A record with fewer than 18 fields is skipped, and both lists are still notified.
            for (int i = 0; i < orderPackets.length; i++) {
                // Pieces shorter than three characters, such as an empty piece at the end of the
                // payload, are passed over without parsing.
                if (orderPackets[i].length() >= 3) {
                    try {
                    // Fields within a record are split on "#" and read by fixed position: for
                    // example index 5 holds the stock code, 6 the price, 16 the quantity and 17
                    // the average.
                    String[] orderDatas = orderPackets[i].split("#");

                    String time = orderDatas[1].trim();
                    char _orderstatus = orderDatas[9].charAt(0);
                    String stockCode = orderDatas[5];
                    double _orderprice = Double.parseDouble(orderDatas[6]);
                    // Quantities are parsed as doubles and truncated to long, so "1500.0" becomes
                    // 1500.
                    long _orderqty = (long) Double.parseDouble(orderDatas[16]);
                    double _orderavg = Double.parseDouble(orderDatas[17]);
                    long _orderusedqty = (long) Double.parseDouble(orderDatas[8]);
                    double _orderbal = Double.parseDouble(orderDatas[7]);
                    // The market field is turned into a board label through Information rather
                    // than shown raw.
                    String board = Information.getInformation().getOrderMarketString(orderDatas[3]);
                    String user = orderDatas[12];
                    String idxOrder = orderDatas[2];
                    char ordersideChar = orderDatas[4].charAt(0);

                    Stock stock = new Stock();
                    stock.setCode(stockCode);
                    stock.setPrice(priceFormat.format(_orderprice));
                    stock.setAvg(priceFormat.format(_orderavg));
                    stock.setVolume(priceFormat.format(_orderqty));
                    stock.setVolume1(priceFormat.format(_orderusedqty));
                    stock.setVolume2(priceFormat.format(_orderbal));
                    stock.setBoard(board);
                    stock.setUser(user);
                    stock.setIdxOrder(idxOrder);
                    stock.setTime(time);
                    stock.setStatus(String.valueOf(_orderstatus));
                    // The row color comes from the order-side character, and any side other than
                    // the buy character is flagged as a sell.
                    stock.setColor(Information.getInformation()
                            .getOrderSideColor(getContext().getResources(), ordersideChar));
                    if (ordersideChar == Constants.BUY_SIDE_CHAR) {
                        stock.setBuy(true);
                        stock.setSell(false);
                    } else {
                        stock.setBuy(false);
                        stock.setSell(true);
                    }

                    // The same Stock object goes into both adapters, so row i of the code column
                    // and row i of the content table describe one order.
                    codeOrderListRecyclerAdapter.addObbject(stock);
                    orderListRecyclerAdapter.addObbject(stock);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The adapters are notified once after the loop rather than once per row.
            codeOrderListRecyclerAdapter.notifyDataSetChanged();
            orderListRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first "|" record of the payload, split on ":", to fill the cash label, and
     * shows the active account's id and name.
     */
    public void processPortfolioPacket(final String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            String[] portfolioDatas = data.split("\\|");
            String[] stockDatas = portfolioDatas[0].split(":");

            // The buy and sell fees stay 0 when the account lookup throws.
            double trxFeeBuy = 0, trxFeeSell = 0;
            try {
                String idUser =
                        Information.getInformation().getActiveAccount();
                trxFeeBuy = Information.getInformation().getAccountBuyFeeUsingId(idUser);
                trxFeeSell = Information.getInformation().getAccountSellFeeUsingId(idUser);
            } catch (Exception e) {}

            // Fields 1, 3, 4, 7 and 15 are required, so a shorter record throws and the labels are
            // left unchanged.
            double subValue = Double.parseDouble(stockDatas[1]);
            double qty = Double.parseDouble(stockDatas[7]);
            double avg = Double.parseDouble(stockDatas[4]);
            double cashBalance = Double.parseDouble(stockDatas[3]);
            double stockBalance = Double.parseDouble(stockDatas[7]);
            double cashReserved = Double.parseDouble(stockDatas[15]);
            // -1 stays in place when fields 16 and 17 are absent, so older, shorter records still
            // parse.
            double stockReserved = -1;
            double feeReserved = -1;
            try {
                stockReserved = Double.parseDouble(stockDatas[16]);
                feeReserved = Double.parseDouble(stockDatas[17]);
            } catch (Exception e) {}

            // Shown cash is the balance minus the reserved amount: 1,000,000 with 250,000 reserved
            // displays "CASH BALANCE : 750,000".
            txtCash.setText("CASH BALANCE : "
                    + priceFormat.format(cashBalance - cashReserved));

            String idUser =
                    Information.getInformation().getActiveAccount();
            String nameUser =
                    Information.getInformation().getAccountName(idUser);

            txtAccount.setText(idUser + " - " + nameUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shows the reply as a toast; a reply containing "OK" in any letter case counts as a
     * successful login.
     */
    public void processLoginTradingPacket(final String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            longToast(data);
            if (data.toUpperCase().indexOf("OK") >= 0) {
                Information.getInformation().setLoginTrading(true);
                // The flag is stored both in memory and through Hawk under "is_pin_entered", so
                // the PIN state is kept beyond this object.
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                // Any other reply keeps the dialog open and shows the server text as its error.
                dialogLoginTrading.showError(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConnected(boolean connected) {

    }

    /**
     * Processing is posted through mHandler rather than run in the caller, so views are touched
     * from the handler's thread.
     */
    @Override
    public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dispatch is by the packet's leading tag including its trailing space;
                    // packets with any other tag are ignored.
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<portfolio ")) {
                        processPortfolioPacket(packet);
                    } else if (packet.startsWith("<orderlist ")) {
                        processOrderListPacket(packet);
                    } else if (packet.startsWith("<logintrading ")) {
                        processLoginTradingPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the base fragment's forced-logout handling.
     */
    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    /**
     * Does nothing for any state.
     */
    public void doAction(int state) {

    }

    /**
     * A disconnect needs no handling on this screen.
     */
    @Override
    public void gotDisconnected() {
    }

    /**
     * Timer text is not shown on this screen.
     */
    @Override
    public void doShowTimer(String timer) {
    }

}
