/*
 * Drives a buy-order screen: it shows a live order book and quote for the current stock, lets the
 * user set a price and volume, computes the order total, fee and affordable lot counts, and sends
 * a buy order after confirmation. Socket messages arrive through the public process methods, which
 * read key=value fields with PacketUtil, cache the raw text, and write both to views and to shared
 * fields such as prevPrice, currentCash and currentLimit. Price and volume exist only as text in
 * fieldPrice and fieldVolume and are parsed again each time they are needed. onResume replays the
 * cached packets once views are bound again, and buying is gated by the trading-login flag.
 */
package com.lorlalor.skytrade.profindo.fragment.order.normalorder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActCalculator;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.PriceListAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentMainOrderList;
import com.lorlalor.skytrade.profindo.helper.IndicatorHelper;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Price;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A single onClick handles every clickable view by id; the list's swipe, item-click and checkbox
 * listeners are anonymous.
 */
public class FragmentBuy extends BaseFragment implements View.OnClickListener {
    /**
     * Indices of the three list pages cycled by swipes. The same value picks the title text, the
     * selected indicator dot and the adapter's view mode.
     */
    public static final int VOLUME = 0, ADD = 1, CHANGE = 2;
    /**
     * Horizontal travel, in the pixels that MotionEvent.getX reports, that a touch must exceed
     * between down and up to count as a swipe.
     */
    private static final int MIN_DISTANCE = 200;
    /**
     * Touch x positions at ACTION_DOWN and ACTION_UP; they are only compared within one gesture.
     */
    private float x1, x2;
    /**
     * Built in onCreate so its 20 rows survive the view being created again. Rows 0 to 9 hold bids
     * and rows 10 to 19 hold offers.
     */
    private PriceListAdapter mAdapter;
    /**
     * Current page, one of VOLUME, ADD or CHANGE; it starts at VOLUME to match the first indicator
     * dot.
     */
    private int currentPos;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.lv_price)
    ListView lvPrice;
    @Bind(R.id.ll_indicator)
    LinearLayout llIndicator;
    @Bind(R.id.field_price)
    TextView fieldPrice;
    @Bind(R.id.field_volume)
    TextView fieldVolume;
    @Bind(R.id.txt_total)
    TextView txtTotal;
    @Bind(R.id.txt_fee)
    TextView txtFee;
    @Bind(R.id.txt_payable)
    TextView txtPayable;
    @Bind(R.id.txt_max_limit)
    TextView txtMaxLimit;
    @Bind(R.id.txt_max_cash)
    TextView txtMaxCash;
    @Bind(R.id.cb_prevent)
    CheckBox cbPrevent;
    @Bind(R.id.btn_max_limit)
    Button btnMaxLimit;
    @Bind(R.id.btn_max_cash)
    Button btnMaxCash;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.txt_ng)
    TextView txtNg;
    @Bind(R.id.txt_tn)
    TextView txtTn;
    @Bind(R.id.ll_negotiated)
    LinearLayout llNegotiated;
    @Bind(R.id.txt_calendar)
    TextView txtCalendar;
    @Bind(R.id.ll_valid_date)
    LinearLayout llValidDate;
    @Bind(R.id.btn_notice)
    Button btnNotice;
    @Bind(R.id.txt_title_notif)
    TextView txtTitleNotif;
    @Bind(R.id.txt_code_name)
    TextView txtCodeName;
    @Bind(R.id.txt_message)
    TextView txtMessage;
    @Bind(R.id.btn_order_list)
    TextView btnOrderList;
    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;
    /**
     * Captured when the fragment object is created, so the date picker opens on that day until the
     * user picks another.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR), currentMonth = calendar.get(Calendar.MONTH), currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Argument keys written by the newInstance factories and read once in onCreate.
     */
    private static final String ARG_NON_REGULAR = "arg_non_regular", ARG_GTC = "arg_gtc", ARG_ORDER_BOOKING = "arg_order_booking";
    /**
     * Mode flags from the arguments. Each only reveals an extra view in onCreateView, and
     * orderBooking is also passed to the confirmation dialog.
     */
    private boolean nonRegular, gtc, orderBooking;
    /**
     * Last and previous prices, shared by the quote and order-book handlers. Whichever packet
     * arrives last sets prevPrice, and every change and percent figure divides by it.
     */
    private double last = 0, prevPrice = 0;
    /**
     * Buying power from the latest portfolio packet, read by the max-lot helpers. Both stay 0
     * until one is processed, and that makes every lot count 0.
     */
    private double currentCash = 0, currentLimit = 0;
    /**
     * Raw text of the newest packet of each kind, replayed in onResume and handed to the
     * calculator screen.
     */
    private String lastOrderBookMessage = null, lastQuoteMessage = null, lastPortfolioMessage = null;
    /**
     * Indices of the two negotiated-market tabs. currentTab starts at -1, so the first tap on
     * either tab always highlights it.
     */
    private static final int NG = 0, TN = 1;
    private int currentTab;
    /**
     * Chosen valid-until date as year-month-day, set only by the date picker; it stays null until
     * a date is picked.
     */
    private String dateString;

    @Bind(R.id.txt_last)
    TextView txtLast;
    @Bind(R.id.txt_chg)
    TextView txtChg;
    @Bind(R.id.txt_chg_persen)
    TextView txtChgPersen;
    @Bind(R.id.txt_bid_price0)
    TextView txtBidPrice0;
    @Bind(R.id.txt_bid_price1)
    TextView txtBidPrice1;
    @Bind(R.id.txt_bid_price2)
    TextView txtBidPrice2;
    @Bind(R.id.txt_bid_volume0)
    TextView txtBidVolume0;
    @Bind(R.id.txt_bid_volume1)
    TextView txtBidVolume1;
    @Bind(R.id.txt_bid_volume2)
    TextView txtBidVolume2;
    @Bind(R.id.txt_offer_price0)
    TextView txtOfferPrice0;
    @Bind(R.id.txt_offer_price1)
    TextView txtOfferPrice1;
    @Bind(R.id.txt_offer_price2)
    TextView txtOfferPrice2;
    @Bind(R.id.txt_offer_volume0)
    TextView txtOfferVolume0;
    @Bind(R.id.txt_offer_volume1)
    TextView txtOfferVolume1;
    @Bind(R.id.txt_offer_volume2)
    TextView txtOfferVolume2;
    /**
     * priceFormat rounds to whole numbers with grouping, so 1250.6 shows as 1,251. persenFormat
     * keeps two decimals and indexFormat keeps three.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Kept so showAccountDialog can avoid opening a second login dialog, and so
     * processLoginTradingData can dismiss it or show an error in it.
     */
    private DialogLoginTrading dialogLoginTrading;

    /**
     * Factory for the regular, non-regular and GTC screens; orderBooking is not written and so
     * reads as false.
     */
    public static FragmentBuy newInstance(boolean nonRegular, boolean gtc) {
        FragmentBuy fragment = new FragmentBuy();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the order-booking screen; nonRegular and gtc are not written and so read as
     * false.
     */
    public static FragmentBuy newInstance(boolean orderBooking) {
        FragmentBuy fragment = new FragmentBuy();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreateView, so the adapter and mode flags are ready when the view binds.
     * getBoolean returns false for an absent key, which is how each factory leaves the other flags
     * off.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PriceListAdapter(getContext());
        // The twenty blank rows are needed up front, because processOrderBookPacket writes into
        // existing items by index and stops if one is missing.
        mAdapter.addObjects(getDummy());
        currentPos = 0;
        currentTab = -1;
        Bundle arg = getArguments();
        if (arg != null) {
            nonRegular = arg.getBoolean(ARG_NON_REGULAR);
            gtc = arg.getBoolean(ARG_GTC);
            orderBooking = arg.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    /**
     * Binds the views, wires every listener, reveals the optional sections for the active mode,
     * and pre-fills the price.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        // Binding must come first, since every view used below is a field assigned by this call.
        ButterKnife.bind(this, view);
        // Three dots, one for each list page, with the first selected to match currentPos 0.
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
        cbPrevent.setVisibility(View.GONE);
        cbPrevent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Colour only: azure when checked, the normal text colour otherwise. The box
                // itself is hidden just above.
                if (isChecked) {
                    cbPrevent.setTextColor(getResources().getColor(R.color.azure));
                } else {
                    cbPrevent.setTextColor(getResources().getColor(R.color.color_text_2));
                }
            }
        });
        lvPrice.setAdapter(mAdapter);
        // Returning false leaves the event to the ListView, so scrolling and item clicks keep
        // working while the swipe is detected alongside them.
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        float dx = x2 - x1;
                        // Example: down at x=300 and up at x=550 gives dx=250, over 200, so this
                        // is a right swipe. Travel of exactly 200 in either direction does
                        // nothing.
                        if (dx > MIN_DISTANCE) {
                            swipeRight();
                        } else {
                            if (x1 - x2 > MIN_DISTANCE) {
                                swipeLeft();
                            }
                        }
                        break;
                }
                return false;
            }
        });
        // A tapped row's price is copied into the order form.
        lvPrice.setOnItemClickListener((parent, view1, position, id) -> doClickPrice(position));
        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        btnMaxLimit.setOnClickListener(this);
        btnMaxCash.setOnClickListener(this);
        btnNotice.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        txtNg.setOnClickListener(this);
        txtTn.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);
        // The flags only make optional sections visible; nothing here hides them again.
        if (nonRegular) {
            llNegotiated.setVisibility(View.VISIBLE);
        }
        if (gtc) {
            llValidDate.setVisibility(View.VISIBLE);
        }
        if (orderBooking) {
            btnNotice.setVisibility(View.VISIBLE);
        }
        // A price chosen elsewhere is carried into the field. A failure here just leaves the
        // layout's default text.
        try {
            String stock = Information.getInformation().getBuySellPrice();
            if (stock != null) {
                fieldPrice.setText(stock);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Moves to the next page, wrapping from CHANGE back to VOLUME, then updates the title, the
     * indicator and the adapter's columns together so they stay in step.
     */
    private void swipeRight() {
        if (currentPos == CHANGE) {
            currentPos = VOLUME;
        } else {
            currentPos++;
        }
        adjustTitle();
        IndicatorHelper.setIndicatorAsSelected(llIndicator, currentPos);
        mAdapter.adjustView(currentPos);
    }

    private void adjustTitle() {
        if (currentPos == VOLUME)
            txtTitle.setText("Volume");
        else if (currentPos == ADD)
            txtTitle.setText("Add");
        else if (currentPos == CHANGE) {
            txtTitle.setText("Chg (%)");
        }
    }

    /**
     * Mirror of swipeRight, wrapping from VOLUME back to CHANGE.
     */
    private void swipeLeft() {
        if (currentPos == VOLUME) {
            currentPos = CHANGE;
        } else {
            currentPos--;
        }
        adjustTitle();
        IndicatorHelper.setIndicatorAsSelected(llIndicator, currentPos);
        mAdapter.adjustView(currentPos);
    }

    /**
     * Each row starts with four empty strings, so the list shows blank lines until order-book data
     * arrives.
     */
    private List<Price> getDummy() {
        List<Price> priceList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            priceList.add(new Price("", "", "", ""));
        }
        return priceList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Code that touches views after this point works against null
        // fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in onCreateView. The volume field opens the calculator in
        // volume mode and the price field opens it in price mode.
        switch (v.getId()) {
            case R.id.txt_ng: {
                adjustTab(NG);
                break;
            }
            case R.id.txt_tn: {
                adjustTab(TN);
                break;
            }
            case R.id.txt_calendar: {
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            }
            case R.id.btn_order_list: {
                // Replaces the whole content frame with the order list without adding the change
                // to the back stack.
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMainOrderList.newInstance()).commit();
                break;
            }
            case R.id.btn_buy: {
                doBuy();
                break;
            }
            case R.id.btn_notice: {
                showDialogNotice();
                break;
            }
            case R.id.btn_max_cash: {
                doMaxCash();
                break;
            }
            case R.id.btn_max_limit: {
                doMaxLimit();
                break;
            }
            case R.id.field_volume: {
                doShowCalculator(true);
                break;
            }
            case R.id.field_price: {
                doShowCalculator();
                break;
            }
        }
    }

    /**
     * The confirm button in the custom view only dismisses the dialog.
     */
    private void showDialogNotice() {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_notice, true).build();
        final Button btnConfirm = (Button) materialDialog.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        materialDialog.show();
    }

    private void showBuyConfirmation() {
        ActMain activity = ((ActMain) getActivity());
        Stock stock = activity.getCurrentStock();
        if (stock != null) {
            DialogBuySellConfirmation dialogBuySellConfirmation = new DialogBuySellConfirmation(getContext(), stock, true, orderBooking);
            dialogBuySellConfirmation.show();
            dialogBuySellConfirmation.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    rlBottom.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                rlBottom.setVisibility(View.GONE);
                            }
                        }
                    }, 10000);
                    txtTitleNotif.setText("BUY");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
                }

                @Override
                public void onSellSuccess() {
                    rlBottom.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                rlBottom.setVisibility(View.GONE);
                            }
                        }
                    }, 10000);
                    txtTitleNotif.setText("SELL");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.green));
                }
            });
        }
    }

    /**
     * A new dialog is built on every call and opened on the given date; the chosen date arrives in
     * onDateListener.
     */
    private void showDatePicker(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Stores the pick so the next opening starts there. DatePicker months are zero-based, hence
     * month + 1: the third month arrives as 2 and is written as 3.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            currentYear = year;
            currentMonth = month;
            currentDay = day;
            dateString = year + "-" + StringHelper.getMonthAndDateString(month + 1) + "-" + StringHelper.getMonthAndDateString(day);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    /**
     * Returns both tabs to the unselected look before adjustTab paints the chosen one.
     */
    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));
        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * A tap on the tab that is already selected changes nothing. Otherwise both tabs are reset and
     * only the new one is highlighted.
     */
    private void adjustTab(int currentIndex) {
        if (this.currentTab == currentIndex) {
            return;
        }
        this.currentTab = currentIndex;
        resetTabBg();
        if (currentTab == NG) {
            txtNg.setBackgroundColor(getResources().getColor(R.color.color_3));
            txtNg.setTextColor(getResources().getColor(android.R.color.white));
        } else if (currentTab == TN) {
            txtTn.setBackgroundColor(getResources().getColor(R.color.color_3));
            txtTn.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Reads the shared trading-login flag. When it is false, the login dialog is opened and false
     * tells the caller to stop.
     */
    private boolean checkIfPinEntered() {
        boolean loginTrading = Information.getInformation().isLoginTrading();
        if (!loginTrading) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    /**
     * Opens at most one dialog at a time: a new one replaces the field only when there is none or
     * the previous one is no longer showing. Errors are only logged.
     */
    private void showAccountDialog() {
        try {
            if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) {
                dialogLoginTrading = new DialogLoginTrading(getContext());
                dialogLoginTrading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the cached packets so views bound again show the newest data without waiting for new
     * messages. The order book runs before the quote, so the quote's prevPrice is the one left in
     * place. Then the login check may open the dialog.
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
        checkIfPinEntered();
    }

    /**
     * The work is posted to mHandler instead of touching views directly. Resetting the price to
     * "0" lets the next quote fill in the new stock's last price, because processQuotePacket only
     * writes the field while it reads exactly "0".
     */
    public void doChangeStock() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        fieldPrice.setText("0");
                        String stock = Information.getInformation().getDefaultStock();
                        // The button label becomes "Buy Accel" when Information reports the stock
                        // as on the acceleration board index.
                        boolean accelBoard = Information.getInformation().isAccelerationBoardIndex(stock);
                        if (accelBoard) {
                            btnBuy.setText("Buy Accel");
                        } else {
                            btnBuy.setText("Buy");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reads price and volume again at send time and casts both to int, which truncates any
     * fraction; the account and stock come from Information. Failures are only logged.
     */
    private void doSendBuy() {
        try {
            final double price = getPrice();
            final double volume = getVolume();
            final String account = Information.getInformation().getActiveAccount();
            final String stock = Information.getInformation().getDefaultStock();
            final MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularBuyOrder(marketInfoScreen, account, stock, (int) price, (int) volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: trading login, then price above 0, then volume above 0, and each
     * failure stops with a dialog or toast. The order itself is only sent from the dialog's
     * onBuySuccess callback, through doSendBuy.
     */
    private void doBuy() {
        try {
            if (!checkIfPinEntered()) {
                return;
            }
            double price = getPrice();
            if (price <= 0) {
                longToast("Please Enter Price.");
                return;
            }
            double volume = getVolume();
            if (volume <= 0) {
                longToast("Please Enter Volume.");
                return;
            }
            Stock stock = new Stock();
            stock.setCode(Information.getInformation().getDefaultStock());
            stock.setPrice("" + priceFormat.format(price));
            stock.setVolume("" + priceFormat.format(volume));
            // Value follows the same rule as calculateTotal: price 1,250 and volume 2 give 1250 ×
            // 2 × 100 = 250,000.
            stock.setValue("" + priceFormat.format(price * volume * 100));
            // The banner's code text is set now, so it is already in place when a reply packet
            // shows rlBottom.
            txtCodeName.setText(Information.getInformation().getDefaultStock());
            DialogBuySellConfirmation dialogBuySellConfirmation = new DialogBuySellConfirmation(getContext(), stock, true, orderBooking);
            dialogBuySellConfirmation.show();
            dialogBuySellConfirmation.setData();
            dialogBuySellConfirmation.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    doSendBuy();
                }

                @Override
                public void onSellSuccess() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the calculator in price mode.
     */
    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Passes the current field text and the cached order book and quote to ActCalculator.
     * is_volume is sent as the string "true" only in volume mode and is absent otherwise. Request
     * code 14 must match the one checked in onActivityResult.
     */
    private void doShowCalculator(boolean showVolume) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);
            if (showVolume) {
                intent.putExtra("is_volume", "true");
            }
            startActivityForResult(intent, 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only an OK result for request 14 that carries data. The returned price and volume
     * strings replace both fields before the totals are computed again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 14 && data != null) {
            try {
                String price = (String) data.getSerializableExtra("price");
                String volume = (String) data.getSerializableExtra("volume");
                fieldPrice.setText(price);
                fieldVolume.setText(volume);
                calculateTotal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the tapped row's formatted price into the price field. A blank row sets an empty
     * price, which calculateTotal cannot parse, so the totals keep their old text.
     */
    private void doClickPrice(int position) {
        try {
            Price price = mAdapter.getItem(position);
            fieldPrice.setText(price.getPrice());
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes both fields and recomputes, so the totals and both max-lot labels show 0.
     */
    private void doReset() {
        try {
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips commas and dots before parsing, so "1,250" becomes 1250. total = price × volume ×
     * 100, fee = total × the active account's buy fee rate, and payable = total + fee. Example:
     * price 1,250, volume 10 and rate 0.0015 give total 1,250,000, fee 1,875 and payable
     * 1,251,875. A parse failure leaves every label unchanged and skips the max-lot update.
     */
    private void calculateTotal() {
        try {
            String priceStr = fieldPrice.getText().toString();
            priceStr = priceStr.replaceAll(",", "");
            priceStr = priceStr.replaceAll("\\.", "");
            double price = Double.parseDouble(priceStr);
            String volumeStr = fieldVolume.getText().toString();
            volumeStr = volumeStr.replaceAll(",", "");
            volumeStr = volumeStr.replaceAll("\\.", "");
            double volume = Double.parseDouble(volumeStr);
            double total = price * volume * 100;
            txtTotal.setText("" + priceFormat.format(total));
            String account = Information.getInformation().getActiveAccount();
            double fee = total * Information.getInformation().getAccountBuyFeeUsingId(account);
            txtFee.setText(priceFormat.format(fee));
            txtPayable.setText("" + priceFormat.format(fee + total));
            showMaxLimitCash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows how many whole units of 100 the limit and the cash each cover at the current price,
     * floored and never below 0. Example: a limit of 3,000,000 at price 1,250 gives
     * floor(3,000,000 / 125,000) = 24. Negative cash gives 0.
     */
    private void showMaxLimitCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                txtMaxLimit.setText("0");
                txtMaxCash.setText("0");
            } else {
                double cash = currentLimit;
                long lot = (long) Math.floor(cash / (price * 100));
                if (lot < 0) {
                    lot = 0;
                }
                txtMaxLimit.setText(priceFormat.format(lot));
                cash = currentCash;
                lot = (long) Math.floor(cash / (price * 100));
                if (lot < 0) {
                    lot = 0;
                }
                txtMaxCash.setText(priceFormat.format(lot));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the volume field with the largest whole count the limit allows, using the same formula
     * as showMaxLimitCash, then recomputes the totals. A zero price only shows a toast.
     */
    private void doMaxLimit() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
            } else {
                double maxLot = currentLimit / (price * 100);
                long lot = (long) Math.floor(maxLot);
                if (lot < 0) {
                    lot = 0;
                }
                fieldVolume.setText(priceFormat.format(lot));
                calculateTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as doMaxLimit, but based on currentCash instead of currentLimit.
     */
    private void doMaxCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
            } else {
                double cash = currentCash / (price * 100);
                long lot = (long) Math.floor(cash);
                if (lot < 0) {
                    lot = 0;
                }
                fieldVolume.setText(priceFormat.format(lot));
                calculateTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for empty or unparseable text, which doBuy and the max helpers treat as no price.
     * Commas and dots are removed first, matching calculateTotal.
     */
    private double getPrice() {
        double price = 0;
        try {
            String priceStr = fieldPrice.getText().toString();
            priceStr = priceStr.replaceAll(",", "");
            priceStr = priceStr.replaceAll("\\.", "");
            price = Double.parseDouble(priceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Same parsing as getPrice, applied to the volume field.
     */
    private double getVolume() {
        double volume = 0;
        try {
            String volumeStr = fieldVolume.getText().toString();
            volumeStr = volumeStr.replaceAll(",", "");
            volumeStr = volumeStr.replaceAll("\\.", "");
            volume = Double.parseDouble(volumeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volume;
    }

    /**
     * The message is cached before any parsing, so onResume can replay even a message that fails
     * to parse.
     */
    public void processQuotePacket(String messageBody) {
        try {
            lastQuoteMessage = messageBody;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A missing or unparseable _p keeps the previous prevPrice.
        try {
            String priceChgString = PacketUtil.getValue(messageBody, " _p=");
            prevPrice = Double.parseDouble(priceChgString);
        } catch (Exception e1) {
        }
        try {
            String lastString = PacketUtil.getValue(messageBody, " _l=");
            last = Double.parseDouble(lastString);
            // With an _l of 0, the last price falls back to the previous price, so the change
            // shows 0.
            if (last == 0) {
                last = prevPrice;
            }
            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
            txtLast.setText("" + priceFormat.format(last));
            txtLast.setTextColor(color);
            // Example: prev 1,000 and last 1,050 give a change of 50 and 5.00%.
            double chg = last - prevPrice;
            txtChg.setText("" + priceFormat.format(chg));
            txtChg.setTextColor(color);
            double percent = 100 * chg / prevPrice;
            txtChgPersen.setText("" + persenFormat.format(percent) + "%");
            txtChgPersen.setTextColor(color);
            // The field is only filled while it reads exactly "0", as after doChangeStock or
            // doReset, so a price the user typed is kept.
            if (fieldPrice.getText().toString().equals("0")) {
                fieldPrice.setText("" + priceFormat.format(last));
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Rebuilds the list rows and the fixed top-three fields from up to ten bid and offer levels,
     * then rescales volumes for the adapter's bars.
     */
    public void processOrderBookPacket(String messageBody) {
        try {
            lastOrderBookMessage = messageBody;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            String priceChgString = PacketUtil.getValue(messageBody, " _p=");
            prevPrice = Double.parseDouble(priceChgString);
        } catch (Exception e) {
        }
        double max = 0;
        // Level i's bid goes to row 9 - i and its offer to row 10 + i, so the best bid (row 9) and
        // the best offer (row 10) meet in the middle of the 20-row list, and deeper levels spread
        // outward.
        for (int i = 0; i < 10; i++) {
            boolean foundBid = false, foundOffer = false;
            Price price = null;
            try {
                price = mAdapter.getItem(9 - i);
                // A missing row ends the whole update before the adapter is notified.
                price.setPrev((int) prevPrice);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // A level arrives as " _b<i>=" on the bid side and " _o<i>=" on the offer side,
                // holding price|volume|add. A value under 2 characters means no level and blanks
                // the row.
                String priceValue = PacketUtil.getValue(messageBody, " _b" + i + "=");
                if (priceValue == null || priceValue.length() < 2) {
                    price.setPrice("");
                    price.setValue("");
                    price.setChange_percent("");
                    price.setVolume("");
                    price.setAdd("");
                    price.setChange(0);
                    if (i == 0) {
                        txtBidPrice0.setText("");
                        txtBidVolume0.setText("");
                    } else if (i == 1) {
                        txtBidPrice1.setText("");
                        txtBidVolume1.setText("");
                    } else if (i == 2) {
                        txtBidPrice2.setText("");
                        txtBidVolume2.setText("");
                    }
                    foundBid = false;
                } else {
                    String[] bidOffer = priceValue.split("\\|");
                    double priceBid = Double.parseDouble(bidOffer[0]);
                    double volumeBid = Double.parseDouble(bidOffer[1]);
                    double addBid = Double.parseDouble(bidOffer[2]);
                    // Percent is measured against prevPrice: a bid of 990 with prev 1,000 gives
                    // -1.00%.
                    double percent = (100 * (priceBid - prevPrice)) / prevPrice;
                    // max tracks the largest volume across both sides and all levels, for the
                    // scaling pass after the scan.
                    if (volumeBid > max) {
                        max = volumeBid;
                    }
                    int color = Information.getInformation().getPriceColor(getResources(), priceBid, prevPrice);
                    price.setPrice(priceFormat.format(priceBid));
                    price.setValue(priceFormat.format(priceBid));
                    price.setChange_percent("" + persenFormat.format(percent) + "%");
                    // For now, change holds the raw volume; the loop after the scan rewrites it as
                    // a share of max.
                    price.setChange((int) volumeBid);
                    price.setVolume(priceFormat.format(volumeBid));
                    price.setAdd(priceFormat.format(addBid));
                    price.setColor(color);
                    // Only levels 0 to 2 are mirrored into the fixed bid fields.
                    if (i == 0) {
                        txtBidPrice0.setText(priceFormat.format(priceBid));
                        txtBidVolume0.setText(priceFormat.format(volumeBid));
                        txtBidPrice0.setTextColor(color);
                        txtBidVolume0.setTextColor(color);
                    } else if (i == 1) {
                        txtBidPrice1.setText(priceFormat.format(priceBid));
                        txtBidVolume1.setText(priceFormat.format(volumeBid));
                        txtBidPrice1.setTextColor(color);
                        txtBidVolume1.setTextColor(color);
                    } else if (i == 2) {
                        txtBidPrice2.setText(priceFormat.format(priceBid));
                        txtBidVolume2.setText(priceFormat.format(volumeBid));
                        txtBidPrice2.setTextColor(color);
                        txtBidVolume2.setTextColor(color);
                    }
                    foundBid = true;
                }
            } catch (Exception e) {
                try {
                    price.setPrice("");
                    price.setValue("");
                    price.setChange_percent("");
                    price.setVolume("");
                    price.setAdd("");
                    price.setChange(0);
                    if (i == 0) {
                        txtBidPrice0.setText("");
                        txtBidVolume0.setText("");
                    } else if (i == 1) {
                        txtBidPrice1.setText("");
                        txtBidVolume1.setText("");
                    } else if (i == 2) {
                        txtBidPrice2.setText("");
                        txtBidVolume2.setText("");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }
            try {
                // The offer side gets the same handling, on row 10 + i.
                price = mAdapter.getItem(10 + i);
                price.setPrev((int) prevPrice);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                String priceValue = PacketUtil.getValue(messageBody, " _o" + i + "=");
                if (priceValue == null || priceValue.length() < 2) {
                    price.setPrice("");
                    price.setValue("");
                    price.setChange_percent("");
                    price.setVolume("");
                    price.setAdd("");
                    price.setChange(0);
                    if (i == 0) {
                        txtOfferPrice0.setText("");
                        txtOfferVolume0.setText("");
                    } else if (i == 1) {
                        txtOfferPrice1.setText("");
                        txtOfferVolume1.setText("");
                    } else if (i == 2) {
                        txtOfferPrice2.setText("");
                        txtOfferVolume2.setText("");
                    }
                    foundOffer = false;
                } else {
                    String[] bidOffer = priceValue.split("\\|");
                    double priceOffer = Double.parseDouble(bidOffer[0]);
                    double volumeOffer = Double.parseDouble(bidOffer[1]);
                    double addOffer = Double.parseDouble(bidOffer[2]);
                    double percent = (100 * (priceOffer - prevPrice)) / prevPrice;
                    if (volumeOffer > max) {
                        max = volumeOffer;
                    }
                    int color = Information.getInformation().getPriceColor(getResources(), priceOffer, prevPrice);
                    price.setPrice(priceFormat.format(priceOffer));
                    price.setValue(priceFormat.format(priceOffer));
                    price.setChange_percent("" + persenFormat.format(percent) + "%");
                    price.setChange((int) volumeOffer);
                    price.setVolume(priceFormat.format(volumeOffer));
                    price.setAdd(priceFormat.format(addOffer));
                    price.setColor(color);
                    if (i == 0) {
                        txtOfferPrice0.setText(priceFormat.format(priceOffer));
                        txtOfferVolume0.setText(priceFormat.format(volumeOffer));
                        txtOfferPrice0.setTextColor(color);
                        txtOfferVolume0.setTextColor(color);
                    } else if (i == 1) {
                        txtOfferPrice1.setText(priceFormat.format(priceOffer));
                        txtOfferVolume1.setText(priceFormat.format(volumeOffer));
                        txtOfferPrice1.setTextColor(color);
                        txtOfferVolume1.setTextColor(color);
                    } else if (i == 2) {
                        txtOfferPrice2.setText(priceFormat.format(priceOffer));
                        txtOfferVolume2.setText(priceFormat.format(volumeOffer));
                        txtOfferPrice2.setTextColor(color);
                        txtOfferVolume2.setTextColor(color);
                    }
                    foundOffer = true;
                }
            } catch (Exception e) {
                try {
                    price.setPrice("");
                    price.setValue("");
                    price.setChange_percent("");
                    price.setVolume("");
                    price.setAdd("");
                    price.setChange(0);
                    if (i == 0) {
                        txtOfferPrice0.setText("");
                        txtOfferVolume0.setText("");
                    } else if (i == 1) {
                        txtOfferPrice1.setText("");
                        txtOfferVolume1.setText("");
                    } else if (i == 2) {
                        txtOfferPrice2.setText("");
                        txtOfferVolume2.setText("");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }
            // A level with neither a bid nor an offer is blanked above, and the scan goes on so
            // deeper rows are blanked as well.
            if (!foundBid && !foundOffer) {
                continue;
            }
        }
        // Scale each volume to a percentage of the largest bid/offer volume
        for (int j = 0; j < 10; j++) {
            // Example: with max 2,000, a volume of 500 becomes 25 and a volume of 2,000 becomes
            // 100; the result is cast down to an int.
            try {
                final Price bid = mAdapter.getItem(j);
                final Price offer = mAdapter.getItem(10 + j);
                double chgBid = bid.getChange() * 100.0 / max;
                bid.setChange((int) chgBid);
                double chgOffer = offer.getChange() * 100.0 / max;
                offer.setChange((int) chgOffer);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // A single notify after every row has changed, so the list redraws once.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first record of _data, with records split by | and fields by :, and derives
     * currentCash and currentLimit. The raw text is cached first. A failure in the outer parsing
     * leaves any field not yet assigned at its old value.
     */
    public void processPortfolioPacket(String messageBody) {
        try {
            lastPortfolioMessage = messageBody;
            String packetValue = PacketUtil.getValue(messageBody, " _data=");
            String[] data = packetValue.split("\\|");
            String[] rowValue = data[0].split(":");
            // Fallback rates, used only if the account fee lookup throws.
            double buyFee = 0.2;
            double sellFee = 0.3;
            double availableFund = 0;
            try {
                String account = Information.getInformation().getActiveAccount();
                buyFee = Information.getInformation().getAccountBuyFeeUsingId(account);
                sellFee = Information.getInformation().getAccountSellFeeUsingId(account);
            } catch (Exception e) {
            }
            double buyPendingOrder = Double.parseDouble(rowValue[4]);
            // Pending buys are grossed up by the buy fee: 1,000 with a fee of 0.2 counts as 1,200.
            buyPendingOrder = buyPendingOrder + buyPendingOrder * buyFee;
            double portfolioValue = Double.parseDouble(rowValue[1]);
            double marketValue = Double.parseDouble(rowValue[7]);
            double total = Double.parseDouble(rowValue[3]) + marketValue;
            double deduction = Double.parseDouble(rowValue[15]);
            // availableFund = field 3 + field 7, minus field 16 grossed up by the buy fee, plus
            // field 17 net of the sell fee, minus field 15. If field 16 or 17 is missing or bad,
            // it stays 0.
            try {
                double securitiesBlock = Double.parseDouble(rowValue[16]);
                double securitiesValueBlock = Double.parseDouble(rowValue[17]);
                securitiesBlock = securitiesBlock + securitiesBlock * buyFee;
                securitiesValueBlock = securitiesValueBlock - securitiesValueBlock * sellFee;
                availableFund = total - securitiesBlock + securitiesValueBlock - deduction;
            } catch (Exception e) {
            }
            // Example: an available fund of 10,000 and grossed pending buys of 1,200 leave
            // currentCash at 8,800, which the max-cash helpers divide by price × 100.
            currentCash = availableFund - buyPendingOrder;
            // The limit is taken as sent, with no fee applied.
            currentLimit = Double.parseDouble(rowValue[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the reply's numeric _status into text through Information, clears the order fields,
     * and shows the banner for 10 seconds. The delayed hide checks isAdded first, so it skips a
     * fragment that is no longer attached.
     */
    public void processReplyBuyPacket(String messageBody) {
        try {
            String orderStatusString = PacketUtil.getValue(messageBody, " _status=");
            int status = Integer.parseInt(orderStatusString);
            String message = Information.getInformation().getOrderResponseString(status);
            txtMessage.setText(message);
            doReset();
            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            }, 10000);
            txtTitleNotif.setText("BUY");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's _data text as a toast, then acts on the dialog opened by
     * showAccountDialog, either dismissing it or passing the text to its error display.
     */
    public void processLoginTradingData(String messageBody) {
        try {
            String responseMessage = PacketUtil.getValue(messageBody, " _data=");
            longToast(responseMessage);
            // Success needs "OK" anywhere in the upper-cased text. On success the PIN flag is also
            // stored in Hawk under "is_pin_entered".
            if (responseMessage.toUpperCase().indexOf("OK") >= 0) {
                Information.getInformation().setLoginTrading(true);
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(responseMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
