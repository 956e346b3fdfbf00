/*
 * Runs the account-management screen. It shows a tab strip built from a stored or default menu
 * list, and each tab swaps a child page into frame_my_portfolio under a header showing the active
 * account and its buying power. Packets from MarketInfoThread arrive in receivedPacket and are
 * posted through mHandler. Each one is routed by its leading tag to a handler that updates the
 * header, keeps the latest text and passes it to the child page chosen by currentId. The child
 * pages are created once in onCreate and reused whenever the view is rebuilt, while market
 * registration is made in onCreateView and undone in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMenuSetting;
import com.lorlalor.skytrade.profindo.dialog.DialogSelectAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.portfolio.management.FragmentMonthlyStatement;
import com.lorlalor.skytrade.profindo.fragment.portfolio.management.FragmentTradeActivity;
import com.lorlalor.skytrade.profindo.fragment.portfolio.management.FragmentTradeConfirmation;
import com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentCash;
import com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentGainLoss;
import com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentHistorical;
import com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentPReturn;
import com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio.FragmentStockPortfolio;
import com.lorlalor.skytrade.profindo.model.CustomMenu;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentManagement extends BaseFragment implements View.OnClickListener, MarketInfoScreen{

    LinearLayout btnAccount,btnRefresh;
    MyTabLayout tabMyPortfolio;
    ImageView imgScrollLeft,imgScrollRight,btnSetting;
    TextView txtTitle,txtAccount,txtCash;
    MyHorizontalScrollView hsv;


    /**
     * Menu id of the page currently shown in frame_my_portfolio. It starts at -1 in onCreate so
     * that the first adjustPage call differs from it and performs a replace.
     */
    private int currentId;
    private DialogSelectAccount dialogSelectAccount;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole numbers with thousands grouping; for example, 2500000.0 formats as "2,500,000", which
     * is the form used for buying power in the header.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private FragmentCash fragmentCash;
    private FragmentGainLoss fragmentGainLoss;
    private FragmentStockPortfolio fragmentStockPortfolio;

    /**
     * Holds the most recent portfolio packet text, set on every call to processPortfolioPacket.
     */
    private String lastPortfolioMessage = null;
    private FragmentTradeConfirmation fragmentTradeConfirmation;
    private FragmentTradeActivity fragmentTradeActivity;
    private FragmentHistorical fragmentHistorical;
    private FragmentMonthlyStatement fragmentMonthlyStatement;
    private String lastHistoricalTradeListData = null;
    /**
     * Downloaded text from AroPacketThread; it stays null until a download succeeds and is handed
     * to the stock-portfolio page on arrival and again with each portfolio packet.
     */
    private String lastAroPacket = null;
    private FragmentPReturn fragmentPReturn;

    public static FragmentManagement newInstance() {
        FragmentManagement fragment = new FragmentManagement();
        return fragment;
    }

    class AroPacketThread implements Runnable {
        private volatile boolean aborting = false;

        /**
         * The constructor starts its own thread, so creating an instance is enough to begin the
         * download and no separate start call is needed.
         */
        public AroPacketThread() {
            Thread t = new Thread(this);
            t.start();
        }

        public void close() {
            aborting = true;
        }

        /**
         * Reads the whole response line by line, appending "\n" after each line, so a body of
         * lines "a" and "b" becomes "a\nb\n". The reader is closed in the finally block even if
         * reading fails partway.
         */
        public void run() {

            try {
                System.out.println("Starting Request Aro");
                URL url = new URL("https://aro.example/explore.txt");
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(url.openStream()));

                String inputLine;
                StringBuffer sb = new StringBuffer();
                try {
                    while ((inputLine = in .readLine()) != null) {
                        sb.append(inputLine);
                        sb.append("\n");
                    }
                } finally {
                    in.close();
                }
                final String aroText = sb.toString();
                // The result is applied through mHandler rather than on this download thread, so
                // lastAroPacket and the stock page are updated on the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lastAroPacket = aroText;
                        fragmentStockPortfolio.setLastAroPacket(lastAroPacket);
                    }
                });

            } catch (Exception e) {
                // Any failure, whether building the URL, connecting or reading, is only printed;
                // lastAroPacket then keeps its previous value.
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each child page is created once per FragmentManagement instance, so the same page
        // objects are reused every time adjustPage swaps them in and across view recreation.
        super.onCreate(savedInstanceState);

        selectedMyPortfolioMenus = new ArrayList<>();
        fragmentCash = FragmentCash.newInstance();
        fragmentStockPortfolio = FragmentStockPortfolio.newInstance();
        fragmentPReturn = FragmentPReturn.newInstance();
        fragmentHistorical = FragmentHistorical.newInstance();
        fragmentGainLoss = FragmentGainLoss.newInstance();
        fragmentTradeConfirmation = FragmentTradeConfirmation.newInstance();
        fragmentTradeActivity = FragmentTradeActivity.newInstance();
        fragmentMonthlyStatement = FragmentMonthlyStatement.newInstance();
        currentId = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        // The steps run in a fixed order: bind the views, wire the listeners, build the tabs, show
        // the first selected menu's page, register for market data, pick the default account, then
        // start the download.
        View view = inflater.inflate(R.layout.fragment_my_portfolio, rootView, false);
        ButterKnife.bind(this, view);
        txtTitle.setText("Account Management");

        btnRefresh.setOnClickListener(this);
        btnAccount.setOnClickListener(this);

        // The tab strip and the scroll-arrow listener are set up only when the layout contains the
        // tab view.
        if (tabMyPortfolio != null) {
            setupTabPager();
            tabMyPortfolio.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A tab's position indexes directly into selectedMyPortfolioMenus, because
                    // setupTabPager adds exactly one tab for each menu it keeps, in the same
                    // order.
                    adjustPage(selectedMyPortfolioMenus.get(tab.getPosition()).getId());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            hsv.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int x, int y, int oldl, int oldt) {
                    // The left arrow hides at the start of the strip, and the right arrow hides
                    // when x reaches the child's width minus the viewport width. For example, 1200
                    // px of content in a 400 px view gives l = 800, so at x = 800 only the left
                    // arrow is visible.
                    imgScrollLeft.setVisibility(x == 0 ? View.GONE : View.VISIBLE);
                    int l = hsv.getChildAt(0).getMeasuredWidth() - hsv.getMeasuredWidth();
                    imgScrollRight.setVisibility(x == l ? View.GONE : View.VISIBLE);
                }
            });
        }
        btnSetting.setOnClickListener(this);
        // Opens the page for the first kept menu, which matches the tab selected at index 0 in
        // setupTabPager.
        adjustPage(selectedMyPortfolioMenus.get(0).getId());
        initializeScreen();
        initializeDefaultAccount();
        // Starts the download in the background; the instance is not kept.
        AroPacketThread aroPacketThread = new AroPacketThread();
        return view;
    }

    private List<CustomMenu> selectedMyPortfolioMenus;

    // Menu ids: 31 trade confirmation, 32 trade activity, 17 performance return, 33 monthly statement, 19 gain/loss
    private void adjustPage(int currentId) {
        // Swaps the page only when the id actually changes, so calling adjustPage again with the
        // same id does not recreate or replace the shown page.
        if (FragmentManagement.this.currentId != currentId) {
            FragmentManagement.this.currentId = currentId;
            BaseFragment _fragment = null;
            if (currentId == 31) {
                _fragment = fragmentTradeConfirmation;
            } else if (currentId == 32) {
                _fragment = fragmentTradeActivity;
            } else if (currentId == 17) {
                _fragment = fragmentPReturn;
            } else if (currentId == 33) {
                _fragment = fragmentMonthlyStatement;
            } else if (currentId == 19) {
                _fragment = fragmentGainLoss;
            }
            // The chosen child replaces whatever is currently in frame_my_portfolio; the
            // transaction is committed immediately.
            mFragmentManager.beginTransaction().replace(R.id.frame_my_portfolio, _fragment).commit();
        }
    }

    /**
     * Rebuilds the tabs from the list stored in Hawk under "my_portfolio_menu", falling back to
     * CustomMenu.getAccountManagementList when nothing is stored. Only entries that are selected
     * and of type 1 become tabs and are recorded in selectedMyPortfolioMenus.
     */
    private void setupTabPager() {
        tabMyPortfolio.removeAllTabs();
        selectedMyPortfolioMenus = new ArrayList<>();
        List<CustomMenu> arrAccountManagement = (List<CustomMenu>)Hawk.get("my_portfolio_menu");
        if (arrAccountManagement == null) {
            arrAccountManagement = CustomMenu.getAccountManagementList();
        }
        for (int i=0;i<arrAccountManagement.size();i++) {
            if (arrAccountManagement.get(i).isSelected()) {
                if (arrAccountManagement.get(i).getType() == 1) {
                    selectedMyPortfolioMenus.add(arrAccountManagement.get(i));
                    // The selected flag is passed only for the entry at raw list index 0, and only
                    // if that entry survives the filters.
                    if (i == 0) {
                        tabMyPortfolio.addTab(tabMyPortfolio.newTab().setText(arrAccountManagement.get(i).getTitle().toUpperCase()),true);
                    } else {
                        tabMyPortfolio.addTab(tabMyPortfolio.newTab().setText(arrAccountManagement.get(i).getTitle().toUpperCase()));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the market registration made in onCreateView, then clears the bound view fields.
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Registers this fragment both as the market-info screen and for COMPOSITE index updates; a
     * failure is printed and the screen continues without those updates.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors initializeScreen by dropping the COMPOSITE index registration and the screen
     * registration.
     */
    private void destroyScreen() {
        try {
            System.out.println("Destroy Portfolio Screen");
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built lazily on first use and then reused. It is shown only when not already
     * showing, so repeated taps do not stack dialogs.
     */
    private void showAccountDialog() {
        try {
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 matches the setting launch in onClick. Only an OK result rebuilds the
        // tabs, because the stored menu list may have changed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13) {
                // Setup the tab again
                setupTabPager();
                // Set and re adjust page to first index
                adjustPage(selectedMyPortfolioMenus.get(0).getId());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_account:
                showAccountDialog();
                break;
            case R.id.btn_setting:
                // Opens ActMenuSetting with extra "type" set to 2, and its result comes back to
                // onActivityResult.
                Intent _i = new Intent(getContext(), ActMenuSetting.class);
                _i.putExtra("type",2);
                startActivityForResult(_i, 13);
                break;
            case R.id.btn_refresh:
                doRefresh();
                break;
        }
    }


    /**
     * Takes the first key of accountMap's key set as the default account, so which account wins
     * depends on the map's iteration order. An empty map throws inside the try block, which is
     * printed, and no account is set or registered.
     */
    private void initializeDefaultAccount() {
        try {
            String defaultId = (String)Information.getInformation().accountMap.keySet().toArray()[0];
            Information.getInformation().setActiveAccount(defaultId);
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, defaultId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks again for portfolio data for the active account, then tells the visible page to reload
     * when currentId matches one of the listed ids.
     */
    private void doRefresh() {
        try {
            String accountId = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountId);
            if (currentId == 18) {
                fragmentHistorical.doRefresh();
            } else if (currentId == 31) {
                fragmentTradeConfirmation.doRefresh();
            } else if (currentId == 32) {
                fragmentTradeActivity.doRefresh();
            } else if (currentId == 33) {
                fragmentMonthlyStatement.doRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands index packets to the hosting ActMain. If the host is a different activity, the cast
     * fails and the error is only printed.
     */
    private void processIndicesPacket(String indicesPacket) {
        try {
            ActMain actMain = (ActMain)getActivity();
            actMain.processCompositePacket(indicesPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the value after " _data=" via PacketUtil, keeps its first '|' segment and splits that
     * on ':'. Field 2 is shown as buying power; for example, a segment "a:10:2500000:..." displays
     * "BUYING POWER : 2,500,000".
     */
    private void processPortfolioLimit(String limitPacket) {
        try {
            String[] a = PacketUtil.getValue(limitPacket, " _data=").split("\\|");
            String p0 = a[0];

            String[] p = p0.split(":");

            try {
                String accountId = Information.getInformation().getActiveAccount();
                Information.getInformation().getAccountBuyFeeUsingId(accountId);
                Information.getInformation().getAccountSellFeeUsingId(accountId);
            } catch (Exception e ) {

            }

            // Fields 1, 2, 3, 7 and 15 must exist and be numeric. A shorter or malformed segment
            // throws before the header lines, leaving the header unchanged.
            double cashBalance = Double.parseDouble(p[1]);
            double todayCvs = Double.parseDouble(p[7]);
            double purchasedPower = Double.parseDouble(p[3]);
            double withdrawableAmount = Double.parseDouble(p[7]);
            double stockBalance = Double.parseDouble(p[15]);
            double unsettledBalanceB = 0;
            double unsettledBalanceS = 0;
            // Fields 16 and 17 are optional: if they are missing or not numeric, both stay 0 and
            // parsing continues.
            try {
                unsettledBalanceB = Double.parseDouble(p[16]);
                unsettledBalanceS = Double.parseDouble(p[17]);
            } catch (Exception e) {

            }
            double buyingPower = Double.parseDouble(p[2]);

            txtCash.setText("BUYING POWER : " + priceFormat.format(buyingPower));
            String accountId = Information.getInformation().getActiveAccount();
            String accountName = Information.getInformation().getAccountName(accountId);
            txtAccount.setText(accountId + " - " + accountName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the packet, then unregisters so each registration yields one portfolio packet;
     * doRefresh and initializeDefaultAccount register again. After that it updates the header and
     * forwards the packet to the cash or stock page according to currentId.
     */
    public void processPortfolioPacket(String portfolioPacket) {
        try {
            lastPortfolioMessage = portfolioPacket;
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);
            processPortfolioLimit(portfolioPacket);
            if (currentId == 15) {
                fragmentCash.processPortfolioPacket(portfolioPacket);
            } else if (currentId == 16) {
                fragmentStockPortfolio.setLastAroPacket(lastAroPacket);
                fragmentStockPortfolio.processPortfolioPacket(portfolioPacket);
            }
            processPortfolioLimit(portfolioPacket);
            processPortfolioStock(portfolioPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only unregisters from order-list updates when a list arrives; the packet text is not read
     * here.
     */
    public void processOrderListPacket(String orderListPacket) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterOrderListData(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters first so the list arrives once per request, then caches it. The historical page
     * receives every list, and the visible page also receives it when currentId is 31, 32 or 33.
     */
    public void processHistoricalTradeListPacket(String historicalTradeListPacket) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterHistoricalTradeListData(this);
            lastHistoricalTradeListData = historicalTradeListPacket;
            if (fragmentHistorical != null) {
                fragmentHistorical.processHistoryTradeListPacket(historicalTradeListPacket);
            }
            if (currentId == 31) {
                fragmentTradeConfirmation.processHistoryTradeListPacket(historicalTradeListPacket);
            } else if (currentId == 32) {
                fragmentTradeActivity.processHistoryTradeListPacket(historicalTradeListPacket);
            } else if (currentId == 33) {
                fragmentMonthlyStatement.processHistoryTradeListPacket(historicalTradeListPacket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            // Routing is posted through mHandler, so the handlers below run on that handler's
            // thread rather than on the caller's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each prefix ends with a space, so "<in " matches "<in x=..." but not "<index
                    // ..."; a packet matching none of the prefixes is dropped.
                    if (packet.startsWith("<in ")) {
                        // INDICES PACKET RECEIVED
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<portfolio ")) {
                        // PORTFOLIO PACKET RECEIVED
                        processPortfolioPacket(packet);
                    } else if (packet.startsWith("<orderlist ")) {
                        processOrderListPacket(packet);
                    } else if (packet.startsWith("<logintrading ")){
                        processLoginTradingPacket(packet);
                    } else if (packet.startsWith("<historicaltradelist ")) {
                        processHistoricalTradeListPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPortfolioStock(String portfolioPacket) {
    }

    // SOCKET MANDATORY OVERRIDE UNUSED
    @Override
    public void doShowTimer(String text) {

    }

    @Override
    public void forceLogout() {
        // Hands the logout to BaseFragment's forceLogoutBase.
        forceLogoutBase();
    }

    @Override
    public void gotDisconnected() {

    }

    public void processLoginTradingPacket(String packet) {

    }

    @Override
    public void setConnected(boolean flag) {

    }
}
