package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** One stock's resting orders: price levels in time priority, bids best (highest) first, offers lowest first. */
final class OrderBook {
    final TreeMap<Long, List<Order>> bids = new TreeMap<>(Collections.reverseOrder());
    final TreeMap<Long, List<Order>> offers = new TreeMap<>();

    TreeMap<Long, List<Order>> side(boolean buy) { return buy ? bids : offers; }

    void add(Order o) { side(o.buy()).computeIfAbsent(o.price, k -> new ArrayList<>()).add(o); }

    void remove(Order o) {
        TreeMap<Long, List<Order>> m = side(o.buy());
        List<Order> l = m.get(o.price);
        if (l == null) return;
        l.remove(o);
        if (l.isEmpty()) m.remove(o.price);
    }

    /** Best price on a side, 0 when empty. */
    long best(boolean buy) { TreeMap<Long, List<Order>> m = side(buy); return m.isEmpty() ? 0 : m.firstKey(); }

    /** Lots resting at the best price of a side. */
    long bestLots(boolean buy) {
        TreeMap<Long, List<Order>> m = side(buy);
        return m.isEmpty() ? 0 : lots(m.firstEntry().getValue());
    }

    static long lots(List<Order> l) { long n = 0; for (Order o : l) n += o.remaining; return n; }

    /** Up to n levels of a side as PRICE|LOTS|0|ORDERS, best first. */
    List<String> levels(boolean buy, int n) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<Long, List<Order>> e : side(buy).entrySet()) {
            if (out.size() == n) break;
            out.add(e.getKey() + "|" + lots(e.getValue()) + "|0|" + e.getValue().size());
        }
        return out;
    }
}
