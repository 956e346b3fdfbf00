package stubserver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One protocol line: <tag _key='value' ... />. Parses what the client sends and builds what the server sends
 * (values may not contain ', see protocol.md §0).
 */
final class Packet {
    private static final Pattern TAG = Pattern.compile("^<([A-Za-z0-9]+)[ />]");
    private static final Pattern ATTR = Pattern.compile(" (_[A-Za-z0-9]+)='([^']*)'");

    final String tag;
    final Map<String, String> attrs = new LinkedHashMap<>();

    private Packet(String tag) { this.tag = tag; }

    /** null when the line is not a packet. */
    static Packet parse(String line) {
        Matcher t = TAG.matcher(line);
        if (!t.find()) return null;
        Packet p = new Packet(t.group(1));
        Matcher a = ATTR.matcher(line);
        while (a.find()) p.attrs.putIfAbsent(a.group(1), a.group(2));
        return p;
    }

    String get(String key) { return attrs.get(key); }

    String get(String key, String dflt) { String v = attrs.get(key); return v == null ? dflt : v; }

    /** Builds an outgoing packet: out("login").a("_data", "true|OK").end() -> <login _data='true|OK' /> */
    static Out out(String tag) { return new Out(tag); }

    static final class Out {
        private final StringBuilder b = new StringBuilder();

        Out(String tag) { b.append('<').append(tag); }

        Out a(String key, Object value) {
            String v = String.valueOf(value);
            if (v.indexOf('\'') >= 0 || v.indexOf('\n') >= 0) throw new IllegalArgumentException("bad value for " + key + ": " + v);
            b.append(' ').append(key).append("='").append(v).append('\'');
            return this;
        }

        String end() { return b.append(" />").toString(); }
    }

    /** Index / world values: three decimals, '.' separator. */
    static String dec(double v) { return String.format(Locale.ROOT, "%.3f", v); }
}
