/*
 * Conversion screen that shows one of four child fragments below a tab layout, plus the active
 * account and a cash figure in its header. Selecting a tab calls adjustPage, which swaps the child
 * in frame_transfer and records the position in currentTab. The fragment registers with the shared
 * MarketInfoThread for COMPOSITE indices and for the active account's portfolio data. Incoming
 * packets arrive in receivedPacket, are posted to mHandler and are routed by tag prefix; portfolio
 * and fund-withdrawal replies go on to the child of tab 0 or 1. The indices registration ends in
 * onDestroyView, and each portfolio registration ends when its reply arrives.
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
import com.lorlalor.skytrade.profindo.fragment.portfolio.conversion.FragmentRightConversion;
import com.lorlalor.skytrade.profindo.fragment.portfolio.conversion.FragmentWarrantConversion;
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

public class FragmentConversion extends BaseFragment implements View.OnClickListener, MarketInfoScreen{

    /**
     * These are tab positions as adjustPage and the packet forwarders use them: position 0 shows
     * fragmentWarrantConversion, 1 fragmentRightConversion, 2 fragmentHistoryTransfer and 3
     * fragmentFHistory.
     */
    public static final int LIST = 1;
    public static final int HISTORY = 2;
    public static final int F_HISTORY = 3;
    public static final int F_TRANSFER = 0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Holds the most recent raw portfolio packet, which processPortfolioPacket replaces on each
     * arrival.
     */
    private String lastPortfolioMessage = null;
    LinearLayout btnRefresh;
    TextView txtTitle;
    LinearLayout btnAccount;
    MyTabLayout tabTransfer;
    TextView txtAccount;
    TextView txtCash;

    private FragmentFHistory fragmentFHistory;
    private FragmentHistoryTransfer fragmentHistoryTransfer;
    private FragmentListTransfer fragmentListTransfer;
    private FragmentFTransfer fragmentFTransfer;
    private FragmentRightConversion fragmentRightConversion;
    private FragmentWarrantConversion fragmentWarrantConversion;
    private String[] tabArray;
    private int currentTab;
    private DialogLoginTrading dialogLoginTrading;
    private DialogSelectAccount dialogSelectAccount;

    public static FragmentConversion newInstance() {
        return new FragmentConversion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentFTransfer = FragmentFTransfer.newInstance();
        fragmentListTransfer = FragmentListTransfer.newInstance();
        fragmentHistoryTransfer = FragmentHistoryTransfer.newInstance();
        fragmentFHistory = FragmentFHistory.newInstance();
        fragmentWarrantConversion = FragmentWarrantConversion.newInstance();
        fragmentRightConversion = FragmentRightConversion.newInstance();

        // The array supplies one tab title per entry, and setupTabPager adds the tabs in this
        // order, so these positions must line up with the mapping in adjustPage.
        tabArray = getResources().getStringArray(R.array.tab_conversion);
        // -1 matches no tab, so the first adjustPage(0) after onCreate passes its change check and
        // installs a child.
        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion, container, false);
        ButterKnife.bind(this, view);

        //header
        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Conversion");
        btnAccount.setOnClickListener(this);

        if(tabTransfer != null){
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

            setupTabPager();
        }



        // If setupTabPager already fired onTabSelected for position 0, currentTab is 0 and this
        // call returns at once. It is still what installs the first child when tabTransfer is
        // null.
        adjustPage(0);
        // Indices are registered first; then a default account is chosen and its portfolio
        // requested, and that reply fills txtCash and txtAccount.
        initializeScreen();
        initializeDefaultAccount();

        return view;
    }

    private void adjustPage(int idx){
        // Reselecting the current position does nothing, so a child is never replaced by itself.
        if(currentTab != idx) {
            currentTab = idx;
            BaseFragment fragment = null;
            if(currentTab == F_TRANSFER){
                fragment = fragmentWarrantConversion;
            }else if(currentTab == LIST){
                fragment = fragmentRightConversion;
            }else if(currentTab == HISTORY){
                fragment = fragmentHistoryTransfer;
            }else if(currentTab == F_HISTORY){
                fragment = fragmentFHistory;
            }

            // replace removes whatever child frame_transfer held, so only one of the children is
            // attached at a time; mFragmentManager is inherited from BaseFragment.
            mFragmentManager.beginTransaction().replace(R.id.frame_transfer, fragment).commit();
        }
    }

    private void setupTabPager(){
        // Starts from an empty tab list and adds one tab per title, selecting only the first.
        // Because the listener was added before this call, that selection can reach adjustPage(0).
        tabTransfer.removeAllTabs();
        for(int i=0;i<tabArray.length;i++){
            if(i == 0){
                tabTransfer.addTab(tabTransfer.newTab().setText(tabArray[i]), true);
            }else{
                tabTransfer.addTab(tabTransfer.newTab().setText(tabArray[i]));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made by initializeScreen before the views are unbound.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_account:
                showAccountDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so the trading login dialog reappears whenever the
        // screen returns and Information still reports no trading login. The boolean result is not
        // used here.
        checkIfPinEntered();
    }

    @Override
    public void gotDisconnected() {

    }

    private void showLoginTradingDialog() {
        if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) {
            dialogLoginTrading = new DialogLoginTrading(getContext());
            dialogLoginTrading.show();
        }
    }

    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showLoginTradingDialog();
            return false;
        }
        return true;
    }

    private void initializeScreen() {
        try {
            // Failures are printed and swallowed, so the screen still appears, without live data,
            // if registration throws.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE",this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE",this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void doShowTimer(String wmsg) {

    }

    @Override
    public void setConnected(boolean state) {

    }


    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    private void showAccountDialog() {
        try {
            // Unlike the login dialog, one DialogSelectAccount instance is created lazily and
            // shown again on later taps.
            if (dialogSelectAccount == null) {
                dialogSelectAccount = new DialogSelectAccount(getContext());
            }
            if (!dialogSelectAccount.isShowing()) {
                dialogSelectAccount.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initializeDefaultAccount() {
        try {
            // Uses the first key of the account map's key set as the active account. An empty map
            // throws ArrayIndexOutOfBoundsException, which is caught here, so no account is set
            // and no portfolio is requested.
            Object[] accountKeys = Information.getInformation().accountMap.keySet().toArray();
            String accountId = (String) accountKeys[0];
            Information.getInformation().setActiveAccount(accountId);
            // processPortfolioPacket unregisters on the first reply, so each registration made
            // here or in doRefresh is cleared once its reply arrives.
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doRefresh() {
        try {
            String accountId = Information.getInformation().getActiveAccount();
            // Registering again for the current active account is how the refresh button gets new
            // limit and cash figures.
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void processIndicesPacket(String message) {
        try {
            ((ActMain)getActivity()).processCompositePacket(message);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void processPortfolioLimit(String message) {
        try {
            // Takes the value after " _data=", keeps the text before the first '|', and splits it
            // on ':' into numbered fields.
            String values = PacketUtil.getValue(message, " _data=");
            String[] aValues = values.split("\\|")[0].split(":");
            try{
                String acctNo =Information.getInformation().getActiveAccount();
                Information.getInformation().getAccountBuyFeeUsingId(acctNo);
                Information.getInformation().getAccountSellFeeUsingId(acctNo);
            }catch(Exception ex){

            }

            // a malformed limit field aborts the update
            Double.parseDouble(aValues[1]);
            Double.parseDouble(aValues[7]);
            Double.parseDouble(aValues[3]);
            Double.parseDouble(aValues[7]);
            Double.parseDouble(aValues[15]);
            try{
                // Fields 16 and 17 are optional: a missing or non-numeric value there is ignored
                // and the update goes on.
                Double.parseDouble(aValues[16]);
                Double.parseDouble(aValues[17]);
            }catch(Exception ex){

            }

            // Example: field 3 = "1500000" and field 15 = "250000.4" give 1249999.6, which the
            // pattern ###,###,##0 rounds to "CASH BALANCE : 1,250,000".
            double buyingPower = Double.parseDouble(aValues[3]);
            double usedFunds = Double.parseDouble(aValues[15]);

            txtCash.setText("CASH BALANCE : " + priceFormat.format(buyingPower - usedFunds));

            String acct = Information.getInformation().getActiveAccount();
            String name = Information.getInformation().getAccountName(acct);
            txtAccount.setText(acct + " - " + name);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processPortfolioPacket(String packet) {
        try {
            // Stored first, so the raw packet is kept even if the parsing below fails.
            lastPortfolioMessage = packet;
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);

            // The header figures are updated before forwarding. Only positions 0 and 1 pass the
            // packet on to their child; positions 2 and 3 receive nothing.
            processPortfolioLimit(packet);
            if (currentTab == F_TRANSFER) fragmentWarrantConversion.processPortfolioPacket(packet);
            else if (currentTab == LIST) fragmentRightConversion.processPortfolioPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processFundWithdrawalPacket(String packet) {
        try {
            // The fund-withdrawal registration is cleared when its reply arrives, and the reply
            // goes only to the child of position 0 or 1.
            MarketInfoThread.getMarketInfoThread().unregisterFundWithdrawal(this);
            if (currentTab == F_TRANSFER) fragmentWarrantConversion.processFundWithdrawalPacket(packet);
            else if (currentTab == LIST) fragmentRightConversion.processFundWithdrawalPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processFundWithdrawalCancelPacket(String packet) {
    }

    public void processLoginTradingPacket(String packet) {
        try {
            // Replies are ignored until checkIfPinEntered has created a login dialog.
            if (dialogLoginTrading != null) {
                String message = PacketUtil.getValue(packet, " _data=");
                longToast(message);
                // Success is any message that contains "OK" in any letter case, such as "Login
                // ok". On success the flag is set in Information, persisted under "is_pin_entered"
                // with Hawk, and the dialog closed; any other message is shown in the dialog as an
                // error.
                if (message.toUpperCase().indexOf("OK") >= 0) {
                    Information.getInformation().setLoginTrading(true);
                    Hawk.put("is_pin_entered", true);
                    dialogLoginTrading.dismiss();
                } else {
                    dialogLoginTrading.showError(message);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processFundWithdrawalListPacket(String packet) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterFundWithdrawalList(this);
            // The list reply is forwarded to fragmentListTransfer whatever the value of
            // currentTab.
            fragmentListTransfer.processFundWithdrawalListPacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            // The packet is handed to mHandler, so routing, parsing and view updates run on that
            // handler's thread instead of the caller's.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each prefix includes its trailing space, so "<fundwithdrawal " does not
                    // match "<fundwithdrawallist " or "<fundwithdrawalcancel " packets and the
                    // branch order does not matter. Packets with any other tag are dropped.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
