/*
 * Shows an order book as list rows rebuilt from a text packet. processOrderBookPacket stores the
 * packet, clears the adapter and reads a reference price under " _p=". For each level i from 0 up
 * to 9, it reads the " _b<i>=" and " _o<i>=" entries, splits each on '|' into two numbers, and
 * adds one row per level. The adapter is created in onCreate and kept when the view is destroyed.
 * The last packet is replayed by onCreateView into each newly bound list.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.OrderBookListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentOrderBook extends BaseFragment {

    /**
     * Package-private so the ViewBinder can assign it; null from onDestroyView until the next
     * onCreateView binds a new layout.
     */
    ListView mListView;

    private OrderBookListAdapter mAdapter;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Rounds to whole numbers with comma groups of three, e.g. 1234567.6 formats as "1,234,568".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Last packet passed to processOrderBookPacket; null until one arrives.
     */
    private String latestOrderBookMessage = null;

    public static FragmentOrderBook newInstance() {
        return new FragmentOrderBook();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here rather than in onCreateView, so rows already added persist while the view is
        // torn down and recreated.
        mAdapter = new OrderBookListAdapter(this.getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_book, container, false);
        ButterKnife.bind(this, v);

        mListView.setAdapter(mAdapter);

        // Fills the new list from the stored packet; with no packet yet, the list stays empty.
        processLatestMessage();

        return v;
    }

    /**
     * Replays the stored packet, if any, through processOrderBookPacket.
     */
    private void processLatestMessage() {
        try {
            if (latestOrderBookMessage != null)
                processOrderBookPacket(latestOrderBookMessage);
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }

    }

    /**
     * Starts the adapter with no rows; rows only come from packets.
     */
    private List<Stock> getDummy() {
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        System.out.println("Destroy Order Book");
    }

    /**
     * The token is stored before anything else. A packet that arrives before onCreate, when
     * mAdapter is still null and the call throws at clearObjects, is therefore still replayed
     * later by onCreateView.
     */
    public void processOrderBookPacket(String token) {
        try {
            this.latestOrderBookMessage = token;

            mAdapter.clearObjects();


            // Stays 0 when " _p=" is missing or not numeric, and is then the value every row
            // colour is compared against.
            double price = 0;
            try {
                String priceStr = PacketUtil.getValue(token, " _p=");
                price = Double.parseDouble(priceStr);
            } catch (Exception e) {
            }

            // At most ten levels, 0 to 9; the loop stops at the first level whose " _b<i>=" entry
            // is missing or empty, so a gap hides all later levels.
            for (int i = 0; i < 10; i++) {
                String ask = PacketUtil.getValue(token, " _b" + i + "=");
                if (ask == null || ask.length() < 1) {
                    break;
                } else {
                    Stock stock = new Stock();
                    try {
                        ask = PacketUtil.getValue(token, " _b" + i + "=");
                        // The entry is at least one character long here (the check at the loop
                        // head). A one-character value still yields a row, with blank price and
                        // frequency cells.
                        if (ask == null || ask.length() < 2) {
                            stock.setPrice("");
                            stock.setFreq("");
                        } else {
                            // E.g. "1250|37" gives askPrice 1250 and askFreq 37, shown as "1,250"
                            // and "37", with the colour from comparing 1250 against the reference
                            // price.
                            String[] askTk = ask.split("\\|");
                            double askPrice = Double.parseDouble(askTk[0]);
                            double askFreq = Double.parseDouble(askTk[1]);

                            int color = Information.getInformation().getPriceColor(getResources(), askPrice, price);

                            stock.setPrice(priceFormat.format(askPrice));
                            stock.setFreq(priceFormat.format(askFreq));
                            stock.setColor(color);
                        }
                    } catch (Exception e) {
                        // Fewer than two '|' parts or a non-numeric part lands here; the cells are
                        // blanked and no colour is set on the row.
                        stock.setPrice("");
                        stock.setFreq("");
                    }

                    try {
                        // Read independently of the " _b<i>=" entry, so a missing or bad " _o<i>="
                        // entry only blanks the volume and value cells.
                        ask = PacketUtil.getValue(token, " _o" + i + "=");
                        if (ask == null || ask.length() < 2) {
                            stock.setVolume("");
                            stock.setValue("");
                        } else {
                            String[] askTk = ask.split("\\|");
                            double askVolume = Double.parseDouble(askTk[0]);
                            double askValue = Double.parseDouble(askTk[1]);

                            int color = Information.getInformation().getPriceColor(getResources(), askVolume, price);

                            stock.setVolume(priceFormat.format(askVolume));
                            stock.setValue(priceFormat.format(askValue));
                            stock.setLowColor(color);
                        }
                    } catch (Exception e) {
                        stock.setVolume("");
                        stock.setValue("");
                    }


                    // Each level that passed the check at the loop head adds exactly one row, even
                    // when all four cells are blank.
                    mAdapter.addItem(stock);
                }
            }

            // One refresh after all rows are added.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure outside the inner catches ends the call without a refresh, for example
            // when mAdapter is null.
            return;
        }
    }
}
