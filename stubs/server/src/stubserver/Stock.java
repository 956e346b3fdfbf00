package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** One listed security: its reference data (stocks.txt) and today's market state, all changed through Market. */
final class Stock {
    final String code, name, type, sector;
    final char board, margin;
    final long lot, listedShares;
    final double ipoPrice, haircut, liquidity;
    final long prev;
    final Set<String> indexNames;
    String status;
    String remarks, remarks2;

    // today's session, derived only from the trades Market.recordTrade applied
    long open, high, low, last, freq, volume, value;
    String lastTime = "";
    final List<Trade> trades = new ArrayList<>();
    /** price -> {shares, freq} */
    final TreeMap<Long, long[]> tradeBook = new TreeMap<>();
    /** broker code -> {shares, value, freq}, buy side and sell side */
    final Map<String, long[]> brokerBuy = new HashMap<>(), brokerSell = new HashMap<>();
    /** {shares, value, freq} bought / sold by foreign brokers */
    final long[] foreignBuy = new long[3], foreignSell = new long[3];

    Stock(String code, String name, String type, String status, String sector, char board, char margin, long lot,
          long listedShares, double ipoPrice, long prev, double haircut, double liquidity, Set<String> indexNames) {
        this.code = code; this.name = name; this.type = type; this.status = status; this.sector = sector;
        this.board = board; this.margin = margin; this.lot = lot; this.listedShares = listedShares;
        this.ipoPrice = ipoPrice; this.prev = prev; this.haircut = haircut; this.liquidity = liquidity;
        this.indexNames = indexNames;
    }

    boolean suspended() { return "S".equals(status); }

    /** Last price, or the previous close while the stock has not traded today. */
    long price() { return freq > 0 ? last : prev; }

    int sectorDigit() { return sector.length() == 1 && Character.isDigit(sector.charAt(0)) ? sector.charAt(0) - '0' : 0; }
}
