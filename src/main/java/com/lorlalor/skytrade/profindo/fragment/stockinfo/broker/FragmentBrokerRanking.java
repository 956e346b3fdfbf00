/*
 * Shows a broker ranking list built from a pipe-separated data packet, with three header labels
 * that choose whether rows are ordered by frequency, volume or value, largest first.
 * processBrokerRankingPacket parses each entry into a Stock whose buy and sell totals are summed
 * and stored as comma-grouped strings. doSort then orders the adapter's list by the active tab,
 * and the comparators parse those strings back into numbers. The adapter lives from onCreate, the
 * views from onCreateView to onDestroyView, and the last packet is kept so onResume can rebuild
 * the list.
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
import com.lorlalor.skytrade.profindo.adapter.BrokerRankingListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FragmentBrokerRanking extends BaseFragment implements View.OnClickListener {

    private final static int TAB_FREQ = 0;
    private final static int TAB_VOLUME = 1;
    private final static int TAB_VALUE = 2;

    TextView tabFreq;
    TextView tabVolume;
    TextView tabValue;
    ListView mListView;

    private BrokerRankingListAdapter mAdapter;
    /**
     * Last packet passed to processBrokerRankingPacket, kept even if parsing it fails, and
     * replayed in onResume so the list is rebuilt when the fragment returns.
     */
    private String latestBrokerRankingPacket = null;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * US symbols fix the grouping separator to a comma, which the sort comparators strip before
     * parsing; for example, 1234567 becomes "1,234,567" and parses back to 1234567.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0", DecimalFormatSymbols.getInstance(Locale.US));
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Index of the highlighted tab; -1 means none, so the next adjustTab call always repaints.
     */
    private int currentTab;

    public static FragmentBrokerRanking newInstance(){
        return new FragmentBrokerRanking();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in onCreateView, so its rows outlive a recreated
        // view and are reattached to the new ListView.
        mAdapter = new BrokerRankingListAdapter(getContext());
        mAdapter.addObjects(getDummy());
        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broker_ranking, container, false);
        ButterKnife.bind(this, view);

        // Reset because the labels are new after every onCreateView. Without this, a fragment
        // whose currentTab was already TAB_FREQ would skip adjustTab and leave the fresh labels
        // uncolored.
        currentTab = -1;
        adjustTab(TAB_FREQ);
        tabFreq.setOnClickListener(this);
        tabVolume.setOnClickListener(this);
        tabValue.setOnClickListener(this);

        mListView.setAdapter(mAdapter);
        return view;
    }

    /**
     * Returns an empty list, so the adapter has no rows until a packet arrives.
     */
    private List<Stock> getDummy() {
        List<Stock> mList = new ArrayList<>();
        return mList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the cached packet, which clears and refills the adapter and re-sorts it by the
        // active tab.
        if(latestBrokerRankingPacket != null) {
            processBrokerRankingPacket(latestBrokerRankingPacket);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab click highlights that label and then re-sorts the current rows; clicking
            // the active tab only re-sorts.
            case R.id.tab_freq :
                adjustTab(TAB_FREQ);
                doSort();
                break;
            case R.id.tab_volume :
                adjustTab(TAB_VOLUME);
                doSort();
                break;
            case R.id.tab_value :
                adjustTab(TAB_VALUE);
                doSort();
                break;
        }
    }

    private void resetTabBg() {
        tabFreq.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabFreq.setTextColor(getResources().getColor(R.color.color_text_2));
        tabVolume.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabVolume.setTextColor(getResources().getColor(R.color.color_text_2));
        tabValue.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabValue.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Resets all three labels to transparent with color_text_2 text, then paints only the chosen
     * one with color_3 and white text. A repeat request for the current tab changes nothing.
     */
    private void adjustTab(int current) {
        if(currentTab != current) {
            currentTab = current;
            resetTabBg();
            if(currentTab == TAB_FREQ) {
                tabFreq.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabFreq.setTextColor(getResources().getColor(android.R.color.white));
            } else if(currentTab == TAB_VOLUME) {
                tabVolume.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabVolume.setTextColor(getResources().getColor(android.R.color.white));
            } else if(currentTab == TAB_VALUE) {
                tabValue.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabValue.setTextColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Rebuilds the adapter from packet. The text after " _data=" is split on "|" into entries, and
     * each entry is split on "#". Field 0 is the name, fields 2 to 4 go to bFreq, bLot and bValue,
     * and fields 5 to 7 go to their sell counterparts. A parse failure ends the loop and skips the
     * final sort, leaving the rows added so far.
     */
    public void processBrokerRankingPacket(String packet) {
        try {
            latestBrokerRankingPacket = packet;
            mAdapter.clearObjects();
            String sdata = PacketUtil.getValue(packet, " _data=");
            String[] adata = sdata.split("\\|");
            for(int i=0; i<adata.length; i++){
                // Entries shorter than three characters are skipped; field 1 of each entry is
                // never read.
                if(adata[i].length() >= 3){
                    String[] aa = adata[i].split("#");
                    String name = aa[0];
                    long bFreq = Long.parseLong(aa[2]);
                    long bLot = Long.parseLong(aa[3]);
                    long bValue = Long.parseLong(aa[4]);
                    long sFreq = Long.parseLong(aa[5]);
                    long sLot = Long.parseLong(aa[6]);
                    long sValue = Long.parseLong(aa[7]);

                    Stock stock = new Stock();
                    // The id is the entry's 1-based position in the packet, assigned before
                    // sorting. Skipped entries still use up a number; for example, if entry 0 is
                    // skipped, the first row added gets id 2.
                    stock.setId(String.valueOf(i+1));
                    stock.setName(name);

                    long freq = bFreq + sFreq;
                    // For example, bFreq 10 and sFreq 3 give freq 13, stored as "13"; a total of
                    // 12345 is stored as "12,345".
                    stock.setFreq(priceFormat.format(freq));

                    long volume = bLot + sLot;
                    stock.setVolume(priceFormat.format(volume));

                    // total value shown in millions
                    long lots = (bValue + sValue) /1000000;
                    // Integer division truncates; for example, 2,000,000 plus 1,999,999 gives 3,
                    // not 3.999.
                    stock.setValue(priceFormat.format(lots));

                    mAdapter.addObject(stock);
                }
            }
            // Orders the fresh rows by whichever tab is active and redraws the list.
            doSort();
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Always sorts descending; with currentTab -1, nothing is sorted or redrawn.
     */
    public void doSort() {
        try {
            if(currentTab == TAB_FREQ) {
                sortFreq(false);
            } else if(currentTab == TAB_VOLUME) {
                sortVolume(false);
            } else if(currentTab == TAB_VALUE) {
                sortValue(false);
            }
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Sorts the adapter's list in place by the numeric value of the volume string, after removing
     * grouping commas, then tells the ListView to redraw. With asc false the largest comes first,
     * so "1,200" goes before "900". Any exception is swallowed, and the list is then not redrawn.
     */
    public void sortVolume(final boolean asc) {
        try {
            Collections.sort(mAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock o1, Stock o2) {
                    double a = Double.parseDouble(o1.getVolume().replaceAll(",", ""));
                    double b = Double.parseDouble(o2.getVolume().replaceAll(",", ""));
                    if(asc == true) return (int) (a - b);
                    else return (int) (b - a);
                }
            });
            mAdapter.notifyDataSetChanged();
        } catch(Exception e) { }
    }

    /**
     * Same as sortVolume, but keyed on the value string, which holds whole millions.
     */
    public void sortValue(final boolean asc) {
        try {
            Collections.sort(mAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock o1, Stock o2) {
                    double a = Double.parseDouble(o1.getValue().replaceAll(",", ""));
                    double b = Double.parseDouble(o2.getValue().replaceAll(",", ""));
                    if(asc == true) return (int) (a - b);
                    else return (int) (b - a);
                }
            });
            mAdapter.notifyDataSetChanged();
        } catch(Exception e) { }
    }

    /**
     * Same as sortVolume, but keyed on the freq string.
     */
    public void sortFreq(final boolean asc) {
        try {
            Collections.sort(mAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock o1, Stock o2) {
                    double a = Double.parseDouble(o1.getFreq().replaceAll(",", ""));
                    double b = Double.parseDouble(o2.getFreq().replaceAll(",", ""));
                    if(asc == true) return (int) (a - b);
                    else return (int) (b - a);
                }
            });
            mAdapter.notifyDataSetChanged();
        } catch(Exception e) { }
    }
    
}
