/*
 * Runs the sell-order screen: a price ladder built from order-book packets, quote and portfolio
 * figures, and price and volume fields for placing a sell. The public process methods take raw
 * packet text; the quote, order-book and portfolio ones cache their message, and onResume replays
 * those caches onto freshly bound views. Fields last, prevPrice, maxLot, currentCash and
 * currentLimit carry packet values over to the order actions. A sell passes checkIfPinEntered, the
 * input checks and a confirmation dialog before doSendSell runs, and the calculator activity
 * returns price and volume through request code 14.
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
import android.widget.AdapterView;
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
 * Implements View.OnClickListener so that a single onClick switch serves every button and field
 * registered in onCreateView.
 */
public class FragmentSell extends BaseFragment implements View.OnClickListener {

    // column modes of the price list
    public static final int VOLUME = 0;
    public static final int ADD = 1;
    public static final int CHANGE = 2;

    /**
     * Argument keys. A key missing from the bundle reads as false, so each newInstance overload
     * leaves the other overload's flags off.
     */
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_GTC = "arg_gtc";
    private static final String ARG_ORDER_BOOKING = "arg_order_booking";

    /**
     * Builds the non-regular or GTC variant. The flags are read in onCreate and decide in
     * onCreateView whether the negotiated tabs and the validity-date row are shown.
     */
    public static FragmentSell newInstance(boolean nonRegular, boolean gtc) {
        FragmentSell fragmentSell = new FragmentSell();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragmentSell.setArguments(args);
        return fragmentSell;
    }

    /**
     * Builds the order-booking variant. Its flag shows the notice button and is passed to both
     * confirmation dialogs.
     */
    public static FragmentSell newInstance(boolean orderBooking) {
        FragmentSell fragmentSell = new FragmentSell();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragmentSell.setArguments(args);
        return fragmentSell;
    }

    /**
     * These views are injected by ButterKnife.bind in onCreateView and set to null by unbind in
     * onDestroyView, so they can be used only while the view exists. The delayed banner-hide
     * runnables check isAdded before touching them.
     */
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
    @Bind(R.id.cb_prevent)
    CheckBox cbPrevent;
    @Bind(R.id.btn_max_sell)
    Button btnMaxSell;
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
    @Bind(R.id.txt_message)
    TextView txtMessage;

    @Bind(R.id.txt_total)
    TextView txtTotal;
    @Bind(R.id.txt_fee)
    TextView txtFee;
    @Bind(R.id.txt_payable)
    TextView txtPayable;
    @Bind(R.id.txt_max_sell)
    TextView txtMaxSell;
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
     * Created in onCreate rather than onCreateView, so the ladder rows survive when the view is
     * recreated. Rows 0–9 hold bids and rows 10–19 hold offers.
     */
    private PriceListAdapter mAdapter;
    /**
     * Column mode 0–2 (VOLUME, ADD, CHANGE), cycled by horizontal swipes on the ladder.
     */
    private int currentPos;

    /**
     * Minimum horizontal travel, in the units MotionEvent.getX reports, for a touch to count as a
     * swipe. x1 is recorded on press and x2 on release.
     */
    private static final int MIN_DISTANCE = 200;
    private float x1, x2;

    /**
     * The date fields start at today and then hold the last date chosen, so the picker reopens on
     * that date.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Chosen validity date, built in onDateListener as year, month and day joined by dashes.
     */
    private String dateString;

    private static final int NG = 0;
    private static final int TN = 1;
    /**
     * Starts at 0, which equals NG, so adjustTab(NG) does nothing until TN has been selected.
     */
    private int currentTab;

    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;

    /**
     * prevPrice is read from the " _p=" key of both quote and order-book packets and is the base
     * for every change and percentage. last falls back to prevPrice when the quote reports zero.
     */
    private double last = 0;
    private double prevPrice = 0;

    /**
     * Set by processPortfolioPacket. currentCash and currentLimit feed doMaxCash and doMaxLimit,
     * and maxLot, counted in lots, feeds doMaxLot.
     */
    private double currentCash = 0;
    private double currentLimit = 0;
    private long maxLot = 0;

