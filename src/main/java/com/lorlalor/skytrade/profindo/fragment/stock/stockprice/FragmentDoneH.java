/*
 * Shows a stock's trade list as two vertical lists side by side: a time column and a horizontally
 * scrollable content area. Both lists get the same Stock rows in the same order and are passed to
 * RecyclerViewHelper.syncScrollEvent. The adapters are created in onCreate, the views are bound in
 * onCreateView and they are unbound in onDestroyView. processStockTradeDetailPacket rebuilds both
 * adapters from a packet and notifies them. Arrow images over the scroll area are shown or hidden
 * from the scroll offset.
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

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.DoneHRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.TimeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentDoneH extends BaseFragment {

    RecyclerView rvTime;

    RecyclerView rvContent;

    MyHorizontalScrollView hsvContent;

    ImageView imgScrollLeft;

    ImageView imgScrollRight;

    private TimeRecyclerAdapter timeRecyclerAdapter;
    private DoneHRecyclerAdapter doneHRecyclerAdapter;

    /**
     * Base price for change and percent; processStockTradeDetailPacket overwrites it from field 0
     * of each packet before using it.
     */
    private double prevPrice = 0;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Grouping with no decimals, e.g. 1234567 becomes "1,234,567"; used for price, change and
     * volume.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Two decimals, e.g. 5 becomes "5.00"; used for the change percent.
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    public static FragmentDoneH newInstance() {
        return new FragmentDoneH();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters are made here rather than in onCreateView, so they and their rows belong to the
        // fragment and are reused when the view is recreated.
        timeRecyclerAdapter = new TimeRecyclerAdapter();
        doneHRecyclerAdapter = new DoneHRecyclerAdapter();

        // getDummy returns an empty list, so both lists start with no rows.
        timeRecyclerAdapter.addObjects(getDummy());
        doneHRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_done_h, container, false);
        ButterKnife.bind(this, view);

        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The left arrow is hidden only at offset 0, the left edge.
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                // The right end is reached when the offset equals child width minus view width,
                // e.g. child 900 and view 300 hide the arrow at l = 600; if the child is narrower,
                // the difference is negative, never matches, and the arrow stays visible.
                int childWidth = hsvContent.getChildAt(0).getMeasuredWidth();
                int parentWidth = hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == childWidth - parentWidth ? View.GONE : View.VISIBLE);
            }
        });

        rvTime.setHasFixedSize(true);
        rvTime.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTime.setAdapter(timeRecyclerAdapter);
        rvTime.addItemDecoration(new DividerItemDecoration(rvTime.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(doneHRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Both lists hold the same Stock objects in the same order, so row n of the time column
        // belongs to row n of the content list.
        RecyclerViewHelper.syncScrollEvent(rvTime, rvContent);

        return view;
    }

    private List<Stock> getDummy() {
        List<Stock> news = new ArrayList<>();
        return news;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null; the packet method uses only the adapters and
        // getResources, not these fields.
        ButterKnife.unbind(this);
    }

    /**
     * Any value set here is replaced by the packet's own field 0 before it is used in a
     * calculation.
     */
    public void setPrevPrice(double prevPrice) {
        this.prevPrice = prevPrice;
    }

    /**
     * The value after " _data=" is split on '|'. Field 0 is the previous price and every later
     * field is one trade "code#time#price#volume#HH..#RR..". Both lists are cleared first, so each
     * packet replaces all rows. A failure partway keeps the rows added so far and still notifies
     * the adapters.
     */
    public void processStockTradeDetailPacket(String packet) {
        try {
            // Clearing comes before parsing, so a packet that fails at once leaves both lists
            // empty, and the catch block still shows that.
            timeRecyclerAdapter.clearObjects();
            doneHRecyclerAdapter.clearObjects();

            String data = PacketUtil.getValue(packet, " _data=");

            String[] dataArr = data.split("\\|");

            // A non-numeric field 0 throws here, before any row is added.
            prevPrice = Double.parseDouble(dataArr[0]);

            // Walks from the last field down to field 1, so rows appear in reverse packet order:
            // fields 1, 2, 3 become rows 3, 2, 1.
            for (int i = dataArr.length - 1; i >= 1; i--) {
                // Fields shorter than 3 characters, such as an empty field between two '|', are
                // skipped.
                if (dataArr[i].length() >= 3) {
                    System.out.println((dataArr[i]));
                    // At least six '#' parts are needed; fewer throws, which ends the loop and
                    // keeps the rows added so far.
                    String[] eachArr = dataArr[i].split("#");
                    String code = eachArr[0];
                    String time = eachArr[1];
                    double price = Double.parseDouble(eachArr[2]);
                    long volume = Long.parseLong(eachArr[3]);
                    // Example: prevPrice 1000 and price 1050 give change 50 and persen 5.0, shown
                    // as "50" and "5.00"; with prevPrice 0 the double division yields an infinite
                    // or NaN percent instead of throwing.
                    double change = price - prevPrice;
                    double persen = 100.0 * change / prevPrice;
                    // Parts 4 and 5 each start with a two-character type followed by the value; a
                    // part shorter than 2 characters throws.
                    String typeTrxH = eachArr[4].substring(0,2);
                    String valueH = eachArr[4].substring(2);
                    String typeTrxR = eachArr[5].substring(0,2);
                    String valueR = eachArr[5].substring(2);

                    Stock stock = new Stock();
                    // The time must have at least six digits, HHmmss, e.g. "093015" becomes
                    // "09:30:15".
                    stock.setTime(time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6));
                    stock.setClose(priceFormat.format(price));
                    stock.setChange(priceFormat.format(change));
                    stock.setChange_percent(persenFormat.format(persen));
                    stock.setVolume(priceFormat.format(volume));
                    stock.setValue1(valueH);
                    stock.setValue2(typeTrxH); //typeTrx H
                    stock.setValue3(typeTrxR);//typeTrx R
                    stock.setValue4(valueR);
                    // getResources needs the fragment to be attached; if it throws, the catch
                    // block handles it like any parse failure.
                    stock.setColor(Information.getInformation().getPriceColor(getResources(), price, prevPrice));
                    // Only a rise sets an arrow here; unchanged or falling trades get none from
                    // this code.
                    if (change > 0) {
                        stock.setImgArrow(R.mipmap.ic_triangle_up);
                    }

                    // One Stock instance is shared by both adapters, which keeps the two columns
                    // aligned.
                    timeRecyclerAdapter.addObject(stock);
                    doneHRecyclerAdapter.addObject(stock);
                }
            }

            timeRecyclerAdapter.notifyDataSetChanged();
            doneHRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            // Notifying here too lets the lists show whatever was added before the failure, even
            // if that is nothing.
            ex.printStackTrace();
            timeRecyclerAdapter.notifyDataSetChanged();
            doneHRecyclerAdapter.notifyDataSetChanged();
        }
    }
}
