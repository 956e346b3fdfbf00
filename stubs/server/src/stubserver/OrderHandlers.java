package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orders (protocol.md §2.5, §3.4-§3.6): regular buy/sell/amend/withdraw, GTC and advanced (IF-price) orders and
 * their withdraw, the order, search-order, trade, GTC and advanced lists and the portfolio, from Trading's state.
 * Orders before the trading PIN login answer _status='4'.
 */
final class OrderHandlers {
    private OrderHandlers() {}

    private static final Pattern INNER_TAG = Pattern.compile("^<([A-Za-z]+)");
    private static final Pattern INNER_ATTR = Pattern.compile("(_[A-Za-z0-9]+)=\"([^\"]*)\"");

    static void register() {
        Handlers.on("req", "order", OrderHandlers::order);
        Handlers.on("req", "orderlist", (s, p) -> orderList(s, "orderlist", p.get("_data", "")));
        Handlers.on("req", "searchorder", (s, p) -> orderList(s, "searchorder", p.get("_data", "")));
        Handlers.on("req", "tradelist", OrderHandlers::tradeList);
        Handlers.on("req", "gtcorderlist", (s, p) -> conditionalList(s, false, p.get("_data", "")));
        Handlers.on("req", "aorderlist", (s, p) -> conditionalList(s, true, p.get("_data", "")));
    }

    /** <req _type='order' _data='<KIND  _a="..." ... />' />: the reply <KIND _status='N' />. */
    private static void order(Session s, Packet p) {
        String inner = p.get("_data", "");
        Matcher t = INNER_TAG.matcher(inner);
        if (!t.find()) { s.log("   not an order: " + inner); return; }
        String kind = t.group(1);
        Map<String, String> a = new HashMap<>();
        Matcher m = INNER_ATTR.matcher(inner);
        while (m.find()) a.put(m.group(1), m.group(2));
        int status;
        synchronized (s.market) {
            Trading tr = s.market.trading;
            switch (kind) {
                case "buy": case "sell": status = regular(s, a, kind.equals("buy") ? '1' : '2'); break;
                case "amend": status = tr.amend(s, tr.order(num(a.get("_orderno"))), num(a.get("_price")), num(a.get("_volume"))); break;
                case "withdraw": status = tr.withdraw(s, tr.order(num(a.get("_orderno")))); break;
                case "gtcbuy": case "gtcsell": status = conditional(s, a, false, kind.equals("gtcbuy") ? '1' : '2'); break;
                case "abuy": case "asell": status = conditional(s, a, true, kind.equals("abuy") ? '1' : '2'); break;
                case "gtcwithdraw": case "awithdraw": {
                    Trading.Conditional c = tr.conditional(num(a.get("_orderno")), kind.equals("awithdraw"));
                    if (!s.tradingLoggedIn) status = 4;
                    else if (c == null || !s.user.accounts.contains(c.account) || c.status != 1) status = 1;
                    else { c.status = 4; status = 0; }
                    break;
                }
                default: status = 10;
            }
        }
        s.send(Packet.out(kind).a("_status", status).end());
    }

    private static int regular(Session s, Map<String, String> a, char side) {
        Market m = s.market;
        Account acc = m.accounts.get(a.getOrDefault("_acc", ""));
        Stock st = m.stocks.get(a.getOrDefault("_stock", ""));
        long price = num(a.get("_price")), lots = num(a.get("_volume"));
        int status = m.trading.check(s, acc, st, side, price, lots);
        if (status == 0) m.trading.place(s, acc, st, side, a.getOrDefault("_board", "0RG"), price, lots);
        return status;
    }

    /** GTC (no trigger) or advanced (_tside L/B/A, _tequation = > <, _tvalue); expiry d/M/yyyy, at most 30 days on. */
    private static int conditional(Session s, Map<String, String> a, boolean advanced, char side) {
        Market m = s.market;
        Account acc = m.accounts.get(a.getOrDefault("_acc", ""));
        Stock st = m.stocks.get(a.getOrDefault("_stock", ""));
        long price = num(a.get("_price")), lots = num(a.get("_volume"));
        int status = m.trading.check(s, acc, st, side, price, lots);
        if (status != 0) return status;
        LocalDate expiry;
        try {
            expiry = LocalDate.parse(a.getOrDefault("_expiry", ""), Trading.DMY);
        } catch (Exception e) {
            return 1;
        }
        if (expiry.isBefore(LocalDate.now()) || expiry.isAfter(LocalDate.now().plusDays(30))) return 1;
        char tside = 'L', teq = '=';
        long tvalue = 0;
        if (advanced) {
            String ts = a.getOrDefault("_tside", ""), te = a.getOrDefault("_tequation", "");
            tvalue = num(a.get("_tvalue"));
            if (ts.length() != 1 || "LBA".indexOf(ts.charAt(0)) < 0 || te.length() != 1 || "=<>".indexOf(te.charAt(0)) < 0
                    || tvalue <= 0) return 1;
            tside = ts.charAt(0);
            teq = te.charAt(0);
        }
        m.trading.addConditional(s, advanced, acc, st, side, price, lots, expiry, tside, teq, tvalue);
        return 0;
    }

