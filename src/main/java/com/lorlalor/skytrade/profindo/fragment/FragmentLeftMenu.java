/*
 * Drives the slide-out navigation menu: a sectioned list of menu entries, a text-filtered search
 * list and a grid of user-chosen quick-menu tiles, each of which swaps a content fragment into
 * R.id.frame_content or opens an activity. onCreate builds the adapters from the
 * R.array.search_menu string array and from the "quick_menu" list stored in Hawk; onCreateView
 * binds views, wires listeners and fills the list through initMenu; onResume reloads the quick
 * menu. Three routes pick a destination: navigateTo(int) by list position, navigateTo(Menu) by
 * search-result title and onItemClicked by quick-menu title, all comparing against entries of
 * items, so that array's order is shared by all three.
 */
package com.lorlalor.skytrade.profindo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActEditQuickMenu;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActSetting;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.MenuListAdapter;
import com.lorlalor.skytrade.profindo.adapter.QuickMenuRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.SearchMenuListAdapter;
import com.lorlalor.skytrade.profindo.fragment.aro.FragmentAroRunning;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentAnnouncement;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentContactUs;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentEipo;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentEventEducation;
import com.lorlalor.skytrade.profindo.fragment.customerservice.FragmentMessageBox;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentAdvancedOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentFastOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentGtcOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentMainOrderList;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentNormalOrder;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentOrderBooking;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentTradeHistory;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentApplicationOfRight;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentConversion;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentFinancialHistory;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentManagement;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentMyPortfolio;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentTransfer;
import com.lorlalor.skytrade.profindo.fragment.setting.FragmentAccountSetting;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentRunningTrade;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockChart;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockIndexChart;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentWatchList;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentCorporateActionNews;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockBroker;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockInfoForeign;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockNews;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockRanking;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockResearch;
import com.lorlalor.skytrade.profindo.fragment.stockinfo.FragmentStockSearch;
import com.lorlalor.skytrade.profindo.model.Menu;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.ItemOffsetDecoration;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its buttons and tabs, the scroll and item-click listener for the
 * main list and the item-click listener for the quick-menu grid, so each callback below serves one
 * of those widgets.
 */
public class FragmentLeftMenu extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ItemClickSupport.OnItemClickListener {

    /**
     * This and the other package-private view fields are written by the generated ViewBinder and
     * are null outside the span between onCreateView and onDestroyView.
     */
    ImageView btnHome;
    ImageView btnSetting;
    ImageView btnExit;
    Button btnMenuSearch;
    TextView tabStock;
    TextView tabStockInfo;
    TextView tabOrder;
    TextView tabPortfolio;
    TextView tabCustomerService;
    TextView tabSetting;
    TextView tabRecent;
    ListView mListView;
    LinearLayout llMainMenu;
    /**
     * Rebuilt by initMenu on every view creation; onCreate declares a local of the same name, so
     * its quick-menu list never reaches this field.
     */
    private List<Menu> menus= new ArrayList<Menu>();
    EditText fieldSearchMenu;
    ImageView btnPrev;
    ListView lvSearchMenu;
    LinearLayout llSearchMenu;
    /**
     * Created in onCreate before any view exists, so the adapter and its contents survive view
     * destruction and onCreateView only has to attach it.
     */
    private MenuListAdapter mAdapter;
    private SearchMenuListAdapter searchMenuListAdapter;
    /**
     * Holds one type 1 Menu per entry of items, in the same order, and is the data behind the
     * search list and its filter.
     */
    private List<Menu> listSearchMenu = new ArrayList<Menu>();
    /**
     * The search_menu string array; its indexes are the titles compared by every routing method
     * and the titles written by insertRecent, so reordering the array resource changes which
     * screen each match opens.
     */
    private String[] items;
    LinearLayout llFullMenu;
    RecyclerView rvQuickMenu;
    Button btnFullMenu;
    Button btnEditQuickMenu;
    LinearLayout llQuickMenu;
    /**
     * Created once in onCreate; onResume refills it, so the shown tiles always come from the
     * latest stored quick menu.
     */
    private QuickMenuRecyclerAdapter quickMenuRecyclerAdapter;

    TextView txtWelcome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter=new MenuListAdapter(getContext());
        items = getResources().getStringArray(R.array.search_menu);
        // Every title becomes a type 1 entry, the type that the routing code treats as a navigable
        // item.
        for(int i=0; i<items.length; i++){
            listSearchMenu.add(new Menu(1, items[i]));
        }
        searchMenuListAdapter = new SearchMenuListAdapter(getContext(), listSearchMenu);

