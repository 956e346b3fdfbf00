package stubserver;

import java.util.ArrayList;
import java.util.List;

/** A market index computed from its member stocks (capitalisation weighted against the previous close). */
final class Index {
    final String name;
    final double prev;
    final List<Stock> members = new ArrayList<>();
    private double basePrevCap;

    double open, high, low, last;
    long freq, volume, value;
    int up, down, unchanged, untraded, suspended;
    String time = "";

    Index(String name, double prev) { this.name = name; this.prev = prev; this.last = prev; }

    /** Recomputes value, turnover and breadth from the members; time = time of the change. */
    void recompute(String time) {
        if (basePrevCap == 0) for (Stock s : members) basePrevCap += (double) s.prev * s.listedShares;
        double cap = 0;
        freq = volume = value = 0;
        up = down = unchanged = untraded = suspended = 0;
        boolean anyTrade = false;
        for (Stock s : members) {
            cap += (double) s.price() * s.listedShares;
            freq += s.freq; volume += s.volume; value += s.value;
            if (s.suspended()) suspended++;
            else if (s.freq == 0) untraded++;
            else if (s.last > s.prev) up++;
            else if (s.last < s.prev) down++;
            else unchanged++;
            if (s.freq > 0) anyTrade = true;
        }
        last = basePrevCap > 0 ? prev * cap / basePrevCap : prev;
        if (anyTrade) {
            if (open == 0) { open = high = low = last; }
            high = Math.max(high, last);
            low = Math.min(low, last);
        }
        this.time = time;
    }
}
