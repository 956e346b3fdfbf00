/*
 * Hosts one web page in a web view, with a title bar and a button that closes the activity.
 * onCreate binds the views, hooks the button and calls initWebview. That method installs a client
 * that keeps link navigation inside the same view and drives the progress bar from page start,
 * finish and error callbacks, then loads the start page.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActWeb extends BaseCompatActivity implements View.OnClickListener {

    WebView webview;
    MaterialProgressBar progressBar;
    LinearLayout btnClose;
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        btnClose.setOnClickListener(this);

        txtTitle.setText("Web");

        initWebview();
    }

    /**
     * Must run after ButterKnife.bind, since it uses webview and the client callbacks use
     * progressBar.
     */
    private void initWebview() {

        webview.getSettings().setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the web view the app handled the URL; loading it here keeps
                // navigation in this view, and a null or empty URL is dropped without loading
                // anything.
                if (url != null && !url.equals("")) view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The bar is shown on page start and hidden when the page finishes or fails.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hides the bar so a failed load does not leave it showing, then shows a short
                // toast through the base class's handler.
                progressBar.setVisibility(View.GONE);

                shortToast("Error");

            }
        });

        webview.loadUrl("https://www.broker.example");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close button is bound under the btn_refresh id, so this case finishes the
            // activity; clicks on any other id do nothing.
            case R.id.btn_refresh:
                closeActivity();

                break;
            default:

                break;
        }
    }
}
