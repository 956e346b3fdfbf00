package stubserver;

import java.util.List;
import java.util.Map;

/** Builds the server's packets and records from the market state (protocol.md §3, §4). Call with the market locked. */
final class Wire {
    private Wire() {}

    /** <stock>: code:name:status:type:sector:ipo:base:listed:tradable:lot:remarks:close:remarks2 */
    static String stocks(Market m) {
        StringBuilder b = new StringBuilder();
        for (Stock s : m.stocks.values()) {
            sep(b).append(s.code).append(':').append(s.name).append(':').append(s.status).append(':').append(s.type)
                    .append(':').append(s.sector).append(':').append(num(s.ipoPrice)).append(':').append(s.prev)
                    .append(':').append(s.listedShares).append(':').append(s.listedShares).append(':').append(s.lot)
                    .append(':').append(s.remarks).append(':').append(s.prev).append(':').append(s.remarks2);
        }
        return Packet.out("stock").a("_data", b).end();
    }

    static String brokers(Market m) {
        StringBuilder b = new StringBuilder();
        for (Broker r : m.brokers.values()) sep(b).append(r.code).append(':').append(r.name).append(':').append(r.status);
        return Packet.out("broker").a("_data", b).end();
    }

    static String sectors(Market m) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : m.sectors.entrySet()) sep(b).append(e.getKey()).append(':').append(e.getValue());
        return Packet.out("sector").a("_data", b).end();
    }

    static String indexNames(Market m) {
        return Packet.out("indices").a("_data", String.join("|", m.indices.keySet())).end();
    }

    /** <account>: GROUPS|ACC|ACC..., each id:name:x:buyfee:sellfee:type:cashmult:stockmult:limit:sid:ratios...:rdn:bank */
    static String accounts(Market m, User u) {
        StringBuilder b = new StringBuilder(u.group);
        for (String id : u.accounts) {
            Account a = m.accounts.get(id);
            b.append('|').append(a.id).append(':').append(a.name).append(':').append(u.username).append(':')
                    .append(num(a.buyFee)).append(':').append(num(a.sellFee)).append(':').append(a.type).append(':')
                    .append(num(a.cashMultiplier)).append(':').append(num(a.stockMultiplier)).append(':')
                    .append(a.tradingLimit(m)).append(':').append(a.sid).append(':').append(num(a.marginRatio)).append(':')
                    .append(num(a.topupRatio)).append(':').append(num(a.forceSellRatio)).append(':').append(a.suspendBuy)
                    .append(':').append(a.suspendSell).append(':').append(a.email).append(':').append(a.fax).append(':')
                    .append(a.phone).append(':').append(a.cellular).append(':').append(a.sales).append(':')
                    .append(a.rdn).append(':').append(a.rdnBank);
        }
        return Packet.out("account").a("_data", b).end();
    }

    /** <haircut>: CODE:HAIRCUT:LIQUIDITY */
    static String haircuts(Market m) {
        StringBuilder b = new StringBuilder();
        for (Stock s : m.stocks.values()) sep(b).append(s.code).append(':').append(num(s.haircut)).append(':').append(num(s.liquidity));
        return Packet.out("haircut").a("_data", b).end();
    }

    /** <rt _s='TIME|CODE|PRICE|LOTS|PREV' /> */
    static String rt(Trade t, Stock s) {
        return Packet.out("rt").a("_s", t.time + "|" + t.code + "|" + t.price + "|" + (t.shares / s.lot) + "|" + s.prev).end();
    }

    /** <in>: _o open, _to FREQ|VOLUME(shares)|VALUE, _i UP|DOWN|UNCHANGED|UNTRADED|SUSPENDED */
    static String in(Index i) {
        return Packet.out("in").a("_c", i.name).a("_t", i.time).a("_p", Packet.dec(i.prev)).a("_l", Packet.dec(i.last))
                .a("_o", Packet.dec(i.open)).a("_hi", Packet.dec(i.high)).a("_lo", Packet.dec(i.low))
                .a("_to", i.freq + "|" + i.volume + "|" + i.value)
                .a("_i", i.up + "|" + i.down + "|" + i.unchanged + "|" + i.untraded + "|" + i.suspended).end();
    }

    /** <ri _c='CODE' _l='LAST' _p='PREV' _t='TIME' /> */
    static String ri(WorldItem w) {
        return Packet.out("ri").a("_c", w.code).a("_l", Packet.dec(w.last)).a("_p", Packet.dec(w.prev)).a("_t", w.time).end();
    }

    /** The last n trades of the tape, oldest first. */
    static List<Trade> lastTrades(Market m, int n) {
        return m.tape.subList(Math.max(0, m.tape.size() - n), m.tape.size());
    }

    private static StringBuilder sep(StringBuilder b) { return b.length() > 0 ? b.append('|') : b; }

    /** A double without a trailing ".0" when whole. */
    static String num(double v) { return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(v); }
}
