/*
 * Shows a ranking of stocks fetched over the market-info connection as two side-by-side lists: a
 * fixed code column and a horizontally scrollable detail column. Creating the view registers with
 * MarketInfoThread and requests the day's ranking. Replies come back through receivedPacket and
 * are parsed into Stock rows, which are added to both adapters and then sorted by the right
 * spinner's choice. Both adapters hold the same Stock objects in the same order, so synced
 * scrolling and a single click handler can treat position i as the same stock in either list.
 * Tapping a row opens ActTask, whose result either swaps in another screen or adds the stock to a
 * watchlist kept in Hawk under "watchlist".
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActTask;
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockRankingRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentStockOrder;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.model.StockView;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FragmentStockRanking extends BaseFragment implements View.OnClickListener, ItemClickSupport.OnItemClickListener,
        MarketInfoScreen {

    ImageView imgScrollRight;
    ImageView imgScrollLeft;
    MyHorizontalScrollView hsvContent;
    RecyclerView rvCode;
    RecyclerView rvContent;
    TextView fieldType;
    TextView fieldType1;

    LinearLayout btnRefresh;
    TextView txtTitle;
    Spinner spinnerLeft;
    Spinner spinnerRight;

    /**
     * Both adapters are created in onCreate rather than onCreateView. Their rows therefore survive
     * when the view is destroyed and rebuilt while this fragment instance lives on.
     */
    private CodeRecyclerAdapter codeRecyclerAdapter;
    private StockRankingRecyclerAdapter stockRankingRecyclerAdapter;

    /**
     * The stock that both watchlist dialogs add. It starts as the connection's default stock and
     * is replaced by the stock returned from ActTask when the result type is 24.
     */
    private Stock currentStock;
    private MaterialDialog dialogAddWatchlist;
    private MaterialDialog dialogNewWatchlist;


    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Locale.US fixes ',' as the grouping separator, which the sort methods strip before parsing.
     * The format keeps whole numbers only, so 1234.6 is shown as "1,235".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Two decimals with the same separators, used for percent change and for value in millions.
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private CustomSpinnerAdapter leftAdapter;
    private CustomSpinnerAdapter rightAdapter;

    /**
     * Labels of the left and right spinners, indexed by the selected position to fill fieldType
     * and fieldType1.
     */
    private String[] type1;
    private String[] type2;


    public FragmentStockRanking() {

    }

    public static FragmentStockRanking newInstance() {
        FragmentStockRanking fragment = new FragmentStockRanking();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String name = Information.getInformation().getStockName(code);
            currentStock = new Stock(code, name);
        }
        type1 = getResources().getStringArray(R.array.stock_ranking_type);
        type2 = getResources().getStringArray(R.array.stock_ranking_type_1);
        leftAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type1);
        rightAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type2);
        codeRecyclerAdapter = new CodeRecyclerAdapter();
        stockRankingRecyclerAdapter = new StockRankingRecyclerAdapter();
        // getDummy returns an empty list, so both adapters start with no rows until the first
        // ranking reply arrives.
        codeRecyclerAdapter.addObjects(getDummy());
        stockRankingRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stock_ranking, container, false);
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it from v.
        ButterKnife.bind(this, v);


        btnRefresh.setOnClickListener(this);
        txtTitle.setText("Stock Ranking");

        spinnerLeft.setAdapter(leftAdapter);
        // The left spinner only records its position and shows its label in fieldType. Nothing in
        // this class reads that position back.
        spinnerLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                leftAdapter.setSelectedPos(i);
                fieldType.setText(type1[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // fieldType acts as the visible control for the spinner; clicking it opens the spinner's
        // dropdown through performClick.
        fieldType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerLeft.performClick();
            }
        });
        spinnerRight.setAdapter(rightAdapter);
        // Choosing a sort order relabels fieldType1 and re-sorts the current rows at once. doSort
        // reads this adapter's selected position, so setSelectedPos must run before it.
        spinnerRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                rightAdapter.setSelectedPos(i);
                fieldType1.setText(type2[i]);
                doSort();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerRight.performClick();
            }
        });

        // Shows a scroll arrow on each side that still has hidden content. t is the horizontal
        // scroll position and offset is the largest one it can reach. With content 1200 wide in an
        // 800-wide view, offset is 400, so at t 0 only the right arrow shows and at t 400 only the
        // left one does.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int t, int y, int ot, int oy) {
                imgScrollLeft.setVisibility(t == 0 ? View.GONE : View.VISIBLE);
                int offset = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(t == offset ? View.GONE : View.VISIBLE);
            }
        });


        // Both lists get the same layout manager, the same divider setup and the same click
        // listener.
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);


        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(stockRankingRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        // Links the two lists' scrolling so that row i of the code column sits beside row i of the
        // detail column.
        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);


        // Registration and the first request happen last, after both adapters are attached,
        // because a reply is written straight into them.
        initializeScreen();

        return v;
    }


    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from MarketInfoThread before the views are unbound. This pairs with
        // initializeScreen in onCreateView, so a screen whose view is gone stops receiving
        // packets.
        destroyScreen();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // Clicks from either list are resolved through codeRecyclerAdapter. This works for
        // rvContent too because both adapters keep the same order. The result comes back to
        // onActivityResult under request code 21.
        Stock stock = codeRecyclerAdapter.getItem(position);
        if (stock != null) {
            Intent intent = new Intent(getContext(), ActTask.class);
            intent.putExtra("stock", stock);
            startActivityForResult(intent, 21);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request 21 that carries data is handled. The returned
            // type picks the action: 22 opens the order screen, 11 the price screen and 23 the
            // news screen, each replacing frame_content, while 24 adds the stock to a watchlist.
            if (requestCode == 21 && data != null) {
                int type = data.getExtras().getInt("type");
                Stock stock = (Stock) data.getExtras().get("stock");
                if (type == 22) {
                    mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockOrder.newInstance(stock)).commit();
                    return;
                }
                if (type == 11) {
                    mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockPrice.newInstance(stock)).commit();
                    return;
                }
                if (type == 23) {
                    mFragmentManager.beginTransaction().replace(R.id.frame_content, FragmentStockNews.newInstance(true, stock)).commit();
                    return;
                }
                if (type == 24) {
                    // The returned stock must become currentStock because the watchlist dialogs
                    // read that field rather than taking a parameter.
                    currentStock = stock;
                    showAddWatchlistDialog();
                }
            }
        }
    }

    /**
     * Lets the user pick a stored watchlist and adds currentStock to it. The lists are read fresh
     * from Hawk each time, with a missing value becoming an empty list. Every entry's selected
     * flag is cleared first so the dialog opens with nothing chosen.
     */
    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_add_new_watchlist, true)
                .build();
        List<StockView> stockViews = Hawk.get("watchlist");
        if (stockViews == null) stockViews = new ArrayList<>();
        for (int i = 0; i < stockViews.size(); i++) {
            stockViews.get(i).setSelected(false);
        }
        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(getContext(), currentStock);
        stockViewItemListAdapter.addObjects(stockViews);


        ListView listWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);
        listWatchlist.setAdapter(stockViewItemListAdapter);
        listWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                stockViewItemListAdapter.setObject(i);
            }
        });

        // The new-list dialog is built and shown before this one closes. It reads and writes Hawk
        // on its own, so nothing chosen in this dialog carries over.
        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewWatchlistDialog();
                dialogAddWatchlist.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddWatchlist.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the break, only the first selected entry in adapter order is changed.
                // The stock is added unless a stock with the same code is already in that list, so
                // confirming twice leaves a single copy.
                for (int i = 0; i < stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        List<Stock> stocks = stockView.getStocks();
                        boolean isAdded = false;
                        for (int x = 0; x < stocks.size(); x++) {
                            Stock stock = stocks.get(x);
                            if (stock.getCode().equals(currentStock.getCode())) {
                                isAdded = true;
                                break;
                            }
                        }
                        if (!isAdded) stocks.add(currentStock);

                        stockViewItemListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The whole adapter list is written back under "watchlist" even when no entry was
                // selected.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();
                FragmentRightMenu rightMenu;
                // The right-hand menu is told to adjust its items. If frame_right holds no
                // fragment or a fragment of another type, the cast or call throws, and the
                // exception is only logged.
                try {
                    rightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    rightMenu.adjustItem();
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
     * Creates a watchlist with the name the user types, holding only currentStock, and saves it
     * alongside the stored ones.
     */
    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_new_watchlist, true)
                .build();
        final EditText fieldNewWatchlist = (EditText) dialogNewWatchlist.findViewById(R.id.field_new_watchlist);
        Button btnCancel = (Button) dialogNewWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogNewWatchlist.findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNewWatchlist.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(fieldNewWatchlist.getText().toString())) {
                    shortToast("Please input name");
                    return;
                }
                // The stored lists are read again here rather than taken from the add dialog, so
                // any unsaved selection made there is not included.
                List<StockView> stockViews = Hawk.get("watchlist");
                if (stockViews == null) stockViews = new ArrayList<>();
                List<Stock> stocks = new ArrayList<Stock>();
                stocks.add(currentStock);
                // The new list's id is the highest stored id + 1. With stored ids 1 and 3 the id
                // is 4. The new list starts with only currentStock.
                int id = StockView.nextId(stockViews);
                stockViews.add(new StockView(id, fieldNewWatchlist.getText().toString(), stocks));
                Hawk.put("watchlist", stockViews);
                dialogNewWatchlist.dismiss();
                FragmentRightMenu rightMenu;
                try {
                    rightMenu = (FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right);
                    rightMenu.adjustItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) {
            dialogNewWatchlist.show();
        }


    }

    /**
     * Asks for the ranking summary of the current day, formatted as day/month/year with two-digit
     * day and month. The reply reaches receivedPacket as an "<srs " packet.
     * processStockRankingPacket closes the progress dialog opened here after it parses that reply.
     */
    private void doRefresh() {
        try {
            showProgressDialog();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String strDate = sdf.format(Calendar.getInstance().getTime());
            MarketInfoThread.getMarketInfoThread().registerStockRankingSummary(strDate, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this screen for packets and for the COMPOSITE indices, then requests the first
     * ranking. destroyScreen undoes both registrations.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            doRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connection-state callbacks from MarketInfoScreen are accepted and do nothing on this
     * screen.
     */
    @Override
    public void setConnected(boolean is_connected) {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void forceLogout() {

    }

    public void doAction(int i) {

    }

    @Override
    public void doShowTimer(String s) {

    }


    /**
     * Turns one summary reply into rows. The summary registration is dropped first, so each
     * refresh makes a single request and handles a single reply. Both adapters are emptied so the
     * new rows replace the old ones rather than adding to them.
     */
    private void processStockRankingPacket(final String packet) {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterStockRankingSummary(this);
            codeRecyclerAdapter.clearObjects();
            stockRankingRecyclerAdapter.clearObjects();

            // Rows are separated by '|', fields within a row by '#'
            String str = PacketUtil.getValue(packet, " _data=");
            String[] ticks = str.split("\\|");
            for (int i = 0; i < ticks.length; i++) {
                // Pieces of three characters or fewer, such as the empty piece after a trailing
                // '|', are skipped. A kept row has its fields in this order: code, close, open,
                // high, low, last, frequency, volume, value.
                if (ticks[i].length() > 3) {
                    String[] ticker_values = ticks[i].split("#");
                    double closePrice, openPrice, high_price, low_price, lastPrice, valueStr, chg;
                    long freqStr, volume;
                    closePrice = Double.parseDouble(ticker_values[1]);
                    openPrice = Double.parseDouble(ticker_values[2]);
                    high_price = Double.parseDouble(ticker_values[3]);
                    low_price = Double.parseDouble(ticker_values[4]);
                    lastPrice = Double.parseDouble(ticker_values[5]);
                    // Frequency and volume are parsed as doubles and then truncated, so a field
                    // like "1200.0" becomes 1200.
                    freqStr = (long) Double.parseDouble(ticker_values[6]);
                    volume = (long) Double.parseDouble(ticker_values[7]);
                    // Value is held in millions: 2500000000 becomes 2500 and is shown as
                    // "2,500.00".
                    valueStr = Double.parseDouble(ticker_values[8]) / 1000000;
                    // Change is measured from the close. With close 1000 and last 1050, the change
                    // is 50 and the percent is 5.00. A close of 0 gives a percent of 0.00.
                    chg = lastPrice - closePrice;
                    // The same Stock object goes into both adapters, which keeps the two columns
                    // in step.
                    Stock stock = new Stock();
                    stock.setCode(ticker_values[0]);
                    stock.setClose(priceFormat.format(closePrice));
                    stock.setOpen(priceFormat.format(openPrice));
                    stock.setHigh(priceFormat.format(high_price));
                    stock.setLow(priceFormat.format(low_price));
                    stock.setLast(priceFormat.format(lastPrice));
                    stock.setChange_percent(persenFormat.format(closePrice == 0 ? 0 : 100.0 * chg / closePrice));
                    // The change uses the whole-number price format, so a change of 50.4 is shown
                    // as "50".
                    stock.setChange(priceFormat.format(chg));
                    stock.setFreq(priceFormat.format(freqStr));
                    stock.setVolume(priceFormat.format(volume));
                    stock.setValue(persenFormat.format(valueStr));
                    stock.setColor(Information.getInformation().getPriceColor(getResources(), lastPrice, closePrice));
                    codeRecyclerAdapter.addObject(stock);
                    stockRankingRecyclerAdapter.addObject(stock);
                }
            }
            // The new rows are put into the order chosen by the right spinner before the progress
            // dialog closes.
            doSort();
            closeProgressDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards COMPOSITE index packets to the hosting ActMain. If the activity is not an ActMain
     * or is gone, the cast or call throws, and the exception is only logged.
     */
    private void processIndicesPacket(String packet) {
        try {
            ((ActMain) getActivity()).processCompositePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String packet) {
        try {

            // Packets are handed over through mHandler, so parsing and adapter changes run on that
            // handler's thread rather than the caller's. Packets that start with neither "<in "
            // nor "<srs " are ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);

                    } else if (packet.startsWith("<srs ")) {
                        processStockRankingPacket(packet);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the right spinner's position to a sort. Positions 0 and 1 sort by percent change,
     * descending then ascending, and 2 and 3 do the same for price change. Positions 4, 5 and 6
     * sort volume, value and frequency, all descending. Any other position falls back to percent
     * change descending.
     */
    public void doSort() {
        try {
            int type = rightAdapter.getSelectedPos();
            if (type == 0) sortGainerPercent(false);
            else if (type == 1) sortGainerPercent(true);
            else if (type == 2) sortGainerPrice(false);
            else if (type == 3) sortGainerPrice(true);
            else if (type == 4) sortVolume(false);
            else if (type == 5) sortValue(false);
            else if (type == 6) sortFreq(false);
            else sortGainerPercent(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sortGainerPercent(final boolean asc) {
        try {
            // Each sort method applies the same comparator to both adapters' lists.
            // Collections.sort is stable, so rows that compare equal keep their parsed order in
            // both lists and the two columns stay aligned.
            Collections.sort(stockRankingRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    // Commas are stripped because the strings came from the grouped formats.
                    // Multiplying by 100 turns a two-decimal percent into hundredths before the
                    // difference is cast to int, so 1.25 and 0.50 compare as 125 against 50.
                    double value1 = Double.parseDouble(s1.getChange_percent().replaceAll(",", "")) * 100;
                    double value2 = Double.parseDouble(s2.getChange_percent().replaceAll(",", "")) * 100;

                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    double value1 = Double.parseDouble(s1.getChange_percent().replaceAll(",", "")) * 100;
                    double value2 = Double.parseDouble(s2.getChange_percent().replaceAll(",", "")) * 100;
                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            // Both adapters are notified only after both lists are sorted.
            stockRankingRecyclerAdapter.notifyDataSetChanged();
            codeRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void sortGainerPrice(final boolean asc) {
        try {
            Collections.sort(stockRankingRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    // After the comma is removed, a change string like "-1,250" parses as -1250.
                    double value1 = Double.parseDouble(s1.getChange().replaceAll(",", "")) * 100;
                    double value2 = Double.parseDouble(s2.getChange().replaceAll(",", "")) * 100;

                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    double value1 = Double.parseDouble(s1.getChange().replaceAll(",", "")) * 100;
                    double value2 = Double.parseDouble(s2.getChange().replaceAll(",", "")) * 100;
                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            stockRankingRecyclerAdapter.notifyDataSetChanged();
            codeRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void sortVolume(final boolean asc) {
        try {
            Collections.sort(stockRankingRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    // Volume strings carry grouping commas: "1,234,567" parses as 1234567.
                    double value1 = Double.parseDouble(s1.getVolume().replaceAll(",", ""));
                    double value2 = Double.parseDouble(s2.getVolume().replaceAll(",", ""));

                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    double value1 = Double.parseDouble(s1.getVolume().replaceAll(",", ""));
                    double value2 = Double.parseDouble(s2.getVolume().replaceAll(",", ""));
                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            stockRankingRecyclerAdapter.notifyDataSetChanged();
            codeRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Value is in millions with two decimals. Rows are compared by their exact value.
     */
    public void sortValue(final boolean asc) {
        try {
            Collections.sort(stockRankingRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    double value1 = Double.parseDouble(s1.getValue().replaceAll(",", ""));
                    double value2 = Double.parseDouble(s2.getValue().replaceAll(",", ""));

                    // Double.compare returns the sign of the order even when the difference is
                    // below 1: 0.40 against 0.10 gives a positive result.
                    if (asc) return Double.compare(value1, value2);
                    return Double.compare(value2, value1);
                }
            });

            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    double value1 = Double.parseDouble(s1.getValue().replaceAll(",", ""));
                    double value2 = Double.parseDouble(s2.getValue().replaceAll(",", ""));
                    if (asc) return Double.compare(value1, value2);
                    return Double.compare(value2, value1);
                }
            });

            stockRankingRecyclerAdapter.notifyDataSetChanged();
            codeRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void sortFreq(final boolean asc) {
        try {
            Collections.sort(stockRankingRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    // Frequency is compared the same way as volume, starting from its
                    // comma-grouped whole-number string.
                    double value1 = Double.parseDouble(s1.getFreq().replaceAll(",", ""));
                    double value2 = Double.parseDouble(s2.getFreq().replaceAll(",", ""));

                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock s1, Stock s2) {
                    double value1 = Double.parseDouble(s1.getFreq().replaceAll(",", ""));
                    double value2 = Double.parseDouble(s2.getFreq().replaceAll(",", ""));
                    if (asc) return (int) (value1 - value2);
                    return (int) (value2 - value1);
                }
            });

            stockRankingRecyclerAdapter.notifyDataSetChanged();
            codeRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
