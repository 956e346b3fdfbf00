/*
 * Shows a confirmation for an advanced or booked buy or sell order and sends it to the market
 * connection when confirmed. The constructor fixes the stock and direction, and onCreate binds
 * views through the view binder and picks the title. setData needs the bound views, so it runs
 * after the dialog is shown; it fills in the order details and re-enables the confirm button.
 * Confirm with a listener set calls doBuy or doSell, which parse the stock's strings, check volume
 * and price, and pass the trigger position, operator, target price and date to MarketInfoThread.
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

public class DialogAdvancedBuySellConfirmation extends BaseDialog implements View.OnClickListener, CheckBox.OnCheckedChangeListener {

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
    private DialogBuySellListener dialogBuySellListener;

    private boolean orderBooking;
    /**
     * Set when a send starts and cleared only by setData, so repeated confirms are ignored until
     * setData runs again.
     */
    private boolean isOrdering = false;
    /**
     * Groups thousands with commas and drops decimals, so 1250000.0 formats as "1,250,000".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");

    public DialogAdvancedBuySellConfirmation(Context context, Stock stock, boolean buy) {
        super(context);
        this.buy = buy;
        this.stock = stock;
    }

    public DialogAdvancedBuySellConfirmation(Context context, Stock stock, boolean buy, boolean advanceBooking) {
        super(context);
        this.buy = buy;
        this.stock = stock;
        // advanceBooking switches the title to the BOOK BUY or BOOK SELL text in onCreate.
        this.orderBooking = advanceBooking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_advanced_buy_sell_confirmation);
        ButterKnife.bind(this);

        cbDoNotShowAgain.setVisibility(View.GONE);

        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Sell replaces the layout's title and colours the header green; buy keeps the layout's
        // own title and colour.
        if(!buy){
            txtTitle.setText("ADVANCED SELL\nOrder Confirmation");
            txtTitle.setBackgroundColor(context.getResources().getColor(R.color.green));
        }
        // The booking text is set after the sell branch, so a booked sell shows BOOK SELL on the
        // green header.
        if(orderBooking && buy){
            txtTitle.setText("BOOK BUY\nOrder Confirmation");
        }else if (orderBooking && !buy){
            txtTitle.setText("BOOK SELL\nOrder Confirmation");
        }

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // With no listener set, confirm only closes the dialog and nothing is sent.
                if (dialogBuySellListener != null) {
                    if (buy) {
                        doBuy();
                    } else {
                        doSell();
                    }
                }
                dismiss();
                break;
        }
    }

    public void setData() {
        try {
            txtStock.setText(stock.getCode() + "\n" + "Regular Board");
            txtPrice.setText(stock.getPrice() + " IDR");
            txtVolume.setText(stock.getVolume() + " Lot");
            // This zero placeholder stays on screen if parsing below throws, because the catch
            // leaves it.
            txtTotal.setText("0" + " IDR");
            // Commas are stripped before parsing and the product is multiplied by 100, so price
            // "1,250" and volume "10" give 1250 × 10 × 100 = 1250000, shown as "1,250,000 IDR".
            double total = (Double.parseDouble(stock.getPrice().replaceAll(",", "")) * Double.parseDouble(stock.getVolume().replaceAll(",", ""))) * 100;
            txtTotal.setText(priceFormat.format(total) + " IDR");

            String position = "Last";
            // getValue2 holds the position code: "B" shows Bid, "A" shows Offer, anything else
            // Last; the first character of the same string is sent as the position in doBuy and
            // doSell.
            if (stock.getValue2().equals("B")) {
                position = "Bid";
            } else if (stock.getValue2().equals("A")) {
                position = "Offer";
            }
            // Reads as position, then the operator from getValue1, then the target price.
            String ifSomething = position + " " + stock.getValue1() + " " + stock.getTarget_price();
            txtIf.setText(ifSomething);
            txtTill.setText(stock.getDate());

            isOrdering = false;
            btnConfirm.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check lets this be called before onCreate without touching a view.
     */
    public void setTitle() {
        if (txtTitle != null) {
            txtTitle.setText("BOOK BUY\nOrder Confirmation");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_do_not_show_again:
                break;
        }
    }

    public void setDialogBuySellListener(DialogBuySellListener dialogBuySellListener) {
        this.dialogBuySellListener = dialogBuySellListener;
    }

    public interface DialogBuySellListener {
        void onBuySuccess();

        void onSellSuccess();
    }

    public void doBuy() {
        try {
            System.out.println("Is Ordering "+isOrdering);
            // The flag and the disabled button are set before the checks below and are restored
            // only by setData.
            if (isOrdering) return;
            isOrdering = true;
            btnConfirm.setEnabled(false);

            //Check Lot
            long lot = (long) Double.parseDouble(stock.getVolume().replaceAll(",", ""));
            if (lot <= 0) {
                Toast.makeText(context, "Please Enter Volume.", Toast.LENGTH_SHORT).show();
                return;
            }

            //Check Price
            long price = (long) Double.parseDouble(stock.getPrice().replaceAll(",", ""));
            if (price <= 0) {
                Toast.makeText(context, "Please Enter Price.", Toast.LENGTH_SHORT).show();
                return;
            }
            //Check Advanced Parameter
            String advStock = stock.getCode();
            String advAccount = Information.getInformation().getActiveAccount();
            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();

            // The date must hold three space-separated tokens; the middle one goes through
            // getMonthInteger and the result is joined as first/month number/third. Fewer tokens
            // throw and end in the catch toast.
            String[] advDate = stock.getDate().split(" ");
            String date = advDate[0] + "/" + Information.getInformation().getMonthInteger(advDate[1]) + "/" + advDate[2];
            // Only the first character of the position and operator strings is sent.
            char advPosition = stock.getValue2().charAt(0);
            char advOperator = stock.getValue1().charAt(0);
            double advPrice = Double.parseDouble(stock.getTarget_price().replaceAll(",", ""));

            // Price, lot and target price are narrowed to int for the order call.
            MarketInfoThread.getMarketInfoThread().sendAdvancedBuyOrder(marketInfoScreen, advAccount, advStock
                    , (int) price, (int) lot, date, advPosition, advOperator, (int) advPrice);
        } catch (Exception e) {
            // Any parse or send failure is logged and reported with a toast.
            e.printStackTrace();
            Toast.makeText(context, "Order could not be sent. Please check the order details.", Toast.LENGTH_SHORT).show();
        }
    }

    public void doSell() {
        try {
            // Mirrors doBuy step for step but sends through sendAdvancedSellOrder.
            if (isOrdering) return;
            isOrdering = true;
            btnConfirm.setEnabled(false);

            //Check Lot
            long lot = (long) Double.parseDouble(stock.getVolume().replaceAll(",", ""));
            if (lot <= 0) {
                Toast.makeText(context, "Please Enter Volume.", Toast.LENGTH_SHORT).show();
                return;
            }

            //Check Price
            long price = (long) Double.parseDouble(stock.getPrice().replaceAll(",", ""));
            if (price <= 0) {
                Toast.makeText(context, "Please Enter Price.", Toast.LENGTH_SHORT).show();
                return;
            }
            //Check Advanced Parameter
            String advStock = stock.getCode();
            String advAccount = Information.getInformation().getActiveAccount();
            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String[] advDate = stock.getDate().split(" ");
            String date = advDate[0] + "/" + Information.getInformation().getMonthInteger(advDate[1]) + "/" + advDate[2];
            char advPosition = stock.getValue2().charAt(0);
            char advOperator = stock.getValue1().charAt(0);
            double advPrice = Double.parseDouble(stock.getTarget_price().replaceAll(",", ""));

            MarketInfoThread.getMarketInfoThread().sendAdvancedSellOrder(marketInfoScreen, advAccount, advStock
                    , (int) price, (int) lot, date, advPosition, advOperator, (int) advPrice);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Order could not be sent. Please check the order details.", Toast.LENGTH_SHORT).show();
        }
    }
}
