/*
 * Shows a stock's order book, price summary and top buyers and sellers, and sends taps on a price
 * row to the buy/sell screen. onCreate builds six adapters that outlive the view, and four of them
 * start with ten blank Price rows. onCreateView binds the views, wires lists and click handlers,
 * and replays the last cached packets. Packet strings come in through processQuotePacket,
 * processOrderBookPacket and processStockSummaryPacket, which parse keyed values with PacketUtil,
 * update the shared prevPrice and the adapters' Price objects, then refresh the views. An OK
 * result from ActBuySell that carries an order number replaces the content frame with
 * FragmentNormalOrder.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActBuySell;
import com.lorlalor.skytrade.profindo.activity.ActTenOrder;
import com.lorlalor.skytrade.profindo.adapter.BottomPriceBarRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.BottomPriceRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.BuyerListAdapter;
import com.lorlalor.skytrade.profindo.adapter.SellerListAdapter;
import com.lorlalor.skytrade.profindo.adapter.TopPriceBarRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.TopPriceRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentNormalOrder;
import com.lorlalor.skytrade.profindo.model.Price;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment Harga
 */

public class FragmentPrice extends BaseFragment
        implements View.OnClickListener {

    /**
     * The adapters are created in onCreate rather than onCreateView, so their rows and any data
     * already written into them survive the view being destroyed and rebuilt.
     */
    private SellerListAdapter sellerListAdapter;
    private BuyerListAdapter buyerListAdapter;
    private TopPriceRecyclerAdapter topPriceRecyclerAdapter;
    private BottomPriceRecyclerAdapter bottomPriceRecyclerAdapter;
    private TopPriceBarRecyclerAdapter topPriceBarRecyclerAdapter;
    private BottomPriceBarRecyclerAdapter bottomPriceBarRecyclerAdapter;

    /**
     * Reference price from the " _p=" key of quote and order-book packets. Every percentage and
     * price colour is computed against it, and whichever packet parsed it last sets its value.
     */
    private double prevPrice = 0;
    /**
     * Last price from the " _l=" key of quote packets. It stays 0 until a quote with a parsable
     * value arrives.
     */
    private double last = 0;

    /**
     * Raw copies of the most recent packets, kept so that processLatestMessage can draw them again
     * into a newly created view.
     */
    private String latestQuoteMessage = null;
    private String latestOrderBookMessage = null;

    /**
     * DecimalFormat
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Prices and volumes are shown with no decimals. For example, 1234567.6 becomes 1,234,568 in a
     * locale that groups digits with commas. persenFormat keeps two decimals for percentages.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentPrice newInstance() {
        return new FragmentPrice();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The seller and buyer lists start empty and are filled only by processStockSummaryPacket.
        sellerListAdapter = new SellerListAdapter(getContext());
        sellerListAdapter.addObjects(getSeller());

        buyerListAdapter = new BuyerListAdapter(getContext());
        buyerListAdapter.addObjects(getBuyer());

        topPriceRecyclerAdapter = new TopPriceRecyclerAdapter();
        topPriceBarRecyclerAdapter = new TopPriceBarRecyclerAdapter(getContext());

        bottomPriceRecyclerAdapter = new BottomPriceRecyclerAdapter();
        bottomPriceBarRecyclerAdapter = new BottomPriceBarRecyclerAdapter(getContext());

        // Each getDummy call builds its own list, so the four order-book adapters never share a
        // Price object. Writing a row in one adapter leaves the others unchanged.
        topPriceRecyclerAdapter.addObjects(getDummy());
        topPriceBarRecyclerAdapter.addObjects(getDummy());

        bottomPriceRecyclerAdapter.addObjects(getDummy());
        bottomPriceBarRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price, container, false);
        // Binding must happen before any bound field is used below. The matching unbind is in
        // onDestroyView.
        ButterKnife.bind(this, view);

        btnTenOrder.setOnClickListener(this);

        lvSeller.setAdapter(sellerListAdapter);
        lvSeller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing scroll container from taking over the gesture, so the list
                // can scroll inside it. Returning false leaves the event to the list's own
                // handling.
                v.getParent().requestDisallowInterceptTouchEvent(true); // Disable ParentScrolling
                return false;
            }
        });

        lvBuyer.setAdapter(buyerListAdapter);
        lvBuyer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true); // Disable ParentScrolling
                return false;
            }
        });

        rvTop.setHasFixedSize(true);
        rvTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTop.setAdapter(topPriceRecyclerAdapter);
        rvTop.addItemDecoration(new DividerItemDecoration(rvTop.getContext(), DividerItemDecoration.VERTICAL));

        // Taps on either top list go through navigateToBuy with the same position. The text
        // adapter and the bar adapter keep their rows in the same order, so a position means the
        // same level in both.
        ItemClickSupport.addTo(rvTop).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                navigateToBuy(position);
            }
        });

        rvBarTop.setHasFixedSize(true);
        rvBarTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvBarTop.setAdapter(topPriceBarRecyclerAdapter);
        rvBarTop.addItemDecoration(new DividerItemDecoration(rvBarTop.getContext(), DividerItemDecoration.VERTICAL));

        ItemClickSupport.addTo(rvBarTop).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                navigateToBuy(position);
            }
        });

        rvBottom.setHasFixedSize(true);
        rvBottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvBottom.setAdapter(bottomPriceRecyclerAdapter);
        rvBottom.addItemDecoration(new DividerItemDecoration(rvBottom.getContext(), DividerItemDecoration.VERTICAL));

        // Taps on either bottom list go through navigateToSell, which reads the row from
        // bottomPriceRecyclerAdapter.
        ItemClickSupport.addTo(rvBottom).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                navigateToSell(position);
            }
        });

        rvBarBottom.setHasFixedSize(true);
        rvBarBottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvBarBottom.setAdapter(bottomPriceBarRecyclerAdapter);
        rvBarBottom.addItemDecoration(new DividerItemDecoration(rvBarBottom.getContext(), DividerItemDecoration.VERTICAL));

        ItemClickSupport.addTo(rvBarBottom).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                navigateToSell(position);
            }
        });

        // The delay of 200 ms lets layout give viewMiddle its position first. The main scroll view
        // then moves to half of its top offset; for example, a top of 1200 scrolls to 600.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                svMain.scrollTo(0, viewMiddle.getTop() / 2);
            }
        }, 200);

        // Replays the cached packets into the fresh views. The quote packet goes second, so its _p
        // value is the one left in prevPrice.
        processLatestMessage();

        return view;
    }

    /**
     * An exception from either replay is caught and printed, so a bad cached packet does not stop
     * the view from being returned.
     */
    private void processLatestMessage() {
        try {
            if(latestOrderBookMessage != null)
                processOrderBookPacket(latestOrderBookMessage);

            if(latestQuoteMessage != null)
                processQuotePacket(latestQuoteMessage);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty list on each call; getBuyer does the same.
     */
    private List<Price> getSeller() {
        List<Price> sellers = new ArrayList<>();

        return sellers;
    }

    private List<Price> getBuyer() {
        List<Price> buyers = new ArrayList<>();

        return buyers;
    }

    /**
     * Ten rows match the ten bid levels and ten offer levels that processOrderBookPacket writes by
     * index 0 to 9. Each row stays blank with zero until a packet fills it.
     */
    private List<Price> getDummy() {
        List<Price> prices = new ArrayList<>();

        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));
        prices.add(new Price("", "", 0));

        return prices;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The adapters remain, and the next onCreateView attaches
        // them to the new views.
        ButterKnife.unbind(this);
    }

    /**
     * View.OnClickListener
     */

    @Override
    public void onClick(View v) {
        // Only the ten-order button is registered with this listener; any other id falls through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.btn_ten_order:
                navigateTo(new ActTenOrder());
                break;
        }
    }

    /**
     * Reads the row from the text adapter even when the bar list was tapped. A null row starts
     * nothing. Request code 0 is the one that onActivityResult handles.
     */
    private void navigateToBuy(int position) {
        Price item = topPriceRecyclerAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(getContext(), ActBuySell.class);
            intent.putExtra("price", item);
            startActivityForResult(intent, 0);
        }
    }

    private void navigateToSell(int position) {
        Price item = bottomPriceRecyclerAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(getContext(), ActBuySell.class);
            intent.putExtra("price", item);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 0 with a data Intent goes on. A missing "order" key
        // gives getInt's default of 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        navigateToStockOrder(data.getExtras().getInt("order"));
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the contents of frame_content with a new FragmentNormalOrder for the order number.
     * The transaction is committed without addToBackStack, so no back stack entry is added.
     */
    private void navigateToStockOrder(int order) {
        mFragmentManager.beginTransaction()
                .replace(R.id.frame_content, FragmentNormalOrder.newInstance(order, false))
                .commit();
    }

    /**
     * UPDATE DATA
     */

    public void processQuotePacket(String data) {
        // The packet is cached before parsing, so a later processLatestMessage can replay it even
        // when parsing or a view update fails.
        latestQuoteMessage = data;

        // Each field has its own try block, so a missing key or an unparsable number skips only
        // that field. The limit prices depend on prevPrice, so they are not updated when _p fails
        // to parse.
        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(data, " _p="));
            txtLimitHigh.setText(priceFormat.format(Information.getInformation().getLimitHighPrice(prevPrice)));
            txtLimitLow.setText(priceFormat.format(Information.getInformation().getLimitLowPrice(prevPrice)));
        } catch(Exception e) {
        }

        try {
            last = Double.parseDouble(PacketUtil.getValue(data, " _l="));
        } catch(Exception e) {
        }

        try {
            double open = Double.parseDouble(PacketUtil.getValue(data, " _op="));
            txtOpen.setText(priceFormat.format(open));
            // The colour comes from comparing open against prevPrice through getPriceColor. The
            // high and low values below follow the same pattern.
            txtOpen.setTextColor(Information.getInformation().getPriceColor(getResources(), open, prevPrice));
        } catch(Exception e) {
        }

        try {
            double high = Double.parseDouble(PacketUtil.getValue(data, " _hi="));
            txtHigh.setText(priceFormat.format(high));
            txtHigh.setTextColor(Information.getInformation().getPriceColor(getResources(), high, prevPrice));
        } catch(Exception e) {
        }

        try {
            double low = Double.parseDouble(PacketUtil.getValue(data, " _lo="));
            txtLow.setText(priceFormat.format(low));
            txtLow.setTextColor(Information.getInformation().getPriceColor(getResources(), low, prevPrice));
        } catch(Exception e) {
        }
    }

    /**
     * Rewrites all ten bid and offer levels in the four order-book adapters, then rescales the bar
     * rows, sets the totals and redraws the lists. Any exception that escapes the inner handlers
     * ends the update without a message.
     */
    public void processOrderBookPacket(String data) {
        try {
            latestOrderBookMessage = data;
            try {
                // If parsing _p fails, the earlier prevPrice stays and still feeds the percentages
                // and colours below.
                prevPrice = Double.parseDouble(PacketUtil.getValue(data, " _p="));
            } catch(Exception e) {
            }

            double sumBid = 0;
            double sumOffer = 0;

            // Holds the largest volume seen on either side; the scaling loop after the level loop
            // uses it.
            double highestVolume = 0;

            for(int i = 0; i < 10; i++) {
                boolean hasBid = false;
                boolean hasOffer = false;

                // BID - ROW DETAIL
                Price bidItem = bottomPriceRecyclerAdapter.getItem(i);
                Price bidBarItem = bottomPriceBarRecyclerAdapter.getItem(i);

                // prevPrice is cut to an int for the row, so 1000.9 is stored as 1000.
                bidItem.setPrev((int) prevPrice);
                bidBarItem.setPrev((int) prevPrice);
                try {
                    // A level value is pipe-separated, with the price at index 0 and the volume at
                    // index 1. A value shorter than two characters counts as empty. A parse error,
                    // or fewer than four fields, goes to the catch block, which blanks the row the
                    // same way.
                    String volumePrice = PacketUtil.getValue(data, " _b" + i + "=");
                    if(volumePrice != null && volumePrice.length() >= 2) {
                        String[] split = volumePrice.split("\\|");
                        double bid = Double.parseDouble(split[0]);
                        double bidVolume = Double.parseDouble(split[1]);
                        double lot = Double.parseDouble(split[3]);

                        // Example: a bid of 1050 with prevPrice 1000 gives (50 * 100) / 1000 = 5,
                        // shown as "5.00%".
                        double change_percent = ((bid - prevPrice) * 100) / prevPrice;

                        if(bidVolume > highestVolume)
                            highestVolume = bidVolume;

                        int bidColor = Information.getInformation().getPriceColor(getResources(), bid, prevPrice);

                        bidItem.setValue(priceFormat.format(bid));
                        bidItem.setChange_percent(persenFormat.format(change_percent) + "%");
                        bidItem.setChange((int) bidVolume);
                        bidItem.setColor(bidColor);

                        // The bar row shows the volume, not the price, as its text. Its change
                        // field holds the raw volume until the scaling loop replaces it.
                        bidBarItem.setValue(priceFormat.format(bidVolume));
                        bidBarItem.setChange_percent(persenFormat.format(change_percent) + "%");
                        bidBarItem.setChange((int) bidVolume);
                        bidBarItem.setColor(bidColor);

                        sumBid += bidVolume;
                        hasBid = true;
                    } else {
                        // Only the text and change are reset here; the colour keeps the value it
                        // had before.
                        bidItem.setValue("");
                        bidItem.setChange_percent("");
                        bidItem.setChange(0);

                        bidBarItem.setValue("");
                        bidBarItem.setChange_percent("");
                        bidBarItem.setChange(0);
                    }
                } catch(Exception e) {
                    bidItem.setValue("");
                    bidItem.setChange_percent("");
                    bidItem.setChange(0);

                    bidBarItem.setValue("");
                    bidBarItem.setChange_percent("");
                    bidBarItem.setChange(0);
                }

                // OFFER - ROW DETAIL
                Price offerItem = topPriceRecyclerAdapter.getItem(9 - i);
                Price offerBarItem = topPriceBarRecyclerAdapter.getItem(9 - i);

                offerItem.setPrev((int) prevPrice);
                offerBarItem.setPrev((int) prevPrice);
                try {
                    String volumePrice = PacketUtil.getValue(data, " _o" + i + "=");
                    if(volumePrice != null && volumePrice.length() >= 2) {
                        String[] split = volumePrice.split("\\|");
                        double offer = Double.parseDouble(split[0]);
                        double offerVolume = Double.parseDouble(split[1]);
                        double lot = Double.parseDouble(split[3]);

                        double change_percent = ((offer - prevPrice) * 100) / prevPrice;

                        if(offerVolume > highestVolume)
                            highestVolume = offerVolume;

                        int offerColor = Information.getInformation().getPriceColor(getResources(), offer, prevPrice);

                        offerItem.setValue(priceFormat.format(offer));
                        offerItem.setChange_percent(persenFormat.format(change_percent) + "%");
                        offerItem.setChange((int) offerVolume);
                        offerItem.setColor(offerColor);

                        offerBarItem.setValue(priceFormat.format(offerVolume));
                        offerBarItem.setChange_percent(persenFormat.format(change_percent) + "%");
                        offerBarItem.setChange((int) offerVolume);
                        offerBarItem.setColor(offerColor);

                        sumOffer += offerVolume;
                        hasOffer = true;
                    } else {
                        offerItem.setValue("");
                        offerItem.setChange_percent("");
                        offerItem.setChange(0);

                        offerBarItem.setValue("");
                        offerBarItem.setChange_percent("");
                        offerBarItem.setChange(0);
                    }
                } catch(Exception e) {
                    offerItem.setValue("");
                    offerItem.setChange_percent("");
                    offerItem.setChange(0);

                    offerBarItem.setValue("");
                    offerBarItem.setChange_percent("");
                    offerBarItem.setChange(0);
                }

                // A level where neither side has data moves on to the next level, so every row
                // is rewritten by each update.
                if(!hasBid && !hasOffer)
                    continue;
            }

            // Scale bar values to a percentage of the highest volume
            for(int i = 0; i < 10; i++) {
                // Example: with volumes 200 and 500, highestVolume is 500, so the bars get (200 *
                // 100.0) / 500 = 40 and 100. When no level had any volume, 0 * 100.0 / 0 is NaN,
                // and the int cast gives 0.
                Price topItem = topPriceBarRecyclerAdapter.getItem(i);
                Price bottomItem = bottomPriceBarRecyclerAdapter.getItem(i);

                topItem.setChange((int) ((topItem.getChange() * 100.0) / highestVolume));
                bottomItem.setChange((int) ((bottomItem.getChange() * 100.0) / highestVolume));
            }

            // The totals include only levels whose values parsed, because sumBid and sumOffer grow
            // only inside the success branches.
            txtSumBid.setText(priceFormat.format(sumBid));
            txtSumOffer.setText(priceFormat.format(sumOffer));

            // All four order-book lists are redrawn here once, after every row has been rewritten.
            topPriceRecyclerAdapter.notifyDataSetChanged();
            topPriceBarRecyclerAdapter.notifyDataSetChanged();

            bottomPriceRecyclerAdapter.notifyDataSetChanged();
            bottomPriceBarRecyclerAdapter.notifyDataSetChanged();
        } catch(Exception e) {
        }
    }

    /**
     * Builds the top-five buyer and seller lists from the " _data=" value. Entries are
     * pipe-separated, and each is a #-separated record with the name at index 0, the buyer volume
     * at index 2 and the seller volume at index 4. Entries shorter than three characters are
     * skipped.
     */
    public void processStockSummaryPacket(String data) {
        try {
            ArrayList<String> buyerName = new ArrayList<>();
            ArrayList<Double> buyerVolume = new ArrayList<>();
            ArrayList<String> sellerName = new ArrayList<>();
            ArrayList<Double> sellerVolume = new ArrayList<>();

            String value = PacketUtil.getValue(data, " _data=");
            String[] split = value.split("\\|");

            for(int i = 0; i < split.length; i++) {
                if(split[i].length() >= 3) {
                    String[] _split = split[i].split("#");

                    String curName = _split[0];
                    double buyerVol = Double.parseDouble(_split[2]);
                    double sellerVol = Double.parseDouble(_split[4]);

                    buyerName.add(curName);
                    buyerVolume.add(buyerVol);

                    sellerName.add(curName);
                    sellerVolume.add(sellerVol);
                }
            }

            // Both lists are emptied first, so each packet replaces their contents completely.
            buyerListAdapter.clearObjects();
            sellerListAdapter.clearObjects();

            // Each of five rounds takes the largest remaining volume and removes it, which gives a
            // descending top five. The search starts at 0 and uses a strict >, so zero or negative
            // volumes are never picked, and among equal volumes the earliest entry wins. For
            // volumes 3, 9, 9 the order is the first 9, then the second 9, then 3.
            int max = 5;
            for(int i = 0; i < max; i++) {
                double highestVol = 0;
                double lowestVol = 0;
                int highestIndex = -1;
                int lowestIndex = -1;

                for(int j = 0; j < buyerName.size(); j++) {
                    double vol = buyerVolume.get(j);
                    if(vol > highestVol) {
                        highestIndex = j;
                        highestVol = vol;
                    }
                }

                // This loop picks the largest remaining seller volume, in the same way as the
                // buyer loop above.
                for(int j = 0; j < sellerName.size(); j++) {
                    double vol = sellerVolume.get(j);
                    if(vol > lowestVol) {
                        lowestIndex = j;
                        lowestVol = vol;
                    }
                }

                if(highestIndex >= 0) {
                    // Buyer rows use the Price constructor with a leading true, and seller rows
                    // use the two-argument constructor. In both, the volume is formatted with
                    // priceFormat before it is stored.
                    Price highest = new Price(true, buyerName.get(highestIndex), priceFormat.format(buyerVolume.get(highestIndex)));
                    buyerListAdapter.addOject(highest);
                    // Removing the same index from both parallel lists keeps the names and volumes
                    // lined up for the next round.
                    buyerVolume.remove(highestIndex);
                    buyerName.remove(highestIndex);
                }

                if(lowestIndex >= 0) {
                    Price lowest = new Price(sellerName.get(lowestIndex), priceFormat.format(sellerVolume.get(lowestIndex)));
                    sellerListAdapter.addObject(lowest);
                    sellerName.remove(lowestIndex);
                    sellerVolume.remove(lowestIndex);
                }
            }

            buyerListAdapter.notifyDataSetChanged();
            sellerListAdapter.notifyDataSetChanged();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Butterknife View
     */

    @Bind(R.id.lv_seller)
    ListView lvSeller;
    @Bind(R.id.lv_buyer)
    ListView lvBuyer;
    @Bind(R.id.rv_top)
    RecyclerView rvTop;
    @Bind(R.id.rv_bottom)
    RecyclerView rvBottom;
    @Bind(R.id.btn_ten_order)
    Button btnTenOrder;
    @Bind(R.id.rv_bar_top)
    RecyclerView rvBarTop;
    @Bind(R.id.rv_bar_bottom)
    RecyclerView rvBarBottom;
    @Bind(R.id.txt_limit_high)
    TextView txtLimitHigh;
    @Bind(R.id.txt_limit_low)
    TextView txtLimitLow;
    @Bind(R.id.txt_high)
    TextView txtHigh;
    @Bind(R.id.txt_low)
    TextView txtLow;
    @Bind(R.id.txt_open)
    TextView txtOpen;
    @Bind(R.id.txt_sum_bid)
    TextView txtSumBid;
    @Bind(R.id.txt_sum_offer)
    TextView txtSumOffer;
    /**
     * Used as a scroll target: onCreateView scrolls svMain to half of this view's top offset.
     */
    @Bind(R.id.view_middle)
    View viewMiddle;
    @Bind(R.id.sv_main)
    NestedScrollView svMain;
}
