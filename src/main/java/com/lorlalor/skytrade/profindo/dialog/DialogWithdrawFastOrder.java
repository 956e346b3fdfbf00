/*
 * Lists the user's open orders for the default stock at one price, the price of the Stock passed
 * in, on both sides. When withdraw is pressed, it notifies an optional listener and closes. Unlike
 * DialogWithdrawAll, it stores no order IDs and sends no requests, so the withdraw itself is left
 * to the listener. processOrderListPacket fills the list and only works after onCreate has created
 * the adapter; before that, the exception is caught and printed.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.WithdrawListAdapter;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogWithdrawFastOrder extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnWithdraw;
    ListView mListView;

    private Stock stock;
    private WithdrawListAdapter mAdapter;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Formats with thousands grouping and no decimals, so 1500 gives "1,500". The same form is
     * used for the price filter and the volume text.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private DialogWithdrawFastOrder.DialogWithdrawListener dialogWithdrawListener;

    public DialogWithdrawFastOrder(Context context, Stock stock) {
        super(context);
        this.stock = stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_fast_order);
        ButterKnife.bind(this);
        mAdapter = new WithdrawListAdapter(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.9);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        mListView.setAdapter(mAdapter);
        // The list starts empty because getDummy returns no items, and rows appear only when a
        // packet is processed.
        mAdapter.addObjects(getDummy());
        cbDoNotShowAgain.setVisibility(View.INVISIBLE);
        btnCancel.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
    }

    private List<Stock> getDummy(){
        List<Stock> stocks = new ArrayList<>();
        return stocks;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_withdraw:{
                // Without a listener, the withdraw button only closes the dialog. With one, it is
                // notified before dismiss.
                if(dialogWithdrawListener != null){
                    dialogWithdrawListener.onSuccess();
                }
                dismiss();
            }break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == cbDoNotShowAgain.getId()) {
            // the "do not show again" checkbox has no action
        }
    }

    /**
     * Parses the value after " _data=" into '|'-separated records with '#'-separated fields and
     * reads status, code, price, balance, ID and side from fields 9, 5, 6, 7, 11 and 4. A record
     * with fewer than 12 fields throws into the catch, which still refreshes the rows added so
     * far.
     */
    public void processOrderListPacket(String packet) {
        try{
            String defKey = Information.getInformation().getDefaultStock();
            String orderListRaw = PacketUtil.getValue(packet, " _data=");
            String[] orderList = orderListRaw.split("\\|");

            // The previous rows are dropped, so each packet replaces the list and does not append
            // to it.
            mAdapter.clearObjects();
            for(int i=0; i<orderList.length; i++){
                // Records shorter than 3 characters, such as the empty string left by a trailing
                // '|', are skipped.
                if(orderList[i].length() < 3){
                    continue;
                }
                String[] orderData = orderList[i].split("#");
                // Keep only orders with status 'S', '0' or '1'
                char orderStatus = orderData[9].charAt(0);
                if(orderStatus != 'S' && orderStatus != '0' && orderStatus != '1'){
                    continue;
                }

                // This splits the record a second time; the value equals orderData[5].
                String stockCode = orderList[i].split("#")[5];
                //Print Order for Default Stock Only
                if(!stockCode.equals(defKey)){
                    continue;
                }
                double orderPrice = Double.parseDouble(orderData[6]);
                String orderPot = priceFormat.format(orderPrice);
                // The match compares strings, so stock.getPrice() must be in the same grouped
                // form: an order at "1500.0" formats to "1,500" and matches "1,500" but not
                // "1500".
                if(!orderPot.equals(stock.getPrice())){
                    continue;
                }
                int orderBalanceQty = (int) Double.parseDouble(orderData[7]);
                String actOrderID = orderData[11];
                // No side filter is applied, so buy and sell orders at the matching price are both
                // listed.
                char orderSide = orderData[4].trim().charAt(0);

                Stock item = new Stock();
                item.setCode(stockCode);
                item.setPrice(orderPot);
                item.setVolume(priceFormat.format(orderBalanceQty));
                item.setColor(Information.getInformation().getOrderSideColor(context.getResources(), orderSide));

                // Every side other than the buy character is shown as sell.
                if(orderSide == Constants.BUY_SIDE_CHAR){
                    item.setBuy(true);
                    item.setSell(false);
                } else {
                    item.setBuy(false);
                    item.setSell(true);
                }

                mAdapter.addObject(item);
            }
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            // Guards against an adapter that is still null because the packet arrived before
            // onCreate.
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null disables the withdraw callback.
     */
    public void setDialogWithdrawListener(DialogWithdrawFastOrder.DialogWithdrawListener dialogWithdrawListener) {
        this.dialogWithdrawListener = dialogWithdrawListener;
    }

    public interface DialogWithdrawListener{
        void onSuccess();
    }
}
