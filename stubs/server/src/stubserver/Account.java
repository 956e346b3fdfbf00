package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A trading account: fees, limits, contact data, cash and stock positions. */
final class Account {
    final String id, name, type, sid, email, fax, phone, cellular, sales, rdn, rdnBank;
    final double buyFee, sellFee, cashMultiplier, stockMultiplier, marginRatio, topupRatio, forceSellRatio;
    int suspendBuy, suspendSell;
    long cash;
    final Map<String, Position> positions = new LinkedHashMap<>();
    /** its own trades, oldest first (history.txt, then fills) and its fund withdrawal requests (PortfolioHandlers) */
    final List<AccountTrade> trades = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();

    Account(String[] f) {
        id = f[0]; name = f[1]; buyFee = Double.parseDouble(f[2]); sellFee = Double.parseDouble(f[3]); type = f[4];
        cashMultiplier = Double.parseDouble(f[5]); stockMultiplier = Double.parseDouble(f[6]); sid = f[7];
        marginRatio = Double.parseDouble(f[8]); topupRatio = Double.parseDouble(f[9]);
        forceSellRatio = Double.parseDouble(f[10]); suspendBuy = Integer.parseInt(f[11]);
        suspendSell = Integer.parseInt(f[12]); email = f[13]; fax = f[14]; phone = f[15]; cellular = f[16];
        sales = f[17]; rdn = f[18]; rdnBank = f[19]; cash = Long.parseLong(f[20]);
    }

    /** cash * cash multiplier + collateral value of the positions (value * liquidity) * stock multiplier. */
    long tradingLimit(Market m) {
        double collateral = 0;
        for (Position p : positions.values()) {
            Stock s = m.stocks.get(p.code);
            if (s != null) collateral += (double) s.price() * p.shares * s.liquidity;
        }
        return Math.round(cash * cashMultiplier + collateral * stockMultiplier);
    }
}
