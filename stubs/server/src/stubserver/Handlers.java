package stubserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Request handlers by packet tag and _type (protocol.md §2). This file holds the session, reference-data and
 * home-screen feeds; later features register theirs the same way (Handlers.on("req", "portfolio", ...)).
 */
final class Handlers {
    private Handlers() {}

    interface Handler { void handle(Session s, Packet p) throws Exception; }

    /** Request types the client always sends inside <encrypt>; accepted only that way. */
    static final Set<String> ENCRYPTED = new HashSet<>(Arrays.asList("login", "logintrading", "logouttrading",
            "changepassword", "changepin"));
    private static final Map<String, Handler> MAP = new HashMap<>();

    static void on(String tag, String type, Handler h) { MAP.put(tag + " " + type, h); }

    static Handler find(String tag, String type) { return MAP.get(tag + " " + type); }

    static {
        on("req", "login", Handlers::login);
        on("req", "all", Handlers::all);
        on("req", "haircut", (s, p) -> { synchronized (s.market) { s.send(Wire.haircuts(s.market)); } });
        on("req", "saveandroidtoken", Handlers::saveToken);
        on("req", "logintrading", Handlers::loginTrading);
        on("req", "logouttrading", (s, p) -> {
            s.tradingLoggedIn = false;
            s.send(Packet.out("logouttrading").a("_data", "Logout OK").end());
        });
        on("req", "changepassword", Handlers::changePassword);
        on("req", "changepin", Handlers::changePin);
        on("reg", "rt", Handlers::regLiveTrade);
        on("unreg", "rt", (s, p) -> s.subs("rt").remove(""));
        on("reg", "in", Handlers::regIndex);
        on("unreg", "in", (s, p) -> s.subs("in").remove(p.get("_stock", "")));
        on("reg", "ri", Handlers::regWorld);
        on("unreg", "ri", (s, p) -> s.subs("ri").remove(p.get("_stock", "")));
        MarketDataHandlers.register();
        OrderHandlers.register();
        InfoHandlers.register();
        PortfolioHandlers.register();
    }

    /** _data='USER|PASS|DEVICE' [_stock='OTP']: true|OK, mfa|message (OTP wanted) or false|message. */
    private static void login(Session s, Packet p) {
        String data = p.get("_data", "");
        int a = data.indexOf('|'), b = data.lastIndexOf('|');
        String name = a < 0 ? data : data.substring(0, a);
        String pass = a < 0 ? "" : (b > a ? data.substring(a + 1, b) : data.substring(a + 1));
        String device = b > a ? data.substring(b + 1) : "";
        String otp = p.get("_stock");
        String reply;
        User u;
        synchronized (s.market) {
            u = s.market.users.get(name);
            if (u == null || !u.password.equals(pass)) reply = "false|Invalid user ID or password.";
            else if (!u.otp.isEmpty() && otp == null) reply = "mfa|Enter the OTP code sent to your registered phone.";
            else if (!u.otp.isEmpty() && !u.otp.equals(otp)) reply = "false|Invalid OTP code.";
            else reply = "true|OK";
        }
        if (!reply.startsWith("true")) {
            s.send(Packet.out("login").a("_data", reply).end());
            return;
        }
        s.user = u;
        s.tradingLoggedIn = false;
        u.device = device;
        s.send(Packet.out("login").a("_data", reply).end());
        for (Session o : Session.ALL)
            if (o != s && o.user == u && !o.kicked) {
                o.log("logged out: " + u.username + " logged in again on #" + s.id);
                o.kick();
            }
    }

    /** Reference lists, then <account> last: it completes the client's login. */
    private static void all(Session s, Packet p) {
        synchronized (s.market) {
            s.send(Wire.stocks(s.market));
            s.send(Wire.brokers(s.market));
            s.send(Wire.sectors(s.market));
            s.send(Wire.indexNames(s.market));
            if (s.user.passwordExpired) s.send(Packet.out("passwordexpired").a("_data", "Your password has expired. Please change it.").end());
            s.send(Wire.accounts(s.market, s.user));
        }
    }

    private static void saveToken(Session s, Packet p) {
        synchronized (s.market) { s.user.deviceToken = p.get("_data", ""); }
        s.send(Packet.out("saveandroidtoken").a("_data", "true").end());
    }

    /** Success text holds "OK" (the client tests indexOf("OK") >= 0); the failure text holds none. */
    private static void loginTrading(Session s, Packet p) {
        boolean ok;
        synchronized (s.market) { ok = s.user.pin.equals(p.get("_data", "")); }
        s.tradingLoggedIn = ok;
        s.send(Packet.out("logintrading").a("_data", ok ? "Login OK" : "Invalid PIN.").end());
    }

    /** _data='OLD|NEW' (the plaintext ends in a newline, trimmed by the parser). */
    private static void changePassword(Session s, Packet p) {
        String[] f = p.get("_data", "").split("\\|", 2);
        String msg;
        synchronized (s.market) {
            if (f.length < 2 || !s.user.password.equals(f[0])) msg = "Change password failed: the current password is wrong.";
            else if (f[1].length() < 6) msg = "Change password failed: the new password needs at least 6 characters.";
            else if (f[1].equals(f[0])) msg = "Change password failed: the new password equals the current one.";
            else { s.user.password = f[1]; msg = "Change password success."; }
        }
        s.send(Packet.out("changepassword").a("_data", msg).end());
    }

    private static void changePin(Session s, Packet p) {
        String[] f = p.get("_data", "").split("\\|", 2);
        String msg;
        synchronized (s.market) {
            if (f.length < 2 || !s.user.pin.equals(f[0])) msg = "Change PIN failed: the current PIN is wrong.";
            else if (f[1].length() < 6) msg = "Change PIN failed: the new PIN needs at least 6 characters.";
            else { s.user.pin = f[1]; msg = "Change PIN success."; }
        }
        s.send(Packet.out("changepin").a("_data", msg).end());
    }

    /** Live trades: the last 20 of the day at once, then every new trade. */
    private static void regLiveTrade(Session s, Packet p) {
        synchronized (s.market) {
            for (Trade t : Wire.lastTrades(s.market, 20)) s.send(Wire.rt(t, s.market.stocks.get(t.code)));
            s.subs("rt").add("");
        }
    }

    /** An index by name (no .RG): its current values at once, then on every change. */
    private static void regIndex(Session s, Packet p) {
        String name = p.get("_stock", "");
        synchronized (s.market) {
            Index i = s.market.indices.get(name);
            if (i == null) { s.log("   unknown index " + name); return; }
            s.subs("in").add(name);
            s.send(Wire.in(i));
        }
    }

    /** A regional index / currency code of the world table: its quote at once, then on every move. */
    private static void regWorld(Session s, Packet p) {
        String code = p.get("_stock", "");
        synchronized (s.market) {
            WorldItem w = s.market.world.get(code);
            if (w == null) { s.log("   unknown regional code " + code); return; }
            s.subs("ri").add(code);
            s.send(Wire.ri(w));
        }
    }
}
