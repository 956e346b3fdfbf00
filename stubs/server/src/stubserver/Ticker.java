package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A small random-walk market: every interval (jittered by +-50%) one active stock trades a tick away from its last
 * price (or at it), between two random non-house brokers, kept within 7% of the previous close; now and then one
 * quote of the world table moves a little (within 3% of its previous close).
 */
final class Ticker {
    private final Market market;
    private final Random rnd;
    private final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ticker");
        t.setDaemon(true);
        return t;
    });

    Ticker(Market market, Random rnd) { this.market = market; this.rnd = rnd; }

    void start(long intervalMs) { schedule(intervalMs); }

    private void schedule(long intervalMs) {
        long delay = intervalMs / 2 + (long) (rnd.nextDouble() * intervalMs);
        exec.schedule(() -> {
            try { once(); } catch (Exception e) { e.printStackTrace(); }
            schedule(intervalMs);
        }, delay, TimeUnit.MILLISECONDS);
    }

    /** One market step; returns the trade made. */
    Trade once() {
        synchronized (market) {
            List<Stock> active = new ArrayList<>();
            for (Stock s : market.stocks.values()) if (!s.suspended()) active.add(s);
            List<String> brokers = new ArrayList<>();
            for (Broker b : market.brokers.values()) if (!b.house) brokers.add(b.code);
            if (active.isEmpty() || brokers.isEmpty()) return null;
            Stock s = active.get(rnd.nextInt(active.size()));
            long p = s.price();
            double r = rnd.nextDouble();
            int dir = r < 0.45 ? 0 : r < 0.725 ? 1 : -1;
            if (dir > 0 && p + Market.tick(p) > s.prev * 1.07) dir = -1;
            if (dir < 0 && (p - Market.tick(p - 1) < s.prev * 0.93 || p - Market.tick(p - 1) < 1)) dir = 1;
            long price = dir > 0 ? p + Market.tick(p) : dir < 0 ? p - Market.tick(p - 1) : p;
            double x = rnd.nextDouble();
            long lots = 1 + (long) (x * x * x * 200);
            String now = Market.now();
            // through the order book (Trading.memberTrade): a rise lifts the best offer, a fall hits the best bid
            Trade t = market.trading.memberTrade(s, dir > 0 || (dir == 0 && rnd.nextBoolean()), lots,
                    brokers.get(rnd.nextInt(brokers.size())), brokers.get(rnd.nextInt(brokers.size())), rnd);
            if (rnd.nextInt(3) == 0 && !market.world.isEmpty()) {
                List<WorldItem> w = new ArrayList<>(market.world.values());
                WorldItem item = w.get(rnd.nextInt(w.size()));
                double last = item.last * (1 + rnd.nextGaussian() * 0.0008);
                last = Math.max(item.prev * 0.97, Math.min(item.prev * 1.03, last));
                market.moveWorld(item, Math.round(last * 10000) / 10000.0, now);
            }
            return t;
        }
    }
}
