package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.model.Message;

/**
 * Shows one inbox message passed by MessageBoxListAdapter in the "message" extra, like
 * ActNewsDetail does for News. Message carries no date, stock or text yet, so only the header is
 * filled; the detail views wait for those fields.
 */
public class ActMessageBoxDetail extends BaseCompatActivity implements View.OnClickListener {

    LinearLayout btnClose;
    TextView txtTitle;
    TextView txtDate;
    TextView txtTime;
    TextView txtStock;
    TextView txtMessage;

    private Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box_detail);
        ButterKnife.bind(this);

        message = (Message) getIntent().getSerializableExtra("message");

        txtTitle.setText("Message Box");
        btnClose.setOnClickListener(this);

        // Without a message there is nothing to show.
        if (message == null) {
            closeActivity();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
        }
    }
}
