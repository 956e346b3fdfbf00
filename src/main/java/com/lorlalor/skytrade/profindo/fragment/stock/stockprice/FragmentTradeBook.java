/*
 * Shows a trade book as list rows rebuilt from a text packet. processTradeBookPacket stores the
 * packet, clears the adapter and reads a reference price under " _p=". For up to fifty " _b<i>="
 * entries, it splits each on '|' into price, volume and frequency and adds one row per entry. The
 * adapter is created in onCreate, and onCreateView replays the last packet into each newly bound
 * list.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.TradeBookListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentTradeBook extends BaseFragment {

    ListView mListView;

    private TradeBookListAdapter mAdapter;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Last packet passed to processTradeBookPacket; null until the first one arrives.
     */
    private String latestTradeBookMessage = null;

    public static FragmentTradeBook newInstance() {
        return new FragmentTradeBook();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new TradeBookListAdapter(this.getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trade_book, container, false);
        ButterKnife.bind(this, v);

        mListView.setAdapter(mAdapter);

        // Fills the new list from the stored packet; with none yet, the list stays empty.
        processLatestMessage();

        return v;
    }

    /**
     * Replays the stored packet, if any, through processTradeBookPacket.
     */
    private void processLatestMessage() {
        try {
            if (latestTradeBookMessage != null)
                processTradeBookPacket(latestTradeBookMessage);
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }

    }

    /**
     * Starts the adapter empty; rows come only from packets.
     */
    private List<Stock> getDummy() {
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        System.out.println("Destroy Trade Book");
    }

    public void processTradeBookPacket(String token) {
        try {
            // Stored first, so a packet that arrives while mAdapter is still null (the call then
            // throws at clearObjects) is still replayed by onCreateView.
            this.latestTradeBookMessage = token;

            mAdapter.clearObjects();

            // Stays 0 when " _p=" is missing or not numeric, and every row colour is then compared
            // against 0.
            double price = 0;
            try {
                String priceStr = PacketUtil.getValue(token, " _p=");
                price = Double.parseDouble(priceStr);
            } catch (Exception e) {
            }

            try {
                // Reads at most fifty entries, 0 to 49, and stops at the first missing or empty
                // one.
                for (int i = 0; i < 50; i++) {
                    String ask = PacketUtil.getValue(token, " _b" + i + "=");
                    if (ask == null || ask.length() < 1) {
                        break;
                    } else {

                        String[] askTk = ask.split("\\|");
                        double askPrice = Double.parseDouble(askTk[0]);
                        // The cast applies before the division, so the parsed volume is truncated
                        // to a long and then divided with integer division by 100. E.g.
                        // "1250|12345|7" gives volume 123.
                        long askVolume = (long) Double.parseDouble(askTk[1]) / 100;
                        // Fractional frequencies are truncated, e.g. 7.9 becomes 7.
                        int askFreq = (int) Double.parseDouble(askTk[2]);

                        Stock stock = new Stock();
                        stock.setPrice(priceFormat.format(askPrice));
                        stock.setFreq(priceFormat.format(askFreq));
                        stock.setVolume(priceFormat.format(askVolume));
                        // The value uses the divided volume: price 1250 times volume 123 gives
                        // 153750, shown as "153,750".
                        stock.setValue(priceFormat.format(askPrice * askVolume));
                        stock.setColor(Information.getInformation().getPriceColor(getResources(), askPrice, price));
                        mAdapter.addItem(stock);
                    }
                }
                // A malformed entry throws out of the loop before this call, so the catch below
                // notifies instead. Rows parsed before it stay in the adapter.
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                mAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Any failure outside the inner try, such as mAdapter being null before onCreate, ends
            // the call silently.
            return;
        }
    }
}
