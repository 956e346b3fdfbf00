/*
 * Drives a stock buy screen: a 20-row price ladder fed by order book packets, price and volume
 * fields, a computed total and maximum buyable volumes, and a confirmation step that sends the
 * order. The public process methods receive raw key=value packets, parse them through PacketUtil
 * and update shared state such as last, prevPrice, currentCash and currentLimit. The last quote,
 * order book and portfolio packets are cached and replayed in onResume, so rebuilt views show the
 * latest data. Every price or volume change runs through calculateTotal, which also refreshes the
 * max figures. doBuy validates input and shows DialogBuySellConfirmation, and only that dialog's
 * onBuySuccess sends the order.
 */
package com.lorlalor.skytrade.profindo.fragment.order.stockorder;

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

public class FragmentBuy extends BaseFragment implements View.OnClickListener{

    /**
     * Each newInstance sets only some of these keys. Bundle.getBoolean returns false for a missing
     * key, so the unset flags read as false in onCreate.
     */
    private static final String ARG_NON_REGULAR = "arg_non_regular";
    private static final String ARG_GTC = "arg_gtc";
    private static final String ARG_ORDER_BOOKING = "arg_order_booking";

    /**
     * Tab ids for adjustTab. currentTab starts at -1, so neither tab is highlighted until one is
     * clicked.
     */
    private static final int NG = 0;
    private static final int TN = 1;

    /**
     * Minimum horizontal travel, in touch-event pixels, between finger down and finger up on the
     * price list for the gesture to count as a swipe.
     */
    private static final int MIN_DISTANCE = 200;
    /**
     * Column modes of the price list, cycled by swipes and passed to PriceListAdapter.adjustView.
     * They also index the three page indicator dots, so they must stay 0, 1 and 2.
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
    CheckBox cbPrevent;
    Button btnMaxLimit;
    Button btnMaxCash;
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

    /**
     * Seeded with today's date when the fragment object is built, then overwritten by each picked
     * date, so the picker reopens on the last choice.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * nonRegular shows the negotiated row, gtc shows the valid-date row, and orderBooking shows
     * the notice button and is passed on to the confirmation dialog.
     */
    private boolean nonRegular;
    private boolean gtc;
    private boolean orderBooking;
    /**
     * Picked date as year-month-day text; only onDateSet assigns it.
     */
    private String dateString;
    private int currentTab;

    private PriceListAdapter mAdapter;
    /**
     * The active column mode, one of VOLUME, ADD or CHANGE.
     */
    private int currentPos;
    private DialogLoginTrading dialogLoginTrading;
    /**
     * last and prevPrice are written by both quote and order book packets, and prevPrice is the
     * base for every color and percent change. currentCash and currentLimit come only from
     * portfolio packets and stay 0 until one arrives.
     */
    private double last = 0;
    private double prevPrice = 0;
    private double currentCash = 0;
    private double currentLimit = 0;
    /**
     * Raw last packets, kept for replay in onResume and handed to the calculator screen.
     */
    private String lastOrderBookMessage = null;

    private String lastQuoteMessage = null;
    private String lastPortfolioMessage = null;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * priceFormat groups thousands with no decimals, so 1250 shows as 1,250. persenFormat keeps
     * two decimals for percentages.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentBuy newInstance(boolean nonRegular, boolean gtc) {
        FragmentBuy fragment = new FragmentBuy();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NON_REGULAR, nonRegular);
        args.putBoolean(ARG_GTC, gtc);
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentBuy newInstance(boolean orderBooking) {
        FragmentBuy fragment = new FragmentBuy();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ORDER_BOOKING, orderBooking);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Creates the adapter with 20 blank rows before any data arrives, because
     * processOrderBookPacket fills rows by fixed indexes 0 to 19 and never adds rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PriceListAdapter(getContext());
        mAdapter.addObjects(getDummy());
        currentPos = FragmentBuy.VOLUME;
        currentTab = -1;

