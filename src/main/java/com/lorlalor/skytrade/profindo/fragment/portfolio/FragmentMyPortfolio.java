/*
 * Hosts the account portfolio screen: a header with account, cash and title views, a scrollable
 * tab strip built from saved menu settings, and a frame whose content is swapped among five child
 * fragments by menu id. The fragment registers with the shared MarketInfoThread, receives raw
 * packets in receivedPacket and routes each one by its leading tag inside a post to mHandler.
 * Portfolio packets update the header and are cached in lastPortfolioMessage, so a cash or stock
 * tab opened later is filled at once. An AroPacketThread started on each view creation downloads a
 * text feed and hands it to the stock portfolio child. onCreate must run before onCreateView
 * because it builds the child fragments and menu list used there.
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

public class FragmentMyPortfolio extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * Assigned by the generated view binder in onCreateView and nulled in onDestroyView, so these
     * are usable only while the view exists.
     */
    LinearLayout btnAccount;
    MyTabLayout tabMyPortfolio;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    LinearLayout btnRefresh;
    TextView txtTitle;
    MyHorizontalScrollView hsv;
    ImageView btnSetting;
    TextView txtAccount;
    TextView txtCash;
    /**
     * Created once in onCreate and reused on every tab switch, so a child keeps its state when the
     * user leaves its tab and returns.
     */
    private FragmentCash fragmentCash;
    private FragmentStockPortfolio fragmentStockPortfolio;
    private FragmentPReturn fragmentPReturn;
    private FragmentHistorical fragmentHistorical;
    private FragmentGainLoss fragmentGainLoss;
    private DialogSelectAccount dialogSelectAccount;
    /**
     * Menu id of the child now in the frame. It starts at -1, so the first adjustPage with any
     * other id performs a replace.
     */
    private int currentId;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * With English-style symbols, 1234567.8 formats as 1,234,568, grouped by thousands and rounded
     * to a whole number.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Latest raw portfolio packet, kept so adjustPage can feed it to the cash or stock tab when
     * that tab is opened after the packet arrived.
     */
    private String lastPortfolioMessage = null;
    private List<CustomMenu> selectedMyPortfolioMenus;

    private String lastHistoricalTradeListData = null;
    /**
     * Text downloaded by AroPacketThread, written through mHandler and handed to the stock tab
     * before each portfolio packet it processes.
     */
    private String lastAroPacket = null;

    public FragmentMyPortfolio() {
    }

    public static FragmentMyPortfolio newInstance() {
        return new FragmentMyPortfolio();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupTabPager replaces this list with the enabled menus, and the tab listener indexes
        // into it by tab position.
        selectedMyPortfolioMenus = new ArrayList<>();
        fragmentCash = FragmentCash.newInstance();
        fragmentStockPortfolio = FragmentStockPortfolio.newInstance();
        fragmentPReturn = FragmentPReturn.newInstance();
        fragmentHistorical = FragmentHistorical.newInstance();
        fragmentGainLoss = FragmentGainLoss.newInstance();

        currentId = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_portfolio, container, false);
        // Must come before any use of the view fields below, since binding is what assigns them.
        ButterKnife.bind(this, view);

        txtTitle.setText("Account Portfolio");
        btnRefresh.setOnClickListener(this);
        btnAccount.setOnClickListener(this);

        // setupTabPager fills selectedMyPortfolioMenus, which the adjustPage call below reads at
        // index 0.
        if (tabMyPortfolio != null) {
            setupTabPager();
            tabMyPortfolio.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions match list indices because setupTabPager adds exactly one tab
                    // per menu it adds to the list, in the same order.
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
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // The left arrow hides at offset 0. The right arrow hides once the offset
                    // equals content width minus viewport width. For example, content of 900 px in
                    // a 600 px view gives maxScroll 300, so the right arrow hides only at l ==
                    // 300.
                    imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                    int maxScroll = hsv.getChildAt(0).getMeasuredWidth() - hsv.getMeasuredWidth();
                    imgScrollRight.setVisibility(l == maxScroll ? View.GONE : View.VISIBLE);
                }
            });
        }
        btnSetting.setOnClickListener(this);
        // Shows the first enabled menu. With no enabled menu, get(0) throws
        // IndexOutOfBoundsException and view creation fails.
        adjustPage(selectedMyPortfolioMenus.get(0).getId());
        initializeScreen();
        // Requests portfolio data for the default account after the screen registration above. The
        // reply comes back later through receivedPacket.
        initializeDefaultAccount();

        // The constructor starts the download thread itself, so creating the object is enough.
        new AroPacketThread();
        return view;
    }

    /**
     * Swaps the frame to the child for newId: 15 FragmentCash, 16 FragmentStockPortfolio, 17
     * FragmentPReturn, 18 FragmentHistorical, 19 FragmentGainLoss. It does nothing when that id is
     * already shown. The cash and stock children are fed the cached packet at once instead of
     * waiting for the next refresh.
     */
    private void adjustPage(int newId) {
        if (currentId != newId) {
            currentId = newId;

            BaseFragment fragment = null;
            if (currentId == 15) {
                fragment = fragmentCash;
                if (null != lastPortfolioMessage)
                    fragmentCash.processPortfolioPacket(lastPortfolioMessage);
            } else if (currentId == 16) {
                fragment = fragmentStockPortfolio;
                if (null != lastPortfolioMessage)
                    fragmentStockPortfolio.processPortfolioPacket(lastPortfolioMessage);
            } else if (currentId == 17) {
                fragment = fragmentPReturn;
            } else if (currentId == 18) {
                fragment = fragmentHistorical;
            } else if (currentId == 19) {
                fragment = fragmentGainLoss;
            }

            // replace, not add, so only one child is attached to frame_my_portfolio at a time.
            mFragmentManager.beginTransaction().replace(R.id.frame_my_portfolio, fragment).commit();
        }
    }

    /**
     * Rebuilds the tabs from the menu list saved under my_portfolio_menu in Hawk. When nothing is
     * saved it falls back to CustomMenu.getMyPortfolioList(), and it keeps only entries that are
     * selected and of type 1.
     */
    private void setupTabPager() {
        tabMyPortfolio.removeAllTabs();
        selectedMyPortfolioMenus = new ArrayList<>();

        List<CustomMenu> savedMyPortfolioMenu = Hawk.get("my_portfolio_menu");
        if (savedMyPortfolioMenu == null) {
            savedMyPortfolioMenu = CustomMenu.getMyPortfolioList();
        }

        for (int i = 0; i < savedMyPortfolioMenu.size(); i++) {
            if (savedMyPortfolioMenu.get(i).isSelected() && savedMyPortfolioMenu.get(i).getType() == 1) {
                selectedMyPortfolioMenus.add(savedMyPortfolioMenu.get(i));
                // The index test is on the saved list, not the filtered one. The true flag
                // therefore applies only when the first saved entry itself passes the filter.
                if (i == 0) {
                    tabMyPortfolio.addTab(tabMyPortfolio.newTab().setText(savedMyPortfolioMenu.get(i).getTitle().toUpperCase()), true);
                }
                else {
                    tabMyPortfolio.addTab(tabMyPortfolio.newTab().setText(savedMyPortfolioMenu.get(i).getTitle().toUpperCase()));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from MarketInfoThread before the views are unbound.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    private void initializeScreen() {
        try {
            // Any exception from registration is printed and otherwise ignored, so onCreateView
            // still returns its view.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            // register indices
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            System.out.println("Destroy Portfolio Screen");

            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showAccountDialog() {
        try {
            // Creates the dialog once and reuses it. show is skipped while it is already visible,
            // so repeated taps do not stack dialogs.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // 13 is the request code used when the setting button opens ActMenuSetting. An OK
            // result from there rebuilds the tabs and returns to the first enabled menu.
            if (requestCode == 13) {
                setupTabPager();
                adjustPage(selectedMyPortfolioMenus.get(0).getId());
            }
        }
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
            case R.id.btn_setting:
                Intent intent = new Intent(getContext(), ActMenuSetting.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 13);
                break;
        }
    }

    private void initializeDefaultAccount() {
        try {
            // Uses the first key of accountMap as the default, so which account that is depends on
            // the map's iteration order. An empty map throws here, the catch only prints it, and
            // no portfolio data is requested.
            String defaultAccountId = (String) Information.getInformation().accountMap.keySet().toArray()[0];
            Information.getInformation().setActiveAccount(defaultAccountId);
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, defaultAccountId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRefresh() {
        try {
            // Re-requests the portfolio for the active account, since processPortfolioPacket
            // unregisters after each reply. The historical tab (id 18) also reloads its own data.
            String accountId = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerPortfolioData(this, accountId);
            if (currentId == 18) {
                fragmentHistorical.doRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processIndicesPacket(String lastMessageReceived) {
        try {
            ((ActMain) getActivity()).processCompositePacket(lastMessageReceived);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches each reply, then drops the subscription, so one packet is handled per
     * registerPortfolioData call. doRefresh or initializeDefaultAccount must register again to get
     * another.
     */
    public void processPortfolioPacket(String lastMessageReceived) {
        try {
            lastPortfolioMessage = lastMessageReceived;
            MarketInfoThread.getMarketInfoThread().unregisterPortfolioData(this);

            processPortfolioLimit(lastMessageReceived);

            if (currentId == 15) {
                fragmentCash.processPortfolioPacket(lastMessageReceived);
            } else if (currentId == 16) {
                // The stock tab gets the downloaded text first. It stays null until
                // AroPacketThread's post has run.
                fragmentStockPortfolio.setLastAroPacket(lastAroPacket);
                fragmentStockPortfolio.processPortfolioPacket(lastMessageReceived);
            }

            processPortfolioLimit(lastMessageReceived);
            processPortfolioStock(lastMessageReceived);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPortfolioStock(String lastMessageReceived) {

    }

    /**
     * Reads the _data value, splits it into rows on '|' and splits the first row on ':'. Field 2
     * is shown as the limit, so a value of 2500000.4 reads Max Trading Limit : 2,500,000. Fields
     * 1, 2, 3, 7 and 15 must exist and be numeric; otherwise parsing throws before any text is
     * set, and the header keeps its old values.
     */
    private void processPortfolioLimit(String lastMessageReceived) {
        try {
            lastMessageReceived = PacketUtil.getValue(lastMessageReceived, " _data=");
            String[] lastMessagePerRow = lastMessageReceived.split("\\|");
            String[] datas = lastMessagePerRow[0].split(":");
            try {
                // Failures in these per-account fee lookups are swallowed so they cannot stop the
                // header update.
                String accountId = Information.getInformation().getActiveAccount();
                Information.getInformation().getAccountBuyFeeUsingId(accountId);
                Information.getInformation().getAccountSellFeeUsingId(accountId);
            } catch (Exception e) {

            }

            double adjustedClosePrice = Double.parseDouble(datas[1]);
            double closePrice = Double.parseDouble(datas[7]);
            double combineLimit = Double.parseDouble(datas[3]);
            double combineLimitDuringOrder = Double.parseDouble(datas[7]);
            double combineLimitWithSellPendingOrder = Double.parseDouble(datas[15]);
            // Fields 16 and 17 may be missing or non-numeric without aborting the parse.
            try {
                Double.parseDouble(datas[16]);
                Double.parseDouble(datas[17]);
            } catch (Exception ex) {
            }
            double marketValue = Double.parseDouble(datas[2]);
            double tradingLimitAvailable = marketValue;
            txtCash.setText("Max Trading Limit : " + priceFormat.format(tradingLimitAvailable));

            String accountId = Information.getInformation().getActiveAccount();
            String accountName = Information.getInformation().getAccountName(accountId);

            // The header reads as id - name for the active account.
            txtAccount.setText(accountId + " - " + accountName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String packetData) {
        try {
            // Routing runs inside a post to mHandler, so the handlers run later on the handler's
            // thread rather than on the caller's.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dispatch is by the opening tag with its trailing space, so <portfolio
                    // _data=... goes to processPortfolioPacket. A packet with any other tag is
                    // dropped.
                    if (packetData.startsWith("<in ")) {
                        processIndicesPacket(packetData);
                    } else if (packetData.startsWith("<portfolio ")) {
                        processPortfolioPacket(packetData);
                    } else if (packetData.startsWith("<orderlist ")) {
                        processOrderListPacket(packetData);
                    } else if (packetData.startsWith("<logintrading ")) {
                        processLoginTradingPacket(packetData);
                    } else if (packetData.startsWith("<historicaltradelist ")) {
                        processHistoricalTradeListPacket(packetData);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void processOrderListPacket(String lastMessageReceived) {
        try {
            // An order list reply ends that subscription.
            MarketInfoThread.getMarketInfoThread().unregisterOrderListData(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processHistoricalTradeListPacket(String lastMessageReceived) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterHistoricalTradeListData(this);
            // Caches the raw list and forwards it to the historical child even when another tab is
            // shown.
            lastHistoricalTradeListData = lastMessageReceived;
            if (fragmentHistorical != null) {
                fragmentHistorical.processHistoryTradeListPacket(lastMessageReceived);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processLoginTradingPacket(String lastMessageReceived) {

    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    /**
     * Downloads a text resource on its own thread, appending a newline after each line read. It
     * posts the full text back through mHandler.
     */
    class AroPacketThread implements Runnable {
        private volatile boolean aborting;

        public AroPacketThread() {
            aborting = false;
            (new Thread(this)).start();
        }

        public void close() {
            aborting = true;
        }

        @Override
        public void run() {
            try {
                System.out.println("Starting Request Aro");

                URL url = new URL("https://demo.trading.example/explore.txt");
                // The reader is closed in finally, so the stream is released even if a read fails
                // partway.
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                StringBuffer sb = new StringBuffer();
                try {
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        sb.append(inputLine);
                        sb.append("\n");
                    }
                } finally {
                    in.close();
                }
                final String aroText = sb.toString();
                // The text is stored and handed to the stock child inside the post, so those
                // writes happen on the handler's thread rather than the download thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lastAroPacket = aroText;
                        fragmentStockPortfolio.setLastAroPacket(aroText);
                    }
                });
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setConnected(boolean connected) {

    }

    @Override
    public void doShowTimer(String timerString) {

    }

    @Override
    public void gotDisconnected() {

    }
}
