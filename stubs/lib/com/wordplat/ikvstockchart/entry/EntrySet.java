/*
 * Stand-in for com.wordplat.ikvstockchart.entry.EntrySet from ikvStockChart (wordplat), which no
 * registry reachable here serves. Written from the app's callers (activity/ActChart and the three
 * chart fragments); it holds only what they use.
 *
 * computeStockIndex works out, for every entry, three moving averages, MACD, three RSIs and the
 * stochastic K/D/J, for the periods set through setMa/setMacd/setRsi/setStoch (by default 5/10/20,
 * 12/26/9, 6/12/24 and 9/3/3, the app's defaults). getMa0() .. getStoch2() give the values of the
 * highlighted entry as floats, or of the last entry when none is highlighted, or 0 when the set is
 * empty. Windows near the start of the list that are shorter than their period use the entries
 * there are.
 */
package com.wordplat.ikvstockchart.entry;

import java.util.ArrayList;
import java.util.List;

public class EntrySet {

    private final List<Entry> entryList = new ArrayList<>();
    private final int[] maPeriods = {5, 10, 20};
    private final int[] macdPeriods = {12, 26, 9};
    private final int[] rsiPeriods = {6, 12, 24};
    private final int[] stochPeriods = {9, 3, 3};
    private Entry highlightEntry;

    public void addEntry(Entry entry) {
        entryList.add(entry);
    }

    public List<Entry> getEntryList() {
        return entryList;
    }

    public void clearEntry() {
        entryList.clear();
        highlightEntry = null;
    }

    public void setMa(int ma0, int ma1, int ma2) {
        setPeriods(maPeriods, ma0, ma1, ma2);
    }

    /** Fast EMA, slow EMA and signal (DEA) periods. */
    public void setMacd(int fast, int slow, int signal) {
        setPeriods(macdPeriods, fast, slow, signal);
    }

    public void setRsi(int rsi0, int rsi1, int rsi2) {
        setPeriods(rsiPeriods, rsi0, rsi1, rsi2);
    }

    /** Look-back for the raw stochastic, then the smoothing of K and of D. */
    public void setStoch(int n, int kSmooth, int dSmooth) {
        setPeriods(stochPeriods, n, kSmooth, dSmooth);
    }

    private static void setPeriods(int[] periods, int p0, int p1, int p2) {
        // A period below 1 (say a 0 typed in the settings screen) is taken as 1.
        periods[0] = Math.max(1, p0);
        periods[1] = Math.max(1, p1);
        periods[2] = Math.max(1, p2);
    }

    /** Called by the chart view when an entry is highlighted (null when the highlight ends). */
    public void setHighlightEntry(Entry entry) {
        highlightEntry = entry;
    }

    public void computeStockIndex() {
        int n = entryList.size();
        double emaFast = 0, emaSlow = 0, dea = 0;
        double k = 50, d = 50;
        for (int i = 0; i < n; i++) {
            Entry e = entryList.get(i);
            double close = e.getClose();

            // MA: the mean close of the last p entries.
            for (int m = 0; m < 3; m++) {
                int from = Math.max(0, i - maPeriods[m] + 1);
                double sum = 0;
                for (int j = from; j <= i; j++) {
                    sum += entryList.get(j).getClose();
                }
                e.ma[m] = (float) (sum / (i - from + 1));
            }

            // MACD: DIF = EMA(fast) - EMA(slow), DEA = EMA(DIF, signal), histogram = DIF - DEA.
            // Each EMA starts at the first value and then moves by 2 / (period + 1) of the gap.
            if (i == 0) {
                emaFast = close;
                emaSlow = close;
            } else {
                emaFast += (close - emaFast) * 2 / (macdPeriods[0] + 1);
                emaSlow += (close - emaSlow) * 2 / (macdPeriods[1] + 1);
            }
            double dif = emaFast - emaSlow;
            dea = i == 0 ? dif : dea + (dif - dea) * 2 / (macdPeriods[2] + 1);
            e.macd[0] = (float) dif;
            e.macd[1] = (float) dea;
            e.macd[2] = (float) (dif - dea);

            // RSI: 100 * gains / (gains + losses) over the last p close-to-close changes;
            // 50 when there is no change at all (as for the first entry).
            for (int r = 0; r < 3; r++) {
                int from = Math.max(1, i - rsiPeriods[r] + 1);
                double up = 0, down = 0;
                for (int j = from; j <= i; j++) {
                    double change = entryList.get(j).getClose() - entryList.get(j - 1).getClose();
                    if (change > 0) {
                        up += change;
                    } else {
                        down -= change;
                    }
                }
                e.rsi[r] = up + down == 0 ? 50f : (float) (100 * up / (up + down));
            }

            // Stochastic: RSV = 100 * (close - lowest low) / (highest high - lowest low) over the
            // last n entries (50 when the range is flat); K and D are running averages starting
            // at 50, K = ((s - 1) * K' + RSV) / s, D = ((t - 1) * D' + K) / t; J = 3K - 2D.
            int from = Math.max(0, i - stochPeriods[0] + 1);
            double highest = entryList.get(from).getHigh();
            double lowest = entryList.get(from).getLow();
            for (int j = from + 1; j <= i; j++) {
                highest = Math.max(highest, entryList.get(j).getHigh());
                lowest = Math.min(lowest, entryList.get(j).getLow());
            }
            double rsv = highest == lowest ? 50 : 100 * (close - lowest) / (highest - lowest);
            k = ((stochPeriods[1] - 1) * k + rsv) / stochPeriods[1];
            d = ((stochPeriods[2] - 1) * d + k) / stochPeriods[2];
            e.stoch[0] = (float) k;
            e.stoch[1] = (float) d;
            e.stoch[2] = (float) (3 * k - 2 * d);
        }
    }

    private Entry shownEntry() {
        if (highlightEntry != null) {
            return highlightEntry;
        }
        return entryList.isEmpty() ? null : entryList.get(entryList.size() - 1);
    }

    public float getMa0() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getMa(0);
    }

    public float getMa1() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getMa(1);
    }

    public float getMa2() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getMa(2);
    }

    public float getMacd0() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getMacd(0);
    }

    public float getMacd1() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getMacd(1);
    }

    public float getMacd2() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getMacd(2);
    }

    public float getRsi0() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getRsi(0);
    }

    public float getRsi1() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getRsi(1);
    }

    public float getRsi2() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getRsi(2);
    }

    public float getStoch0() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getStoch(0);
    }

    public float getStoch1() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getStoch(1);
    }

    public float getStoch2() {
        Entry e = shownEntry();
        return e == null ? 0f : e.getStoch(2);
    }
}
