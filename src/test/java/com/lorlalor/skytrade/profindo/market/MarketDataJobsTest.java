package com.lorlalor.skytrade.profindo.market;

import static com.lorlalor.skytrade.profindo.market.MainScreen.fragment;
import static com.lorlalor.skytrade.profindo.market.MainScreen.text;
import static com.lorlalor.skytrade.profindo.market.MainScreen.until;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Market-data jobs (shared/jobs.md 22-45) from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MarketDataJobsTest {

    /** Job 22: Stock Price shows the default stock's quote and its order book from the server. */
    @Test
    public void stockQuoteAndOrderBook() throws Exception {
        ActMain main = MainScreen.login();
        main.findViewById(R.id.btn_stock_price).performClick();
        until(() -> fragment(main, R.id.frame_content) instanceof FragmentStockPrice);
        final View v = fragment(main, R.id.frame_content).getView();
        until(() -> text(v, R.id.txt_prev).equals("Prev: 3,850"));
        MainScreen.advance(300);
        assertEquals("3,880", text(v, R.id.txt_last));
        // the order book page lists the resting bids and offers the server seeded (book.txt)
        tab(v, 2);
        until(() -> count(v, R.id.lv_trade_book) >= 5);
    }

    /** Job 24: tab Daily lists the price history (hps), newest day first. */
    @Test
    public void dailyPriceHistory() throws Exception {
        View v = stockPrice();
        tab(v, 3);
        until(() -> count(v, R.id.rv_content) > 100);
    }

    /** Job 25: tab Financial shows the statement of the year and quarter typed (default last year, Q1). */
    @Test
    public void financialStatement() throws Exception {
        View v = stockPrice();
        tab(v, 4);
        until(() -> !text(v, R.id.txt_total_sales).isEmpty() && !text(v, R.id.txt_total_sales).equals("-"));
    }

    /** Job 26: tabs Done H., Broker Sum and Trade Book show today's trades, brokers and traded prices. */
    @Test
    public void tradeDetailBrokerSumTradeBook() throws Exception {
        View v = stockPrice();
        tab(v, 5);
        until(() -> count(v, R.id.rv_content) >= 850);
        tab(v, 6);
        until(() -> count(v, R.id.lv_broker_sum) > 0);
        tab(v, 7);
        until(() -> count(v, R.id.lv_trade_book) >= 7);
    }

    /** Job 27: tab Foreign lists three months of daily foreign buy and sell. */
    @Test
    public void foreignFlow() throws Exception {
        View v = stockPrice();
        tab(v, 8);
        until(() -> count(v, R.id.rv_content) > 50);
    }

    private static View stockPrice() throws Exception {
        ActMain main = MainScreen.login();
        main.findViewById(R.id.btn_stock_price).performClick();
        until(() -> fragment(main, R.id.frame_content) instanceof FragmentStockPrice);
        View v = fragment(main, R.id.frame_content).getView();
        until(() -> text(v, R.id.txt_prev).startsWith("Prev: "));
        MainScreen.advance(300); // the price page scrolls itself 200 ms after it opens
        return v;
    }

    private static void tab(View v, int i) throws Exception {
        ((TabLayout) v.findViewById(R.id.tab_stock_price)).getTabAt(i).select();
        MainScreen.until(() -> true);
    }

    private static int count(View v, int id) {
        View list = v.findViewById(id);
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter().getItemCount();
        return ((ListView) list).getAdapter().getCount();
    }
}
