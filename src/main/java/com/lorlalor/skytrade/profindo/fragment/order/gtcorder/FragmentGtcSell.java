/*
 * Drives a good-till-date sell order form. It shows a twenty-row order book, price and volume
 * fields filled from a calculator activity, a trigger condition (price source, comparison, trigger
 * price) and a validity date. The public process*Packet methods receive raw packet strings from
 * outside. Each one stores its message so onResume can replay it, then updates the last price, the
 * book rows, or the cash, limit and maximum sellable lots. doSell checks trading login, price,
 * volume and the date range, then packs everything into a Stock for a confirmation dialog. Views
 * are bound only between onCreateView and onDestroyView.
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

import butterknife.Bind;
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
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * onClick dispatches by view ID for every field and button that onCreateView registers with this
 * listener.
 */
public class FragmentGtcSell extends BaseFragment implements View.OnClickListener {
    /**
     * The two newInstance factories set different keys. A key a factory never sets reads as false
     * in onCreate, so the booking factory always leaves nonRegular and gtc off.
     */
    private final static String ARG_NON_REGULAR = "arg_non_regular";
    private final static String ARG_GTC = "arg_gtc";
    private final static String ARG_ORDER_BOOKING = "arg_order_booking";
    /**
     * Copied from the arguments in onCreate and read in onCreateView to reveal the negotiated
     * tabs, the validity date row and the notice button.
     */
    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;

