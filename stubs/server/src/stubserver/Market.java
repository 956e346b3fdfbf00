package stubserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in's whole state: reference tables, users and accounts, today's market. Every change goes through a
 * synchronized method here and is then told to the listeners (the connections), which turn it into pushes.
 * Readers that build answers lock on this object too (synchronized (market) { ... }).
 */
final class Market {
    /** Told about every change; called while the market is locked, so implementations must only queue work. */
    interface Listener {
        void onTrade(Trade t, Stock s);
        void onIndex(Index i);
        void onWorld(WorldItem w);
    }

    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    final Map<String, Stock> stocks = new LinkedHashMap<>();
    final Map<String, Index> indices = new LinkedHashMap<>();
    final Map<String, Broker> brokers = new LinkedHashMap<>();
    final Map<String, String> sectors = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, WorldItem> world = new LinkedHashMap<>();
    /** stock code -> indices it belongs to */
    final Map<String, List<Index>> indicesOf = new HashMap<>();
    /** every trade of today, oldest first */
    final List<Trade> tape = new ArrayList<>();
    /** order books and the users' orders and trades (Trading); daily price history; financials.txt rows */
    final Trading trading = new Trading(this);
    final History history = new History(this);
    final List<String[]> financials = new ArrayList<>();
    /** seeded trades of past weekdays by date, oldest first; news rows and iqplus records by type (InfoHandlers) */
    final TreeMap<LocalDate, List<Trade>> pastTrades = new TreeMap<>();
    final List<String[]> news = new ArrayList<>();
    final Map<String, String> corporateActions = new HashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long seq;

    void addListener(Listener l) { listeners.add(l); }
    void removeListener(Listener l) { listeners.remove(l); }

    static String now() { return LocalTime.now().format(HMS); }

    /** IDX price fraction (tick) for a price. */
    static long tick(long price) {
        if (price < 200) return 1;
        if (price < 500) return 2;
        if (price < 2000) return 5;
        if (price < 5000) return 10;
        return 25;
    }

    void addIndexMember(Index idx, Stock s) {
        idx.members.add(s);
        indicesOf.computeIfAbsent(s.code, k -> new ArrayList<>()).add(idx);
    }

    /** Records a trade at the given time and updates stock, trade book, broker sums and indices; tells listeners. */
    synchronized Trade trade(String code, long price, long shares, String buyer, String seller, String time) {
        Stock s = stocks.get(code);
        if (s == null) throw new IllegalArgumentException("unknown stock " + code);
        Broker b = brokers.get(buyer), sl = brokers.get(seller);
        Trade t = new Trade(++seq, time, code, price, shares, buyer, seller, b != null && b.foreign, sl != null && sl.foreign);
        if (s.freq == 0) { s.open = s.high = s.low = price; }
        s.high = Math.max(s.high, price);
        s.low = Math.min(s.low, price);
        s.last = price;
        s.freq++;
        s.volume += shares;
        s.value += price * shares;
        s.lastTime = time;
        s.trades.add(t);
        tape.add(t);
        long[] tb = s.tradeBook.computeIfAbsent(price, k -> new long[2]);
        tb[0] += shares; tb[1]++;
        add(s.brokerBuy.computeIfAbsent(buyer, k -> new long[3]), price, shares);
        add(s.brokerSell.computeIfAbsent(seller, k -> new long[3]), price, shares);
        if (t.buyerForeign) add(s.foreignBuy, price, shares);
        if (t.sellerForeign) add(s.foreignSell, price, shares);
        List<Index> changed = indicesOf.getOrDefault(code, new ArrayList<>());
        for (Index i : changed) i.recompute(time);
        for (Listener l : listeners) {
            l.onTrade(t, s);
            for (Index i : changed) l.onIndex(i);
        }
        return t;
    }

    private static void add(long[] agg, long price, long shares) { agg[0] += shares; agg[1] += price * shares; agg[2]++; }

    synchronized void moveWorld(WorldItem w, double last, String time) {
        w.last = last;
        w.time = time;
        for (Listener l : listeners) l.onWorld(w);
    }
}
