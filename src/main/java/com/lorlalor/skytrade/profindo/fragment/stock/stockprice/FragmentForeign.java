/*
 * Shows foreign buy and sell figures per date in two vertical lists: a date column, and a content
 * column inside a horizontal scroller, whose scroll events are linked.
 * processDailyStockSummaryPacket parses a '|'-separated packet into one Stock per page. The
 * selected tab decides whether raw figures or figures scaled down by one million are formatted
 * into each Stock. The packet is kept in lastPacket, so a tab change through adjustTab re-parses
 * it in the new mode. Both adapters receive the same Stock objects in the same order, and
 * sortVolume reorders both lists by net buy.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.DateRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.ForeignRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentForeign extends BaseFragment implements View.OnClickListener {
    @Bind({R.id.tab_volume})
    TextView tabVolume;
    @Bind({R.id.tab_value})
    TextView tabValue;
    @Bind({R.id.rv_date})
    RecyclerView rvDate;
    @Bind({R.id.rv_content})
    RecyclerView rvContent;
    @Bind({R.id.img_scroll_left})
    ImageView imgScrollLeft;
    @Bind({R.id.img_scroll_right})
    ImageView imgScrollRight;
    @Bind({R.id.hsv_content})
    MyHorizontalScrollView hsvContent;

    /**
     * Tab ids compared with currentTab. Any other value, such as the initial -1, means no tab is
     * selected.
     */
    private static final int TAB_VOLUME = 0;
    private static final int TAB_VALUE = 1;

    private int currentTab;

    private DateRecyclerAdapter dateRecyclerAdapter;
    private ForeignRecyclerAdapter foreignRecyclerAdapter;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * priceFormat writes whole numbers with grouping, for example 1234567.6 becomes "1,234,568".
     * persenFormat keeps two decimals, for example 2.5 becomes "2.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Holds the most recent packet. While it is null, a tab change only recolors the tabs.
     */
    private String lastPacket = null;

    public static FragmentForeign newInstance() {
        FragmentForeign fragment = new FragmentForeign();
        return fragment;
    }

    /**
     * The adapters are created here rather than in onCreateView, so their rows outlive view
     * recreation. getDummy returns an empty list, so both adapters start empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateRecyclerAdapter = new DateRecyclerAdapter();
        foreignRecyclerAdapter = new ForeignRecyclerAdapter();

        dateRecyclerAdapter.addObjects(getDummy());
        foreignRecyclerAdapter.addObjects(getDummy());

        currentTab = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foreign, container, false);
        ButterKnife.bind(this, view);

        // Reset to -1 so that adjustTab does not skip the freshly inflated tabs when currentTab
        // still holds TAB_VOLUME from an earlier view. Without the reset, the new tabs would keep
        // the layout's default look.
        currentTab = -1;
        adjustTab(TAB_VOLUME);

        tabVolume.setOnClickListener(this);
        tabValue.setOnClickListener(this);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The left arrow hides only at offset 0. The right arrow hides only at child width
                // minus viewport width: a 900px child in a 600px scroller hides it at l = 300.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int maxScroll = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxScroll ? View.GONE : View.VISIBLE);
            }
        });

        rvDate.setHasFixedSize(true);
        rvDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDate.setAdapter(dateRecyclerAdapter);
        rvDate.addItemDecoration(new DividerItemDecoration(rvDate.getContext(),
                DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(foreignRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(),
                DividerItemDecoration.VERTICAL));

        // Linking the scrolling keeps each date row level with its content row. This works only
        // because both adapters hold the same rows in the same order.
        RecyclerViewHelper.syncScrollEvent(rvDate, rvContent);

        return view;
    }

    /**
     * Puts both tabs back to the unselected look before adjustTab highlights one of them.
     */
    private void resetTabBg() {
        tabVolume.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabVolume.setTextColor(getResources().getColor(R.color.color_text_2));

        tabValue.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tabValue.setTextColor(getResources().getColor(R.color.color_text_2));
    }

    /**
     * Does nothing if tab is already selected. Otherwise it highlights the tab and, once a packet
     * exists, re-parses lastPacket so the rows switch between volume and value formatting.
     */
    private void adjustTab(int tab) {
        if (currentTab != tab) {
            currentTab = tab;
            resetTabBg();

            if (currentTab == TAB_VOLUME) {
                tabVolume.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabVolume.setTextColor(getResources().getColor(android.R.color.white));

                if (lastPacket != null) processDailyStockSummaryPacket(lastPacket);
            } else if (currentTab == TAB_VALUE) {
                tabValue.setBackgroundColor(getResources().getColor(R.color.color_3));
                tabValue.setTextColor(getResources().getColor(android.R.color.white));

                if (lastPacket != null) processDailyStockSummaryPacket(lastPacket);
            }
        }
    }

    private List<Stock> getDummy() {
        List<Stock> data = new ArrayList<>();

        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_volume: adjustTab(TAB_VOLUME); break;
            case R.id.tab_value: adjustTab(TAB_VALUE); break;
        }
    }

    /**
     * Only the bound views are released. The adapters, lastPacket and currentTab stay for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replaces all rows. The ' _data=' value holds pages separated by '|', and each page is a
     * '#'-separated record using index 1 (date), 12 and 13 (buy) and 15 and 16 (sell). Pages are
     * read from last to first, so the last page becomes the first row.
     */
    public void processDailyStockSummaryPacket(String message) {
        try {
            // Stored before parsing, so a later tab change re-parses this packet even if parsing
            // fails below.
            lastPacket = message;
            dateRecyclerAdapter.clearObjects();
            foreignRecyclerAdapter.clearObjects();

            String[] pages = PacketUtil.getValue(message, " _data=").split("\\|");
            for (int i = pages.length - 1; i >= 0; i--) {
                // Pages shorter than three characters, such as an empty page between two
                // consecutive '|', are skipped.
                if (pages[i].length() < 3) continue;

                String[] data = pages[i].split("#");

                String date = data[1];

                double foreign_buy = Double.parseDouble(data[12]);
                // Scaled down by one million, so 2500000 becomes 2.5 and is shown as "2.50".
                double foreign_buy_ratio = Double.parseDouble(data[13]) / 1000000d;

                double foreign_sell = Double.parseDouble(data[15]);
                double foreign_sell_ratio = Double.parseDouble(data[16]) / 1000000d;

                Stock stockDate = new Stock();
                stockDate.setDate(date);

                // Net is buy minus sell and value is buy plus sell. For example, buy 1200 and sell
                // 800 give net "400" and value "2,000". If currentTab is still -1, which happens
                // when no view has been created yet, the Stock carries only its date.
                if (currentTab == TAB_VOLUME) {
                    stockDate.setForeign_buy(priceFormat.format(foreign_buy));
                    stockDate.setForeign_sell(priceFormat.format(foreign_sell));

                    double netBuy = foreign_buy - foreign_sell;
                    double value = foreign_buy + foreign_sell;

                    stockDate.setNet_buy(priceFormat.format(netBuy));
                    stockDate.setValue(priceFormat.format(value));
                    stockDate.setColor(Information.getInformation().getPriceColor(getResources(), foreign_buy, foreign_sell));
                } else if (currentTab == TAB_VALUE) {
                    stockDate.setForeign_buy(persenFormat.format(foreign_buy_ratio));
                    stockDate.setForeign_sell(persenFormat.format(foreign_sell_ratio));

                    double netBuy_ratio = foreign_buy_ratio - foreign_sell_ratio;
                    double value_ratio = foreign_buy_ratio + foreign_sell_ratio;

                    stockDate.setNet_buy(persenFormat.format(netBuy_ratio));
                    stockDate.setValue(persenFormat.format(value_ratio));
                    stockDate.setColor(Information.getInformation().getPriceColor(getResources(), foreign_buy_ratio, foreign_sell_ratio));
                }

                // The same Stock instance goes into both adapters, which keeps the two columns
                // sharing row objects and order.
                dateRecyclerAdapter.addObject(stockDate);
                foreignRecyclerAdapter.addObject(stockDate);
            }
            dateRecyclerAdapter.notifyDataSetChanged();
            foreignRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            dateRecyclerAdapter.notifyDataSetChanged();
            foreignRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts both adapters' objects lists in place by the displayed net buy with the grouping
     * commas removed, so "-1,250" compares as -1250. When ascending is true, the smallest value
     * comes first. Any exception, such as a Stock built while no tab was selected and so holding a
     * null net buy, ends the method without notifying the adapters.
     */
    public void sortVolume(boolean ascending) {
        try {
            Collections.sort(dateRecyclerAdapter.objects, new Comparator<Stock>() {
                public int compare(Stock j, Stock k) {
                    double j_net = Double.parseDouble(j.getNet_buy().replaceAll(",", ""));
                    double k_net = Double.parseDouble(k.getNet_buy().replaceAll(",", ""));

                    if (ascending) return Double.compare(j_net, k_net);
                    else return Double.compare(k_net, j_net);
                }
            });

            Collections.sort(foreignRecyclerAdapter.objects, new Comparator<Stock>() {
                public int compare(Stock j, Stock k) {
                    double j_net = Double.parseDouble(j.getNet_buy().replaceAll(",", ""));
                    double k_net = Double.parseDouble(k.getNet_buy().replaceAll(",", ""));

                    if (ascending) return Double.compare(j_net, k_net);
                    else return Double.compare(k_net, j_net);
                }
            });

            dateRecyclerAdapter.notifyDataSetChanged();
            foreignRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
