/*
 * Shows a ranked table of broker buy and sell volumes. onCreate builds the adapter, which starts
 * with no rows; onCreateView binds the ListView and attaches that adapter, and onDestroyView
 * unbinds it. processStockSummaryPacket parses the packet's _data field into parallel broker and
 * volume lists. It then refills the adapter with ten rows, each pairing the next-largest remaining
 * buy volume with the next-largest remaining sell volume.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.BrokerSumListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentBrokerSum extends BaseFragment {

    ListView mListView;

    private BrokerSumListAdapter mAdapter;

    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");

    public static FragmentBrokerSum newInstance() {
        FragmentBrokerSum fragment = new FragmentBrokerSum();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in onCreateView, so the same adapter and its
        // rows are reattached when the view is recreated.
        mAdapter = new BrokerSumListAdapter(getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_broker_sum, container, false);
        ButterKnife.bind(this, rootView);

        mListView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * Always empty, so the list has no rows until a summary packet is processed.
     */
    private List<Stock> getDummy() {
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mListView once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Entries in _data are |-separated, and each holds #-separated fields with the broker at 0,
     * buy volume at 2 and sell volume at 4. Entries under three characters are skipped. A
     * malformed entry throws before clearObjects, so the whole update is dropped silently and the
     * adapter keeps its old rows.
     */
    public void processStockSummaryPacket(String packet) {
        try {
            ArrayList listBuy = new ArrayList();
            ArrayList listBuyVol = new ArrayList();

            ArrayList listSell = new ArrayList();
            ArrayList listSellVol = new ArrayList();

            String data = PacketUtil.getValue(packet, " _data=");
            String[] arr = data.split("\\|");
            for (int i = 0; i < arr.length; i++) {
                String item = arr[i];
                if (item.length() >= 3) {
                    String[] arrItem = item.split("#");

                    String broker = arrItem[0];
                    String bvol = arrItem[2];
                    String svol = arrItem[4];

                    double dBuy = Double.parseDouble(bvol);
                    double dSell = Double.parseDouble(svol);

                    listBuy.add(broker);
                    listBuyVol.add(dBuy);

                    listSell.add(broker);
                    listSellVol.add(dSell);
                }
            }

            mAdapter.clearObjects();

            // Always builds ten rows. Each pass takes the largest remaining buy and sell volumes
            // and removes them, so rows descend. Ties go to the earlier broker: buys A=500, B=300,
            // C=500 give A, C, B. Volumes of 0 are never picked because the comparison is strictly
            // greater than 0. Once a side runs out, its cells are blank.
            for (int i = 0; i < 10; i++) {
                int countBuyIdx = -1;
                double countBuyVol = 0;
                for (int j = 0; j < listBuy.size(); j++) {
                    double item = (double) listBuyVol.get(j);
                    if (item > countBuyVol) {
                        countBuyIdx = j;
                        countBuyVol = item;
                    }
                }

                int countSellId = -1;
                double countSellVol = 0;
                for (int j = 0; j < listSell.size(); j++) {
                    double item = (double) listSellVol.get(j);
                    if (item > countSellVol) {
                        countSellId = j;
                        countSellVol = item;
                    }
                }

                Stock stock = new Stock();
                if (countBuyIdx >= 0) {
                    // Whole numbers with grouping, so 1234567.0 shows as 1,234,567.
                    stock.setVolume1(priceFormat.format(listBuyVol.get(countBuyIdx)));
                    stock.setBuyer((String) listBuy.get(countBuyIdx));

                    // Removes the same index from both lists so names and volumes stay aligned.
                    listBuyVol.remove(countBuyIdx);
                    listBuy.remove(countBuyIdx);
                } else {
                    stock.setVolume1("");
                    stock.setBuyer("");
                }

                if (countSellId >= 0) {
                    stock.setSeller((String) listSell.get(countSellId));
                    stock.setVolume2(priceFormat.format(listSellVol.get(countSellId)));

                    listSell.remove(countSellId);
                    listSellVol.remove(countSellId);
                } else {
                    stock.setSeller("");
                    stock.setVolume2("");
                }

                mAdapter.addObject(stock);
            }

            // Notifies the adapter once, after all ten rows are added.
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }
}
