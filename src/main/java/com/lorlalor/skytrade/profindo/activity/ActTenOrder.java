/*
 * Shows one stock's ten-level order book and quote, and lets the user add that stock to a stored
 * watchlist. On creation the activity binds its views and seeds the top list with ten blank rows.
 * It then registers itself with MarketInfoThread for order book and quote updates of Information's
 * default stock; onDestroy undoes that registration before the views are unbound. Incoming packets
 * are posted to mHandler and routed by their tag prefix: order book packets rewrite the ten rows
 * and the bid and offer totals, quotes for the default stock update the price header, and quotes
 * for other codes go to FragmentRightMenu. Both watchlist dialogs read and write the list kept
 * under the Hawk key "watchlist", then ask FragmentRightMenu to refresh.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.BottomTenListAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockViewItemListAdapter;
import com.lorlalor.skytrade.profindo.adapter.TopTenListAdapter;
import com.lorlalor.skytrade.profindo.fragment.FragmentRightMenu;
import com.lorlalor.skytrade.profindo.model.Price;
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

public class ActTenOrder extends BaseCompatActivity implements View.OnClickListener, MarketInfoScreen {

    // Views are bound by ActTenOrder$$ViewBinder
    LinearLayout btnClose;
    TextView txtCode;
    LinearLayout btnFavorite;
    ListView lvTenTop;
    TextView txtLast;
    TextView txtChg;
    TextView txtChgPersen;
    TextView txtPrev;
    TextView txtVolume;
    TextView txtStockMargin;
    TextView txtSumBid;
    TextView txtSumOffer;
    TextView txtIndicatorS;
    TextView txtIndicatorM;
    TextView txtIndicatorD;

    private MaterialDialog dialogAddWatchlist, dialogNewWatchlist;

    /**
     * The stock that the watchlist dialogs add, built in onCreate from the default stock code and
     * the name Information holds for it.
     */
    private Stock currentStock;
    private BottomTenListAdapter bottomTenListAdapter;
    private TopTenListAdapter topTenListAdapter;
    /**
     * Previous price shared by quote and order book handling; row colours, change and change
     * percent are all measured against it. It stays 0 until a packet carries a parsable _p value.
     */
    private double prevPrice = 0;


    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Whole numbers with thousands grouping; DecimalFormat rounds half-even, so 1500.5 shows as
     * 1,500 and 1501.5 as 1,502 in an English locale.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten_order);
        // Views must be bound before anything below touches them, since initializeScreen writes to
        // txtCode and txtStockMargin.
        ButterKnife.bind(this);


        // The field is still null on first creation, so the stock is built from the default code.
        if (currentStock == null) {
            String code = Information.getInformation().getDefaultStock();
            String company = Information.getInformation().getStockName(code);
            currentStock = new Stock(code, company);
        }

        topTenListAdapter = new TopTenListAdapter(ActTenOrder.this);
        topTenListAdapter.setItemListener(new TopTenListAdapter.ItemListener() {
            @Override
            public void onSelected(Price stock) {
            }
        });
        // Ten rows are added because processOrderBookPacket writes levels 0 to 9 into existing
        // rows by index, and it stops at the first index the adapter cannot supply.
        topTenListAdapter.addObjects(getDummy1());


        bottomTenListAdapter = new BottomTenListAdapter(ActTenOrder.this);
        bottomTenListAdapter.addObjects(getDummy());


        lvTenTop.setAdapter(topTenListAdapter);

        // Both buttons share onClick, which tells them apart by view id.
        btnClose.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);


        // Runs last because it needs the bound views and subscribes this activity to live packets.
        initializeScreen();
    }

    /**
     * Opens ActBuySell with the price as the "price" extra and request code 0; a null price does
     * nothing.
     */
    private void navigateToBuySell(Price price) {
        if (price != null) {
            Intent intent = new Intent(this, ActBuySell.class);
            intent.putExtra("price", price);
            startActivityForResult(intent, 0);
        }
    }

    private List<Stock> getDummy() {
        return new ArrayList<>();
    }

    private List<Price> getDummy1() {
        List<Price> stocks = new ArrayList<>();
        for (int i = 0; i < 10; i++) stocks.add(new Price());
        return stocks;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown runs before ButterKnife.unbind, the reverse of the order onCreate used for
        // setup.
        destroyScreen();

        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_refresh is the id bound to btnClose, so this tap closes the screen.
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_favorite:
                showAddWatchlistDialog();
                break;
        }
    }

    private void showAddWatchlistDialog() {
        dialogAddWatchlist = new MaterialDialog.Builder(ActTenOrder.this)
                .customView(R.layout.dialog_add_new_watchlist, true).build();

        // Hawk returns null when nothing is stored yet; an empty list is used instead, so the
        // dialog still opens with only the new-watchlist button to use.
        List<StockView> stockViews = Hawk.get("watchlist");
        if (stockViews == null) {
            stockViews = new ArrayList<>();
        }

        // Selection flags on the loaded objects are cleared, so each dialog opens with nothing
        // selected whatever was stored last time.
        for (int i = 0; i < stockViews.size(); i++) {
            stockViews.get(i).setSelected(false);
        }

        final StockViewItemListAdapter stockViewItemListAdapter = new StockViewItemListAdapter(ActTenOrder.this, currentStock);
        stockViewItemListAdapter.addObjects(stockViews);

        ListView lvWatchlist = (ListView) dialogAddWatchlist.findViewById(R.id.lv_watchlist);
        TextView btnAddNewWatchlist = (TextView) dialogAddWatchlist.findViewById(R.id.btn_add_new_watchlist);
        Button btnCancel = (Button) dialogAddWatchlist.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogAddWatchlist.findViewById(R.id.btn_confirm);

        lvWatchlist.setAdapter(stockViewItemListAdapter);
        lvWatchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                stockViewItemListAdapter.setObject(i);
            }
        });

        btnAddNewWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the naming dialog and then closes this one; the new watchlist is saved in
                // that dialog, not here.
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
                // Only the first selected watchlist receives the stock, because the loop breaks
                // after handling it.
                for (int i = 0; i < stockViewItemListAdapter.getCount(); i++) {
                    StockView stockView = stockViewItemListAdapter.getItem(i);
                    if (stockView.isSelected()) {
                        List<Stock> stocks = stockView.getStocks();

                        boolean hasItem = false;
                        // Compares by code, so a stock already in the list is not added twice; for
                        // example, a list with codes A and B and a current code of B is left
                        // unchanged.
                        for (int j = 0; j < stocks.size(); j++) {
                            if (stocks.get(j).getCode().equals(currentStock.getCode())) {
                                hasItem = true;
                                break;
                            } else {
                                hasItem = false;
                            }
                        }

                        if (!hasItem) stocks.add(currentStock);

                        stockViewItemListAdapter.notifyDataSetChanged();

                        break;
                    }
                }

                // The adapter's whole list is written back, including the cleared selection flags
                // and any stock just added, even when nothing was selected.
                Hawk.put("watchlist", stockViewItemListAdapter.getObjects());
                dialogAddWatchlist.dismiss();

                try{
                    // If no FragmentRightMenu sits in frame_right, findFragmentById returns null
                    // and the call throws; the catch lets the save complete, and the menu is
                    // simply not refreshed.
                    FragmentRightMenu f = ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right));
                    f.adjustItem();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (!dialogAddWatchlist.isShowing()) { dialogAddWatchlist.show(); }
    }

    private void showNewWatchlistDialog() {
        dialogNewWatchlist = new MaterialDialog.Builder(ActTenOrder.this)
                .customView(R.layout.dialog_new_watchlist, true).build();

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
                } else {
                    // The list is read again from Hawk at confirm time, so the add dialog's
                    // unsaved selection state plays no part here.
                    List<StockView> stockViews = Hawk.get("watchlist");
                    if (stockViews == null) {
                        stockViews = new ArrayList<>();
                    }

                    List<Stock> stocks = new ArrayList<>();
                    // A new watchlist starts with just the current stock.
                    stocks.add(currentStock);

                    // The new id is one more than the highest stored id. For example, stored ids 1
                    // and 3 give id 4.
                    int id = StockView.nextId(stockViews);
                    StockView sv = new StockView(id, fieldNewWatchlist.getText().toString(), stocks);
                    stockViews.add(sv);

                    Hawk.put("watchlist", stockViews);
                    dialogNewWatchlist.dismiss();

                    try{
                        FragmentRightMenu f = ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right));
                        f.adjustItem();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (!dialogNewWatchlist.isShowing()) { dialogNewWatchlist.show(); }
    }

    private void doUnregisterCurrentStock() {
        try {
            // Uses Information's default stock code, the same code that doRegisterCurrentStock
            // registered, rather than currentStock.
            String stockCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().unregisterOrderBook(stockCode, this);
            MarketInfoThread.getMarketInfoThread().unregisterQuote(stockCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRegisterCurrentStock() {
        try {
            String stockCode = Information.getInformation().getDefaultStock();
            MarketInfoThread.getMarketInfoThread().registerOrderBook(stockCode, this);
            MarketInfoThread.getMarketInfoThread().registerQuote(stockCode, this);

            double haircut = Information.getInformation().getHaircut(stockCode);

            // The haircut is a fraction shown as a whole percentage; for example, 0.35 gives
            // "Margin 35%". If either registration throws, this label and the margin flag are left
            // as they were.
            txtStockMargin.setText("Margin "+ priceFormat.format(haircut*100)+"%");
            doMarginFlag();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connection, timer and logout callbacks of MarketInfoScreen are empty, so those events
     * change nothing on this screen.
     */
    @Override
    public void doShowTimer(String content) {

    }

    @Override
    public void setConnected(boolean isConnected) {

    }

    @Override
    public void gotDisconnected() {

    }

    @Override
    public void forceLogout() {

    }

    @Override
    public void receivedPacket(final String content) {
        try {
            // Dispatch is posted to mHandler rather than run in the caller, so all the view
            // updates below happen on that handler's thread; content is final so the Runnable can
            // capture it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each prefix ends in a space, so "<obc " does not match the "<ob " test and
                    // is caught by its own branch; both go to the same order book handler. Packets
                    // with any other prefix are dropped.
                    if (content.startsWith("<in ")) {
                        processIndicesPacket(content);
                    } else if (content.startsWith("<ob ")) {
                        processOrderBookPacket(content);
                    } else if (content.startsWith("<obc ")) {
                        processOrderBookPacket(content);
                    } else if (content.startsWith("<tb ")) {
                        processTradeBookPacket(content);
                    } else if (content.startsWith("<qt ")) {
                        processQuotePacket(content);
                    } else if (content.startsWith("<sss ")) {
                        processStockSummaryPacket(content);
                    } else if (content.startsWith("<tds ")) {
                        processStockTradeDetailPacket(content);
                    } else if (content.startsWith("<hps ")) {
                        processHistoricalPricePacket(content);
                    } else if (content.startsWith("<iqplusfinancialstatement ")) {
                        processFinancialStatementPacket(content);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeScreen() {
        try {
            // destroyScreen undoes these two steps in the reverse order.
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            doRegisterCurrentStock();

            txtCode.setText(Information.getInformation().getDefaultStock());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyScreen() {
        try {
            doUnregisterCurrentStock();
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index packets are accepted and ignored.
     */
    private void processIndicesPacket(String content) {
    }

    private void doMarginFlag() {
        try {
            // All three flags are hidden first, so a stock that is no longer on margin does not
            // keep an old M; only M can be shown by this method.
            txtIndicatorS.setVisibility(View.INVISIBLE);
            txtIndicatorM.setVisibility(View.INVISIBLE);
            txtIndicatorD.setVisibility(View.INVISIBLE);

            String stockCode = Information.getInformation().getDefaultStock();
            if(Information.getInformation().isMargin(stockCode)){
                txtIndicatorM.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void processOrderBookPacket(String content) {
        double buyerLot = 0, sellerLot = 0;

        try {
            // A missing or unparsable _p keeps the earlier prevPrice, because the empty catch
            // swallows the failure.
            prevPrice = Double.parseDouble(PacketUtil.getValue(content, " _p="));
        } catch (Exception e) {
        }

        double maxPrice = 0;

        int i = 0;
        // At most ten levels are processed. A level where neither side parsed moves on to the
        // next level, so every row is rewritten.
        for (; i < 10; i++) {
            boolean isSellerOK = false;
            boolean isBuyerOK = false;

            Price stock;

            // If the adapter has fewer rows than the level index, getItem throws and the method
            // returns at once, leaving the totals and the list unrefreshed; setPrev gets prevPrice
            // truncated to an int.
            try {
                stock = topTenListAdapter.getItem(i);
                stock.setPrev((int)prevPrice);
            } catch (Exception e) {
                return;
            }

            try {
                // Level i's bid comes from the _b<i>= field as pipe-separated parts: 0 is price, 1
                // is lot and 3 is order count. Fewer than four parts or an unparsable number
                // throws, and the catch clears this side of the row. For example, 1500|20|0|3
                // writes seller 1,500 and volume 20 and adds 20 to buyerLot.
                String content2 = PacketUtil.getValue(content, " _b" + i + "=");
                // Values shorter than two characters count as an empty level and clear the bid
                // side.
                if (content2 != null && content2.length() >= 2) {
                    String splitedContent[] = content2.split("\\|");
                    double pr = Double.parseDouble(splitedContent[0]);
                    double lot = Double.parseDouble(splitedContent[1]);
                    double orderCount = Double.parseDouble(splitedContent[3]);

                    if (lot > maxPrice) maxPrice = lot;

                    // The row colour compares the bid price with prevPrice.
                    int color = Information.getInformation().getPriceColor(getResources(), pr, prevPrice);

                    stock.setSeller(priceFormat.format(pr));
                    stock.setVolume(priceFormat.format(lot));
                    stock.setColor(color);

                    buyerLot = buyerLot + lot;

                    isSellerOK = true;
                } else {
                    stock.setSeller("");
                    stock.setVolume("");
                }
            } catch (Exception e) {
                try {
                    stock.setSeller("");
                    stock.setVolume("");
                } catch (Exception e2) {
                    return;
                }
            }

            try {
                // The offer side mirrors the bid side using _o<i>=, filling the row's buyer and
                // add fields and its colour type, and adding to sellerLot.
                String content2a = PacketUtil.getValue(content, " _o" + i + "=");
                if (content2a != null && content2a.length() >= 2) {
                    String splitedContent[] = content2a.split("\\|");
                    double pr = Double.parseDouble(splitedContent[0]);
                    double lot = Double.parseDouble(splitedContent[1]);
                    double orderCount = Double.parseDouble(splitedContent[3]);

                    if (lot > maxPrice) maxPrice = lot;

                    stock.setBuyer(priceFormat.format(pr));
                    stock.setAdd(priceFormat.format(lot));
                    stock.setColorType(Information.getInformation().getPriceColor(getResources(), pr, prevPrice));

                    sellerLot = sellerLot + lot;

                    isBuyerOK = true;
                } else {
                    stock.setBuyer("");
                    stock.setAdd("");
                }
            } catch (Exception e) {
                try {
                    stock.setBuyer("");
                    stock.setAdd("");
                } catch (Exception e2) {
                    return;
                }
            }

            if (!isBuyerOK && !isSellerOK) continue;
        }

        try {
            // Reached only when the loop visits all ten levels; the two labels show the total lots
            // of the bid and offer sides.
            topTenListAdapter.notifyDataSetChanged();
            txtSumBid.setText(priceFormat.format(buyerLot));
            txtSumOffer.setText(priceFormat.format(sellerLot));
        } catch (Exception e) {
        }

    }

    public void processQuotePacket(String content) {
        try {
            String stockCode = "";

            try {
                // A code other than the default stock is passed to FragmentRightMenu and ignored
                // here. If the code cannot be read, the exception is swallowed and the packet is
                // treated as belonging to this stock.
                stockCode = PacketUtil.getValue(content, " _s=");
                if (!stockCode.equals(Information.getInformation().getDefaultStock())) {
                    try {
                        FragmentRightMenu f = ((FragmentRightMenu) mFragmentManager.findFragmentById(R.id.frame_right));
                        f.processQuotePacket(content);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
            } catch (Exception e) {
            }

            try {
                // The prev label is shown in yellow regardless of price direction.
                prevPrice = Double.parseDouble(PacketUtil.getValue(content, " _p="));
                txtPrev.setText("Prev: " + priceFormat.format(prevPrice));
                txtPrev.setTextColor(ContextCompat.getColor(ActTenOrder.this, R.color.yellow));
            } catch (Exception e) {
            }

            double lastPrice = 0;
            try {
                lastPrice = Double.parseDouble(PacketUtil.getValue(content, " _l="));// Last price

                // A last price of 0 is shown as prevPrice, which gives zero change and the
                // unchanged icon.
                if (lastPrice == 0) lastPrice = prevPrice;

                int color = Information.getInformation().getPriceColor(getResources(), lastPrice, prevPrice);

                txtLast.setText(priceFormat.format(lastPrice));
                txtLast.setTextColor(color);

                double change = lastPrice - prevPrice;

                txtChg.setText(priceFormat.format(change));//Chg
                txtChg.setTextColor(color);

                // Example: prev 1000 and last 1050 give change 50, 5.00% and the up triangle. With
                // prevPrice 0, the double division yields infinity or NaN rather than throwing.
                double persen = 100 * change / prevPrice; //Chg persen
                txtChgPersen.setText(persenFormat.format(persen) + "%");
                txtChgPersen.setTextColor(color);

                if (lastPrice > prevPrice) {
                    txtChg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_up36, 0, 0, 0);
                } else if (lastPrice < prevPrice) {
                    txtChg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_down36, 0, 0, 0);
                } else {
                    txtChg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_unchange36, 0, 0, 0);
                }
            } catch (Exception e) {
            }

            try {
                // Parts 1 and 2 of _i= are volume and value; for example, volume 200 and value
                // 210000 show Avg:1,050. Zero volume shows 0 instead of dividing.
                String splitedContent[] = PacketUtil.getValue(content, " _i=").split("\\|");
                // Average price: total value / volume
                double volume = Double.parseDouble(splitedContent[1]);
                double average = volume == 0 ? 0 : Double.parseDouble(splitedContent[2]) / volume;
                txtVolume.setText("Avg:" + priceFormat.format(average));
                int color = Information.getInformation().getPriceColor(getResources(), average, prevPrice);
                txtVolume.setTextColor(color);
            } catch (Exception e) {
            }

        } catch (Exception e) {
        }
    }

    /**
     * Trade book, summary, trade detail, historical price and financial statement packets are
     * routed to these handlers but change nothing on this screen.
     */
    public void processTradeBookPacket(String content) {

    }

    public void processStockSummaryPacket(String content) {

    }

    public void processStockTradeDetailPacket(String content) {

    }

    public void processHistoricalPricePacket(String content) {

    }

    public void processFinancialStatementPacket(String content) {

    }

    /**
     * Does nothing for any index.
     */
    public void doAction(int index) {

    }
}
