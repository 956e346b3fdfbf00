/*
 * Hosts the automatic order screen, a header with tappable controls and a tab bar that switches a
 * sub-content area between an automatic page and an order history page. onCreate builds both child
 * fragments once and sets currentTab to -1, then onCreateView binds the views, wires click and tab
 * listeners, builds the tabs and shows the first page. adjustPage is the single route for
 * switching pages and swaps the child fragment only when the position changes, so repeated
 * selections do nothing. Header buttons open dialogs or the activity's secondary menu through
 * onClick.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogOpenOrder;
import com.lorlalor.skytrade.profindo.dialog.DialogPort;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.automaticorder.FragmentAutomatic;
import com.lorlalor.skytrade.profindo.fragment.order.automaticorder.FragmentOrderHistory;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;

public class FragmentAutomaticOrder extends BaseFragment implements View.OnClickListener {

    /**
     * Tab positions match the order of the strings in tabArray, so tab 0 shows the automatic page
     * and tab 1 the history page.
     */
    private static final int TAB_AUTOMATIC = 0;
    private static final int TAB_ORDER_HISTORY = 1;

    private String[] tabArray;

    private DialogAccount dialogAccount;
    private DialogPort dialogPort;
    private DialogOpenOrder dialogOpenOrder;

    private FragmentAutomatic fragmentAutomatic;
    private FragmentOrderHistory fragmentOrderHistory;

    private int currentTab;

    @Bind(R.id.btn_refresh)
    LinearLayout btnRefresh;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_account)
    LinearLayout btnAccount;
    @Bind(R.id.btn_port)
    TextView btnPort;
    @Bind(R.id.btn_open_order)
    TextView btnOpenOrder;
    @Bind(R.id.btn_right_menu)
    ImageView btnRightMenu;
    @Bind(R.id.tab_layout)
    MyTabLayout tabLayout;

    public FragmentAutomaticOrder() {}

    public static FragmentAutomaticOrder newInstance() {
        FragmentAutomaticOrder sFragment = new FragmentAutomaticOrder();
        return sFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentAutomatic = FragmentAutomatic.newInstance();
        fragmentOrderHistory = FragmentOrderHistory.newInstance();
        // -1 matches no tab, so the first adjustPage call always performs a replacement.
        currentTab = -1;
        // The tab count and labels come from this resource array, one tab per entry.
        tabArray = getResources().getStringArray(R.array.tab_automatic_order);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_automatic_order, container, false);
        ButterKnife.bind(this, view);
        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Automatic Order");
        btnAccount.setOnClickListener(this);
        btnPort.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);
        btnRightMenu.setOnClickListener(this);

        // The listener is attached before the tabs are built so that selecting the first tab in
        // setupTabPager already reaches adjustPage.
        if (tabLayout != null) {
            // Switch the sub page whenever another tab is selected
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
            setupTabPager();
        }

        // When tabs were built, tab 0 is already shown and currentTab is 0, so this call does
        // nothing; without a tab layout it is what shows the first page.
        adjustPage(TAB_AUTOMATIC);

        return view;
    }

    /**
     * For example, with currentTab 0, adjustPage(1) sets currentTab to 1 and replaces the frame
     * with the history fragment, while a later adjustPage(1) is skipped.
     */
    private void adjustPage(int position) {
        if (currentTab != position) {
            currentTab = position;

            BaseFragment fragment = null;
            if (position == 0) {
                fragment = fragmentAutomatic;
            } else if (position == 1) {
                fragment = fragmentOrderHistory;
            }

            mFragmentManager.beginTransaction().replace(R.id.frame_sub_content, fragment).commit();
        }
    }

    private void setupTabPager() {
        // Clearing first keeps the tab list from duplicating if the layout already holds tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                // Passing true selects the first tab as it is added, which fires onTabSelected and
                // shows the automatic page.
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields through the generated unbind, since the fragment can
        // outlive its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account:
                showAccountDialog();
                break;
            case R.id.btn_port:
                showPortDialog();
                break;
            case R.id.btn_open_order:
                showOpenOrderDialog();
                break;
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;

        }
    }

    private void showAccountDialog() {
        // A new account dialog is built only when none exists or the last one is closed, so
        // repeated taps while it is open do not stack dialogs.
        if (dialogAccount == null || !dialogAccount.isShowing()) {
            dialogAccount = new DialogAccount(getContext());
            dialogAccount.show();
        }
    }

    private void showPortDialog() {
        dialogPort = new DialogPort(getContext());
        if (!dialogPort.isShowing()) {
            dialogPort.show();
        }
    }

    private void showOpenOrderDialog() {
        dialogOpenOrder = new DialogOpenOrder(getContext());
        if (!dialogOpenOrder.isShowing()) {
            dialogOpenOrder.show();
        }
    }
}
