/*
 * Builds one EntrySet of five candles with fixed closes, sets the MA, MACD and RSI periods, and
 * runs computeStockIndex once. The tests then read the indicator getters for the last entry, and
 * again after an earlier entry is highlighted. The expected numbers are worked out by hand beside
 * each assertion.
 */
package com.wordplat.ikvstockchart.entry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks the stand-in EntrySet's indicator arithmetic on five candles closing at
 * 10, 12, 11, 13, 15 (each with high = close + 1 and low = close - 1).
 */
public class EntrySetTest {

    private static final float[] CLOSES = {10, 12, 11, 13, 15};

    private EntrySet computed() {
        EntrySet set = new EntrySet();
        for (int i = 0; i < CLOSES.length; i++) {
            float c = CLOSES[i];
            set.addEntry(new Entry(c, c + 1, c - 1, c, 1000, "day " + i));
        }
        // The MA periods 3, 5 and 2 line up with getMa0, getMa1 and getMa2 in that order.
        set.setMa(3, 5, 2);
        // Periods 2 and 3 give the EMA(2) and EMA(3) behind DIF, and the last 2 gives the DEA
        // weight of 2/3.
        set.setMacd(2, 3, 2);
        // The RSI periods 3 and 4 feed getRsi0 and getRsi1; the third value is not checked.
        set.setRsi(3, 4, 1);
        set.computeStockIndex();
        return set;
    }

    @Test
    public void movingAveragesAndRsiOfTheLastEntry() {
        EntrySet set = computed();
        // (11 + 13 + 15) / 3, (10 + 12 + 11 + 13 + 15) / 5, (13 + 15) / 2
        assertEquals(13f, set.getMa0(), 1e-4);
        assertEquals(12.2f, set.getMa1(), 1e-4);
        assertEquals(14f, set.getMa2(), 1e-4);
        // Last 3 changes -1, +2, +2: 100 * 4 / (4 + 1)
        assertEquals(80f, set.getRsi0(), 1e-4);
        // Last 4 changes +2, -1, +2, +2: 100 * 6 / (6 + 1)
        assertEquals(600f / 7, set.getRsi1(), 1e-3);
    }

    @Test
    public void valuesFollowTheHighlightedEntry() {
        EntrySet set = computed();
        // Highlighting the second candle makes the getters report that entry, not the last one.
        set.setHighlightEntry(set.getEntryList().get(1));
        // Only two closes so far: (10 + 12) / 2
        assertEquals(11f, set.getMa0(), 1e-4);
        // EMA(2) = 10 + 2 * 2/3, EMA(3) = 10 + 2 * 2/4, so DIF = 1/3; DEA = 0 + 1/3 * 2/3 = 2/9
        assertEquals(1f / 3, set.getMacd0(), 1e-4);
        assertEquals(2f / 9, set.getMacd1(), 1e-4);
        // getMacd2 is DIF - DEA: 1/3 - 2/9 = 1/9.
        assertEquals(1f / 9, set.getMacd2(), 1e-4);
    }
}
