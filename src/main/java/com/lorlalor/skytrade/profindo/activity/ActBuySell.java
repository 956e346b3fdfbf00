/*
 * Shows a price passed in the launching intent with its change from a previous price, and lets the
 * user step that price up or down. The user can also return a buy, sell or withdraw choice to the
 * caller. onCreate binds the views, locks portrait and makes the activity the click listener for
 * six views, then initializeOrder reads the price and printPrice draws it. The price and prev
 * fields are the state shared by these methods, and the up and down buttons replace price before
 * redrawing. Buy, sell and withdraw pass 0, 1 or 2 to navigateToStockOrder, which either opens
 * login or stores the price and sets an "order" result, then closes.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.model.Price;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.Locale;

public class ActBuySell extends BaseCompatActivity implements View.OnClickListener {

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Drops decimals when formatting, so 1234.6 prints as 1,235 under a US-style locale.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * price is the shown, adjustable value and prev is the reference for change and colour; both
     * stay 0 if the intent extra cannot be read.
     */
    private double price = 0, prev = 0;

    @Bind(R.id.btn_up) ImageView btnUp;
    @Bind(R.id.btn_buy) Button btnBuy;
    @Bind(R.id.btn_withdraw) TextView btnWithdraw;
    @Bind(R.id.btn_sell) Button btnSell;
    @Bind(R.id.btn_down) ImageView btnDown;

    @Bind(R.id.bg_content) View bgContent;

    @Bind(R.id.img_price) ImageView imgPrice;
    @Bind(R.id.txt_price) TextView txtPrice;
    @Bind(R.id.txt_chg) TextView txtChg;
    @Bind(R.id.txt_chg_persen) TextView txtChgPersen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sell);
        ButterKnife.bind(this);

        // The orientation request is wrapped so that a failure leaves the activity running in its
        // current orientation.
        try{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (Exception e){}

        bgContent.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        btnDown.setOnClickListener(this);

        initializeOrder();
    }

    @Override
    public void onResume() {
        // On every resume, makes Locale.US both the JVM default and the resources locale; any
        // exception is printed and swallowed.
        try{
            super.onResume();
            Locale locale = Locale.US;
            Locale.setDefault(locale);
            Configuration configuration = getBaseContext().getResources().getConfiguration();
            configuration.locale = locale;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void initializeOrder(){
        try{
            // Expects a Price under the "price" key; a missing extra throws and is caught, leaving
            // price and prev at 0 and nothing drawn.
            Price p = (Price) getIntent().getExtras().get("price");
            // Commas are stripped before parsing, so "1,250" becomes 1250.0.
            price = Double.parseDouble(p.getValue().replaceAll(",", ""));
            prev = p.getPrev();

            printPrice();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void printPrice(){
        try{
            double chg = price - prev;
            int priceColor = Information.getInformation().getPriceColor(getResources(), price, prev);
            txtPrice.setText(priceFormat.format(price));
            txtChg.setText(priceFormat.format(chg));
            // With price 1300 and prev 1250, chg is 50 and this shows "4.00%"; when prev is 0, the
            // double division gives Infinity or NaN rather than throwing.
            txtChgPersen.setText(persenFormat.format((100.0 * (chg)) / prev)+"%");

            txtPrice.setTextColor(priceColor);
            txtChg.setTextColor(priceColor);
            txtChgPersen.setTextColor(priceColor);

            // An up or down triangle marks a rise or fall, and ic_exit is shown when price equals
            // prev.
            if(price > prev){
                imgPrice.setImageResource(R.drawable.ic_triangle_up);
            }else{
                if(price < prev){
                    imgPrice.setImageResource(R.drawable.ic_triangle_down);
                }else{
                    imgPrice.setImageResource(R.drawable.ic_exit);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bg_content :
                closeActivity();
                break;
            case R.id.btn_up :
                // price is cast to int before stepping, so any fraction is dropped before
                // Information picks the next step.
                price = Information.getInformation().getNextStepPrice((int)price);
                printPrice();
                break;
            case R.id.btn_buy :
                navigateToStockOrder(0);
                break;
            case R.id.btn_withdraw :
                navigateToStockOrder(2);
                break;
            case R.id.btn_sell :
                navigateToStockOrder(1);
                break;
            case R.id.btn_down :
                price = Information.getInformation().getPrevStepPrice((int)price);
                printPrice();
                break;
        }
    }

    /**
     * order is 0 for buy, 1 for sell and 2 for withdraw, as passed by onClick. When not logged in,
     * login opens and no result is set; in both branches the activity closes.
     */
    private void navigateToStockOrder(int order){
        if (!Hawk.get("is_login", false)) {
            navigateTo(new ActLogin());
        }else{
            // The formatted price is left in Information for whoever handles the "order" result.
            Information.getInformation().setBuySellPrice(priceFormat.format(price));
            Intent iStockOrder = new Intent();
            iStockOrder.putExtra("order", order);
            // When this activity is hosted inside a parent, the result goes to the parent instead.
            if (getParent() == null) {
                setResult(RESULT_OK, iStockOrder);
            } else {
                getParent().setResult(RESULT_OK, iStockOrder);
            }
        }
        closeActivity();
    }
}
