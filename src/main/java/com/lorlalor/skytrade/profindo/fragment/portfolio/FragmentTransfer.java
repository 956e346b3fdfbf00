/*
 * Hosts a four-tab cash withdrawal screen for the active trading account and routes socket packets
 * from MarketInfoThread to it and to its child fragments. onCreate builds the four child fragments
 * once. onCreateView wires the tabs, shows the first page, registers this screen for COMPOSITE
 * indices and requests portfolio data for the first account key, and onDestroyView unregisters
 * again. Incoming packets are posted to the handler and dispatched by their leading tag, and each
 * one-shot request is unregistered as soon as its reply arrives. Portfolio replies update the cash
 * and account header and are cached, so the transfer tab can be refilled whenever it is shown.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.dialog.DialogSelectAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentFHistory;
import com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentFTransfer;
import com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentHistoryTransfer;
import com.lorlalor.skytrade.profindo.fragment.portfolio.transfer.FragmentListTransfer;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.Set;

public class FragmentTransfer extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Tab positions, in the order setupTabPager adds the labels from R.array.tab_transfer;
     * adjustPage maps each position to one child fragment.
     */
    public static final int F_TRANSFER = 0;
    public static final int LIST = 1;
    public static final int HISTORY = 2;
    public static final int F_HISTORY = 3;

    /**
     * Assigned by FragmentTransfer$$ViewBinder in onCreateView and nulled in onDestroyView, so
     * they are only usable between those two calls.
     */
    LinearLayout btnRefresh;
    TextView txtTitle;
    LinearLayout btnAccount;
    MyTabLayout tabTransfer;
    TextView txtAccount;
    TextView txtCash;

    /**
     * Position of the tab whose fragment is in frame_transfer; it is -1 until the first
     * adjustPage, so that first call always fills the frame.
     */
    private int currentTab;
    private DialogSelectAccount dialogSelectAccount;
    private DialogLoginTrading dialogLoginTrading;
    private String[] tabArray;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole numbers with thousands groups; for example 1234567.8 is shown as 1,234,568.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Made once in onCreate and reused on every tab switch, so their state survives switching;
     * packets are forwarded to them whether or not their tab is showing.
     */
    private FragmentFTransfer fragmentFTransfer;
    private FragmentListTransfer fragmentListTransfer;
    private FragmentHistoryTransfer fragmentHistoryTransfer;
    private FragmentFHistory fragmentFHistory;
    /**
     * Latest raw portfolio packet, null until the first reply; adjustPage replays it into
     * fragmentFTransfer each time the transfer tab is entered.
     */
    private String lastPortfolioMessage = null;

    public static FragmentTransfer newInstance() {
        FragmentTransfer fragment = new FragmentTransfer();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentFTransfer = FragmentFTransfer.newInstance();
        fragmentListTransfer = FragmentListTransfer.newInstance();
        fragmentHistoryTransfer = FragmentHistoryTransfer.newInstance();
        fragmentFHistory = FragmentFHistory.newInstance();
        // The number of labels sets how many tabs setupTabPager adds.
        tabArray = getResources().getStringArray(R.array.tab_transfer);
        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_transfer, container, false);
        // Must run before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this, layout);

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Cash Withdrawal");
        btnAccount.setOnClickListener(this);
        // Tabs are wired only when the layout has the tab view; the first page is still shown by
        // the explicit adjustPage call below.
        if (tabTransfer != null) {
            tabTransfer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
            // The listener is added before the tabs, so selecting the first tab here can reach
            // adjustPage; adjustPage ignores a position equal to currentTab, so the later
            // F_TRANSFER call does not replace the frame twice.
            setupTabPager();
        }
        // The first page is shown before registering with MarketInfoThread, and the portfolio
        // request is sent last.
        adjustPage(F_TRANSFER);
        initializeScreen();
        initializeDefaultAccount();

        return layout;
    }

    /**
     * Entering F_TRANSFER replays the cached portfolio packet, and entering LIST asks the list to
     * refresh; HISTORY and F_HISTORY are only swapped in. Example: choosing tab 1 while currentTab
     * is 0 sets currentTab to 1, calls fragmentListTransfer.doRefresh and replaces the frame with
     * the list fragment.
     */
    private void adjustPage(int position) {
        if (currentTab != position) {
            currentTab = position;
            BaseFragment fragment = null;
            if (position == F_TRANSFER) {
                fragment = fragmentFTransfer;
                if (lastPortfolioMessage != null)
                    fragmentFTransfer.processPortfolioPacket(lastPortfolioMessage);
            } else if (position == LIST) {
                fragment = fragmentListTransfer;
                fragmentListTransfer.doRefresh();
            } else if (position == HISTORY) {
                fragment = fragmentHistoryTransfer;
            } else if (position == F_HISTORY) {
                fragment = fragmentFHistory;
            }
            mFragmentManager.beginTransaction().replace(R.id.frame_transfer, fragment).commit();
        }
    }

    private void setupTabPager() {
        tabTransfer.removeAllTabs();
        for (int i = 0; i < tabArray.length; i++) {
            // Only the first label is added as selected.
            if (i == 0)
                tabTransfer.addTab(tabTransfer.newTab().setText(tabArray[i]), true);
            else
                tabTransfer.addTab(tabTransfer.newTab().setText(tabArray[i]));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops MarketInfoThread callbacks before the bound views are cleared, since the packet
        // handlers write to txtCash and txtAccount.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account:
                showAccountDialog();
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the login dialog comes back after returning to the screen until
        // trading login succeeds.
        checkIfPinEntered();
    }

    private void showLoginTradingDialog() {
        // A new dialog is made only when none is showing; processLoginTradingPacket acts on the
        // most recent one.
        if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) {
            dialogLoginTrading = new DialogLoginTrading(getContext());
            dialogLoginTrading.show();
        }
    }

    /**
     * If trading login is not done, shows the login dialog and returns false; otherwise returns
     * true.
     */
    private boolean checkIfPinEntered() {
        //membuat alert dialog
        if (!Information.getInformation().isLoginTrading()) {
            showLoginTradingDialog();
            return false;
        }
        return true;
    }

    private void initializeScreen() {
        try {
            // Both registrations share one try, so if the first throws, the COMPOSITE indices are
            // not registered.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            // Indices are unregistered before the screen; if the first call throws, the screen
            // stays registered.
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAccountDialog() {
        try {
            // The dialog is made once and kept, so later taps reuse it, and show is skipped while
            // it is already visible.
            if (dialogSelectAccount == null) {
                dialogSelectAccount = new DialogSelectAccount(getContext());
            }
            if (!dialogSelectAccount.isShowing()) {
                dialogSelectAccount.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeDefaultAccount() {
        try {
            // Takes the first key in accountMap's key set order as the active account. An empty
            // map makes arr[0] throw, which is caught, and then no active account is set and no
            // portfolio request is sent.
            Set set = Information.getInformation().accountMap.keySet();
            Object[] arr = set.toArray();
            String activeAccount = (String) arr[0];
            Information.getInformation().setActiveAccount(activeAccount);
            // The reply comes back through receivedPacket, and processPortfolioPacket unregisters
            // this request.
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRefresh() {
        try {
            // Requests portfolio data again for whichever account is active at the time of the
            // tap.
            String activeAccount = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, activeAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPortfolioLimit(String packet) {
        try {
            // Only the first '|' record of the ' _data=' payload is read, and its ':'-separated
            // fields are taken by index; a short record or a non-numeric field throws into the
            // outer catch and leaves both labels unchanged.
            String val = PacketUtil.getValue(packet, " _data=");
            String[] temp = val.split("\\|");
            String[] data = temp[0].split(":");
            try {
                String id = Information.getInformation().getActiveAccount();
                Information.getInformation().getAccountBuyFeeUsingId(id);
                Information.getInformation().getAccountSellFeeUsingId(id);
            } catch (Exception e) {
            }

            double equity = Double.parseDouble(data[1]);
            double mv = Double.parseDouble(data[7]);

            double cashTotal = Double.parseDouble(data[3]);
            double cashEquity = Double.parseDouble(data[7]);
            double cashHeld = Double.parseDouble(data[15]);

            try {
                double stockBuy = Double.parseDouble(data[16]);
                double stockSell = Double.parseDouble(data[17]);
            } catch (Exception e) {

            }

            // Example: a record with field 3 = 1500000 and field 15 = 250000 shows CASH BALANCE :
            // 1,250,000.
            double cash = cashTotal - cashHeld;
            txtCash.setText("CASH BALANCE : " + priceFormat.format(cash));
            // The cash label is set before this lookup, so if getAccountName throws, the cash
            // still updates while the account label keeps its old text.
            String id = Information.getInformation().getActiveAccount();
            String compName = Information.getInformation().getAccountName(id);
            txtAccount.setText(id + " - " + compName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the packet first so that a later switch to the transfer tab can replay it. It then
     * drops the one-shot portfolio request, updates the header, and forwards the packet to
     * fragmentFTransfer even when another tab is showing.
     */
    public void processPortfolioPacket(final String packet) {
        try {
            lastPortfolioMessage = packet;
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);
            processPortfolioLimit(packet);
            fragmentFTransfer.processPortfolioPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processFundWithdrawalPacket(final String packet) {
        try {
            // One reply per request: the fund withdrawal subscription is dropped before the packet
            // is forwarded to fragmentFTransfer.
            MarketInfoThread.getMarketInfoThread().unregisterFundWithdrawal(this);
            fragmentFTransfer.processFundWithdrawalPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no login dialog was ever made. Otherwise the reply text is always toasted.
     * On success the login flag is set in Information and stored under is_pin_entered in Hawk, and
     * on failure the dialog shows the text as its error.
     */
    public void processLoginTradingPacket(final String packet) {
        try {
            if (dialogLoginTrading != null) {
                String val = PacketUtil.getValue(packet, " _data=");
                longToast(val);
                // Case is ignored; "OK" anywhere in the reply counts as success.
                int idx = val.toUpperCase().indexOf("OK");
                if (idx >= 0) {
                    Information.getInformation().setLoginTrading(true);
                    Hawk.put("is_pin_entered", true);
                    dialogLoginTrading.dismiss();
                } else {
                    dialogLoginTrading.showError(val);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processFundWithdrawalListPacket(final String packet) {
        try {
            // Like the other one-shot replies, the list request is unregistered before the packet
            // is forwarded to the list fragment.
            MarketInfoThread.getMarketInfoThread().unregisterFundWithdrawalList(this);
            fragmentListTransfer.processFundWithdrawalListPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fund withdrawal cancel replies are dispatched here and dropped.
     */
    public void processFundWithdrawalCancelPacket(final String packet) {

    }

    @Override
    public void setConnected(boolean value) {

    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            // Posting to mHandler runs each packet handler on the handler's thread in arrival
            // order; packets with any other leading tag are dropped.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<portfolio ")) {
                        processPortfolioPacket(packet);
                    } else if (packet.startsWith("<logintrading ")) {
                        processLoginTradingPacket(packet);
                    } else if (packet.startsWith("<fundwithdrawal ")) {
                        processFundWithdrawalPacket(packet);
                    } else if (packet.startsWith("<fundwithdrawallist ")) {
                        processFundWithdrawalListPacket(packet);
                    } else if (packet.startsWith("<fundwithdrawalcancel ")) {
                        processFundWithdrawalCancelPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doShowTimer(String text) {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }
}
