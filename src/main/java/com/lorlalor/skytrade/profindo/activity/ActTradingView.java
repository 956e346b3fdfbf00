/*
 * Shows a chart page in a web view with JavaScript turned on, loaded once in onCreate after the
 * layout is bound. The view is shown in landscape and hidden in portrait whenever a configuration
 * change reports a new orientation.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;

public class ActTradingView extends BaseCompatActivity implements View.OnClickListener {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_view);
        ButterKnife.bind(this);
        // JavaScript is enabled before loadUrl so the chart page's scripts can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://charts.example/tv/index.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            webview.setVisibility(View.VISIBLE);
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            // INVISIBLE keeps the web view's layout space, unlike GONE; any orientation other than
            // these two leaves visibility unchanged.
            webview.setVisibility(View.INVISIBLE);
        }
    }


}