        Bundle args = getArguments();
        if (args != null) {
            nonRegular = args.getBoolean(ARG_NON_REGULAR);
            gtc = args.getBoolean(ARG_GTC);
            orderBooking = args.getBoolean(ARG_ORDER_BOOKING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_buy, container, false);
        ButterKnife.bind(this, inflatedView);
        // One indicator dot per column mode; dot 0 matches the VOLUME mode set in onCreate.
        IndicatorHelper.initIndicators(getContext(), llIndicator, 3, R.drawable.indicator_page);
        IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
        cbPrevent.setVisibility(View.GONE);
        cbPrevent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    cbPrevent.setTextColor(getResources().getColor(R.color.azure));
                }
                else {
                    cbPrevent.setTextColor(getResources().getColor(R.color.color_text_2));
                }
            }
        });

        lvPrice.setAdapter(mAdapter);
        // Detects horizontal swipes on the list. The listener returns false so the list still
        // scrolls and still delivers item clicks.
        lvPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        x1 = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        x2 = event.getX();
                        // Example: down at x=100 and up at x=350 gives deltaX 250, which is over
                        // 200, so swipeRight runs. Up at x=250 moves only 150, so nothing happens.
                        float deltaX = x2 - x1;
                        if (deltaX > MIN_DISTANCE) {
                            swipeRight();
                        }
                        else if(x1 - x2 > MIN_DISTANCE){
                            swipeLeft();
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return false;
            }
        });
        lvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                doClickPrice(i);
            }
        });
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

        if(nonRegular)
            llNegotiated.setVisibility(View.VISIBLE);

        if(gtc)
            llValidDate.setVisibility(View.VISIBLE);

        if(orderBooking)
            btnNotice.setVisibility(View.VISIBLE);

        // Prefills the price from the shared buy/sell price when one is set. Any exception is
        // ignored and leaves the field as inflated.
        try {
            String buySellPrice = Information.getInformation().getBuySellPrice();
            if(buySellPrice != null){
                this.fieldPrice.setText(buySellPrice);
            }
        } catch (Exception e) {
        }

        return inflatedView;
    }

    /**
     * Touch x positions at finger down and finger up. They are fields so the up event can compare
     * with the earlier down event.
     */
    private float x1;
    private float x2;

    /**
     * Steps the mode backward with wraparound, VOLUME to CHANGE to ADD to VOLUME. It then updates
     * the title, indicator and adapter columns together so they stay in step.
     */
    private void swipeLeft() {
        if(currentPos == FragmentBuy.VOLUME)
            currentPos = FragmentBuy.CHANGE;
        else
            currentPos --;
        adjustTitle();
        IndicatorHelper.setIndicatorAsSelected(llIndicator, currentPos);
        mAdapter.adjustView(currentPos);
    }

    /**
     * Steps the mode forward with wraparound, VOLUME to ADD to CHANGE to VOLUME. It updates the
     * title, indicator and adapter in the same order as swipeLeft.
     */
    private void swipeRight() {
        if(currentPos == FragmentBuy.CHANGE)
            currentPos = FragmentBuy.VOLUME;
        else
            currentPos ++;
        adjustTitle();
        IndicatorHelper.setIndicatorAsSelected(llIndicator, currentPos);
        mAdapter.adjustView(currentPos);
    }

    private void adjustTitle() {
        if(currentPos == FragmentBuy.VOLUME)
            txtTitle.setText("Volume");
        else if(currentPos == FragmentBuy.ADD)
            txtTitle.setText("Add");
        else if(currentPos == FragmentBuy.CHANGE)
            txtTitle.setText("Chg (%)");
    }

    /**
     * Twenty placeholder rows with empty strings: ten for bids and ten for offers, matching the
     * indexes processOrderBookPacket writes.
     */
    private List<Price> getDummy(){
        List<Price> names = new ArrayList<>();
        for(int i=0;i<20;i++){
            Price item = new Price("", "", "", "");
            names.add(item);
        }

        return names;
    }

    /**
     * ButterKnife.unbind nulls every view field. The delayed banner runnables check isAdded before
     * touching rlBottom.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Routes clicks for the ten views registered in onCreateView. The price and volume fields open
     * the calculator rather than being edited in place.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.field_price:
                doShowCalculator();
                break;
            case R.id.field_volume:
                doShowCalculator(true);
                break;
            case R.id.btn_max_limit:
                doMaxLimit();
                break;
            case R.id.btn_max_cash:
                doMaxCash();
                break;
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
            case R.id.txt_calendar:
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
            case R.id.btn_order_list:
                // Swaps the order list into frame_content. No back stack entry is added.
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentMainOrderList.newInstance()).commit();
                break;
        }
    }

    /**
     * A one-button dialog; its confirm button only dismisses it.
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
     * Takes the current stock from the host activity, so the host must be ActMain. A success
     * callback shows the bottom banner for 10 seconds, labelled BUY in red or SELL in green.
     */
    private void showBuyConfirmation() {
        Stock stock = ((ActMain)getActivity()).getCurrentStock();
        if(stock != null){
            DialogBuySellConfirmation dialog = new DialogBuySellConfirmation(getContext(), stock, true, orderBooking);
            dialog.show();
            dialog.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
                @Override
                public void onBuySuccess() {
                    rlBottom.setVisibility(View.VISIBLE);
                    // The hide runs 10000 ms later, and the isAdded check skips it if the fragment
                    // has been detached by then.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded())
                                rlBottom.setVisibility(View.GONE);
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
                            if(isAdded())
                                rlBottom.setVisibility(View.GONE);
                        }
                    }, 10000);
                    txtTitleNotif.setText("SELL");
                    txtTitleNotif.setTextColor(getResources().getColor(R.color.green));
                }
            });
        }
    }

    /**
     * Opens the system date picker on the given date; the chosen date comes back through
     * onDateListener.
     */
    private void showDatePicker(int year, final int month, int day) {

        DatePickerDialog dp = new DatePickerDialog(getContext(), onDateListener,
                year, month, day);
        if(!dp.isShowing()) {
            dp.show();
        }

    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {

            currentYear = year;
            currentMonth = month;
            currentDay = dayOfMonth;

            // The picker counts months from 0, hence month+1: picking 5 March gives month 2, which
            // is written as month 3.
            dateString = year+"-"+ StringHelper.getMonthAndDateString(month+1)+"-"+StringHelper.getMonthAndDateString(dayOfMonth);

            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    /**
     * Returns both tabs to the unselected look so adjustTab can then highlight just one.
     */
    private void resetTabBg(){
        txtNg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtNg.setTextColor(getResources().getColor(R.color.color_text_2));

        txtTn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        txtTn.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Clicking the already selected tab does nothing. Otherwise both tabs are reset and the chosen
     * one is highlighted. The choice is kept only in currentTab.
     */
    private void adjustTab(int pos){
        if(currentTab != pos){
            currentTab = pos;
            resetTabBg();
            if(currentTab == NG) {
                txtNg.setBackgroundColor(getResources().getColor(R.color.color_3));
                txtNg.setTextColor(getResources().getColor(android.R.color.white));
            }
            else if(currentTab == TN) {
                txtTn.setBackgroundColor(getResources().getColor(R.color.color_3));
                txtTn.setTextColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Returns whether trading login has been done. When it has not, it opens the login dialog and
     * returns false, so callers only need to stop.
     */
    private boolean checkIfPinEntered() {
        if(!Information.getInformation().isLoginTrading()){
            showAccountDialog();
            return false;
        }
        return true;
    }

    /**
     * Builds a new dialog only when none exists or the old one is closed. Repeated checks, on each
     * onResume and each Buy tap, therefore do not stack login dialogs.
     */
    private void showAccountDialog() {
        try {
            if(dialogLoginTrading == null || !dialogLoginTrading.isShowing()){
                dialogLoginTrading = new DialogLoginTrading(getContext());
                dialogLoginTrading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replays the cached packets in order book, quote, portfolio order, then asks for trading
     * login if it is still missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(this.lastOrderBookMessage != null){
            processOrderBookPacket(this.lastOrderBookMessage);
        }
        if(this.lastQuoteMessage != null){
            processQuotePacket(this.lastQuoteMessage);
        }
        if(this.lastPortfolioMessage != null){
            processPortfolioPacket(this.lastPortfolioMessage);
        }
        checkIfPinEntered();
    }

    /**
     * Sets the price to "0" so the next quote packet prefills it with the new stock's last price.
     * It also relabels the buy button by whether the default stock is an acceleration board index.
     * The work is posted to mHandler, and errors are ignored.
     */
    public void doChangeStock() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        fieldPrice.setText("0");
                        String defaultStock = Information.getInformation().getDefaultStock();
                        if(Information.getInformation().isAccelerationBoardIndex(defaultStock)){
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
     * Reads price and volume again from the fields at confirm time and sends a regular buy for the
     * active account and default stock on the current market info screen. The casts truncate to
     * int, so 1250.0 is sent as 1250.
     */
    private void doSendBuy() {
        try {
            double price = getPrice();
            double volume = getVolume();
            String activeAccount = Information.getInformation().getActiveAccount();
            String defaultStock = Information.getInformation().getDefaultStock();
            MarketInfoScreen currentMarketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().sendRegularBuyOrder(currentMarketInfoScreen, activeAccount, defaultStock, (int)price, (int)volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: trading login, then price above 0, then volume above 0. The first
     * failure shows a message and stops.
     */
    private void doBuy(){
        try {
            if(!checkIfPinEntered())
                return;
            double price = getPrice();
            if(price <= 0){
                longToast("Please Enter Price.");
                return;
            }
            double volume = getVolume();
            if(volume <= 0) {
                longToast("Please Enter Volume.");
                return;
            }

            Stock stock = new Stock();
            stock.setCode(Information.getInformation().getDefaultStock());
            stock.setPrice(priceFormat.format(price));
            stock.setVolume(priceFormat.format(volume));
            // Value is price times volume times 100, the same factor used by calculateTotal and
            // the max figures. Price 1,250 with volume 2 gives 250,000.
            stock.setValue(priceFormat.format(price * volume * 100));

            // Fills the banner's code name now, so it is ready when the reply packet shows the
            // banner.
            txtCodeName.setText(Information.getInformation().getDefaultStock());
            DialogBuySellConfirmation confirmation = new DialogBuySellConfirmation(getContext(), stock, true, orderBooking);
            confirmation.show();
            confirmation.setData();
            // Only onBuySuccess acts, so nothing is sent unless the dialog reports success.
            confirmation.setDialogBuySellListener(new DialogBuySellConfirmation.DialogBuySellListener() {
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


    private void doShowCalculator(){
        doShowCalculator(false);
    }

    /**
     * Passes the current field texts and the cached order book and quote packets to ActCalculator.
     * The is_volume flag is added only for the volume field. Request code 14 must match the check
     * in onActivityResult.
     */
    private void doShowCalculator(boolean isVolume){
        try {
            Intent intent  = new Intent(getContext(), ActCalculator.class);
            intent.putExtra("price", fieldPrice.getText());
            intent.putExtra("volume", fieldVolume.getText());
            intent.putExtra("order_book", lastOrderBookMessage);
            intent.putExtra("quote", lastQuoteMessage);
            if(isVolume){
                intent.putExtra("is_volume", "true");
            }
            startActivityForResult(intent, 14);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only an OK result for request 14 that carries data. It overwrites both fields with
     * the returned Strings and recomputes the totals.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 14 && data != null){
            try {
                String price  = (String)data.getSerializableExtra("price");
                String volume = (String)data.getSerializableExtra("volume");
                fieldPrice.setText(price);
                fieldVolume.setText(volume);

                calculateTotal();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Copies the tapped row's price text into the price field. A blank row copies empty text,
     * which fails to parse in calculateTotal and leaves the total as it was.
     */
    private void doClickPrice(int i) {
        try {
            Price item = mAdapter.getItem(i);
            fieldPrice.setText(item.getPrice());
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With both fields at "0" the total becomes 0, and showMaxLimitCash shows 0 for both figures
     * because the price is 0.
     */
    private void doReset(){
        try {
            fieldPrice.setText("0");
            fieldVolume.setText("0");
            calculateTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips commas and dots before parsing, so "1,250" reads as 1250. The total is price times
     * volume times 100, so 1250 and 3 give 375,000. If either field fails to parse, the total and
     * the max figures keep their old values.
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

    /**
     * Shows the largest whole volume each budget covers: floor(budget / (price × 100)), clamped so
     * a negative budget shows 0. A limit of 10,000,000 at price 1,250 gives floor(10,000,000 /
     * 125,000) = 80. A zero price shows 0 for both and skips the division.
     */
    private void showMaxLimitCash() {
        try {
            double price = getPrice();
            if(price == 0){
                txtMaxLimit.setText("0");
                txtMaxCash.setText("0");
                return;
            }

            double multPrice = price * 100;

            long maxLimit = (long) Math.floor(currentLimit / multPrice);
            if(maxLimit < 0)
                maxLimit = 0;

            txtMaxLimit.setText(priceFormat.format(maxLimit));

            long maxCash = (long) Math.floor(currentCash / multPrice);
            if(maxCash < 0)
                maxCash = 0;

            txtMaxCash.setText(priceFormat.format(maxCash));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same formula as showMaxLimitCash with currentLimit, but writes the result into the
     * volume field and recalculates so the total follows. An unparsable price also reads as 0 and
     * gets the same prompt.
     */
    private void doMaxLimit(){
        try {
            double price = getPrice();
            if(price == 0){
                shortToast("Please Input Price.");
                return;
            }
            double multPrice = price * 100;

            long maxLimit = (long) Math.floor(currentLimit / multPrice);
            if(maxLimit < 0)
                maxLimit = 0;

            fieldVolume.setText(priceFormat.format(maxLimit));

            calculateTotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as doMaxLimit but with currentCash as the budget.
     */
    private void doMaxCash(){
        try {
            double price = getPrice();
            if(price == 0){
                shortToast("Please Input Price.");
                return;
            }
            double multPrice = price * 100;

            long maxCash = (long) Math.floor(currentCash / multPrice);
            if(maxCash < 0)
                maxCash = 0;

            fieldVolume.setText(priceFormat.format(maxCash));

            calculateTotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same stripping as calculateTotal. Empty or unparsable text yields 0, which callers
     * treat as no price entered.
     */
    private double getPrice(){
        try {
            return Double.parseDouble(fieldPrice.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same parsing as getPrice, returning 0 on failure.
     */
    private double getVolume(){
        try {
            return Double.parseDouble(fieldVolume.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Caches the packet first, so onResume can replay it even if parsing below fails.
     */
    public void processQuotePacket(String packet) {
        try {
            this.lastQuoteMessage = packet;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The previous price is read first because the last-price fallback and both change figures
        // depend on it. A parse failure keeps the old prevPrice.
        try {
            String prevS = PacketUtil.getValue(packet, " _p=");
            this.prevPrice = Double.parseDouble(prevS);
        } catch (Exception e) {
        }

        try {
            String lastS = PacketUtil.getValue(packet, " _l=");
            this.last = Double.parseDouble(lastS);
            int lastColor;
            // A last price of 0 is replaced by the previous price, so the change shows 0 and the
            // color compares two equal prices.
            if(this.last == 0){
                this.last = this.prevPrice;
            }
            lastColor = Information.getInformation().getPriceColor(getResources(), this.last, this.prevPrice);

            this.txtLast.setText(priceFormat.format(this.last));
            this.txtLast.setTextColor(lastColor);

            // Example: last 1,050 and previous 1,000 give a change of 50 and 5.00%.
            double chg = this.last - this.prevPrice;
            double chgPersen = (this.last - this.prevPrice) * 100.0 / this.prevPrice;

            this.txtChg.setText(priceFormat.format(chg));
            this.txtChg.setTextColor(lastColor);

            this.txtChgPersen.setText(persenFormat.format(chgPersen) + "%");
            this.txtChgPersen.setTextColor(lastColor);

            // prefill the price with the last price while it is still empty
            if(this.fieldPrice.getText().toString().equals("0")) {
                this.fieldPrice.setText(priceFormat.format(this.last));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the 20 adapter rows from up to ten bid levels, " _b0=" to " _b9=", and ten offer
     * levels, " _o0=" to " _o9=". Each level value has the form price|volume|add.
     */
    public void processOrderBookPacket(String packet) {
        try {
            System.out.println("Buy Order Book " + packet);
            this.lastOrderBookMessage = packet;

            try {
                String prevS = PacketUtil.getValue(packet, " _p=");
                this.prevPrice = Double.parseDouble(prevS);
            } catch (Exception e) {
            }

            double maxVolume = 0.0;
            // Bid depth i goes to row 9 - i, so bids fill rows 9 up to 0 and the best bid sits at
            // row 9, directly above the best offer at row 10. Offer depth i goes to row 10 + i.
            for(int i = 0; i < 10; i++) {
                boolean bidOk = false;
                Price item = this.mAdapter.getItem(9 - i);
                item.setPrev((int)this.prevPrice);

                try {
                    String bids = PacketUtil.getValue(packet, " _b" + i + "=");
                    double bid = 0.0, bidVolume = 0.0, bidAdd = 0.0;
                    if(bids != null) {
                        // A level needs at least three '|'-separated parts. With fewer, the index
                        // throws and the catch blanks the row, just as for a missing level.
                        if(bids.length() >= 2) {
                            String bida[] = bids.split("\\|");
                            bid = Double.parseDouble(bida[0]);
                            bidVolume = Double.parseDouble(bida[1]);
                            bidAdd = Double.parseDouble(bida[2]);

                            // bid
                            double bidChange = (bid - this.prevPrice) * 100.0 / this.prevPrice;
                            // maxVolume tracks the largest volume across every bid and offer
                            // level, and is later used to scale the rows.
                            if(bidVolume > maxVolume)
                                maxVolume = bidVolume;

                            int bidColor = Information.getInformation().getPriceColor(getResources(), bid, this.prevPrice);

                            item.setPrice(priceFormat.format(bid));
                            item.setValue(priceFormat.format(bid));
                            item.setChange_percent(persenFormat.format(bidChange)+"%");
                            // change holds the raw volume for now; the second loop rescales it.
                            item.setChange((int) bidVolume);
                            item.setVolume(priceFormat.format(bidVolume));
                            item.setAdd(priceFormat.format(bidAdd));
                            item.setColor(bidColor);
                            bidOk = true;
                        }
                    }
                    if(!bidOk) {
                        item.setPrice("");
                        item.setValue("");
                        item.setChange_percent("");
                        item.setVolume("");
                        item.setAdd("");
                        item.setChange(0);
                    }
                } catch (Exception e) {
                    item.setPrice("");
                    item.setValue("");
                    item.setChange_percent("");
                    item.setVolume("");
                    item.setAdd("");
                    item.setChange(0);
                }

                boolean offerOk = false;
                Price item1 = this.mAdapter.getItem(10 + i);
                item1.setPrev((int)this.prevPrice);

                try {
                    String offers = PacketUtil.getValue(packet, " _o" + i + "=");
                    double offer = 0.0, offerVolume = 0.0, offerAdd = 0.0;
                    if(offers != null) {
                        if(offers.length() >= 2) {
                            String offera[] = offers.split("\\|");
                            offer = Double.parseDouble(offera[0]);
                            offerVolume = Double.parseDouble(offera[1]);
                            offerAdd = Double.parseDouble(offera[2]);
                            double offerChange = (offer - this.prevPrice) * 100.0 / this.prevPrice;

                            // offer
                            if(offerVolume > maxVolume)
                                maxVolume = offerVolume;

                            int offerColor = Information.getInformation().getPriceColor(getResources(), offer, this.prevPrice);

                            item1.setPrice(priceFormat.format(offer));
                            item1.setValue(priceFormat.format(offer));
                            item1.setChange_percent(this.persenFormat.format(offerChange) + "%");
                            item1.setChange((int) offerVolume);
                            item1.setVolume(priceFormat.format(offerVolume));
                            item1.setAdd(priceFormat.format(offerAdd));
                            item1.setColor(offerColor);
                            offerOk = true;
                        }
                    }
                    if(!offerOk) {
                        item1.setPrice("");
                        item1.setValue("");
                        item1.setChange_percent("");
                        item1.setVolume("");
                        item1.setAdd("");
                        item1.setChange(0);
                    }
                } catch (Exception e) {
                    item1.setPrice("");
                    item1.setValue("");
                    item1.setChange_percent("");
                    item1.setVolume("");
                    item1.setAdd("");
                    item1.setChange(0);
                }

                // A depth where both sides are empty is cleared, and the loop goes on so deeper
                // rows are cleared too.
                if(!bidOk && !offerOk) {
                    continue;
                }
            }

            // Rescales each row's change from raw volume to a percent of the largest volume, so
            // 500 against a maximum of 2,000 gives 25. Blank rows stay 0.
            for(int i = 0; i < 10; i++) {
                Price bid = this.mAdapter.getItem(i);
                Price offer = this.mAdapter.getItem(10 + i);

                bid.setChange((int)(bid.getChange() * 100.0 / maxVolume));
                offer.setChange((int)(offer.getChange() * 100.0 / maxVolume));
            }

            // Notifies once, after all 20 rows are updated, so the list redraws a single time.
            this.mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first '|' record of the " _data=" value and splits it on ':'. From that
     * record it derives currentCash and currentLimit for the max-volume figures.
     */
    public void processPortfolioPacket(String packet) {
        try {
            this.lastPortfolioMessage = packet;

            String data = PacketUtil.getValue(packet, " _data=");
            String da[] = data.split("\\|");
            data = da[0]; // get 1st only

            String data_[] = data.split(":");
            // The fee rates stay at 0.2 for buying and 0.3 for selling when the account lookup
            // throws.
            double buyfee = 0.2, sellfee = 0.3;
            try {
                String account = Information.getInformation().getActiveAccount();
                buyfee = Information.getInformation().getAccountBuyFeeUsingId(account);
                sellfee = Information.getInformation().getAccountSellFeeUsingId(account);
            } catch (Exception e) {
            }

            // Field 4 is raised by the buy fee, so 1,000 with fee 0.2 becomes 1,200.
            double buyForRemainingDay = Double.parseDouble(data_[4]);
            buyForRemainingDay += buyForRemainingDay * buyfee;

            // only validates the field; the value is not used
            Double.parseDouble(data_[1]);
            double balanceHoldings = Double.parseDouble(data_[7]);
            double netAsset = Double.parseDouble(data_[3]) + balanceHoldings;
            double debt = Double.parseDouble(data_[15]);
            double nonRegulerBuy = 0;
            double nonRegulerSell = 0;
            double netAssetValue = 0;
            // If field 16 or 17 is missing or unparsable, netAssetValue stays 0. currentCash then
            // becomes minus the fee-adjusted field 4, which the max-cash figure clamps to 0.
            try {
                nonRegulerBuy = Double.parseDouble(data_[16]);
                nonRegulerBuy += nonRegulerBuy * buyfee;
                nonRegulerSell = Double.parseDouble(data_[17]);
                nonRegulerSell -= nonRegulerSell * sellfee;
                netAssetValue = netAsset - nonRegulerBuy + nonRegulerSell - debt;
            } catch (Exception e) {
            }
            // A parse failure in an earlier required field skips both assignments and keeps the
            // previous values. A failure on field 2 alone still updates currentCash.
            this.currentCash = netAssetValue - buyForRemainingDay;
            this.currentLimit = Double.parseDouble(data_[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the numeric status to response text, resets the fields and shows the BUY banner for 10
     * seconds. A non-numeric status throws before anything on screen changes.
     */
    public void processReplyBuyPacket(String packet) {
        try {
            int status = Integer.parseInt(PacketUtil.getValue(packet, " _status="));
            String responseText = Information.getInformation().getOrderResponseString(status);
            txtMessage.setText(responseText);
            doReset();
            rlBottom.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded())
                        rlBottom.setVisibility(View.GONE);
                }
            }, 10000);
            txtTitleNotif.setText("BUY");
            txtTitleNotif.setTextColor(getResources().getColor(R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the reply as a toast. On success it marks trading login in Information, stores
     * "is_pin_entered" through Hawk and closes the login dialog; otherwise the dialog shows the
     * reply as an error.
     */
    public void processLoginTradingData(String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            longToast(data);
            // Login counts as successful when the upper-cased reply contains "OK".
            if(data.toUpperCase().indexOf("OK") >= 0) {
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
