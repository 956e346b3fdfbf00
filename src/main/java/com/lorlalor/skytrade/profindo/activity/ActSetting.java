/*
 * A settings screen with a single switch that mirrors the notification flag, which the shared
 * Information object keeps as a string. onCreate binds the views and loads the stored flag into
 * the switch. Each later toggle writes the new state back through saveSetting, and the close
 * button finishes the screen.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.socket.Information;

public class ActSetting extends BaseCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    LinearLayout btnClose;
    TextView txtTitle;
    SwitchCompat btnNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        txtTitle.setText("Setting");
        btnClose.setOnClickListener(this);
        // The listener is attached before setChecked below. So when the stored flag reads true,
        // that initial setChecked also runs saveSetting and writes the same value back.
        btnNotification.setOnCheckedChangeListener(this);

        // Boolean.parseBoolean gives true only for "true" in any letter case. Null or any other
        // text leaves the switch off.
        boolean isChecked = Boolean.parseBoolean(Information.getInformation().getAroNotification());
        btnNotification.setChecked(isChecked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_notification:
                saveSetting();
                break;
        }
    }

    public void saveSetting() {
        try {
            boolean isChecked = btnNotification.isChecked();
            System.out.println("Notif " + isChecked);
            // Stored as the text "true" or "false". An exception is only printed, and the switch
            // keeps its new position even if the save failed.
            Information.getInformation().setAroNotification(String.valueOf(isChecked));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
