/*
 * Change-PIN page that reads the current, new and confirmation PINs from text fields. When the new
 * PIN passes the local checks, it hands both PINs to the shared MarketInfoThread along with the
 * thread's currently registered market-info screen, which receives the reply. On create it also
 * builds an array of account names from saved storage, falling back to Account.getList() when
 * nothing is saved.
 */
package com.lorlalor.skytrade.profindo.fragment.setting.accountsetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.socket.Account;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class FragmentChangePIN extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.field_current_pin)
    EditText fieldCurrentPin;
    @Bind(R.id.field_new_pin)
    EditText fieldNewPin;
    @Bind(R.id.field_confirm_pin)
    EditText fieldConfirmPin;
    @Bind(R.id.btn_update)
    Button btnUpdate;

    /**
     * Holds one name per account, in list order.
     */
    private String[] accountNames;
    private ArrayAdapter<String> mAdapter;

    public static FragmentChangePIN newInstance() {
        return new FragmentChangePIN();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hawk returns null when nothing is stored under "saved_account", which triggers the
        // fallback on the next line.
        List<Account> list = Hawk.get("saved_account");
        if(list==null) list = Account.getList();

        // The array is sized to the list, so an empty list gives an empty adapter.
        accountNames = new String[list.size()];
        for(int i=0;i<list.size();i++) {
            Account p = list.get(i);
            accountNames[i] = p.getName();
        }

        // getContext is available here because onCreate runs after the fragment is attached.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, accountNames);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_pin, container, false);
        ButterKnife.bind(this, v);

        // The listener is set again on each view creation because the button is rebound each time.
        btnUpdate.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                doUpdate();
                break;
        }
    }

    /**
     * The match check runs before the length check, so "12345"/"12345" passes the first and fails
     * the second. The current PIN is not checked locally, and an exception ends the attempt
     * with a message.
     */
    public void doUpdate() {
        try {
            String Pin = fieldCurrentPin.getText().toString();
            String NewPin = fieldNewPin.getText().toString();

            String Pin2 = fieldConfirmPin.getText().toString();

            if(NewPin.equals(Pin2)) {
                if (NewPin.length() >= 6) {
                    // This page is not a MarketInfoScreen, so the reply goes to whichever screen
                    // the thread has registered. When that is the account-setting screen, the
                    // result appears there as a toast.
                    MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                    MarketInfoThread.getMarketInfoThread().registerChangePinData(marketInfoScreen, Pin, NewPin);
                }
                else {
                    longToast("New PIN length must be at least 6.");
                }
            }
            else {
                longToast("Confirm PIN not Same.");
            }
        } catch (Exception e) {
            longToast("Failed to change PIN.");
        }
    }

}
