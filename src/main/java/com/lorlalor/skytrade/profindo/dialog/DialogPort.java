/*
 * Shows a portfolio dialog at 90% of the screen width. It lists holdings parsed from a server
 * packet into a DialogPortfolioListAdapter, which is created in the constructor and attached to
 * the ListView in onCreate. The stock and cash buttons each call the matching ActMain method and
 * then close the dialog. The price colour of each row comes from Information, based on the last
 * and average prices.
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
import com.lorlalor.skytrade.profindo.adapter.DialogPortfolioListAdapter;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogPort extends BaseDialog implements OnClickListener {

	private Button btnStockPortfolio;
	private Button btnCashPortfolio;
	private Button btnCancel;
	private ListView mListView;
	
	private DialogPortfolioListAdapter mAdapter;
	private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
	/**
	 * Groups thousands and drops decimals; 2550.4 prints as 2,550.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
	private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
	
	public DialogPort(Context activity) {
		super(activity);
		mAdapter = new DialogPortfolioListAdapter(activity);
		// getDummy returns an empty list, so the dialog starts empty until processPortfolioPacket
		// fills it.
		mAdapter.addObjects(getDummy());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_portfolio);
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = (int) (metrics.widthPixels * 0.9);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = width;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
		
		mListView = (ListView) findViewById(R.id.lv_portfolio);
		mListView.setAdapter(mAdapter);
		
		btnStockPortfolio = (Button) findViewById(R.id.btn_stock_portfolio);
		btnCashPortfolio = (Button) findViewById(R.id.btn_cash_portfolio);
		btnCancel = (Button)findViewById(R.id.btn_cancel);
		
		btnStockPortfolio.setOnClickListener(this);
		btnCashPortfolio.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	
	private List<Stock> getDummy() {
		List<Stock> myList = new ArrayList<Stock>();
		
		return myList;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stock_portfolio:
                // Here the ActMain action runs before dismiss, which is the reverse of the
                // open-order dialog.
                doStockPortfolio();
                dismiss();
                break;
            case R.id.btn_cash_portfolio:
                doCashPortfolio();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void doStockPortfolio() {
        try {
            // The cast requires an ActMain context; any other context throws, and the exception is
            // printed rather than rethrown.
            ActMain activity = (ActMain) this.context;
            activity.doStockPortfolio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doCashPortfolio() {
        try {
            ActMain activity = (ActMain) this.context;
            activity.doCashPortfolio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processPortfolioPacket(String received) {
        try {
            String portdata = PacketUtil.getValue(received, " _data=");
            String[] temp = portdata.split("\\|");

            // Clearing first makes each packet replace the previous holdings.
            mAdapter.clearObjects();

            // The first two '|' pieces, indices 0 and 1, are never read as holdings.
            for (int i=2; i < temp.length; i++) {
                if (temp[i].length() >= 3) {
                    // Fields are ':' separated: 1 is the code, 2 the average, 5 the last price and
                    // 6 the volume. A row with fewer than 7 fields throws, with no per-row catch.
                    // The whole loop then ends in the outer catch, and notifyDataSetChanged is
                    // skipped.
                    String[] data = temp[i].split(":");
                    String code = data[1];
                    double last = Double.parseDouble(data[5]);
                    double avg = Double.parseDouble(data[2]);
                    // The raw volume is divided by 100 and floored, so 2550 becomes 25.5 and then
                    // 25.
                    long volume = (long) Math.floor(Double.parseDouble(data[6]) / 100);

                    Stock stock = new Stock();
                    stock.setCode(code);
                    stock.setLast(priceFormat.format(last));
                    stock.setAvg(priceFormat.format(avg));
                    stock.setVolume(priceFormat.format(volume));
                    stock.setColor(Information.getInformation().getPriceColor(getContext().getResources(), last, avg));

                    mAdapter.addObbject(stock);
                }
            }

            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
