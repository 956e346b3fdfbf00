package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The account requests of the portfolio, transfer and management screens (protocol.md §3.4, §3.5, §3.10):
 * portfolio, historicaltradelist, fundwithdrawal, fundwithdrawallist, all answered from the account's state
 * (cash, positions, its own trades, its withdrawal requests). fill() applies one matched trade of an account.
 */
final class PortfolioHandlers {
    private PortfolioHandlers() {}

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter ARAP = DateTimeFormatter.ofPattern("d/M/yyyy");
    private static final AtomicLong IDS = new AtomicLong(1000);

    static void register() {
        Handlers.on("req", "portfolio", PortfolioHandlers::portfolio);
        Handlers.on("req", "historicaltradelist", PortfolioHandlers::historicalTradeList);
        Handlers.on("req", "fundwithdrawal", PortfolioHandlers::fundWithdrawal);
        Handlers.on("req", "fundwithdrawallist", PortfolioHandlers::fundWithdrawalList);
    }

    /**
     * history.txt: ACCOUNT;DAYS_AGO;TIME;SIDE;CODE;PRICE;LOTS and withdrawals.txt: ACCOUNT;DAYS_AGO;AMOUNT;STATUS
     * (both optional).
     */
    static void load(Market m, Path dir) throws IOException {
        LocalDate today = LocalDate.now();
        if (Files.exists(dir.resolve("history.txt")))
            for (String[] f : Seed.rows(dir, "history.txt", 7)) {
                Account a = m.accounts.get(f[0]);
                if (a == null || !m.stocks.containsKey(f[4])) throw new IllegalArgumentException("history.txt: " + String.join(";", f));
                a.trades.add(new AccountTrade(IDS.incrementAndGet(), today.minusDays(Long.parseLong(f[1])), f[2],
                        f[3].equals("B") ? '1' : '2', f[4], "0RG", Long.parseLong(f[5]), Long.parseLong(f[6])));
            }
        if (Files.exists(dir.resolve("withdrawals.txt")))
            for (String[] f : Seed.rows(dir, "withdrawals.txt", 4)) {
                Account a = m.accounts.get(f[0]);
                if (a == null) throw new IllegalArgumentException("withdrawals.txt: " + String.join(";", f));
                LocalDate d = today.minusDays(Long.parseLong(f[1]));
                Withdrawal w = new Withdrawal(IDS.incrementAndGet(), a.id, a.rdnBank, d, d, Long.parseLong(f[2]));
                w.status = Integer.parseInt(f[3]);
                a.withdrawals.add(w);
            }
    }

    /**
     * One matched trade of an account at the house broker: records it on the tape (Market.trade), in the account's
     * trades, its position (average price of buys) and its cash (fees included). Call with the market locked.
     */
    static AccountTrade fill(Market m, Account a, char side, String code, long price, long lots, String counterBroker) {
        String house = "";
        for (Broker b : m.brokers.values()) if (b.house) house = b.code;
        Trade t = m.trade(code, price, lots * m.stocks.get(code).lot, side == '1' ? house : counterBroker,
                side == '1' ? counterBroker : house, Market.now());
        return settle(m, a, side, code, price, lots, t.time);
    }

    /** The account's side of one matched trade (a fill above or an order's, Trading): its trade list, position, cash. */
    static AccountTrade settle(Market m, Account a, char side, String code, long price, long lots, String time) {
        long shares = lots * m.stocks.get(code).lot;
        AccountTrade at = new AccountTrade(IDS.incrementAndGet(), LocalDate.now(), time, side, code, "0RG", price, lots);
        a.trades.add(at);
        Position p = a.positions.get(code);
        long value = price * shares;
        if (side == '1') {
            if (p == null) a.positions.put(code, p = new Position(code, price, 0));
            p.avgPrice = Math.round(((double) p.avgPrice * p.shares + value) / (p.shares + shares));
            p.shares += shares;
            a.cash -= Math.round(value * (1 + a.buyFee));
        } else {
            if (p == null || p.shares < shares) throw new IllegalArgumentException(a.id + " holds too few " + code);
            p.shares -= shares;
            if (p.shares == 0) a.positions.remove(code);
            a.cash += Math.round(value * (1 - a.sellFee));
        }
        return at;
    }

