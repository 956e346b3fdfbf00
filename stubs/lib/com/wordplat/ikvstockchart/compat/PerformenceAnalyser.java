/*
 * Stand-in for com.wordplat.ikvstockchart.compat.PerformenceAnalyser from ikvStockChart
 * (wordplat), which no registry reachable here serves. The library's watcher only timed steps for
 * its log; here it does nothing.
 */
package com.wordplat.ikvstockchart.compat;

public class PerformenceAnalyser {

    private static final PerformenceAnalyser INSTANCE = new PerformenceAnalyser();

    public static PerformenceAnalyser getInstance() {
        return INSTANCE;
    }

    public void addWatcher() {
    }
}
