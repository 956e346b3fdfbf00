package stubserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stock-info requests (protocol.md §2.3, §2.4, §3.8, §3.9): stock ranking (srs), broker ranking (brs), one stock's
 * broker summary (sss), foreign activity (fas) and daily stock summary (dss), all computed from the trades the
 * market holds (today's tape and the seeded past days); news lists by category (news.txt) and the iqplus
 * corporate-action records (corporate_actions.xml), both small stored tables.
 */
final class InfoHandlers {
    private InfoHandlers() {}

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The iqplus request types the corporate-action screen sends; each answers with its section of the table. */
    static final List<String> IQPLUS = Arrays.asList("iqplusipo", "iqplusrupsjadwal", "iqplusright", "iqpluswarrant",
            "iqplusstocksplit", "iqplusreversestock", "iqplusdeviden", "iqplusbonus", "iqpluspublicexpose");
    /** Weekdays of trade history kept before today (a little over the three months the foreign tab asks for). */
    static final int HISTORY_DAYS = 70;

    static void register() {
        Handlers.on("sum", "srs", InfoHandlers::stockRanking);
        Handlers.on("sum", "brs", InfoHandlers::brokerRanking);
        Handlers.on("sum", "sss", InfoHandlers::stockSummary);
        Handlers.on("sum", "fas", InfoHandlers::foreignActivity);
        Handlers.on("sum", "dss", InfoHandlers::dailyStockSummary);
        Handlers.on("req", "news", InfoHandlers::news);
        for (String type : IQPLUS) Handlers.on("req", type, (s, p) -> iqplus(s, type));
    }

    // ---------------------------------------------------------------- seeding

    /** Loads news.txt and corporate_actions.xml and makes the past days' trades. */
    static void load(Market m, Path dir, Random rnd) throws IOException {
        for (String[] f : Seed.rows(dir, "news.txt", 5)) {
            for (int i = 0; i < 5; i++)
                if (f[i].matches(".*[|#'].*")) throw new IllegalArgumentException("news.txt: no | # ' in " + f[i]);
            m.news.add(f);
        }
        String xml = new String(Files.readAllBytes(dir.resolve("corporate_actions.xml")), StandardCharsets.UTF_8);
        try { // fail at start on a file the screen could not parse either
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dir.resolve("corporate_actions.xml").toFile());
        } catch (Exception e) {
            throw new IOException("corporate_actions.xml: " + e.getMessage(), e);
        }
        for (String type : IQPLUS) {
            Matcher x = Pattern.compile("<" + type + ">(.*?)</" + type + ">", Pattern.DOTALL).matcher(xml);
            m.corporateActions.put(type, x.find() ? x.group(1).trim() : "");
        }
        seedHistory(m, rnd);
    }

    /**
     * Walks each listed (not suspended) stock's close back from its previous close (yesterday's close) by a few ticks
     * a day over HISTORY_DAYS weekdays and makes 4-10 trades a day between random non-house brokers, going from the
     * day before's close to the day's close, with about as many lots a day as today's seeded session.
     */
    private static void seedHistory(Market m, Random rnd) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = LocalDate.now().minusDays(1); days.size() < HISTORY_DAYS; d = d.minusDays(1))
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) days.add(d);
        Collections.reverse(days);
        List<String> brokers = new ArrayList<>();
        for (Broker b : m.brokers.values()) if (!b.house) brokers.add(b.code);
        for (LocalDate d : days) m.pastTrades.put(d, new ArrayList<>());
        long seq = -1;
        for (Stock s : m.stocks.values()) {
            if (s.suspended()) continue;
            long[] close = new long[days.size()]; // close of days[i]; the last day (yesterday) closed at prev
            close[days.size() - 1] = s.prev;
            for (int i = days.size() - 2; i >= 0; i--) {
                long c = close[i + 1];
                close[i] = Math.max(50, c + (rnd.nextInt(7) - 3) * Market.tick(c));
            }
            for (int i = 0; i < days.size(); i++) {
                long from = i == 0 ? close[0] : close[i - 1], to = close[i];
                int n = 4 + rnd.nextInt(7);
                int[] secs = new int[n];
                for (int k = 0; k < n; k++) secs[k] = 9 * 3600 + rnd.nextInt(7 * 3600);
                Arrays.sort(secs);
                List<Trade> day = m.pastTrades.get(days.get(i));
                // about as many lots as today's seeded session (1000 when it has none), in n unequal parts
                long dayLots = (long) ((s.freq > 0 ? s.volume / s.lot : 1000) * (0.5 + rnd.nextDouble()));
                double[] w = new double[n];
                double sum = 0;
                for (int k = 0; k < n; k++) { double x = rnd.nextDouble(); w[k] = 1 + x * x * x * 10; sum += w[k]; }
                for (int k = 0; k < n; k++) {
                    long base = from + (to - from) * k / Math.max(1, n - 1);
                    long price = k == n - 1 ? to : Math.max(1, base + (rnd.nextInt(3) - 1) * Market.tick(base));
                    long shares = Math.max(1, (long) (dayLots * w[k] / sum)) * s.lot;
                    Broker b = m.brokers.get(brokers.get(rnd.nextInt(brokers.size())));
                    Broker sl = m.brokers.get(brokers.get(rnd.nextInt(brokers.size())));
                    day.add(new Trade(seq--, LocalTime.ofSecondOfDay(secs[k]).format(Market.HMS), s.code, price, shares,
                            b.code, sl.code, b.foreign, sl.foreign));
                }
            }
        }
        for (List<Trade> day : m.pastTrades.values()) day.sort((a, b) -> a.time.compareTo(b.time));
    }

    // ---------------------------------------------------------------- the day's figures

    /** The trades of one day: today's tape or a seeded past day (none for other days). */
    static List<Trade> tradesOn(Market m, LocalDate d) {
        if (d.equals(LocalDate.now())) return m.tape;
        return m.pastTrades.getOrDefault(d, Collections.emptyList());
    }

    /** Close of the last day before d on which the stock traded; the seeded previous close when there is none. */
    static long prevClose(Market m, Stock s, LocalDate d) {
        if (!d.isBefore(LocalDate.now())) return s.prev;
        for (List<Trade> day : m.pastTrades.headMap(d, false).descendingMap().values())
            for (int i = day.size() - 1; i >= 0; i--) if (day.get(i).code.equals(s.code)) return day.get(i).price;
        return s.prev;
    }

    /** One stock's day: {open, high, low, close, freq, shares, value, fbFreq, fbShares, fbValue, fsFreq, fsShares, fsValue}. */
    static long[] day(List<Trade> trades, String code) {
        long[] a = new long[13];
        for (Trade t : trades) {
            if (!t.code.equals(code)) continue;
            if (a[4] == 0) a[0] = a[1] = a[2] = t.price;
            a[1] = Math.max(a[1], t.price);
            a[2] = Math.min(a[2], t.price);
            a[3] = t.price;
            a[4]++; a[5] += t.shares; a[6] += t.price * t.shares;
            if (t.buyerForeign) { a[7]++; a[8] += t.shares; a[9] += t.price * t.shares; }
            if (t.sellerForeign) { a[10]++; a[11] += t.shares; a[12] += t.price * t.shares; }
        }
        return a;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DMY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String[] fields(Packet p) { return p.get("_data", "").split("\\|", -1); }

    // ---------------------------------------------------------------- summaries

    /** srs DATE: CODE#PREV#OPEN#HIGH#LOW#LAST#FREQ#VOLUME(shares)#VALUE for each stock traded that day. */
    private static void stockRanking(Session s, Packet p) {
        LocalDate d = date(fields(p)[0]);
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            List<Trade> trades = d == null ? Collections.emptyList() : tradesOn(s.market, d);
            for (Stock st : s.market.stocks.values()) {
                long[] a = day(trades, st.code);
                if (a[4] == 0) continue;
                sep(b).append(st.code).append('#').append(prevClose(s.market, st, d)).append('#').append(a[0]).append('#')
                        .append(a[1]).append('#').append(a[2]).append('#').append(a[3]).append('#').append(a[4]).append('#')
                        .append(a[5]).append('#').append(a[6]);
            }
        }
        s.send(Packet.out("srs").a("_data", b).end());
    }

    /** brs DATE: BROKER#NAME#BFREQ#BLOT#BVALUE#SFREQ#SLOT#SVALUE over every stock, by total value. */
    private static void brokerRanking(Session s, Packet p) {
        LocalDate d = date(fields(p)[0]);
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            List<Trade> trades = d == null ? Collections.emptyList() : tradesOn(s.market, d);
            for (Map.Entry<String, long[]> e : brokerSums(s.market, trades, null))
                row(b, e.getKey(), s.market.brokers.get(e.getKey()).name, e.getValue(), true);
        }
        s.send(Packet.out("brs").a("_data", b).end());
    }

    /** sss CODE|DATE: BROKER#ORIGIN#BUYLOT#BUYVAL#SELLLOT#SELLVAL#NETBUYLOT#NETSELLLOT in one stock, by total value. */
    private static void stockSummary(Session s, Packet p) {
        String[] f = fields(p);
        String code = f[0].trim().toUpperCase();
        LocalDate d = f.length > 1 ? date(f[1]) : null;
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            Stock st = s.market.stocks.get(code);
            if (st != null && d != null) {
                for (Map.Entry<String, long[]> e : brokerSums(s.market, tradesOn(s.market, d), code)) {
                    long[] a = e.getValue();
                    long buy = a[1] / st.lot, sell = a[4] / st.lot;
                    sep(b).append(e.getKey()).append('#').append(s.market.brokers.get(e.getKey()).foreign ? 'F' : 'D')
                            .append('#').append(buy).append('#').append(a[2]).append('#').append(sell).append('#')
                            .append(a[5]).append('#').append(Math.max(0, buy - sell)).append('#').append(Math.max(0, sell - buy));
                }
            }
        }
        s.send(Packet.out("sss").a("_data", b).end());
    }

    /** broker -> {buy freq, buy shares, buy value, sell freq, sell shares, sell value}, largest total value first. */
    private static List<Map.Entry<String, long[]>> brokerSums(Market m, List<Trade> trades, String code) {
        Map<String, long[]> sums = new LinkedHashMap<>();
        for (Trade t : trades) {
            if (code != null && !t.code.equals(code)) continue;
            long[] buy = sums.computeIfAbsent(t.buyer, k -> new long[6]);
            buy[0]++; buy[1] += t.shares; buy[2] += t.price * t.shares;
            long[] sell = sums.computeIfAbsent(t.seller, k -> new long[6]);
            sell[3]++; sell[4] += t.shares; sell[5] += t.price * t.shares;
        }
        sums.keySet().retainAll(m.brokers.keySet());
        List<Map.Entry<String, long[]>> out = new ArrayList<>(sums.entrySet());
        out.sort((x, y) -> Long.compare(y.getValue()[2] + y.getValue()[5], x.getValue()[2] + x.getValue()[5]));
        return out;
    }

    /** KEY#X#BFREQ#BVOL#BVALUE#SFREQ#SVOL#SVALUE; volumes in lots (shares / 100) or in shares. */
    private static void row(StringBuilder b, String key, String x, long[] a, boolean lots) {
        long div = lots ? 100 : 1;
        sep(b).append(key).append('#').append(x).append('#').append(a[0]).append('#').append(a[1] / div).append('#')
                .append(a[2]).append('#').append(a[3]).append('#').append(a[4] / div).append('#').append(a[5]);
    }

    /** fas FROM|TO: CODE#NAME#BFREQ#BSHARES#BVALUE#SFREQ#SSHARES#SVALUE of foreign brokers, stocks they traded. */
    private static void foreignActivity(Session s, Packet p) {
        String[] f = fields(p);
        LocalDate from = date(f[0]), to = f.length > 1 ? date(f[1]) : null;
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            Map<String, long[]> sums = new LinkedHashMap<>();
            if (from != null && to != null)
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
                    for (Stock st : s.market.stocks.values()) {
                        long[] a = day(tradesOn(s.market, d), st.code);
                        if (a[7] + a[10] == 0) continue;
                        long[] sum = sums.computeIfAbsent(st.code, k -> new long[6]);
                        for (int i = 0; i < 6; i++) sum[i] += a[7 + i];
                    }
            for (Map.Entry<String, long[]> e : sums.entrySet())
                row(b, e.getKey(), s.market.stocks.get(e.getKey()).name, e.getValue(), false);
        }
        s.send(Packet.out("fas").a("_data", b).end());
    }

    /**
     * dss CODE|FROM|TO, one row per day the stock traded, oldest first: CODE#DATE#PREV#OPEN#HIGH#LOW#CLOSE#FREQ#LOTS#
     * VALUE#AVG#FBFREQ#FBLOTS#FBVALUE#FSFREQ#FSLOTS#FSVALUE (DATE dd/MM/yyyy).
     */
    private static void dailyStockSummary(Session s, Packet p) {
        String[] f = fields(p);
        String code = f[0].trim().toUpperCase();
        LocalDate from = f.length > 2 ? date(f[1]) : null, to = f.length > 2 ? date(f[2]) : null;
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            Stock st = s.market.stocks.get(code);
            if (st != null && from != null && to != null) {
                long prev = prevClose(s.market, st, from);
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    long[] a = day(tradesOn(s.market, d), code);
                    if (a[4] == 0) continue;
                    long l = st.lot;
                    sep(b).append(code).append('#').append(d.format(DMY)).append('#').append(prev).append('#').append(a[0])
                            .append('#').append(a[1]).append('#').append(a[2]).append('#').append(a[3]).append('#').append(a[4])
                            .append('#').append(a[5] / l).append('#').append(a[6]).append('#').append(a[6] / a[5]).append('#')
                            .append(a[7]).append('#').append(a[8] / l).append('#').append(a[9]).append('#').append(a[10])
                            .append('#').append(a[11] / l).append('#').append(a[12]);
                    prev = a[3];
                }
            }
        }
        s.send(Packet.out("dss").a("_data", b).end());
    }

    // ---------------------------------------------------------------- stored tables

    /** news CATEGORY|BLINDKEY: ID#TITLE#DATE#LINK of that category (OUTSOURCE_NEWS, RESEARCH_NEWS), newest first. */
    private static void news(Session s, Packet p) {
        String category = fields(p)[0].trim();
        StringBuilder b = new StringBuilder();
        synchronized (s.market) {
            for (String[] n : s.market.news)
                if (n[0].equals(category)) sep(b).append(n[1]).append('#').append(n[4]).append('#').append(n[2]).append('#').append(n[3]);
        }
        s.send(Packet.out("news").a("_data", b).end());
    }

    /** iqplus*: that type's records of corporate_actions.xml, as URL-encoded XML. */
    private static void iqplus(Session s, String type) throws UnsupportedEncodingException {
        String records;
        synchronized (s.market) { records = s.market.corporateActions.getOrDefault(type, ""); }
        String xml = "<" + type + ">" + records + "</" + type + ">";
        s.send(Packet.out(type).a("_data", URLEncoder.encode(xml, "UTF-8")).end());
    }

    private static StringBuilder sep(StringBuilder b) { return b.length() > 0 ? b.append('|') : b; }
}
