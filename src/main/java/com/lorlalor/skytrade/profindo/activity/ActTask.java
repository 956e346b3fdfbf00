/*
 * A portrait-locked menu screen for one stock. It shows the stock's code, and each button tap
 * either closes the screen or hands a screen-type number and the stock back to whoever started it.
 * onCreate binds the views, reads the optional "stock" extra and registers this activity as the
 * click listener. onClick then dispatches by view id to navigateTo(int).
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.orhanobut.hawk.Hawk;

public class ActTask extends BaseCompatActivity implements View.OnClickListener {
    View bgContent;
    TextView txtCode;
    Button btnOrder;
    Button btnSPrice;
    Button btnWatchlist;
    Button btnChart;
    Button btnSNews;
    private Stock stock;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        // Any exception from locking the orientation is swallowed so the rest of onCreate still
        // runs.
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The extra is cast only when present, so stock stays null when the intent has no
            // "stock" extra; a value of another type would throw ClassCastException here.
            if (b.get("stock") != null)
                stock = (Stock) b.get("stock");
        }

        bgContent.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnSPrice.setOnClickListener(this);
        btnWatchlist.setOnClickListener(this);
        btnChart.setOnClickListener(this);
        btnSNews.setOnClickListener(this);

        // With no stock, the code text keeps whatever the layout set; a stock whose code is null
        // shows the fixed fallback code instead.
        if (stock != null)
            txtCode.setText(stock.getCode() == null ? "SKBM" : stock.getCode());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background closes the screen without setting any result.
            case R.id.bg_content:
                closeActivity();
                break;
            // For example, btn_order passes 22, so a logged-in caller receives type=22 together
            // with the stock.
            case R.id.btn_order:
                navigateTo(22);
                break;
            case R.id.btn_s_price:
                navigateTo(11);
                break;
            case R.id.btn_watchlist:
                navigateTo(24);
                break;
            case R.id.btn_s_news:
                navigateTo(23);
                break;

        }
    }

    // Returns the chosen screen type and stock to the caller, or opens the login screen when not logged in.
    private void navigateTo(int type) {
        // Hawk returns the false default when "is_login" was never stored, so a fresh install
        // takes the login branch.
        boolean isLogin = Hawk.get("is_login", false);
        if (!isLogin) {
            navigateTo(new ActLogin());
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("stock", stock);
            // When this activity is embedded in a parent, the result is set on the parent so it
            // reaches the activity that launched the parent.
            if (getParent() != null)
                getParent().setResult(RESULT_OK, intent);
            else
                setResult(RESULT_OK, intent);
        }
        // Runs on both branches, so the screen closes whether or not a result was set.
        closeActivity();
    }

}
