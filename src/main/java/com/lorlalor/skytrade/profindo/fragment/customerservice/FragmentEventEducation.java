/*
 * Shows a tab strip labelled from a string array and one WebView whose page depends on the
 * selected tab. The labels are read once in onCreate; each new view rebuilds the tabs, attaches a
 * listener that forwards the tab position to adjustPage, and loads the first tab's page.
 * currentPosition records the last requested tab, so only a change of tab reloads the WebView.
 */
package com.lorlalor.skytrade.profindo.fragment.customerservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

public class FragmentEventEducation extends BaseFragment implements View.OnClickListener {

	/**
	 * Position of the tab whose page was last requested, or -1 before any request.
	 */
	private int                   currentPosition;
	private String[]              items;
	/**
	 * Package-private so the binder in this package can assign them.
	 */
	LinearLayout  btnRefresh;
	TextView      txtTitle;
	TabLayout tabEventEducation;
	WebView webview;
    public FragmentEventEducation() {
        // Required empty public constructor
    }

    public static FragmentEventEducation newInstance() {
        FragmentEventEducation fragment = new FragmentEventEducation();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		currentPosition = -1;
		items = getResources().getStringArray(R.array.tab_event_education);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_education, container, false);
	    ButterKnife.bind(this, view);
	    btnRefresh.setOnClickListener(this);
	    txtTitle.setText("Event/Education");

	    if (tabEventEducation != null) {
		    // The first tab is selected while tabs are added, before the listener is set, so its
		    // page is loaded below.
		    setupTabPager();
		    tabEventEducation.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			    @Override
			    public void onTabSelected(TabLayout.Tab tab) {
				    adjustPage(tab.getPosition());
			    }

			    @Override
			    public void onTabUnselected(TabLayout.Tab tab) {
			    }

			    @Override
			    public void onTabReselected(TabLayout.Tab tab) {

			    }
		    });
	    }
	    // The new view shows no page yet, so the first tab must load again.
	    currentPosition = -1;
	    adjustPage(0);


	    return view;
    }

	private void adjustPage(int position){
		// Example: from -1, adjustPage(1) sets 1 and loads the second page; selecting tab 1 again
		// changes nothing. A position of 2 or more is stored but loads nothing.
		if (currentPosition != position) {
			currentPosition = position;
			if (position == 0) initWebview("http://www.detik.com/");
			else if (position == 1) initWebview("https://www.google.co.id");

		}
	}

	private void setupTabPager() {
		tabEventEducation.removeAllTabs();
		// Labels map one to one onto tabs; an empty array leaves no tabs, and only tab 0 is added
		// as selected.
		for (int i = 0; i < items.length; i++) {
			if (i == 0) tabEventEducation.addTab(tabEventEducation.newTab().setText(items[i]), true);
			else        tabEventEducation.addTab(tabEventEducation.newTab().setText(items[i]));


		}
	}
	private void initWebview(String url){
		// Runs on every tab change, replacing the client each time before loading.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Null and empty URLs are ignored; returning true tells the WebView the navigation
				// was handled, and it was, by loading the URL into this view.
				if (url != null && !url.equals("")) {
					view.loadUrl(url);
				}
				return (true);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// shortToast posts the message and skips it if the fragment has been detached.
				shortToast("Error");
			}
		});
		webview.loadUrl(url);
	}
	@Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, since the views are destroyed while the fragment may live
        // on.
        ButterKnife.unbind(this);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_refresh: break;

		}
	}
}
