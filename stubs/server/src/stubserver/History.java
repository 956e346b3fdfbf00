package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The daily price history the stand-in keeps for charts (loadchart), the price history (hps) and the daily
 * foreign flow (dss): DAYS weekdays before today per stock, a random walk (seeded by the code, so the same each
 * run) that ends at the stock's previous close; an index's bars are its members' bars weighted as in Index.
 * Today's bar is always built from the live state.
 */
final class History {
    static final int DAYS = 130;
    static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;

    /** One day: prices, turnover (volume in shares) and foreign buy/sell volume and value. */
    static final class Bar {
        final LocalDate date;
        double open, high, low, close, prev;
        long freq, volume, value, fBuyVol, fBuyVal, fSellVol, fSellVal;
        Bar(LocalDate date) { this.date = date; }
        String ymd() { return date.format(YMD); }
    }

    private final Map<String, List<Bar>> past = new HashMap<>();
    private final Market market;

    History(Market market) { this.market = market; }

    /** The past days (oldest first) and, when the stock has traded, today. */
    List<Bar> bars(Stock s) {
        List<Bar> out = new ArrayList<>(past.computeIfAbsent(s.code, k -> walk(s)));
        if (s.freq > 0) out.add(today(s));
        return out;
    }

    /** An index's bars from its members' bars of the same days (capitalisation against the previous close). */
    List<Bar> bars(Index i) {
        double base = 0;
        for (Stock s : i.members) base += (double) s.prev * s.listedShares;
        List<Bar> out = new ArrayList<>();
        List<LocalDate> days = days();
        for (int d = 0; d < days.size(); d++) {
            Bar b = new Bar(days.get(d));
            for (Stock s : i.members) {
                Bar m = past.computeIfAbsent(s.code, k -> walk(s)).get(d);
                double w = s.listedShares * i.prev / base;
                b.open += m.open * w; b.high += m.high * w; b.low += m.low * w; b.close += m.close * w; b.prev += m.prev * w;
                b.freq += m.freq; b.volume += m.volume; b.value += m.value;
            }
            out.add(b);
        }
        if (i.freq > 0) {
            Bar t = new Bar(LocalDate.now());
            t.open = i.open; t.high = i.high; t.low = i.low; t.close = i.last; t.prev = i.prev;
            t.freq = i.freq; t.volume = i.volume; t.value = i.value;
            out.add(t);
        }
        return out;
    }

    private static Bar today(Stock s) {
        Bar t = new Bar(LocalDate.now());
        t.open = s.open; t.high = s.high; t.low = s.low; t.close = s.last; t.prev = s.prev;
        t.freq = s.freq; t.volume = s.volume; t.value = s.value;
        t.fBuyVol = s.foreignBuy[0]; t.fBuyVal = s.foreignBuy[1]; t.fSellVol = s.foreignSell[0]; t.fSellVal = s.foreignSell[1];
        return t;
    }

    /** The DAYS weekdays before today, oldest first. */
    static List<LocalDate> days() {
        List<LocalDate> out = new ArrayList<>();
        LocalDate d = LocalDate.now();
        while (out.size() < DAYS) {
            d = d.minusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) out.add(0, d);
        }
        return out;
    }

    /** Walks back from the previous close: each day's close is the next day's prev, prices on the tick grid. */
    private Bar[] walkBars(Stock s) {
        Random r = new Random(s.code.hashCode());
        List<LocalDate> days = days();
        Bar[] bars = new Bar[days.size()];
        double close = s.prev;
        for (int d = days.size() - 1; d >= 0; d--) {
            Bar b = new Bar(days.get(d));
            b.close = close;
            b.prev = snap(close / (1 + r.nextGaussian() * 0.018));
            b.open = snap(b.prev * (1 + r.nextGaussian() * 0.006));
            b.high = snap(Math.max(b.open, b.close) * (1 + Math.abs(r.nextGaussian()) * 0.008));
            b.low = snap(Math.min(b.open, b.close) * (1 - Math.abs(r.nextGaussian()) * 0.008));
            b.freq = 100 + r.nextInt(1500);
            b.volume = (b.freq * (20 + r.nextInt(60))) * s.lot;
            b.value = Math.round(b.volume * (b.high + b.low) / 2);
            double f = r.nextDouble() * 0.3;
            b.fBuyVol = Math.round(b.volume * f / s.lot) * s.lot;
            b.fBuyVal = Math.round(b.fBuyVol * b.close);
            b.fSellVol = Math.round(b.volume * r.nextDouble() * 0.3 / s.lot) * s.lot;
            b.fSellVal = Math.round(b.fSellVol * b.close);
            bars[d] = b;
            close = b.prev;
        }
        return bars;
    }

    private List<Bar> walk(Stock s) {
        List<Bar> out = new ArrayList<>();
        for (Bar b : walkBars(s)) out.add(b);
        return out;
    }

    private static double snap(double p) {
        long t = Market.tick((long) p);
        return Math.max(1, Math.round(p / t) * t);
    }
}
