/*
 * Screen for entering a conditional buy order: a price, a volume, and a trigger ("IF") price
 * compared with the last, bid or offer price, plus a good-till date. The public process methods
 * take raw packet strings and fill the 20-row price ladder, the last/change header and the cash
 * and limit figures. Each packet is also cached, so onResume can replay it into freshly bound
 * views. Pressing buy runs doBuy, which validates the inputs and opens a confirmation dialog. That
 * dialog's buy callback calls doSendBuy to build and send the order, and processReplyBuyPacket
 * later shows the result banner and clears the inputs.
 */
package com.lorlalor.skytrade.profindo.fragment.order.advancedorder;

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
import com.lorlalor.skytrade.profindo.dialog.DialogAdvancedBuySellConfirmation;
import com.lorlalor.skytrade.profindo.dialog.DialogBuySellConfirmation;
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

public class FragmentAdvancedBuy extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys read in onCreate. A key that a factory did not set reads as false.
     */
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_GTC = "arg_gtc";
    private static final String ARG_ORDER_BOOKING = "arg_order_booking";

    /**
     * Tab ids for adjustTab, used by the txtNg and txtTn click handlers.
     */
    private static final int NG = 0;
    private static final int TN = 1;
    /**
     * Minimum horizontal travel, in pixels as MotionEvent reports them, between finger down and up
     * for a gesture on the ladder to count as a swipe.
     */
    private static final int MIN_DISTANCE = 200;

    /**
     * Ladder column pages cycled by swipes and passed to mAdapter.adjustView and the page
     * indicator. Indices 0 to 2 match the three indicator dots created in onCreateView.
     */
    public static final int VOLUME = 0;
    public static final int ADD = 1;
    public static final int CHANGE = 2;

    TextView txtTitle;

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

    private PriceListAdapter mAdapter;
    /**
     * Fixed when the fragment is created and seeds the date picker. onDateSet overwrites the three
     * parts, so the picker reopens on the last chosen date.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    private String dateString;
    /**
     * Current ladder page, always one of VOLUME, ADD or CHANGE.
     */
    private int currentPos;
    /**
     * Touch x positions at ACTION_DOWN and ACTION_UP, compared to detect a swipe.
     */
    private float x1,x2;
    /**
     * Starts at -1, which matches neither NG nor TN, so the first adjustTab call always repaints.
     */
    private int currentTab;
    /**
     * Last traded and previous prices from quote and order book packets. prevPrice is the base for
     * every change figure.
     */
    private double last = 0;
    private double prevPrice = 0;
    /**
     * Set by processPortfolioPacket and divided by price × 100 to give the max-cash and max-limit
     * volumes.
     */
    private double currentCash = 0;
    private double currentLimit = 0;
    private DialogLoginTrading dialogLoginTrading;
    /**
     * Raw copies of the latest packets. onResume replays them, and the calculator intents pass
     * along the order book and quote.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Formats with thousands grouping and no decimals, so 1234.6 is shown as "1,235". getPrice and
     * its siblings strip the separators back out.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private CustomSpinnerAdapter priceSpinnerAdapter, equalSpinnerAdapter;
    private String[] items;
    private String[] items2;

    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;

    /**
     * Used for the non-regular and GTC variants. The negotiated row and the valid-date row are
     * shown only when their flag is true.
     */
    public static FragmentAdvancedBuy newInstance(boolean nonRegular, boolean gtc) {
        FragmentAdvancedBuy fragment = new FragmentAdvancedBuy();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the order-booking variant, which reveals btnNotice and is passed on to the
     * confirmation dialogs.
     */
    public static FragmentAdvancedBuy newInstance(boolean orderBooking) {
        FragmentAdvancedBuy fragment = new FragmentAdvancedBuy();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here rather than in onCreateView, so ladder rows outlive view
        // recreation. It is filled with 20 blank rows, which processOrderBookPacket needs because
        // it updates rows 0 to 19 by index.
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummy());
        currentPos = 0;
        currentTab = -1;

        if (getArguments() != null) {
            nonRegular = getArguments().getBoolean(ARG_NON_REGULAR);
            gtc = getArguments().getBoolean(ARG_GTC);
            orderBooking = getArguments().getBoolean(ARG_ORDER_BOOKING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_buy, container, false);
        // Fills the view fields through the generated binder. Every field use below depends on
        // this having run.
        ButterKnife.bind(this, view);

        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);

        lvPrice.setAdapter(mAdapter);
        // Swipe detection on the price list. Returning false leaves the event to the ListView, so
        // scrolling and item clicks still work. Example: down at x=500 and up at x=250 gives
        // x1−x2=250 > 200, which counts as swipeLeft.
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        float deltaX = x2 - x1;
                        if (deltaX > MIN_DISTANCE) {
                            swipeRight();
                        } else if (x1 - x2 > MIN_DISTANCE) {
                            swipeLeft();
                        }
                        break;
                }
                return false;
            }
        });

        // Tapping a ladder row copies that row's price into the price field and recomputes the
        // total.
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doClickPrice(position);
            }
        });

        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        fieldIfprice.setOnClickListener(this);
        btnNotice.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        txtNg.setOnClickListener(this);
        txtTn.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);
        // The order-list button is hidden but keeps its space in the layout.
        btnOrderList.setVisibility(View.INVISIBLE);

        // Position order matters: doBuy and doSendBuy map positions 0, 1 and 2 to sides "L", "B"
        // and "A".
        items = new String[] {"Last Price", "Bid Price", "Offer Price"};
        priceSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner,items);
        spinnerPrice.setAdapter(priceSpinnerAdapter);
        spinnerPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                priceSpinnerAdapter.setSelectedPos(position);
                fieldIf.setText(items[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // fieldIf only shows the chosen text. Tapping it opens the spinner's list, whose selection
        // then writes back into fieldIf.
        fieldIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPrice.performClick();
            }
        });
        fieldIf.setText(items[0]);

        // Positions 0, 1 and 2 map to the '=', '>' and '<' signs sent with the order.
        items2 = new String[] {"Equal (=)", "More (>)", "Less (<)"};
        equalSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner,items2);
        spinnerEqual.setAdapter(equalSpinnerAdapter);
        spinnerEqual.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                equalSpinnerAdapter.setSelectedPos(position);
                fieldEqual.setText(items2[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldEqual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerEqual.performClick();
            }
        });
        fieldEqual.setText(items2[0]);

        if (nonRegular) {
            llNegotiated.setVisibility(View.VISIBLE);
        }

        if (gtc) {
            llValidDate.setVisibility(View.VISIBLE);
        }

        if (orderBooking) {
            btnNotice.setVisibility(View.VISIBLE);
        }

        // Pre-fills the price from a buy/sell price stored in Information. Any failure is ignored,
        // leaving the layout's own text.
        try {
            String bsp = Information.getInformation().getBuySellPrice();
            if (bsp != null) {
                fieldPrice.setText(bsp);
            }
        } catch (Exception e) {}

        return view;
    }

    /**
     * Moves one page forward, wrapping from CHANGE back to VOLUME. The title, indicator and
     * adapter columns are then updated together.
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
        if (currentPos == VOLUME) {
            txtTitle.setText("Volume");
        } else if (currentPos == ADD) {
            txtTitle.setText("Add");
        } else if (currentPos == CHANGE) {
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
     * 20 placeholder rows with empty strings: rows 0 to 9 hold bid levels and rows 10 to 19 hold
     * offer levels.
     */
    private List<Price> getDummy() {
        List<Price> list = new ArrayList<Price>();
        for (int i=0; i<20; i++) {
            list.add(new Price("","","",""));
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Cached packets and adapter rows stay on the fragment.
        ButterKnife.unbind(this);
    }

    /**
     * Routes clicks from the views registered in onCreateView. Price and volume both open the
     * calculator, but only the volume variant flags it with is_volume.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_notice:
                showDialogNotice();
                break;
            case R.id.btn_buy:
                doBuy();
                break;
            case R.id.txt_ng:
                adjustTab(NG);
                break;
            case R.id.txt_tn:
                adjustTab(TN);
                break;
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.btn_max_cash:
                doMaxCash();
                break;
            case R.id.btn_max_limit:
                doMaxLimit();
                break;
            case R.id.txt_calendar:
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.field_ifprice:
                doShowCalculatorAdvanced();
                break;
        }
    }

    /**
     * Builds a dialog from the notice layout whose confirm button just dismisses it.
     */
    private void showDialogNotice() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_notice, true)
                .build();

        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the plain confirmation dialog for the current stock of the ActMain host. Either
     * success callback shows the bottom banner for 10 seconds, hiding it only if the fragment is
     * still attached.
     */
    private void showBuyConfirmation() {
        Stock stk = ((ActMain)getActivity()).getCurrentStock();
        if (stk != null) {
            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stk, true, orderBooking);
            dialog.show();
            dialog.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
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
     * monthOfYear is zero-based, so 1 is added before formatting. For example, year 2030, month 0
     * and day 5 produce "2030-" plus the padded "1" and "5" from StringHelper. The displayed text
     * built by Formatter is what doBuy and doSendBuy later parse.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            currentYear = year;
            currentMonth = monthOfYear;
            currentDay = dayOfMonth;
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear+1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    private void showDatePicker(int year, int month, int day) {
        // Changes the process-wide default locale, which affects every later default-locale
        // formatting and parsing, including the "dd MMM yyyy" parse in doBuy.
        Locale.setDefault(new Locale("en", "US"));
        DatePickerDialog mDateTimePicker = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if (!mDateTimePicker.isShowing()) {
            mDateTimePicker.show();
        }
    }

    /**
     * Returns both tabs to a transparent background and the normal text colour before one is
     * highlighted.
     */
    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));
        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Repeated clicks on the active tab do nothing. Otherwise both tabs are reset and the chosen
     * one is highlighted.
     */
    private void adjustTab(int tab) {
        if (currentTab != tab) {
            currentTab = tab;
            // reset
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
     * Returns whether a trading login is active. If not, it also opens the PIN dialog, so callers
     * only need to stop on false.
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
            // Reuses a dialog that is already on screen and otherwise creates a new one, so two
            // PIN dialogs never stack from this method.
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

    /**
     * Replays cached packets in this order: the order book first, then the quote, then the
     * portfolio. The views may have been rebuilt since the packets arrived. The PIN prompt runs
     * last.
     */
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
     * Sends the order after confirmation, reading the fields again instead of reusing doBuy's
     * values. Price, volume and IF price are truncated to int.
     */
    private void doSendBuy() {
        try {
            double price = getPrice();
            double volume = getVolume();
            double ifprice = getIfPrice();
            String account_id = Information.getInformation().getActiveAccount();
            String ticker_code = Information.getInformation().getDefaultStock();
            // The calendar text is split on spaces into day, month name and year. The month name
            // becomes a number through Information, so "05 Mar 2030" turns into 05/<month
            // number>/2030.
            String[] ss = txtCalendar.getText().toString().split(" ");
            String date = ss[0] + "/" + Information.getInformation().getMonthInteger(ss[1]) + "/" + ss[2];
            String side = "L";
            if (spinnerPrice.getSelectedItemPosition() == 1) {
                side = "B";
            } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                side = "A";
            }
            String equal_sign = "=";
            if (spinnerEqual.getSelectedItemPosition() == 1) {
                equal_sign = ">";
            } else if (spinnerEqual.getSelectedItemPosition() == 2) {
                equal_sign = "<";
            }
            // Takes the current screen from one thread accessor and sends through another. Any
            // exception, including a malformed date, is only printed, so nothing is sent and the
            // user gets no message.
            MarketInfoScreen currentContext = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getFirstMarketInfoThread().sendAdvancedBuyOrder(currentContext, account_id, ticker_code, (int)price, (int)volume, date, side.charAt(0), equal_sign.charAt(0), (int)ifprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates in order: login, then price > 0, volume > 0 and IF price > 0, and finally the
     * good-till date. The first failure shows a toast and stops. Fields that fail to parse read as
     * 0, so they get the "Please Enter" message.
     */
    private void doBuy() {
        try {
            if (checkIfPinEntered()) {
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

                double ifprice = getIfPrice();
                if (ifprice <= 0) {
                    longToast("Please Enter IF Price.");
                    return;
                }

                String date = txtCalendar.getText().toString();
                // Text shorter than 3 characters counts as no date.
                if (date != null && date.length() >= 3) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
                        long millis = df.parse(date).getTime();

                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.set(Calendar.HOUR_OF_DAY,0);
                        calendar1.set(Calendar.MINUTE,0);
                        calendar1.set(Calendar.SECOND,0);
                        calendar1.set(Calendar.MILLISECOND,0);

                        // Whole days between midnight today and the parsed date, truncated toward
                        // zero: 30 days ahead passes and 31 is rejected, while any past day gives
                        // a negative value and is rejected. If the parse throws, the exception is
                        // printed and the flow continues to the confirmation.
                        long days = (millis-calendar1.getTime().getTime())/(24*60*60*1000);
                        if (days > 30) {
                            longToast("Good Till Date Max is 30 days.");
                            return;
                        } else if (days < 0) {
                            longToast("Invalid Good Till Date.");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    longToast("Please Enter Good Till Date.");
                    return;
                }

                Stock stock = new Stock();
                stock.setCode(Information.getInformation().getDefaultStock());
                stock.setPrice(priceFormat.format(price));
                stock.setVolume(priceFormat.format(volume));
                // Same total as calculateTotal: a price of 1,250 and a volume of 10 give 1,250 ×
                // 10 × 100 = 1,250,000.
                double value = price * volume * 100;
                stock.setValue(priceFormat.format(value));

                String side = "L";
                if (spinnerPrice.getSelectedItemPosition() == 1) {
                    side = "B";
                } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                    side = "A";
                }
                String equal_sign = "=";
                if (spinnerEqual.getSelectedItemPosition() == 1) {
                    equal_sign = ">";
                } else if (spinnerEqual.getSelectedItemPosition() == 2) {
                    equal_sign = "<";
                }
                stock.setTarget_price(priceFormat.format(ifprice));
                stock.setDate(date);
                stock.setValue1(equal_sign);
                stock.setValue2(side);
                txtCodeName.setText(Information.getInformation().getDefaultStock());
                DialogAdvancedBuySellConfirmation dialog = new DialogAdvancedBuySellConfirmation(getContext(), stock, true, orderBooking);
                dialog.show();
                // setData runs after show. Only the buy callback does anything here, and it is
                // what triggers sending.
                dialog.setData();
                dialog.setDialogBuySellListener(new DialogAdvancedBuySellConfirmation.DialogBuySellListener() {
                    @Override
                    public void onBuySuccess() {
                        doSendBuy();
                    }

                    @Override
                    public void onSellSuccess() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Both calculator paths pass the current text and the cached order book and quote packets.
     * Request code 14 brings back both price and volume in onActivityResult.
     */
    private void doShowCalculator(boolean volume) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);
            if (volume) {
                intent.putExtra("is_volume", "true");
            }
            startActivityForResult(intent, 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 15 brings back only a price, which goes into the IF price field.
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

    /**
     * Results other than RESULT_OK and intents with no data are ignored. A failed cast or read is
     * printed and leaves the fields as they were.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    try {
                        String price = (String)data.getSerializableExtra("price");
                        String volume = (String)data.getSerializableExtra("volume");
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
                        fieldIfprice.setText(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Blank placeholder rows have an empty price, so the price field is emptied and calculateTotal
     * then fails to parse it and leaves the old total.
     */
    private void doClickPrice(int pos) {
        try {
            Price p = mAdapter.getItem(pos);
            fieldPrice.setText(p.getPrice());
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the price to "0" also re-enables the auto-fill in processQuotePacket, which writes
     * the last price only into a field reading exactly "0".
     */
    private void doReset() {
        try {
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            fieldIfprice.setText("0");
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commas and dots are stripped before parsing, so "1,250" and "1.250" both read as 1250, and
     * "12.5" reads as 125. After the total it refreshes the max labels, which is how new portfolio
     * figures reach the screen.
     */
    private void calculateTotal() {
        try {
            double price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",","").replaceAll("\\.",""));
            double volume = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",","").replaceAll("\\.",""));
            double total = price*volume*100;
            txtTotal.setText(priceFormat.format(total));
            showMaxLimitCash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Max volumes are the whole-number quotient of the limit or cash by price × 100. Example: a
     * limit of 1,000,000 at a price of 1,250 gives floor(1,000,000 / 125,000) = 8. Negative
     * balances are clamped to 0, and a zero price shows 0 for both.
     */
    private void showMaxLimitCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                txtMaxLimit.setText("0");
                txtMaxCash.setText("0");
                return;
            }

            double denum = 100;
            double total = price*denum;

            long d1 = (long)Math.floor(currentLimit/total);
            if (d1 < 0) {
                d1 = 0;
            }
            txtMaxLimit.setText(priceFormat.format(d1));

            long d2 = (long)Math.floor(currentCash/total);
            if (d2 < 0) {
                d2 = 0;
            }
            txtMaxCash.setText(priceFormat.format(d2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same quotient as the max-limit label, written into the volume field, followed by a
     * recomputed total.
     */
    private void doMaxLimit() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }

            double denum = 100;
            double total = price*denum;
            long vol = (long)Math.floor(currentLimit/total);
            if (vol < 0) {
                vol = 0;
            }
            fieldVolume.setText(priceFormat.format(vol));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as doMaxLimit but based on currentCash.
     */
    private void doMaxCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }

            double denum = 100;
            double total = price*denum;
            long vol = (long)Math.floor(currentCash/total);
            if (vol < 0) {
                vol = 0;
            }
            fieldVolume.setText(priceFormat.format(vol));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three getters share one rule: separators are stripped, and any parse failure, such as
     * empty text, gives 0.
     */
    private double getPrice() {
        try {
            return Double.parseDouble(fieldPrice.getText().toString().replaceAll(",","").replaceAll("\\.",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private double getVolume() {
        try {
            return Double.parseDouble(fieldVolume.getText().toString().replaceAll(",","").replaceAll("\\.",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private double getIfPrice() {
        try {
            return Double.parseDouble(fieldIfprice.getText().toString().replaceAll(",","").replaceAll("\\.",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Fields are read from the packet by key. A missing or bad previous price keeps the old
     * prevPrice. A last price of 0 falls back to prevPrice, for example when nothing has traded
     * yet.
     */
    public void processQuotePacket(String s) {
        try {
            lastQuoteMessage = s;

            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(s, " _p="));
            } catch (Exception e) {

            }

            try {
                last = Double.parseDouble(PacketUtil.getValue(s, " _l="));
                if (last == 0) {
                    last = prevPrice;
                }
                int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
                txtLast.setText(priceFormat.format(last));
                txtLast.setTextColor(color);
                double chg = last - prevPrice;
                txtChg.setText(priceFormat.format(chg));
                txtChg.setTextColor(color);

                // Example: prevPrice 1,000 and last 1,050 give a change of 50 and 5.00%. All three
                // header labels share one colour chosen from last versus prevPrice.
                double persen = ((chg*100)/prevPrice);
                txtChgPersen.setText(persenFormat.format(persen) + "%");
                txtChgPersen.setTextColor(color);

                if (fieldPrice.getText().toString().equals("0")) {
                    fieldPrice.setText(priceFormat.format(last));
                }
            } catch (Exception e){}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Level i of the book goes to two rows: the bid to row 9−i, so deeper bids rise toward the
     * top, and the offer to row 10+i, so deeper offers sink. Each level is a "price|volume|add"
     * string. A missing, too-short or unparsable level blanks its row.
     */
    public void processOrderBookPacket(String s) {
        try {
            lastOrderBookMessage = s;

            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(s, " _p="));
            } catch (Exception e) {

            }

            double maxVal = 0;
            for (int i=0; i<10; i++) {
                boolean validBid = true;
                boolean validOffer = true;

                // bid
                Price p = mAdapter.getItem(9-i);
                p.setPrev((int)prevPrice);
                try {
                    String bs = PacketUtil.getValue(s, " _b" + i + "=");
                    if (bs == null || bs.length() < 2) {
                        validBid = false;
                    } else {
                        String[] bids = bs.split("\\|");
                        // bid price
                        double ov = Double.parseDouble(bids[0]);
                        // bid volume
                        double v = Double.parseDouble(bids[1]);
                        // bid add
                        double a = Double.parseDouble(bids[2]);

                        double persen = ((ov-prevPrice)*100)/prevPrice;
                        if (v > maxVal) {
                            maxVal = v;
                        }
                        int color = Information.getInformation().getPriceColor(getResources(), ov, prevPrice);
                        p.setPrice(priceFormat.format(ov));
                        p.setValue("" + priceFormat.format(ov));
                        p.setChange_percent("" + persenFormat.format(persen) + "%");
                        // Volume is parked in change for now. The second loop turns it into a
                        // percentage of the largest volume on either side.
                        p.setChange((int)v);
                        p.setVolume(priceFormat.format(v));
                        p.setAdd("" + priceFormat.format(a));
                        p.setColor(color);
                    }
                } catch (Exception e) {
                    validBid = false;
                }

                if (!validBid) {
                    p.setPrice("");
                    p.setValue("");
                    p.setChange_percent("");
                    p.setVolume("");
                    p.setAdd("");
                    p.setChange(0);
                }

                // offer
                p = mAdapter.getItem(10+i);
                p.setPrev((int)prevPrice);
                try {
                    String s1 = PacketUtil.getValue(s, " _o" + i + "=");
                    if (s1 == null || s1.length() < 2) {
                        validOffer = false;
                    } else {
                        String[] offers = s1.split("\\|");

                        // offer price
                        double b = Double.parseDouble(offers[0]);
                        // offer volume
                        double v = Double.parseDouble(offers[1]);
                        // offer add
                        double lot = Double.parseDouble(offers[2]);

                        double persen = ((b-prevPrice)*100)/prevPrice;
                        if (v > maxVal) {
                            maxVal = v;
                        }
                        int color = Information.getInformation().getPriceColor(getResources(), b, prevPrice);
                        p.setPrice(priceFormat.format(b));
                        p.setValue("" + priceFormat.format(b));
                        p.setChange_percent("" + persenFormat.format(persen) + "%");
                        p.setChange((int)v);
                        p.setVolume(priceFormat.format(v));
                        p.setAdd("" + priceFormat.format(lot));
                        p.setColor(color);
                    }
                } catch (Exception e) {
                    validOffer = false;
                }

                if (!validOffer) {
                    p.setPrice("");
                    p.setValue("");
                    p.setChange_percent("");
                    p.setVolume("");
                    p.setAdd("");
                    p.setChange(0);
                }

                // A level where both sides are absent leaves both rows blank, and scanning goes on
                // so deeper rows are blanked too.
                if (!validBid && !validOffer) {
                    continue;
                }
            }

            // Scales each row's volume against maxVal: with a max of 5,000, a row of 2,500 becomes
            // 50. When every row is blank, maxVal is 0 and the 0/0 gives NaN, which the int cast
            // turns into 0.
            for (int i=0; i<10; i++) {
                Price p = mAdapter.getItem(i);
                Price p2 = mAdapter.getItem(i+10);
                int d = (int)((p.getChange()*100.0)/maxVal);
                p.setChange(d);
                d = (int)((p2.getChange()*100.0)/maxVal);
                p2.setChange(d);
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first pipe-separated record of the data field, split on ':' into numbered fields.
     * The fees default to 0.2 and 0.3 if the account lookup throws. Any failure outside the inner
     * try leaves currentCash and currentLimit unchanged.
     */
    public void processPortfolioPacket(String s) {
        try {
            lastPortfolioMessage = s;
            String data = PacketUtil.getValue(s, " _data=");
            String s1 = data.split("\\|")[0];
            String[] ss = s1.split(":");

            double bpc = 0.2;
            double spc = 0.3;
            try {
                String actacc = Information.getInformation().getActiveAccount();
                bpc = Information.getInformation().getAccountBuyFeeUsingId(actacc);
                spc = Information.getInformation().getAccountSellFeeUsingId(actacc);
            } catch (Exception e) {

            }

            // gross buy pwr
            double d1 = Double.parseDouble(ss[4]);
            // Example with the default fee: 1,000,000 becomes 1,000,000 + 200,000 = 1,200,000.
            d1 += (d1*bpc);

            // the field must be numeric for the packet to be accepted
            Double.parseDouble(ss[1]);

            // cash bal
            double cashbal = Double.parseDouble(ss[3]) + Double.parseDouble(ss[7]);

            // t0
            double t0 = Double.parseDouble(ss[15]);

            // t1
            double t1 = 0;
            double t1b = 0;
            double t1s = 0;
            // Adds the fee to buys and takes it off sells, then nets them against the cash balance
            // and subtracts t0. If either field is missing or unparsable, t1 stays 0.
            try {
                t1b = Double.parseDouble(ss[16]);
                t1s = Double.parseDouble(ss[17]);
                t1b += (t1b*bpc);
                t1s -= (t1s*spc);
                t1 = (cashbal - t1b) + t1s;
                t1 -= t0;
            } catch (Exception e) {

            }

            // These values are not displayed here. They show up the next time calculateTotal or
            // showMaxLimitCash runs.
            currentCash = t1 - d1;
            currentLimit = Double.parseDouble(ss[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates the numeric status into text through Information. It clears the inputs and shows
     * the banner for 10 seconds, hiding it later only if the fragment is still attached. A
     * non-numeric status skips all of this.
     */
    public void processReplyBuyPacket(String s) {
        try {
            int code = Integer.parseInt(PacketUtil.getValue(s, " _status="));
            String message = Information.getInformation().getOrderResponseString(code);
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

    public void processLoginTradingData(String s) {
        try {
            String rawdata = PacketUtil.getValue(s, " _data=");
            longToast(rawdata);

            // Any case-insensitive "OK" in the reply counts as success. The flag is set in
            // Information and also stored under "is_pin_entered" through Hawk. Any other reply is
            // shown as an error in the open dialog.
            if (rawdata.toUpperCase().indexOf("OK") >= 0) {
                Information.getInformation().setLoginTrading(true);
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(rawdata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