    /**
     * Pages of the price list, matching the titles in adjustTitle. Swipes step through VOLUME, ADD
     * and CHANGE with wrap-around, and the index is passed to both the adapter and the page
     * indicator.
     */
    public static final int VOLUME = 0;
    public static final int ADD = 1;
    public static final int CHANGE = 2;

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.lv_price)
    ListView lvPrice;
    @Bind(R.id.ll_indicator)
    LinearLayout llIndicator;

    // Fields
    @Bind(R.id.field_price)
    TextView fieldPrice;
    @Bind(R.id.field_volume)
    TextView fieldVolume;
    @Bind(R.id.btn_sell)
    Button btnSell;

    // Negotiated
    @Bind(R.id.txt_ng)
    TextView txtNg;
    @Bind(R.id.txt_tn)
    TextView txtTn;
    @Bind(R.id.ll_negotiated)
    LinearLayout llNegotiated;

    // Calendar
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

    @Bind(R.id.btn_order_list)
    TextView btnOrderList;
    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;
    @Bind(R.id.txt_message)
    TextView txtMessage;

    @Bind(R.id.txt_total)
    TextView txtTotal;
    @Bind(R.id.txt_max_sell)
    TextView txtMaxSell;

    @Bind(R.id.txt_last)
    TextView txtLast;
    @Bind(R.id.txt_chg)
    TextView txtChg;
    @Bind(R.id.txt_chg_persen)
    TextView txtChgPersen;

    @Bind(R.id.spinner_price)
    Spinner spinnerPrice;
    @Bind(R.id.spinner_equal)
    Spinner spinnerEqual;

    @Bind(R.id.field_if)
    TextView fieldIf;
    @Bind(R.id.field_equal)
    TextView fieldEqual;
    @Bind(R.id.field_ifprice)
    TextView fieldIfprice;

    /**
     * Created in onCreate rather than onCreateView, so the rows and the current page survive when
     * the view is recreated.
     */
    private PriceListAdapter mAdapter;
    private int currentPos;

    private DialogLoginTrading dialogLoginTrading;

    /**
     * Horizontal travel, in pixels, that the finger must cover between touch-down (x1) and
     * touch-up (x2) to count as a swipe.
     */
    private static final int MIN_DISTANCE = 200;
    private float x1, x2;

    /**
     * Starting values for the date picker. They are taken when the fragment is constructed and
     * then overwritten by each chosen date, so the picker reopens on the last pick.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DATE);
    /**
     * Holds the chosen date as year-month-day, built in onDateSet before it is reformatted for
     * display.
     */
    private String dateString;
    /**
     * Starts at 0, which equals NG. A first tap on NG is therefore a no-op in adjustTab until TN
     * has been selected once.
     */
    private int currentTab;
    private static final int NG = 0;
    private static final int TN = 1;

    /**
     * last and prevPrice come from quote and order book packets. currentCash, currentLimit and
     * maxLot come from the portfolio packet and feed the max-volume helpers.
     */
    private double last = 0;
    private double prevPrice = 0, currentCash = 0, currentLimit = 0;
    private long maxLot = 0;

    /**
     * Labels for the two condition spinners. doSell maps positions 0, 1 and 2 to order codes, so
     * the order of the labels matters.
     */
    private String[] items, items2;
    private CustomSpinnerAdapter priceSpinnerAdapter, equalSpinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PriceListAdapter(getContext());
        // Twenty blank rows are added up front because processOrderBookPacket only updates
        // existing rows by index and never adds rows.
        mAdapter.addObjects(getDummy());
        currentPos = VOLUME;

        final Bundle args = getArguments();
        // getArguments is null when the fragment is built without a factory; in that case all
        // three flags keep their default of false.
        if (args != null) {
            nonRegular = args.getBoolean(ARG_NON_REGULAR);
            gtc = args.getBoolean(ARG_GTC);
            orderBooking = args.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    /**
     * Factory for the regular, negotiated or GTC variants. The booking flag is left unset and
     * therefore false.
     */
    public static FragmentGtcSell newInstance(boolean nonRegular, boolean gtc) {
        final FragmentGtcSell f = new FragmentGtcSell();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        f.setArguments(args);
        return f;
    }

    /**
     * Factory for the order booking variant. Only the notice button depends on this flag; the
     * other two flags stay false.
     */
    public static FragmentGtcSell newInstance(boolean orderBooking) {
        final FragmentGtcSell f = new FragmentGtcSell();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gtc_sell, container, false);
        ButterKnife.bind(this, rootView);

        // Three indicator dots match the three list pages. Dot 0 is selected here, matching the
        // VOLUME page that onCreate chose.
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);

        lvPrice.setAdapter(mAdapter);

        // Returning false leaves the event to the ListView, so scrolling and item clicks keep
        // working. Example: down at x=100 and up at x=350 gives deltaX 250, over 200, so
        // swipeRight runs. Up at x=250 moves 150 and is ignored.
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        float deltaX = x2 - x1;
                        if (deltaX > MIN_DISTANCE) {
                            swipeRight();
                        } else if ((x1 - x2) > MIN_DISTANCE) {
                            swipeLeft();
                        }
                        break;
                }
                return false;
            }
        });

        lvPrice.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        doClickPrice(position);
                    }
                }
        );

        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        fieldIfprice.setOnClickListener(this);
        btnSell.setOnClickListener(this);

        txtNg.setOnClickListener(this);
        txtTn.setOnClickListener(this);
        btnNotice.setOnClickListener(this);

        txtCalendar.setOnClickListener(this);

        btnOrderList.setOnClickListener(this);
        btnOrderList.setVisibility(View.INVISIBLE);

        items = new String[] {"Last Price", "Bid Price", "Offer Price"};
        priceSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
        spinnerPrice.setAdapter(priceSpinnerAdapter);
        // A selection highlights the row in the adapter and copies its label into fieldIf. Tapping
        // fieldIf opens the spinner through performClick, so the text field works as the spinner's
        // face.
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
        fieldIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPrice.performClick();
            }
        });
        // fieldIf is set to the first label straight away so it is not blank before the spinner
        // reports a selection.
        fieldIf.setText(items[0]);

        items2 = new String[] {"Equal (=)", "More (>)", "Less (<)"};
        equalSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items2);
        spinnerEqual.setAdapter(equalSpinnerAdapter);
        // Same pattern as the price spinner. The chosen comparison label is shown in fieldEqual,
        // which opens this spinner when tapped.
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

        // Each flag only switches its section to VISIBLE; when a flag is false, the layout's own
        // visibility setting stays.
        if (nonRegular) {
            llNegotiated.setVisibility(View.VISIBLE);
        }
        if (gtc) {
            llValidDate.setVisibility(View.VISIBLE);
        }
        if (orderBooking) {
            btnNotice.setVisibility(View.VISIBLE);
        }
        try {
            // Pre-fills the price from the shared Information state. Any failure here, including a
            // missing value, leaves the field as the layout defined it.
            String buySellPrice = Information.getInformation().getBuySellPrice();
            if (buySellPrice != null) {
                fieldPrice.setText(buySellPrice);
            }
        } catch (Exception e) {

        }

        return rootView;
    }

    /**
     * Moves forward with wrap-around: VOLUME goes to ADD, ADD to CHANGE, and CHANGE back to
     * VOLUME. The title, indicator and adapter are then brought in line with the new page.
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
     * Mirror of swipeRight: VOLUME wraps to CHANGE, and every other page steps back by one.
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
     * Twenty empty rows: indices 0 to 9 hold bids and 10 to 19 hold offers, as
     * processOrderBookPacket expects.
     */
    private List<Price> getDummy() {
        final List<Price> objects = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            objects.add(new Price("", "", "", ""));
        }
        return objects;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so later callbacks such as packet
        // handlers must not count on views existing.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // field_volume opens the calculator in volume mode, field_ifprice opens it for the trigger
        // price only, and the two tab views switch the negotiated tab.
        switch (v.getId()) {
            case R.id.btn_sell:
                doSell();
                break;
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.field_ifprice:
                doShowCalculatorAdvanced();
                break;
            case R.id.txt_ng:
                adjustTab(NG);
                break;
            case R.id.txt_tn:
                adjustTab(TN);
                break;
            case R.id.txt_calendar:
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.btn_notice:
                showDialogNotice();
                break;
            case R.id.btn_max_sell:
                doMaxLot();
                break;
        }
    }

    private void showDialogNotice() {
        // The dialog's own confirm button only dismisses it; nothing else is recorded.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_notice, true)
                .build();

        Button btnConfirm = (Button)dialog.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showSellConfirmation() {
        // Assumes the host activity is ActMain. Does nothing when no current stock is set.
        Stock stock = ((ActMain) getActivity()).getCurrentStock();
        if (stock != null) {
            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stock, false, orderBooking);
            dialog.show();
            dialog.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    rlBottom.setVisibility(View.VISIBLE);
                    // The result banner is shown for ten seconds. The isAdded check stops the
                    // delayed hide from touching views once the fragment has been detached.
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
     * monthOfYear is zero-based, so one is added before formatting. Storing year, month and day
     * makes the next showDatePicker call open on this date.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            currentYear = year;
            currentMonth = monthOfYear;
            currentDay = dayOfMonth;
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" +
                    StringHelper.getMonthAndDateString(dayOfMonth);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    /**
     * Sets the process-wide default locale to US English before building the dialog. doSell later
     * parses the calendar text with the default locale and the pattern dd MMM yyyy.
     */
    private void showDatePicker(int year, int month, int day) {
        Locale.setDefault(new Locale("en", "US"));
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Clears both tabs to transparent with the normal text color, so adjustTab only needs to
     * highlight the chosen one.
     */
    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));
        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Does nothing when the tab is already selected. Otherwise it clears both tabs and paints the
     * chosen one with the highlight background and white text.
     */
    private void adjustTab(int tab) {
        if (currentTab != tab) {
            currentTab = tab;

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
     * Returns the shared trading-login flag and opens the login dialog when the flag is false.
     * onResume and doSell both depend on this prompt.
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
            // A new dialog is built unless the existing one is already showing, so the same
            // visible dialog is never shown twice.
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
     * The most recent raw packets. onResume replays them, and the calculator intents pass the
     * order book and quote packets along.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * priceFormat groups thousands and rounds to whole numbers, so 1234.6 shows as 1,235.
     * persenFormat keeps two decimals.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    @Override
    public void onResume() {
        super.onResume();

        // Replays the stored packets so the views built in onCreateView show data that arrived
        // earlier.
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

    private void doSell() {
        try {
            if (checkIfPinEntered()) {
                // getPrice returns 0 for empty or unparsable text, so a missing price and a zero
                // price get the same toast.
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

                // The trigger price is not validated; an empty field is sent as 0.
                double iFPrice = getIfPrice();

                String date = txtCalendar.getText().toString();
                // Text shorter than three characters counts as no date chosen.
                if (date != null && date.length() >= 3) {
                    try {
                        // A date that fails to parse is only logged, and the order then goes ahead
                        // without the 30-day range check.
                        long time = new SimpleDateFormat("dd MMM yyyy").parse(date).getTime();

                        final Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long now = calendar.getTime().getTime();

                        // Integer division truncates toward zero. now is local midnight, so today
                        // gives 0 and is accepted. Yesterday gives -1 and is rejected. A date 31
                        // days ahead gives 31 and is rejected.
                        long duration = (time - now) / (24 * 60 * 60 * 1000);
                        if (duration > 30) {
                            longToast("Good Till Date Max is 30 days.");
                            return;
                        } else if (duration < 0) {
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

                // The value is price times volume times 100, since volume is counted in lots of
                // 100 units. Example: price 1,250 and volume 4 give 500,000, formatted as
                // "500,000".
                Stock stock = new Stock();
                stock.setCode(Information.getInformation().getDefaultStock());
                stock.setPrice(priceFormat.format(price));
                stock.setVolume(priceFormat.format(volume));
                stock.setValue(priceFormat.format(price * volume * 100));

                // Spinner positions map to codes: 0 gives L, 1 gives B, 2 gives A for the price
                // source, and =, >, < for the comparison. Any other position keeps the defaults L
                // and =.
                String priceItem = "L";
                if (spinnerPrice.getSelectedItemPosition() == 1) {
                    priceItem = "B";
                } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                    priceItem = "A";
                }
                String equalItem = "=";
                if (spinnerEqual.getSelectedItemPosition() == 1) {
                    equalItem = ">";
                } else if (spinnerEqual.getSelectedItemPosition() == 2) {
                    equalItem = "<";
                }

                stock.setTarget_price(priceFormat.format(iFPrice));
                stock.setDate(date);
                stock.setValue1(equalItem);
                stock.setValue2(priceItem);

                txtCodeName.setText(Information.getInformation().getDefaultStock());
                // setData and the listener are applied after show. A confirmed sell from the
                // dialog goes on to doSendSell.
                DialogGtcBuySellConfirmation dialog = new DialogGtcBuySellConfirmation(getContext(), stock, false, orderBooking);
                dialog.show();
                dialog.setData();
                dialog.setDialogBuySellListener(new DialogGtcBuySellConfirmation.DialogBuySellListener() {
                    @Override
                    public void onSellSuccess() {
                        doSendSell();
                    }

                    @Override
                    public void onBuySuccess() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSendSell() {
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Opens the calculator with the current price and volume, plus the last order book and quote
     * packets. "is_volume" is added only in volume mode, and the result comes back under request
     * code 14.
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
     * Request code 15 sends no volume, and its result fills only the trigger price field.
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
        // Cancelled results and unknown request codes are ignored. A cast or extra failure is
        // logged and leaves the fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    try {
                        String price = (String) data.getSerializableExtra("price");
                        String volume = (String) data.getSerializableExtra("volume");
                        fieldPrice.setText(price);
                        fieldVolume.setText(volume);

                        // Recomputes the total because both price and volume may have changed.
                        calculateTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 15) {
                if (data != null) {
                    try {
                        String price = (String) data.getSerializableExtra("price");
                        fieldIfprice.setText(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void doClickPrice(int position) {
        try {
            // A blank book row copies an empty price into the field.
            Price price = mAdapter.getItem(position);

            fieldPrice.setText(price.getPrice());

            showMaxLimitCash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroing both fields also makes the next quote packet refill the price, because
     * processQuotePacket overwrites a price that reads exactly "0".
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

    private void calculateTotal() {
        try {
            // Commas and periods are both removed as separators before parsing, so "1,250" parses
            // as 1250. Example: price "1,250" and volume "4" give 1250 × 4 × 100 = 500,000. Empty
            // or unparsable text throws, and the old total stays.
            String price = fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            double priceD = Double.parseDouble(price);

            String volume = fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            double volumeD = Double.parseDouble(volume);

            double total = priceD * volumeD * 100;
            txtTotal.setText(priceFormat.format(total));

            showMaxLimitCash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMaxLimitCash() {
        try {
            getPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doMaxLot() {
        try {
            // maxLot is the sellable lot count last computed from the portfolio packet; it is 0
            // until such a packet arrives.
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doMaxLimit() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }
            // Lots that the trading limit covers: floor(limit / (price × 100)). Example: limit
            // 10,000,000 at price 1,250 gives 10,000,000 / 125,000 = 80 lots.
            long maxLot = (long) Math.floor((currentLimit / (price * 100)));
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doMaxCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }
            // Same formula with currentCash. Example: cash 3,800,000 at price 1,250 gives
            // floor(30.4) = 30 lots.
            long maxLot = (long) Math.floor((currentCash / (price * 100)));
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private double getPrice() {
        // Returns 0 when the text is empty or unparsable; the same separator stripping as in
        // calculateTotal applies.
        double priceD = 0;
        try {
            String price = fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            priceD = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priceD;
    }

    /**
     * Same parsing rule as getPrice, applied to the volume field.
     */
    private double getVolume() {
        double volumeD = 0;
        try {
            String volume = fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            volumeD = Double.parseDouble(volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volumeD;
    }

    /**
     * Same parsing rule as getPrice, applied to the trigger price field.
     */
    private double getIfPrice() {
        double priceD = 0;
        try {
            String price = fieldIfprice.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            priceD = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priceD;
    }

    /**
     * Stores the raw message first so onResume can replay it even if later parsing fails.
     */
    public void processQuotePacket(String message) {
        try {
            this.lastQuoteMessage = message;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // If the previous price is missing or unparsable, the value from the last packet is
            // kept.
            prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
        } catch (Exception e) {

        }

        try {
            last = Double.parseDouble(PacketUtil.getValue(message, " _l="));
            // A last price of 0 falls back to the previous price, so the change shows as 0.
            // Example: prev 1,000 and last 1,050 give a change of 50 and 5.00%.
            if (last == 0) {
                last = prevPrice;
            }

            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);

            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(color);

            double change = (last - prevPrice);
            txtChg.setText(priceFormat.format(change));
            txtChg.setTextColor(color);

            double changePercent = (change * 100) / prevPrice;
            txtChgPersen.setText(persenFormat.format(changePercent) + "%");
            txtChgPersen.setTextColor(color);

            // Fills the price field only while it reads exactly "0", so a price the user entered
            // is never overwritten.
            if (fieldPrice.getText().toString().equals("0")) {
                fieldPrice.setText(priceFormat.format(this.last));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills the twenty book rows from depths 0 to 9 of each side. Each level is
     * "price|volume|add"; a missing, too-short or unparsable level clears its row. Raw volumes are
     * stored in the change slot first, then scaled to a percentage of the largest volume once all
     * levels are read.
     */
    public void processOrderBookPacket(String message) {
        try {
            this.lastOrderBookMessage = message;

            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
            } catch (Exception e) {

            }

            double maxVolume = 0;
            for (int i = 0; i < 10; i++) {
                boolean isBid = false, isOffer = false;
                Price price;

                // Bid depth i goes to row 9 - i. The best bid (depth 0) lands on row 9, directly
                // above the best offer on row 10, and deeper bids move up the list.
                price = mAdapter.getItem(9 - i);
                price.setPrev((int) prevPrice);
                try {
                    String bidValue = PacketUtil.getValue(message, " _b" + i + "=");
                    if (bidValue == null || bidValue.length() < 2) {
                        try {
                            price.setPrice("");
                            price.setValue("");
                            price.setChange_percent("");
                            price.setVolume("");
                            price.setAdd("");
                            price.setChange(0);
                        } catch (Exception ee) {

                        }
                    } else {
                        String tmp[] = bidValue.split("\\|");
                        // Example: "1250|300|12" gives price 1,250, volume 300 and add 12. A value
                        // with fewer than three parts throws and clears the row.
                        double priceN = Double.parseDouble(tmp[0]);
                        double volume = Double.parseDouble(tmp[1]);
                        double add = Double.parseDouble(tmp[2]);
                        // Percent change against the previous close. Example: 1,250 against 1,000
                        // gives 25.00%.
                        double priceChange = ((priceN - prevPrice) * 100) / prevPrice;
                        if (volume > maxVolume) {
                            maxVolume = volume;
                        }

                        int color = Information.getInformation().getPriceColor(getResources(), priceN, prevPrice);

                        price.setPrice(priceFormat.format(priceN));
                        price.setValue(priceFormat.format(priceN));
                        price.setChange_percent(persenFormat.format(priceChange) + "%");
                        price.setChange((int) volume); // volume
                        price.setVolume(priceFormat.format(volume));
                        price.setAdd(priceFormat.format(add));
                        price.setColor(color);

                        isBid = true;
                    }
                } catch (Exception ex){
                    price.setPrice("");
                    price.setValue("");
                    price.setChange_percent("");
                    price.setVolume("");
                    price.setAdd("");
                    price.setChange(0);
                }

                // Offer depth i goes to row 10 + i, so offers run downward from the best price.
                price = mAdapter.getItem(10 + i);
                price.setPrev((int) prevPrice);
                try {
                    String offerValue = PacketUtil.getValue(message, " _o" + i + "=");
                    if (offerValue == null || offerValue.length() < 2) {
                        try {
                            price.setPrice("");
                            price.setValue("");
                            price.setChange_percent("");
                            price.setVolume("");
                            price.setAdd("");
                            price.setChange(0);
                        } catch (Exception ee) {

                        }
                    } else {
                        String tmp[] = offerValue.split("\\|");
                        double priceN = Double.parseDouble(tmp[0]);
                        double volume = Double.parseDouble(tmp[1]);
                        double add = Double.parseDouble(tmp[2]);
                        double priceChange = ((priceN - prevPrice) * 100) / prevPrice;
                        if (volume > maxVolume) {
                            maxVolume = volume;
                        }

                        int color = Information.getInformation().getPriceColor(getResources(), priceN, prevPrice);

                        price.setPrice(priceFormat.format(priceN));
                        price.setValue(priceFormat.format(priceN));
                        price.setChange_percent(persenFormat.format(priceChange) + "%");
                        price.setChange((int) volume); // volume
                        price.setVolume(priceFormat.format(volume));
                        price.setAdd(priceFormat.format(add));
                        price.setColor(color);

                        isOffer = true;
                    }
                } catch (Exception ex){
                    price.setPrice("");
                    price.setValue("");
                    price.setChange_percent("");
                    price.setVolume("");
                    price.setAdd("");
                    price.setChange(0);
                }
                // A depth where neither side had a level is left cleared, and the deeper depths
                // are still read.
                if (!isBid && !isOffer) {
                    continue;
                }
            }

            for (int i = 0; i < 10; i++) {
                Price bid = mAdapter.getItem(i);
                Price offer = mAdapter.getItem(10 + i);

                // Scales each raw volume to a percentage of the largest level. Example: volumes
                // 300 and 150 with a maximum of 300 become 100 and 50.
                bid.setChange((int) ((bid.getChange() * 100.0) / maxVolume));
                offer.setChange((int) ((offer.getChange() * 100.0) / maxVolume));
            }
            // A single refresh after all rows change, rather than one per row.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processPortfolioPacket(String message) {
        try {
            this.lastPortfolioMessage = message;

            // The part before the first '|' is the colon-separated account summary. Stock entries
            // start at index 2, and index 1 is skipped.
            String data = PacketUtil.getValue(message, " _data=");
            String[] tmp = data.split("\\|");
            String portfolioData = tmp[0];

            double buyFee = 0.20;
            double sellFee = 0.30;

            // The fee rates default to 0.20 and 0.30 when the account lookup fails. They are
            // applied as fractions of the outstanding amounts.
            try {
                String accountNumber = Information.getInformation().getActiveAccount();
                buyFee = Information.getInformation().getAccountBuyFeeUsingId(accountNumber);
                sellFee = Information.getInformation().getAccountSellFeeUsingId(accountNumber);
            } catch (Exception e) {

            }

            String[] portfolioInfo = portfolioData.split(":");
            double initialValue = Double.parseDouble(portfolioInfo[1]);
            double totalBuyValue = Double.parseDouble(portfolioInfo[7]);
            double totalStockValue = Double.parseDouble(portfolioInfo[4]);
            double cashBalance = Double.parseDouble(portfolioInfo[3]);
            // Total buy value is added back to cash before the outstanding amounts are taken off.
            cashBalance = cashBalance + totalBuyValue;
            double floating = Double.parseDouble(portfolioInfo[15]);

            double totalCash = 0;
            try {
                double outstandingBuy = Double.parseDouble(portfolioInfo[16]);
                double outstandingSell = Double.parseDouble(portfolioInfo[17]);

                outstandingBuy = outstandingBuy + (outstandingBuy * buyFee);
                outstandingSell = outstandingSell - (outstandingSell * sellFee);

                // Cash = cash + total buy − outstanding buy × (1 + buyFee) + outstanding sell × (1
                // − sellFee) − floating. Example: cash 5,000,000, outstanding buy 1,000,000 with
                // fee 0.2, and everything else 0 gives 3,800,000. If either outstanding field
                // fails to parse, the cash stays 0.
                totalCash = cashBalance - outstandingBuy + outstandingSell - floating;
            } catch (Exception e) {

            }

            currentCash = totalCash;
            currentLimit = Double.parseDouble(portfolioInfo[2]);

            String defaultStock = Information.getInformation().getDefaultStock();
            // Reset before the search, so a stock that is absent from the portfolio shows 0
            // sellable lots.
            maxLot = 0;
            txtMaxSell.setText("0");
            for (int i = 2; i < tmp.length; i++) {
                String detail = tmp[i];
                String detailInfo[] = detail.split(":");
                // Field 1 of an entry is compared with the default stock code, and field 6 is its
                // available volume. Only the first match is used.
                if (detailInfo[1].equals(defaultStock)) {
                    double availableVol = Double.parseDouble(detailInfo[6]);
                    // Whole lots of 100, truncated. Example: an available volume of 2,550 gives 25
                    // lots.
                    long maxLot = ((long) availableVol) / 100;
                    this.maxLot = maxLot;
                    txtMaxSell.setText(priceFormat.format(maxLot));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processReplySellPacket(String message) {
        try {
            // The numeric status is turned into display text by Information, and the form is then
            // cleared for the next order.
            int code = Integer.parseInt(PacketUtil.getValue(message, " _status="));
            String buyMessage = Information.getInformation().getOrderResponseString(code);

            txtMessage.setText(buyMessage);
            doReset();

            // The result banner is shown for ten seconds; the delayed hide checks isAdded before
            // touching the view.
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
            txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processLoginTradingData(String message) {
        try {
            String data = PacketUtil.getValue(message, " _data=");
            longToast(data);
            // Success is any case-insensitive "OK" in the reply. It sets the shared login flag and
            // also stores it through Hawk under "is_pin_entered"; any other reply is shown as an
            // error in the login dialog.
            String check = data.toUpperCase();
            int until = check.indexOf("OK");
            if (until >= 0) {
                Information.getInformation().setLoginTrading(true);
                Hawk.put("is_pin_entered", true);

                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
