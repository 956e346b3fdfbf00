/*
 * Runs a buy order form with a trade price, a volume, a conditional trigger price and comparison,
 * and a valid-until date, next to a 20-row order-book list. The public process methods take raw
 * packet strings and cache the latest of each kind. From them they fill the list, the last-price
 * and change labels, and the cash and limit figures that size the order; onResume replays the
 * cached packets once the view is rebuilt. The buy button runs doBuy's checks and shows a
 * confirmation dialog, and only that dialog's buy callback calls doSendBuy, which sends the order
 * through MarketInfoThread. processReplyBuyPacket then shows the reply status in a bottom banner
 * for ten seconds and resets the form.
 */
package com.lorlalor.skytrade.profindo.fragment.order.gtcorder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActCalculator;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.PriceListAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogGtcBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentGtcBuy extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys read in onCreate. Bundle.getBoolean returns false for a key that was never put,
     * so each newInstance overload leaves the other overload's flags false.
     */
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_GTC = "arg_gtc";
    private static final String ARG_ORDER_BOOKING = "arg_order_booking";

    /**
     * Column modes of the price list, used three ways: as the index of the selected indicator dot,
     * as the argument to mAdapter.adjustView, and as the key for the title text. Swipes cycle
     * currentPos through 0, 1 and 2, so a fourth mode would need the wrap checks in swipeRight and
     * swipeLeft changed.
     */
    public static final int VOLUME = 0;
    public static final int ADD = 1;
    public static final int CHANGE = 2;

    /**
     * Ids of the two tabs that adjustTab highlights; currentTab starts at -1, which matches
     * neither.
     */
    private static final int NG = 0;
    private static final int TN = 1;

    /**
     * Least horizontal distance, in the touch event's x units, between finger down and finger up
     * that counts as a swipe on the price list.
     */
    private static final int MIN_DISTANCE = 200;

    // instance
    private Calendar calendar = Calendar.getInstance();
    /**
     * The picker's start date, initially today's date when the fragment is created. onDateSet
     * overwrites these fields, so the picker reopens on the last date chosen; the month is
     * zero-based as in Calendar.
     */
    private int currentYear  = calendar.get(Calendar.YEAR);
    private int currentMonth  = calendar.get(Calendar.MONTH);
    private int currentDay    = calendar.get(Calendar.DAY_OF_MONTH);

    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;

    /**
     * currentPos holds one of VOLUME, ADD or CHANGE; currentTab holds NG, TN or -1.
     */
    private int currentPos;
    private int currentTab;
    /**
     * Written only by onDateSet. Order code reads the date back from txtCalendar's text, not from
     * this field.
     */
    private String dateString;

    // adapter
    private PriceListAdapter mAdapter;

    // values
    private double last = 0;
    /**
     * Latest last and previous prices from the quote packet. The order-book packet also overwrites
     * prevPrice, and each list row's change percent is measured against it.
     */
    private double prevPrice = 0;

    /**
     * Buying power derived in processPortfolioPacket. These values stay at 0 until a portfolio
     * packet arrives, so the max figures show 0 until then, and a negative cash value is shown as
     * 0.
     */
    private double currentCash = 0;
    private double currentLimit = 0;

    /**
     * Most recent raw packets, kept so onResume can redraw from them and the calculator activity
     * can receive them as extras.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;

    /**
     * Touch x positions at finger down (x1) and finger up (x2), shared across calls of the list's
     * touch listener.
     */
    private float x1,x2;

    /**
     * priceFormat shows whole numbers with grouping and rounds away any fraction. persenFormat
     * keeps two decimals, and indexFormat three.
     */
    private DecimalFormat indexFormat = new DecimalFormat( "###,###,##0.000" );
    private DecimalFormat priceFormat = new DecimalFormat( "###,###,##0" );
    private DecimalFormat persenFormat = new DecimalFormat( "###,###,##0.00" );
    
    /**
     * Runs when the user confirms a date in the picker opened by showDatePicker.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {

        /**
         * @param datepicker  : datePicker object
         * @param selectedYear   : year selected
         * @param selectedMonth  : month selected
         * @param selectedDay    : day selected
         */
        @Override
        public void onDateSet(DatePicker datepicker, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // Keep the choice so the next picker opens on it.
            currentYear = selectedYear;
            currentMonth = selectedMonth;
            currentDay = selectedDay;
            // Calendar months run from 0, so 1 is added before the month is formatted; the parts
            // are joined year-month-day with dashes.
            dateString = currentYear + "-" + StringHelper.getMonthAndDateString(currentMonth + 1) + "-" +
                    StringHelper.getMonthAndDateString(currentDay);

            // The formatted text shown here is what doBuy parses as "dd MMM yyyy" and what
            // doSendBuy splits on spaces, so Formatter's output must keep that shape.
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    // ui
    TextView txtTitle;
    /**
     * Views are assigned by FragmentGtcBuy$$ViewBinder in onCreateView and set back to null in
     * onDestroyView, so these fields are only usable while the view exists.
     */
    ListView lvPrice;
    LinearLayout llIndicator;
    TextView fieldPrice;
    TextView fieldVolume;
    TextView txtTotal;
    TextView txtMaxLimit;
    TextView txtMaxCash;
    Button btnBuy;
    TextView txtNg;
    TextView txtTn;
    LinearLayout llNegotiated;
    TextView txtCalendar;
    LinearLayout llValidDate;
    Button btnNotice;
    TextView txtTitleNotif;
    TextView txtCodeName;
    TextView txtMessage;
    TextView btnOrderList;
    LinearLayout rlBottom;
    TextView txtLast;
    TextView txtChg;
    TextView txtChgPersen;
    Spinner spinnerPrice;
    Spinner spinnerEqual;
    TextView fieldIf;
    TextView fieldEqual;
    TextView fieldIfprice;

    // dialog
    private DialogLoginTrading dialogLoginTrading;
    /**
     * Adapters and labels of the two spinners. The label arrays are indexed by the selected
     * position, so their order must match the position mapping in doBuy.
     */
    private CustomSpinnerAdapter priceSpinnerAdapter;
    private CustomSpinnerAdapter equalSpinnerAdapter;
    private String[] items;
    private String[] items2;

    /**
     * Flags for the negotiated section and the valid-date row; orderBooking stays false.
     */
    public static FragmentGtcBuy newInstance(boolean nonRegular, boolean gtc) {
        FragmentGtcBuy fragment = new FragmentGtcBuy();
        Bundle args = new Bundle();

        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Flag for the notice button only; nonRegular and gtc stay false.
     */
    public static FragmentGtcBuy newInstance(boolean orderBooking) {
        FragmentGtcBuy fragment = new FragmentGtcBuy();
        Bundle args = new Bundle();

        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs before onCreateView, so the adapter and flags are ready when the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Twenty blank rows are needed up front: processOrderBookPacket updates rows 0 to 19 in
        // place by index and never adds rows.
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummy());

        // The list starts in volume mode, matching the selected indicator dot 0 set in
        // onCreateView, and with no tab highlighted.
        currentPos = VOLUME;
        currentTab = -1;

        // Without arguments all three flags keep their default false, so the optional sections
        // stay hidden.
        Bundle args = getArguments();

        if (args != null) {
            nonRegular = args.getBoolean(ARG_NON_REGULAR);
            gtc = args.getBoolean(ARG_GTC);
            orderBooking = args.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold every id the binder looks for, or bind throws.
        View view = inflater.inflate(R.layout.fragment_gtc_buy, container, false);
        ButterKnife.bind(this, view);

        // setup indicator
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        // Three dots, one per column mode, with dot 0 matching currentPos VOLUME.
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);

        // setup adapter
        lvPrice.setAdapter(mAdapter);

        // setup listener for left and right gesture
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down stores the start x; up compares the end x with it. Example: down at 100 and
                // up at 350 gives 250, more than 200, so the list swipes right; up at 250 gives
                // 150 both ways and does nothing.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;

                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        float deltaX = x2 - x1;
                        if (deltaX > MIN_DISTANCE){
                            swipeRight();
                        }
                        else{
                            deltaX = x1 - x2;
                            if (deltaX > MIN_DISTANCE){
                                swipeLeft();
                            }
                        }
                        break;
                }
                // Returning false lets the ListView handle the same events too, so scrolling and
                // item clicks still work beside the swipe check.
                return false;
            }
        });

        // setup listener of item in listview
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row copies that row's price into the order price.
                doClickPrice(position);
            }
        });

        // setup listener
        fieldPrice.setOnClickListener(this);
        // fieldIf and fieldEqual get their own listeners below, and btnOrderList is registered but
        // has no branch in onClick.
        fieldVolume.setOnClickListener(this);
        fieldIfprice.setOnClickListener(this);
        btnNotice.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        txtNg.setOnClickListener(this);
        txtTn.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);

        // INVISIBLE keeps the button's space in the layout while hiding it.
        btnOrderList.setVisibility(View.INVISIBLE);

        // setup spinner price
        items = new String[] { "Last Price", "Bid Price", "Offer Price" };
        // Positions 0, 1 and 2 become target-price types L, B and A in doBuy.
        priceSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
        spinnerPrice.setAdapter(priceSpinnerAdapter);
        spinnerPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter learns which row to mark, and the visible fieldIf shows the chosen
                // label.
                priceSpinnerAdapter.setSelectedPos(position);
                fieldIf.setText(items[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        fieldIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fieldIf acts as the visible face of the spinner: a tap on it opens the spinner's
                // list.
                spinnerPrice.performClick();
            }
        });
        // Shows the label of the default selection before any item is chosen.
        fieldIf.setText(items[0]);

        // setup spinner equal
        items2 = new String[] { "Equal (=)", "More (>)", "Less (<)" };
        // Positions 0, 1 and 2 become comparisons "=", ">" and "<" in doBuy.
        equalSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items2);
        spinnerEqual.setAdapter(equalSpinnerAdapter);
        spinnerEqual.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                equalSpinnerAdapter.setSelectedPos(position);
                fieldEqual.setText(items2[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        fieldEqual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerEqual.performClick();
            }
        });
        fieldEqual.setText(items2[0]);

        // check args
        if (nonRegular) {
            // Each flag only reveals its section; these views are not hidden again here.
            llNegotiated.setVisibility(View.VISIBLE);
        }

        if (gtc) {
            llValidDate.setVisibility(View.VISIBLE);
        }

        if (orderBooking) {
            btnNotice.setVisibility(View.VISIBLE);
        }

        // get price
        try {
            // Fills the price from the shared Information store when it holds one. Any exception
            // leaves the field as the layout set it.
            String price = Information.getInformation().getBuySellPrice();
            if (price != null) {
                fieldPrice.setText(price);
            }
        } catch (Exception e) {}

        return view;
    }

    /**
     * Moves VOLUME to ADD to CHANGE and wraps back to VOLUME, then updates the title, the dot and
     * the adapter's columns together.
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

    /**
     * Title text for each column mode; a value outside the three modes leaves the title as it was.
     */
    private void adjustTitle() {
        if (currentPos == VOLUME) {
            txtTitle.setText("Volume");
        } else if (currentPos == ADD) {
            txtTitle.setText("Add");
        } else if (currentPos == CHANGE) {
            txtTitle.setText("Chg (%)");
        }
    }

    /**
     * Reverse cycle of swipeRight: VOLUME wraps to CHANGE.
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
     * Twenty empty rows: 0 to 9 for bids and 10 to 19 for offers, as processOrderBookPacket lays
     * them out.
     */
    private List<Price> getDummy() {
        List<Price> list = new ArrayList<>();
        for (int i = 0 ; i < 20 ; i++) {
            list.add(new Price("", "", "", ""));
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Packet methods that run before the next onCreateView meet null
        // views; their exceptions are caught, but the packet is still cached.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Only views given this listener in onCreateView reach the
        // method.
        switch (v.getId()) {
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.field_ifprice:
                doShowCalculatorAdvanced();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.btn_buy:
                doBuy();
                break;
            case R.id.btn_max_cash:
                doMaxCash();
                break;
            case R.id.btn_max_limit:
                doMaxLimit();
                break;
            case R.id.txt_ng:
                adjustTab(NG);
                break;
            case R.id.txt_tn:
                adjustTab(TN);
                break;
            case R.id.txt_calendar:
                // The picker opens on the last chosen date, or on today's date before any choice.
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.btn_notice:
                showDialogNotice();
                break;
        }
    }

    /**
     * Shows the notice layout in a dialog whose confirm button only closes it.
     */
    private void showDialogNotice() {
        MaterialDialog dialog =
                new MaterialDialog.Builder(getContext())
                        .customView(R.layout.dialog_notice, true)
                        .build();
        Button btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Shows the plain buy/sell confirmation for the stock held by ActMain, so the host activity
     * must be ActMain or the cast throws. Nothing happens when there is no current stock.
     */
    private void showBuyConfirmation() {
        Stock stock = ((ActMain)getActivity()).getCurrentStock();

        if (stock != null) {
            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stock, true, orderBooking);
            dialog.show();
            dialog.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    rlBottom.setVisibility(View.VISIBLE);;
                    // The banner hides itself after 10000 ms; isAdded stops the runnable from
                    // touching views once the fragment is no longer attached.
                    mHandler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        rlBottom.setVisibility(View.GONE);
                                    }
                                }
                            }, 10000
                    );

                    txtTitleNotif.setText("BUY");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
                }

                @Override
                public void onSellSuccess() {
                    rlBottom.setVisibility(View.VISIBLE);;
                    mHandler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        rlBottom.setVisibility(View.GONE);
                                    }
                                }
                            }, 10000
                    );

                    txtTitleNotif.setText("SELL");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.green));
                }
            });
        }
    }

    private void showDatePicker(int year, int month, int day) {
        // Locale.setDefault changes the default locale for the whole process, not just this
        // dialog.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(), onDateListener, year, month, day);

        // A new dialog is not showing yet, so this check always passes and each call shows a new
        // picker.
        if(!datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));

        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * A tap on the tab already selected does nothing. Otherwise both tabs are reset to plain
     * colors and only the chosen one is highlighted.
     */
    private void adjustTab(int pos) {
        if (currentTab != pos) {
            currentTab = pos;

            resetTabBg();

            if (currentTab == NG) {
                txtNg.setBackgroundColor(getResources().getColor(R.color.color_3));
                txtNg.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == TN) {
                txtTn.setBackgroundColor(getResources().getColor(R.color.color_3));
                txtTn.setTextColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Returns true only when Information reports that trading login has been done; otherwise it
     * opens the login dialog and returns false.
     */
    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();
            return false;
        }

        return true;
    }

    private void showAccountDialog() {
        try {
            // A new dialog is made unless one is already showing, so repeated calls do not stack
            // login dialogs. Any failure is only printed.
            if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) {
                dialogLoginTrading = new DialogLoginTrading(getContext());
            }
            if (!dialogLoginTrading.isShowing()) {
                dialogLoginTrading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws from the cached packets in the same order they are usually processed. The
        // order-book step runs first and refreshes the adapter.
        if (lastOrderBookMessage != null) {
            processOrderBookPacket(lastOrderBookMessage);
        }

        if (lastQuoteMessage != null) {
            processQuotePacket(lastQuoteMessage);
        }

        if (lastPortfolioMessage != null) {
            processPortfolioPacket(lastPortfolioMessage);
        }

        // Prompts for trading login each time the screen resumes while it is still missing.
        checkIfPinEntered();
    }

    /**
     * Sends the order once the confirmation dialog reports a buy. Price and volume are read again
     * from the fields at that moment, not taken from the values doBuy checked.
     */
    private void doSendBuy() {
        try {
            double price = getPrice();
            double lot = getVolume();

            double targetPrice = getIfPrice();
            String sid = Information.getInformation().getActiveAccount();
            String stockCode = Information.getInformation().getDefaultStock();
            String targetPriceType = "L";
            String typeEqual = "=";

            // The displayed date is split on spaces into day, month word and year, and rebuilt as
            // day/month-number/year through Information.getMonthInteger. A text without three
            // parts throws, and nothing is sent.
            String[] strs = txtCalendar.getText().toString().split(" ");
            String goodTillDate = strs[0] + "/"
                    + Information.getInformation().getMonthInteger(strs[1]) + "/" + strs[2];

            if (spinnerPrice.getSelectedItemPosition() == 1) {
                targetPriceType = "B";
            } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                targetPriceType = "A";
            }

            if (spinnerPrice.getSelectedItemPosition() == 1) {
                targetPriceType = ">";
            } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                targetPriceType = "<";
            }

            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();

            // The (int) casts drop any fraction, and sending goes through the first market-info
            // thread with the current screen of the main one.
            MarketInfoThread.getFirstMarketInfoThread().sendGtcBuyOrder(marketInfoScreen, sid, stockCode, (int)price, (int)lot, goodTillDate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks login, price > 0, volume > 0, a date of at least three characters, and a date no more
     * than 30 days ahead. It then builds a Stock summary and opens the confirmation dialog. Each
     * failed check shows a toast and returns without a dialog.
     */
    private void doBuy() {
        try {

            // check login trading
            if (!checkIfPinEntered()) {
                return;
            }

            // get price
            double price = getPrice();

            // check price value
            if (price <= 0) {
                longToast("Please Enter Price.");
                return;
            }

            // getVolume returns 0 when the text does not parse, so bad input reaches the toast
            // below.
            double volume = getVolume();

            // check volume value
            if (volume <= 0) {
                longToast("Please Enter Volume.");
                return;
            }

            double ifPrice = getIfPrice();

            // check good til date
            String tillDate = txtCalendar.getText().toString();

            // The text must be at least three characters long; shorter text is taken as no date.
            if (tillDate == null || tillDate.length() < 3) {
                longToast("Please Enter Good Till Date.");
                return;
            }

            // check limit 30 days
            try {
                // Whole days from today's midnight to the chosen date's midnight, in whole days.
                // Example: a date 31 days after today gives 31 and is rejected, today gives 0 and
                // is accepted, and yesterday gives -1 and is rejected.
                SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM yyyy");
                long gtd = myFormat.parse(tillDate).getTime();
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long diffDays = (gtd - cal.getTime().getTime())/(1000*60*60*24);

                // Allowed range is 0 to 30 days from today.
                if (diffDays > 30) {
                    longToast("Good Till Date Max is 30 days.");
                    return;
                } else if (diffDays < 0) {
                    longToast("Invalid Good Till Date.");
                    return;
                }
            } catch (Exception e) {
                // A text that does not parse as "dd MMM yyyy" is only printed here, and the order
                // goes on to the confirmation dialog without the day check.
                e.printStackTrace();
            }

            // Values go into the Stock formatted as whole numbers for the confirmation dialog.
            Stock stock = new Stock();
            stock.setCode(Information.getInformation().getDefaultStock());
            stock.setPrice(priceFormat.format(price));
            stock.setVolume(priceFormat.format(volume));
            // Same value rule as calculateTotal: price 1,250 and volume 2 give 1,250 × 2 × 100 =
            // 250,000.
            stock.setValue(priceFormat.format((price*volume*100)));

            // Defaults apply for position 0 of each spinner: "L" for the price and "=" for the
            // comparison.
            String targetPriceType = "L";
            String typeEqual = "=";

            //0=L, 1=B, 2=A
            if (spinnerPrice.getSelectedItemPosition() == 1) {
                targetPriceType = "B";
            } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                targetPriceType = "A";
            }

            // Maps the comparison spinner: 1 gives ">", 2 gives "<".
            if (spinnerEqual.getSelectedItemPosition() == 1) {
                typeEqual = ">";
            } else if (spinnerEqual.getSelectedItemPosition() == 2) {
                typeEqual = "<";
            }

            // set stock value
            stock.setTarget_price(priceFormat.format(ifPrice));
            // The display text of the date is passed through as it is, in the same format that was
            // just parsed.
            stock.setDate(tillDate);
            stock.setValue1(typeEqual);
            stock.setValue2(targetPriceType);

            txtCodeName.setText(Information.getInformation().getDefaultStock());

            DialogGtcBuySellConfirmation dialog =
                    new DialogGtcBuySellConfirmation(getContext(), stock, true, orderBooking);
            dialog.show();
            // setData comes after show.
            dialog.setData();
            dialog.setDialogBuySellListener(new DialogGtcBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    // Only this callback sends the order, since this screen only buys; the sell
                    // callback does nothing.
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
     * Opens the calculator for the price field.
     */
    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Passes the current price, volume and cached packets to ActCalculator. The "is_volume" extra,
     * the string "true", is set only when opened from the volume field. Request code 14 is matched
     * in onActivityResult.
     */
    private void doShowCalculator(boolean isVolume) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);

            if (isVolume) {
                intent.putExtra("is_volume", "true");
            }

            startActivityForResult(intent, 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the calculator for the trigger price, with no volume extra, under request code 15.
     */
    private void doShowCalculatorAdvanced() {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);

            startActivityForResult(intent, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with data is used. Code 14 sets price and volume and recalculates the
        // total; code 15 only sets the trigger price, so the total and the max figures stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    try {
                        // Results arrive as String serializable extras named "price" and "volume";
                        // a missing one sets the field to null text.
                        String price = (String)data.getSerializableExtra("price");
                        String volume = (String)data.getSerializableExtra("volume");

                        // set price and volume
                        fieldPrice.setText(price);
                        fieldVolume.setText(volume);

                        calculateTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 15) {
                if (data != null) {
                    try {
                        String price = (String)data.getSerializableExtra("price");

                        // set target price
                        fieldIfprice.setText(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A cleared row has an empty price, so the field becomes empty and calculateTotal's parse
     * fails, leaving the total and max figures unchanged.
     */
    private void doClickPrice(int position) {
        try {
            Price price = mAdapter.getItem(position);

            // set value
            fieldPrice.setText(price.getPrice());

            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the three inputs to "0". processQuotePacket refills a price of exactly "0" with the
     * last price on the next quote.
     */
    private void doReset() {
        try {
            // set value to zero
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            fieldIfprice.setText("0");

            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total = price × volume × 100, with commas and dots stripped before parsing. Example: "1,250"
     * and "3" give 1250 × 3 × 100 = 375,000. It then refreshes the max-volume labels.
     */
    private void calculateTotal() {
        try {
            // Removing dots as well as commas means the text is read as a whole number: "1.250"
            // also gives 1250.
            double price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.",""));
            double volume = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.",""));
            double total = price * volume * 100;

            txtTotal.setText(priceFormat.format(total));

            // check maximum concurrent in limit and cash
            showMaxLimitCash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // maximum concurrent in limit and cash
    private void showMaxLimitCash() {
        // Shows the largest volume that the limit and the cash each cover at the current price, at
        // 100 per volume unit. A price of 0 shows 0 for both.
        try {
            double price = getPrice();

            if (price == 0) {
                txtMaxLimit.setText("0");
                txtMaxCash.setText("0");
                return;
            }

            // Example: limit 1,000,000 at price 1,250 gives floor(1,000,000 / 125,000) = 8.
            long maxLimit = (long)Math.floor(currentLimit / (price * 100));

            // A negative limit or cash gives a negative result, shown as 0 instead.
            if (maxLimit < 0) {
                maxLimit = 0;
            }

            txtMaxLimit.setText(priceFormat.format(maxLimit));

            long maxCash = (long)Math.floor(currentCash / (price * 100));

            if (maxCash < 0) {
                maxCash = 0;
            }

            txtMaxCash.setText(priceFormat.format(maxCash));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // maximum concurrent in limit
    private void doMaxLimit() {
        // Puts the volume that the limit covers into the volume field, using the same formula as
        // showMaxLimitCash, then recalculates the total.
        try {
            double price = getPrice();

            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }

            long maxLimit = (long)Math.floor(currentLimit / (price * 100));

            if (maxLimit < 0) {
                maxLimit = 0;
            }

            fieldVolume.setText(priceFormat.format(maxLimit));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As doMaxLimit, but based on currentCash.
     */
    private void doMaxCash() {
        try {
            double price = getPrice();

            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }

            long maxLimit = (long)Math.floor(currentCash / (price * 100));

            if (maxLimit < 0) {
                maxLimit = 0;
            }

            fieldVolume.setText(priceFormat.format(maxLimit));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the price field with separators removed; any parse failure returns 0, which callers
     * treat as no price.
     */
    private double getPrice() {
        double price = 0;
        try {
            price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Same rule for the volume field; unreadable text returns 0.
     */
    private double getVolume() {
        double volume = 0;
        try {
            volume = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volume;
    }

    /**
     * Same rule for the trigger price; 0 when empty or unreadable.
     */
    private double getIfPrice() {
        double ifPrice = 0;
        try {
            ifPrice = Double.parseDouble(fieldIfprice.getText().toString().replaceAll(",", "").replaceAll("\\.",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ifPrice;
    }

    /**
     * Reads the previous and last prices from the quote packet and updates the last, change and
     * change-percent labels. The packet is cached first, so onResume can replay it even if the
     * views fail here.
     */
    public void processQuotePacket(String data) {
        try {
            lastQuoteMessage = data;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // previous
        try {
            // A missing or unreadable previous price keeps the value from the last packet that had
            // one.
            prevPrice = Double.parseDouble(PacketUtil.getValue(data, " _p="));
        } catch (Exception e) {}

        // last
        try {
            // A last price of 0 falls back to the previous price, which shows zero change.
            last = Double.parseDouble(PacketUtil.getValue(data, " _l="));

            if (last == 0) {
                last = prevPrice;
            }

            // One color, chosen from last against prev, is used for all three labels.
            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);

            // last price
            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(color);

            // change price
            double change = last - prevPrice;

            txtChg.setText(priceFormat.format(change));
            txtChg.setTextColor(color);

            // change in percentage
            double chgPersen = change * 100.0 / prevPrice;

            // Example: prev 1,000 and last 1,050 give change 50 and 50 × 100 / 1,000 = 5.00%.
            txtChgPersen.setText(persenFormat.format(chgPersen) + "%");
            txtChgPersen.setTextColor(color);

            // order price
            String price = fieldPrice.getText().toString();

            // Only an order price of exactly "0", as set by doReset, is replaced with the last
            // price; any price the user entered is kept.
            if (price.equals("0")) {
                fieldPrice.setText(priceFormat.format(last));
            }
        } catch (Exception e) {}
    }

    /**
     * Fills the 20 list rows from up to ten bid and ten offer depths, each a value
     * "price|volume|add" under keys _b0 to _b9 and _o0 to _o9. It then scales each row's volume
     * into a width percent of the largest volume.
     */
    public void processOrderBookPacket(String data) {
        try {
            lastOrderBookMessage = data;

            // previous
            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(data, " _p="));
            } catch (Exception e) {}

            double maxChange = 0;

            // bid
            for (int i = 0 ; i < 10 ; i++) {
                // The flag marks whether this depth's bid was filled; a missing or bad value
                // clears the row.
                boolean isBidSet = false;
                // Bid depth i goes to row 9 - i, so depth 0 sits at row 9, next to offer depth 0
                // at row 10, and deeper bids run upward.
                Price obj = mAdapter.getItem(9 - i);

                obj.setPrev((int)prevPrice);

                try {
                    // A value shorter than two characters counts as absent, and a value without
                    // three parts throws inside the try and clears the row.
                    String s = PacketUtil.getValue(data, " _b" + i + "=");

                    if (s != null && s.length() >= 2) {
                        String[] b = s.split("\\|");

                        double price = Double.parseDouble(b[0]);
                        double volume = Double.parseDouble(b[1]);
                        double add = Double.parseDouble(b[2]);
                        // Percent of the row's price against the previous price: 990 against 1,000
                        // gives -1.00%.
                        double change = (price - prevPrice) * 100 / prevPrice;

                        if (volume > maxChange) {
                            maxChange = volume;
                        }

                        int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);

                        obj.setPrice(priceFormat.format(price));
                        obj.setValue(priceFormat.format(price));
                        obj.setChange_percent(persenFormat.format(change) + "%");
                        // The change field holds the raw volume for now; the loop after this one
                        // turns it into a percent.
                        obj.setChange((int) volume);

                        obj.setVolume(priceFormat.format(volume));
                        obj.setAdd(priceFormat.format(add));
                        obj.setColor(color);
                        isBidSet = true;
                    }
                } catch (Exception e) {}

                // Cleared rows show empty text and zero width.
                if (!isBidSet) {
                    obj.setPrice("");
                    obj.setValue("");
                    obj.setChange_percent("");

                    obj.setVolume("");
                    obj.setAdd("");
                    obj.setChange(0);
                }


                // Offer depth i goes to row 10 + i.
                obj = mAdapter.getItem(i + 10);

                obj.setPrev((int)prevPrice);
                boolean isOfferSet = false;
                try {
                    String s = PacketUtil.getValue(data, " _o" + i + "=");

                    if (s != null && s.length() >= 2) {
                        String[] b = s.split("\\|");

                        double price = Double.parseDouble(b[0]);
                        double volume = Double.parseDouble(b[1]);
                        double add = Double.parseDouble(b[2]);
                        double change = (price - prevPrice) * 100 / prevPrice;

                        if (volume > maxChange) {
                            maxChange = volume;
                        }

                        int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);

                        obj.setPrice(priceFormat.format(price));
                        obj.setValue(priceFormat.format(price));
                        obj.setChange_percent(persenFormat.format(change) + "%");
                        obj.setChange((int)volume);

                        obj.setVolume(priceFormat.format(volume));
                        obj.setAdd(priceFormat.format(add));
                        obj.setColor(color);
                        isOfferSet = true;
                    }
                } catch (Exception e) {}

                if (!isOfferSet) {
                    obj.setPrice("");
                    obj.setValue("");
                    obj.setChange_percent("");

                    obj.setVolume("");
                    obj.setAdd("");
                    obj.setChange(0);
                }

                // A depth where both the bid and the offer are missing is left cleared, and the
                // remaining depths are still processed.
                if (!isBidSet && !isOfferSet) {
                    continue;
                }
            }

            // change percentage in width view
            for (int i = 0 ; i < 10 ; i++) {
                // Volumes become percents of maxChange, the largest bid or offer volume in this
                // packet. Example: 500 against a largest 2,000 gives 25, and the largest row gives
                // 100.
                Price bidObj = mAdapter.getItem(i);
                Price offerObj = mAdapter.getItem(i + 10);

                int bidChange = (int)((bidObj.getChange() * 100.0) / maxChange);
                bidObj.setChange(bidChange);

                int offerChange = (int)((offerObj.getChange() * 100.0) / maxChange);
                offerObj.setChange(offerChange);
            }

            // A single redraw after all rows are updated.
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works out available cash and the trading limit from the first record of the _data field,
     * whose fields are separated by colons. Only currentCash and currentLimit change; the max
     * labels pick up the new values the next time showMaxLimitCash runs.
     */
    public void processPortfolioPacket(String data) {
        try {
            lastPortfolioMessage = data;

            String portString = PacketUtil.getValue(data, " _data=");
            String[] packets = portString.split("\\|");
            String[] port = packets[0].split(":");

            // Fallback fees, used only when the account fee lookup throws.
            double buyFee = 0.2;
            double sellFee = 0.3;
            try {
                String sid = Information.getInformation().getActiveAccount();

                buyFee = Information.getInformation().getAccountBuyFeeUsingId(sid);
                sellFee = Information.getInformation().getAccountSellFeeUsingId(sid);
            } catch (Exception e) {}
            // The field at index 4 is grossed up by the buy fee before it is taken from the net
            // cash.
            double buyValue = Double.parseDouble(port[4]);
            buyValue = buyValue + (buyValue * buyFee);
            double totalValue = Double.parseDouble(port[1]);
            double cashValue = Double.parseDouble(port[7]);
            double normalCash = Double.parseDouble(port[3]) + Double.parseDouble(port[7]);

            double nonColat = Double.parseDouble(port[15]);

            double netCashBalance = 0;
            try {
                double outStandingBuyAmount = Double.parseDouble(port[16]);
                double outStandingSellAmount = Double.parseDouble(port[17]);
                // net = (field 3 + field 7) - outstanding buy × (1 + buy fee) + outstanding sell ×
                // (1 - sell fee) - field 15. Example: 1,000,000 - 100,000 × 1.01 + 50,000 × 0.98 -
                // 0 = 948,000. If field 16 or 17 is absent, net stays 0.
                netCashBalance = normalCash - (outStandingBuyAmount + (buyFee * outStandingBuyAmount)) + (outStandingSellAmount - (sellFee * outStandingSellAmount)) - nonColat;
            } catch (Exception e) {}

            // Fields 4, 15 and 2 are read outside the inner try blocks, so if one is missing the
            // whole method stops and the old cash and limit stay.
            currentCash = netCashBalance - buyValue;
            currentLimit = Double.parseDouble(port[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the reply's _status code to text through Information, resets the form, and shows the
     * result banner with a red BUY title for ten seconds.
     */
    public void processReplyBuyPacket(String data) {
        try {
            int code = Integer.parseInt(PacketUtil.getValue(data, " _status="));
            String msg = Information.getInformation().getOrderResponseString(code);

            txtMessage.setText(msg);

            // The reset puts "0" in the price, so the next quote packet fills the price in again.
            doReset();

            // show message and status
            rlBottom.setVisibility(View.VISIBLE);;
            // Each reply posts its own hide task, so an earlier task can hide a banner that a
            // later reply has just shown.
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                rlBottom.setVisibility(View.GONE);
                            }
                        }
                    }, 10000
            );

            txtTitleNotif.setText("BUY");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The reply text is always shown as a toast. Text containing "OK" in any case marks trading as
     * logged in, in Information and in Hawk storage under "is_pin_entered", and closes the login
     * dialog. Any other text is shown as an error in the dialog.
     */
    public void processLoginTradingData(String data) {
        try {
            String sdata = PacketUtil.getValue(data, " _data=");

            longToast(sdata);

            if (sdata.toUpperCase().indexOf("OK") >= 0) {
                Information.getInformation().setLoginTrading(true);
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(sdata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
