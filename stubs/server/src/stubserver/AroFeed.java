package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The ARO signal file explore.txt (one line per active stock, '|'-separated), as the ARO screens read it
 * (FragmentAroRunning, FragmentAroLibrary, FragmentAroTechnical, stockprice/FragmentAro, FragmentStockPortfolio):
 *   CODE|MM-dd-yy|HH:mm:ss|SIGNAL|TREND|...
 * then by signal
 *   BUY:  SUPPORT_LOW|SUPPORT_HIGH|TARGET_1|TARGET_2|POWER|TRIGGER_BUY|STOP
 *   SELL: TRIGGER_SELL|PREV_SIGNAL_PRICE|PREV_SIGNAL_DATE|DOWN_1|DOWN_2|REVERSAL|POWER
 *   HOLD: POWER|SUPPORT|RESISTANCE
 * Computed from today's session: SIGNAL BUY above +0.5% from the previous close, SELL below -0.5%, else HOLD (as
 * explore_margin.txt); levels are the floor-trader pivots of today's high/low/last on the tick grid; POWER is one
 * '+' (BUY/up) or '-' (SELL/down) per started 1% of change, at most 5; TREND UPTREND/DOWNTREND/SIDEWAYS.
 */
final class AroFeed {
    private AroFeed() {}

    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM-dd-yy");

    /** Call with the market locked. */
    static String explore(Market m) {
        LocalDate today = LocalDate.now();
        LocalDate before = today.minusDays(1);
        while (before.getDayOfWeek() == DayOfWeek.SATURDAY || before.getDayOfWeek() == DayOfWeek.SUNDAY) before = before.minusDays(1);
        StringBuilder b = new StringBuilder();
        for (Stock s : m.stocks.values()) {
            if (s.suspended() || s.prev <= 0) continue;
            long last = s.price(), high = s.freq > 0 ? s.high : s.prev, low = s.freq > 0 ? s.low : s.prev;
            double chg = (double) (last - s.prev) / s.prev;
            String signal = chg > 0.005 ? "BUY" : chg < -0.005 ? "SELL" : "HOLD";
            String trend = chg > 0 ? "UPTREND" : chg < 0 ? "DOWNTREND" : "SIDEWAYS";
            int n = Math.min(5, 1 + (int) (Math.abs(chg) / 0.01));
            String power = repeat(signal.equals("SELL") || (signal.equals("HOLD") && chg < 0) ? '-' : '+', signal.equals("HOLD") ? 1 : n);
            double range = Math.max(high - low, 2 * Market.tick(last));
            double p = (high + low + last) / 3.0;
            long s1 = grid(2 * p - high), r1 = grid(2 * p - low), s2 = grid(p - range), r2 = grid(p + range);
            b.append(s.code).append('|').append(today.format(MDY)).append('|')
                    .append(s.lastTime.isEmpty() ? Market.now() : s.lastTime).append('|').append(signal).append('|').append(trend);
            if (signal.equals("BUY"))
                b.append('|').append(s1).append('|').append(grid(p)).append('|').append(r1).append('|').append(r2).append('|')
                        .append(power).append('|').append(grid(s.prev * 1.005)).append('|').append(s2);
            else if (signal.equals("SELL"))
                b.append('|').append(grid(s.prev * 0.995)).append('|').append(s.prev).append('|').append(before.format(MDY))
                        .append('|').append(s1).append('|').append(s2).append('|').append(r1).append('|').append(power);
            else
                b.append('|').append(power).append('|').append(s1).append('|').append(r1);
            b.append('\n');
        }
        return b.toString();
    }

    private static long grid(double v) {
        long t = Market.tick(Math.max(1, (long) v));
        return Math.max(t, Math.round(v / t) * t);
    }

    private static String repeat(char c, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(c);
        return b.toString();
    }
}
