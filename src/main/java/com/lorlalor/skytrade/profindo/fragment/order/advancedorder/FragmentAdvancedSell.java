/*
 * Shows a conditional sell-order form for the app's default stock and sends the order over the
 * market-info socket. The public process methods receive socket packets and cache their raw text.
 * They fill the 20-row price ladder and the last/change labels, and derive cash, limit and maximum
 * sellable lots; onResume replays the cached packets. Fields are filled from the ladder or from
 * ActCalculator results, then parsed, validated in doSell and shown in a confirmation dialog. The
 * order is sent only after that dialog reports success, and trading login is checked on resume and
 * before each sell.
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

import butterknife.Bind;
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

public class FragmentAdvancedSell extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys read back in onCreate. A key absent from the bundle reads as false.
     */
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_GTC = "arg_gtc";
    private static final String ARG_ORDER_BOOKING = "arg_order_booking";


    /**
     * Values for currentTab. Because currentTab starts at 0, NG counts as the selected tab until
     * TN is tapped.
     */
    private static final int NG = 0;
    private static final int TN = 1;
    /**
     * Ladder column modes, cycled by swiping in the order VOLUME, ADD, CHANGE with wrap-around.
     * currentPos holds one of them and is passed to the adapter's adjustView.
     */
    public static final int VOLUME = 0;

    public static final int ADD = 1;
    public static final int CHANGE = 2;
    /**
     * Minimum horizontal distance, in touch x units, between finger down and finger up for a swipe
     * to count.
     */
    private static final int MIN_DISTANCE = 200;

    /**
     * These fields are bound in onCreateView and nulled in onDestroyView. The packet handlers do
     * their view work inside try blocks.
     */
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_message)
    TextView txtMessage;
    @Bind(R.id.lv_price)
    ListView lvPrice;
    @Bind(R.id.ll_indicator)
    LinearLayout llIndicator;
    @Bind(R.id.field_price)
    TextView fieldPrice;
    @Bind(R.id.field_volume)
    TextView fieldVolume;
    @Bind(R.id.btn_sell)
    Button btnSell;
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

    @Bind(R.id.btn_order_list)
    TextView btnOrderList;

    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;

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
     * Created in onCreate, before any view exists, so the adapter and its 20 ladder rows survive a
     * view being destroyed and rebuilt.
     */
    private PriceListAdapter mAdapter;

    /**
     * Read once when the fragment object is built. These values seed the date picker and are
     * overwritten by each picked date, so the picker reopens on the last choice.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int currentPos;

    /**
     * last comes from the _l key of quote packets. prevPrice comes from the _p key, which both
     * quote and order-book packets overwrite.
     */
    private double last = 0;
    private double prevPrice = 0;

    /**
     * Raw text of the latest packet of each kind. onResume replays these, and the order-book and
     * quote texts are also handed to ActCalculator.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private String[] items;
    private String[] items2;

    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;
    private int currentTab;
    /**
     * Filled by processPortfolioPacket. maxLot comes from the default stock's holding; currentCash
     * and currentLimit come from the account summary. doMaxLot, doMaxCash and doMaxLimit turn them
     * into a volume.
     */
    private long maxLot = 0;
    private double currentCash = 0;
    private double currentLimit = 0;

    /**
     * priceFormat rounds to a whole number with the default locale's grouping separator, e.g.
     * 1234.6 becomes 1,235. persenFormat keeps two decimals, e.g. 4 becomes 4.00.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private DialogLoginTrading dialogLoginTrading;

    /**
     * x positions of the last finger-down and finger-up on the ladder, compared in the touch
     * listener.
     */
    private float x1, x2;
    private CustomSpinnerAdapter priceSpinnerAdapter;
    private CustomSpinnerAdapter equalSpinnerAdapter;
    /**
     * Year-month-day text built from the picked date and passed to Formatter for txtCalendar. The
     * order paths read txtCalendar's text, not this field.
     */
    private String dateString;

    public FragmentAdvancedSell() {

    }

    /**
     * Factory for the non-regular and GTC variants. nonRegular reveals llNegotiated and gtc
     * reveals llValidDate in onCreateView; ARG_ORDER_BOOKING stays absent and reads as false.
     */
    public static FragmentAdvancedSell newInstance(boolean nonRegular, boolean gtc) {
        FragmentAdvancedSell fragmentBuy = new FragmentAdvancedSell();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragmentBuy.setArguments(args);
        return fragmentBuy;
    }

    /**
     * Factory for order booking. The other two flags are absent and read as false. orderBooking
     * also shows btnNotice and is passed to both confirmation dialogs.
     */
    public static FragmentAdvancedSell newInstance(boolean orderBooking) {
        FragmentAdvancedSell fragmentBuy = new FragmentAdvancedSell();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragmentBuy.setArguments(args);
        return fragmentBuy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Twenty blank rows go in up front because processOrderBookPacket only updates rows 0–19
        // through getItem and never adds rows.
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummy());
        currentPos = VOLUME;
        Bundle args = getArguments();
        if (args != null) {
            nonRegular = args.getBoolean(ARG_NON_REGULAR);
            gtc = args.getBoolean(ARG_GTC);
            orderBooking = args.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_sell, container, false);
        ButterKnife.bind(this, view);

        // Three indicator dots, one per ladder column mode, with dot 0 selected.
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
        lvPrice.setAdapter(mAdapter);
        // Swipe detection listens to the list's raw touch events. Returning false leaves each
        // event to the ListView, so scrolling and item clicks still work.
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent touchevent) {
                switch (touchevent.getAction()) {
                    // when user first touches the screen we get the x coordinate
                    case MotionEvent.ACTION_DOWN: {
                        x1 = touchevent.getX();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        x2 = touchevent.getX();
                        // Example: down at x=50 and up at x=300 gives deltaX 250, which is above
                        // 200, so it counts as a right swipe. A 150-unit move in either direction
                        // does nothing.
                        float deltaX = x2 - x1;
                        if (deltaX > MIN_DISTANCE) {
                            swipeRight();
                        } else if (x1 - x2 > MIN_DISTANCE) {
                            swipeLeft();
                        }
                        break;
                    }
                }
                return false;
            }
        });
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doClickPrice(position);
            }
        });
        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        fieldIfprice.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        txtNg.setOnClickListener(this);
        txtTn.setOnClickListener(this);
        btnNotice.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        btnOrderList.setVisibility(View.INVISIBLE);
        // Only the selected positions matter for the order. doSell and doSendSell map positions
        // 0/1/2 to L/B/A here and to =/>/< for items2.
        items = new String[]{"Last Price", "Bid Price", "Offer Price"};
        priceSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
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
        // Tapping the text opens the spinner's list. The selection listener above then writes the
        // choice back into fieldIf.
        fieldIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPrice.performClick();
            }
        });
        // Initial text matches the spinner's default position 0.
        fieldIf.setText(items[0]);
        items2 = new String[]{"Equal (=)", "More (>)", "Less (<)"};
        equalSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items2);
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
        // Prefills the order price from Information when it holds one. Any failure during the
        // lookup leaves the layout's default text.
        try {
            String price = Information.getInformation().getBuySellPrice();
            if (price != null) {
                fieldPrice.setText(price);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Steps forward and wraps from CHANGE to VOLUME. The title, indicator and adapter columns are
     * all updated from the new currentPos.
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
     * Mirror of swipeRight: steps back and wraps from VOLUME to CHANGE.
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

    private List<Price> getDummy() {
        List<Price> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new Price("", "", "", ""));
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. currentPos, the cached packets and the adapter survive for
        // the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the widgets registered with this in onCreateView. fieldIf and
        // fieldEqual have their own listeners instead.
        switch (v.getId()) {
            case R.id.field_ifprice:
                doShowCalculatorAdvanced();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.btn_max_sell:
                doMaxLot();
                break;
            case R.id.btn_notice:
                showDialogNotice();
                break;
            case R.id.btn_sell:
                doSell();
                break;
            case R.id.txt_calendar:
                // Opens on the last picked date, or on the construction-time date when nothing has
                // been picked yet.
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.txt_ng:
                adjustTab(NG);
                break;
            case R.id.txt_tn:
                adjustTab(TN);
                break;
        }
    }

    /**
     * The dialog's confirm button only closes it.
     */
    private void showDialogNotice() {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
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
     * Casts the host to ActMain, so it must be one. Nothing is shown when ActMain has no current
     * stock. On either success the bottom panel appears for 10 seconds, labelled BUY in red or
     * SELL in green.
     */
    private void showSellConfirmation() {
        Stock stock = ((ActMain) getActivity()).getCurrentStock();
        if (stock != null) {
            DialogBuySellConfirmation dialogBuySellConfirmation = new DialogBuySellConfirmation(getContext(), stock, false, orderBooking);
            dialogBuySellConfirmation.show();
            dialogBuySellConfirmation.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    rlBottom.setVisibility(View.VISIBLE);
                    // The hide runs 10,000 ms later and is skipped when the fragment is no longer
                    // added.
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

    private void showDatePicker(int currentYear, int currentMonth, int currentDay) {
        // Changes the process-wide default locale to US English. This also affects later
        // default-locale parsing, such as the dd MMM yyyy SimpleDateFormat in doSell that reads
        // txtCalendar.
        Locale.setDefault(new Locale("en", "US"));
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, currentYear, currentMonth, currentDay);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));
        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * A tap on the tab that is already active does nothing. Otherwise both tabs are reset to plain
     * and the chosen one is highlighted.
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
     * Returns whether trading login is active. When it is not, the login dialog is raised as a
     * side effect and the caller should stop.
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
            // A dialog that is still showing is reused; a missing or dismissed one is replaced.
            // This keeps at most one login dialog on screen.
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

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        // The picker's month is 0-based. It is stored unchanged in currentMonth for reopening the
        // picker, and written as month + 1 in the text.
        public void onDateSet(DatePicker view, int year, int month, int day) {
            currentYear = year;
            currentMonth = month;
            currentDay = day;
            dateString = "" + year + "-" + StringHelper.getMonthAndDateString(month + 1) + "-" + StringHelper.getMonthAndDateString(day);

            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    @Override
    public void onResume() {
        // Redraws from the cached packets, because the views may have been rebuilt since the data
        // arrived. Then asks for trading login if it is not yet active.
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
     * Sends the advanced order with the current field values, the active account and the default
     * stock.
     */
    private void doSendSell() {
        try {
            // Re-reads the fields at send time, after the confirmation dialog has closed, so the
            // order uses whatever the fields hold at that moment.
            double price = getPrice();
            double volume = getVolume();
            double ifPrice = getIfPrice();
            String account = Information.getInformation().getActiveAccount();
            String stockId = Information.getInformation().getDefaultStock();
            // The calendar text "dd MMM yyyy" is sent as day/month number/year.
            String[] ss = txtCalendar.getText().toString().split(" ");
            String date = ss[0] + "/" + Information.getInformation().getMonthInteger(ss[1]) + "/" + ss[2];
            char mode = 'L';
            // Spinner position 0 gives 'L', 1 gives 'B' and 2 gives 'A', the same codes doSell put
            // in the confirmation.
            if (spinnerPrice.getSelectedItemPosition() == 1) {
                mode = 'B';
            } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                mode = 'A';
            }
            char equal = '=';
            if (spinnerEqual.getSelectedItemPosition() == 1) {
                equal = '>';
            } else if (spinnerEqual.getSelectedItemPosition() == 2) {
                equal = '<';
            }
            // Sends through the market-info thread with its current screen. Any exception, such as
            // calendar text without three space-separated parts, is only logged.
            MarketInfoScreen currentScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            // Price, volume and IF price are cast to int, which drops any fraction.
            MarketInfoThread.getMarketInfoThread().sendAdvancedSellOrder(currentScreen, account, stockId, (int) price, (int) volume, date, mode, equal, (int) ifPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the form and opens the confirmation dialog; the order itself is sent only from the
     * dialog's onSellSuccess callback through doSendSell. Each failed check shows a toast and
     * returns before any dialog appears.
     */
    private void doSell() {
        try {
            if (checkIfPinEntered()) {
                double price = getPrice();
                // getPrice returns 0 for empty or non-numeric text, so those cases are also caught
                // here. The same holds for volume and IF price below.
                if (price <= 0) {
                    longToast("Please Enter Price.");
                    return;
                }
                double volume = getVolume();
                if (volume <= 0) {
                    longToast("Please Enter Volume.");
                    return;
                }
                double ifPrice = getIfPrice();
                if (ifPrice <= 0) {
                    longToast("Please Enter IF Price.");
                    return;
                }
                String date = txtCalendar.getText().toString();
                // A length under 3 covers empty calendar text.
                if (date == null || date.length() < 3) {
                    longToast("Please Enter Good Till Date.");
                    return;
                }
                try {
                    long selectedDate = new SimpleDateFormat("dd MMM yyyy").parse(date).getTime();
                    Calendar now = Calendar.getInstance();
                    now.set(Calendar.HOUR_OF_DAY, 0);
                    now.set(Calendar.MINUTE, 0);
                    now.set(Calendar.SECOND, 0);
                    now.set(Calendar.MILLISECOND, 0);
                    // Counts whole days from local midnight today to the chosen date, using
                    // integer division of milliseconds. The same day gives 0; a date 31 days ahead
                    // gives 31 and is rejected; any past date gives a negative count.
                    long difference = selectedDate - now.getTime().getTime();
                    long days = difference / 24 / 60 / 60 / 1000;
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

                // This Stock carries display values for the dialog. value is price × volume × 100,
                // e.g. 500 × 10 gives 500,000. The condition goes in value1 and the price mode in
                // value2.
                Stock stock = new Stock();
                stock.setCode(Information.getInformation().getDefaultStock());
                stock.setPrice(priceFormat.format(price));
                stock.setVolume(priceFormat.format(volume));
                stock.setValue(priceFormat.format(price * volume * 100));
                String mode = "L";
                if (spinnerPrice.getSelectedItemPosition() == 1) {
                    mode = "B";
                } else if (spinnerPrice.getSelectedItemPosition() == 2) {
                    mode = "A";
                }
                String equal = "=";
                if (spinnerEqual.getSelectedItemPosition() == 1) {
                    equal = ">";
                } else if (spinnerEqual.getSelectedItemPosition() == 2) {
                    equal = "<";
                }
                stock.setTarget_price(priceFormat.format(ifPrice));
                stock.setDate(date);
                stock.setValue1(equal);
                stock.setValue2(mode);
                txtCodeName.setText(Information.getInformation().getDefaultStock());
                DialogAdvancedBuySellConfirmation dialogBuySellConfirmation = new DialogAdvancedBuySellConfirmation(getContext(), stock, false, orderBooking);
                dialogBuySellConfirmation.show();
                dialogBuySellConfirmation.setData();
                dialogBuySellConfirmation.setDialogBuySellListener(new DialogAdvancedBuySellConfirmation.DialogBuySellListener() {
                    @Override
                    public void onBuySuccess() {

                    }

                    @Override
                    public void onSellSuccess() {
                        doSendSell();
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
     * Request code 14 is matched in onActivityResult, which writes back both price and volume.
     * is_volume is passed as the string "true", not as a boolean extra.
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
     * Request code 15 sends the current order price as the starting value. Only the returned price
     * is used, and it goes into fieldIfprice, not fieldPrice.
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
        // A cancelled or failed result leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    try {
                        // Both extras are cast to String before any field is set. A result of
                        // another type throws and is logged, with price and volume left as they
                        // were.
                        String price = (String) data.getSerializableExtra("price");
                        String volume = (String) data.getSerializableExtra("volume");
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
                        String price = (String) data.getSerializableExtra("price");
                        fieldIfprice.setText(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Copies the tapped row's formatted price into fieldPrice; a blank row copies empty text.
     * getPrice strips the grouping separators when the price is read back.
     */
    private void doClickPrice(int position) {
        try {
            Price item = mAdapter.getItem(position);
            fieldPrice.setText(item.getPrice());
            showMaxLimitCash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doReset() {
        try {
            // "0" is also the value processQuotePacket checks before prefilling the price with the
            // last trade.
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: price 500 and volume 10 give 500 × 10 × 100 = 500,000 in txtTotal. A field that
     * does not parse throws, and txtTotal keeps its old text.
     */
    private void calculateTotal() {
        try {
            double price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
            double volume = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
            double total = price * volume * 100;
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

    /**
     * Sets the volume to the lots of the default stock found in the last portfolio packet. maxLot
     * stays 0 until such a packet arrives.
     */
    private void doMaxLot() {
        try {
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the largest whole number of lots the trading limit covers, costing one lot at price ×
     * 100. Example: limit 1,000,000 at price 500 gives floor(1,000,000 / 50,000) = 20.
     */
    private void doMaxLimit() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }
            long maxLot = (long) Math.floor(currentLimit / (price * 100));
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same calculation as doMaxLimit, using currentCash. Example: cash 915,000 at price 500 gives
     * floor(18.3) = 18 lots.
     */
    private void doMaxCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }
            long maxLot = (long) Math.floor(currentCash / (price * 100));
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips both commas and dots before parsing, so "1,250" and "1.250" both read as 1250. Empty
     * or other text returns 0, which callers treat as missing.
     */
    private double getPrice() {
        try {
            return Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private double getVolume() {
        try {
            return Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private double getIfPrice() {
        try {
            return Double.parseDouble(fieldIfprice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Caches the packet, then reads _p and _l. An unparsable _p keeps the previous reference
     * price, and a last of 0 falls back to it. Example: _p=500 and _l=520 give a change of 20 and
     * 4.00%, coloured by getPriceColor.
     */
    public void processQuotePacket(String packet) {
        try {
            lastQuoteMessage = packet;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
        } catch (Exception e) {

        }
        try {
            last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            if (last == 0) {
                last = prevPrice;
            }
            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(color);
            double change = last - prevPrice;
            txtChg.setText(priceFormat.format(change));
            txtChg.setTextColor(color);
            txtChgPersen.setText(persenFormat.format(100 * change / prevPrice) + "%");
            txtChgPersen.setTextColor(color);
            // Only an order price still showing "0" is replaced, so a price the user entered is
            // not overwritten.
            if (fieldPrice.getText().toString().equals("0")) {
                fieldPrice.setText(priceFormat.format(last));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Updates the 20 ladder rows in place. Bid level i goes to row 9 − i and offer level i to row
     * 10 + i, so the best bid (i = 0) sits at row 9, just above the best offer at row 10.
     */
    public void processOrderBookPacket(String packet) {
        try {
            lastOrderBookMessage = packet;
            try {
                prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
            } catch (Exception e) {

            }
            double maxVolume = 0;
            for (int i = 0; i < 10; i++) {
                double price = 0;
                double volume = 0;
                double add = 0;
                double change = 0;
                double changePercent = 0;
                int color;
                boolean success = false;
                Price item = mAdapter.getItem(9 - i);
                item.setPrev((int) prevPrice);
                try {
                    String value = PacketUtil.getValue(packet, " _b" + i + "=");
                    // Each level has the form price|volume|add. A missing or short value, or a
                    // field that fails to parse, ends in the catch, and the row is blanked below.
                    if (value == null || value.length() < 2) {
                        throw new Exception();
                    }
                    String[] values = value.split("\\|");
                    price = Double.parseDouble(values[0]);
                    volume = Double.parseDouble(values[1]);
                    add = Double.parseDouble(values[2]);
                    change = price - prevPrice;
                    changePercent = 100 * change / prevPrice;
                    if (volume > maxVolume) {
                        maxVolume = volume;
                    }
                    color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
                    item.setPrice(priceFormat.format(price));
                    item.setValue(priceFormat.format(price));
                    item.setChange_percent("" + persenFormat.format(changePercent) + "%");
                    // Holds the raw volume for now. The second loop rescales it to a share of the
                    // largest volume on the book.
                    item.setChange((int) volume);
                    item.setVolume(priceFormat.format(volume));
                    item.setAdd(priceFormat.format(add));
                    item.setColor(color);
                    success = true;
                } catch (Exception e) {
                }
                if (!success) {
                    item.setPrice("");
                    item.setValue("");
                    item.setChange_percent("");
                    item.setVolume("");
                    item.setAdd("");
                    item.setChange(0);
                }
                boolean bidSuccess = success;

                price = 0;
                volume = 0;
                add = 0;
                change = 0;
                changePercent = 0;
                success = false;
                item = mAdapter.getItem(i + 10);
                item.setPrev((int) prevPrice);
                try {
                    String value = PacketUtil.getValue(packet, " _o" + i + "=");
                    if (value == null || value.length() < 2) {
                        throw new Exception();
                    }
                    String[] values = value.split("\\|");
                    price = Double.parseDouble(values[0]);
                    volume = Double.parseDouble(values[1]);
                    add = Double.parseDouble(values[2]);
                    change = price - prevPrice;
                    changePercent = 100 * change / prevPrice;
                    if (volume > maxVolume) {
                        maxVolume = volume;
                    }
                    color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
                    item.setPrice(priceFormat.format(price));
                    item.setValue(priceFormat.format(price));
                    item.setChange_percent("" + persenFormat.format(changePercent) + "%");
                    item.setChange((int) volume);
                    item.setVolume(priceFormat.format(volume));
                    item.setAdd(priceFormat.format(add));
                    item.setColor(color);
                    success = true;
                } catch (Exception e) {
                }
                if (!success) {
                    item.setPrice("");
                    item.setValue("");
                    item.setChange_percent("");
                    item.setVolume("");
                    item.setAdd("");
                    item.setChange(0);
                }
                // neither side has a level at this depth; deeper rows are still cleared
                if (!bidSuccess && !success) {
                    continue;
                }
            }
            // Turns each row's volume into a 0–100 share of maxVolume; e.g. volumes 200 and 800
            // with a maximum of 800 give 25 and 100. With no levels at all, 0 / 0.0 is NaN, and
            // the int cast turns that into 0.
            for (int i = 0; i < 10; i++) {
                Price item1 = mAdapter.getItem(i);
                Price item2 = mAdapter.getItem(i + 10);
                item1.setChange((int) (item1.getChange() * 100 / maxVolume));
                item2.setChange((int) (item2.getChange() * 100 / maxVolume));
            }
            // One notify after all 20 rows change, so the list redraws once.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits _data on |. Part 0 is a colon-separated account summary. Each part from index 2 on is
     * one holding, with the stock code in column 1 and the value used for lots in column 6.
     */
    public void processPortfolioPacket(String packet) {
        try {
            lastPortfolioMessage = packet;

            String data = PacketUtil.getValue(packet, " _data=");
            String[] payload = data.split("\\|");
            String[] main = payload[0].split(":");

            // Defaults that remain when the account fee lookup throws.
            double buyFee = 0.2;
            double sellFee = 0.3;
            try {
                String account = Information.getInformation().getActiveAccount();
                buyFee = Information.getInformation().getAccountBuyFeeUsingId(account);
                sellFee = Information.getInformation().getAccountSellFeeUsingId(account);
            } catch (Exception e) {
            }

            double DanaMasuk = Double.parseDouble(main[1]);
            double EftBalance = Double.parseDouble(main[7]);
            double DanaTertahan = Double.parseDouble(main[4]);
            // Sum of summary fields 3 and 7; field 7 is also read separately into EftBalance.
            double DanaWajibTerpisah = Double.parseDouble(main[3]) + Double.parseDouble(main[7]);
            double DanaKredit = Double.parseDouble(main[15]);
            double DanaBeli = 0;
            double DanaJual = 0;
            double DanaBersih = 0;
            // If fields 16 or 17 are missing, DanaBersih and therefore currentCash stay 0.
            // Example: DanaWajibTerpisah 1,000,000, DanaBeli 100,000 at buyFee 0.2, DanaJual
            // 50,000 at sellFee 0.3, DanaKredit 0 gives 1,000,000 − 120,000 + 35,000 − 0 =
            // 915,000.
            try {
                DanaBeli = Double.parseDouble(main[16]);
                DanaJual = Double.parseDouble(main[17]);
                DanaBersih = (DanaWajibTerpisah - (DanaBeli + buyFee * DanaBeli)) + (DanaJual - sellFee * DanaJual) - DanaKredit;
            } catch (Exception e) {
            }
            currentCash = DanaBersih;
            currentLimit = Double.parseDouble(main[2]);

            String stockCode = Information.getInformation().getDefaultStock();
            // Reset before the scan, so a stock absent from the holdings shows 0 lots.
            maxLot = 0;
            txtMaxSell.setText("0");
            for (int i = 2; i < payload.length; i++) {
                String row = payload[i];
                String[] columns = row.split(":");
                String code = columns[1];

                if (code.equals(stockCode)) {
                    double lot = Double.parseDouble(columns[6]);
                    // The cast to long happens before the division, so the fraction is dropped:
                    // 1,250 gives 12 lots. The first row whose code matches wins.
                    maxLot = ((long) lot / 100);
                    txtMaxSell.setText(priceFormat.format(maxLot));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the message for the reply's _status code in the bottom panel for 10 seconds, labelled
     * SELL in red, and resets price and volume to "0".
     */
    public void processReplySellPacket(String packet) {
        try {
            int statusCode = Integer.parseInt(PacketUtil.getValue(packet, " _status="));
            String message = Information.getInformation().getOrderResponseString(statusCode);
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
            txtTitleNotif.setText("SELL");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A reply whose _data contains OK, in any letter case, counts as a successful login. The flag
     * is set in Information, is_pin_entered is stored in Hawk, and the dialog from
     * showAccountDialog closes. Any other reply is shown as an error in that dialog.
     */
    public void processLoginTradingData(String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            longToast(data);
            if (data.toUpperCase().indexOf("OK") >= 0) {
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
