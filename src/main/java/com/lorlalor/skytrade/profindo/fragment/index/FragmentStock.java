/*
 * Shows a quote table for a list of stock codes. addStockToQuote appends a row of zeros to
 * stockList. processQuotePacket finds the row whose code matches the packet's _s field, updates
 * its text fields from the packet and refreshes both adapters. The same stockList instance is
 * handed to the code adapter and the content adapter in onCreate, so both lists draw from the same
 * rows in the same order. onCreateView wires a horizontal scroll view whose left and right arrow
 * images hide at its ends, and it hands both RecyclerViews to RecyclerViewHelper.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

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
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.StockRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentStock extends BaseFragment {

    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;

    private CodeRecyclerAdapter codeRecyclerAdapter;
    private StockRecyclerAdapter stockRecyclerAdapter;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Owned by the fragment and shared by reference with both adapters; assigning a new list here
     * instead of changing this one would leave the adapters on the old list.
     */
    private ArrayList<Stock> stockList = new ArrayList<>();

    public static FragmentStock newInstance() {
        return new FragmentStock();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeRecyclerAdapter = new CodeRecyclerAdapter();
        stockRecyclerAdapter = new StockRecyclerAdapter();

        codeRecyclerAdapter.objects = stockList;
        stockRecyclerAdapter.objects = stockList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock, container, false);
        ButterKnife.bind(this, view);

        hsvContent.setOnScrollChangedListener(
                new MyHorizontalScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        imgScrollLeft.setVisibility(scrollX == 0 ? View.GONE : View.VISIBLE);
                        // The right end is the child's measured width minus the scroll view's own
                        // width. With a 1200-pixel child in an 800-pixel view, the right arrow
                        // hides at scrollX 400 and the left arrow hides only at 0.
                        int scrollRight = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                        imgScrollRight.setVisibility(scrollX == scrollRight ? View.GONE : View.VISIBLE);
                    }
                }
        );

        // Both lists are configured the same way, with a vertical LinearLayoutManager, their
        // adapter and a divider, before they are passed to RecyclerViewHelper.
        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(stockRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        return view;
    }

    private List<Stock> getDummy() {
        return stockList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empties the shared list and then asks each adapter to clear its objects; any exception, such
     * as null adapters before onCreate, is printed and swallowed.
     */
    public void clearList() {
        try {
            stockList.clear();
            codeRecyclerAdapter.clearObjects();
            stockRecyclerAdapter.clearObject();
        }catch (Exception e) {e.printStackTrace();}
    }

    public List<Stock> getStockList() {return stockList;}
    /**
     * Every field starts as "0" so the row can be drawn before its first quote. The zero close is
     * also the fallback prev in processQuotePacket until a packet brings a nonzero _p. The
     * adapters are not notified here.
     */
    public void addStockToQuote(String stockCode) {
		try {
			Stock stock = new Stock();
			stock.setCode(stockCode);
			stock.setClose("0");
			stock.setPrice("0");
			stock.setChange("0");
			stock.setChange_percent("0");
			stock.setOpen("0");
			stock.setHigh("0");
			stock.setLow("0");
			stock.setVolume("0");
			stock.setValue("0");
			stock.setBid("0");
			stock.setOffer("0");
			
			stockList.add(stock);
		}catch (Exception e) {e.printStackTrace();}
    }
    
    public void processQuotePacket(String packet) {
    	Stock stock = null;
    	Stock tempStock = null;
    	try {
    		// The loop assigns stock and tempStock from the same element, so both end up referring
    		// to the first entry whose code equals sc, and the loop stops there. With no match the
    		// method returns without touching the adapters.
    		String sc = PacketUtil.getValue(packet, " _s=");
    		for (int i=0; i<stockList.size(); i++) {
    			Stock s = stockList.get(i);
    			if (sc.equals(s.getCode())) {
    				stock = s;
    			}
    			s = stockList.get(i);
    			if (sc.equals(s.getCode())) {
    				tempStock = s;
    				if (stock != null) break;
    			}
    		}
    		if (stock == null) return;
    	}catch (Exception e) {}
    	try {
    		double prev = 0.0;
    		try {
    			// A nonzero _p overwrites the close; a zero or missing _p leaves prev at 0, so the
    			// fallback below reads the stored close.
    			double pv = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
    			prev = pv;
    			if (pv != 0) {
    				stock.setClose(priceFormat.format(pv));
    				tempStock.setClose(priceFormat.format(pv));
    			}
    		}catch (Exception e) {}
    		
    		// Without _p, the code falls back to the shown close, read back with the format that
    		// wrote it. For example, "1,250" gives 1250.
    		if (prev == 0) {
    			try {
    				prev = priceFormat.parse(stock.getClose()).doubleValue();
    			}catch (Exception e) {}
    		}
    			
    		try {
    			double l = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
    			double last = l;
    			// A zero last price is treated as unchanged from prev. With prev 1250 and l 1275,
    			// change is 25 and persen is 2.00; with prev 0 the percentage is forced to 0
    			// instead of dividing by zero.
    			if (last == 0) last = prev;
    			double change = last - prev;
    			double persen = prev == 0 ? 0 : 100 * change / prev;
    			int color = Information.getInformation().getPriceColor(getResources(), last, prev);
    			stock.setColor(color);
    			stock.setPrice(priceFormat.format(last));
    			stock.setChange(priceFormat.format(change));
    			stock.setChange_percent(persenFormat.format(persen));
    			
    			tempStock.setColor(color);
    			tempStock.setPrice(priceFormat.format(last));
    			tempStock.setChange(priceFormat.format(change));
    			tempStock.setChange_percent(persenFormat.format(persen));
    			
    			// The arrow image follows only the sign of change, so a zero last price with a
    			// parsed prev gets the unchanged icon.
    			if (change > 0) stock.setImgArrow(R.mipmap.ic_triangle_up);
    			else if (change < 0) stock.setImgArrow(R.mipmap.ic_triangle_down);
    			else stock.setImgArrow(R.mipmap.ic_unchange);
    			
    		}catch (Exception e) {}
    		
    		try {
    			// The _i field is split on '|'. Index 1 is divided by 100 and index 2 by
    			// 1,000,000, so "250000" and "1500000000" show as "2,500" and "1,500.00".
    			String[] iList = PacketUtil.getValue(packet, " _i=").split("\\|");
    			double volume = Double.parseDouble(iList[1])/100;
    			double value = Double.parseDouble(iList[2])/1000000;
    			stock.setVolume(priceFormat.format(volume));
    			stock.setValue(persenFormat.format(value));
    			if (tempStock != null) {
    				tempStock.setVolume(priceFormat.format(volume));
        			tempStock.setValue(persenFormat.format(value));
    			}
    		}catch (Exception e) {}
    		
    		try {
    			double op = Double.parseDouble(PacketUtil.getValue(packet, " _op="));
    			stock.setOpen(priceFormat.format(op));
    			tempStock.setOpen(priceFormat.format(op));
    			// The open, high and low colors compare against prev, which may be the fallback
    			// close rather than this packet's _p.
    			stock.setOpenColor(Information.getInformation().getPriceColor(getResources(), op, prev));
    		}catch (Exception e) {}
    		
    		try {
    			double hi = Double.parseDouble(PacketUtil.getValue(packet, " _hi="));
    			stock.setHigh(priceFormat.format(hi));
    			tempStock.setHigh(priceFormat.format(hi));
    			stock.setHighColor(Information.getInformation().getPriceColor(getResources(), hi, prev));
    		}catch (Exception e) {}
    		
    		try {
    			double lo = Double.parseDouble(PacketUtil.getValue(packet, " _lo="));
    			stock.setLow(priceFormat.format(lo));
    			tempStock.setLow(priceFormat.format(lo));
    			stock.setLowColor(Information.getInformation().getPriceColor(getResources(), lo, prev));
    		}catch (Exception e) {}
    		
    		try {
    			// Both the price and the following long must parse before the bid is set, so a _bb
    			// with one part leaves the previous bid text; _bo below follows the same rule for
    			// the offer.
    			String bb = PacketUtil.getValue(packet, " _bb=");
    			String[] bbs = bb.split("\\|");
    			double p = Double.parseDouble(bbs[0]);
    			long v = Long.parseLong(bbs[1]);
    			stock.setBid(priceFormat.format(p));
    		}catch (Exception e) {e.printStackTrace();}
			try {
				String bo = PacketUtil.getValue(packet, " _bo=");
    			String[] bos = bo.split("\\|");
    			double p = Double.parseDouble(bos[0]);
    			long v = Long.parseLong(bos[1]);
    			stock.setOffer(priceFormat.format(p));
			}catch (Exception e) {e.printStackTrace();}
    		
    		// Both adapters are refreshed once, after all fields are written, because they share
    		// the same rows.
    		codeRecyclerAdapter.notifyDataSetChanged();
    		stockRecyclerAdapter.notifyDataSetChanged();
    	}catch (Exception e) {e.printStackTrace();}
    }
}
