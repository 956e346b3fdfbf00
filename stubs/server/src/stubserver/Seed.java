package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** Fills a Market from the data files (stubs/server/data) and replays the seeded part of today's session. */
final class Seed {
    private Seed() {}

    static Market load(Path dir, Random rnd) throws IOException {
        Market m = new Market();
        for (String[] f : rows(dir, "sectors.txt", 2)) m.sectors.put(f[0], text(f[1]));
        for (String[] f : rows(dir, "brokers.txt", 4))
            m.brokers.put(f[0], new Broker(f[0], text(f[1]), f[2], f[3].equals("F"), f.length > 4 && f[4].equals("HOUSE")));
        for (String[] f : rows(dir, "stocks.txt", 20)) {
            Set<String> idx = new HashSet<>();
            for (String n : f[19].split(",")) if (!n.trim().isEmpty()) idx.add(n.trim());
            Stock s = new Stock(f[0], text(f[1]), f[2], f[3], f[4], f[5].charAt(0), f[6].charAt(0), Long.parseLong(f[7]),
                    Long.parseLong(f[8]), Double.parseDouble(f[9]), Long.parseLong(f[10]),
                    Double.parseDouble(f[17]), Double.parseDouble(f[18]), idx);
            if (!m.sectors.containsKey(s.sector)) throw new IllegalArgumentException(s.code + ": unknown sector " + s.sector);
            s.remarks = Codes.remarks(s);
            s.remarks2 = Codes.remarks2(s);
            m.stocks.put(s.code, s);
        }
        for (String[] f : rows(dir, "indices.txt", 3)) {
            Index i = new Index(f[0], Double.parseDouble(f[1]));
            for (Stock s : m.stocks.values()) {
                boolean in = f[2].equals("ALL") || (f[2].equals("LIST") && s.indexNames.contains(i.name))
                        || f[2].equals("SECTOR:" + s.sector);
                if (in) m.addIndexMember(i, s);
            }
            m.indices.put(i.name, i);
        }
        for (String[] f : rows(dir, "accounts.txt", 21)) {
            Account a = new Account(f);
            text(a.name); text(a.email); text(a.rdnBank);
            m.accounts.put(a.id, a);
        }
        for (String[] f : rows(dir, "positions.txt", 4)) {
            Account a = m.accounts.get(f[0]);
            if (a == null || !m.stocks.containsKey(f[1])) throw new IllegalArgumentException("positions.txt: " + String.join(";", f));
            a.positions.put(f[1], new Position(f[1], Long.parseLong(f[2]), Long.parseLong(f[3])));
        }
        PortfolioHandlers.load(m, dir);
        for (String[] f : rows(dir, "users.txt", 7)) {
            List<String> acc = Arrays.asList(f[4].split(","));
            for (String a : acc) if (!m.accounts.containsKey(a)) throw new IllegalArgumentException(f[0] + ": unknown account " + a);
            m.users.put(f[0], new User(f[0], f[1], f[2], f[3], acc, text(f[5]), f[6].equals("Y")));
        }
        for (String[] f : rows(dir, "world.txt", 5)) {
            WorldItem w = new WorldItem(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            w.time = Market.now();
            m.world.put(f[0], w);
        }
        replaySession(m, dir, rnd);
        m.trading.seed(dir);
        m.financials.addAll(rows(dir, "financials.txt", 10));
        InfoHandlers.load(m, dir, rnd);
        return m;
    }

    /**
     * Makes each stock's seeded session (OPEN/HIGH/LOW/LAST/FREQ/VOLUME_LOTS) into FREQ trades on the tick grid,
     * spread over the hour before now (from 09:00 once it is past 10:00), and records them in time order.
     */
    private static void replaySession(Market m, Path dir, Random rnd) throws IOException {
        List<Object[]> all = new ArrayList<>(); // {second of day, code, price, shares}
        LocalTime now = LocalTime.now();
        int end = now.toSecondOfDay();
        int start = now.getHour() >= 10 ? 9 * 3600 : Math.max(0, end - 3600);
        List<String> brokers = new ArrayList<>();
        for (Broker b : m.brokers.values()) if (!b.house) brokers.add(b.code);
        for (String[] f : rows(dir, "stocks.txt", 20)) {
            Stock s = m.stocks.get(f[0]);
            long open = Long.parseLong(f[11]), high = Long.parseLong(f[12]), low = Long.parseLong(f[13]),
                    last = Long.parseLong(f[14]);
            int freq = Integer.parseInt(f[15]);
            long lots = Long.parseLong(f[16]);
            if (freq == 0) continue;
            if (freq < 4 || lots < freq || low > Math.min(open, last) || high < Math.max(open, last))
                throw new IllegalArgumentException(s.code + ": seeded session needs FREQ>=4, VOLUME_LOTS>=FREQ, LOW<=OPEN,LAST<=HIGH");
            long[] prices = path(open, high, low, last, freq, rnd);
            long[] vol = split(lots, freq, rnd);
            int[] secs = new int[freq];
            for (int i = 0; i < freq; i++) secs[i] = start + rnd.nextInt(Math.max(1, end - start));
            Arrays.sort(secs);
            for (int i = 0; i < freq; i++) all.add(new Object[]{secs[i], s.code, prices[i], vol[i] * s.lot});
        }
        all.sort((a, b) -> Integer.compare((Integer) a[0], (Integer) b[0])); // stable: keeps each stock's order
        for (Object[] t : all) {
            String buyer = brokers.get(rnd.nextInt(brokers.size()));
            String seller = brokers.get(rnd.nextInt(brokers.size()));
            m.trade((String) t[1], (Long) t[2], (Long) t[3], buyer, seller,
                    LocalTime.ofSecondOfDay((Integer) t[0]).format(Market.HMS));
        }
        for (Index i : m.indices.values()) i.recompute(Market.now());
    }

    /** freq prices: first = open, last = last, high and low each reached once in between, tick-grid steps. */
    private static long[] path(long open, long high, long low, long last, int freq, Random rnd) {
        int a = 1 + rnd.nextInt(freq - 2), b;
        do { b = 1 + rnd.nextInt(freq - 2); } while (b == a);
        int[] pos = {0, Math.min(a, b), Math.max(a, b), freq - 1};
        long[] way = rnd.nextBoolean() ? new long[]{open, high, low, last} : new long[]{open, low, high, last};
        long[] p = new long[freq];
        for (int k = 0; k < 3; k++) {
            for (int j = pos[k]; j <= pos[k + 1]; j++) {
                double base = way[k] + (way[k + 1] - way[k]) * (double) (j - pos[k]) / (pos[k + 1] - pos[k]);
                double v = base + (rnd.nextInt(3) - 1) * Market.tick((long) base);
                long tk = Market.tick((long) v);
                p[j] = Math.max(low, Math.min(high, Math.round(v / tk) * tk));
            }
            p[pos[k]] = way[k];
        }
        p[freq - 1] = last;
        return p;
    }

    /** total split into n parts of at least 1, skewed (a few large trades, many small ones). */
    private static long[] split(long total, int n, Random rnd) {
        double[] w = new double[n];
        double sum = 0;
        for (int i = 0; i < n; i++) { double r = rnd.nextDouble(); w[i] = 1 + r * r * r * 30; sum += w[i]; }
        long[] out = new long[n];
        long used = 0;
        for (int i = 0; i < n; i++) { out[i] = 1 + (long) ((total - n) * w[i] / sum); used += out[i]; }
        for (long r = total - used; r > 0; r--) out[rnd.nextInt(n)]++;
        return out;
    }

    /** Non-comment rows of a data file, split on ';' (at least min fields). */
    static List<String[]> rows(Path dir, String file, int min) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(";", -1);
            if (f.length < min) throw new IllegalArgumentException(file + ": needs " + min + " fields: " + line);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            out.add(f);
        }
        return Collections.unmodifiableList(out);
    }

    /** Free text that goes into ':'/'|'-separated records inside a '…' attribute. */
    private static String text(String s) {
        if (s.matches(".*[:|'#].*")) throw new IllegalArgumentException("text may not contain : | ' #: " + s);
        return s;
    }
}
