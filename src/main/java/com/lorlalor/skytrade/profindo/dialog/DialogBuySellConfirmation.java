/*
 * Shows a confirmation for a buy or sell order on one stock and, on confirm, sends a regular order
 * through MarketInfoThread using the active account from Information. The constructor parses price
 * and volume from the Stock's text. onCreate sizes the window and sets the title, and the caller
 * then calls setData to fill the value fields and enable the confirm button. The isOrdering flag
 * links these steps: doBuy and doSell set it to block a second send, and setData clears it.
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

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

import java.text.DecimalFormat;

public class DialogBuySellConfirmation extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnConfirm;
    TextView txtStock;
    TextView txtPrice;
    TextView txtVolume;
    TextView txtTotal;

    private boolean buy;
    private DialogBuySellListener dialogBuySellListener;

    private boolean isOrdering = false;
    private String stockCode = null;
    /**
     * Price and volume are held as whole units parsed from the Stock; each stays 0 when its text
     * is null or not a number.
     */
    private long price = 0l;
    private long volume = 0l;

    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private boolean orderBooking;

    public DialogBuySellConfirmation(Context context, Stock stock, boolean buy) {
        super(context);
        this.buy = buy;
        stockCode = stock.getCode();
        try {
            // Commas are stripped before parsing and the fraction is dropped, so "1,250.7" gives
            // 1250; an exception leaves the value at 0.
            volume = (long) Double.parseDouble(stock.getVolume().replaceAll(",", ""));
        } catch (Exception e) {}
        try {
            price = (long) Double.parseDouble(stock.getPrice().replaceAll(",", ""));
        } catch (Exception e) {}
    }

    /**
     * Parses price and volume the same way as the three-argument constructor, and adds the booking
     * flag that changes the title.
     */
    public DialogBuySellConfirmation(Context context, Stock stock, boolean buy, boolean orderBooking) {
        super(context);
        this.buy = buy;
        this.orderBooking = orderBooking;
        stockCode = stock.getCode();
        try {
            volume = (long) Double.parseDouble(stock.getVolume().replaceAll(",", ""));
        } catch (Exception e) {}
        try {
            price = (long) Double.parseDouble(stock.getPrice().replaceAll(",", ""));
        } catch (Exception e) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_buy_sell_confirmation);
        ButterKnife.bind(this);

        // GONE removes the checkbox and its space from the layout.
        cbDoNotShowAgain.setVisibility(View.GONE);

        int dialogWith = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = dialogWith;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // A buy keeps the layout's own title and colour, while a sell gets a SELL title on green.
        // Booking then replaces only the text, so a booked sell keeps the green background.
        if (!buy) {
            txtTitle.setText("SELL\nOrder Confirmation");
            txtTitle.setBackgroundColor(context.getResources().getColor(R.color.green));
        }

        if(orderBooking && buy) {
            txtTitle.setText("BOOK BUY\nOrder Confirmation");
        } else if(orderBooking && !buy) {
            txtTitle.setText("BOOK SELL\nOrder Confirmation");
        }

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The order is sent only when a listener is set, but the dialog closes either way.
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

    /**
     * Must run after onCreate because it writes to bound views; before that, the null view throws
     * and the exception is only printed. The total is price times volume times 100, so 1,250 and 2
     * give 250,000 IDR.
     */
    public void setData() {
        try {
            txtStock.setText(stockCode + "\n" + "Regular Board");
            txtPrice.setText(priceFormat.format(price) + " IDR");
            txtVolume.setText(priceFormat.format(volume) + " Lot");
            txtTotal.setText("0 IDR");

            double total = price * volume * 100.0;

            txtTotal.setText(priceFormat.format(total) + " IDR");

            // Clearing the flag here lets the dialog send again after setData is called.
            isOrdering = false;
            btnConfirm.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the booked-buy title whatever the buy flag is, and does nothing until onCreate has
     * bound txtTitle.
     */
    public void setTitle() {
        if(txtTitle != null) {
            txtTitle.setText("BOOK BUY\nOrder Confirmation");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == cbDoNotShowAgain.getId()) {

        }
    }

    public void setDialogBuySellListener(DialogBuySellListener dialogBuySellListener) {
        this.dialogBuySellListener = dialogBuySellListener;
    }

    public void doBuy() {
        try {
            System.out.println("Is Ordering " + isOrdering);
            // Guards against a second send, such as a repeated tap before dismiss takes effect.
            if (isOrdering) {
                return;
            }

            isOrdering = true;
            btnConfirm.setEnabled(false);

            Information info = Information.getInformation();
            String stockAccount = info.getActiveAccount();

            MarketInfoScreen mis = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            // Price and volume are narrowed from long to int for the send call.
            MarketInfoThread.getMarketInfoThread().sendRegularBuyOrder(mis, stockAccount, stockCode, (int) price, (int) volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doSell() {
        try {
            if (isOrdering) {
                return;
            }

            isOrdering = true;
            btnConfirm.setEnabled(false);

            Information info = Information.getInformation();
            String stockAccount = info.getActiveAccount();

            MarketInfoScreen mis = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            // Follows the same steps as doBuy but sends a sell order.
            MarketInfoThread.getMarketInfoThread().sendRegularSellOrder(mis, stockAccount, stockCode, (int) price, (int) volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DialogBuySellListener {
        void onBuySuccess();

        void onSellSuccess();
    }
}
