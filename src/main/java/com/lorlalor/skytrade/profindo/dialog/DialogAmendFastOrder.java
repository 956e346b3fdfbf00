/*
 * Shows an amend confirmation dialog that lists working orders for one stock at one price, and
 * reports the confirm tap through DialogAmendListener. onCreate inflates the shared withdraw
 * layout, binds the widgets and attaches an empty WithdrawListAdapter. The caller fills the list
 * later by passing an order-list packet to processOrderListPacket, which needs onCreate to have
 * run first. The Stock given to the constructor supplies the price filter, and the Information
 * singleton supplies the stock code filter.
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

public class DialogAmendFastOrder extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnAmend;
    ListView mListView;

    private WithdrawListAdapter mAdapter;
    private DialogAmendListener dialogAmendListener;
    private Stock stock;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * This whole-number pattern with grouping formats both prices and volumes; 1250.0 becomes
     * "1,250" in a locale that groups with commas.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public DialogAmendFastOrder(Context context, Stock stock) {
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

        // The dialog spans 90% of the screen width, so 1080 px becomes 972, and its height wraps
        // the content.
        int dialogWith = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = dialogWith;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        mListView.setAdapter(mAdapter);

        mAdapter.addObjects(getDummy());

        txtTitle.setText("AMEND\nOrder Confirmation");
        btnCancel.setOnClickListener(this);
        btnAmend.setOnClickListener(this);
        // The shared layout's button is relabelled for amending. INVISIBLE hides the checkbox but
        // keeps its space in the layout.
        btnAmend.setText("Amend");
        cbDoNotShowAgain.setVisibility(View.INVISIBLE);
    }

    private List<Stock> getDummy() {
        return new ArrayList<Stock>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_withdraw:
                // Without a listener the button only closes the dialog; the dialog is dismissed
                // after notifying in either case.
                if (dialogAmendListener != null) {
                    dialogAmendListener.onSuccess();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == cbDoNotShowAgain.getId()) {

        }
    }

    /**
     * Rebuilds the list from the packet's " _data=" value, where entries are separated by '|' and
     * fields by '#'. An entry is kept only when field 9 starts with S, 0 or 1, field 5 equals the
     * default stock code, and field 6, formatted as a whole number, equals stock.getPrice(). For
     * example, "1250.00" passes only if the stock's price text is "1,250". If reading the value
     * fails before clearObjects, the previous rows stay shown.
     */
    public void processOrderListPacket(String data) {
        try {
            Information info = Information.getInformation();
            String stockCode = info.getDefaultStock();
            String orders = PacketUtil.getValue(data, " _data=");

            String[] temp = orders.split("\\|");
            mAdapter.clearObjects();
            for (int i = 0; i < temp.length; i++) {
                String entry = temp[i];
                // Skips short fragments, such as the empty text between two adjacent '|'
                // separators.
                if (entry.length() < 3) {
                    continue;
                }

                String[] order = entry.split("#");

                // An entry with too few fields throws here. The catch below then ends the loop and
                // notifies the list with the rows added so far.
                char status = order[9].charAt(0);

                if (status != 'S' && status != '0' && status != '1') {
                    continue;
                }

                String code = order[5];

                if (!code.equals(stockCode)) {
                    continue;
                }

                double p = Double.parseDouble(order[6]);
                String price = priceFormat.format(p);

                // The comparison is on formatted text, so both sides must use the same grouping
                // and carry no decimals.
                if(!price.equals(stock.getPrice())) {
                    continue;
                }

                // The volume is truncated toward zero, so "10.9" gives 10.
                int volume = (int) Double.parseDouble(order[7]);
                String date = order[11];

                // Field 4 may be padded, so it is trimmed before its first character is taken as
                // the side; any character other than the buy constant marks a sell.
                char side = order[4].trim().charAt(0);

                Stock item = new Stock();
                item.setCode(code);
                item.setPrice(price);
                item.setVolume(priceFormat.format(volume));

                int color = Information.getInformation().getOrderSideColor(context.getResources(), side);
                item.setColor(color);

                if (side == Constants.BUY_SIDE_CHAR) {
                    item.setBuy(true);
                    item.setSell(false);
                } else {
                    item.setBuy(false);
                    item.setSell(true);
                }
                mAdapter.addObject(item);
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // mAdapter is still null if this runs before onCreate, so the catch checks it to avoid
            // a second exception.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setDialogAmendListener(DialogAmendListener dialogAmendListener) {
        this.dialogAmendListener = dialogAmendListener;
    }

    public interface DialogAmendListener {
        void onSuccess();
    }
}
