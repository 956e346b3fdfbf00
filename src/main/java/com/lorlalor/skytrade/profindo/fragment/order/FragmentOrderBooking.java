/*
 * Hosts an order-booking screen where a tab bar swaps buy, sell, book-list and book-result pages
 * into frame_order. A header offers stock search, account, port and open-order dialogs and a
 * secondary menu. onCreate sets a default stock and the tab titles. onCreateView binds the views,
 * wires the listeners, shows the first page, registers with MarketInfoThread and makes the first
 * account active. Socket replies reach receivedPacket and are posted to mHandler, which passes
 * them to the last-created buy or sell page. onDestroyView closes open dialogs, unregisters and
 * unbinds.
 */
package com.lorlalor.skytrade.profindo.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.dialog.DialogOpenOrder;
import com.lorlalor.skytrade.profindo.dialog.DialogPort;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.orderbooking.FragmentBookList;
import com.lorlalor.skytrade.profindo.fragment.order.orderbooking.FragmentBookResult;
import com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentBuy;
import com.lorlalor.skytrade.profindo.fragment.order.stockorder.FragmentSell;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.orhanobut.hawk.Hawk;

public class FragmentOrderBooking extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    public static FragmentOrderBooking newInstance() {
        return new FragmentOrderBooking();
    }

    /**
     * Bound views, set by the ViewBinder in onCreateView and null after onDestroyView.
     */
    LinearLayout btnRefresh;
    EditText fieldCode;
    LinearLayout btnSearch;
    LinearLayout btnFavorite;
    LinearLayout btnAccount;
    TextView btnPort;
    TextView btnOpenOrder;
    TabLayout tabOrder;
    ImageView btnRightMenu;

    /**
     * Position of the page in frame_order; -1 means none yet, so the first adjustPage call is
     * never skipped.
     */
    private int currentTab;
    /**
     * Tab titles, whose order must match BUY..RESULT, because a tab's position goes straight to
     * adjustPage.
     */
    private String[] tabArray;
    public static final int BUY = 0;
    public static final int SELL = 1;
    public static final int LIST = 2;
    public static final int RESULT = 3;

    private Stock currentStock;
    /**
     * The buy and sell pages adjustPage created last; sellFragment stays null until the sell tab
     * is first chosen.
     */
    private FragmentBuy buyFragment;
    private FragmentSell sellFragment;
    /**
     * Kept so onDestroyView can dismiss whichever dialog is still showing.
     */
    private DialogAccount dialogAccount;
    private DialogPort dialogPort;
    private DialogOpenOrder dialogOpenOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stock already held by this instance is kept; the default is set only when none exists.
        if (currentStock == null) {
            currentStock = new Stock("ACST-R", "HMETD Acset Indonusa Tbk.");
        }
        currentTab = -1;
        tabArray = getResources().getStringArray(R.array.tab_order_booking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stock_order, container, false);
        ButterKnife.bind(this, v);

        // The Hawk flag defaults to false, so the tutorial runs until that flag is stored as true.
        boolean isTutorial = Hawk.get("hide_tutorial_stock_order", false);
        if (!isTutorial) {
            navigateToTutorial(5);
        }

        btnRefresh.setOnClickListener(this);
        fieldCode.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnPort.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);
        btnRightMenu.setOnClickListener(this);

        if (tabOrder != null) {
            tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabPosition = tab.getPosition();
                    adjustPage(tabPosition);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Tabs are added after the listener is attached. Adding tab 0 as selected fires
            // onTabSelected, which calls adjustPage(0): currentTab goes from -1 to 0 and the buy
            // page is shown.
            setupTabPager();
        }
        // currentTab is already 0 here, so this call changes nothing. Selecting tab 0 again
        // reaches only the empty onTabReselected.
        adjustPage(0);
        tabOrder.getTabAt(0).select();

        initializeScreen();
        initializeDefaultAccount();

        return v;
    }

    // keep the current selected page
    private void adjustPage(int position) {
        // Choosing the page already shown does nothing. Any other choice builds a new page, so a
        // page's state is lost when the user leaves its tab.
        if (currentTab != position) {
            currentTab = position;
            BaseFragment fragment = null;
            if (position == BUY) {
                fragment = buyFragment = FragmentBuy.newInstance(true);
            } else if (position == SELL) {
                fragment = sellFragment = FragmentSell.newInstance(true);
            } else if (position == LIST) {
                fragment = FragmentBookList.newInstance();
            } else if (position == RESULT) {
                fragment = FragmentBookResult.newInstance();
            }
            // Replace leaves only one page in frame_order.
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame_order, fragment)
                    .commit();
        }
    }

    // Adds one tab per title; the first one starts selected.
    private void setupTabPager() {
        // Clears any tabs the layout already holds, so only tabArray's titles remain.
        tabOrder.removeAllTabs();

        for (int i = 0; i < tabArray.length; i++) {
            if (i == 0) {
                tabOrder.addTab(tabOrder.newTab().setText(tabArray[i]), true);
            } else {
                tabOrder.addTab(tabOrder.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
            case R.id.field_code:
                // Enables focus on the code field once it is tapped, so it can then take typed
                // input.
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                break;
            case R.id.btn_search:
                Intent intentSearch = new Intent(getContext(), ActSearchStock.class);
                // Request code 12 is the one onActivityResult checks for.
                startActivityForResult(intentSearch, 12);
                break;
            case R.id.btn_account:
                showAccountDialog();
                break;
            case R.id.btn_port:
                showPortDialog();
                break;
            case R.id.btn_open_order:
                showOpenOrderDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search, another request code or missing data leaves the stock unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && data != null) {
            Stock stock = (Stock) data.getSerializableExtra("stock");
            adjustData(stock);
        }
    }

    public void adjustData(Stock stock) {
        // A null stock keeps both the field text and the current stock unchanged. The buy and
        // sell pages book the default stock.
        if (stock != null) {
            fieldCode.setText(stock.getCode());
            currentStock = stock;
            Information.getInformation().setDefaultStock(stock.getCode());
        }
    }

    private void showAccountDialog() {
        // A new dialog is made only when none is showing.
        if (dialogAccount == null || !dialogAccount.isShowing()) {
            dialogAccount = new DialogAccount(getContext());
            dialogAccount.show();
        }
    }

    /**
     * Builds a new dialog on each click, so isShowing is false and it is always shown. Only the
     * latest dialog is kept for onDestroyView.
     */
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

    /**
     * Returns the stock from the last search, or the default from onCreate.
     */
    public Stock getCurrentStock() {
        return currentStock;
    }

    @Override
    public void onDestroyView() {
        // Dialogs still showing are dismissed before the view is torn down, so none outlives the
        // screen.
        if (dialogAccount != null && dialogAccount.isShowing()) dialogAccount.dismiss();
        if (dialogPort != null && dialogPort.isShowing()) dialogPort.dismiss();
        if (dialogOpenOrder != null && dialogOpenOrder.isShowing()) dialogOpenOrder.dismiss();
        super.onDestroyView();
        // Unregistering before unbind stops new packets from reaching this screen once its views
        // are gone.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    private void initializeScreen() {
        // A failure is only printed; the screen then gets no socket packets.
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Makes the first account active, as the stock-order screen does, so an order has an account. Unlike that
    // screen it asks for no portfolio or order list: receivedPacket reads neither, and an order-list subscription
    // would outlive this screen.
    private void initializeDefaultAccount() {
        try {
            // Takes the first key in accountMap's key set. With an empty map the array index fails
            // and is caught, so no account is made active.
            String accountId = (String) Information.getInformation().accountMap.keySet().toArray()[0];
            Information.getInformation().setActiveAccount(accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The PIN and order replies go to the buy or sell page shown, as on the stock-order screen. */
    @Override
    public void receivedPacket(final String packet) {
        // Each packet is posted to mHandler, so page updates run on that handler's thread. Buy and
        // sell replies go to the stored page even when another tab is shown. Login-trading data
        // goes only to the buy or sell page on screen and is dropped on the list and result tabs.
        // Any exception, such as a sell reply before a sell page exists, is printed and the packet
        // is lost.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (packet.startsWith("<buy ")) {
                        buyFragment.processReplyBuyPacket(packet);
                    } else if (packet.startsWith("<sell ")) {
                        sellFragment.processReplySellPacket(packet);
                    } else if (packet.startsWith("<logintrading ")) {
                        if (currentTab == BUY) {
                            buyFragment.processLoginTradingData(packet);
                        } else if (currentTab == SELL) {
                            sellFragment.processLoginTradingData(packet);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This screen does nothing on connection changes, disconnects or timer updates.
     */
    @Override
    public void setConnected(boolean connected) {

    }

    @Override
    public void forceLogout() {
        // Delegates to BaseFragment's shared logout handling.
        forceLogoutBase();
    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void doShowTimer(String time) {

    }

}
