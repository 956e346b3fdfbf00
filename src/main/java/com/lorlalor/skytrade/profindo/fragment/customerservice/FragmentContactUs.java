/*
 * Shows a tab strip labelled from a string array above a WebView that loads a page for the
 * selected tab. onCreate reads the labels; onCreateView binds the views, builds the tabs, listens
 * for tab changes and loads the first tab's page. currentPosition holds the last requested tab so
 * adjustPage loads only on a change.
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

public class FragmentContactUs extends BaseFragment implements View.OnClickListener {


	private String[] items;
	/**
	 * Index of the tab whose page was last requested; -1 means none yet.
	 */
	private int currentPosition;
	/**
	 * Package-private so the binder in this package can assign them.
	 */
	LinearLayout  btnRefresh;
	TextView      txtTitle;
	TabLayout     tabContactUs;
	WebView webview;
    public FragmentContactUs() {
    }

    public static FragmentContactUs newInstance() {
        FragmentContactUs fragment = new FragmentContactUs();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		currentPosition = -1;
		items = getResources().getStringArray(R.array.tab_contact_us);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);

	    ButterKnife.bind(this, view);
	    btnRefresh.setOnClickListener(this);
	    txtTitle.setText("Contact Us");

	    if (tabContactUs != null) {
		    // Tab 0 is selected while being added, before the listener exists, so no callback
		    // loads it; adjustPage(0) below does.
		    setupTabPager();
		    tabContactUs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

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

		// A re-created view would otherwise skip loading when tab 0 was last shown.
		currentPosition = -1;
		adjustPage(0);


		return view;
    }

	private void adjustPage(int position){
		// From -1, adjustPage(0) sets 0 and loads; a second adjustPage(0) does nothing. Positions
		// above 2 are recorded but load no page.
		if (currentPosition != position) {
			currentPosition = position;
			if (position == 0) initWebview("http://www.brokerage.example");
			else if (position == 1) initWebview("http://www.brokerage.example");
			else if(position==2) initWebview("http://www.brokerage.example");
		}
	}


	private void setupTabPager() {
		tabContactUs.removeAllTabs();
		for (int i = 0; i < items.length; i++) {
			if (i == 0) tabContactUs.addTab(tabContactUs.newTab().setText(items[i]), true);
			else        tabContactUs.addTab(tabContactUs.newTab().setText(items[i]));

		}
	}

	private void initWebview(String url){
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
				shortToast("Error");
			}
		});
		webview.loadUrl(url);
	}

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The views are gone while the fragment object may stay on the back stack.
        ButterKnife.unbind(this);
    }



	@Override
	public void onClick(View v) {

		switch (v.getId()){

			case R.id.btn_refresh: break;

		}
	}
}
