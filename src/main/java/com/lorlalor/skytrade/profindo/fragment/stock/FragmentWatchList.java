/*
 * Shows the user's stock watchlists and keeps their rows live with quotes from the market-info
 * socket thread. adjustItems rebuilds the list of watchlists from Hawk storage: recent views
 * first, then saved watchlists, then an add-new entry last. It fills the three list adapters with
 * the selected list's stocks and registers those codes for quotes. Packets arrive through
 * receivedPacket and are posted to the handler; quote packets update the matching Stock rows
 * before the adapters are told to redraw. selectedIndex ties the spinner, the items array and
 * stockViews together, and adjustItems must run again whenever it or the stored lists change.
 */
package com.lorlalor.skytrade.profindo.fragment.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActAddStock;
import com.lorlalor.skytrade.profindo.activity.ActDeleteStockView;
import com.lorlalor.skytrade.profindo.activity.ActEditStock;
import com.lorlalor.skytrade.profindo.activity.ActEditWatchlist;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.WatchlistBarListAdapter;
import com.lorlalor.skytrade.profindo.adapter.WatchlistChartListAdapter;
import com.lorlalor.skytrade.profindo.adapter.WatchlistListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentWatchList extends BaseFragment implements View.OnClickListener,
        MarketInfoScreen {
    /**
     * Display modes cycled by the type button: DEFAULT shows the basic list, BAR the bar list and
     * CHART the chart list.
     */
    private static final int DEFAULT = 0;
    private static final int BAR = 1;
    private static final int CHART = 2;
    @Bind(R.id.btn_type) ImageView btnType;
    @Bind(R.id.lv_basic_watchlist) ListView lvBasicWatchlist;
    @Bind(R.id.lv_bar_watchlist) ListView lvBarWatchlist;
    @Bind(R.id.lv_chart_watchlist) ListView lvChartWatchlist;
    @Bind(R.id.field_type) TextView fieldType;
    @Bind(R.id.btn_refresh) LinearLayout btnRefresh;
    @Bind(R.id.txt_title) TextView txtTitle;
    @Bind(R.id.btn_edit)
    TextView btnEdit;
    @Bind(R.id.spinner_type) Spinner spinnerType;
    /**
     * Current display mode, one of DEFAULT, BAR or CHART; only adjustListView changes which list
     * is visible.
     */
    private int currentType;
    private CustomSpinnerAdapter customSpinnerAdapter;
    private WatchlistListAdapter watchlistListAdapter;
    private WatchlistBarListAdapter watchlistBarListAdapter;
    private WatchlistChartListAdapter watchlistChartListAdapter;
    private DecimalFormat indexFormat
            = new DecimalFormat("###,###,##0.000");
    /**
     * Formats whole-number prices with grouping, so 1250.0 becomes "1,250". processQuotePacket
     * also parses stored close strings back with it.
     */
    private DecimalFormat priceFormat
            = new DecimalFormat("###,###,##0");
    /**
     * Formats change percentages to two decimals, so 5.0 becomes "5.00".
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Lists offered in the spinner, rebuilt by adjustItems. items holds their names at the same
     * indices, and selectedIndex points into both.
     */
    private List<StockView> stockViews;
    private String[] items;
    private int selectedIndex;
    private MaterialDialog mDialog, mWatchlistDialog;

    public FragmentWatchList() {
        // Required empty public constructor
    }

    public static FragmentWatchList newInstance() {
        FragmentWatchList fragment = new FragmentWatchList();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapters are created here, before any view exists, so adjustItems runs with fieldType
        // still null and only fills the adapters. The spinner adapter is then built on the items
        // array that this call produced.
        currentType = DEFAULT;
        selectedIndex = 0;
        watchlistListAdapter = new WatchlistListAdapter(getContext());
        watchlistBarListAdapter = new WatchlistBarListAdapter(getContext());
        watchlistChartListAdapter = new WatchlistChartListAdapter(getContext());
        adjustItems();
        customSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_watchlist, container, false);
        // Fields are usable only after this call. The listeners below rely on them, and
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);

        btnRefresh.setOnClickListener(this);
        txtTitle.setText("My Watchlist");
        btnEdit.setOnClickListener(this);
        btnType.setOnClickListener(this);

        spinnerType.setAdapter(customSpinnerAdapter);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard also skips repeat work when setSelection below fires this listener
                // again with the previous position, or when the spinner reports the position that
                // is already selected.
                if (selectedIndex != position) {
                    int previousIndex = selectedIndex;
                    selectedIndex = position;
                    // The last entry is always the add-new placeholder appended by adjustItems.
                    // With two saved watchlists, stockViews has four entries, so position 3 opens
                    // the new-watchlist dialog instead of being selected.
                    int size = stockViews.size() - 1;

                    if (position == size) {
                        selectedIndex = previousIndex;
                        // The selection is put back on the previous list so the placeholder never
                        // becomes the current list.
                        spinnerType.setSelection(previousIndex);
                        showWatchlistDialog();
                    } else {
                        selectedIndex = position;
                        // Rebuilding unregisters the old list's quotes, loads the chosen list's
                        // stocks into all three adapters and registers their codes.
                        adjustItems();
                        customSpinnerAdapter.setSelectedPos(selectedIndex);
                        fieldType.setText(items[selectedIndex]);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fieldType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text field serves as the spinner's visible face; tapping it opens the
                // spinner's drop-down.
                spinnerType.performClick();
            }
        });

        lvBasicWatchlist.setAdapter(watchlistListAdapter);
        lvBarWatchlist.setAdapter(watchlistBarListAdapter);
        lvChartWatchlist.setAdapter(watchlistChartListAdapter);

        // A row click hands its Stock to doClickStock; a null item is ignored.
        lvBasicWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) lvBasicWatchlist.getItemAtPosition(position);
                if (stock != null) {
                    doClickStock(stock);
                }
            }
        });
        lvBarWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) lvBasicWatchlist.getItemAtPosition(position);
                if (stock != null) {
                    doClickStock(stock);
                }
            }
        });
        lvChartWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) lvBasicWatchlist.getItemAtPosition(position);
                if (stock != null) {
                    doClickStock(stock);
                }
            }
        });
        return view;
    }

    /**
     * The old list's codes are unregistered first, read from the basic adapter before it is
     * cleared, so quote subscriptions follow the list on screen. selectedIndex must index into the
     * rebuilt list, since get(selectedIndex) is used directly.
     */
    private void adjustItems() {
        unregisterList(watchlistListAdapter.getObjects());

        stockViews = new ArrayList<>();

        // A missing stored list counts as empty, so the spinner always has at least the recent
        // entry and the add-new entry.
        List<Stock> recent_stock_view = Hawk.get("recent_stock_view");
        if (recent_stock_view == null) {
            recent_stock_view = new ArrayList<>();
        }
        stockViews.add(new StockView(0, "Recent Stock View", recent_stock_view));

        List<StockView> watchlist = Hawk.get("watchlist");
        if (watchlist == null) {
            watchlist = new ArrayList<>();
        }
        stockViews.addAll(watchlist);
        // Placeholder entry with id 99 and no stocks; the spinner listener treats the last
        // position as this entry.
        stockViews.add(new StockView(99, "+ Add New Watchlist", new ArrayList<>()));

        items = new String[stockViews.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = stockViews.get(i).getName();
        }

        watchlistListAdapter.clearObjects();
        watchlistBarListAdapter.clearObjects();
        watchlistChartListAdapter.clearObjects();
        // All three adapters are filled from the same stock list, which processQuotePacket relies
        // on when it walks them with one index.
        watchlistListAdapter.addObjects(stockViews.get(selectedIndex).getStocks());
        watchlistBarListAdapter.addObjects(stockViews.get(selectedIndex).getStocks());
        watchlistChartListAdapter.addObjects(stockViews.get(selectedIndex).getStocks());

        Log.d("test", "selected index : " + String.valueOf(selectedIndex));

        registerList(watchlistListAdapter.getObjects());
        // fieldType is still null when this runs from onCreate, before binding.
        if (fieldType != null) {
            fieldType.setText(items[selectedIndex]);
        }
    }

    /**
     * Makes the stock the default in the shared Information object, then replaces the content
     * frame with the order screen for it. Any failure is printed and the watchlist stays shown.
     */
    private void doClickStock(Stock stock) {
        try {
            Information.getInformation().setDefaultStock(stock.getCode());
            mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockOrder.newInstance(stock)).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops quote delivery to this fragment for each code in the list. An exception ends the loop,
     * so codes after the failing one keep their registration.
     */
    private void unregisterList(List<Stock> stocks) {
        try {
            for (int i = 0; i < stocks.size(); i++) {
                String stockCode = stocks.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Subscribes this fragment to quotes for each code. As with unregisterList, an exception
     * leaves the remaining codes unregistered.
     */
    private void registerList(List<Stock> stocks) {
        try {
            for (int i = 0; i < stocks.size(); i++) {
                String stockCode = stocks.get(i).getCode();
                MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog on each call. Confirming with an empty name shows a toast and leaves
     * the dialog open. Otherwise ActAddStock starts with the entered name under request code 25
     * and the dialog closes.
     */
    private void showWatchlistDialog() {
        mWatchlistDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_new_watchlist, true)
                .build();

        final EditText fieldNewWatchlist = (EditText) mWatchlistDialog.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) mWatchlistDialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) mWatchlistDialog.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWatchlistDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Tidak boleh kosong");
                } else {
                    Intent i = new Intent(getContext(), ActAddStock.class);
                    i.putExtra("watchlist_name", fieldNewWatchlist.getText().toString());
                    startActivityForResult(i, 25);
                    mWatchlistDialog.dismiss();
                }
            }
        });

        if (!mWatchlistDialog.isShowing()) {
            mWatchlistDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 25) {
                currentType = DEFAULT;
                selectedIndex = 0;
                adjustItems();
                customSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
                spinnerType.setAdapter(customSpinnerAdapter);
            } else if (requestCode == 26) {
                Log.d("test", "updated watchlist");
                currentType = DEFAULT;
                selectedIndex = 0;
                adjustItems();
                customSpinnerAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
                spinnerType.setAdapter(customSpinnerAdapter);
            }
        }
    }

    /**
     * Settings dialog for a saved watchlist. The edit-stock and edit-watchlist entries use this
     * fragment as their listener, so their clicks arrive in onClick, which navigates and then
     * dismisses mDialog. The add entry closes this dialog before opening the name dialog.
     */
    private void showDialog() {
        mDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_watchlist_setting, true)
                .build();

        TextView btnEditStock = (TextView) mDialog.findViewById(R.id.btn_edit_stock);
        TextView btnEditWatchlist = (TextView) mDialog.findViewById(R.id.btn_edit_watchlist);
        TextView btnAddNewWatchlist = (TextView) mDialog.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) mDialog.findViewById(R.id.btn_cancel);

        btnEditStock.setOnClickListener(this);
        btnEditWatchlist.setOnClickListener(this);

        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

                showWatchlistDialog();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_type:
                adjustListView();
                break;
            case R.id.btn_edit:
                // Index 0 is the recent-views list, which opens ActDeleteStockView directly and
                // without awaiting a result; saved watchlists get the settings dialog instead.
                if (selectedIndex == 0) {
                    Intent i = new Intent(getContext(), ActDeleteStockView.class);
                    i.putExtra("stock_view", stockViews.get(selectedIndex));
                    startActivity(i);
                } else {
                    showDialog();
                }
                break;
            // These ids belong to views inside mDialog, so mDialog has been built whenever these
            // cases run.
            case R.id.btn_edit_stock:
                navigateToEditStockView();
                mDialog.dismiss();
                break;
            case R.id.btn_edit_watchlist:
                navigateToEditWatchlist();
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Both editors use request code 26, so onActivityResult reloads the lists after either one
     * returns OK.
     */
    private void navigateToEditWatchlist() {
        Intent i = new Intent(getContext(), ActEditWatchlist.class);
        startActivityForResult(i, 26);
    }

    private void navigateToEditStockView() {
        Intent i = new Intent(getContext(), ActEditStock.class);
        i.putExtra("stock_view", stockViews.get(selectedIndex));
        startActivityForResult(i, 26);
    }

    /**
     * Cycles the mode DEFAULT, BAR, CHART and back to DEFAULT, then shows only the list for the
     * new mode. From CHART (2) it returns to DEFAULT (0) rather than going on to 3.
     */
    private void adjustListView() {
        if (currentType == CHART) {
            currentType = DEFAULT;
        } else {
            currentType += 1;
        }

        if (currentType == DEFAULT) {
            lvBasicWatchlist.setVisibility(View.VISIBLE);
            lvBarWatchlist.setVisibility(View.GONE);
            lvChartWatchlist.setVisibility(View.GONE);
        } else if (currentType == BAR) {
            lvBasicWatchlist.setVisibility(View.GONE);
            lvBarWatchlist.setVisibility(View.VISIBLE);
            lvChartWatchlist.setVisibility(View.GONE);
        } else if (currentType == CHART) {
            lvBasicWatchlist.setVisibility(View.GONE);
            lvBarWatchlist.setVisibility(View.GONE);
            lvChartWatchlist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, keeping the current selectedIndex, so lists saved to storage by
        // other screens show up here.
        adjustItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Quote, index and screen registrations are dropped here so the socket thread stops
        // delivering packets to a fragment whose views are being unbound.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Walks the bar adapter, which adjustItems fills from the same list as the basic one, and
     * unregisters each code. An exception stops the loop.
     */
    private void doUnregisterCurrentStock() {
        try {
            for (int i = 0; i < watchlistBarListAdapter.getCount(); i++) {
                String stockCode = watchlistBarListAdapter.getItem(i).getCode();
                MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doRegisterCurrentStock() {
        try {
            for (int i = 0; i < watchlistBarListAdapter.getCount(); i++) {
                String stockCode = watchlistBarListAdapter.getItem(i).getCode();
                MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers this fragment as the market-info screen and for COMPOSITE index packets;
     * destroyScreen undoes both.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Undoes stock quotes, then the COMPOSITE index subscription, then the screen registration. A
     * failure in the index step skips the screen step, while doUnregisterCurrentStock catches its
     * own errors.
     */
    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Index packets are handed to the hosting ActMain. If the host is another activity, the cast
     * fails and the packet is dropped with a printed trace.
     */
    private void processIndicesPacket(String packet) {
        try {
            ActMain screen = (ActMain) getActivity();
            screen.processCompositePacket(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processOrderBookPacket(String packet) {
    }

    public void processTradeBookPacket(String packet) {
    }

    /**
     * Updates the row for the stock named by _s. Both adapters are scanned over the basic
     * adapter's count, and the last matching entry in each wins. If the basic adapter has no
     * match, the packet is ignored. Each parse step has its own empty catch, so a missing or bad
     * field leaves that part of the row unchanged while later steps still run.
     */
    public void processQuotePacket(String packet) {
        // update watchlist quote
        Stock curStock = null;
        Stock stockBar = null;
        try {
            String stCode = PacketUtil.getValue(packet, " _s=");
            for (int i=0; i<watchlistListAdapter.getCount(); i++) {
                Stock stock = watchlistListAdapter.getItem(i);
                if (stCode.equals(stock.getCode())) {
                    curStock = stock;
                }
                Stock stockForBar =  watchlistBarListAdapter.getItem(i);
                if (stCode.equals(stockForBar.getCode())) {
                    stockBar = stockForBar;
                }
            }
            if (curStock == null) {
                return;
            }
        } catch (Exception ex) { }

        // Uses _p as the previous close when present. If it is missing or zero, it falls back to
        // the row's stored close, read back with the format that wrote it, so "1,250" becomes 1250.
        double prevClose = 0;
        try {
            prevClose = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
            if (prevClose != 0) {
                curStock.setClose(priceFormat.format(prevClose));
                stockBar.setClose(priceFormat.format(prevClose));
            }
        } catch (Exception ex) { }

        if (prevClose == 0) {
            try {
                prevClose = priceFormat.parse(curStock.getClose()).doubleValue();
            } catch (Exception ex) { }
        }

        // With prevClose 1000 and _l 1050, diff is 50 and diffPercent 5.0, shown as "50" and
        // "5.00". An _l of 0 is replaced by prevClose, giving diff 0.
        try {
            double lastPrice = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            if (lastPrice == 0) {
                lastPrice = prevClose;
            }
            double diff = lastPrice - prevClose;
            double diffPercent = (diff * 100) / prevClose;
            int color = Information.getInformation().getPriceColor(getResources(), lastPrice, prevClose);
            curStock.setColor(color);
            curStock.setPrice(priceFormat.format(lastPrice));
            // Only the basic row's value is set to the last price; the bar row's value comes from
            // the _i field below.
            curStock.setValue(priceFormat.format(lastPrice));
            curStock.setChange(priceFormat.format(diff));
            curStock.setChange_percent(persenFormat.format(diffPercent));

            stockBar.setColor(color);
            stockBar.setPrice(priceFormat.format(lastPrice));
            stockBar.setChange(priceFormat.format(diff));
            stockBar.setChange_percent(persenFormat.format(diffPercent));
        } catch (Exception ex) { }
        watchlistListAdapter.notifyDataSetChanged();

        try {
            // _i holds fields separated by "|"; the second is divided by 100. "x|12345" gives
            // 123.45, which priceFormat rounds and stores as "123".
            double index = Double.parseDouble(PacketUtil.getValue(packet, " _i=").split("\\|")[1]) / 100.0;
            if (stockBar != null) {
                stockBar.setValue(priceFormat.format(index));
            }
        } catch (Exception ex) { }
        // The bar and chart adapters are refreshed even when no field of theirs changed.
        watchlistBarListAdapter.notifyDataSetChanged();
        watchlistChartListAdapter.notifyDataSetChanged();
    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    } else if (packet.startsWith("<ob ")) {
                        processOrderBookPacket(packet);
                    } else if (packet.startsWith("<obc ")) {
                        processOrderBookPacket(packet);
                    } else if (packet.startsWith("<tb ")) {
                        processTradeBookPacket(packet);
                    } else if (packet.startsWith("<qt ")) {
                        processQuotePacket(packet);
                    } else if (packet.startsWith("<loadchart ")) {
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void forceLogout() {
        forceLogoutBase();
    }

    @Override
    public void gotDisconnected() {
    }

    @Override
    public void setConnected(boolean status) {
    }

    @Override
    public void doShowTimer(String timer) {
    }

    public void doAction(int action) {
    }
}
