/*
 * Lets the user pick one of the accounts in Information's accountMap, shown as "id - name".
 * Confirming sets that account as active and registers the current MarketInfoScreen for data
 * through MarketInfoThread. Portfolio data is always registered; order-list, trade-list and
 * advanced data are added only when the matching setter was called beforehand. The constructor
 * builds the choices and adapter that onCreate then attaches to the account field. Errors are
 * printed, not thrown.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.socket.Account;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

import java.util.Iterator;

public class DialogSelectAccount extends BaseDialog implements OnClickListener{

	private Button btnCancel;
	private Button btnConfirm;
	private AutoCompleteTextView fieldAccount;
	private ArrayAdapter<String> arrayAdapter;

	private String[] items;

	private boolean isOrderList = false;
	private boolean isHistoryTradeList = false;
	private boolean isTradeList = false;
	private boolean isAdvanced = false;
	
	public DialogSelectAccount(Context activity) {
		super(activity);
		
		try {
			initializeAccount();
			// The adapter wraps items as they are now, so accounts added to the map after this
			// point do not appear in the list.
			arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
		} catch (Exception e) {}
	}

	private void initializeAccount() {
        try {
            // The array is sized to the map, and entries follow the map's iteration order.
            items = new String[Information.getInformation().accountMap.size()];
            Iterator<Account> it = Information.getInformation().accountMap.values().iterator();
            int inc = 0;
            while (it.hasNext()) {
                Account account = it.next();
                // doConfirm depends on the id ending at the first space. For example, "ACC1 - Some
                // Name" yields "ACC1".
                items[inc] = account.id + " - " + account.name;
                inc++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_select_account);
			
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int width = (int) (metrics.widthPixels * 0.9);
			
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(getWindow().getAttributes());
			params.width = width;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			getWindow().setAttributes(params);
			
			fieldAccount = (AutoCompleteTextView) findViewById(R.id.field_account);
			// With no accounts the field is left empty instead of being preset.
			if (items.length > 0) {
				fieldAccount.setText(items[0]);
			}
			fieldAccount.setAdapter(arrayAdapter);
			// Opening the drop-down on every touch shows all accounts at once; returning false
			// keeps normal touch handling.
			fieldAccount.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					fieldAccount.showDropDown();
					return false;
				}
			});
			
			btnCancel = (Button) findViewById(R.id.btn_cancel);
			btnConfirm = (Button) findViewById(R.id.btn_confirm);
			btnCancel.setOnClickListener(this);
			btnConfirm.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_confirm:
			// Confirm does not dismiss here; doConfirm closes the dialog only after every call it
			// makes has succeeded.
			doConfirm();
			break;
		}
	}
	
	/**
	 * These flags are read only in doConfirm, so they must be set before the user confirms.
	 */
	public void setOrderList(boolean active) {
	    this.isOrderList = active;
	}
	
	public void setTradeList(boolean active) {
	    this.isTradeList = active;
	}
	
	public void setHistoryTradeList(boolean active) {
	    this.isHistoryTradeList = active;
	}
	
	public void setAdvanced(boolean active) {
	    this.isAdvanced = active;
	}
	
	public void showError(String message) {
	}
	
	private void doConfirm() {
		try {
		    String account = fieldAccount.getText().toString();
		    // If the text holds no space, indexOf returns -1 and substring throws. The catch
		    // prints the error, nothing is registered, and the dialog stays open.
		    account = account.substring(0, account.indexOf(' '));
            Information.getInformation().setActiveAccount(account);

            // Every registration below targets the screen that MarketInfoThread currently reports.
            MarketInfoScreen screen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(screen, account);

		    if (isOrderList) {
                MarketInfoThread.getMarketInfoThread().registerOrderListData(screen, account, "", "0", 'X', 'A');
            }

            if (isTradeList) {
                MarketInfoThread.getMarketInfoThread().registerTradeListData(screen, account);
            }

            if (isAdvanced) {
                MarketInfoThread.getMarketInfoThread().registerAdvancedOrderListData(screen, account);
            }

            // This is reached only when every step above succeeded, so a failure leaves the dialog
            // open for another try.
            dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
