/*
 * Lets the user pick stocks from the loaded stock list and saves them as a new named watchlist
 * entry. Stocks come from Information's stocksMap, narrowed by the current tab to all, LQ45 or
 * Kompas100 codes, and narrowed further by the search field through the adapter's filter. Each
 * Stock object is made once and kept in stockCache, so the tabs share objects and a selection made
 * on one tab survives a switch. On Done, the selected stocks of every tab are appended to the Hawk
 * "watchlist" list under the name from the launching intent, and RESULT_OK is set before closing.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.AddStockListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.IndicesUtil;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ActAddStock extends BaseCompatActivity implements View.OnClickListener {
    @Bind(R.id.btn_refresh)
    LinearLayout btnRefresh;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_edit)
    TextView btnEdit;

    @Bind(R.id.tab_all)
    TextView tabAll;
    @Bind(R.id.tab_lq45)
    TextView tabLq45;
    @Bind(R.id.tab_kompas100)
    TextView tabKompas100;
    @Bind(R.id.field_search)
    EditText fieldSearch;

    @Bind(R.id.lv_code)
    StickyListHeadersListView mListView;

    @Bind(R.id.txt_count)
    TextView txtCount;

    /**
     * Index of the shown tab, matched against the TAB_ constants by getList and adjustTab.
     */
    private int currentTab;

    private final static int TAB_ALL = 0, TAB_LQ = 1, TAB_KOMPAS = 2;

    private AddStockListAdapter mAdapter;
    /**
     * Name given to the new entry; stays null when the intent has no extras or no "watchlist_name"
     * key.
     */
    private String watchlistName;
    /**
     * Every Stock built so far, keyed by code in creation order; both the tab lists and the
     * selection are read from it.
     */
    private final Map<String, Stock> stockCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stock);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            watchlistName = getIntent().getExtras().getString("watchlist_name", null);
        }

        // -1 matches no tab, so the adapter built below starts with an empty list and the
        // adjustTab(TAB_ALL) call at the end is not skipped as a repeat.
        currentTab = -1;

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Add Stock");
        btnEdit.setText("Done");
        btnEdit.setOnClickListener(this);

        tabAll.setOnClickListener(this);
        tabLq45.setOnClickListener(this);
        tabKompas100.setOnClickListener(this);

        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the adapter's filter on each edit; edits made before the adapter exists are
                // ignored.
                if (mAdapter != null) {
                    if (s != null) {
                        mAdapter.getFilter().filter(s); //filter code
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter = new AddStockListAdapter(this, getList());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the tapped row's position to the adapter, then shows the adapter's new
                // selected count.
                mAdapter.setObject(position);
                txtCount.setText(String.valueOf(mAdapter.getSelectedCount()));
            }
        });

        adjustTab(TAB_ALL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves through closePage without saving anything.
            case R.id.btn_refresh:
                closePage();
                break;
            case R.id.btn_edit:
                // Saves only when some cached stock, from any tab, is selected; the page closes in
                // both cases, with no result set when nothing was saved.
                if (getSelectedStocks().size() > 0) {
                    addToWatchlist();
                    setResult(RESULT_OK);
                }
                closeActivity();
                break;
            case R.id.tab_all:
                adjustTab(TAB_ALL);
                break;
            case R.id.tab_lq45:
                adjustTab(TAB_LQ);
                break;
            case R.id.tab_kompas100:
                adjustTab(TAB_KOMPAS);
                break;
        }
    }

    private void addToWatchlist() {
        // Starts a new list when nothing has been stored under "watchlist" yet.
        List<StockView> watchlist = Hawk.get("watchlist");
        if (watchlist == null) {
            watchlist = new ArrayList<>();
        }

        List<Stock> stocks = new ArrayList<>();
        for (Stock stock : getSelectedStocks()) {
            // The flag is cleared before storing so saved stocks do not come back marked as
            // selected; these are still the same objects held in the cache.
            stock.setSelected(false);
            stocks.add(stock);
        }

        // The id is one more than the highest stored id. For example, stored ids 1 and 3 give id 4.
        int id = StockView.nextId(watchlist);
        watchlist.add(new StockView(id, watchlistName, stocks));
        // Writes the whole list back, so the new entry follows all earlier ones.
        Hawk.put("watchlist", watchlist);
    }

    private List<Stock> getList() {
        List<Stock> stocks = new ArrayList<>();
        // An error outside the per-stock checks is printed and the stocks gathered up to that
        // point are returned; any tab value other than the three, such as -1, gives an empty list.
        try {
            if (currentTab == TAB_ALL) {
                for (String stCode : Information.getInformation().stocksMap.keySet()) {
                    stocks.add(getStock(stCode));
                }
            } else if (currentTab == TAB_LQ) {
                for (String stCode : Information.getInformation().stocksMap.keySet()) {
                    // A stock whose remarks cannot be checked is skipped instead of ending the
                    // scan.
                    try {
                        if (IndicesUtil.isLq45(Information.getInformation().getStockRemarks(stCode))) {
                            stocks.add(getStock(stCode));
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (currentTab == TAB_KOMPAS) {
                for (String stCode : Information.getInformation().stocksMap.keySet()) {
                    try {
                        if (IndicesUtil.isKompas100(Information.getInformation().getStockRemarks(stCode))) {
                            stocks.add(getStock(stCode));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stocks;
    }

    private Stock getStock(String stCode) {
        // Creates the object with its name on first use, so every later call for the same code
        // returns that same object and its selected flag.
        Stock stock = stockCache.get(stCode);
        if (stock == null) {
            stock = new Stock(stCode, Information.getInformation().getStockName(stCode));
            stockCache.put(stCode, stock);
        }
        return stock;
    }

    /**
     * Selected stocks of every tab, so a selection made on another tab is kept.
     */
    private List<Stock> getSelectedStocks() {
        List<Stock> stocks = new ArrayList<>();
        // Order follows the order in which each stock was first created in the cache.
        for (Stock stock : stockCache.values()) {
            if (stock.isSelected()) {
                stocks.add(stock);
            }
        }
        return stocks;
    }

    private void resetTabBg() {
        // Returns all three tabs to a transparent background and the normal text color before one
        // is highlighted; color lookup errors are printed.
        try {
            tabAll.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            tabAll.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_2));
            tabLq45.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            tabLq45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_2));
            tabKompas100.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            tabKompas100.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the tab is already current. Otherwise it highlights the tab and replaces the
     * adapter's contents with the tab's Stock objects, reusing earlier ones so selections are kept.
     */
    private void adjustTab(int code) {
        try {
            // A tap on the tab already shown returns here without reloading the list.
            if (currentTab != code) {
                currentTab = code;
                resetTabBg();
                if (currentTab == TAB_ALL) {
                    tabAll.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_3));
                    tabAll.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                } else if (currentTab == TAB_LQ) {
                    tabLq45.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_3));
                    tabLq45.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                } else if (currentTab == TAB_KOMPAS) {
                    tabKompas100.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_3));
                    tabKompas100.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                }

                // Old rows are cleared first, then the tab's list, built from cached objects that
                // still carry their selected flags, is set.
                mAdapter.clearObjects();
                mAdapter.setObjects(getList());
                // The count label is refreshed from the adapter after its contents change.
                txtCount.setText(String.valueOf(mAdapter.getSelectedCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
