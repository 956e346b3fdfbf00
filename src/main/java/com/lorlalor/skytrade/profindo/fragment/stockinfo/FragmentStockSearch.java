/*
 * Hosts a three-tab stock search screen whose tab strip swaps one of three child fragments into a
 * sub-content frame. onCreate builds the child fragments and reads the tab titles. onCreateView
 * binds the views, wires the tab listener, fills the tabs and shows the first page. adjustPage
 * does the swap and skips it when the requested page is already shown. Views are bound in
 * onCreateView and unbound in onDestroyView, so the view fields are only usable between those two
 * calls.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch.FragmentCandle;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch.FragmentEZFinder;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.stocksearch.FragmentPattern;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentStockSearch extends BaseFragment implements View.OnClickListener {

    /**
     * Page indices passed to adjustPage; they equal tab positions because setupTabPager adds the
     * tabs in tabArray order.
     */
    public static final int EZ_FINDER = 0;
    public static final int CANDLE = 1;
    public static final int PATTERN = 2;

    LinearLayout btnRefresh;
    TextView txtTitle;
    MyTabLayout tabLayout;

    /**
     * The child fragments are created once per fragment instance and reused, so switching tabs
     * replaces the frame with the same objects rather than new ones.
     */
    private FragmentEZFinder fragmentEZFinder;
    private FragmentCandle fragmentCandle;
    private FragmentPattern fragmentPattern;

    private String[] tabArray;
    private int currentTab;


    public static FragmentStockSearch newInstance() {
        return new FragmentStockSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentEZFinder = FragmentEZFinder.newInstance();
        fragmentCandle = FragmentCandle.newInstance();
        fragmentPattern = FragmentPattern.newInstance();

        tabArray = getResources().getStringArray(R.array.tab_stock_search);
        // -1 matches no page, so the first adjustPage call always performs a replace.
        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_search, container, false);
        ButterKnife.bind(this, view);
        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Stock Search");

        // The listener is attached before the tabs are added, so selecting the first tab inside
        // setupTabPager already reaches adjustPage.
        if(tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override public void onTabSelected(TabLayout.Tab tab) {
                    int tabPos = tab.getPosition();
                    adjustPage(tabPos);
                }
                @Override public void onTabUnselected(TabLayout.Tab tab) { }
                @Override public void onTabReselected(TabLayout.Tab tab) { }
            });
            setupTabPager();
        }
        // Shows the first page. When the tab strip exists and the first tab's selection has
        // already shown it, this does nothing because currentTab is already 0. Without a tab
        // strip, this is the only call that fills the frame.
        adjustPage(EZ_FINDER);

        return view;
    }

    /**
     * Replaces whatever fills frame_sub_content with the page for index current, using the
     * fragment manager held by BaseFragment. Asking for the page already shown does nothing; for
     * example, adjustPage(1) called twice commits one transaction.
     */
    private void adjustPage(int current) {
        if(currentTab != current) {
            currentTab = current;
            BaseFragment fragment = null;
            if(currentTab == EZ_FINDER) {
                fragment = fragmentEZFinder;
            } else if(currentTab == CANDLE) {
                fragment = fragmentCandle;
            } else if(currentTab == PATTERN) {
                fragment = fragmentPattern;
            }
            mFragmentManager.beginTransaction().replace(R.id.frame_sub_content, fragment).commit();
        }
    }

    /**
     * Rebuilds the tabs from tabArray. Only index EZ_FINDER is added as selected, which makes it
     * the highlighted tab and reports the selection to the listener set up in onCreateView.
     */
    private void setupTabPager() {
        tabLayout.removeAllTabs();
        for (int i=0; i<tabArray.length; i++) {
            if(i == EZ_FINDER) {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh :
                break;
        }
    }
}
