package stubserver;

import java.time.LocalDate;

/** One trade of an account (its own side of a match): the rows of historicaltradelist and of the statements. */
final class AccountTrade {
    final long id;
    final LocalDate date;
    final String time;   // HH:mm:ss
    final char side;     // '1' buy, '2' sell (protocol sides)
    final String code, board;
    final long price, lots;

    AccountTrade(long id, LocalDate date, String time, char side, String code, String board, long price, long lots) {
        this.id = id; this.date = date; this.time = time; this.side = side; this.code = code; this.board = board;
        this.price = price; this.lots = lots;
    }

    boolean buy() { return side == '1'; }

    /** price * shares (lots of 100 shares, as the historical list counts them) */
    long value() { return price * lots * 100; }
}
