/*
 * Drives a stock quote screen with a header for the current stock (last price, change, percent
 * change, previous price, volume line and margin), a code field with a debounced drop-down of up
 * to three matching codes, and a tab strip that swaps one child page into a frame. The current
 * stock code lives in the Information singleton's default stock. Changing stocks unregisters the
 * old market-data subscriptions, stores the new code, and registers again. Market packets arrive
 * through receivedPacket, are posted to mHandler, and are routed by their leading tag to handlers
 * that update the header and forward data to the child fragments. onCreate builds the child pages
 * and the timer, onCreateView binds views, builds tabs, shows the first page and then subscribes,
 * and onDestroyView unsubscribes before unbinding.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActMenuSetting;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.base.BaseActivity;
import com.lorlalor.skytrade.profindo.adapter.StockDropDownListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentChart;
import com.lorlalor.skytrade.profindo.fragment.index.FragmentDaily;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentAro;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentBrokerSum;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentDoneH;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentFinancial;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentForeign;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentForum;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentNews;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentOrderBook;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentPrice;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentRecomd;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentTechnical;
import com.lorlalor.skytrade.profindo.fragment.stock.stockprice.FragmentTradeBook;
import com.lorlalor.skytrade.profindo.model.CustomMenu;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.lorlalor.skytrade.profindo.widget.MyTabLayout;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentStockPrice extends BaseFragment implements View.OnClickListener,MarketInfoScreen {
    /**
     * Argument keys: one carries a serialized Stock to open with, the other a flag asking to open
     * on the forum page.
     */
    private static final String ARG_STOCK = "arg_stock";
    private static final String ARG_FORUM = "arg_forum";

    /**
     * The stock shown in the header. When no stock argument is given, onCreate fills it from the
     * Information default stock.
     */
    private Stock currentStock;
    private boolean forum;

    /**
     * Previous price taken from the latest quote packet for the current stock, and the baseline
     * for change and colour. doChangeStock resets it to 0.
     */
    private double prevPrice = 0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole-number format with grouping, for example 12345.6 becomes "12,346".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Two-decimal format used for the percent change, for example 4.567 becomes "4.57".
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Day/month/year format used for the date parameters of the summary subscriptions.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Populated by the ViewBinder in onCreateView and reset to null in onDestroyView.
     */
    @Bind(R.id.btn_right_menu) ImageView btnRightMenu;
    @Bind(R.id.tab_stock_price) MyTabLayout tabStockPrice;
    @Bind(R.id.img_scroll_left) ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right) ImageView imgScrollRight;
    @Bind(R.id.btn_refresh) LinearLayout btnRefresh;
    @Bind(R.id.field_code) EditText fieldCode;
    @Bind(R.id.btn_search) LinearLayout btnSearch;
    @Bind(R.id.btn_favorite) LinearLayout btnFavorite;
    @Bind(R.id.btn_setting) ImageView btnSetting;
    @Bind(R.id.hsv) MyHorizontalScrollView hsv;
    @Bind(R.id.view_bg) View viewBg;
    @Bind(R.id.lv_code) ListView lvCode;
    @Bind(R.id.txt_stock_margin) TextView txtStockMargin;
    @Bind(R.id.txt_last) TextView txtLast;
    @Bind(R.id.txt_chg) TextView txtChg;
    @Bind(R.id.txt_chg_persen) TextView txtChgPersen;
    @Bind(R.id.txt_prev) TextView txtPrev;
    @Bind(R.id.txt_volume) TextView txtVolume;
    @Bind(R.id.img_arrow) ImageView imgChg;
    @Bind(R.id.txt_indicatorS) TextView txtIndicatorS;
    @Bind(R.id.txt_indicatorM) TextView txtIndicatorM;
    @Bind(R.id.txt_indicatorD) TextView txtIndicatorD;

    /**
     * Menus shown as tabs, in tab order, so tab position i maps to element i. setupTabPager
     * rebuilds it.
     */
    private List<CustomMenu> selectedStockPriceMenus;
    /**
     * Menu id of the page currently in the frame. The value -1 means none, so the first adjustPage
     * call always replaces the frame.
     */
    private int currentId;

    /**
     * Each child page is created once in onCreate and reused across tab switches. Packets are
     * forwarded to these instances even when they are not the page on screen.
     */
    private FragmentChart fragmentChart;

    private FragmentPrice fragmentPrice;
    private FragmentNews fragmentNews;
    private FragmentAro fragmentAro;
    private FragmentDaily fragmentDaily;
    private FragmentFinancial fragmentFinancial;
    private FragmentDoneH fragmentDoneH;
    private FragmentBrokerSum fragmentBrokerSum;
    private FragmentTradeBook fragmentTradeBook;
    private FragmentTechnical fragmentTechnical;
    private FragmentForeign fragmentForeign;
    private FragmentForum fragmentForum;
    private FragmentRecomd fragmentRecomd;
    private FragmentOrderBook fragmentOrderBook;

    /**
     * Debounce timer for the code field: a search runs only after 500 ms pass without a restart.
     */
    private CountDownTimer mTimer;
    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;
    private StockDropDownListAdapter stockDropDownListAdapter;

    /**
     * With no arguments, onCreate falls back to the default stock and the first tab.
     */
    public static FragmentStockPrice newInstance() {
        FragmentStockPrice fragmentStockPrice = new FragmentStockPrice();
        return fragmentStockPrice;
    }

    public static FragmentStockPrice newInstance(Stock stock) {
        FragmentStockPrice fragmentStockPrice = new FragmentStockPrice();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STOCK, stock);
        fragmentStockPrice.setArguments(args);
        return fragmentStockPrice;
    }

    /**
     * Stores only the forum flag, so the stock argument reads as null and the default stock is
     * used.
     */
    public static FragmentStockPrice newInstance(boolean forum) {
        FragmentStockPrice fragment = new FragmentStockPrice();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FORUM, forum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either argument may be absent. getBoolean then gives false and getSerializable gives
        // null, which the fallback below handles.
        Bundle args = getArguments();
        if (args != null) {
            forum = args.getBoolean(ARG_FORUM);
            currentStock = (Stock) args.getSerializable(ARG_STOCK);
        }

        selectedStockPriceMenus = new ArrayList<>();
        if (currentStock == null) {
            // The stock name is looked up from the code, so the header starts on whatever code
            // Information currently holds as default.
            String stockCode = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(stockCode);
            currentStock = new Stock(stockCode, stockName);
        }
        stockDropDownListAdapter = new StockDropDownListAdapter(getContext());
        fragmentPrice = FragmentPrice.newInstance();
        fragmentNews = FragmentNews.newInstance();
        fragmentChart = FragmentChart.newInstance();
        fragmentDaily = FragmentDaily.newInstance();
        fragmentFinancial = FragmentFinancial.newInstance();
        fragmentDoneH = FragmentDoneH.newInstance();
        fragmentBrokerSum = FragmentBrokerSum.newInstance();
        fragmentTradeBook = FragmentTradeBook.newInstance();
        fragmentTechnical = FragmentTechnical.newInstance();
        fragmentForeign = FragmentForeign.newInstance();
        fragmentForum = FragmentForum.newInstance();
        fragmentRecomd = FragmentRecomd.newInstance();
        fragmentAro = FragmentAro.newInstance();
        fragmentOrderBook = FragmentOrderBook.newInstance();
        currentId = -1;

        // Created here because the text watcher registered in onCreateView cancels and restarts
        // it.
        mTimer = getAutoCompletionTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_price, container, false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, rootView);
        btnRefresh.setOnClickListener(this);
        fieldCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is made unfocusable when the code is set by selection or search, so
                // only user typing opens the drop-down. With two or more characters the old
                // suggestions are cleared and the timer restarted. Typing "BB" then "BBC" quickly
                // therefore runs one search, for "BBC", 500 ms after the last key. One character
                // or fewer hides the list.
                if (fieldCode.isFocusable()) {
                    if (s.length() > 1) {
                        viewBg.setVisibility(View.VISIBLE);
                        lvCode.setVisibility(View.VISIBLE);
                        mTimer.cancel();
                        if (!stockDropDownListAdapter.isEmpty()) {
                            stockDropDownListAdapter.clearObjects();
                        }
                        resetCountDownTimer();
                    } else {
                        viewBg.setVisibility(View.GONE);
                        lvCode.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Touching the field re-enables focus so typing shows suggestions again. Returning false
        // lets the normal touch handling, such as cursor placement, continue.
        fieldCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldCode.setFocusable(true);
                fieldCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        if (currentStock != null) {
            fieldCode.setText(currentStock.getCode());
        }
        btnSearch.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        viewBg.setOnClickListener(this);

        lvCode.setAdapter(stockDropDownListAdapter);
        // Picking a suggestion makes it the current stock, fills the field, turns focus off, hides
        // the list and switches the subscriptions.
        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock s = (Stock) lvCode.getItemAtPosition(position);
                if (s != null) {
                    currentStock = s;
                    fieldCode.setText(currentStock.getCode());
                    fieldCode.setFocusable(false);
                    lvCode.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                    doChangeStock(currentStock.getCode());
                }
            }
        });

        if (tabStockPrice != null) {
            // Tabs are built before the listener is attached, so selecting the first tab while
            // building does not call adjustPage. The page is chosen explicitly further down.
            setupTabPager();
            tabStockPrice.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    adjustPage(selectedStockPriceMenus.get(tab.getPosition()).getId());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // Shows the scroll arrows only when more tabs lie in that direction. For example, with
            // content 900 wide in a 600-wide view, diff is 300: at l = 0 only the right arrow
            // shows, and at l = 300 only the left one does.
            hsv.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                    int diff = hsv.getChildAt(0).getMeasuredWidth() - hsv.getMeasuredWidth();
                    imgScrollRight.setVisibility(l == diff ? View.GONE : View.VISIBLE);
                }
            });
        }
        // Opens on the menu with id 10 when asked. adjustPage runs first, so the onTabSelected
        // call that select() triggers passes the same id and does nothing. If no such tab is
        // shown, the first tab's page is used.
        if (forum) {
            boolean found = false;
            for (int i = 0; i < selectedStockPriceMenus.size(); i++) {
                // menu id 10 is the forum page
                if (selectedStockPriceMenus.get(i).getId() == 10) {
                    adjustPage(selectedStockPriceMenus.get(i).getId());
                    tabStockPrice.getTabAt(i).select();
                    found = true;
                    break;
                }
            }
            if (!found) {
                adjustPage(selectedStockPriceMenus.get(0).getId());
            }
        } else {
            adjustPage(selectedStockPriceMenus.get(0).getId());
        }
        btnRightMenu.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        // Subscriptions start only after the views are bound, because doRegisterCurrentStock
        // writes the margin text.
        initializeScreen();
        return rootView;
    }

    private CountDownTimer getAutoCompletionTimer() {
        // One interval of 500 ms. onFinish fires once, half a second after start.
        return new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                addSearchObject();
            }
        };
    }

    /**
     * Builds up to three suggestions whose codes start with the upper-cased field text, taken in
     * the key order of stocksMap. For example, "bb" searches "BB" and stops at the third match. If
     * an exception occurs, the matches collected so far are still added to the drop-down.
     */
    private void addSearchObject() {
        List<Stock> arr = new ArrayList<>();
        try {
            String key = fieldCode.getText().toString().toUpperCase();
            int i = 0;
            for (String object : Information.getInformation().stocksMap.keySet()) {
                if (object.startsWith(key)) {
                    arr.add(new Stock(object, Information.getInformation().getStockName(object)));
                    i++;
                    if (i >= 3) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stockDropDownListAdapter.addObjects(arr);
    }

    /**
     * Cancelling before starting restarts the countdown from the full 500 ms instead of letting an
     * earlier run finish.
     */
    private void resetCountDownTimer() {
        mTimer.cancel();
        mTimer.start();
    }

    /**
     * Does nothing when the id equals currentId. Otherwise it maps the menu id to its child
     * fragment, replaces the frame_stock_price content, and calls doRefresh so pages that need a
     * one-time request (ids 3, 4, 5, 6 and 9) get their data.
     */
    private void adjustPage(int id) {
        if (currentId != id) {
            currentId = id;
            BaseFragment fragment = null;
            if (id == 0) {
                fragment = fragmentPrice;
            } else if (id == 1) {
                fragment = fragmentNews;
            } else if (id == 4) {
                fragment = fragmentFinancial;
            } else if (id == 3) {
                fragment = fragmentDaily;
            } else if (id == 5) {
                fragment = fragmentDoneH;
            } else if (id == 6) {
                fragment = fragmentBrokerSum;
            } else if (id == 7) {
                fragment = fragmentTradeBook;
            } else if (id == 13) {
                fragment = fragmentOrderBook;
            } else if (id == 8) {
                fragment = fragmentTechnical;
            } else if (id == 9) {
                fragment = fragmentForeign;
            } else if (id == 10) {
                fragment = fragmentForum;
            } else if (id == 11) {
                fragment = fragmentRecomd;
            } else if (id == 2) {
                fragment = fragmentAro;
            }
            mFragmentManager.beginTransaction().replace(R.id.frame_stock_price, fragment).commit();
            doRefresh();
        }
    }

    /**
     * Rebuilds tabs and selectedStockPriceMenus from the menu list saved under "stock_price_menu",
     * or from the default list when nothing is saved. Only menus that are selected and of type 1
     * become tabs, with titles upper-cased. Only the element at index 0 of the full list is added
     * with the selected flag.
     */
    private void setupTabPager() {
        tabStockPrice.removeAllTabs();
        this.selectedStockPriceMenus = new ArrayList<>();
        List<CustomMenu> customMenus = Hawk.get("stock_price_menu");
        if (null == customMenus) {
            customMenus = CustomMenu.getStockPriceList();
        }
        for (int i = 0; i < customMenus.size(); i++) {
            if (customMenus.get(i).isSelected() && (customMenus.get(i).getType() == 1)) {
                selectedStockPriceMenus.add(customMenus.get(i));
                if (i == 0) {
                    tabStockPrice.addTab(tabStockPrice.newTab().setText(customMenus.get(i).getTitle().toUpperCase()), true);
                } else {
                    tabStockPrice.addTab(tabStockPrice.newTab().setText(customMenus.get(i).getTitle().toUpperCase()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Search and settings are started for a result with request codes 12 and 11, which
        // onActivityResult handles. A tap on the dimmed background closes the drop-down and stops
        // the field reacting to text.
        switch (v.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
            case R.id.btn_setting:
                navigateToSetting();
                break;
            case R.id.btn_search:
                Intent intent = new Intent(getContext(), ActSearchStock.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
            case R.id.view_bg:
                lvCode.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                fieldCode.setFocusable(false);
                break;
            case R.id.btn_right_menu:
                ((BaseActivity) getActivity()).showSecondaryMenu();
                break;
        }
    }

    private void navigateToSetting() {
        Intent intent =  new Intent(getContext(), ActMenuSetting.class);
        // The "type" extra of 1 goes with the settings request. A positive result rebuilds the
        // tabs.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 11);
    }

    /**
     * Builds a dialog listing the saved watchlists with every selection flag cleared. On confirm,
     * the current stock is added to the first watchlist marked selected, unless a stock with the
     * same code is already in it. The whole list is then saved under "watchlist" and the right
     * menu is told to refresh. If no right menu is in frame_right, the cast or call throws, and
     * the exception is printed after the save and dismiss.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_add_new_watchlist, true).build();
        List<StockView> watchlist = Hawk.get("watchlist");
        if (watchlist == null) {
            watchlist = new ArrayList<>();
        }
        for (int i = 0; i < watchlist.size(); i++) {
            watchlist.get(i).setSelected(false);
        }
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(watchlist);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        final TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stockViewItemListAdapter.setObject(position);
            }
        });
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewWatchlistDialog();
                dialogAddWatchlist.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop stops at the first selected entry, so at most one watchlist gains the
                // stock per confirm.
                for (int i = 0; i < stockViewItemListAdapter.getObjects().size(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        boolean add = true;
                        List<Stock> stocks = stockView.getStocks();
                        for (int j = 0; j < stocks.size(); j++) {
                            if (stocks.get(j).getCode().equals(currentStock.getCode())) {
                                add = false;
                                break;
                            }
                        }
                        if (add) {
                            stocks.add(currentStock);
                        }
                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();
                try {
                    ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (!dialogAddWatchlist.isShowing()) {
            dialogAddWatchlist.show();
        }
    }

    /**
     * An empty name only shows a toast and keeps the dialog open. Otherwise a new watchlist
     * holding just the current stock is appended to the saved list, which is stored again before
     * the right menu is asked to refresh.
     */
    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_new_watchlist, true).build();
        final EditText fieldNewWatchlist = (EditText) dialogNewWatchlist.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewWatchlist.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                } else {
                    List<StockView> watchlist = Hawk.get("watchlist");
                    if (watchlist == null) {
                        watchlist = new ArrayList<>();
                    }
                    List<Stock> stocks = new ArrayList<>();
                    stocks.add(currentStock);
                    // The new id is the highest stored id plus one, e.g. stored ids 1 and 3 give id 4.
                    int id = StockView.nextId(watchlist);
                    StockView stockView = new StockView(id, fieldNewWatchlist.getText().toString(), stocks);
                    watchlist.add(stockView);
                    Hawk.put("watchlist", watchlist);
                    dialogNewWatchlist.dismiss();
                    try {
                        ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).adjustItem();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Code 11 rebuilds the tabs and shows the first
        // tab's page, and code 12 takes the chosen stock from the "stock" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                setupTabPager();
                adjustPage(selectedStockPriceMenus.get(0).getId());
            } else if (requestCode == 12) {
                if (data != null) {
                    Stock stock = (Stock)data.getSerializableExtra("stock");
                    adjustData(stock);
                }
            }
        }
    }

    /**
     * Shared by the search result path and the right menu. A null stock is ignored.
     */
    public void adjustData(Stock stock) {
        if (stock != null) {
            try {
                // Focus is turned off before the text is set, so the text watcher ignores this
                // programmatic change and no drop-down opens.
                fieldCode.setFocusable(false);
                fieldCode.setText(stock.getCode());
                currentStock = stock;

                System.out.println("Adjust Data [" + stock.getCode() + "]");
                doChangeStock(stock.getCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the right menu's recent-view subscriptions before switching stocks. A null stock still
     * performs that unregistering.
     */
    public void adjustDataFromRightMenu(Stock stock) {
        try {
            doUnregisterRecentViewStock();
            if (stock != null) {
                adjustData(stock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Market subscriptions are removed while the fragment still exists, before the view fields
        // are cleared.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Does nothing when the code is already the default stock. Otherwise the old code is
     * unregistered before the default changes, because doUnregisterCurrentStock reads the default.
     * prevPrice is cleared so the old stock's baseline is not used for the new one, and then the
     * new code is registered.
     */
    private void doChangeStock(String stockCode) {
        try {
            hideKeyboard();
            if (Information.getInformation().getDefaultStock().equals(stockCode)) {
                return;
            }
            doUnregisterCurrentStock();
            Information.getInformation().setDefaultStock(stockCode);
            prevPrice = 0;
            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the stored default stock, so it must run before setDefaultStock replaces it.
     */
    private void doUnregisterCurrentStock() {
        try {
            String stockCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(stockCode, this);
            MarketInfoThread.getMarketInfoThread().unregisterTradeBook(stockCode, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
            MarketInfoThread.getMarketInfoThread().unregisterStockSummarySummary(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes the current code to order book, trade book, quotes and today's stock summary,
     * then refreshes the visible page. The haircut is shown as a percent, for example 0.35 gives
     * "Margin 35%".
     */
    private void doRegisterCurrentStock() {
        try {
            String stockCode = Information.getInformation().getDefaultStock();

            System.out.println("Register Stock " + stockCode);
            System.out.println(Calendar.getInstance().getTime());
            MarketInfoThread.getMarketInfoThread().registerOrderBook(stockCode, this);
            MarketInfoThread.getMarketInfoThread().registerTradeBook(stockCode, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
            String date = sdf.format(Calendar.getInstance().getTime());
            MarketInfoThread.getMarketInfoThread().registerStockSummarySummary(stockCode, date, this);
            doRefresh();
            double margin = Information.getInformation().getHaircut(stockCode);
            txtStockMargin.setText("Margin " + priceFormat.format(margin * 100) + "%");
            doMarginFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three indicators are hidden first, and only M is shown back when Information reports the
     * stock as margin.
     */
    private void doMarginFlag() {
        try {
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            String stockCode = Information.getInformation().getDefaultStock();
            if (Information.getInformation().isMargin(stockCode)) {
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the one-time request for the page shown: 3 historical prices, 4 financial statement, 5
     * trade detail, 6 stock summary, and 9 daily summary from three months before today up to
     * today. Other page ids send nothing. The matching process methods unregister after their
     * reply, except for the financial statement.
     */
    private void doRefresh() {
        try {
            String stockCode = Information.getInformation().getDefaultStock();
            String date = sdf.format(Calendar.getInstance().getTime());
            if (currentId == 3) {
                MarketInfoThread.getMarketInfoThread().registerHistoricalPriceSummary(stockCode, this);
            } else if (currentId == 4) {
                MarketInfoThread.getMarketInfoThread().registerIqplusFinancialStatement(this, stockCode);
            } else if (currentId == 5) {
                MarketInfoThread.getMarketInfoThread().registerStockTradeDetailSummary(stockCode, date, this);
            } else if (currentId == 6) {
                MarketInfoThread.getMarketInfoThread().registerStockSummarySummary(stockCode, date, this);
            } else if (currentId == 9) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, -3);
                String fromDate = sdf.format(c.getTime());
                MarketInfoThread.getMarketInfoThread().registerDailyStockSummarySummary(stockCode, fromDate, date, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRegisterRecentViewStock() {
        try {
            ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).doRegisterRecentViewStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the right menu fragment in frame_right. If that fragment is missing or of
     * another type, the exception is printed.
     */
    private void doUnregisterRecentViewStock() {
        try {
            ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).doUnregisterRecentViewStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this screen, the "COMPOSITE" index, and the current stock's feeds.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRegisterCurrentStock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of initializeScreen, also dropping the right menu's recent-view subscriptions.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            doUnregisterRecentViewStock();
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the saved "recent_stock_view" list newest first, with at most ten entries. A code
     * already present, compared case-insensitively, is left where it is. With ten entries, index 9
     * is removed before the new stock goes to index 0, so the list stays at ten.
     */
    private void addToRecentStockView(Stock stock) {
        try {
            List<Stock> stockViews = Hawk.get("recent_stock_view");
            if (stockViews == null) {
                stockViews = new ArrayList<>();
            }
            if (stockViews.size() != 0) {
                boolean add = true;
                for (int i = 0; i < stockViews.size(); i++) {
                    if (stockViews.get(i).getCode().toLowerCase().equals(stock.getCode().toLowerCase())) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    if (stockViews.size() >= 10) {
                        stockViews.remove(9);
                    }
                    stockViews.add(0, stock);
                }
            } else {
                stockViews.add(stock);
            }
            Hawk.put("recent_stock_view", stockViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void gotDisconnected() {

    }

    @Override
    public void receivedPacket(final String data) {
        try {
            // Handling is posted to mHandler so view updates run on the handler's thread. Dispatch
            // uses the tag with its trailing space, so "<obc " does not match "<ob ", and both are
            // sent to the order book handler. Unknown tags are ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (data.startsWith("<in ")) {
                        processIndicesPacket(data);
                    } else if (data.startsWith("<ob ")) {
                        processOrderBookPacket(data);
                    } else if (data.startsWith("<obc ")) {
                        processOrderBookPacket(data);
                    } else if (data.startsWith("<tb ")) {
                        processTradeBookPacket(data);
                    } else if (data.startsWith("<qt ")) {
                        processQuotePacket(data);
                    } else if (data.startsWith("<sss ")) {
                        processStockSummaryPacket(data);
                    } else if (data.startsWith("<tds ")) {
                        processStockTradeDetailPacket(data);
                    } else if (data.startsWith("<hps ")) {
                        processHistoricalPricePacket(data);
                    } else if (data.startsWith("<dss ")) {
                        processDailyStockSummaryPacket(data);
                    } else if (data.startsWith("<iqplusfinancialstatement ")) {
                        processFinancialStatementPacket(data);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doAction(int type) {

    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    @Override
    public void doShowTimer(String right) {

    }

    @Override
    public void setConnected(boolean connected) {

    }

    /**
     * Composite index packets go to the hosting activity. If the host is not ActMain, the cast
     * fails and the exception is printed.
     */
    private void processIndicesPacket(String data) {
        try {
            ((ActMain) getActivity()).processCompositePacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same order book packet feeds both the price page and the order book page. Any exception
     * here is dropped without output.
     */
    public void processOrderBookPacket(String data) {
        try {
            System.out.println("Process Order Book ");
            System.out.println(Calendar.getInstance().getTime());
            System.out.println(data);
            fragmentPrice.processOrderBookPacket(data);
            fragmentOrderBook.processOrderBookPacket(data);
        } catch (Exception e) {
        }
    }

    public void processTradeBookPacket(String data) {
        try {
            fragmentTradeBook.processTradeBookPacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every quote is first passed to the right menu. Only quotes whose " _s=" code equals the
     * default stock go on to update the header. If the code cannot be read, the update still goes
     * ahead. Each following block has its own try, so a missing field skips only its own part.
     */
    public void processQuotePacket(String data) {
        String stockCode = null;
        try {
            stockCode = PacketUtil.getValue(data, " _s=");
            try {
                ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right)).processQuotePacket(data);
            } catch (Exception e) {

            }
            if (!stockCode.equals(Information.getInformation().getDefaultStock())) {
                return;
            }
        } catch (Exception e) {

        }
        try {
            // prevPrice is updated before last is read, so the change below uses this packet's
            // previous price.
            double prev = Double.parseDouble(PacketUtil.getValue(data, " _p="));
            prevPrice = prev;
            txtPrev.setText("Prev: " + priceFormat.format(prev));
            txtPrev.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
            fragmentDoneH.setPrevPrice(prev);
        } catch (Exception e) {

        }
        try {
            // A last price of 0 is shown as the previous price. For example, with prev 1000 and
            // last 1050, the change is 50, shown as "5.00%" with an up triangle. With last 0, it
            // shows 1000, 0 and "0.00%" with the unchanged icon.
            double last = Double.parseDouble(PacketUtil.getValue(data, " _l="));
            if (last == 0) {
                last = prevPrice;
            }
            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
            txtLast.setText(priceFormat.format(last));
            txtLast.setTextColor(color);
            double chg = last - prevPrice;
            txtChg.setText(priceFormat.format(chg));
            txtChg.setTextColor(color);
            txtChgPersen.setText(persenFormat.format(chg * 100 / prevPrice) + "%");
            txtChgPersen.setTextColor(color);
            if (last > prevPrice) {
                imgChg.setImageResource(R.drawable.ic_triangle_up);
            } else if (last < prevPrice) {
                imgChg.setImageResource(R.drawable.ic_triangle_down);
            } else {
                imgChg.setImageResource(R.drawable.ic_unchange);
            }
            fragmentFinancial.setLastPrice(last);
        } catch (Exception e) {

        }
        try {
            // The " _i=" value is split on '|', and value at index 2 is divided by volume at index
            // 1 to give an average price used only to colour the volume line. For example, 210000
            // / 200 gives 1050.
            String[] arr = PacketUtil.getValue(data, " _i=").split("\\|");
            double vol = Double.parseDouble(arr[1]);
            double price = Double.parseDouble(arr[2]) / vol;
            int color = Information.getInformation().getPriceColor(getResources(), price, prevPrice);
            txtVolume.setTextColor(color);
        } catch (Exception e) {
        }
        try {
            // The " _tt=" value gives IEP at index 0 and a volume at index 1 divided by 100. For
            // example, 1000|50000 produces "(pre) IEP/V: 1,000 / 500", where pre is the notation
            // code. An IEP of 0 leaves only the notation prefix. This replaces the volume line's
            // text, while its colour was set above.
            String pre = Information.getInformation().getStockNotationCode(stockCode);
            String[] arr = PacketUtil.getValue(data, " _tt=").split("\\|");
            double IEP = Double.parseDouble(arr[0]);
            double IEV = Double.parseDouble(arr[1]) / 100;
            String text = "(" + pre + ") ";
            if (IEP != 0) {
                text += "IEP/V: " + priceFormat.format(IEP) + " / " + priceFormat.format(IEV);
            }
            txtVolume.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The price and the other child page each get the full packet in separate try blocks,
            // so a failure in one does not stop the other.
            fragmentPrice.processQuotePacket(data);
        } catch (Exception e) {

        }
        try {
            fragmentAro.processQuotePacket(data);
        } catch (Exception e) {

        }
    }

    public void processStockSummaryPacket(String data) {
        try {
            // Unregistering on the first reply makes the stock summary a one-time request.
            // doRefresh or a stock change registers it again.
            MarketInfoThread.getMarketInfoThread().unregisterStockSummarySummary(this);
            fragmentPrice.processStockSummaryPacket(data);
            fragmentBrokerSum.processStockSummaryPacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processStockTradeDetailPacket(String data) {
        try {
            // One-time request as well. It is sent again only when doRefresh runs on page 5.
            MarketInfoThread.getMarketInfoThread().unregisterStockTradeDetailSummary(this);
            fragmentDoneH.processStockTradeDetailPacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processDailyStockSummaryPacket(String data) {
        try {
            // One-time request, renewed by doRefresh on page 9.
            MarketInfoThread.getMarketInfoThread().unregisterDailyStockSummarySummary(this);
            fragmentForeign.processDailyStockSummaryPacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processHistoricalPricePacket(String data) {
        try {
            // One-time request, renewed by doRefresh on page 3.
            MarketInfoThread.getMarketInfoThread().unregisterHistoricalPriceSummary(this);
            fragmentDaily.processHistoricalPricePacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processFinancialStatementPacket(String data) {
        try {
            // Unlike the other summary handlers, this one does not unregister, so later financial
            // statement packets keep reaching the financial page.
            fragmentFinancial.processFinancialStatementPacket(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
