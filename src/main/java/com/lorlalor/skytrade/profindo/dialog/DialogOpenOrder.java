/*
 * Shows a dialog, sized to 90% of the screen width, that lists open orders parsed from a server
 * packet. Each order becomes a Stock row in a DialogOpenOrderAdapter. The adapter is built in the
 * constructor, so processOrderListPacket can fill it whether or not onCreate has yet attached it
 * to the ListView. The full-list button closes the dialog and hands control to
 * ActMain.doOrderList. Cast and parse failures are caught and printed, never thrown to the caller.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.DialogOpenOrderAdapter;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogOpenOrder extends BaseDialog implements OnClickListener {
	private Button btnCancel;
    private Button btnFullList;
	private ListView mListView;
	
	private DialogOpenOrderAdapter mAdapter;
	/**
	 * Only priceFormat is used below; it groups thousands and drops decimals, so 1234567.6 prints
	 * as 1,234,568 in a comma-grouping locale.
	 */
	private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
	private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
	private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
	
	public DialogOpenOrder(Context activity) {
		super(activity);
		mAdapter = new DialogOpenOrderAdapter(activity);
		// getDummy returns an empty list, so the adapter starts with no rows until a packet
		// arrives.
		mAdapter.addObjects(getDummy());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_open_order);
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// A 1080 px wide screen gives 972 px; the cast truncates any fraction.
		int width = (int) (metrics.widthPixels * 0.9);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Copying the current attributes first keeps every other window setting and overrides only
		// the width and height.
		params.copyFrom(getWindow().getAttributes());
		params.width = width;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
		
		mListView = (ListView) findViewById(R.id.lv_open_order);
		mListView.setAdapter(mAdapter);
		
		btnCancel = (Button)findViewById(R.id.btn_cancel);
		btnFullList = (Button)findViewById(R.id.btn_full_list);
		
		btnCancel.setOnClickListener(this);
        btnFullList.setOnClickListener(this);
	}
	
	private List<Stock> getDummy() {
		List<Stock> myList = new ArrayList<Stock>();
		return myList;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_full_list:
                // The dialog is dismissed before the hand-off, so whatever ActMain shows next is
                // not covered by it.
                dismiss();
                doOrderList();
                break;
        }
    }

    private void doOrderList() {
        try {
            // This only works when the dialog was built with an ActMain context; any other context
            // throws ClassCastException, which the catch below prints.
            ActMain activity = (ActMain) this.context;
            activity.doOrderList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are separated by '|' and fields by '#'. Field 4 is the side, 5 the code, 6 the price, 7
     * the volume and 9 the status. A row that fails to parse is skipped and the remaining rows are
     * still processed.
     */
    public void processOrderListPacket(String received) {
        try {
            // Only the payload after the " _data=" key is parsed; the rest of the packet is
            // ignored.
            String orderdata = PacketUtil.getValue(received, " _data=");
            String[] temp = orderdata.split("\\|");

            // Clearing first makes each packet replace the list rather than append to it.
            mAdapter.clearObjects();

            // Add Order List Data
            for (int i=0; i < temp.length; i++) {
                // Pieces under 3 characters, such as the empty piece after a trailing '|', are
                // skipped without parsing.
                if (temp[i].length() >= 3) {
                    try {
                    String[] data = temp[i].split("#");
                    // A row needs at least 10 '#' fields; a shorter row throws here and is caught
                    // by the inner catch, so only that row is lost. Only statuses 'S', '0' and '1'
                    // are listed.
                    char orderStatus = data[9].charAt(0);
                    if (orderStatus == 'S' || orderStatus == '0' || orderStatus == '1') {
                        String code = data[5];
                        double price = Double.parseDouble(data[6]);
                        // The volume is parsed as a double and truncated toward zero, so "1500.7"
                        // becomes 1500.
                        long volume = (long) Double.parseDouble(data[7]);

                        char orderSide = data[4].charAt(0);
                        Stock stock = new Stock();
                        stock.setCode(code);
                        stock.setPrice(priceFormat.format(price));
                        stock.setVolume(priceFormat.format(volume));
                        stock.setColor(Information.getInformation().getOrderSideColor(getContext().getResources(), orderSide));

                        // Any side character other than BUY_SIDE_CHAR is shown as a sell.
                        if (orderSide == Constants.BUY_SIDE_CHAR) {
                            stock.setBuy(true);
                            stock.setSell(false);
                        } else {
                            stock.setBuy(false);
                            stock.setSell(true);
                        }

                        mAdapter.addObbject(stock);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The list is refreshed once, after all rows have been added.
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
