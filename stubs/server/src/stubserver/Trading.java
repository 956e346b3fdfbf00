package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Orders and trades of the stand-in (protocol.md §2.5, §3.4-§3.6): the order books (resting orders seeded from
 * book.txt), the users' regular, GTC and advanced orders, matching and its effects on cash, positions and the
 * market. Every method runs with the market locked (callers synchronize on it).
 */
final class Trading {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("d/M/yyyy");
    static final long MAX_LOTS = 50000;

    /** A trade of one of the users' orders (the trade list): trade id, time, order, price, lots. */
    static final class Fill {
        final long id; final String time; final Order order; final long price, lots;
        Fill(long id, String time, Order order, long price, long lots) {
            this.id = id; this.time = time; this.order = order; this.price = price; this.lots = lots;
        }
    }

    /** A GTC or advanced (IF-price) order: kept until its date, listed, withdrawn; advanced ones trigger. */
    static final class Conditional {
        final long id; final boolean advanced; final String date, time, account, user, code; final char side;
        final long price, lots; final LocalDate expiry; final char tside, tequation; final long tvalue;
        int status = 1; // 1 working, 3 sent (triggered), 4 withdrawn, 2 rejected
        Order sent;
        Conditional(long id, boolean advanced, String date, String time, String account, String user, String code,
                    char side, long price, long lots, LocalDate expiry, char tside, char tequation, long tvalue) {
            this.id = id; this.advanced = advanced; this.date = date; this.time = time; this.account = account;
            this.user = user; this.code = code; this.side = side; this.price = price; this.lots = lots;
            this.expiry = expiry; this.tside = tside; this.tequation = tequation; this.tvalue = tvalue;
        }
    }

    final Market market;
    final Map<String, OrderBook> books = new HashMap<>();
    final List<Order> orders = new ArrayList<>();          // the users' regular orders, oldest first
    final List<Fill> fills = new ArrayList<>();
    final List<Conditional> conditionals = new ArrayList<>();
    private long seq = 1000, fillSeq;

    Trading(Market market) { this.market = market; }

    OrderBook book(String code) { return books.computeIfAbsent(code, k -> new OrderBook()); }

    /** book.txt: CODE;SIDE;PRICE;LOTS[,LOTS...];BROKER, one resting order per LOTS entry. */
    void seed(Path dir) throws IOException {
        String today = LocalDate.now().format(DMY);
        for (String[] f : Seed.rows(dir, "book.txt", 5)) {
            Stock s = market.stocks.get(f[0]);
            long price = Long.parseLong(f[2]);
            if (s == null || !market.brokers.containsKey(f[4]) || price % Market.tick(price) != 0)
                throw new IllegalArgumentException("book.txt: " + String.join(";", f));
            for (String lots : f[3].split(","))
                book(s.code).add(new Order(++seq, today, "08:59:00", null, null, f[4], "0RG", s.code,
                        f[1].equals("B") ? '1' : '2', price, Long.parseLong(lots.trim())));
        }
        for (OrderBook b : books.values())
            if (b.best(true) > 0 && b.best(false) > 0 && b.best(true) >= b.best(false))
                throw new IllegalArgumentException("book.txt: crossed book");
    }

    // ------------------------------------------------------------------ rules

    /** Price limits shown by the app (Information.getLimitLow/HighPrice): 35% around the previous close, on its step grid. */
    static long limitLow(long prev) { return step((long) (prev - 0.35 * prev)); }

    static long limitHigh(long prev) { return step((long) (prev + 0.35 * prev)); }

    private static long step(long p) {
        if (p > 5000) return p - p % 25;
        if (p > 2000) return p - p % 10;
        if (p > 500) return p - p % 5;
        if (p > 200) return p - p % 2;
        return Math.max(p, 0);
    }

    static boolean validPrice(Stock s, long price) {
        return price > 0 && price % Market.tick(price) == 0 && price >= limitLow(s.prev) && price <= limitHigh(s.prev);
    }

    long openBuyAmount(Account a) {
        long v = 0;
        for (Order o : orders) if (o.account.equals(a.id) && o.buy() && o.open()) v += o.price * o.remaining * lot(o.code);
        return v;
    }

    long openSellShares(Account a, String code) {
        long v = 0;
        for (Order o : orders)
            if (o.account.equals(a.id) && !o.buy() && o.open() && o.code.equals(code)) v += o.remaining * lot(o.code);
        return v;
    }

    long sellableShares(Account a, String code) {
        Position p = a.positions.get(code);
        return (p == null ? 0 : p.shares) - openSellShares(a, code);
    }

