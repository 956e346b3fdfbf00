/*
 * Checks that StockView lists written to Hawk under "watchlist" read back with the same size,
 * names and stock order, including a list with no stocks.
 */
package com.lorlalor.skytrade.profindo.model;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Watchlists live in Hawk under "watchlist" (built by app/Skytrade); reading them back keeps their stocks. */
@RunWith(RobolectricTestRunner.class)
public class StockViewTest {

    @Test
    public void watchlistStoredThroughHawkKeepsItsStocks() {
        // Stocks are built with the no-argument constructor and setters, with only the code set.
        Stock tlkm = new Stock();
        tlkm.setCode("TLKM");
        Stock bbca = new Stock();
        bbca.setCode("BBCA");
        List<StockView> saved = new ArrayList<>(Arrays.asList(
                new StockView(1, "Banks", new ArrayList<>(Arrays.asList(bbca, tlkm))),
                new StockView(2, "Empty", new ArrayList<Stock>())));
        Hawk.put("watchlist", saved);

        List<StockView> read = Hawk.get("watchlist");
        assertEquals(2, read.size());
        StockView banks = read.get(0);
        assertEquals("Banks", banks.getName());
        assertEquals("BBCA", banks.getStocks().get(0).getCode());
        assertEquals("TLKM", banks.getStocks().get(1).getCode());
        // The second list was saved with no stocks, so it must come back empty.
        assertEquals(0, read.get(1).getStocks().size());
    }
}
