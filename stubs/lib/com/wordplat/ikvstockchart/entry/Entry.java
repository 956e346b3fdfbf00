/*
 * Stand-in for com.wordplat.ikvstockchart.entry.Entry from ikvStockChart (wordplat), which no
 * registry reachable here serves. Written from the app's callers; it holds one candle and the
 * indicator values that EntrySet.computeStockIndex works out for it.
 */
package com.wordplat.ikvstockchart.entry;

public class Entry {

    private final float open;
    private final float high;
    private final float low;
    private final float close;
    private final String xLabel;

    // Filled by EntrySet.computeStockIndex. Kept on the entry so that a set copied from a
    // computed one (the app's loadFirst) carries the values too.
    final float[] ma = new float[3];
    /** DIF, DEA and the histogram DIF - DEA. */
    final float[] macd = new float[3];
    final float[] rsi = new float[3];
    /** K, D and J. */
    final float[] stoch = new float[3];

    public Entry(float open, float high, float low, float close, int volume, String xLabel) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.xLabel = xLabel;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public String getXLabel() {
        return xLabel;
    }

    public float getMa(int i) {
        return ma[i];
    }

    public float getMacd(int i) {
        return macd[i];
    }

    public float getRsi(int i) {
        return rsi[i];
    }

    public float getStoch(int i) {
        return stoch[i];
    }
}
