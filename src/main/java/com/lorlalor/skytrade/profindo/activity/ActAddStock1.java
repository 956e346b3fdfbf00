/*
 * Edits the stocks of an existing watchlist entry passed in as the "stock_view" extra. The entry's
 * stocks seed selectedStocks, and each tab list is rebuilt from Information's stocksMap with new
 * Stock objects whose selected flags are set from that map. syncSelection must run before the
 * shown tab changes and before saving, because it replaces the current tab's codes in the map with
 * what the adapter reports selected. On Done, the merged selection replaces the stocks of each
 * stored entry with the same id, is written back to Hawk, and the updated entry is returned with
 * RESULT_OK.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class ActAddStock1 extends BaseCompatActivity implements View.OnClickListener {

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
     * The entry being edited; its stocks form the starting selection and are replaced on save.
     */
    private StockView stockView;

    /**
     * -1 until the first adjustTab, so getList returns an empty list before it and the
     * adjustTab(TAB_ALL) call in onCreate is not skipped as a repeat.
     */
    private int currentTab;
    private final static int TAB_ALL = 0, TAB_LQ = 1, TAB_KOMPAS = 2;

    private AddStockListAdapter mAdapter;

    // Stocks chosen so far on any tab, keyed by code.
    private Map<String, Stock> selectedStocks = new LinkedHashMap<>();
    // Stocks listed by the current tab.
    private List<Stock> tabStocks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stock);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            stockView = (StockView) getIntent().getExtras().get("stock_view");
        }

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

        List<Stock> stocks = getList();
        for (Stock stock : stocks) {
            for (Stock stock1 : stockView.getStocks()) {
                if (stock.getCode().equals(stock1.getCode())) {
                    stock.setSelected(true);
                }
            }
        }

        // Seeds the shared selection with the entry's stocks, so they stay selected even on tabs
        // that do not list them, since syncSelection only removes codes the current tab lists.
        for (Stock stock : stockView.getStocks()) {
            selectedStocks.put(stock.getCode(), stock);
        }

        // The adapter starts with the list built while currentTab was -1, which is empty;
        // adjustTab(TAB_ALL) below fills it.
        mAdapter = new AddStockListAdapter(this, stocks);
        mListView.setAdapter(mAdapter);
        txtCount.setText(String.valueOf(mAdapter.getSelectedCount()));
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
            case R.id.btn_refresh:
                // Leaves through closePage without syncing or saving.
                closePage();
                break;
            case R.id.btn_edit:
                // With nothing selected on any tab, Done closes without saving and without a
                // result, so an entry cannot be edited down to zero stocks here.
                syncSelection();
                if (!selectedStocks.isEmpty()) {
                    addToWatchlist();

                    Intent i = new Intent();
                    i.putExtra("stock_view", stockView);

                    // When this activity runs inside a parent activity the result goes to the
                    // parent, otherwise it is set on this one.
                    if (getParent() != null) {
                        getParent().setResult(RESULT_OK, i);
                    } else {
                        this.setResult(RESULT_OK, i);
                    }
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

        // Syncs again so the current tab's adapter state is included whenever this method runs.
        syncSelection();
        List<Stock> stocks = new ArrayList<>();
        for (Stock stock : selectedStocks.values()) {
            // The flag is cleared before storing so saved stocks do not come back marked as
            // selected.
            stock.setSelected(false);
            stocks.add(stock);
        }

        // The returned entry gets the new list even when no stored entry has its id; in that case
        // the stored list is written back unchanged.
        stockView.setStocks(stocks);

        // Each stored entry with a matching id is given the same new list object.
        for (int i = 0; i < watchlist.size(); i++) {
            if (watchlist.get(i).getId() == stockView.getId()) {
                watchlist.get(i).setStocks(stocks);
            }
        }

        Hawk.put("watchlist", watchlist);
    }

    /**
     * Drops every code the current tab lists, then puts back the ones the adapter reports
     * selected, so codes from other tabs are kept. For example, with {A, B} selected, a tab
     * listing A and C, and only C selected in the adapter, A and C are removed and C is put back,
     * leaving {B, C}.
     */
    private void syncSelection() {
        for (Stock stock : tabStocks) {
            selectedStocks.remove(stock.getCode());
        }
        for (Stock stock : mAdapter.getSelectedStocks()) {
            selectedStocks.put(stock.getCode(), stock);
        }
    }

    private List<Stock> getList() {
        List<Stock> stocks = new ArrayList<>();
        // Each call builds new Stock objects, so flags set on earlier lists are not carried over
        // and adjustTab sets them again from selectedStocks; any tab value other than the three
        // gives an empty list.
        if (currentTab == TAB_ALL) {
            for (String stCode : Information.getInformation().stocksMap.keySet()) {
                stocks.add(new Stock(stCode, Information.getInformation().getStockName(stCode)));
            }
        } else if (currentTab == TAB_LQ) {
            for (String stCode : Information.getInformation().stocksMap.keySet()) {
                // A stock whose remarks cannot be checked is skipped instead of ending the scan.
                try {
                    if (IndicesUtil.isLq45(Information.getInformation().getStockRemarks(stCode))) {
                        stocks.add(new Stock(stCode, Information.getInformation().getStockName(stCode)));
                    }
                } catch (Exception e) {
                }
            }
        } else if (currentTab == TAB_KOMPAS) {
            for (String stCode : Information.getInformation().stocksMap.keySet()) {
                try {
                    if (IndicesUtil.isKompas100(Information.getInformation().getStockRemarks(stCode))) {
                        stocks.add(new Stock(stCode, Information.getInformation().getStockName(stCode)));
                    }
                } catch (Exception e) {
                }
            }
        }

        return stocks;
    }

    private void resetTabBg() {
        // Returns all three tabs to a transparent background and the normal text color before one
        // is highlighted.
        tabAll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabAll.setTextColor(getResources().getColor(R.color.color_text_2));
        tabLq45.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabLq45.setTextColor(getResources().getColor(R.color.color_text_2));
        tabKompas100.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabKompas100.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Does nothing if the tab is already current. Otherwise it reloads the list and marks the
     * stocks selected so far.
     */
    private void adjustTab(int code) {
        if (currentTab != code) {
            // Saves the outgoing tab's choices while tabStocks and the adapter still hold that
            // tab; on the first call both are empty, so the seeded selection is left as it is.
            syncSelection();
            currentTab = code;
            resetTabBg();
            if (currentTab == TAB_ALL) {
                tabAll.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabAll.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == TAB_LQ) {
                tabLq45.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabLq45.setTextColor(getResources().getColor(android.R.color.white));
            } else if (currentTab == TAB_KOMPAS) {
                tabKompas100.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabKompas100.setTextColor(getResources().getColor(android.R.color.white));
            }

            // Selection marks are taken from the stocks selected so far on any tab.
            List<Stock> stocks = getList();
            for (Stock stock : stocks) {
                if (selectedStocks.containsKey(stock.getCode())) {
                    stock.setSelected(true);
                }
            }

            // Recorded here so the next sync removes exactly this tab's codes.
            tabStocks = stocks;
            mAdapter.clearObjects();
            mAdapter.setObjects(stocks);
            // The count label is refreshed from the adapter after its contents change.
            txtCount.setText(String.valueOf(mAdapter.getSelectedCount()));
        }
    }
}