    /**
     * Latest raw packets, kept so onResume can redraw them and the calculator can receive the
     * order book and the quote.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;

    /**
     * priceFormat groups thousands with no decimals, so 1234567.8 becomes "1,234,568".
     * persenFormat keeps two decimals, so 2.5 becomes "2.50".
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Kept so showAccountDialog does not stack a second login dialog, and so
     * processLoginTradingData can close or update the open one.
     */
    private DialogLoginTrading dialogLoginTrading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the adapter with 20 blank rows before any packet arrives. processOrderBookPacket
        // updates rows in place by position and stops if a row is missing.
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummy());
        currentPos = 0;

        // Without arguments all three flags stay false, which gives the plain regular-order
        // screen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            nonRegular = bundle.getBoolean(ARG_NON_REGULAR);
            gtc = bundle.getBoolean(ARG_GTC);
            orderBooking = bundle.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sell, container, false);
        ButterKnife.bind(this, rootView);

        // Three indicator dots, one per column mode. Dot 0 matches the starting currentPos of 0.
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);

        // The checkbox starts hidden. The listener below only switches its text colour to match
        // the checked state.
        cbPrevent.setVisibility(View.GONE);

        cbPrevent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbPrevent.setTextColor(getResources().getColor(R.color.azure));
                } else {
                    cbPrevent.setTextColor(getResources().getColor(R.color.color_text_2));
                }
            }
        });

        lvPrice.setAdapter(mAdapter);
        // Returns false so the ListView still handles scrolling and item clicks. A release more
        // than 200 to the right of the press calls swipeRight, and more than 200 to the left calls
        // swipeLeft. For example, a press at 50 and a release at 300 give deltaX 250, which is a
        // right swipe.
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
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
        // Tapping a ladder row copies that row's price into the price field.
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long anInt) {
                doClickPrice(pos);
            }
        });

        fieldPrice.setOnClickListener(this);
        fieldVolume.setOnClickListener(this);
        btnMaxSell.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        txtNg.setOnClickListener(this);
        txtTn.setOnClickListener(this);
        btnNotice.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);

        if (nonRegular) {
            llNegotiated.setVisibility(View.VISIBLE);
        }

        if (gtc) {
            llValidDate.setVisibility(View.VISIBLE);
        }

        if (orderBooking) {
            btnNotice.setVisibility(View.VISIBLE);
        }

        // Pre-fills the price with the value held in Information, if there is one. Any exception
        // here leaves the field as the layout set it.
        try {
            String buySellPrice = Information.getInformation().getBuySellPrice();
            if (buySellPrice != null) {
                fieldPrice.setText(buySellPrice);
            }

        } catch(Exception e) {
        }

        return rootView;
    }

    /**
     * Advances the mode 0→1→2→0; swipeLeft runs the same cycle backwards. Title, indicator and
     * adapter columns must all receive the same currentPos to stay in step.
     */
    private void swipeRight() {
        if (currentPos == 2) {
            currentPos = 0;
        } else {
            currentPos++;
        }
        adjustTitle();
        IndicatorHelper.setIndicatorAsSelected(llIndicator, currentPos);
        mAdapter.adjustView(currentPos);
    }

    /**
     * Maps the mode to the column header: 0 is Volume, 1 is Add and 2 is Chg (%). Any other value
     * leaves the text unchanged.
     */
    private void adjustTitle() {
        if (currentPos == 0) {
            txtTitle.setText("Volume");
        } else if (currentPos == 1) {
            txtTitle.setText("Add");
        } else if (currentPos == 2) {
            txtTitle.setText("Chg (%)");
        }
    }

    private void swipeLeft() {
        if (currentPos == 0) {
            currentPos = 2;
        } else {
            currentPos--;
        }
        adjustTitle();
        IndicatorHelper.setIndicatorAsSelected(llIndicator, currentPos);
        mAdapter.adjustView(currentPos);
    }

    /**
     * Twenty placeholder rows with empty strings, giving ten bid slots and ten offer slots that
     * processOrderBookPacket fills by index.
     */
    private List<Price> getDummy() {
        List<Price> data = new ArrayList<Price>();

        for (int i = 0; i < 20; i++) {
            data.add(new Price("", "", "", ""));
        }


        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields. The cached messages remain, so onResume can redraw them
        // after the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // The price and volume fields open the calculator instead of a keyboard. The volume
        // variant marks itself with the is_volume extra.
        switch(view.getId()) {
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.btn_max_sell:
                doMaxLot();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.btn_sell:
                doSell();
                break;
            case R.id.txt_calendar:
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.txt_ng:
                adjustTab(NG);
                break;
            case R.id.txt_tn:
                adjustTab(TN);
                break;
            case R.id.btn_notice:
                showDialogNotice();
                break;
            case R.id.btn_order_list:
                // Replaces the host's whole content frame with the order list, using the base
                // class's mFragmentManager. The transaction is not added to the back stack.
                mFragmentManager.beginTransaction()
                                .replace(R.id.frame_content, FragmentMainOrderList.newInstance())
                                .commit();
                break;
        }
    }

    /**
     * Shows a notice built from the dialog_notice layout; its confirm button only closes it.
     */
    private void showDialogNotice() {

        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_notice, true)
                .build();

        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Confirms ActMain's current stock, so it assumes ActMain is the host activity. On either
     * result it shows the bottom banner for 10,000 ms, labelled BUY in red or SELL in green. The
     * isAdded check keeps the delayed hide from touching views of a detached fragment.
     */
    private void showSellConfirmation() {
        Stock stock = ((ActMain) getActivity()).getCurrentStock();
        if (stock != null) {
            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stock, false, orderBooking);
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
     * A new dialog is built on each tap and opens on the stored date.
     */
    private void showDatePicker(int currentYear, int currentMonth, int currentDay) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, currentYear, currentMonth, currentDay);
        if(!datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // Stores the pick so the next picker opens on it. The callback's month is zero-based,
            // hence month+1 in the text.
            currentYear = year;
            currentMonth = month;
            currentDay = dayOfMonth;

            dateString = year + "-" + StringHelper.getMonthAndDateString(month+1) +
                    "-" + StringHelper.getMonthAndDateString(dayOfMonth);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    /**
     * Returns both tabs to the unselected look before adjustTab highlights one of them.
     */
    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));
        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Ignores a tap on the tab that is already selected; otherwise it highlights only the new tab.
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
     * Returns true only when Information reports a trading login. Otherwise it opens the login
     * dialog and returns false, which makes doSell stop.
     */
    private boolean checkIfPinEntered() {
        boolean pinEntered = Information.getInformation().isLoginTrading();
        if (!pinEntered) {
            showAccountDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates a dialog only when none exists or the previous one is no longer showing, so repeated
     * checks from onResume and doSell do not stack dialogs.
     */
    private void showAccountDialog() {
        try {
            if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) {
                dialogLoginTrading = new DialogLoginTrading(getContext());
                dialogLoginTrading.show();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the cached packets onto the newly bound views in the order order book, quote,
     * portfolio. It then asks for the trading PIN if it has not been entered.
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

    ///// PROCESS PACKET /////
    public void doChangeStock() {
        // Does its work through mHandler. It resets the price to "0" so that the next quote copies
        // its last price into the field. It then labels the sell button by whether the new default
        // stock is on the acceleration board. If reading the stock fails, the label is left
        // unchanged.
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String stockCode = "";
                    boolean accelerationBoardIndex = false;
                    try {
                        fieldPrice.setText("0");
                        stockCode = Information.getInformation().getDefaultStock();
                        accelerationBoardIndex = Information.getInformation().isAccelerationBoardIndex(stockCode);
                    } catch(Exception e) {
                        return;
                    }

                    try {
                        if (accelerationBoardIndex) {
                            btnSell.setText("Sell Accel");

                        } else {
                            btnSell.setText("Sell");
                        }
                    } catch (Exception e) {}
                }
            });
        } catch(Exception e) {
        }
    }

    /**
     * Runs only after the user confirms. It re-reads both fields and sends them truncated to int,
     * so 1250.0 and 5.0 go out as 1250 and 5, together with the active account, the default stock
     * and the current market-info screen. Any failure shows a toast instead.
     */
    private void doSendSell() {
        try {
            double orderPrice = getPrice();
            double orderQty = getVolume();

            String accountNo = Information.getInformation().getActiveAccount();
            String stockCode = Information.getInformation().getDefaultStock();

            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();

            MarketInfoThread.getMarketInfoThread().sendRegularSellOrder(marketInfoScreen, accountNo, stockCode,
                    (int)orderPrice, (int)orderQty);

        } catch(Exception e) {
            e.printStackTrace();
            longToast("Order could not be sent.");
        }
    }

    /**
     * Checks in order: trading login, price above zero, volume above zero. getPrice and getVolume
     * return 0 for text they cannot parse, so an empty field stops the sell here. The dialog value
     * is price × lots × 100, so 1,000 × 5 gives 500,000. Only onSellSuccess sends the order;
     * onBuySuccess does nothing.
     */
    private void doSell() {
        try {
            boolean pinEntered = checkIfPinEntered();
            if (!pinEntered) {
                return;
            }

            double orderPrice = getPrice();
            if (orderPrice <= 0) {
                longToast("Please Enter Price.");
                return;
            }

            double orderQty = getVolume();
            if (orderQty <= 0) {
                longToast("Please Enter Volume.");
                return;
            }

            Stock stock = new Stock();
            stock.setCode(Information.getInformation().getDefaultStock());
            stock.setPrice(priceFormat.format(orderPrice));
            stock.setVolume(priceFormat.format(orderQty));
            stock.setValue(priceFormat.format(orderPrice * orderQty * 100));

            txtCodeName.setText(Information.getInformation().getDefaultStock());

            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stock, false, orderBooking);
            dialog.show();
            dialog.setData();
            dialog.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onSellSuccess() {
                    doSendSell();
                }

                @Override
                public void onBuySuccess() {

                }
            });

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Hands the current price and volume text, plus the last order book and quote, to
     * ActCalculator. Request code 14 must match the check in onActivityResult. A null cached
     * message is put as a null extra.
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

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only OK results for request 14 that carry data. Both returned strings replace the
     * field texts, and calculateTotal then refreshes the totals.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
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
        }
    }

    /**
     * A blank row copies an empty string into the price field.
     */
    private void doClickPrice(int pos) {
        try {
            Price price = mAdapter.getItem(pos);
            fieldPrice.setText(price.getPrice());
            showMaxLimitCash();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes both fields after an order reply. calculateTotal then shows zero totals, and the "0"
     * price lets the next quote fill in the last price.
     */
    private void doReset() {
        try {
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            calculateTotal();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips commas and dots before parsing, so "1,250" becomes 1250. Volume is in lots of 100, so
     * price 1,250 and volume 4 give a total of 1,250 × 400 = 500,000. The fee is the total times
     * the account's sell-fee rate; at a rate of 0.003 that is 1,500, and payable is 500,000 −
     * 1,500 = 498,500. A parse failure leaves all three outputs unchanged.
     */
    private void calculateTotal() {
        try {
            double price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
            double volume = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));

            volume = volume * 100;
            double total = price * volume;
            txtTotal.setText(priceFormat.format(total));

            showMaxLimitCash();

            String accountNo = Information.getInformation().getActiveAccount();
            double perSellFee = Information.getInformation().getAccountSellFeeUsingId(accountNo);
            double totalFee = total * perSellFee;
            txtFee.setText(priceFormat.format(totalFee));
            txtPayable.setText(priceFormat.format(total - totalFee));

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void showMaxLimitCash() {
        try {
            getPrice();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the volume with maxLot from the last portfolio packet, which is 0 if the stock was not
     * found there, and recomputes the totals.
     */
    private void doMaxLot() {
        try {
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the largest whole lot count the limit covers at the entered price, floor(limit /
     * (price × 100)). For example, a limit of 5,000,000 at price 1,250 gives 40. A zero price
     * stops with a toast. doMaxCash does the same using currentCash.
     */
    private void doMaxLimit() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }
            long maxLot = (long)Math.floor(currentLimit / (price * 100));
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch(Exception e) {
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
            long maxLot = (long)Math.floor(currentCash / (price * 100));
            fieldVolume.setText(priceFormat.format(maxLot));
            calculateTotal();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the field the same way calculateTotal does, and returns 0 when parsing fails; callers
     * treat 0 as no price.
     */
    private double getPrice() {
        double price = 0;
        try {
            price = Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Same parse for the volume, counted in lots; returns 0 on failure.
     */
    private double getVolume() {
        double volume = 0;
        try {
            volume = Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return volume;
    }

    /**
     * Caches the message, then reads " _p=" and " _l=". If the previous price is missing, the old
     * prevPrice is kept. With a previous price of 1,000 and a last of 1,020, the change is 20 and
     * the percentage is (20 × 100) / 1,000 = 2.00%. The price field is filled with last only while
     * it reads exactly "0", as set by doReset and doChangeStock, so a price the user typed is
     * kept. Any failure after prevPrice stops the update silently.
     */
    public void processQuotePacket(String message) {
        double chg = 0;

        try {
            lastQuoteMessage = message;

        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
        } catch(Exception e) {
        }

        try {
            last = Double.parseDouble(PacketUtil.getValue(message, " _l="));
            // A zero last price is shown as the previous price, which gives zero change.
            if (last == 0) {
                last = prevPrice;
            }

            // Information picks the colour by comparing last with prevPrice, and the same colour
            // is applied to all three labels.
            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);

            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(color);

            chg = last - prevPrice;

            txtChg.setText(priceFormat.format(chg));
            txtChg.setTextColor(color);

            double chgPersen = (chg * 100) / prevPrice;
            txtChgPersen.setText(persenFormat.format(chgPersen) + "%");
            txtChgPersen.setTextColor(color);

            String price = fieldPrice.getText().toString();
            if (price.equals("0")) {
                fieldPrice.setText(priceFormat.format(this.last));
            }

        } catch(Exception e) {
        }
    }

    /**
     * Writes ten bid and ten offer levels into the fixed adapter rows. Bid level i goes to row 9 −
     * i, so the best bid sits in row 9 next to the best offer in row 10, and offer level i goes to
     * row 10 + i. Each level's value is "price|volume|add", split on '|'. Levels 0–2 also fill the
     * side-panel labels. A missing adapter row aborts the whole update before
     * notifyDataSetChanged.
     */
    public void processOrderBookPacket(String message) {
        try {
            lastOrderBookMessage = message;

        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(message, " _p="));
        } catch(Exception e) {
        }

        double maxChange = 0;
        for (int index=0; index<10; index++) {
            Price bidPrice = null;
            try {
                // The deeper the bid level, the higher its row, so level 9 lands in row 0.
                bidPrice = mAdapter.getItem(9-index);
                bidPrice.setPrev((int)prevPrice);
            } catch(Exception e) {
                e.printStackTrace();
                return;
            }

            boolean hasBid = false;
            try {
                String key = " _b" + index + "=";
                String dataString = PacketUtil.getValue(message, key);
                // a missing or too short entry clears the row
                if (dataString == null) {
                    throw new IllegalArgumentException("No bid at level " + index);
                }
                if (dataString.length() < 2) {
                    throw new IllegalArgumentException("No bid at level " + index);
                }
                String[] bids = dataString.split("\\|");

                double price = Double.parseDouble(bids[0]);
                double change = Double.parseDouble(bids[1]);
                double add = Double.parseDouble(bids[2]);

                // Percentage against prevPrice: a previous price of 1,000 and a price of 1,050
                // give 5.00%.
                double chgPersen = ((price - prevPrice) * 100) / (prevPrice);

                // maxChange tracks the largest volume across both sides; the second loop uses it
                // to scale the bars.
                if (change > maxChange) {
                    maxChange = change;
                }

                int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);

                bidPrice.setPrice(priceFormat.format(price));
                bidPrice.setValue(priceFormat.format(price));
                bidPrice.setChange_percent(persenFormat.format(chgPersen) + "%");
                // setChange stores the raw volume for now; the second loop turns it into a share
                // of maxChange.
                bidPrice.setChange((int) change);
                bidPrice.setVolume(priceFormat.format(change));
                bidPrice.setAdd(priceFormat.format(add));
                bidPrice.setColor(color);

                if (index == 0) {
                    txtBidPrice0.setText(priceFormat.format(price));
                    txtBidVolume0.setText(priceFormat.format(change));
                    txtBidPrice0.setTextColor(color);
                    txtBidVolume0.setTextColor(color);
                } else if (index == 1) {
                    txtBidPrice1.setText(priceFormat.format(price));
                    txtBidVolume1.setText(priceFormat.format(change));
                    txtBidPrice1.setTextColor(color);
                    txtBidVolume1.setTextColor(color);
                } else if (index == 2) {
                    txtBidPrice2.setText(priceFormat.format(price));
                    txtBidVolume2.setText(priceFormat.format(change));
                    txtBidPrice2.setTextColor(color);
                    txtBidVolume2.setTextColor(color);
                }

                hasBid = true;
            } catch(Exception e) {
                // A level that failed to parse, including one with missing or short data, is
                // blanked in the row and, for levels 0–2, in the panel labels. This keeps stale
                // figures from an earlier packet from remaining on screen.
                try {
                    bidPrice.setPrice("");
                    bidPrice.setValue("");
                    bidPrice.setChange_percent("");
                    bidPrice.setVolume("");
                    bidPrice.setAdd("");
                    bidPrice.setChange(0);

                    if (index == 0) {
                        txtBidPrice0.setText("");
                        txtBidVolume0.setText("");
                    } else if (index == 1) {
                        txtBidPrice1.setText("");
                        txtBidVolume1.setText("");
                    } else if (index == 2) {
                        txtBidPrice2.setText("");
                        txtBidVolume2.setText("");
                    }

                } catch(Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }

            Price offerPrice = null;
            try {
                // Offer level i goes to row 10 + i, mirroring the bid placement.
                offerPrice = mAdapter.getItem(index + 10);
                offerPrice.setPrev((int) prevPrice);
            } catch(Exception e) {
                e.printStackTrace();
                return;
            }

            boolean hasOffer = false;
            try {
                String key = " _o" + index + "=";
                String dataString = PacketUtil.getValue(message, key);
                // a missing or too short entry clears the row
                if (dataString == null) {
                    throw new IllegalArgumentException("No offer at level " + index);
                }
                if (dataString.length() < 2) {
                    throw new IllegalArgumentException("No offer at level " + index);
                }
                String[] offers = dataString.split("\\|");

                double price = Double.parseDouble(offers[0]);
                double change = Double.parseDouble(offers[1]);
                double add = Double.parseDouble(offers[2]);

                double chgPersen = ((price - prevPrice) * 100) / (prevPrice);

                if (change > maxChange) {
                    maxChange = change;
                }

                int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);

                offerPrice.setPrice(priceFormat.format(price));
                offerPrice.setValue(priceFormat.format(price));
                offerPrice.setChange_percent(persenFormat.format(chgPersen) + "%");
                offerPrice.setChange((int)change);
                offerPrice.setVolume(priceFormat.format(change));
                offerPrice.setAdd(priceFormat.format(add));
                offerPrice.setColor(color);

                if (index == 0) {
                    txtOfferPrice0.setText(priceFormat.format(price));
                    txtOfferVolume0.setText(priceFormat.format(change));
                    txtOfferPrice0.setTextColor(color);
                    txtOfferVolume0.setTextColor(color);
                } else if (index == 1) {
                    txtOfferPrice1.setText(priceFormat.format(price));
                    txtOfferVolume1.setText(priceFormat.format(change));
                    txtOfferPrice1.setTextColor(color);
                    txtOfferVolume1.setTextColor(color);
                } else if (index == 2) {
                    txtOfferPrice2.setText(priceFormat.format(price));
                    txtOfferVolume2.setText(priceFormat.format(change));
                    txtOfferPrice2.setTextColor(color);
                    txtOfferVolume2.setTextColor(color);
                }

                hasOffer = true;

            } catch(Exception e) {
                try {
                    offerPrice.setPrice("");
                    offerPrice.setValue("");
                    offerPrice.setChange_percent("");
                    offerPrice.setVolume("");
                    offerPrice.setAdd("");
                    offerPrice.setChange(0);

                    if (index == 0) {
                        txtOfferPrice0.setText("");
                        txtOfferVolume0.setText("");
                    } else if (index == 1) {
                        txtOfferPrice1.setText("");
                        txtOfferVolume1.setText("");
                    } else if (index == 2) {
                        txtOfferPrice2.setText("");
                        txtOfferVolume2.setText("");
                    }

                } catch(Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }

            // A level where neither side parsed has both rows blanked above, and the scan goes
            // on so rows for deeper levels are blanked as well.
            if (!(hasBid || hasOffer)) {
                continue;
            }
        }

        // Rescales each row's stored volume to a 0–100 share of the largest one, so volumes of 500
        // and 2,000 become 25 and 100. Blanked rows stay at 0. If every level is blank, maxChange
        // is 0; the division then yields NaN, which the int cast turns into 0.
        for (int index=0; index<10; index++) {
            try {
                Price bidPrice = mAdapter.getItem(index);
                Price offerPrice = mAdapter.getItem(index + 10);

                bidPrice.setChange((int)((bidPrice.getChange() * 100) / maxChange));
                offerPrice.setChange((int)((offerPrice.getChange() * 100) / maxChange));

            } catch(Exception e) {
                e.printStackTrace();
                return;
            }
        }

        try {
            // A single refresh after all 20 rows have been updated.
            mAdapter.notifyDataSetChanged();

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The " _data=" value holds entries separated by '|'. Entry 0, split on ':', is the account
     * summary, and entries from index 2 on are holdings whose field 1 is the stock code. Summary
     * field 2 becomes currentLimit. Cash is (f3 + f7) − (f16 + buyFee × f16) + (f17 − sellFee ×
     * f17) − f15. For example, f3 = 1,000,000 with f7, f16 and f17 at 0 and f15 = 100,000 gives
     * 900,000. If f16 or f17 is missing, cash stays 0.
     */
    public void processPortfolioPacket(String message) {
        try {
            lastPortfolioMessage = message;

            String packet = PacketUtil.getValue(message, " _data=");
            String[] portfolios = packet.split("\\|");

            String[] defaultPortfolio = portfolios[0].split(":");

            // These default rates are kept when the account lookup throws.
            double perBuyFee = 0.2;
            double perSellFee = 0.3;
            try {
                String accountNo = Information.getInformation().getActiveAccount();
                perBuyFee = Information.getInformation().getAccountBuyFeeUsingId(accountNo);
                perSellFee = Information.getInformation().getAccountSellFeeUsingId(accountNo);

            } catch(Exception e) {
            }

            double valueAsset = Double.parseDouble(defaultPortfolio[1]);
            double beginningValue = Double.parseDouble(defaultPortfolio[7]);
            double other = Double.parseDouble(defaultPortfolio[4]);
            double balanceCash = Double.parseDouble(defaultPortfolio[3]) + Double.parseDouble(defaultPortfolio[7]);

            double dept = Double.parseDouble(defaultPortfolio[15]);

            double cash = 0;
            try {
                double loanValue = Double.parseDouble(defaultPortfolio[16]);
                double feeSell = Double.parseDouble(defaultPortfolio[17]);
                cash = balanceCash - (loanValue + (perBuyFee * loanValue)) + (feeSell - (perSellFee * feeSell)) - dept;
            } catch(Exception e) {

            }

            currentCash = cash;
            currentLimit = Double.parseDouble(defaultPortfolio[2]);

            String activeStock = Information.getInformation().getDefaultStock();
            // maxLot and its label are reset before the search, so a stock that is not held shows
            // 0.
            maxLot = 0;
            txtMaxSell.setText("0");

            for (int index=2; index<portfolios.length; index++) {
                String content = portfolios[index];
                String[] data = content.split(":");

                // The code must equal the default stock exactly; the first match ends the search.
                if (data[1].equals(activeStock)) {
                    // Holding field 6 is divided by 100 and truncated, so 2,550 gives 25, counted
                    // in the same lots of 100 that calculateTotal uses.
                    maxLot = (long) (Double.parseDouble(data[6]) / 100);
                    txtMaxSell.setText(priceFormat.format(maxLot));
                    break;
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text Information maps from the integer status, clears the order fields, and shows
     * the bottom banner for 10,000 ms labelled SELL in red. A non-numeric status throws before
     * anything changes.
     */
    public void processReplySellPacket(String message) {
        try {
            String status_string = PacketUtil.getValue(message, " _status=");

            int status = Integer.parseInt(status_string);
            String string = Information.getInformation().getOrderResponseString(status);

            txtMessage.setText(string);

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

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts the reply text. On success it marks the trading login in Information, persists
     * is_pin_entered through Hawk and closes the dialog; otherwise the dialog shows the reply as
     * an error. It expects showAccountDialog to have created dialogLoginTrading first.
     */
    public void processLoginTradingData(String message) {
        try {
            String data = PacketUtil.getValue(message, " _data=");
            longToast(data);
            // The reply is matched case-insensitively; "OK" anywhere in it counts as success.
            int pos = data.toUpperCase().indexOf("OK");
            if (pos >= 0) {
                Information.getInformation().setLoginTrading(true);
                // store in hawk
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();

            } else {
                dialogLoginTrading.showError(data);
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    ///// END PROCESS PACKET /////
}