        quickMenuRecyclerAdapter = new QuickMenuRecyclerAdapter();
        // Hawk.get returns null when "quick_menu" was never saved; a single type 0 "+" entry then
        // stands in, which onItemClicked treats as the edit button rather than a destination.
        List<Menu> menus = Hawk.get("quick_menu");
        if(menus == null) {
            menus = new ArrayList<Menu>();
            menus.add(new Menu(0,"+"));
        }

        quickMenuRecyclerAdapter.addObjects(menus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v= inflater.inflate(R.layout.fragment_left_menu,container,false);
        // Must come before any listener setup below, since every bound field is null until this
        // call.
        ButterKnife.bind(this, v);
        btnHome.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        btnMenuSearch.setOnClickListener(this);
        tabStock.setOnClickListener(this);
        tabStockInfo.setOnClickListener(this);
        tabOrder.setOnClickListener(this);
        tabPortfolio.setOnClickListener(this);
        tabCustomerService.setOnClickListener(this);
        tabSetting.setOnClickListener(this);
        tabRecent.setOnClickListener(this);
        btnFullMenu.setOnClickListener(this);
        btnEditQuickMenu.setOnClickListener(this);
        btnPrev.setOnClickListener(this);


        mListView.setAdapter(mAdapter);
        // Adds the footer only when the list has none yet; it becomes the row after the 36 menu
        // rows, so position 36 is the footer rather than a menu entry.
        if(mListView.getFooterViewsCount() == 0)
            mListView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.footer_left_menu, null));
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        // Filling the list here rather than in onCreate rebuilds the entries each time the view is
        // recreated.
        initMenu();


        lvSearchMenu.setAdapter(searchMenuListAdapter);
        // Filters the search list on each keystroke, so the visible results always match the
        // current field text.
        fieldSearchMenu.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {

                        // A null adapter or null text skips filtering, leaving the previous
                        // results on screen.
                        if (searchMenuListAdapter != null) {
                            if(s != null)
                                searchMenuListAdapter.getFilter().filter(s);
                        }

                    }
                });

        lvSearchMenu.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching back to the main panel before navigating means the menu reopens on the
                // main list rather than on the search results.
                llSearchMenu.setVisibility(View.GONE);
                llMainMenu.setVisibility(View.VISIBLE);
                // The position comes from the filtered list, so the item is read from the adapter,
                // which knows the filtered order, not from listSearchMenu.
                Menu menu = searchMenuListAdapter.getItem(position);
                navigateTo(menu);

            }
        });

        // Declares that adapter changes never resize the RecyclerView itself, letting it skip a
        // layout pass when the quick menu is refilled.
        rvQuickMenu.setHasFixedSize(true);
        // Three columns laid out vertically; with at most nine tiles (see onResume) the grid holds
        // at most three rows.
        rvQuickMenu.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvQuickMenu.setAdapter(quickMenuRecyclerAdapter);
        rvQuickMenu.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.space_x1));

        // Routes taps on grid tiles to onItemClicked, since RecyclerView has no item-click
        // listener of its own.
        ItemClickSupport.addTo(rvQuickMenu)
                .setOnItemClickListener(this);


        // Set once per view creation; nothing in this class updates the greeting afterwards.
        txtWelcome.setText(MarketInfoThread.getMarketInfoThread().getUsername().toUpperCase() + "\nOnline");

        return v;
    }

    /**
     * Opens the screen for a search result by comparing its title with entries of items, records
     * the choice through insertRecent, then replaces the content fragment. The buy/sell price held
     * by Information is cleared first, even when menu is null. Comparisons run in order and the
     * first equal title wins; a title that matches none of the listed entries falls to the last
     * branch and opens account settings. Reaching the items[33] comparison needs at least 34
     * entries in the array.
     */
    private void navigateTo(Menu menu) {
        BaseFragment fragment;
        // Clearing happens before any branch, so whatever screen opens next starts without a
        // carried-over price.
        Information.getInformation().setBuySellPrice(null);

        if(menu != null) {

            if (menu.getTitle().equals(items[0])) {// "Stock Quote"
                // The tutorial shows unless "hide_tutorial_stock_price" has been stored as true; a
                // missing key counts as false, so a first visit shows it.
                if (!((boolean)Hawk.get("hide_tutorial_stock_price", false)))
                    navigateToTutorial(2);
                fragment = FragmentStockPrice.newInstance();

                // The recent entry takes its title from items rather than from menu, so recents
                // always use the canonical array title.
                insertRecent(new Menu(1, items[0]));

            } else if (menu.getTitle().equals(items[1])) {// "Chart"
                fragment = FragmentStockChart.newInstance();

                insertRecent(new Menu(1, items[1]));

            } else if (menu.getTitle().equals(items[2])) {// "IDX Chart"
                fragment = FragmentStockIndexChart.newInstance();

                insertRecent(new Menu(1, items[2]));

            } else if (menu.getTitle().equals(items[3])) {// "RT"
                fragment = FragmentRunningTrade.newInstance();

                insertRecent(new Menu(1, items[3]));

            } else if (menu.getTitle().equals(items[4])) {// "Watch List"
                if (!((boolean)Hawk.get("hide_tutorial_watchlist", false)))
                    navigateToTutorial(3);
                fragment = FragmentWatchList.newInstance();

                insertRecent(new Menu(1, items[4]));

            } else if (menu.getTitle().equals(items[5])) { // "Top Stock"
                fragment = FragmentStockRanking.newInstance();

                insertRecent(new Menu(1, items[5]));

            } else if (menu.getTitle().equals(items[6])) {
                fragment = FragmentAroRunning.newInstance();

                insertRecent(new Menu(1, items[6]));

            } else if (menu.getTitle().equals(items[7])) {// "Foreign"
                fragment = FragmentStockInfoForeign.newInstance();

                insertRecent(new Menu(1, items[7]));

            } else if (menu.getTitle().equals(items[8])) {// "Broker"
                fragment = FragmentStockBroker.newInstance();
                insertRecent(new Menu(1, items[8]));

            } else if (menu.getTitle().equals(items[9])) {
                fragment = FragmentCorporateActionNews.newInstance();
                insertRecent(new Menu(1, items[9]));

            } else if (menu.getTitle().equals(items[10])) {// "News"
                fragment = FragmentStockNews.newInstance();

                insertRecent(new Menu(1, items[10]));

            } else if (menu.getTitle().equals(items[11])) {// "IDX"
                fragment = FragmentIndexMain.newInstance(false);

                insertRecent(new Menu(1, items[11]));

            } else if (menu.getTitle().equals(items[12])) {// "Order "
                fragment = FragmentNormalOrder.newInstance(0, false);

                insertRecent(new Menu(1, items[12]));

            } else if (menu.getTitle().equals(items[13])) {
                fragment = FragmentFastOrder.newInstance();

                insertRecent(new Menu(1, items[13]));

            } else if (menu.getTitle().equals(items[14])) {
                fragment = FragmentAdvancedOrder.newInstance(0, false);

                insertRecent(new Menu(1, items[14]));

            } else if (menu.getTitle().equals(items[15])) {
                fragment = FragmentMainOrderList.newInstance();

                insertRecent(new Menu(1, items[15]));

            } else if (menu.getTitle().equals(items[16])) {
                fragment = FragmentTradeHistory.newInstance();

                insertRecent(new Menu(1, items[16]));

            } else if (menu.getTitle().equals(items[17])) {
                fragment = FragmentMyPortfolio.newInstance();

                insertRecent(new Menu(1, items[17]));

            } else if (menu.getTitle().equals(items[18])) {
                fragment = FragmentManagement.newInstance();

                insertRecent(new Menu(1, items[18]));

            } else if (menu.getTitle().equals(items[19])) {
                fragment = FragmentTransfer.newInstance();

                insertRecent(new Menu(1, items[19]));

            }  else if (menu.getTitle().equals(items[20])) {
                fragment = FragmentAnnouncement.newInstance();
                insertRecent(new Menu(1, items[20]));
            } else if (menu.getTitle().equals(items[25])) {// "Contact Us"
                fragment = FragmentContactUs.newInstance();
                insertRecent(new Menu(1, items[25]));
            } else if (menu.getTitle().equals(items[26])) {// "Stock Search"
                fragment = FragmentStockSearch.newInstance();
                insertRecent(new Menu(1, items[26]));
            } else if (menu.getTitle().equals(items[27])) {// "Order Booking"
                fragment = FragmentOrderBooking.newInstance();
                insertRecent(new Menu(1, items[27]));
            } else if (menu.getTitle().equals(items[28])) {// "Financial History"
                fragment = FragmentFinancialHistory.newInstance();
                insertRecent(new Menu(1, items[28]));
            } else if (menu.getTitle().equals(items[29])) {// "Application Of Right"
                fragment = FragmentApplicationOfRight.newInstance();
                insertRecent(new Menu(1, items[29]));
            } else if (menu.getTitle().equals(items[30])) {// "Event/Education"
                fragment = FragmentEventEducation.newInstance();
                insertRecent(new Menu(1, items[30]));
            } else if (menu.getTitle().equals(items[31])) {// "Message Box"
                fragment = FragmentMessageBox.newInstance();
                insertRecent(new Menu(1, items[31]));
            } else if (menu.getTitle().equals(items[32])) {// "MTS Setting"
                fragment = null;
                // This branch opens an activity instead of a fragment, so fragment stays null and
                // the commit below is skipped.
                navigateTo(new ActSetting());
            } else if (menu.getTitle().equals(items[33])) {// "Conversion"
                fragment = FragmentConversion.newInstance();
                insertRecent(new Menu(1, items[33]));
            } else {// "Accounts Setting"
                fragment = FragmentAccountSetting.newInstance();

                insertRecent(new Menu(1, items[22]));

            }

            // Only replaces the content when a branch chose a fragment; the activity branch leaves
            // the current screen in place.
            if (fragment != null)
                mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();
        }
    }


    /**
     * Builds the 36 rows of the main list in display order. Type 0 rows are section headers
     * (positions 0, 7, 16, 24, 28, 33), type 1 rows are selectable entries and type 2 rows with an
     * empty title end each section (positions 6, 15, 23, 27, 32, 35). navigateTo(int) and the tab
     * jumps in onClick hard-code these positions, so inserting or removing a row here shifts every
     * destination after it.
     */
    public void initMenu(){
        // A fresh list is assigned before the clear, so the clear has nothing to remove and only
        // the new list is passed to the adapter.
        menus = new ArrayList<Menu>();
        menus.clear();
        menus.add(new Menu(0, "Stock"));
        menus.add(new Menu(1, "Stock Quote"));
        menus.add(new Menu(1, "Chart"));
        menus.add(new Menu(1, "Indices Chart"));
        menus.add(new Menu(1, "Running Trade"));
        menus.add(new Menu(1, "My Watchlist"));
        menus.add(new Menu(2, ""));
        menus.add(new Menu(0, "Stock Info"));
        menus.add(new Menu(1, "Top Stock"));
        menus.add(new Menu(1, "Research"));
        menus.add(new Menu(1, "Foreign"));
        menus.add(new Menu(1, "Broker"));
        menus.add(new Menu(1, "Corporate Action News"));
        menus.add(new Menu(1, "News"));
        menus.add(new Menu(1, "Market Indices"));
        menus.add(new Menu(2, ""));
        menus.add(new Menu(0, "Order"));
        menus.add(new Menu(1, "Stock Order"));
        menus.add(new Menu(1, "Fast Order"));
        menus.add(new Menu(1, "Advanced Order"));
        menus.add(new Menu(1, "GTC Order"));
        menus.add(new Menu(1, "Order Status"));
        menus.add(new Menu(1, "Trade List"));
        menus.add(new Menu(2, ""));
        menus.add(new Menu(0, "Portfolio"));
        menus.add(new Menu(1, "Portfolio"));
        menus.add(new Menu(1, "Acc. Management"));
        menus.add(new Menu(2, ""));
        menus.add(new Menu(0, "Customer Service"));
        menus.add(new Menu(1, "Cash Withdrawal"));
        menus.add(new Menu(1, "ProClick Website"));
        menus.add(new Menu(1, "eIPO Website"));
        menus.add(new Menu(2, ""));
        menus.add(new Menu(0, "Settings"));
        menus.add(new Menu(1, "Change Pass & PIN"));
        menus.add(new Menu(2, ""));

        // Clearing first keeps a second call from appending a duplicate set of rows.
        mAdapter.clearObjects();
        mAdapter.addObjects(menus);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Replaces the content with FragmentAroHome and then toggles the menu, so home opens
            // with the menu out of the way.
            case R.id.btn_home: {
                mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentAroHome.newInstance()).commit();
                ((BaseActivity) getActivity()).toggle();
                break;
            }

            case R.id.btn_close:

                ((BaseActivity) getActivity()).toggle();
                break;

            // Shows the search panel in place of the main panel; btn_prev and a search-result tap
            // reverse this.
            case R.id.btn_menu_search:
                llSearchMenu.setVisibility(View.VISIBLE);
                llMainMenu.setVisibility(View.GONE);
                break;

            case R.id.btn_setting:
                // A missing "is_login" value counts as logged out; the login screen is started
                // with request code 10, which onActivityResult turns into opening settings after a
                // successful login.
                if(Hawk.get("is_login", false)) {
                    navigateTo(new ActSetting());
                } else {
                    navigateWithResult(new ActLogin(), 10);
                }

                break;

            case R.id.btn_exit:

                ((BaseActivity) getActivity()).showExitDialog();
                break;

            // Each tab scrolls the list so its section's row sits at the top, then clears all tabs
            // and selects its own, keeping exactly one tab selected. For example, tab_stock_info
            // jumps to position 7, the "Stock Info" header.
            case R.id.tab_stock:
                mListView.setSelection(0);
                restoreDefaultTab();
                tabStock.setSelected(true);
                break;

            case R.id.tab_stock_info:
                mListView.setSelection(7);
                restoreDefaultTab();
                tabStockInfo.setSelected(true);
                break;

            case R.id.tab_order:
                mListView.setSelection(16);
                restoreDefaultTab();
                tabOrder.setSelected(true);
                break;

            case R.id.tab_portfolio:
                mListView.setSelection(24);
                restoreDefaultTab();
                tabPortfolio.setSelected(true);
                break;

            case R.id.tab_customer_service:
                mListView.setSelection(28);
                restoreDefaultTab();
                tabCustomerService.setSelected(true);
                break;

            case R.id.tab_setting:
                mListView.setSelection(33);
                restoreDefaultTab();
                tabSetting.setSelected(true);
                break;

            case R.id.tab_recent:
                mListView.setSelection(38);
                restoreDefaultTab();
                tabRecent.setSelected(true);
                break;

            case R.id.btn_prev:

                llSearchMenu.setVisibility(View.GONE);
                llMainMenu.setVisibility(View.VISIBLE);
                break;

            // Swaps the quick-menu panel for the full menu; nothing in this class switches back.
            case R.id.btn_full_menu:
                llQuickMenu.setVisibility(View.GONE);
                llFullMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_edit_quick_menu:
                navigateTo(new ActEditQuickMenu());
                break;

            case R.id.btn_login:
                navigateTo(new ActLogin());
                break;
        }
    }

    /**
     * Deselects all seven tabs so the caller can then select exactly one.
     */
    private void restoreDefaultTab() {
        tabStock.setSelected(false);
        tabStockInfo.setSelected(false);
        tabOrder.setSelected(false);
        tabPortfolio.setSelected(false);
        tabCustomerService.setSelected(false);
        tabSetting.setSelected(false);
        tabRecent.setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any exception from the tab updates is printed and swallowed so a scroll never crashes
        // the menu.
        try{
            if(firstVisibleItem == 0) {
                restoreDefaultTab();
                tabStock.setSelected(true);
            }else if(firstVisibleItem == 7){
                restoreDefaultTab();
                tabStockInfo.setSelected(true);
            }else if(firstVisibleItem == 15){
                restoreDefaultTab();
                tabOrder.setSelected(true);
            }else if(firstVisibleItem == 23){
                restoreDefaultTab();
                tabPortfolio.setSelected(true);
            }else if(firstVisibleItem == 27){
                restoreDefaultTab();
                tabCustomerService.setSelected(true);
            }else if(firstVisibleItem == 32){
                restoreDefaultTab();
                tabSetting.setSelected(true);
            }else if(firstVisibleItem == 35){
                restoreDefaultTab();
                tabRecent.setSelected(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();



        List<Menu> quickMenu = Hawk.get("quick_menu");
        if(quickMenu == null)
            quickMenu = new ArrayList<Menu>();

        // The "+" tile is appended only while fewer than nine entries are stored, so the grid
        // never exceeds nine tiles; for example, four saved entries show five tiles with "+" last,
        // while nine saved entries show nine tiles and no "+".
        if(quickMenu.size() < 9) {
            quickMenu.add(new Menu(0, "+"));
        }

        // Clearing before adding replaces the tiles from onCreate or from an earlier resume
        // instead of appending to them.
        if(quickMenuRecyclerAdapter != null) {
            quickMenuRecyclerAdapter.clearAll();
            quickMenuRecyclerAdapter.addObjects(quickMenu);
        }

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10: //go to user setting
                    navigateTo(new ActSetting());
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Menu menu = mAdapter.getItem(position);
            if (menu != null && menu.getType() != 0) {
                navigateTo(position);
                ((BaseActivity) getActivity()).toggle();
            }
        }catch (Exception e) {}
    }

    /**
     * Maps a row position of the main list, as laid out by initMenu, to a fragment and records it
     * through insertRecent. The listed positions are the selectable rows; for example, position 17
     * is the first row after the "Order" header at 16 and opens FragmentNormalOrder. Any other
     * position falls back to matching the row's title against items, which only runs for type 1
     * rows; a separator, header or unmatched row yields no fragment, so the content stays as it
     * is.
     */
    private void navigateTo(int position) {

        BaseFragment fragment = null;

        if(position == 1) { //"Stock Quote"
            if(!((boolean)Hawk.get("hide_tutorial_stock_price", false)))
                navigateToTutorial(2);
            fragment = FragmentStockPrice.newInstance();
            insertRecent(new Menu(1, items[0]));
        }else if(position == 2) { //"Chart"
            fragment = FragmentStockChart.newInstance();
            insertRecent(new Menu(1, items[1]));
        }else if(position == 3) { //"IHSG Chart"
            fragment = FragmentStockIndexChart.newInstance();
            insertRecent(new Menu(1, items[2]));
        }else if(position == 4) { //"RT"
            fragment = FragmentRunningTrade.newInstance();
            insertRecent(new Menu(1, items[3]));
        }else if(position == 5) { //"Watch List"
            if(!((boolean)Hawk.get("hide_tutorial_watchlist", false)))
                navigateToTutorial(3);
            fragment = FragmentWatchList.newInstance();
            insertRecent(new Menu(1, items[4]));
        }else if(position == 8) { //"Top Stock"
            fragment = FragmentStockRanking.newInstance();
            insertRecent(new Menu(1, items[5]));
        }else if(position == 9) { //"Research
            fragment = FragmentStockResearch.newInstance();
            insertRecent(new Menu(1, items[6]));
        }else if(position == 10) { //"Foreign"
            fragment = FragmentStockInfoForeign.newInstance();
            insertRecent(new Menu(1, items[7]));
        }else if(position == 11) { //"Broker"
            fragment = FragmentStockBroker.newInstance();
            insertRecent(new Menu(1, items[8]));
        }else if(position == 12) { //"CAN"
            fragment = FragmentCorporateActionNews.newInstance();
            insertRecent(new Menu(1, items[9]));
        }else if(position == 13) {// "News"
            fragment = FragmentStockNews.newInstance();
            insertRecent(new Menu(1, items[10]));
        }else if(position == 14) {// "IHSG Chart"
            fragment = FragmentIndexMain.newInstance(false);
            insertRecent(new Menu(1, items[11]));
        }else if(position == 17) {// "Order "
            fragment = FragmentNormalOrder.newInstance(0, false);
            insertRecent(new Menu(1, items[12]));
        }else if(position == 18) {// "fast order"
            fragment = FragmentFastOrder.newInstance();
            insertRecent(new Menu(1, items[13]));
        }else if(position == 19) {// "advanced order"
            fragment = FragmentAdvancedOrder.newInstance(0, false);
            insertRecent(new Menu(1, items[14]));
        }else if(position == 20) {// "gtc order
            fragment = FragmentGtcOrder.newInstance(0, false);
            insertRecent(new Menu(1, items[14]));
        }else if(position == 21){ //"Order List"
            fragment = FragmentMainOrderList.newInstance();
            insertRecent(new Menu(1, items[15]));
        }else if(position == 22) { //"Trade Status"
            fragment = FragmentTradeHistory.newInstance();
            insertRecent(new Menu(1, items[16]));
        }else if(position == 25) { //"Portfolio"
            fragment = FragmentMyPortfolio.newInstance();
            insertRecent(new Menu(1, items[17]));
        }else if(position == 26) { //"Acc. Mngmt"
            System.out.println("Account Management");
            fragment = FragmentManagement.newInstance();
            insertRecent(new Menu(1, items[18]));
        }else if(position == 29) {
            fragment = FragmentTransfer.newInstance();
            insertRecent(new Menu(1, items[19]));
        }else if(position == 30) { //"Announcements"
            fragment = FragmentAnnouncement.newInstance();
            insertRecent(new Menu(1, items[22]));
        }else if(position == 31) {
            fragment = FragmentEipo.newInstance();
            insertRecent(new Menu(1, items[23]));
        }else if(position == 34) { //"Accounts Setting"
            fragment = FragmentAccountSetting.newInstance();
            insertRecent(new Menu(1, items[24]));
        }else {
            // Fallback for positions not listed above; the title comparison makes it depend on the
            // row's text rather than its place in the list.
            Menu menu = mAdapter.getItem(position);
            if(menu != null && menu.getType() == 1) {
                if (menu.getTitle().equals(items[0])) {// "Stock Quote"

                    if (!((boolean)Hawk.get("hide_tutorial_stock_price", false)))
                        navigateToTutorial(2);
                    fragment = FragmentStockPrice.newInstance();
                    insertRecent(new Menu(1, items[0]));

                } else if (menu.getTitle().equals(items[1])) {// "Chart"
                    fragment = FragmentStockChart.newInstance();
                    insertRecent(new Menu(1, items[1]));

                } else if (menu.getTitle().equals(items[2])) {// "IDX Chart"
                    fragment = FragmentStockIndexChart.newInstance();
                    insertRecent(new Menu(1, items[2]));

                } else if (menu.getTitle().equals(items[3])) {// "Running trade"
                    fragment = FragmentRunningTrade.newInstance();
                    insertRecent(new Menu(1, items[3]));

                } else if (menu.getTitle().equals(items[4])) {// "Watch List"

                    if (!((boolean)Hawk.get("hide_tutorial_watchlist", false)))
                        navigateToTutorial(3);

                    fragment = FragmentWatchList.newInstance();
                    insertRecent(new Menu(1, items[4]));

                } else if (menu.getTitle().equals(items[5])) {// "Ranking"
                    fragment = FragmentStockRanking.newInstance();
                    insertRecent(new Menu(1, items[5]));

                } else if (menu.getTitle().equals(items[6])) {// "Research "
                    fragment = FragmentStockResearch.newInstance();
                    insertRecent(new Menu(1, items[6]));

                } else if (menu.getTitle().equals(items[7])) {// "Foreign"
                    fragment = FragmentStockInfoForeign.newInstance();
                    insertRecent(new Menu(1, items[7]));

                } else if (menu.getTitle().equals(items[8])) {// "Broker"
                    fragment = FragmentStockBroker.newInstance();
                    insertRecent(new Menu(1, items[8]));

                } else if (menu.getTitle().equals(items[9])) {
                    fragment = FragmentCorporateActionNews.newInstance();
                    insertRecent(new Menu(1, items[9]));

                } else if (menu.getTitle().equals(items[10])) {// "News"
                    fragment = FragmentStockNews.newInstance();
                    insertRecent(new Menu(1, items[10]));

                } else if (menu.getTitle().equals(items[11])) {// "IHSG Chart"
                    fragment = FragmentIndexMain.newInstance(false);
                    insertRecent(new Menu(1, items[11]));

                } else if (menu.getTitle().equals(items[12])) {// "Order "
                    fragment = FragmentNormalOrder.newInstance(0, false);
                    insertRecent(new Menu(1, items[12]));

                } else if (menu.getTitle().equals(items[13])) {// "fast order"
                    fragment = FragmentFastOrder.newInstance();
                    insertRecent(new Menu(1, items[13]));

                } else if (menu.getTitle().equals(items[14])) {// "advanced order"
                    fragment = FragmentAdvancedOrder.newInstance(0, false);
                    insertRecent(new Menu(1, items[14]));

                } else if (menu.getTitle().equals(items[15])) {// "All Order "
                    fragment = FragmentMainOrderList.newInstance();
                    insertRecent(new Menu(1, items[15]));

                } else if (menu.getTitle().equals(items[16])) {
                    fragment = FragmentTradeHistory.newInstance();
                    insertRecent(new Menu(1, items[16]));

                } else if (menu.getTitle().equals(items[17])) {// "Portfolio"
                    fragment = FragmentMyPortfolio.newInstance();
                    insertRecent(new Menu(1, items[17]));

                } else if (menu.getTitle().equals(items[19])) {// "Cash Transfer"
                    fragment = FragmentTransfer.newInstance();
                    insertRecent(new Menu(1, items[19]));

                } else if (menu.getTitle().equals(items[20])) {// "Currencies Conversion"
                    fragment = FragmentConversion.newInstance();
                    insertRecent(new Menu(1, items[20]));

                } else if (menu.getTitle().equals(items[21])) {// "Announcement"
                    fragment = FragmentAnnouncement.newInstance();
                    insertRecent(new Menu(1, items[21]));

                } else if (menu.getTitle().equals(items[22])) {// "eIPO"
                    fragment = FragmentEipo.newInstance();
                    insertRecent(new Menu(1, items[22]));

                } else {// "Accounts Setting"
                    fragment = FragmentAccountSetting.newInstance();
                    insertRecent(new Menu(1, items[23]));

                }
            }

        }

        // Skips the transaction when no branch picked a fragment, such as for a separator row.
        if(fragment != null)
            mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();

    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Menu menu = quickMenuRecyclerAdapter.getItem(position);
        if(menu != null) {

            if(menu.getType() == 0) {
                navigateTo(new ActEditQuickMenu());
            } else {

                ((BaseActivity) getActivity()).toggle();

                BaseFragment fragment = null;
                if (menu.getTitle().equals(items[0])) {// "Stock Quote"
                    if (!((boolean)Hawk.get("hide_tutorial_stock_price", false)))
                        navigateToTutorial(2);
                    fragment = FragmentStockPrice.newInstance();
                    insertRecent(new Menu(1, items[0]));

                } else if (menu.getTitle().equals(items[1])) {// "Chart"
                    fragment = FragmentStockChart.newInstance();
                    insertRecent(new Menu(1, items[1]));

                } else if (menu.getTitle().equals(items[2])) {// "IDX Chart"
                    fragment = FragmentStockIndexChart.newInstance();
                    insertRecent(new Menu(1, items[2]));

                } else if (menu.getTitle().equals(items[3])) {// "Running trade"
                    fragment = FragmentRunningTrade.newInstance();
                    insertRecent(new Menu(1, items[3]));

                } else if (menu.getTitle().equals(items[4])) {// "Watch List"

                    if (!((boolean)Hawk.get("hide_tutorial_watchlist", false)))
                        navigateToTutorial(3);

                    fragment = FragmentWatchList.newInstance();
                    insertRecent(new Menu(1, items[4]));

                }  else if (menu.getTitle().equals(items[7])) {// "Foreign"
                    fragment = FragmentStockInfoForeign.newInstance();
                    insertRecent(new Menu(1, items[7]));

                } else if (menu.getTitle().equals(items[8])) {// "Broker"
                    fragment = FragmentStockBroker.newInstance();
                    insertRecent(new Menu(1, items[8]));

                } else if (menu.getTitle().equals(items[9])) {
                    fragment = FragmentCorporateActionNews.newInstance();
                    insertRecent(new Menu(1, items[9]));

                } else if (menu.getTitle().equals(items[10])) {// "News"
                    fragment = FragmentStockNews.newInstance();
                    insertRecent(new Menu(1, items[10]));

                } else if (menu.getTitle().equals(items[11])) {// "IHSG Chart"
                    fragment = FragmentIndexMain.newInstance(false);
                    insertRecent(new Menu(1, items[11]));

                } else if (menu.getTitle().equals(items[15])) {// "All Order "
                    fragment = FragmentMainOrderList.newInstance();
                    insertRecent(new Menu(1, items[15]));

                } else if (menu.getTitle().equals(items[16])) {
                    fragment = FragmentTradeHistory.newInstance();
                    insertRecent(new Menu(1, items[16]));

                } else if (menu.getTitle().equals(items[26])) {// "Stock Search"
                    fragment = FragmentStockSearch.newInstance();
                    insertRecent(new Menu(1, items[26]));
                } else if (menu.getTitle().equals(items[27])) {// "Order Booking"
                    fragment = FragmentOrderBooking.newInstance();
                    insertRecent(new Menu(1, items[27]));
                } else if (menu.getTitle().equals(items[28])) {// "Financial History"
                    fragment = FragmentFinancialHistory.newInstance();
                    insertRecent(new Menu(1, items[28]));
                } else if (menu.getTitle().equals(items[29])) {// "Application Of Right"
                    fragment = FragmentApplicationOfRight.newInstance();
                    insertRecent(new Menu(1, items[29]));
                } else if (menu.getTitle().equals(items[30])) {// "Event/Education"
                    fragment = FragmentEventEducation.newInstance();
                    insertRecent(new Menu(1, items[30]));
                } else if (menu.getTitle().equals(items[31])) {// "Message Box"
                    fragment = FragmentMessageBox.newInstance();
                    insertRecent(new Menu(1, items[31]));
                } else if (menu.getTitle().equals(items[32])) {// "MTS Setting"
                    // This branch starts the settings activity and leaves fragment null, so no
                    // fragment transaction follows.
                    navigateTo(new ActSetting());
                } else if (menu.getTitle().equals(items[19])) {// "Transfer"
                    fragment = FragmentTransfer.newInstance();
                    insertRecent(new Menu(1, items[19]));

                } else if (menu.getTitle().equals(items[33])) {// "Conversion"
                    fragment = FragmentConversion.newInstance();
                    insertRecent(new Menu(1, items[33]));

                }  else if (menu.getTitle().equals(items[25])) {// "Contact Us"
                    fragment = FragmentContactUs.newInstance();
                    insertRecent(new Menu(1, items[25]));

                } else {// "Accounts Setting"
                    fragment = FragmentAccountSetting.newInstance();
                    insertRecent(new Menu(1, items[21]));

                }

                // Only the fragment branches reach the commit; the activity branch leaves the
                // current content in place.
                if (fragment != null)
                    mFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit();
            }
        }
    }
}
