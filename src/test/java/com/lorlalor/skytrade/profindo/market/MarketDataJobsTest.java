package com.lorlalor.skytrade.profindo.market;

import static com.lorlalor.skytrade.profindo.AppFlow.advance;
import static com.lorlalor.skytrade.profindo.AppFlow.content;
import static com.lorlalor.skytrade.profindo.AppFlow.fragment;
import static com.lorlalor.skytrade.profindo.AppFlow.idleUntil;
import static com.lorlalor.skytrade.profindo.AppFlow.text;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActBuySell;
import com.lorlalor.skytrade.profindo.activity.ActChart;
import com.lorlalor.skytrade.profindo.activity.ActChartSetting;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActRunningTradeFilter;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.activity.ActTenOrder;
import com.lorlalor.skytrade.profindo.activity.ActTradingView;
import com.lorlalor.skytrade.profindo.fragment.FragmentIndexMain;
import com.lorlalor.skytrade.profindo.fragment.order.FragmentNormalOrder;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentRunningTrade;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockChart;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockIndexChart;
import com.orhanobut.hawk.Hawk;
import com.wordplat.ikvstockchart.InteractiveKLineLayout;
import com.wordplat.ikvstockchart.entry.Entry;
import com.lorlalor.skytrade.profindo.fragment.stock.FragmentStockPrice;
import com.lorlalor.skytrade.profindo.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Market-data jobs from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MarketDataJobsTest {

    /** Stock Price shows the default stock's quote and its order book from the server. */
    @Test
    public void stockQuoteAndOrderBook() throws Exception {
        View v = stockPrice();
        idleUntil(() -> text(v, R.id.txt_prev).equals("Prev: 3,850"));
        assertTrue(text(v, R.id.txt_last).matches("3,[0-9]{3}")); // the last trade (order tests may have moved it)
        idleUntil(() -> !text(v, R.id.txt_sum_bid).isEmpty());
        assertEquals("500", text(v, R.id.txt_sum_bid)); // TLKM's bids and offers in book.txt, in lots
        assertEquals("675", text(v, R.id.txt_sum_offer));
        // the order book page lists the resting bids and offers the server seeded (book.txt)
        tab(v, 2);
        idleUntil(() -> count(v, R.id.lv_trade_book) >= 5);
        assertEquals("3,870", ((Stock) ((ListView) v.findViewById(R.id.lv_trade_book)).getItemAtPosition(0)).getPrice());
    }

    /** After the link drops, the app logs in again and the open Stock Price page follows the stock's trades again. */
    @Test
    public void quoteAfterReconnect() throws Exception {
        View v = stockPrice();
        idleUntil(() -> text(v, R.id.txt_prev).equals("Prev: 3,850"));
        String price = text(v, R.id.txt_last).equals("3,900") ? "3,890" : "3,900";
        AppFlow.dropLink();
        AppFlow.get("http://127.0.0.1/_stub/fill?acc=C001&side=B&code=TLKM&lots=1&price=" + price.replace(",", ""));
        StandIn.idleUntil(() -> text(v, R.id.txt_last).equals(price), 20000);
    }

    /** Tab Daily lists the price history (hps), newest day first; a day's change is against the day before's close. */
    @Test
    public void dailyPriceHistory() throws Exception {
        View v = stockPrice();
        tab(v, 3);
        idleUntil(() -> count(v, R.id.rv_content) > 100);
        RecyclerView rows = v.findViewById(R.id.rv_content);
        idleUntil(() -> rows.getChildCount() > 1);
        double close = number(rows.getChildAt(0), R.id.txt_close), dayBefore = number(rows.getChildAt(1), R.id.txt_close);
        assertEquals(close - dayBefore, number(rows.getChildAt(0), R.id.txt_change), 0.001);
    }

    private static double number(View row, int id) {
        return Double.parseDouble(text(row, id).replace(",", ""));
    }

    /** Tab Financial shows the statement of the year and quarter typed (default last year, Q1), amounts in trillions. */
    @Test
    public void financialStatement() throws Exception {
        View v = stockPrice();
        tab(v, 4);
        idleUntil(() -> text(v, R.id.txt_total_sales).matches("[0-9,.]+"));
        assertTrue(Double.parseDouble(text(v, R.id.txt_total_sales).replace(",", "")) > 1);
    }

    /** Tabs Done H., Broker Sum and Trade Book show today's trades, brokers and traded prices. */
    @Test
    public void tradeDetailBrokerSumTradeBook() throws Exception {
        View v = stockPrice();
        tab(v, 5);
        idleUntil(() -> count(v, R.id.rv_content) >= 850);
        tab(v, 6);
        idleUntil(() -> count(v, R.id.lv_broker_sum) > 0);
        tab(v, 7);
        idleUntil(() -> count(v, R.id.lv_trade_book) >= 7);
    }

    /** Tab Foreign lists three months of daily foreign buy and sell. */
    @Test
    public void foreignFlow() throws Exception {
        View v = stockPrice();
        tab(v, 8);
        idleUntil(() -> count(v, R.id.rv_content) > 50);
    }

    /** Search finds stocks by code; the one tapped comes back to Stock Price, which then shows its quote. */
    @Test
    public void findStock() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = stockPrice(main);
        search(main, v, "bb", 2); // BBCA, BBRI: by code, any case
        idleUntil(() -> text(v, R.id.txt_prev).equals("Prev: 9,800"));
    }

    /** The best bid tapped on the price page opens ActBuySell; one tick up and Buy open the order screen with that price. */
    @Test
    public void orderBookPriceToOrder() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = stockPrice(main);
        RecyclerView bids = v.findViewById(R.id.rv_bottom);
        idleUntil(() -> bids.getChildCount() > 0);
        bids.getChildAt(0).performClick();
        Intent toBuySell = shadowOf(main).getNextStartedActivityForResult().intent;
        ActBuySell buySell = Robolectric.buildActivity(ActBuySell.class, toBuySell).setup().get();
        String best = text(buySell.getWindow().getDecorView(), R.id.txt_price);
        buySell.findViewById(R.id.btn_up).performClick();
        long up = Long.parseLong(best.replace(",", "")) + 10; // TLKM trades in ticks of 10
        assertEquals(String.format("%,d", up), text(buySell.getWindow().getDecorView(), R.id.txt_price));
        buySell.findViewById(R.id.btn_buy).performClick();
        shadowOf(main).receiveResult(toBuySell, shadowOf(buySell).getResultCode(), shadowOf(buySell).getResultIntent());
        idleUntil(() -> content(main) instanceof FragmentNormalOrder);
        idleUntil(() -> fragment(main, R.id.frame_order).getView() != null);
        assertEquals(String.format("%,d", up), text(fragment(main, R.id.frame_order).getView(), R.id.field_price));
    }

    /** The ten-level screen shows the quote of the stock. */
    @Test
    public void tenLevels() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = stockPrice(main);
        v.findViewById(R.id.btn_ten_order).performClick();
        ActTenOrder ten = AppFlow.follow(main, ActTenOrder.class);
        idleUntil(() -> text(ten.getWindow().getDecorView(), R.id.txt_prev).equals("Prev: 3,850"));
    }

    /** Running Trade lists the day's last trades, stops and starts again. */
    @Test
    public void runningTrade() throws Exception {
        View v = runningTrade(AppFlow.loginDemoAnew());
        idleUntil(() -> count(v, R.id.lv_running_trade) >= 20);
        v.findViewById(R.id.btn_stop).performClick();
        v.findViewById(R.id.btn_stop).performClick();
        idleUntil(() -> count(v, R.id.lv_running_trade) >= 20);
    }

    /** Market Indices shows COMPOSITE with its breadth, its daily prices, its chart and the world table under its name. */
    @Test
    public void marketIndices() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = AppFlow.openRow(main, 14, FragmentIndexMain.class).getView();
        idleUntil(() -> !text(v, R.id.txt_index).isEmpty() && !text(v, R.id.txt_stock_up).isEmpty());
        TabLayout tabs = v.findViewById(R.id.tab_main);
        tabs.getTabAt(1).select();
        advance(100);
        idleUntil(() -> count(v, R.id.rv_content) > 100);
        tabs.getTabAt(2).select();
        advance(100);
        idleUntil(() -> entries(v).size() > 100);
        tabs.getTabAt(4).select();
        advance(100);
        idleUntil(() -> count(v, R.id.lv_world_indices) > 0 && count(v, R.id.lv_currencies) > 0);
        assertEquals("Market Indices", text(v, R.id.txt_title));
    }

    /** The stock chart draws the server's daily candles, then weekly ones, each with its high above and low below the body. */
    @Test
    public void stockCandleChart() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = AppFlow.openRow(main, 2, FragmentStockChart.class).getView();
        idleUntil(() -> entries(v).size() > 100);
        int days = entries(v).size();
        assertCandles(entries(v));
        v.findViewById(R.id.tab_weekly).performClick();
        assertTrue(entries(v).size() < days);
        assertCandles(entries(v));
    }

    private static void assertCandles(List<Entry> candles) {
        assertTrue(candles.size() > 10);
        for (Entry e : candles) {
            assertTrue(e.getHigh() >= Math.max(e.getOpen(), e.getClose()));
            assertTrue(e.getLow() <= Math.min(e.getOpen(), e.getClose()));
        }
    }

    /** The index chart draws COMPOSITE's daily candles. */
    @Test
    public void indexCandleChart() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = AppFlow.openRow(main, 3, FragmentStockIndexChart.class).getView();
        idleUntil(() -> entries(v).size() > 100);
    }

    /** With tab Signal open, the stock picked next gets its pivot supports and resistances from its quote. */
    @Test
    public void signalPivots() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        View v = stockPrice(main);
        tab(v, 1);
        search(main, v, "asii", 1);
        idleUntil(() -> text(v, R.id.txt_label1).matches("[0-9,.]+") && text(v, R.id.txt_value1).matches("[0-9,.]+"));
    }

    /** The running-trade filter screen opens from Running Trade and shows the sector list for "sectorial". */
    @Test
    public void runningTradeFilter() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        runningTrade(main).findViewById(R.id.btn_setting).performClick();
        ActRunningTradeFilter filter = AppFlow.follow(main, ActRunningTradeFilter.class);
        filter.findViewById(R.id.radio_sectorial).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ll_sectorial).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.ll_favorite).getVisibility());
    }

    /** Chart on the bottom bar opens the web chart page. */
    @Test
    public void webChart() throws Exception {
        ActMain main = AppFlow.loginDemoAnew();
        main.findViewById(R.id.btn_chart).performClick();
        ActTradingView web = AppFlow.follow(main, ActTradingView.class);
        assertEquals("https://charts.example/tv/index.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** ActChart (no line starts it: an explicit Intent) draws the candles; its settings are saved. */
    @Test
    public void interactiveChartAndSettings() throws Exception {
        AppFlow.loginDemoAnew();
        ActChart chart = Robolectric.buildActivity(ActChart.class,
                new Intent(RuntimeEnvironment.getApplication(), ActChart.class)).setup().get();
        idleUntil(() -> entries(chart.getWindow().getDecorView()).size() > 100);
        chart.findViewById(R.id.tab_setting).performClick();
        Intent toSetting = shadowOf(chart).getNextStartedActivityForResult().intent;
        ActChartSetting setting = Robolectric.buildActivity(ActChartSetting.class, toSetting).setup().get();
        ((TextView) setting.findViewById(R.id.txt_ma0)).setText("7");
        setting.findViewById(R.id.btn_ok).performClick();
        assertEquals("7", ((List<?>) Hawk.get("chart_ma")).get(0));
        shadowOf(chart).receiveResult(toSetting, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        advance(100);
        assertTrue(entries(chart.getWindow().getDecorView()).size() > 100);
    }

    private static List<Entry> entries(View v) {
        InteractiveKLineLayout k = v.findViewById(R.id.layout_kline);
        return k.getKLineView().getRender().getEntrySet().getEntryList();
    }


    private static View stockPrice() throws Exception {
        return stockPrice(AppFlow.loginDemoAnew());
    }

    private static View stockPrice(ActMain main) throws Exception {
        main.findViewById(R.id.btn_stock_price).performClick();
        idleUntil(() -> content(main) instanceof FragmentStockPrice);
        View v = content(main).getView();
        idleUntil(() -> text(v, R.id.txt_prev).startsWith("Prev: "));
        advance(300); // the price page scrolls itself 200 ms after it opens
        return v;
    }

    private static View runningTrade(ActMain main) throws Exception {
        main.findViewById(R.id.btn_running_trade).performClick();
        idleUntil(() -> content(main) instanceof FragmentRunningTrade);
        return content(main).getView();
    }

    /** Searches from the price page, waits for `found` stocks and taps the first; Stock Price gets it back. */
    private static void search(ActMain main, View price, String typed, int found) throws Exception {
        price.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        ActSearchStock act = Robolectric.buildActivity(ActSearchStock.class, search).setup().get();
        ListView list = act.findViewById(R.id.lv_search_stock);
        ((EditText) act.findViewById(R.id.field_code)).setText(typed);
        idleUntil(() -> list.getAdapter().getCount() == found);
        list.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(search, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
    }

    private static void tab(View v, int i) throws Exception {
        ((TabLayout) v.findViewById(R.id.tab_stock_price)).getTabAt(i).select();
        idleUntil(() -> true);
    }

    private static int count(View v, int id) {
        View list = v.findViewById(id);
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter().getItemCount();
        return ((ListView) list).getAdapter().getCount();
    }
}
