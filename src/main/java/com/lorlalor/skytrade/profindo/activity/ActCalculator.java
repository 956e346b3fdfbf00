/*
 * Lets the user work out a stock order as price, volume and amount, where the total is price ×
 * volume × 100. onCreate binds the views, registers this activity as click listener for every key
 * and as touch listener for swipes, fills a 20-row order-book list and applies optional price,
 * volume, is_volume, order_book and quote extras. Clicks go through onClick to the counter
 * actions, which change price, volume or value depending on currentPos and then redraw through
 * setPrice, setVolume or setValue, each ending in calculateTotal. Cancel and confirm return the
 * displayed price and volume text to the caller.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.CalculatorListAdapter;
import com.lorlalor.skytrade.profindo.helper.IndicatorHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity itself is the click listener for every key and the touch listener for the list and
 * the volume and amount panels, so onClick dispatches on view ID and onTouch on currentPos.
 */
public class ActCalculator extends BaseCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Panel identifiers kept in currentTab. They share the values 0, 1 and 2 with PRICE, VOLUME
     * and AMOUNT, and setSelected stores a TAB_ value in currentPos that the counter actions
     * compare against the entry constants, so both sets must stay numerically equal.
     */
    private static final int TAB_LIST = 0;
    private static final int TAB_VOLUME = 1;
    private static final int TAB_AMOUNT = 2;

    private static final int PRICE = 0;
    private static final int VOLUME = 1;
    private static final int AMOUNT = 2;

    /**
     * Filled by ActCalculator$$ViewBinder through ButterKnife.bind, which writes these fields
     * directly, so they are not private.
     */
    LinearLayout llVolume, llList, llIndicator, llAmount;
    ListView mListView;
    Button btnCancel, btnConfirm;
    TextView btnEnterPrice, btnEnterVolume, btnEnterAmount;

    ImageView imgBackButton, imgCloseButton, imgUpButton, imgDownButton;

    TextView txtBtn0, txtBtn00, txtBtn1, txtBtn2, txtBtn3, txtBtn4, txtBtn5, txtBtn6, txtBtn7, txtBtn8, txtBtn9;

    //tab volume
    TextView txtVolPlus10, txtVolPlus50, txtVolPlus100, txtVolDiv2, txtVolDiv3, txtVolDiv4, txtVolDiv5;

    //tab amount
    TextView txtVal1m, txtVal5m, txtVal10m, txtVal50m, txtVal100m, txtVal200m, txtVal500m;

    /**
     * Holds the 20 rows from getDummy; processOrderBookPacket rewrites rows 0 to 19 in place, so
     * the adapter must never hold fewer rows.
     */
    private CalculatorListAdapter mAdapter;

    /**
     * currentPos is the entry being edited (0 price, 1 volume, 2 amount); currentTab is the panel
     * on screen, which differs from currentPos once a swipe has flipped the volume or amount panel
     * to the list.
     */
    private int currentPos, currentTab;

    /**
     * x1 holds the X of the last ACTION_DOWN and x2 that of the ACTION_UP; a horizontal move of
     * more than MIN_DISTANCE pixels in either direction counts as a swipe.
     */
    private float x1, x2;
    private static final int MIN_DISTANCE = 150;

    TextView txtStockCode, txtLast, txtChg, txtChgPersen, txtPrice, txtVolume, txtTotal, txtValue;

    //orderbook
    TextView txtLimitHigh, txtLimitLow;
    /**
     * prevPrice is the reference price parsed from the packets and drives the limits, the change
     * and the row colours; last is the latest price from the quote.
     */
    private double prevPrice = 0, last = 0;
    /**
     * price, volume and value are the three edited numbers; value is the amount typed in the
     * amount entry, from which setValue derives volume.
     */
    private long price = 0;
    private long volume = 0;
    private long value = 0;
    /**
     * Keypad, step and shortcut actions clamp volume to 50000 and value to 1,000,000,000; price
     * has no cap.
     */
    private final long MAX_VOLUME = (long) 50000;
    private final long MAX_VALUE = (long) 1000000000;
    private DecimalFormat indexFormat, priceFormat, persenFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        // Must follow setContentView, since the binder looks the views up in the inflated layout
        // and throws if one is missing.
        ButterKnife.bind(this);

        // priceFormat groups thousands with no decimals, so 1234567 becomes 1,234,567;
        // persenFormat keeps two decimals, so 2.5 becomes 2.50.
        indexFormat = new DecimalFormat("###,###,##0.000");
        priceFormat = new DecimalFormat("###,###,##0");
        persenFormat = new DecimalFormat("###,###,##0.00");

        // Starts on the price entry, so the setPrice call made for a price extra below also writes
        // txtValue.
        currentPos = 0;
        currentTab = 0;

        btnEnterPrice.setOnClickListener(this);
        btnEnterVolume.setOnClickListener(this);
        btnEnterAmount.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgUpButton.setOnClickListener(this);
        imgDownButton.setOnClickListener(this);
        imgBackButton.setOnClickListener(this);
        imgCloseButton.setOnClickListener(this);
        txtBtn00.setOnClickListener(this);
        txtBtn0.setOnClickListener(this);
        txtBtn1.setOnClickListener(this);
        txtBtn2.setOnClickListener(this);
        txtBtn3.setOnClickListener(this);
        txtBtn4.setOnClickListener(this);
        txtBtn5.setOnClickListener(this);
        txtBtn6.setOnClickListener(this);
        txtBtn7.setOnClickListener(this);
        txtBtn8.setOnClickListener(this);
        txtBtn9.setOnClickListener(this);
        txtVolPlus10.setOnClickListener(this);
        txtVolPlus50.setOnClickListener(this);
        txtVolPlus100.setOnClickListener(this);
        txtVolDiv2.setOnClickListener(this);
        txtVolDiv3.setOnClickListener(this);
        txtVolDiv4.setOnClickListener(this);
        txtVolDiv5.setOnClickListener(this);
        txtVal1m.setOnClickListener(this);
        txtVal5m.setOnClickListener(this);
        txtVal10m.setOnClickListener(this);
        txtVal50m.setOnClickListener(this);
        txtVal100m.setOnClickListener(this);
        txtVal200m.setOnClickListener(this);
        txtVal500m.setOnClickListener(this);
        llVolume.setOnTouchListener(this);
        llAmount.setOnTouchListener(this);

        // The 20 blank rows are added before the adapter is attached, giving
        // processOrderBookPacket ten bid rows and ten offer rows to fill.
        mAdapter = new CalculatorListAdapter(this);
        mAdapter.addObjects(getDummy());
        mListView.setAdapter(mAdapter);
        // While the price entry is selected onTouch returns false, leaving scrolling and item
        // clicks to the list; for the other entries it consumes down and up events to detect
        // swipes.
        mListView.setOnTouchListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row copies that row's price into the price entry.
                doClickPrice(position);
            }
        });

        // The indicator gets two dots; swipeItem marks dot 0 for the volume or amount panel and
        // dot 1 for the list.
        IndicatorHelper.initIndicators(this, llIndicator, 2, R.drawable.indicator_calculator);

        // Hawk returns the default false when nothing is stored under this key, so
        // navigateToTutorial(4) runs until true has been stored there.
        boolean isTutorialNotNeeded = Hawk.get("hide_tutorial_calculator", false);
        if (!isTutorialNotNeeded) {
            navigateToTutorial(4);
        }

        // Each extra is read in its own try: a missing extra makes getStringExtra return null, the
        // call on it throws, and the catch skips only that step.
        Intent intent = getIntent();
        boolean isgetprice = false;
        try {
            // Commas and dots are both stripped before parsing, so "1,250" or "1.250" becomes
            // 1250, matching the grouped text that doCancel and doConfirm return.
            price = (long) Double.parseDouble(intent.getStringExtra("price").replaceAll(",", "").replaceAll("\\.",""));
            setPrice(price);
            isgetprice = true;
        } catch (Exception e) {
        }
        try {
            volume = (long) Double.parseDouble(intent.getStringExtra("volume").replaceAll(",", "").replaceAll("\\.",""));
            setVolume(volume);
            // A volume without a price opens the volume entry; with a price the price entry stays
            // selected unless is_volume is "true".
            if (!isgetprice) {
                setSelected(1);
            }
        } catch (Exception e) {
        }
        try {
            if (intent.getStringExtra("is_volume").equals("true")) {
                setSelected(1);
            }
        } catch (Exception e) {
        }
        try {
            // The order book is applied before the quote; both set prevPrice and the limit texts,
            // so when both parse, the quote's values are the ones left on screen.
            processOrderBookPacket(intent.getStringExtra("order_book"));
            processQuotePacket(intent.getStringExtra("quote"));
        } catch (Exception e) {
        }
    }




    //region LIFE CYCLE ALL

    @Override
    public void onResume() {
        // Forces the default locale and the resource configuration to Locale.US on every resume,
        // so locale-sensitive formatting done afterwards follows US conventions; any failure is
        // printed and otherwise ignored.
        try {
            super.onResume();
            Locale locale = Locale.US;
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion
    private void swipeItem() {
        // Only the volume and amount entries have a second page: each swipe flips between that
        // entry's panel and the list, so two swipes return to the start. For the price entry
        // nothing changes.
        if (currentPos == 1) {
            if (currentTab == TAB_VOLUME) {
                currentTab = TAB_LIST;
                llVolume.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
                IndicatorHelper.setIndicatorAsSelected(llIndicator, 1);
            } else {
                currentTab = TAB_VOLUME;
                llList.setVisibility(View.GONE);
                llVolume.setVisibility(View.VISIBLE);
                IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
            }
        } else if (currentPos == 2) {
            if (currentTab == TAB_AMOUNT) {
                currentTab = TAB_LIST;
                llAmount.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
                IndicatorHelper.setIndicatorAsSelected(llIndicator, 1);
            } else {
                currentTab = TAB_AMOUNT;
                llList.setVisibility(View.GONE);
                llAmount.setVisibility(View.VISIBLE);
                IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
            }
        }
    }

    /**
     * Twenty placeholder rows: once an order book is processed, indices 0 to 9 hold bids and 10 to
     * 19 hold offers.
     */
    private List<Stock> getDummy() {
        List<Stock> list = new ArrayList<Stock>();
        for (int i = 0; i < 20; i++) {
            list.add(new Stock());
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID; clicks from any other ID are ignored.
        switch (v.getId()) {
            case R.id.btn_enter_price:
                setSelected(TAB_LIST);
                break;
            case R.id.btn_enter_volume:
                setSelected(TAB_VOLUME);
                break;
            case R.id.btn_enter_amount:
                setSelected(TAB_AMOUNT);
                break;
            case R.id.btn_cancel:
                doCancel();
                break;
            case R.id.btn_confirm:
                doConfirm();
                break;
            case R.id.img_up:
                doUp();
                break;
            case R.id.img_down:
                doDown();
                break;
            case R.id.img_back:
                doBack();
                break;
            case R.id.img_close:
                doClear();
                break;
            case R.id.txt_btn0:
                //zero
                doButton(0);
                break;
            // The 00 key passes 10, a value no single digit can take, which doButton treats as
            // appending two zeros.
            case R.id.txt_btn00:
                //doublezero
                doButton(10);
                break;
            case R.id.txt_btn1:
                doButton(1);
                break;
            case R.id.txt_btn2:
                doButton(2);
                break;
            case R.id.txt_btn3:
                doButton(3);
                break;
            case R.id.txt_btn4:
                doButton(4);
                break;
            case R.id.txt_btn5:
                doButton(5);
                break;
            case R.id.txt_btn6:
                doButton(6);
                break;
            case R.id.txt_btn7:
                doButton(7);
                break;
            case R.id.txt_btn8:
                doButton(8);
                break;
            case R.id.txt_btn9:
                doButton(9);
                break;
            case R.id.txt_vol_plus10:
                doVolumePlus(10);
                break;
            case R.id.txt_vol_plus50:
                doVolumePlus(50);
                break;
            case R.id.txt_vol_plus100:
                doVolumePlus(100);
                break;
            case R.id.txt_vol_div2:
                doVolumeDiv(2);
                break;
            case R.id.txt_vol_div3:
                doVolumeDiv(3);
                break;
            case R.id.txt_vol_div4:
                doVolumeDiv(4);
                break;
            case R.id.txt_vol_div5:
                doVolumeDiv(5);
                break;
            case R.id.txt_val_1m:
                doValuePlus((long) 1000000);
                break;
            case R.id.txt_val_5m:
                doValuePlus((long) 5000000);
                break;
            case R.id.txt_val_10m:
                doValuePlus((long) 10000000);
                break;
            case R.id.txt_val_50m:
                doValuePlus((long) 50000000);
                break;
            case R.id.txt_val_100m:
                doValuePlus((long) 100000000);
                break;
            case R.id.txt_val_200m:
                doValuePlus((long) 200000000);
                break;
            case R.id.txt_val_500m:
                doValuePlus((long) 500000000);
                break;
        }
    }

    /**
     * Reset selected background color and hide all entry panels
     */
    private void resetBg() {
        btnEnterPrice.setBackgroundColor(getResources().getColor(R.color.color_8));
        btnEnterVolume.setBackgroundColor(getResources().getColor(R.color.color_8));
        btnEnterAmount.setBackgroundColor(getResources().getColor(R.color.color_8));
        // Hiding all three panels lets setSelected make exactly one visible afterwards.
        llList.setVisibility(View.GONE);
        llVolume.setVisibility(View.GONE);
        llAmount.setVisibility(View.GONE);
    }

    /**
     * Set selected tabs
     *
     * @param position entry to select: price, volume or amount
     */
    private void setSelected(int position) {
        // resetBg runs first so only the chosen selector keeps the color_7 highlight and only one
        // panel is visible. Each branch then redraws its own number; the amount branch calls
        // setValue, which recomputes volume from value and price, e.g. value 1,000,000 at price
        // 500 sets volume to 20, and value 0 sets it to 0.
        resetBg();
        currentPos = position;
        if (position == TAB_LIST) {
            btnEnterPrice.setBackgroundColor(getResources().getColor(R.color.color_7));
            // The list panel has no second page, so the indicator is hidden instead of showing a
            // stale dot.
            llIndicator.setVisibility(View.INVISIBLE);
            llList.setVisibility(View.VISIBLE);
            currentTab = TAB_LIST;
            setPrice(price);
        } else if (position == TAB_VOLUME) {
            btnEnterVolume.setBackgroundColor(getResources().getColor(R.color.color_7));
            llIndicator.setVisibility(View.VISIBLE);
            IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
            llVolume.setVisibility(View.VISIBLE);
            currentTab = TAB_VOLUME;
            setVolume(volume);
        } else {
            btnEnterAmount.setBackgroundColor(getResources().getColor(R.color.color_7));
            llIndicator.setVisibility(View.VISIBLE);
            IndicatorHelper.setIndicatorAsSelected(llIndicator, 0);
            llAmount.setVisibility(View.VISIBLE);
            currentTab = TAB_AMOUNT;
            setValue(value);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Swipes are handled only outside the price entry. Example: down at x 400 and up at x 200
        // gives x1 − x2 = 200 > 150, so swipeItem runs; a 100-pixel move is ignored. Both
        // directions run the same toggle, and returning true for ACTION_DOWN is what lets this
        // listener receive the matching ACTION_UP.
        if (currentPos != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x1 = event.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                    x2 = event.getX();
                    float deltaX = x2 - x1;
                    if (deltaX > MIN_DISTANCE) {
                        swipeItem();
                    } else if ((x1 - x2) > MIN_DISTANCE) {
                        swipeItem();
                    }
                    return true;
            }
            return false;
        }
        return false;
    }


    //region COUNTER ACTIONS

    private void doUp() {
        try {
            if (currentPos == PRICE) {
                // The price is cast to int for the step lookup and replaced by the result; if
                // Information throws, the exception is printed and price keeps its old value.
                this.price = Information.getInformation().getNextStepPrice((int) this.price);
                setPrice(price);
            } else if (currentPos == VOLUME) {
                // Volume steps by one and value by 1,000,000, each clamped to its cap.
                volume++;
                if (volume > MAX_VOLUME) volume = MAX_VOLUME;
                setVolume(volume);
            } else {
                value += 1000000;
                if (value > MAX_VALUE) value = MAX_VALUE;
                setValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doDown() {
        try {
            if (currentPos == PRICE) {
                this.price = Information.getInformation().getPrevStepPrice((int) this.price);
                setPrice(price);
            } else if (currentPos == VOLUME) {
                // Volume stops at zero without a redraw; value is floored at 0 and always redrawn.
                if (volume > 0) {
                    volume--;
                    setVolume(volume);
                }
            } else {
                value -= 1000000;
                if (value < 0) {
                    value = 0;
                }
                setValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doBack() {
        try {
            if (currentPos == PRICE) {
                // Drops the last digit by integer division: 1234 becomes 123, and a single digit
                // becomes 0.
                price = price / 10;
                setPrice(price);
            } else if (currentPos == VOLUME) {
                volume = volume / (long) 10;
                setVolume(volume);
            } else {
                value = value / 10;
                setValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doClear() {
        try {
            // Resets only the number of the current entry; the other two keep their values.
            if (currentPos == PRICE) {
                price = 0;
                setPrice(price);
            } else if (currentPos == VOLUME) {
                volume = (long) 0;
                setVolume(volume);
            } else {
                value = 0;
                setValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doButton(int num) {
        try {
            if (currentPos == PRICE) {
                // Appends like typing: price 12 and key 5 give 125, while the 00 key (num 10)
                // gives 1200. Volume and value are clamped after the append, so typing past 50000
                // leaves volume at 50000.
                if (num == 10) {
                    price = price * 100;
                } else {
                    price = price * 10 + num;
                }
                setPrice(price);
            } else if (currentPos == VOLUME) {
                if (num == 10) {
                    volume = volume * 100;
                } else {
                    volume = volume * 10 + num;
                }
                if (volume > MAX_VOLUME) volume = MAX_VOLUME;
                setVolume(volume);
            } else {
                if (num == 10) {
                    value = value * 100;
                } else {
                    value = value * 10 + num;
                }
                if (value > MAX_VALUE) value = MAX_VALUE;
                setValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doVolumePlus(int volume) {
        try {
            // The parameter shadows the field, so the field is reached through this.volume; the
            // sum is clamped to MAX_VOLUME before redrawing.
            this.volume = this.volume + volume;
            if (this.volume > MAX_VOLUME) this.volume = MAX_VOLUME;
            setVolume(this.volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doVolumeDiv(int volume) {
        try {
            // Integer division drops the remainder: 100 divided by 3 gives 33. onClick passes only
            // 2 to 5, so the divisor is never zero.
            this.volume = this.volume / volume;
            setVolume(this.volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doValuePlus(long value) {
        try {
            // Adds to the field this.value, not the parameter of the same name, and clamps it to
            // MAX_VALUE before setValue derives the new volume.
            this.value = this.value + value;
            if (this.value > MAX_VALUE) this.value = MAX_VALUE;
            setValue(this.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doCancel() {
        try {
            // Returns the displayed grouped texts such as "1,250", which this class's onCreate
            // reads back as 1250 by stripping separators. The result goes to the parent activity
            // when this one is embedded in another, otherwise to itself, before the screen closes.
            Intent intent = new Intent();
            intent.putExtra("price", txtPrice.getText().toString());
            intent.putExtra("volume", txtVolume.getText().toString());
            if (getParent() != null) {
                getParent().setResult(RESULT_CANCELED, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void doConfirm() {
        try {
            // Same extras as doCancel with RESULT_OK; the caller tells the two apart only by
            // result code.
            Intent intent = new Intent();
            intent.putExtra("price", txtPrice.getText().toString());
            intent.putExtra("volume", txtVolume.getText().toString());
            if (getParent() != null) {
                getParent().setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK, intent);
            }
            closeActivity();
        } catch (Exception e) {
        }
    }

    private void doClickPrice(int position) {
        try {
            // Row prices are stored as priceFormat text, so separators are removed before parsing;
            // a blank row's empty price fails to parse and the catch keeps the current price.
            double priceClicked = Double.parseDouble(mAdapter.getItem(position).getPrice().replaceAll(",", "").replaceAll("\\.",""));
            this.price = (long) priceClicked;
            setPrice(this.price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion


    //region SETTER GETTER

    public void setPrice(long price) {
        try {
            // Redraws the price text and the total; txtValue mirrors the price only while the
            // price entry is selected, so the entry field shows whichever number is being edited.
            txtPrice.setText(priceFormat.format(price));
            calculateTotal();
            //while the price entry is selected, the entry field shows the price
            if (currentPos == PRICE) {
                txtValue.setText(priceFormat.format(price));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getPrice() {
        return price;
    }

    public void setVolume(long volume) {
        try {
            // A volume above the cap is written back to the field as well as shown; smaller values
            // are shown without being stored, so callers set this.volume before calling.
            if (volume > MAX_VOLUME) {
                this.volume = volume = MAX_VOLUME;
            }
            txtVolume.setText(priceFormat.format(volume));
            calculateTotal();
            if (currentPos == VOLUME) {
                txtValue.setText(priceFormat.format(volume));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getVolume() {
        return volume;
    }

    public void setValue(long value) {
        if (value > MAX_VALUE) {
            value = MAX_VALUE;
        }
        // Derives volume as value / price / 100, rounded down, the inverse of calculateTotal:
        // value 1,000,000 at price 500 gives 2000 / 100 = 20. A zero price gives volume 0 instead
        // of dividing by zero. The clamp above affects only this local value; this.value is not
        // changed here.
        double newvol = price == 0 ? 0 : (double) value / (double) price;
        newvol = newvol / 100;
        this.volume = (long) Math.floor(newvol);
        try {
            // Only the amount entry shows value in txtValue; setVolume then redraws the volume and
            // the total.
            if (currentPos != VOLUME && currentPos != PRICE) {
                txtValue.setText(priceFormat.format(value));
            }
            setVolume(volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void calculateTotal() {
        try {
            long vol = volume;
            // The total is price × volume × 100 in long arithmetic: price 500 and volume 20 give
            // 1,000,000, the same amount setValue turned into that volume.
            long value = (long) (price * vol) * 100;
            txtTotal.setText(priceFormat.format(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion


    //region FETCHDATA PART

    public void processQuotePacket(String packet) {
        try {
            // Fields are looked up by tag in the packet text; " _p=" gives the reference price
            // used for the limits, the change and the colours below. If parsing fails, prevPrice
            // keeps its earlier value.
            prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
            txtLimitHigh.setText(priceFormat.format(Information.getInformation().getLimitHighPrice(prevPrice)));
            txtLimitLow.setText(priceFormat.format(Information.getInformation().getLimitLowPrice(prevPrice)));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        // Each part sits in its own try, so a missing stock code or last price leaves only that
        // part of the header unchanged.
        try {
            String code = PacketUtil.getValue(packet, " _s=");
            txtStockCode.setText(code);
        } catch (Exception e) {
        }
        try {
            last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            int priceColor = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(priceColor);
            double chg = last - prevPrice;
            txtChg.setText(priceFormat.format(chg));
            txtChg.setTextColor(priceColor);
            // The change is last minus prevPrice and its percentage of prevPrice: last 1050
            // against 1000 gives 50 and 5.00%. All three texts share the colour getPriceColor
            // returns for last against prevPrice.
            double change_persen = chg * 100 / prevPrice;
            txtChgPersen.setText(persenFormat.format(change_persen) + "%");
            txtChgPersen.setTextColor(priceColor);
        } catch (Exception e) {
        }
    }

    public void processOrderBookPacket(String bookData) {
        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(bookData, " _p="));
            txtLimitHigh.setText(priceFormat.format(Information.getInformation().getLimitHighPrice(prevPrice)));
            txtLimitLow.setText(priceFormat.format(Information.getInformation().getLimitLowPrice(prevPrice)));
        } catch (Exception e) {
        }
        try {
            double max = 0;
            // Ten levels per side: bid level i goes to row 9 − i and offer level i to row 10 + i,
            // so level 0 of both sides meets in the middle at rows 9 and 10 and deeper levels
            // spread outward.
            for (int i = 0; i < 10; i++) {
                boolean updateBid = true;
                Stock item0 = mAdapter.getItem((9 - i));
                try {
                    String bid = PacketUtil.getValue(bookData, " _b" + i + "=");
                    // A missing entry or one shorter than two characters blanks the row, so levels
                    // left over from an earlier packet are cleared.
                    if (bid == null || bid.length() < 2) {
                        item0.setPrice("");
                        item0.setValue("");
                        item0.setChange_percent("");
                        item0.setVolume("");
                        updateBid = false;
                    } else {
                        // The entry is split on "|" and fields 0, 1 and 3 are parsed as price,
                        // volume and frequency; fewer than four fields or a non-number throws, and
                        // the catch blanks the row. Example: "1000|25|0|3" with prevPrice 980
                        // shows 1,000, volume 25 and 2.04%.
                        String[] bidData = bid.split("\\|");
                        double bidPrice = Double.parseDouble(bidData[0]);
                        double bidLot = Double.parseDouble(bidData[1]);
                        double bidFreq = Double.parseDouble(bidData[3]);
                        double bid_chg = (bidPrice - prevPrice) * 100 / prevPrice;
                        if (bidLot > max) max = bidLot;
                        int bidColor = Information.getInformation().getPriceColor(getResources(), bidPrice, prevPrice);
                        item0.setPrice(priceFormat.format(bidPrice));
                        // Both the price and the value of a row hold the price text; doClickPrice
                        // reads it back through getPrice.
                        item0.setValue(priceFormat.format(bidPrice));
                        item0.setChange_percent(persenFormat.format(bid_chg) + "%");
                        item0.setVolume(priceFormat.format(bidLot));
                        item0.setColor(bidColor);
                    }
                } catch (Exception e) {
                    item0.setPrice("");
                    item0.setValue("");
                    item0.setChange_percent("");
                    item0.setVolume("");
                    updateBid = false;
                }

                boolean updateOffer = true;
                Stock item1 = mAdapter.getItem((i + 10));
                try {
                    String offer = PacketUtil.getValue(bookData, " _o" + i + "=");
                    if (offer == null || offer.length() < 2) {
                        item1.setPrice("");
                        item1.setValue("");
                        item1.setChange_percent("");
                        item1.setVolume("");
                        updateOffer = false;
                    } else {
                        String[] offerData = offer.split("\\|");
                        double offerPrice = Double.parseDouble(offerData[0]);
                        double offerLot = Double.parseDouble(offerData[1]);
                        double offerFreq = Double.parseDouble(offerData[3]);

                        double offer_chg = (offerPrice - prevPrice) * 100 / prevPrice;
                        if (offerLot > max) max = offerLot;
                        int offerColor = Information.getInformation().getPriceColor(getResources(), offerPrice, prevPrice);

                        item1.setPrice(priceFormat.format(offerPrice));
                        item1.setValue(priceFormat.format(offerPrice));
                        item1.setChange_percent(persenFormat.format(offer_chg) + "%");
                        item1.setVolume(priceFormat.format(offerLot));
                        item1.setColor(offerColor);
                    }
                } catch (Exception e) {
                    item1.setPrice("");
                    item1.setValue("");
                    item1.setChange_percent("");
                    item1.setVolume("");
                    updateOffer = false;
                }
                // A level where both sides are empty moves on to the next level, so rows past
                // that point are blanked as well.
                if (!updateBid && !updateOffer) continue;
            }

            // Rows are changed in place, so the list redraws only on this notification, after all
            // 20 rows are set.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion
}
