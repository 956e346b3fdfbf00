package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executors;

/**
 * The plain-HTTP text feeds the landing and home screens fetch, computed from the market state. One server answers
 * every host name (they all resolve to this machine through stubs/hosts); paths:
 *   /foreign.txt                 marketdata.example, vendor.example (also datafeed.example): CODE;LAST;PREV lines
 *   /data/COMPOSITE_TODAY.txt    marketdata.example (also datafeed.example): the COMPOSITE day, one CSV line
 *   /explore_margin.txt          demo.broker.example, demo.brokerage.example: CODE|MM-dd-yy|TIME|SIGNAL|PRICE lines
 *   /_stub/state, /_stub/tick?n= the stand-in's own: a state dump; make n trades now (for tests)
 */
final class Feeds {
    private final Market market;
    private final Ticker ticker;

    Feeds(Market market, Ticker ticker) { this.market = market; this.ticker = ticker; }

    HttpServer start(String bind, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(bind, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "http"); t.setDaemon(true); return t; }));
        http.start();
        return http;
    }

    void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String body;
        synchronized (market) {
            switch (path) {
                case "/foreign.txt": body = foreign(); break;
                case "/data/COMPOSITE_TODAY.txt": body = compositeToday(); break;
                case "/explore_margin.txt": body = exploreMargin(); break;
                case "/_stub/state": body = state(); break;
                case "/_stub/tick": body = tick(x.getRequestURI().getQuery()); break;
                default: body = null;
            }
        }
        StubServer.log("[http] " + x.getRequestHeaders().getFirst("Host") + x.getRequestURI() + (body == null ? " 404" : ""));
        byte[] b = (body == null ? "not found\n" : body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        x.getResponseHeaders().set("Cache-Control", "no-cache");
        x.sendResponseHeaders(body == null ? 404 : 200, b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }

    /** COMPOSITE first (the home header), then the world table (landing tabs, home list). */
    private String foreign() {
        StringBuilder b = new StringBuilder();
        Index c = market.indices.get("COMPOSITE");
        if (c != null) b.append("COMPOSITE;").append(Packet.dec(c.last)).append(';').append(Packet.dec(c.prev)).append('\n');
        for (WorldItem w : market.world.values())
            b.append(w.code).append(';').append(Packet.dec(w.last)).append(';').append(Packet.dec(w.prev)).append('\n');
        return b.toString();
    }

    /**
     * open,high,low,last,prev,freq,volume(shares),value,untraded,suspended,time,up,down,unchanged
     * (ActLanding reads 0-4, 6, 7 and 11-13).
     */
    private String compositeToday() {
        Index c = market.indices.get("COMPOSITE");
        if (c == null) return "";
        double open = c.open > 0 ? c.open : c.prev;
        return String.join(",", Packet.dec(open), Packet.dec(c.open > 0 ? c.high : c.prev), Packet.dec(c.open > 0 ? c.low : c.prev),
                Packet.dec(c.last), Packet.dec(c.prev), Long.toString(c.freq), Long.toString(c.volume), Long.toString(c.value),
                Integer.toString(c.untraded), Integer.toString(c.suspended), c.time.replace(":", ""),
                Integer.toString(c.up), Integer.toString(c.down), Integer.toString(c.unchanged)) + "\n";
    }

    /**
     * Today's signal per traded marginable stock: BUY above +0.5% from the previous close, SELL below -0.5%, else
     * HOLD; TIME = its last trade, PRICE = its last price.
     */
    private String exploreMargin() {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd-yy"));
        StringBuilder b = new StringBuilder();
        for (Stock s : market.stocks.values()) {
            if (s.freq == 0 || s.suspended() || (s.margin != 'M' && s.margin != 'S')) continue;
            double chg = (double) (s.last - s.prev) / s.prev;
            String signal = chg > 0.005 ? "BUY" : chg < -0.005 ? "SELL" : "HOLD";
            b.append(s.code).append('|').append(today).append('|').append(s.lastTime).append('|').append(signal)
                    .append('|').append(s.last).append('\n');
        }
        return b.toString();
    }

    private String state() {
        StringBuilder b = new StringBuilder("# stocks: CODE PREV OPEN HIGH LOW LAST FREQ VOLUME VALUE\n");
        for (Stock s : market.stocks.values())
            b.append(String.join(" ", s.code, "" + s.prev, "" + s.open, "" + s.high, "" + s.low, "" + s.last, "" + s.freq,
                    "" + s.volume, "" + s.value)).append('\n');
        b.append("# indices: NAME PREV OPEN HIGH LOW LAST UP DOWN UNCHANGED UNTRADED SUSPENDED TIME\n");
        for (Index i : market.indices.values())
            b.append(String.join(" ", i.name, Packet.dec(i.prev), Packet.dec(i.open), Packet.dec(i.high), Packet.dec(i.low),
                    Packet.dec(i.last), "" + i.up, "" + i.down, "" + i.unchanged, "" + i.untraded, "" + i.suspended, i.time)).append('\n');
        b.append("# users: USERNAME DEVICE DEVICE_TOKEN\n");
        for (User u : market.users.values())
            b.append(u.username).append(' ').append(u.device == null ? "-" : u.device.replace(' ', '_')).append(' ')
                    .append(u.deviceToken == null ? "-" : u.deviceToken).append('\n');
        b.append("# sessions: ID USER TRADING KICKED\n");
        for (Session s : Session.ALL)
            b.append(s.id).append(' ').append(s.user == null ? "-" : s.user.username).append(' ').append(s.tradingLoggedIn)
                    .append(' ').append(s.kicked).append('\n');
        return b.toString();
    }

    private String tick(String query) {
        int n = 1;
        try { if (query != null && query.startsWith("n=")) n = Math.max(1, Math.min(1000, Integer.parseInt(query.substring(2)))); }
        catch (NumberFormatException ignored) { }
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) {
            Trade t = ticker.once();
            if (t != null) b.append(t.time).append(' ').append(t.code).append(' ').append(t.price).append(' ').append(t.shares).append('\n');
        }
        return b.toString();
    }
}
