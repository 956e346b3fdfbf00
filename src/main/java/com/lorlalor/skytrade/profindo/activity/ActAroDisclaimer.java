/*
 * Shows a fixed notice about automatically generated ARO signals, under a header with a back
 * button and a close button at the bottom. onCreate inflates the layout, lets ButterKnife fill the
 * four view fields, writes the title and the notice text, and routes both buttons to onClick.
 * Either button ends the screen.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;

/**
 * Static disclaimer for the ARO signals, opened from the disclaimer link of the ARO screens and
 * the Signal tab. Nothing is passed in or returned.
 */
public class ActAroDisclaimer extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Paragraphs are split by blank lines ("\n\n"), which the TextView shows as written; the text
     * is a code constant, not a string resource.
     */
    private static final String DISCLAIMER =
            "ARO signals, trends and support/resistance levels are generated automatically from "
            + "price and volume data by technical analysis. They are provided for information only "
            + "and are not a recommendation or an offer to buy or sell any security.\n\n"
            + "Signals may be delayed, incomplete or wrong, and past performance does not guarantee "
            + "future results. Market conditions can change quickly.\n\n"
            + "Every investment decision, and any gain or loss that results from it, is entirely "
            + "your own responsibility. Please consider your own objectives and risk profile, and "
            + "seek independent advice where needed, before trading.";

    /**
     * These fields are package-private because the view binder in this package assigns them. They
     * are null before bind and after unbind.
     */
    LinearLayout btnBack;
    TextView txtTitle;
    TextView txtDisclaimer;
    Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aro_disclaimer);
        ButterKnife.bind(this);

        txtTitle.setText("ARO Disclaimer");
        txtDisclaimer.setText(DISCLAIMER);

        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_refresh is the header's back button. It and btn_close both close the screen, and
            // any other id is ignored.
            case R.id.btn_refresh:
            case R.id.btn_close:
                closeActivity();
                break;
        }
    }
}
