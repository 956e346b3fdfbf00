/*
 * Shows a per-broker table of buy and sell volumes for a stock, with four tabs that choose the
 * sort order. processStockSummaryPacket parses '|'-separated records of '#'-separated fields into
 * Stock rows, keeps the raw packet, and re-sorts for the active tab. onResume replays that packet
 * so the rows are rebuilt when the fragment comes back. A tab tap goes through adjustTab, which
 * repaints the tab strip and calls doSort, and doSort picks sortBuy, sortSell or sortNett from
 * currentTab. The sorts read the formatted volume strings back, stripping grouping commas before
 * parsing them.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.broker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.StockBrokerSumListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FragmentStockBrokerSum extends BaseFragment implements View.OnClickListener {
    /**
     * Values held in currentTab; -1, used elsewhere, means no tab is selected yet.
     */
    private static final int TAB_BUY = 0, TAB_SELL = 1, TAB_NET_BUY = 2, TAB_NET_SELL = 3;

    TextView tabBuy;
    TextView tabSell;
    TextView tabNetBuy;
    TextView tabNetSell;
    ListView mListView;

    private StockBrokerSumListAdapter mAdapter;

    /**
     * Last packet received; stays null until the first call to processStockSummaryPacket, so
     * onResume replays nothing before then.
     */
    private String latestBrokerRankingPacket = null;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * US symbols make the grouping separator a comma on every device locale, which the sort
     * comparators remove with replaceAll(",", ""); for example 1234567 formats to "1,234,567" and
     * parses back to 1234567.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0", new DecimalFormatSymbols(Locale.US));
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentStockBrokerSum newInstance() {
        FragmentStockBrokerSum fragment = new FragmentStockBrokerSum();
        return fragment;
    }

    /**
     * Index of the highlighted tab; -1 makes the next adjustTab call always repaint and sort,
     * because no tab value equals -1.
     */
    private int currentTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created here rather than in onCreateView, so its rows outlive a destroyed
        // view and reappear when the view is recreated.
        mAdapter = new StockBrokerSumListAdapter(getContext());
        mAdapter.addObjects(getDummy());

        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_broker_sum, container, false);
        ButterKnife.bind(this, view);

        // currentTab can still hold the tab from before the view was destroyed; resetting it stops
        // adjustTab(TAB_BUY) from returning early and leaving the new tab views in their layout
        // colors.
        currentTab = -1;
        adjustTab(TAB_BUY);
        tabBuy.setOnClickListener(this);
        tabSell.setOnClickListener(this);
        tabNetBuy.setOnClickListener(this);
        tabNetSell.setOnClickListener(this);

        // The adapter was already sorted by adjustTab above, so the list shows rows in buy order
        // from the start.
        mListView.setAdapter(mAdapter);

        return view;
    }

    /**
     * Returns an empty list, so the adapter starts with no rows.
     */
    private List<Stock> getDummy() {
        List<Stock> listDummy = new ArrayList<>();

        return listDummy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the tab and list fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four tab ids are registered with this listener; any other id matches no case
        // and does nothing.
        switch (v.getId()) {
            case R.id.tab_buy:
                adjustTab(TAB_BUY);
                break;
            case R.id.tab_sell:
                adjustTab(TAB_SELL);
                break;
            case R.id.tab_net_buy:
                adjustTab(TAB_NET_BUY);
                break;
            case R.id.tab_net_sell:
                adjustTab(TAB_NET_SELL);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes through the full parse, which clears and rebuilds the rows and sorts them by the
        // current tab.
        if(latestBrokerRankingPacket!=null) processStockSummaryPacket(latestBrokerRankingPacket);
    }

    /**
     * Paints all four tabs transparent with color_text_2, so that adjustTab can then highlight
     * just the chosen one.
     */
    private void resetTabBg() {
        tabBuy.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabBuy.setTextColor(getResources().getColor(R.color.color_text_2));
        tabSell.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabSell.setTextColor(getResources().getColor(R.color.color_text_2));
        tabNetBuy.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabNetBuy.setTextColor(getResources().getColor(R.color.color_text_2));
        tabNetSell.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabNetSell.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    private void adjustTab(int tab) {
        // Tapping the tab that is already active does nothing: no repaint and no re-sort.
        if (currentTab != tab) {
            currentTab = tab;
            resetTabBg();
            if (currentTab == TAB_BUY) {
                tabBuy.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabBuy.setTextColor(getResources().getColor(android.R.color.white));
                doSort();
            } else if (currentTab == TAB_SELL) {
                tabSell.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabSell.setTextColor(getResources().getColor(android.R.color.white));
                doSort();
            } else if (currentTab == TAB_NET_BUY) {
                tabNetBuy.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabNetBuy.setTextColor(getResources().getColor(android.R.color.white));
                doSort();
            } else if (currentTab == TAB_NET_SELL) {
                tabNetSell.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabNetSell.setTextColor(getResources().getColor(android.R.color.white));
                doSort();
            }
        }
    }

    /**
     * Reads the " _data=" value of the packet. Records shorter than 3 characters are skipped.
     * Field 0 is the broker code, 2 and 4 are buy and sell volume, and fields 2 through 7 must all
     * parse as long even though only 0, 2 and 4 are stored. An exception stops parsing and skips
     * doSort, so rows already added stay in the adapter unsorted.
     */
    public void processStockSummaryPacket(String packet){
        try {
            // Saved before parsing, so onResume replays even a packet that failed part-way.
            latestBrokerRankingPacket = packet;
            mAdapter.clearObjects();
            String rawData = PacketUtil.getValue(packet, " _data=");
            String[] indexData = rawData.split("\\|");
            for (int i = 0; i < indexData.length; i++) {
                if (indexData[i].length() < 3) continue;
                String[] values = indexData[i].split("#");
                String brokerCode = values[0];
                long buyVolume = Long.parseLong(values[2]);
                long buyValue = Long.parseLong(values[3]);
                long sellVolume = Long.parseLong(values[4]);
                long sellValue = Long.parseLong(values[5]);
                long netBuyVolume = Long.parseLong(values[6]);
                long netSellVolume = Long.parseLong(values[7]);

                Stock model = new Stock();
                // The id is the record's 1-based position in the packet, counting skipped records;
                // if the first record is too short, the first row added gets id "2".
                model.setId(String.valueOf(i + 1));
                model.setName(brokerCode);
                model.setVolume1(priceFormat.format(buyVolume));
                model.setVolume2(priceFormat.format(sellVolume));
                // Net volume is buy minus sell and can be negative: buy 100 and sell 40 give "60",
                // while buy 40 and sell 100 give "-60".
                model.setVolume(priceFormat.format(buyVolume - sellVolume));
                // The row color comes from Information.getPriceColor, which is given the buy and
                // sell volumes.
                model.setColor(Information.getInformation().getPriceColor(getResources(), buyVolume, sellVolume));
                mAdapter.addObject(model);
            }
            // Applies the active tab's order and notifies the adapter so the ListView redraws.
            doSort();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on currentTab. When it is -1, which is its value between onCreate and
     * onCreateView, no branch matches and the rows are neither sorted nor notified.
     */
    public void doSort() {
        try {
            if (currentTab == TAB_BUY) {
                sortBuy(false);
            } else if (currentTab == TAB_SELL) {
                sortSell(false);
            } else if (currentTab == TAB_NET_BUY) {
                sortNett(false);
            } else if (currentTab == TAB_NET_SELL) {
                // Net sell reuses the net column in ascending order, so the largest sell surplus
                // comes first: nets 60, -60 and 0 are ordered -60, 0, 60.
                sortNett(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sorts the adapter's list in place by buy volume (volume1) parsed from its formatted text;
     * asc false puts the largest first, and every caller here passes false.
     */
    public void sortBuy(final boolean asc) {
        try {
            Collections.sort(mAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock item1, Stock item2) {
                    double val1 = Double.parseDouble(
                            item1.getVolume1()
                                    .replaceAll(",", ""));
                    double val2 = Double.parseDouble(item2.getVolume1().replaceAll(",", ""));

                    if (asc) {
                        return (int) (val1 - val2);
                    }

                    return (int) (val2 - val1);
                }
            });
            // Notification happens only when the sort completes; if a volume string fails to
            // parse, the empty catch skips it silently.
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * Same as sortBuy, but keyed on sell volume (volume2).
     */
    public void sortSell(final boolean asc) {
        try {
            Collections.sort(mAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock item1, Stock item2) {
                    double val1 = Double.parseDouble(
                            item1.getVolume2()
                                    .replaceAll(",", ""));
                    double val2 = Double.parseDouble(item2.getVolume2().replaceAll(",", ""));

                    if (asc) {
                        return (int) (val1 - val2);
                    }

                    return (int) (val2 - val1);
                }
            });
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * Same as sortBuy, but keyed on net volume (volume); doSort passes false for net buy and true
     * for net sell.
     */
    public void sortNett(final boolean asc) {
        try {
            Collections.sort(mAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock item1, Stock item2) {
                    double val1 = Double.parseDouble(item1.getVolume().replaceAll(",", ""));
                    double val2 = Double.parseDouble(item2.getVolume().replaceAll(",", ""));

                    if (asc) {
                        return (int) (val1 - val2);
                    }

                    return (int) (val2 - val1);
                }
            });
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }
}
