/*
 * Sell-order screen for the default stock: it shows a 20-row order book, the last price and
 * change, and price and volume fields whose values pass through a confirmation dialog before
 * sendRegularSellOrder sends them. Socket handlers call the public process methods with raw
 * messages. The quote, order-book and portfolio handlers cache their message so onResume can
 * replay it into rebuilt views. Price and volume live as display text, are parsed back by getPrice
 * and getVolume, and are multiplied by 100 per lot. processPortfolioPacket uses the same factor
 * when it turns free shares into maxLot.
 */
package com.lorlalor.skytrade.profindo.fragment.order.stockorder;

import android.annotation.SuppressLint;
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

@SuppressLint("SetTextI18n")
public class FragmentSell extends BaseFragment implements View.OnClickListener {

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

    @Bind(R.id.txt_max_sell)
    TextView txtMaxSell;

    @Bind(R.id.txt_last)
    TextView txtLast;
    @Bind(R.id.txt_chg)
    TextView txtChg;
    @Bind(R.id.txt_chg_persen)
    TextView txtChgPersen;


    /**
     * Captured when the fragment is constructed. The three fields below seed the date picker with
     * today and are then overwritten by each chosen date, so the picker reopens at the last
     * selection.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Column modes for the price list. They match currentPos and the indicator index; swipes cycle
     * through them and adjustTitle names each one.
     */
    public static final int VOLUME = 0;
    public static final int ADD = 1;
    public static final int CHANGE = 2;

    private PriceListAdapter mAdapter;
    private int currentPos;

    /**
     * Horizontal touch positions at press and release. A difference beyond MIN_DISTANCE pixels
     * counts as a swipe.
     */
    private float x1, x2;
    private static final int MIN_DISTANCE = 200;

    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_GTC = "arg_gtc";
    private static final String ARG_ORDER_BOOKING = "arg_order_booking";

    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;

    private String dateString;

    /**
     * Tab ids for the NG/TN toggle. currentTab starts at 0, which is NG, so adjustTab ignores a
     * first tap on NG.
     */
    private static final int NG = 0;
    private static final int TN = 1;


    private int currentTab;

    private DialogLoginTrading dialogLoginTrading;

    /**
     * Values parsed from the latest quote and portfolio packets. maxLot is the number of sellable
     * lots of the default stock and feeds doMaxLot.
     */
    private double last = 0;
    private double prevPrice = 0;
    private double currentCash = 0;
    private double currentLimit = 0;
    private long maxLot = 0;
    /**
     * Last raw packets, kept so onResume can redraw them and doShowCalculator can pass them on.
     */
    private String lastOrderBookMessage = null;
    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;