    /** The session user's account, or null. */
    private static Account own(Session s, String id) {
        return s.user.accounts.contains(id) ? s.market.accounts.get(id) : null;
    }

    /** Cash held by withdrawal requests still being processed. */
    static long held(Account a) {
        long h = 0;
        for (Withdrawal w : a.withdrawals) if (w.status == 1) h += w.amount;
        return h;
    }

    /** _data='ACC': LIMIT|ARAP|POS|POS... (§3.4). */
    private static void portfolio(Session s, Packet p) {
        String id = p.get("_data", "");
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            Account a = own(s, id);
            if (a != null) {
                Market m = s.market;
                LocalDate today = LocalDate.now();
                long mv = 0, buys = 0, sells = 0;
                for (Position pos : a.positions.values()) mv += m.stocks.get(pos.code).price() * pos.shares;
                for (AccountTrade t : a.trades) {
                    if (!t.date.equals(today)) continue;
                    if (t.buy()) buys += t.value(); else sells += t.value();
                }
                long held = held(a);
                // [3] is the cash before today's matches: the client takes today's buys and sells off it again
                long startCash = Math.round(a.cash + buys * (1 + a.buyFee) - sells * (1 - a.sellFee));
                long[] limit = new long[23];
                limit[1] = a.cash + mv;
                long openSell = 0;
                for (Order o : m.trading.orders)
                    if (o.account.equals(a.id) && !o.buy() && o.open()) openSell += o.price * o.remaining * m.stocks.get(o.code).lot;
                limit[2] = m.trading.buyingPower(a);
                limit[3] = startCash;
                limit[4] = m.trading.openBuyAmount(a);
                limit[6] = openSell;
                limit[5] = a.cash - held;
                limit[11] = a.cash + mv;
                limit[15] = held;
                limit[16] = buys;
                limit[17] = sells;
                b.append(a.id);
                for (int i = 1; i < limit.length; i++) b.append(':').append(limit[i]);
                b.append(':').append(a.rdn).append(':').append(a.rdnBank);
                // AR/AP: net amount of the trades settling on each of the next business days (T+2 settlement)
                b.append("|").append(a.id).append(":ARAP");
                LocalDate d = today;
                for (int k = 1; k <= 3; k++) {
                    if (k > 1) d = nextBusinessDay(d);
                    long net = 0;
                    for (AccountTrade t : a.trades) {
                        if (!settlement(t.date).equals(d)) continue;
                        net += t.buy() ? -Math.round(t.value() * (1 + a.buyFee)) : Math.round(t.value() * (1 - a.sellFee));
                    }
                    b.append(':').append(d.format(ARAP)).append(':').append(net);
                }
                for (Position pos : a.positions.values()) {
                    Stock st = m.stocks.get(pos.code);
                    b.append('|').append(a.id).append(':').append(pos.code).append(':').append(pos.avgPrice).append(':')
                            .append(pos.shares).append(':').append(Wire.num(st.liquidity)).append(':').append(st.price())
                            .append(':').append(m.trading.sellableShares(a, pos.code));
                }
            }
        }
        s.send(Packet.out("portfolio").a("_data", b).end());
    }

    static LocalDate settlement(LocalDate trade) { return nextBusinessDay(nextBusinessDay(trade)); }

    private static LocalDate nextBusinessDay(LocalDate d) {
        do d = d.plusDays(1); while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
        return d;
    }

    /** A date as the client sends it (yyyyMMdd, also dd/MM/yyyy or yyyy-MM-dd); null when it is none ("null", ""). */
    static LocalDate date(String text) {
        for (String f : new String[]{"yyyyMMdd", "dd/MM/yyyy", "yyyy-MM-dd"}) {
            try { return LocalDate.parse(text, DateTimeFormatter.ofPattern(f)); } catch (Exception ignored) { }
        }
        return null;
    }

    /** _data='ACC|FROM|TO' (yyyyMMdd; a missing date leaves that end open): ID#DATE#TIME#REF#BOARD#SIDE#CODE#PRICE#LOTS rows. */
    private static void historicalTradeList(Session s, Packet p) {
        String[] f = p.get("_data", "").split("\\|", -1);
        LocalDate from = f.length > 1 ? date(f[1]) : null, to = f.length > 2 ? date(f[2]) : null;
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            Account a = own(s, f[0]);
            if (a != null)
                for (AccountTrade t : between(a, from, to)) {
                    if (b.length() > 0) b.append('|');
                    b.append(t.id).append('#').append(t.date.format(DMY)).append('#').append(t.time).append('#')
                            .append(t.id).append('#').append(t.board).append('#').append(t.side).append('#').append(t.code)
                            .append('#').append(t.price).append('#').append(t.lots);
                }
        }
        s.send(Packet.out("historicaltradelist").a("_data", b).end());
    }

    /** The account's trades from..to (inclusive; null = open), oldest first. */
    static List<AccountTrade> between(Account a, LocalDate from, LocalDate to) {
        List<AccountTrade> out = new ArrayList<>();
        for (AccountTrade t : a.trades)
            if ((from == null || !t.date.isBefore(from)) && (to == null || !t.date.isAfter(to))) out.add(t);
        out.sort((x, y) -> x.date.equals(y.date) ? x.time.compareTo(y.time) : x.date.compareTo(y.date));
        return out;
    }

    /**
     * _data='ACC|AMOUNT|TRANSFERDATE' (dd/MM/yyyy): "true" when the request is taken (held from the cash until it
     * is processed), else the reason. Needs the trading PIN; the amount must be a whole positive number within
     * the cash not yet held.
     */
    private static void fundWithdrawal(Session s, Packet p) {
        String[] f = p.get("_data", "").split("\\|", -1);
        String reply;
        synchronized (s.market) {
            Account a = own(s, f[0]);
            long amount;
            try { amount = Long.parseLong(f.length > 1 ? f[1].trim() : ""); } catch (NumberFormatException e) { amount = -1; }
            LocalDate transfer = f.length > 2 ? date(f[2]) : null;
            if (a == null) reply = "Unknown account.";
            else if (!s.tradingLoggedIn) reply = "Please enter your trading PIN first.";
            else if (amount <= 0) reply = "Invalid amount.";
            else if (amount > a.cash - held(a)) reply = "Insufficient cash balance.";
            else {
                Withdrawal w = new Withdrawal(IDS.incrementAndGet(), a.id, a.rdnBank, LocalDate.now(),
                        transfer == null ? LocalDate.now() : transfer, amount);
                a.withdrawals.add(w);
                s.log("   withdrawal " + w.id + " " + a.id + " " + amount);
                reply = "true";
            }
        }
        s.send(Packet.out("fundwithdrawal").a("_data", reply).end());
    }

    /** _data='ACC|FROM|TO' (dd/MM/yyyy, by request date): ID#ACC#REQUESTDATE#BANK#AMOUNT#TRANSFERDATE#RDN#STATUS rows. */
    private static void fundWithdrawalList(Session s, Packet p) {
        String[] f = p.get("_data", "").split("\\|", -1);
        LocalDate from = f.length > 1 ? date(f[1]) : null, to = f.length > 2 ? date(f[2]) : null;
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            Account a = own(s, f[0]);
            if (a != null)
                for (Withdrawal w : a.withdrawals) {
                    if ((from != null && w.requested.isBefore(from)) || (to != null && w.requested.isAfter(to))) continue;
                    if (b.length() > 0) b.append('|');
                    b.append(w.id).append('#').append(w.account).append('#').append(w.requested.format(DMY)).append('#')
                            .append(w.bank).append('#').append(w.amount).append('#').append(w.transfer.format(DMY)).append('#')
                            .append(a.rdn).append('#').append(w.status);
                }
        }
        s.send(Packet.out("fundwithdrawallist").a("_data", b).end());
    }
}
