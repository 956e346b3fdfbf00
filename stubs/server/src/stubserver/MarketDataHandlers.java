package stubserver;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Stock market data (protocol.md §2.2-§2.4, §3.2, §3.7-§3.9): quote, order book and trade book subscriptions,
 * trade detail (tds), price history (hps), charts (loadchart) and the financial statement records (the stock and
 * daily summaries, sss and dss, are InfoHandlers'), all built from the market state, the order books (Trading) and History.
 */
final class MarketDataHandlers {
    private MarketDataHandlers() {}


    static void register() {
        for (String t : new String[]{"qt", "ob", "tb"}) {
            Handlers.on("reg", t, (s, p) -> reg(s, t, p.get("_stock", "")));
            Handlers.on("unreg", t, (s, p) -> s.subs(t).remove(key(p.get("_stock", ""))));
        }
        Handlers.on("sum", "tds", (s, p) -> answer(s, p, MarketDataHandlers::tds));
        Handlers.on("sum", "hps", (s, p) -> answer(s, p, MarketDataHandlers::hps));
        Handlers.on("req", "loadchart", (s, p) -> answer(s, p, MarketDataHandlers::loadChart));
        Handlers.on("req", "iqplusfinancialstatement", (s, p) -> answer(s, p, MarketDataHandlers::financial));
    }

    interface Builder { String build(Market m, String data); }

    private static void answer(Session s, Packet p, Builder b) {
        String out;
        synchronized (s.market) { out = b.build(s.market, p.get("_data", "")); }
        if (out != null) s.send(out);
    }

    /** The routing key: the code as the client registered it, without the .RG the client added. */
    static String key(String k) { return k.endsWith(".RG") ? k.substring(0, k.length() - 3) : k; }

    private static Stock stock(Market m, String key) {
        int dot = key.indexOf('.');
        return m.stocks.get(dot > 0 ? key.substring(0, dot) : key);
    }

    private static void reg(Session s, String type, String raw) {
        String key = key(raw);
        synchronized (s.market) {
            Stock st = stock(s.market, key);
            if (st == null) { s.log("   unknown stock " + raw); return; }
            s.subs(type).add(key);
            s.send(type.equals("qt") ? qt(s.market, st, key) : type.equals("ob") ? ob(s.market, st, key) : tb(st, key));
        }
    }

    // ------------------------------------------------------------------ pushes

    /** After a trade of s: quote and trade book to their subscribers (the book itself is pushed by bookChanged). */
    static void onTrade(Session se, Stock s) {
        for (String k : se.subs("qt")) if (stock(se.market, k) == s) se.push(qt(se.market, s, k));
        for (String k : se.subs("tb")) if (stock(se.market, k) == s) se.push(tb(s, k));
    }

    /** After the book of s changed: order book and quote (best bid/offer) to every subscriber. */
    static void bookChanged(Market m, Stock s) {
        for (Session se : Session.ALL) {
            for (String k : se.subs("ob")) if (stock(m, k) == s) se.push(ob(m, s, k));
            for (String k : se.subs("qt")) if (stock(m, k) == s) se.push(qt(m, s, k));
        }
    }

    // ------------------------------------------------------------------ packets

    /** <qt>: prev, last, open/high/low, FREQ|VOLUME(shares)|VALUE, best bid / offer PRICE|LOTS, IEP|IEV. */
    static String qt(Market m, Stock s, String key) {
        OrderBook b = m.trading.book(s.code);
        return Packet.out("qt").a("_s", key).a("_n", s.name).a("_t", s.lastTime).a("_p", s.prev).a("_l", s.last)
                .a("_op", s.open).a("_hi", s.high).a("_lo", s.low).a("_i", s.freq + "|" + s.volume + "|" + s.value)
                .a("_bb", b.best(true) + "|" + b.bestLots(true)).a("_bo", b.best(false) + "|" + b.bestLots(false))
                .a("_tt", "0|0").end();
    }

    /** <ob>: ten levels a side, PRICE|LOTS|0|ORDERS, best first. */
    static String ob(Market m, Stock s, String key) {
        OrderBook b = m.trading.book(s.code);
        Packet.Out o = Packet.out("ob").a("_s", key).a("_p", s.prev);
        List<String> bids = b.levels(true, 10), offers = b.levels(false, 10);
        for (int i = 0; i < bids.size(); i++) o.a("_b" + i, bids.get(i));
        for (int i = 0; i < offers.size(); i++) o.a("_o" + i, offers.get(i));
        return o.end();
    }

    /** <tb>: per traded price (highest first, up to 50) PRICE|SHARES|FREQ. */
    static String tb(Stock s, String key) {
        Packet.Out o = Packet.out("tb").a("_s", key).a("_p", s.prev);
        int i = 0;
        for (Map.Entry<Long, long[]> e : s.tradeBook.descendingMap().entrySet()) {
            if (i == 50) break;
            o.a("_b" + i++, e.getKey() + "|" + e.getValue()[0] + "|" + e.getValue()[1]);
        }
        return o.end();
    }

    private static String tds(Market m, String data) {
        Stock s = m.stocks.get(data.split("\\|")[0]);
        if (s == null) return null;
        StringBuilder b = new StringBuilder().append(s.prev);
        for (Trade t : s.trades)
            b.append('|').append(s.code).append('#').append(t.time.replace(":", "")).append('#').append(t.price)
                    .append('#').append(t.shares / s.lot).append('#').append(t.buyer).append(t.buyerForeign ? 'F' : 'D')
                    .append('#').append(t.seller).append(t.sellerForeign ? 'F' : 'D');
        return Packet.out("tds").a("_data", b).end();
    }

    /** hps CODE (stock or index): the daily rows, newest first. */
    private static String hps(Market m, String data) {
        List<History.Bar> bars = bars(m, data.split("\\|")[0]);
        if (bars == null) return null;
        StringBuilder b = new StringBuilder();
        for (int i = bars.size() - 1; i >= 0; i--) {
            History.Bar d = bars.get(i);
            row(b).append(d.ymd()).append('#').append(Wire.num(d.open)).append('#').append(Wire.num(d.high)).append('#')
                    .append(Wire.num(d.low)).append('#').append(Wire.num(d.close)).append('#').append(Wire.num(d.prev))
                    .append('#').append(d.freq).append('#').append(d.volume).append('#').append(d.value);
        }
        return Packet.out("hps").a("_data", b).end();
    }

    /** loadchart CODE (stock or index): CODE|yyyyMMdd,OPEN,HIGH,LOW,CLOSE,VOLUME,VALUE|..., oldest first. */
    private static String loadChart(Market m, String code) {
        List<History.Bar> bars = bars(m, code);
        if (bars == null) return null;
        StringBuilder b = new StringBuilder(code);
        for (History.Bar d : bars)
            b.append('|').append(d.ymd()).append(',').append(Packet.dec(d.open)).append(',').append(Packet.dec(d.high))
                    .append(',').append(Packet.dec(d.low)).append(',').append(Packet.dec(d.close)).append(',')
                    .append(d.volume).append(',').append(d.value);
        return Packet.out("loadchart").a("_data", b).end();
    }

    /** The daily bars of a stock or an index, or null for an unknown code. */
    private static List<History.Bar> bars(Market m, String code) {
        if (m.stocks.containsKey(code)) return m.history.bars(m.stocks.get(code));
        if (m.indices.containsKey(code)) return m.history.bars(m.indices.get(code));
        return null;
    }

    /** iqplusfinancialstatement CODE: URL-encoded XML, one <record> per stored statement of the stock, amounts in million IDR. */
    private static String financial(Market m, String code) {
        Stock s = m.stocks.get(code);
        StringBuilder x = new StringBuilder("<data>");
        for (String[] f : m.financials) {
            if (s == null || !f[0].equals(s.code)) continue;
            double sales = d(f[3]), cogs = d(f[4]), op = d(f[5]), ebt = d(f[6]), net = d(f[7]), assets = d(f[8]),
                    liab = d(f[9]), equity = assets - liab, shares = s.listedShares;
            x.append("<record>");
            tag(x, "nYear", f[1]); tag(x, "nMonthCover", f[2]);
            tag(x, "nBookValue", r2(equity * 1e9 / shares)); tag(x, "nEps", r2(net * 1e9 / shares));
            tag(x, "nTotalSales", mn(sales)); tag(x, "nCostGoodSold", mn(cogs)); tag(x, "nOperatingProfit", mn(op));
            tag(x, "nGrossProfit", mn(sales - cogs)); tag(x, "nEarnBeforeTax", mn(ebt)); tag(x, "nNetIncome", mn(net));
            tag(x, "nTotalAssets", mn(assets)); tag(x, "nTotalLiabilities", mn(liab)); tag(x, "nTotalEquity", mn(equity));
            tag(x, "nRoaPct", r2(100 * net / assets)); tag(x, "nRoePct", r2(100 * net / equity));
            tag(x, "nNpmPct", r2(100 * net / sales)); tag(x, "nDebtEquityRatio", r2(liab / equity));
            x.append("</record>");
        }
        x.append("</data>");
        try {
            return Packet.out("iqplusfinancialstatement").a("_data", URLEncoder.encode(x.toString(), "UTF-8")).end();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double d(String v) { return Double.parseDouble(v); }

    /** An amount of data/financials.txt (billion IDR) as the records carry it, in million IDR. */
    private static String mn(double billions) { return Wire.num(billions * 1000); }

    private static String r2(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }

    private static void tag(StringBuilder x, String name, String v) { x.append('<').append(name).append('>').append(v).append("</").append(name).append('>'); }

    private static StringBuilder row(StringBuilder b) { return b.length() > 0 ? b.append('|') : b; }

}
