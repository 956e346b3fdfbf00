package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One client connection on port 9000: reads one packet per line, dispatches it through Handlers, writes replies and
 * the pushes of its subscriptions (one writer thread, so a slow client never blocks the market).
 */
final class Session implements Market.Listener {
    static final List<Session> ALL = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final String STOP = new String("stop");

    final int id = IDS.incrementAndGet();
    final StubServer server;
    final Market market;
    private final Socket socket;
    private final BlockingQueue<String> out = new LinkedBlockingQueue<>();

    /** market login; null until a login succeeded */
    volatile User user;
    /** logged out by a later login of the same user: answers nothing but pings from then on */
    volatile boolean kicked;
    volatile boolean tradingLoggedIn;
    /** subscription type (rt, in, ri, later qt/ob/tb ...) -> keys (codes without .RG; "" for rt) */
    final Map<String, Set<String>> subs = new ConcurrentHashMap<>();

    Session(StubServer server, Socket socket) {
        this.server = server;
        this.market = server.market;
        this.socket = socket;
    }

    Set<String> subs(String type) { return subs.computeIfAbsent(type, k -> ConcurrentHashMap.newKeySet()); }

    void start() {
        ALL.add(this);
        market.addListener(this);
        Thread w = new Thread(this::writeLoop, "session-" + id + "-out");
        w.setDaemon(true);
        w.start();
        Thread r = new Thread(this::readLoop, "session-" + id + "-in");
        r.setDaemon(true);
        r.start();
        log("connected from " + socket.getRemoteSocketAddress());
    }

    /** A reply or one-shot packet. */
    void send(String packet) {
        if (!packet.startsWith("<ping ")) log("-> " + abbrev(packet));
        out.add(packet);
    }

    /** A subscription push (not logged). */
    void push(String packet) {
        if (user != null && !kicked) out.add(packet);
    }

    /** Logs this connection out because the same user logged in elsewhere. */
    void kick() {
        kicked = true;
        tradingLoggedIn = false;
        subs.clear();
        send(Packet.out("forcelogout").a("_data", "Multiple Login Found").end());
    }

    private void readLoop() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            socket.setSoTimeout(300_000); // the client pings every 60 s
            String line;
            while ((line = in.readLine()) != null) {
                if (line.endsWith("\r")) line = line.substring(0, line.length() - 1);
                if (!line.isEmpty()) handle(line, false);
            }
        } catch (IOException e) {
            log("read: " + e.getMessage());
        } finally {
            close();
        }
    }

    private void handle(String line, boolean encrypted) {
        Packet p = Packet.parse(line.trim());
        if (p == null) { log("<- not a packet: " + abbrev(line)); return; }
        if (p.tag.equals("ping")) { send("<ping />"); return; }
        if (p.tag.equals("encrypt")) {
            try {
                handle(server.crypt.decrypt(p.get("_data", "")), true);
            } catch (Exception e) {
                log("<- undecryptable <encrypt>: " + e);
            }
            return;
        }
        String type = p.get("_type", "");
        log("<- " + (encrypted ? "[encrypted] <" + p.tag + " _type='" + type + "'>" : abbrev(line)));
        if (kicked) { log("   ignored: logged out by a later login"); return; }
        Handlers.Handler h = Handlers.find(p.tag, type);
        if (h == null) { log("   unhandled " + p.tag + " " + type); return; }
        if (Handlers.ENCRYPTED.contains(type) && p.tag.equals("req") && !encrypted) { log("   ignored: must come encrypted"); return; }
        if (user == null && !(p.tag.equals("req") && type.equals("login"))) { log("   ignored: not logged in"); return; }
        try {
            h.handle(this, p);
        } catch (Exception e) {
            log("   failed: " + e);
            e.printStackTrace();
        }
    }

    private void writeLoop() {
        try {
            OutputStream os = socket.getOutputStream();
            while (true) {
                String s = out.take();
                if (s == STOP) break;
                os.write((s + "\n").getBytes(StandardCharsets.UTF_8));
                if (out.isEmpty()) os.flush();
            }
        } catch (Exception e) {
            log("write: " + e.getMessage());
            close();
        }
    }

    void close() {
        if (!ALL.remove(this)) return;
        market.removeListener(this);
        out.add(STOP);
        try { socket.close(); } catch (IOException ignored) { }
        log("closed" + (user != null ? " (" + user.username + ")" : ""));
    }

    @Override public void onTrade(Trade t, Stock s) {
        if (subs("rt").contains("")) push(Wire.rt(t, s));
        MarketDataHandlers.onTrade(this, s);
    }

    @Override public void onIndex(Index i) {
        if (subs("in").contains(i.name)) push(Wire.in(i));
    }

    @Override public void onWorld(WorldItem w) {
        if (subs("ri").contains(w.code)) push(Wire.ri(w));
    }

    void log(String msg) { StubServer.log("[#" + id + (user != null ? " " + user.username : "") + "] " + msg); }

    private static String abbrev(String s) { return s.length() > 160 ? s.substring(0, 160) + "...(" + s.length() + ")" : s; }
}