    /** Trading limit (cash and collateral) less what open buy orders hold, fees included. */
    long buyingPower(Account a) { return Math.round(a.tradingLimit(market) - openBuyAmount(a) * (1 + a.buyFee)); }

    private long lot(String code) { return market.stocks.get(code).lot; }

    /** The reply status of a new buy/sell (protocol.md §3.6), 0 when it may go to the market. */
    int check(Session se, Account a, Stock s, char side, long price, long lots) {
        if (!se.tradingLoggedIn) return 4;
        if (a == null || !se.user.accounts.contains(a.id)) return 7;
        if (s == null) return 12;
        if (s.suspended()) return 10;
        if (side == '1' && a.suspendBuy != 0) return 13;
        if (side == '2' && a.suspendSell != 0) return 14;
        if (lots <= 0) return 8;
        if (lots > MAX_LOTS) return 21;
        if (!validPrice(s, price)) return 9;
        if (side == '1' && price * lots * s.lot * (1 + a.buyFee) > buyingPower(a)) return 2;
        if (side == '2' && lots * s.lot > sellableShares(a, s.code)) return 3;
        return 0;
    }

    // ------------------------------------------------------------------ regular orders

    Order place(Session se, Account a, Stock s, char side, String board, long price, long lots) {
        Order o = new Order(++seq, LocalDate.now().format(DMY), Market.now(), a.id, se.user.username, house(), board,
                s.code, side, price, lots);
        orders.add(o);
        match(o);
        return o;
    }

    /** New price and lots (remaining) of an open order; it loses its time priority. 0 or a reply status. */
    int amend(Session se, Order o, long price, long lots) {
        if (!se.tradingLoggedIn) return 4;
        if (o == null || !se.user.accounts.contains(o.account) || !o.open()) return 1;
        Stock s = market.stocks.get(o.code);
        Account a = market.accounts.get(o.account);
        if (lots <= 0) return 8;
        if (lots > MAX_LOTS) return 21;
        if (!validPrice(s, price)) return 9;
        long before = o.price * o.remaining * s.lot;
        if (o.buy() && (price * lots * s.lot - before) * (1 + a.buyFee) > buyingPower(a)) return 2;
        if (!o.buy() && (lots - o.remaining) * s.lot > sellableShares(a, s.code)) return 3;
        book(o.code).remove(o);
        o.price = price;
        o.remaining = lots;
        o.lots = o.done + lots;
        // still open at its new price (the amend and withdraw lists show only S, 0 and 1)
        o.status = o.done > 0 ? '1' : '0';
        match(o);
        return 0;
    }

    int withdraw(Session se, Order o) {
        if (!se.tradingLoggedIn) return 4;
        if (o == null || !se.user.accounts.contains(o.account) || !o.open()) return 1;
        book(o.code).remove(o);
        o.status = '4';
        MarketDataHandlers.bookChanged(market, market.stocks.get(o.code));
        return 0;
    }

    Order order(long id) { for (Order o : orders) if (o.id == id) return o; return null; }

    private String house() {
        for (Broker b : market.brokers.values()) if (b.house) return b.code;
        return "ZZ";
    }

    /** Matches o against the other side at the resting prices, rests what is left, then tells the subscribers. */
    private void match(Order o) {
        Stock s = market.stocks.get(o.code);
        OrderBook b = book(o.code);
        while (o.remaining > 0) {
            long best = b.best(!o.buy());
            if (best == 0 || (o.buy() ? best > o.price : best < o.price)) break;
            Order r = b.side(!o.buy()).get(best).get(0);
            long lots = Math.min(o.remaining, r.remaining);
            fill(s, o.buy() ? o : r, o.buy() ? r : o, best, lots);
            if (r.remaining == 0) b.remove(r);
        }
        if (o.remaining > 0) b.add(o);
        MarketDataHandlers.bookChanged(market, s);
        triggerConditionals(s);
    }

    private void fill(Stock s, Order buy, Order sell, long price, long lots) {
        String now = Market.now();
        for (Order o : new Order[]{buy, sell}) {
            o.remaining -= lots;
            o.done += lots;
            o.doneValue += price * lots * s.lot;
            o.status = o.remaining == 0 ? '2' : '1';
            if (o.account == null) continue;
            PortfolioHandlers.settle(market, market.accounts.get(o.account), o.buy() ? '1' : '2', s.code, price, lots, now);
            fills.add(new Fill(++fillSeq, now, o, price, lots));
        }
        market.trade(s.code, price, lots * s.lot, buy.broker, sell.broker, now);
    }

    // ------------------------------------------------------------------ the members' market (Ticker)

