package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP(S) paths of the portfolio and ARO screens, added to the feed servers (every host name reaches them):
 *   /explore.txt                          the ARO signal file (AroFeed)
 *   /data/TC-ACC-dd-MMM-yyyy.pdf          trade confirmation: the account's trades of that day
 *   /data/TA-ACC-yyyy.pdf                 trade activity: its trades of that year
 *   /data/Monthly-ACC-dd-MMM-yyyy.pdf     monthly statement: its trades of that date's month, cash and holdings
 *   /_stub/fill?acc=&side=B|S&code=&price=&lots=   the stand-in's own (tests): one matched trade of an account
 *   /_stub/account?id=[&cash=N][&pos=CODE:SHARES:AVG]   the stand-in's own: sets the cash / a position (tests put
 *                                         back what they changed), then answers CASH HELD LIMIT MARKET_VALUE and
 *                                         CODE SHARES AVG lines
 *   /_stub/withdrawal?id=|acc=&status=2|3 the stand-in's own: the back office approves (cash paid out) or rejects an
 *                                         open request (by id, or all of an account)
 * A statement with no trades in its period is 404, as for a file the broker has not made.
 */
final class PortfolioFeeds {
    private PortfolioFeeds() {}

    /** The app names the file with the device's month abbreviations: English and Indonesian are read. */
    private static final DateTimeFormatter[] DMMMY = {DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US),
            DateTimeFormatter.ofPattern("dd-MMM-yyyy", new Locale("in", "ID")), DateTimeFormatter.ofPattern("dd-MMM-yyyy", new Locale("id"))};

    static void attach(HttpServer http, Market market) {
        http.createContext("/explore.txt", x -> {
            String body;
            synchronized (market) { body = AroFeed.explore(market); }
            reply(x, 200, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        });
        for (String kind : new String[]{"TC", "TA", "Monthly"})
            http.createContext("/data/" + kind + "-", x -> statement(x, market, kind));
        http.createContext("/_stub/fill", x -> fill(x, market));
        http.createContext("/_stub/account", x -> {
            Map<String, String> q = query(x);
            StringBuilder b = new StringBuilder();
            synchronized (market) {
                Account a = market.accounts.get(q.get("id"));
                if (a != null) {
                    if (q.containsKey("cash")) a.cash = Long.parseLong(q.get("cash"));
                    String[] pos = q.containsKey("pos") ? q.get("pos").split(":") : null;
                    if (pos != null && market.stocks.containsKey(pos[0])) {
                        if (Long.parseLong(pos[1]) == 0) a.positions.remove(pos[0]);
                        else a.positions.put(pos[0], new Position(pos[0], Long.parseLong(pos[2]), Long.parseLong(pos[1])));
                    }
                    long mv = 0;
                    for (Position p : a.positions.values()) mv += market.stocks.get(p.code).price() * p.shares;
                    b.append(a.cash).append(' ').append(PortfolioHandlers.held(a)).append(' ').append(a.tradingLimit(market))
                            .append(' ').append(mv).append('\n');
                    for (Position p : a.positions.values()) b.append(p.code).append(' ').append(p.shares).append(' ').append(p.avgPrice).append('\n');
                }
            }
            reply(x, b.length() > 0 ? 200 : 404, "text/plain; charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/_stub/withdrawal", x -> {
            Map<String, String> q = query(x);
            String body = null;
            synchronized (market) {
                for (Account a : market.accounts.values())
                    for (Withdrawal w : a.withdrawals)
                        if ((String.valueOf(w.id).equals(q.get("id")) || a.id.equals(q.get("acc"))) && w.status == 1 && ("2".equals(q.get("status")) || "3".equals(q.get("status")))) {
                            w.status = Integer.parseInt(q.get("status"));
                            if (w.status == 2) a.cash -= w.amount;
                            body = (body == null ? "" : body) + w.id + " " + w.status + "\n";
                        }
            }
            reply(x, body != null ? 200 : 404, "text/plain; charset=UTF-8", (body == null ? "no such open request\n" : body).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void reply(HttpExchange x, int code, String type, byte[] b) throws IOException {
        StubServer.log("[http] " + x.getRequestHeaders().getFirst("Host") + x.getRequestURI() + (code != 200 ? " " + code : ""));
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-cache");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }

    private static void statement(HttpExchange x, Market market, String kind) throws IOException {
        String name = x.getRequestURI().getPath().substring("/data/".length());
        byte[] pdf = null;
        if (name.endsWith(".pdf")) {
            String rest = name.substring(kind.length() + 1, name.length() - 4); // ACC-date
            int dash = rest.indexOf('-');
            String acc = dash < 0 ? rest : rest.substring(0, dash), when = dash < 0 ? "" : rest.substring(dash + 1);
            synchronized (market) {
                Account a = market.accounts.get(acc);
                if (a != null) pdf = statement(market, a, kind, when);
            }
        }
        if (pdf == null) reply(x, 404, "text/plain; charset=UTF-8", "not found\n".getBytes(StandardCharsets.UTF_8));
        else reply(x, 200, "application/pdf", pdf);
    }

    /** null when the date does not parse or the period has no trades. */
    private static byte[] statement(Market m, Account a, String kind, String when) {
        LocalDate from, to;
        String title;
        try {
            if (kind.equals("TA")) {
                from = LocalDate.of(Integer.parseInt(when), 1, 1);
                to = from.withDayOfYear(from.lengthOfYear());
                title = "TRADE ACTIVITY " + when;
            } else {
                LocalDate d = null;
                for (DateTimeFormatter f : DMMMY) {
                    try { d = LocalDate.parse(when, f); break; } catch (Exception ignored) { }
                }
                if (d == null) return null;
                from = kind.equals("TC") ? d : d.withDayOfMonth(1);
                to = kind.equals("TC") ? d : d.withDayOfMonth(d.lengthOfMonth());
                title = kind.equals("TC") ? "TRADE CONFIRMATION " + d.format(PortfolioHandlers.DMY)
                        : "MONTHLY STATEMENT " + d.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US));
            }
        } catch (Exception e) {
            return null;
        }
        List<AccountTrade> trades = PortfolioHandlers.between(a, from, to);
        if (trades.isEmpty()) return null;
        StringBuilder t = new StringBuilder();
        t.append(title).append('\n').append("Account ").append(a.id).append(" - ").append(a.name).append("   SID ").append(a.sid)
                .append('\n').append("RDN ").append(a.rdnBank).append(' ').append(a.rdn).append("\n\n");
        t.append(String.format(Locale.ROOT, "%-10s %-8s %-4s %-6s %6s %8s %14s %10s %14s%n", "DATE", "TIME", "SIDE", "CODE",
                "LOTS", "PRICE", "VALUE", "FEE", "NET"));
        long buy = 0, sell = 0, net = 0;
        for (AccountTrade r : trades) {
            long fee = Math.round(r.value() * (r.buy() ? a.buyFee : a.sellFee));
            long n = r.buy() ? -(r.value() + fee) : r.value() - fee;
            if (r.buy()) buy += r.value(); else sell += r.value();
            net += n;
            t.append(String.format(Locale.ROOT, "%-10s %-8s %-4s %-6s %6d %8d %14d %10d %14d%n", r.date.format(PortfolioHandlers.DMY),
                    r.time, r.buy() ? "BUY" : "SELL", r.code, r.lots, r.price, r.value(), fee, n));
        }
        t.append('\n').append(String.format(Locale.ROOT, "Total buy %d   Total sell %d   Net %d%n", buy, sell, net));
        if (kind.equals("Monthly")) {
            t.append("\nCash ").append(a.cash).append("\nHoldings (CODE SHARES AVERAGE LAST)\n");
            for (Position p : a.positions.values())
                t.append(p.code).append(' ').append(p.shares).append(' ').append(p.avgPrice).append(' ')
                        .append(m.stocks.get(p.code).price()).append('\n');
        }
        return pdf(t.toString().split("\n"));
    }

    /** A one-page PDF of monospaced text lines (at most 70; more are cut with a note). */
    static byte[] pdf(String[] lines) {
        StringBuilder c = new StringBuilder("BT /F1 8 Tf 36 806 Td 11 TL\n");
        for (int i = 0; i < lines.length && i < 70; i++) {
            String l = i == 69 && lines.length > 70 ? "... " + (lines.length - 69) + " more lines" : lines[i];
            c.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        c.append("ET\n");
        String[] obj = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "endstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[obj.length];
        for (int i = 0; i < obj.length; i++) {
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(obj.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> query(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = x.getRequestURI().getRawQuery();
        if (query != null)
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        return q;
    }

    private static void fill(HttpExchange x, Market market) throws IOException {
        Map<String, String> q = query(x);
        String body;
        int code = 200;
        synchronized (market) {
            try {
                Account a = market.accounts.get(q.get("acc"));
                if (a == null || !market.stocks.containsKey(q.get("code"))) throw new IllegalArgumentException("unknown account or stock");
                String counter = null;
                for (Broker b : market.brokers.values()) if (!b.house && counter == null) counter = b.code;
                AccountTrade t = PortfolioHandlers.fill(market, a, "S".equals(q.get("side")) ? '2' : '1', q.get("code"),
                        Long.parseLong(q.get("price")), Long.parseLong(q.get("lots")), counter);
                body = t.id + " " + t.time + " " + a.id + " " + t.side + " " + t.code + " " + t.price + " " + t.lots + "\n";
            } catch (RuntimeException e) {
                code = 400;
                body = e.getMessage() + "\n";
            }
        }
        reply(x, code, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
