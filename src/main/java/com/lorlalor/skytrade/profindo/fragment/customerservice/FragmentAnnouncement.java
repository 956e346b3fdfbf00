/*
 * Shows one web page in a WebView under a header with a title and a refresh button. onCreateView
 * inflates the layout, binds the views, sets the title from getTitle and loads getUrl; subclasses
 * override these two to show another page with the same code. Navigation stays inside the view,
 * load errors show a toast, refresh reloads the current page, and the binding is released in
 * onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

/**
 * The broker website with its announcements, left-menu row "[app name] Website" (searched as
 * "Announcement"). A single WebView page, like FragmentEventEducation without the tabs;
 * FragmentEipo shows another site the same way.
 */
public class FragmentAnnouncement extends BaseFragment implements View.OnClickListener {

    LinearLayout btnRefresh;
    TextView txtTitle;
    WebView webview;

    /**
     * The platform re-creates fragments through this no-argument constructor, so it must stay
     * public.
     */
    public FragmentAnnouncement() {
        // Required empty public constructor
    }

    public static FragmentAnnouncement newInstance() {
        FragmentAnnouncement fragment = new FragmentAnnouncement();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement, container, false);
        ButterKnife.bind(this, view);
        btnRefresh.setOnClickListener(this);
        txtTitle.setText(getTitle());

        initWebview(getUrl());

        return view;
    }

    /**
     * These are hooks for subclasses such as FragmentEipo. They are read once in onCreateView, so
     * a change takes effect only when the view is created again.
     */
    protected String getTitle() {
        return "Announcement";
    }

    protected String getUrl() {
        return "https://www.broker.example";
    }

    private void initWebview(String url){
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this WebView; null or empty URLs are ignored.
                if (url != null && !url.equals("")) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView does not load the URL itself. The loadUrl above
                // does that instead, so a null or empty URL simply goes nowhere.
                return (true);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On recent Android versions this is also called for failing sub-resources, so a
                // single broken image can show the toast too.
                shortToast("Error");
            }
        });
        webview.loadUrl(url);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_refresh:
                webview.reload();
                break;
        }
    }
}
