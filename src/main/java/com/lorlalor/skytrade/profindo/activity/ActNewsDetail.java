/*
 * Shows one news item passed in the intent extras. Its title, date, time and stock text fill the
 * text views, and its link loads into a WebView with JavaScript on. One click listener serves
 * three buttons: close, and two that step the WebView text zoom down or up. Setup runs in a fixed
 * order: setContentView, then ButterKnife.bind to fill the view fields, then reading the "news"
 * extra, and only then the text views and the WebView.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.model.News;

public class ActNewsDetail extends BaseCompatActivity implements View.OnClickListener {
    LinearLayout btnClose;

    TextView txtTitle;

    TextView txtNewsTitle;

    TextView txtDate;

    TextView txtTime;

    TextView txtStock;

    WebView webview;

    TextView btnMinus;
    TextView btnPlus;

    private News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Must follow setContentView, because the binder searches the inflated layout; every view
        // field stays null until this runs.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // If the "news" extra is missing, news stays null. The text views and WebView are then
            // left untouched, but the buttons below are still wired.
            news = (News) bundle.get("news");
        }

        if (news != null){
            txtTitle.setText(news.getTitle());
        }
        btnClose.setOnClickListener(this);

        if (news != null){
            txtNewsTitle.setText(news.getTitle());
            txtDate.setText(news.getDate());
            txtTime.setText(news.getTime());
            txtStock.setText(news.getStock());
            // Only reached with a non-null news, which initWebview needs because it reads
            // news.getLink().
            initWebview();
        }

        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
    }


    private void initWebview() {
        final WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Keeps all navigation inside this WebView. Any non-empty URL is loaded here, and
        // returning true stops the system from opening it elsewhere. A null or empty URL is
        // swallowed and nothing loads.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && !url.equals("")){
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This WebViewClient overload is also called for failing sub-resources, so a
                // single page can raise more than one "Error" toast.
                shortToast("Error");
            }
        });
        webview.loadUrl(news.getLink());
    }

    @Override
    public void onClick(View view) {
        // The ids match those bound in ActNewsDetail$$ViewBinder, where btnClose sits under
        // btn_refresh.
        switch (view.getId()) {
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_minus:
                adjustSmaller();
                break;
            case R.id.btn_plus:
                adjustBigger();
                break;
        }
    }

    /**
     * Text zoom is a percentage. Each press takes off 10, so 100 becomes 90 and then 80.
     */
    private void adjustSmaller() {
        final WebSettings webSettings = webview.getSettings();
        int value = webSettings.getTextZoom() - 10;
        webSettings.setTextZoom(value);
    }

    /**
     * Each press adds 10 to the zoom percentage, so 100 becomes 110.
     */
    private void adjustBigger() {
        final WebSettings webSettings = webview.getSettings();
        int value = webSettings.getTextZoom() + 10;
        webSettings.setTextZoom(value);
    }
}
