/*
 * Change-password page that reads the current, new and confirmation passwords. It checks that the
 * new value matches its confirmation and has at least six characters, then passes both passwords
 * to MarketInfoThread with the currently registered market-info screen, which receives the
 * server's reply. When a local check fails, a toast is shown and nothing is sent.
 */
package com.lorlalor.skytrade.profindo.fragment.setting.accountsetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;

public class FragmentChangePassword extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.field_current_password)
    EditText fieldCurrentPassword;
    /**
     * Holds the new-password input, bound from the field_new_pin id in this page's layout.
     */
    @Bind(R.id.field_new_pin)
    EditText fieldNewPin;
    @Bind(R.id.field_confirm_password)
    EditText fieldConfirmPassword;
    @Bind(R.id.btn_update)
    Button btnUpdate;

    public static FragmentChangePassword newInstance() {
        return new FragmentChangePassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, v);

        // The listener is set again on each view creation, and onClick routes only the update
        // button.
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
     * A mismatch is reported before length, so "abc"/"abd" gets the confirm message. Any exception
     * ends the attempt with an error toast.
     */
    public void doUpdate() {
        try {
            String Password = fieldCurrentPassword.getText().toString();
            String NewPassword = fieldNewPin.getText().toString();

            String Password2 = fieldConfirmPassword.getText().toString();

            if(NewPassword.equals(Password2)) {
                // length counts UTF-16 chars, so "abcdef" (6) passes and "abcde" (5) gets the
                // length message.
                if (NewPassword.length() >= 6) {
                    MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
                    // The reply goes to the registered screen rather than this page.
                    // FragmentAccountSetting shows a "<changepassword " reply as a toast.
                    MarketInfoThread.getMarketInfoThread().registerChangePasswordData(marketInfoScreen, Password, NewPassword);
                } else {
                    longToast("New Password length must be at least 6.");
                }
            }
            else {
                longToast("Confirm Password not Same.");
            }
        } catch (Exception e) {
            longToast("Change password failed. Please try again.");
        }

    }

}
