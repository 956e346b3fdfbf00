/*
 * Shows a dialog where the user picks a trading account from a drop-down and enters a PIN, then
 * sends a trading login request. The constructor turns the accounts held by Information into "id -
 * name" strings and wraps them in an adapter. onCreate sizes the window, preselects the first
 * entry and wires the buttons. Confirm posts the PIN and the current market screen to
 * MarketInfoThread through the handler, and showError lets a caller mark the PIN field with a
 * message afterwards.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.socket.Account;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

public class DialogAccount extends BaseDialog implements View.OnClickListener {

    private Button btnConfirm, btnCancel;
    private AutoCompleteTextView fieldAccount;
    private EditText fieldPin;

    //Array Adapter
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Account labels in the iteration order of the accountMap values; onCreate also reads the
     * first one as the preselected text.
     */
    private String[] items;

    public DialogAccount(Context context) {
        super(context);
        // Must run before the adapter is created, because the adapter is built over the items
        // array filled here.
        initializeAccount();
        arrayAdapter = new ArrayAdapter<>
                (context, android.R.layout.simple_list_item_1,
                        items);
    }

    private void initializeAccount() {
        try {
            // Sized to the map up front and filled by a running index, so two accounts give
            // items[0] and items[1], each in the form "id - name".
            items = new String[Information.getInformation().accountMap.size()];
            int x = 0;
            for (Account account : Information.getInformation().accountMap.values()) {
                items[x] = account.id + " - " + account.name;
                x++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account);

        // Ninety percent of the screen width, so a 1080 px wide screen gives 972 px; the height
        // wraps the content.
        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        fieldAccount = (AutoCompleteTextView) findViewById(R.id.field_account);
        // Preselects the first account label, so the dialog expects at least one account to be
        // present.
        fieldAccount.setText(items[0]);
        fieldAccount.setAdapter(arrayAdapter);
        fieldAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                fieldAccount.showDropDown();
                // Returning false lets the field's normal touch handling, such as focus and cursor
                // placement, continue after the list opens.
                return false;
            }
        });
        fieldPin = (EditText) findViewById(R.id.field_pin);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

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
                doConfirm();
                break;
        }
    }

    private void doConfirm() {
        try {
            // The PIN is read inside the posted task, so it takes the field's value at the time
            // the handler runs it; the dialog stays open after confirm.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String pin = fieldPin.getText().toString();
                    MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                    MarketInfoThread.getMarketInfoThread().registerLoginTradingData(marketInfoScreen, pin);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showError(String error) {
        // Exceptions are caught so that a call before onCreate, while fieldPin is still null, is
        // only logged.
        try {
            fieldPin.setError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
