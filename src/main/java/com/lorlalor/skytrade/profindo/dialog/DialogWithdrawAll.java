/*
 * Lists the user's open orders for the default stock on one side and, when "withdraw all" is
 * pressed, sends a regular withdraw request for each listed order and closes.
 * processOrderListPacket parses a raw order-list packet and filters it by status, stock code and
 * side. It fills the adapter and the orderID list in step, and doWithdrawAll later walks that same
 * list. The adapter exists only after onCreate, so a packet handled earlier ends in a caught,
 * printed exception. setSide must be called before packets arrive, since side starts as 'X' and
 * only orders whose side character equals it are kept.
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
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogWithdrawAll extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnWithdrawAll;
    ListView mListView;

    private Stock stock;
    private WithdrawListAdapter mAdapter;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands and drops the decimals, rounding half to even by DecimalFormat's default,
     * so 1234.5 gives "1,234" and 1235.5 gives "1,236". The separator follows the default locale.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Holds the order IDs to withdraw, one for each accepted packet record, in the same order as
     * the adapter rows. It is rebuilt on every packet.
     */
    private ArrayList<String> orderID = new ArrayList<>();
    private char side = 'X';


    public DialogWithdrawAll(Context context, Stock stock) {
        super(context);
        this.stock = stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_all);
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
        // getDummy returns an empty list, so the list stays empty until the first order-list
        // packet is processed.
        mAdapter.addObjects(getDummy());
        // INVISIBLE hides the checkbox but keeps its space in the layout.
        cbDoNotShowAgain.setVisibility(View.INVISIBLE);
        btnCancel.setOnClickListener(this);
        btnWithdrawAll.setOnClickListener(this);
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
            case R.id.btn_withdraw_all:
                // The requests are issued before dismiss, while orderID still holds the IDs from
                // the last packet.
                doWithdrawAll();
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == cbDoNotShowAgain.getId()) {
            // the "do not show again" checkbox has no action
        }
    }

    public void setSide(char side) {
        this.side = side;
    }

    /**
     * Sends one withdraw request per stored ID and fetches the current market info screen again
     * for each one. If orderID is empty, nothing is sent. An exception from any send ends the loop
     * and is only printed, so IDs after it are not sent.
     */
    public void doWithdrawAll(){
        try{
            for(int i=0;i<orderID.size(); i++){
                String orderId = orderID.get(i);
                MarketInfoScreen marketInfo = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                MarketInfoThread.getMarketInfoThread().sendRegularWithdrawOrder(marketInfo, orderId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the value after " _data=" and splits it on '|' into records and each record on '#'
     * into fields. The code reads field 4 as side, 5 as stock code, 6 as price, 7 as balance
     * quantity, 9 as status and 11 as order ID. A record with fewer than 12 fields throws out of
     * the loop into the catch, which keeps the rows already added and shows them.
     */
    public void processOrderListPacket(String packet) {
        try{
            String defKey = Information.getInformation().getDefaultStock();
            String orderListRaw = PacketUtil.getValue(packet, " _data=");
            String[] orderList = orderListRaw.split("\\|");

            // Both lists are cleared together so that row i of the adapter and orderID entry i
            // keep referring to the same order.
            orderID.clear();
            mAdapter.clearObjects();
            for(int i=0; i<orderList.length; i++){
                // Skips short records such as the empty string that a trailing '|' leaves after
                // the split.
                if(orderList[i].length() < 3){
                    continue;
                }
                String[] orderData = orderList[i].split("#");
                // Keep only orders with status 'S', '0' or '1'
                char orderStatus = orderData[9].charAt(0);
                // Only the first character of the status field is checked, so a status like "1X"
                // passes as '1'.
                if(orderStatus != 'S' && orderStatus != '0' && orderStatus != '1'){
                    continue;
                }

                // Splits the record again; the result equals orderData[5].
                String stockCode = orderList[i].split("#")[5];
                //Print Order for Default Stock Only
                if(!stockCode.equals(defKey)){
                    continue;
                }
                // The price is parsed as a double and then formatted, so "1500.0" becomes "1,500".
                double orderPrice = Double.parseDouble(orderData[6]);
                String orderPot = priceFormat.format(orderPrice);
                // The side is the first character after trimming. Orders on the other side are
                // dropped before anything is stored, so they reach neither the list nor orderID.
                char orderSide = orderData[4].trim().charAt(0);
                if(orderSide != side){
                    continue;
                }
                // The cast truncates toward zero, so a balance of "12.9" becomes 12 and is shown
                // as "12".
                int orderBalanceQty = (int) Double.parseDouble(orderData[7]);
                String actOrderID = orderData[11];
                // Each accepted record adds exactly one ID here and one row below.
                orderID.add(actOrderID);
                Stock item = new Stock();
                item.setCode(stockCode);
                item.setPrice(orderPot);
                item.setVolume(priceFormat.format(orderBalanceQty));
                item.setColor(Information.getInformation().getOrderSideColor(context.getResources(), orderSide));

                // Any side other than the buy character is marked as sell.
                if(orderSide == Constants.BUY_SIDE_CHAR){
                    item.setBuy(true);
                    item.setSell(false);
                } else {
                    item.setBuy(false);
                    item.setSell(true);
                }

                mAdapter.addObject(item);
            }
            // A single refresh after the loop redraws the list once for the whole packet.
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            // mAdapter is null when a packet is handled before onCreate; the check keeps the catch
            // block from throwing a second exception.
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