    /**
     * One step of the random market: another member's order takes the best price of one side (a buy lifts the best
     * offer, a sell hits the best bid; within 7% of the previous close, else the other side), at most the lots resting
     * there, so it trades through the book like any crossing order (users' orders there fill too); then members put up
     * levels again so each side keeps five. Returns the trade made.
     */
    Trade memberTrade(Stock s, boolean buy, long lots, String buyer, String seller, Random rnd) {
        OrderBook b = book(s.code);
        refill(s, true, rnd);
        refill(s, false, rnd);
        if (buy ? b.best(false) > s.prev * 1.07 : b.best(true) < s.prev * 0.93) buy = !buy;
        long best = b.best(!buy);
        Order o = new Order(++seq, LocalDate.now().format(DMY), Market.now(), null, null, buy ? buyer : seller, "0RG",
                s.code, buy ? '1' : '2', best, Math.min(lots, OrderBook.lots(b.side(!buy).get(best))));
        match(o);
        refill(s, !buy, rnd);
        MarketDataHandlers.bookChanged(market, s);
        return s.trades.get(s.trades.size() - 1);
    }

    /**
     * Members quote one side again: a level one tick from the last price when the side's best is further off (and the
     * other side leaves room), then levels one tick further out each until the side has five.
     */
    private void refill(Stock s, boolean bid, Random rnd) {
        OrderBook b = book(s.code);
        List<String> brokers = new ArrayList<>();
        for (Broker r : market.brokers.values()) if (!r.house) brokers.add(r.code);
        long last = s.price(), near = bid ? last - Market.tick(last - 1) : last + Market.tick(last);
        long best = b.best(bid), other = b.best(!bid);
        if (near >= 1 && (best == 0 || (bid ? best < near : best > near)) && (other == 0 || (bid ? near < other : near > other)))
            b.add(new Order(++seq, LocalDate.now().format(DMY), Market.now(), null, null,
                    brokers.get(rnd.nextInt(brokers.size())), "0RG", s.code, bid ? '1' : '2', near, 5 + rnd.nextInt(60) * 5));
        while (b.side(bid).size() < 5) {
            long p;
            if (!b.side(bid).isEmpty()) p = b.side(bid).lastKey();
            else if (bid) p = b.best(false) > 0 ? b.best(false) : s.price() + Market.tick(s.price());
            else p = b.best(true) > 0 ? b.best(true) : Math.max(1, s.price() - Market.tick(s.price() - 1));
            p = bid ? p - Market.tick(p - 1) : p + Market.tick(p);
            if (p < 1) break;
            b.add(new Order(++seq, LocalDate.now().format(DMY), Market.now(), null, null,
                    brokers.get(rnd.nextInt(brokers.size())), "0RG", s.code, bid ? '1' : '2', p, 5 + rnd.nextInt(60) * 5));
        }
    }

    // ------------------------------------------------------------------ GTC and advanced orders

    Conditional addConditional(Session se, boolean advanced, Account a, Stock s, char side, long price, long lots,
                               LocalDate expiry, char tside, char tequation, long tvalue) {
        Conditional c = new Conditional(++seq, advanced, LocalDate.now().format(DMY), Market.now(), a.id,
                se.user.username, s.code, side, price, lots, expiry, tside, tequation, tvalue);
        conditionals.add(c);
        if (advanced) triggerConditionals(s);
        return c;
    }

    Conditional conditional(long id, boolean advanced) {
        for (Conditional c : conditionals) if (c.id == id && c.advanced == advanced) return c;
        return null;
    }

    /** Sends each working advanced order of the stock whose condition holds as a regular order. */
    private void triggerConditionals(Stock s) {
        OrderBook b = book(s.code);
        for (Conditional c : new ArrayList<>(conditionals)) {
            if (!c.advanced || c.status != 1 || !c.code.equals(s.code)) continue;
            long v = c.tside == 'B' ? b.best(true) : c.tside == 'A' ? b.best(false) : s.price();
            boolean hit = v > 0 && (c.tequation == '>' ? v > c.tvalue : c.tequation == '<' ? v < c.tvalue : v == c.tvalue);
            if (!hit) continue;
            Account a = market.accounts.get(c.account);
            boolean ok = a != null && validPrice(s, c.price)
                    && (c.side != '1' || c.price * c.lots * s.lot * (1 + a.buyFee) <= buyingPower(a))
                    && (c.side != '2' || c.lots * s.lot <= sellableShares(a, s.code));
            if (!ok) { c.status = 2; continue; }
            c.status = 3;
            c.sent = new Order(++seq, LocalDate.now().format(DMY), Market.now(), a.id, c.user, house(), "0RG", s.code,
                    c.side, c.price, c.lots);
            orders.add(c.sent);
            match(c.sent);
        }
    }
}