    /**
     * priceFormat groups thousands and shows no decimals, so 1500.6 shows as "1,501". getPrice and
     * getVolume strip the commas back out before parsing.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * The two factories set different argument keys. A key a factory leaves out reads as false in
     * onCreate, so the order-booking variant never shows the negotiated or valid-date sections.
     */
    public static FragmentSell newInstance(boolean nonRegular, boolean gtc) {
        FragmentSell fragment = new FragmentSell();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentSell newInstance(boolean orderBooking) {
        FragmentSell fragment = new FragmentSell();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fills the adapter with 20 blank rows because processOrderBookPacket updates rows 0 to 19 in
     * place by index and never adds any. A missing argument bundle leaves all three mode flags
     * false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummy());
        currentPos = 0;

        Bundle bundle = getArguments();
        if (bundle != null) {
            nonRegular = bundle.getBoolean(ARG_NON_REGULAR);
            gtc = bundle.getBoolean(ARG_GTC);
            orderBooking = bundle.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        ButterKnife.bind(this, view);

        // Three indicator dots, one per column mode, starting on VOLUME.
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);

        // The checkbox is hidden; its listener only recolors its text.
        cbPrevent.setVisibility(View.GONE);
        cbPrevent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbPrevent.setTextColor(getResources().getColor(R.color.azure));
                } else {
                    cbPrevent.setTextColor(getResources().getColor(R.color.color_text_2));
                }
            }
        });

        lvPrice.setAdapter(mAdapter);
        // Returning false leaves the event to the ListView, so taps still reach the item click
        // listener and scrolling still works; only the release decides a swipe. For example, a
        // press at x=100 and a release at x=350 give deltaX 250, which exceeds 200 and calls
        // swipeRight.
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
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doClickPrice(position);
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

        // The mode flags from onCreate only make sections visible here; nothing in this method
        // hides them.
        if (nonRegular) {
            llNegotiated.setVisibility(View.VISIBLE);
        }

        if (gtc) {
            llValidDate.setVisibility(View.VISIBLE);
        }

        if (orderBooking) {
            btnNotice.setVisibility(View.VISIBLE);
        }

        // Prefills the price from a value shared through Information. Any failure leaves the field
        // as it was inflated.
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
     * Advances the column mode with wraparound from 2 back to 0. It then updates the title,
     * indicator dot and adapter columns together so they stay in step.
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
     * Mirror of swipeRight, where 0 wraps to 2.
     */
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

    private List<Price> getDummy() {
        List<Price> listObject = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            listObject.add(new Price("", "", "", ""));
        }
        return listObject;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Dispatch for every view registered with this listener in onCreateView. The order-list button
     * replaces this fragment inside R.id.frame_content.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.btn_max_sell:
                doMaxLot();
                break;
            case R.id.btn_sell:
                doSell();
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

            case R.id.btn_order_list:
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMainOrderList.newInstance()).commit();
                break;
        }
    }

    /**
     * Shows the notice layout in a dialog whose confirm button only dismisses it.
     */
    private void showDialogNotice() {
        @SuppressLint("InflateParams") final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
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
     * Confirms an order for the activity's current stock. On either success callback it shows the
     * bottom notification bar for 10 seconds, labeled BUY or SELL. The delayed hide checks
     * isAdded, so it skips a fragment that has since been detached.
     */
    private void showSellConfirmation() {
        ActMain actMain = (ActMain) getActivity();
        Stock currentStock = actMain.getCurrentStock();
        if (currentStock != null) {
            final DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), currentStock, false, orderBooking);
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
     * Opens the picker at the given date; the chosen date arrives in onDateListener.
     */
    private void showDatePicker(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Stores the pick so the next showDatePicker opens on it.
            currentYear = year;
            currentMonth = monthOfYear;
            currentDay = dayOfMonth;

            // The month is shifted by one because DatePicker months run from 0, so a picked
            // monthOfYear of 0 is written as month 1 in the year-month-day string.
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    /**
     * Puts both tabs back to the unselected look before adjustTab highlights one.
     */
    private void resetTabBg() {
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));

        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Does nothing when the tab is already current. Otherwise it resets both tabs and highlights
     * the chosen one.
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
     * Returns whether trading login is active. When it is not, it opens the login dialog as a side
     * effect, so callers only need to stop on false.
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
     * Reuses a dialog that is still showing rather than stacking a second one.
     * processLoginTradingData later dismisses or updates this same instance.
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
     * Replays the cached packets in order-book, quote, portfolio order so views rebuilt after
     * onDestroyView show the last known data. It then prompts for trading login if it is not
     * active.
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
     * Called when the default stock changes; the work runs through mHandler. Setting the price to
     * "0" lets the next processQuotePacket fill in the new last price, since that method only
     * overwrites an exact "0". The button label follows whether Information marks the stock as on
     * the acceleration board.
     */
    public void doChangeStock() {
        try {
            mHandler.post(new Runnable() {
                public void run() {
                    try {
                        fieldPrice.setText("0");

                        String stockCode = Information.getInformation().getDefaultStock();
                        boolean accelerated = Information.getInformation().isAccelerationBoardIndex(stockCode);

                        try {
                            if (accelerated) {
                                btnSell.setText("Sell Accel");
                            } else {
                                btnSell.setText("Sell");
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Runs only from the confirmation dialog's sell callback. It reads the fields again and
     * truncates both values to int, so a price of 1500.0 and 3.0 lots go out as 1500 and 3.
     */
    private void doSendSell() {

        try {
            double price = getPrice();
            double lot = getVolume();

            String accountCode = Information.getInformation().getActiveAccount();
            String stockCode = Information.getInformation().getDefaultStock();
            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularSellOrder(screen, accountCode, stockCode, (int) price, (int) lot);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order: trading login, price above zero, then volume above zero; each failure stops
     * with no order sent. It then builds a display Stock whose value is price times lots times
     * 100, so 1,500 with 2 lots gives 300,000, and shows it for confirmation. Only the sell
     * callback sends the order.
     */
    private void doSell() {
        try {
            if (!checkIfPinEntered()) {
                return;
            }

            double price = getPrice();

            if (price <= 0) {
                longToast("Please Enter Price.");
                return;
            }

            double lot = getVolume();
            if (lot <= 0) {
                longToast("Please Enter Volume.");
                return;
            }

            Stock stock = new Stock();
            stock.setCode(Information.getInformation().getDefaultStock());
            stock.setPrice(priceFormat.format(price));
            stock.setVolume(priceFormat.format(lot));
            stock.setValue(priceFormat.format(price * lot * 100));

            txtCodeName.setText(Information.getInformation().getDefaultStock());
            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stock, false, orderBooking);
            dialog.show();
            dialog.setData();

            dialog.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {

                }

                @Override
                public void onSellSuccess() {
                    doSendSell();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doShowCalculator() {
        doShowCalculator(false);
    }

    /**
     * Opens the calculator with the current field texts and the cached packets; isBuyLot adds
     * is_volume. Request code 14 is what onActivityResult matches.
     */
    private void doShowCalculator(boolean isBuyLot) {
        try {
            Intent intent = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);

            if (isBuyLot) {
                intent.putExtra("is_volume", "true");
            }

            startActivityForResult(intent, 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only RESULT_OK for request 14 with data. Both returned strings replace the fields
     * before the total is recomputed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    try {
                        String resultPrice = (String) data.getSerializableExtra("price");
                        String resultLot = (String) data.getSerializableExtra("volume");

                        fieldPrice.setText(resultPrice);
                        fieldVolume.setText(resultLot);

                        calculateTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the tapped row's formatted price into the price field; an empty level gives a blank
     * price.
     */
    private void doClickPrice(int pos) {
        try {
            Price price = mAdapter.getItem(pos);
            fieldPrice.setText(price.getPrice());

            showMaxLimitCash();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used after a sell reply: it zeros both fields, and calculateTotal then shows 0.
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
            // Commas and dots are stripped before parsing, so priceFormat output such as "1,500"
            // reads as 1500. If a field fails to parse, the exception comes before txtTotal is
            // written, so it keeps its old text. For example, 1,500 with 2 lots gives 1500 × 2 ×
            // 100 = 300,000.
            String sAmount = fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            String sLot = fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", "");

            double amount = Double.parseDouble(sAmount);
            double lot = Double.parseDouble(sLot);

            double total = amount * lot * 100;
            txtTotal.setText(priceFormat.format(total));

            showMaxLimitCash();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMaxLimitCash() {
        try {
            double price = getPrice();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the volume with maxLot from the last portfolio packet, which is 0 if the stock was not
     * found there.
     */
    private void doMaxLot() {
        try {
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

            double maxBuy = currentLimit;
            // Lots affordable under currentLimit at the entered price, rounded down. A limit of
            // 1,000,000 at price 1,500 gives 1,000,000 / 150,000 = 6.67, so 6.
            long maxOrder = (long) Math.floor(maxBuy / (price * 100));
            fieldVolume.setText(priceFormat.format(maxOrder));
            calculateTotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as doMaxLimit but bounded by currentCash from the portfolio packet.
     */
    private void doMaxCash() {
        try {
            double price = getPrice();
            if (price == 0) {
                shortToast("Please Input Price.");
                return;
            }

            double maxBuy = currentCash;
            long maxOrder = (long) Math.floor(maxBuy / (price * 100));
            fieldVolume.setText(priceFormat.format(maxOrder));
            calculateTotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the text cannot be parsed, and doSell treats 0 as a missing price.
     */
    private double getPrice() {
        try {
            String sPrice = fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            return Double.parseDouble(sPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same parsing as getPrice. It returns 0 on failure, which doSell rejects.
     */
    private double getVolume() {
        try {
            String sVolume = fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", "");
            return Double.parseDouble(sVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Caches the message first, so it stays available to onResume and the calculator even if
     * parsing fails later.
     */
    public void processQuotePacket(String message) {
        try {
            lastQuoteMessage = message;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // A missing or unparsable previous price keeps the older prevPrice.
            String sPrev = PacketUtil.getValue(message, " _p=");
            prevPrice = Double.parseDouble(sPrev);
        } catch (Exception e) {
        }

        try {
            String sPrice = PacketUtil.getValue(message, " _l=");
            last = Double.parseDouble(sPrice);

            // A last price of 0 means no trade yet, so the previous price stands in and the change
            // becomes 0.
            if (last == 0) {
                last = prevPrice;
            }

            int priceColor = Information.getInformation().getPriceColor(getResources(), last, prevPrice);

            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(priceColor);

            double change = last - prevPrice;
            txtChg.setText(priceFormat.format(change));
            txtChg.setTextColor(priceColor);

            // Example: a previous price of 1,000 and a last price of 1,050 give a change of 50 and
            // 5.00%.
            double persen = ((change) * 100 / (prevPrice));
            txtChgPersen.setText(persenFormat.format(persen) + "%");
            txtChgPersen.setTextColor(priceColor);

            // Only an exact "0", as set by doChangeStock and doReset, is replaced, so a price the
            // user typed is kept.
            if (fieldPrice.getText().toString().equals("0")) {
                fieldPrice.setText(priceFormat.format(last));
            }

        } catch (Exception e) {
        }

    }

    /**
     * Writes ten bid and ten offer levels into the fixed rows. Bid level i goes to row 9 - i, so
     * the best bid sits at row 9 next to the best offer at row 10; offer level i goes to row 10 +
     * i. Each level is price|volume|add: " _b0=1500|20|3" with a previous price of 1,450 gives
     * price 1,500, volume 20 and change 3.45%. The raw volume is held in change until the second
     * loop scales it.
     */
    public void processOrderBookPacket(String message) {
        try {
            lastOrderBookMessage = message;

            try {
                String sPrev = PacketUtil.getValue(message, " _p=");
                prevPrice = Double.parseDouble(sPrev);

            } catch (Exception e) {
            }

            double max = 0;
            for (int i = 0; i < 10; i++) {
                boolean buyUpdated = false;
                boolean sellUpdated = false;

                // Every row gets the previous price truncated to int, whether or not its level is
                // present.
                Price objBuy = mAdapter.getItem(9 - i);
                objBuy.setPrev((int) prevPrice);

                try {
                    String sPrice = PacketUtil.getValue(message, " _b" + i + "=");

                    // A value shorter than two characters counts as empty. An empty or unparsable
                    // level clears the row, so depth from an earlier packet does not linger.
                    if (sPrice != null && sPrice.length() >= 2) {
                        String[] buys = sPrice.split("\\|");

                        double dPrice = Double.parseDouble(buys[0]);
                        double dVolume = Double.parseDouble(buys[1]);
                        double dAdd = Double.parseDouble(buys[2]);
                        double dChange = (dPrice - prevPrice) * 100 / prevPrice;

                        if (dVolume > max) {
                            max = dVolume;
                        }

                        int priceColor = Information.getInformation().getPriceColor(getResources(), dPrice, prevPrice);

                        objBuy.setPrice(priceFormat.format(dPrice));
                        objBuy.setValue(priceFormat.format(dPrice));
                        objBuy.setChange_percent(persenFormat.format(dChange) + "%");
                        objBuy.setChange((int) dVolume);
                        objBuy.setVolume(priceFormat.format(dVolume));
                        objBuy.setAdd(priceFormat.format(dAdd));
                        objBuy.setColor(priceColor);

                        buyUpdated = true;
                    } else {
                        objBuy.setPrice("");
                        objBuy.setValue("");
                        objBuy.setChange_percent("");
                        objBuy.setVolume("");
                        objBuy.setAdd("");
                        objBuy.setChange(0);
                    }
                } catch (Exception ex) {
                    objBuy.setPrice("");
                    objBuy.setValue("");
                    objBuy.setChange_percent("");
                    objBuy.setVolume("");
                    objBuy.setAdd("");
                    objBuy.setChange(0);
                }

                // Offer side, parsed the same way from the " _o" keys.
                Price objSell = mAdapter.getItem(i + 10);
                objSell.setPrev((int) prevPrice);

                try {
                    String sPrice = PacketUtil.getValue(message, " _o" + i + "=");
                    if (sPrice != null && sPrice.length() >= 2) {
                        String[] buys = sPrice.split("\\|");
                        double dPrice = Double.parseDouble(buys[0]);
                        double dVolume = Double.parseDouble(buys[1]);
                        double dAdd = Double.parseDouble(buys[2]);
                        double dChange = (dPrice - prevPrice) * 100 / prevPrice;

                        if (dVolume > max) {
                            max = dVolume;
                        }

                        int priceColor = Information.getInformation().getPriceColor(getResources(), dPrice, prevPrice);

                        objSell.setPrice(priceFormat.format(dPrice));
                        objSell.setValue(priceFormat.format(dPrice));
                        objSell.setChange_percent(persenFormat.format(dChange) + "%");
                        objSell.setChange((int) dVolume);
                        objSell.setVolume(priceFormat.format(dVolume));
                        objSell.setAdd(priceFormat.format(dAdd));
                        objSell.setColor(priceColor);

                        sellUpdated = true;
                    } else {
                        objSell.setPrice("");
                        objSell.setValue("");
                        objSell.setChange_percent("");
                        objSell.setVolume("");
                        objSell.setAdd("");
                        objSell.setChange(0);
                    }
                } catch (Exception ex) {
                    objSell.setPrice("");
                    objSell.setValue("");
                    objSell.setChange_percent("");
                    objSell.setVolume("");
                    objSell.setAdd("");
                    objSell.setChange(0);
                }

                // Continues past a depth level that neither side carries, so rows beyond it are
                // cleared as well.
                if (!buyUpdated && !sellUpdated) {
                    continue;
                }
            }

            // scale volumes to a percentage of the largest volume
            for (int i = 0; i < 10; i++) {
                Price objBuy = mAdapter.getItem(i);
                Price objSell = mAdapter.getItem(i + 10);

                // For example, a volume of 20 against a largest volume of 80 becomes 25.
                objBuy.setChange((int) ((objBuy.getChange() * 100.0) / max));
                objSell.setChange((int) ((objSell.getChange() * 100.0) / max));
            }

            // One notify after all 20 rows have changed, so the list redraws once per packet.
            mAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row 0 holds colon-separated account figures, and rows from index 2 list holdings. A parse
     * failure while reading row 0 leaves currentCash, currentLimit and maxLot at their previous
     * values.
     */
    public void processPortfolioPacket(String message) {
        try {
            lastPortfolioMessage = message;

            String portfolio = PacketUtil.getValue(message, " _data=");
            String[] rows = portfolio.split("\\|");
            String[] infos = rows[0].split(":");

            // Fee rates used when the account lookup throws; a lookup that succeeds replaces both.
            double bFee = 0.2;
            double sFee = 0.3;

            try {
                String account = Information.getInformation().getActiveAccount();
                bFee = Information.getInformation().getAccountBuyFeeUsingId(account);
                sFee = Information.getInformation().getAccountSellFeeUsingId(account);
            } catch (Exception e) {
            }

            double margin = Double.parseDouble(infos[1]);
            double limit = Double.parseDouble(infos[7]);
            double carryOver = Double.parseDouble(infos[4]);
            double portfolioNonMargin = Double.parseDouble(infos[3]);
            double portfolioMargin = Double.parseDouble(infos[7]);

            double unsettledBuy = Double.parseDouble(infos[15]);

            // cash is the non-margin plus margin portfolio, minus the buy value with its fee, plus
            // the sell value less its fee, minus unsettledBuy. With bFee 0.2, a buy value of 1,000
            // counts as 1,200. If fields 16 or 17 fail to parse, cash stays 0.
            double cash = 0;
            try {
                double unsettledBuyValue = Double.parseDouble(infos[16]);
                double unsettledSellValue = Double.parseDouble(infos[17]);
                double unsettledBuyValueNet = unsettledBuyValue + (bFee * unsettledBuyValue);
                double unsettledSellValueNet = unsettledSellValue - (sFee * unsettledSellValue);

                cash = (portfolioNonMargin + portfolioMargin) - unsettledBuyValueNet + unsettledSellValueNet - unsettledBuy;
            } catch (Exception e) {
            }
            currentCash = cash;
            currentLimit = Double.parseDouble(infos[2]);

            String selectedStock = Information.getInformation().getDefaultStock();
            maxLot = 0;
            txtMaxSell.setText("0");
            // Holdings start at row 2. Field 1 is matched against the default stock, and field 6
            // gives its free shares. The first match sets the display and returns; with no match,
            // maxLot stays 0.
            for (int i = 2; i < rows.length; i++) {
                String[] stockInfo = rows[i].split(":");
                if (stockInfo[1].equals(selectedStock)) {
                    double free = Double.parseDouble(stockInfo[6]);
                    // The cast happens before the division, so 2,550 free shares give 25 lots.
                    maxLot = (long) free / 100;
                    txtMaxSell.setText(priceFormat.format(maxLot));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the numeric status into text through Information, clears the entry fields and shows
     * the result bar for 10 seconds. A non-numeric status throws before any of this happens.
     */
    public void processReplySellPacket(String message) {
        try {
            String sStatus = PacketUtil.getValue(message, " _status=");
            int status = Integer.parseInt(sStatus);
            String resultDescription = Information.getInformation().getOrderResponseString(status);
            txtMessage.setText(resultDescription);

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
     * Shows the server text in a toast in both cases. Any occurrence of OK, in any letter case,
     * counts as success: it sets the login flag in Information, stores it under is_pin_entered
     * through Hawk and dismisses the login dialog. Otherwise the dialog shows the text as an
     * error.
     */
    public void processLoginTradingData(String message) {
        try {
            String pin = PacketUtil.getValue(message, " _data=");
            longToast(pin);

            if (pin.toUpperCase().indexOf("OK") >= 0) {
                Information.getInformation().setLoginTrading(true);
                Hawk.put("is_pin_entered", true);
                dialogLoginTrading.dismiss();
            } else {
                dialogLoginTrading.showError(pin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