    /**
     * orderlist ACC|STOCK|STATUS|SIDE|ORDERID| (STATUS X all, 0 open, 1 partial, 2 matched, 4 withdrawn; SIDE A, 1, 2)
     * or searchorder field#op#value|... (account, status list, board, stock). Rows of 18 '#' fields.
     */
    private static void orderList(Session s, String tag, String data) {
        String acc, stock = "", board = "";
        List<String> statuses = new ArrayList<>();
        char side = 'A';
        if (tag.equals("orderlist")) {
            String[] f = data.split("\\|", -1);
            acc = f[0];
            if (f.length > 1) stock = f[1];
            if (f.length > 2 && !f[2].isEmpty() && !f[2].equals("X"))
                statuses = f[2].equals("0") ? Arrays.asList("0", "5", "S") : Arrays.asList(f[2]);
            if (f.length > 3 && !f[3].isEmpty()) side = f[3].charAt(0);
        } else {
            acc = "";
            for (String cond : data.split("\\|")) {
                String[] f = cond.split("#", -1);
                if (f.length < 3) continue;
                if (f[0].equals("account")) acc = f[2];
                else if (f[0].equals("status")) statuses = Arrays.asList(f[2].split(","));
                else if (f[0].equals("board")) board = f[2];
                else if (f[0].equals("stock")) stock = f[2];
            }
            // an amended order is open too
            if (statuses.contains("0")) { statuses = new ArrayList<>(statuses); statuses.add("5"); }
        }
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            if (s.user.accounts.contains(acc))
                for (Order o : s.market.trading.orders) {
                    if (!o.account.equals(acc) || (!stock.isEmpty() && !o.code.equals(stock))) continue;
                    if (!statuses.isEmpty() && !statuses.contains(String.valueOf(o.status))) continue;
                    if (side != 'A' && o.side != side) continue;
                    if (!board.isEmpty() && !o.board.equals(board)) continue;
                    long lot = s.market.stocks.get(o.code).lot;
                    row(b).append(o.date).append('#').append(o.time).append('#').append(o.ref).append('#').append(o.board)
                            .append('#').append(o.side).append('#').append(o.code).append('#').append(o.price).append('#')
                            .append(o.remaining).append('#').append(o.done).append('#').append(o.status).append('#')
                            .append(o.account).append('#').append(o.id).append('#').append(o.user).append('#')
                            .append(o.account).append("#0#").append(o.broker).append('#').append(o.lots).append('#')
                            .append(o.avgDone(lot));
                }
        }
        s.send(Packet.out(tag).a("_data", b).end());
    }

    /** tradelist ACC: today's trades of the account, 12 '#' fields; volume in shares. */
    private static void tradeList(Session s, Packet p) {
        String acc = p.get("_data", "");
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            if (s.user.accounts.contains(acc))
                for (Trading.Fill f : s.market.trading.fills) {
                    Order o = f.order;
                    if (!acc.equals(o.account)) continue;
                    row(b).append(o.date).append('#').append(f.id).append('#').append(f.time).append('#').append(o.ref)
                            .append('#').append(o.board).append('#').append(o.side).append('#').append(o.code).append('#')
                            .append(f.price).append('#').append(f.lots * s.market.stocks.get(o.code).lot).append('#')
                            .append(o.account).append('#').append(o.id).append('#').append(o.user);
                }
        }
        s.send(Packet.out("tradelist").a("_data", b).end());
    }

    /** gtcorderlist / aorderlist ACC: the account's GTC or advanced orders (protocol.md §3.5 layouts). */
    private static void conditionalList(Session s, boolean advanced, String acc) {
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            if (s.user.accounts.contains(acc))
                for (Trading.Conditional c : s.market.trading.conditionals) {
                    if (c.advanced != advanced || !c.account.equals(acc)) continue;
                    long lot = s.market.stocks.get(c.code).lot;
                    long done = c.sent == null ? 0 : c.sent.done, avg = c.sent == null ? 0 : c.sent.avgDone(lot);
                    String side = c.side == '1' ? "B" : "S";
                    if (advanced)
                        row(b).append(c.account).append('#').append(c.time).append('#').append(c.date).append('#').append(side)
                                .append('#').append(c.code).append('#').append(c.price).append('#').append(c.lots).append('#')
                                .append(c.status).append('#').append(c.tside).append('#').append(c.tequation).append('#')
                                .append(c.tvalue).append('#').append(c.user).append('#').append(c.id).append('#').append(done)
                                .append('#').append(avg).append('#').append(c.status == 3 ? 1 : 0);
                    else
                        row(b).append(c.account).append("#0RG#").append(c.time).append('#').append(side).append('#')
                                .append(c.code).append('#').append(c.price).append('#').append(c.lots).append('#')
                                .append(c.expiry.format(Trading.DMY)).append('#').append(c.status).append('#').append(c.user)
                                .append('#').append(c.id).append('#').append(c.status == 4 ? "Withdrawn" : "Until " + c.expiry.format(Trading.DMY))
                                .append('#').append(avg).append("#0");
                }
        }
        s.send(Packet.out(advanced ? "aorderlist" : "gtcorderlist").a("_data", b).end());
    }

    private static long num(String v) {
        try { return Long.parseLong(v == null ? "" : v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static StringBuilder row(StringBuilder b) { return b.length() > 0 ? b.append('|') : b; }
}
