/*
 * Shows a confirmation dialog for a GTC or booked buy or sell order built from a Stock, and hands
 * the order to MarketInfoThread when it is confirmed. The caller constructs it with the stock and
 * side, shows it, and then calls setData to fill the summary and re-arm the Confirm button;
 * setTitle can relabel it afterwards. Pressing Confirm while a listener is set runs doBuy or
 * doSell, which validate and convert the stock's fields before sending. The isOrdering flag,
 * shared by setData and both order methods, blocks a second submission.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

import java.text.DecimalFormat;

public class DialogGtcBuySellConfirmation extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Set before an order is sent and cleared only by setData, so once doBuy or doSell has
     * started, further confirms are ignored until setData runs again.
     */
    private boolean isOrdering = false;
    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnConfirm;
    TextView txtStock;
    TextView txtPrice;
    TextView txtVolume;
    TextView txtTotal;
    TextView txtIf;
    TextView txtTill;

    private Stock stock;
    private boolean buy;
    /**
     * When true, the title uses the BOOK BUY or BOOK SELL wording; the three-argument constructor
     * leaves it false.
     */
    private boolean orderBooking;

    /**
     * It is only checked for null before ordering; with no listener set, Confirm just closes the
     * dialog.
     */
    private DialogBuySellListener dialogBuySellListener;

    /**
     * Formats whole numbers with comma thousands grouping, so 1250000.0 becomes 1,250,000.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");

    public DialogGtcBuySellConfirmation(Context context, Stock stock, boolean buy) {
        super(context);
        this.buy = buy;
        this.stock = stock;
    }

    public DialogGtcBuySellConfirmation(Context context, Stock stock, boolean buy, boolean orderBooking) {
        super(context);
        this.buy = buy;
        this.stock = stock;
        this.orderBooking = orderBooking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gtc_buy_sell_confirmation);
        ButterKnife.bind(this);

        cbDoNotShowAgain.setVisibility(View.GONE);

        int d_width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = d_width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // A buy without booking keeps the layout's own title. A sell sets the GTC SELL text and a
        // green background; the booking branch below replaces only the text, so a booked sell
        // keeps the green background.
        if(!buy){
            txtTitle.setText("GTC SELL\nOrder Confirmation");
            txtTitle.setBackgroundColor(context.getResources().getColor(R.color.green));
        }

        if(orderBooking && buy){
            txtTitle.setText("BOOK BUY\nOrder Confirmation");
        }
        else if(orderBooking && !buy){
            txtTitle.setText("BOOK SELL\nOrder Confirmation");
        }

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_confirm:
                // The order is sent only when a listener is set, and the dialog is dismissed in
                // every case, including after a failed validation.
                if(dialogBuySellListener != null){
                    if(buy){
                        doBuy();
                    }
                    else {
                        doSell();
                    }
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Must run after onCreate has bound the views; before that the views are null, and the
     * resulting exception is only printed.
     */
    public void setData(){
        try {
            txtStock.setText(stock.getCode() + "\nRegular Board");
            txtPrice.setText(stock.getPrice() + " IDR");
            txtVolume.setText(stock.getVolume() + " Lot");
            // The total is shown as 0 IDR first, so if parsing the price or volume throws, the
            // field shows 0 rather than an earlier value.
            String value = "0 IDR";
            txtTotal.setText(value);

            double d_price = Double.parseDouble(stock.getPrice().replaceAll(",", ""));
            double d_volume = Double.parseDouble(stock.getVolume().replaceAll(",", ""));
            // Commas are stripped before parsing, then price × volume × 100 is taken: a price of
            // 1,250 and a volume of 10 give 1,250,000 IDR.
            double d_value = d_price * d_volume * 100.0;
            value = priceFormat.format(d_value) + " IDR";
            txtTotal.setText(value);

            // Condition code B reads as Bid, A as Offer, and anything else as Last; the value1 and
            // target price strings are then appended, separated by spaces.
            String if_text = "Last";
            if(stock.getValue2().equals("B")){
                if_text = "Bid";
            }
            else if(stock.getValue2().equals("A")){
                if_text = "Offer";
            }
            if_text = if_text + " " + stock.getValue1() + " " + stock.getTarget_price();
            txtIf.setText(if_text);
            txtTill.setText(stock.getDate());

            // Reached only when nothing above threw, so a failed fill leaves the previous lock and
            // button state in place.
            isOrdering = false;
            btnConfirm.setEnabled(true);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The null check makes this do nothing before onCreate; it always writes the BOOK BUY text,
     * whatever the side.
     */
    public void setTitle(){
        if (txtTitle != null) txtTitle.setText("BOOK BUY\nOrder Confirmation");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if(id == cbDoNotShowAgain.getId()){

        }
    }

    public void setDialogBuySellListener(DialogBuySellListener dialogBuySellListener){
        this.dialogBuySellListener = dialogBuySellListener;
    }


    /**
     * Confirm is locked and disabled before validation, so a rejected volume or price leaves it
     * locked until setData is called again. Volume and price lose their commas, are parsed as
     * doubles and truncated, so a volume of 2.9 becomes 2, and both are narrowed to int for
     * sending.
     */
    public void doBuy(){
        try {
            System.out.println("Is Ordering " + isOrdering);
            if(isOrdering) return;
            isOrdering = true;
            btnConfirm.setEnabled(false);
            long volume = (long) Double.parseDouble(stock.getVolume().replaceAll(",", ""));
            if(volume <= 0){
                Toast.makeText(context, "Please Enter Volume.", Toast.LENGTH_SHORT).show();
                return;
            }
            long price = (long) Double.parseDouble(stock.getPrice().replaceAll(",", ""));
            if(price <= 0){
                Toast.makeText(context, "Please Enter Price.", Toast.LENGTH_SHORT).show();
                return;
            }
            String code = stock.getCode();
            String account = Information.getInformation().getActiveAccount();
            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String expired_date = stock.getDate();
            // The date needs at least three space-separated parts; the second part is converted by
            // getMonthInteger, and all three are joined with slashes. A date with fewer parts
            // throws and ends in the failure toast.
            String[] splits = expired_date.split(" ");
            expired_date = splits[0] + "/" + Information.getInformation().getMonthInteger(splits[1]) + "/" + splits[2];
            String condition = stock.getValue2();
            String price_ref = stock.getValue1();
            // A target price that does not parse throws here, before the send, so the order ends
            // in the failure toast.
            double target_price = Double.parseDouble(stock.getTarget_price().replaceAll(",", ""));
            MarketInfoThread.getMarketInfoThread().sendGtcBuyOrder(screen, account, code, (int) price, (int) volume, expired_date);
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "Order failed. Please check the order data.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same checks and conversions as doBuy but ends in sendGtcSellOrder.
     */
    public void doSell(){
        try {
            if(isOrdering) return;
            isOrdering = true;
            btnConfirm.setEnabled(false);
            long volume = (long) Double.parseDouble(stock.getVolume().replaceAll(",", ""));
            if(volume <= 0){
                Toast.makeText(context, "Please Enter Volume.", Toast.LENGTH_SHORT).show();
                return;
            }
            long price = (long) Double.parseDouble(stock.getPrice().replaceAll(",", ""));
            if(price <= 0){
                Toast.makeText(context, "Please Enter Price.", Toast.LENGTH_SHORT).show();
                return;
            }
            String code = stock.getCode();
            String account = Information.getInformation().getActiveAccount();
            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String expired_date = stock.getDate();
            String[] splits = expired_date.split(" ");
            expired_date = splits[0] + "/" + Information.getInformation().getMonthInteger(splits[1]) + "/" + splits[2];
            String condition = stock.getValue2();
            String price_ref = stock.getValue1();
            double target_price = Double.parseDouble(stock.getTarget_price().replaceAll(",", ""));
            MarketInfoThread.getMarketInfoThread().sendGtcSellOrder(screen, account, code, (int) price, (int) volume, expired_date);
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "Order failed. Please check the order data.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback type accepted by setDialogBuySellListener; in this dialog, whether one is set
     * decides if an order is sent at all.
     */
    public interface DialogBuySellListener {
        void onBuySuccess();
        void onSellSuccess();
    }
}
