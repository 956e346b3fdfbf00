/*
 * Stand-in for com.wordplat.ikvstockchart.entry.StockDataTest from ikvStockChart (wordplat), which
 * no registry reachable here serves. Written from the app's callers, which feed it the asset
 * kline1.txt.
 */
package com.wordplat.ikvstockchart.entry;

public class StockDataTest {

    /**
     * Reads one candle per line as "label,open,high,low,close,volume", for example
     * "2018-01-02,1500,1525,1490,1520,1834500". Blank lines and lines starting with '#' are
     * skipped; an empty text gives an empty set.
     */
    public static EntrySet parseKLineData(String data) {
        EntrySet entrySet = new EntrySet();
        for (String line : data.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(",");
            entrySet.addEntry(new Entry(Float.parseFloat(fields[1].trim()),
                    Float.parseFloat(fields[2].trim()),
                    Float.parseFloat(fields[3].trim()),
                    Float.parseFloat(fields[4].trim()),
                    (int) Float.parseFloat(fields[5].trim()),
                    fields[0].trim()));
        }
        return entrySet;
    }
}
