package stubserver;

/**
 * A regular order: one of a user's (account set) or a resting order of another member seeded from book.txt
 * (account null). Lots remaining and done change as it matches; status chars as in protocol.md §3.5.
 */
final class Order {
    final long id;
    final String ref, date, time, account, user, broker, board, code;
    final char side; // '1' buy, '2' sell
    long price, lots, remaining, done, doneValue;
    char status = '0';

    Order(long id, String date, String time, String account, String user, String broker, String board, String code,
          char side, long price, long lots) {
        this.id = id; this.ref = "R" + id; this.date = date; this.time = time; this.account = account; this.user = user;
        this.broker = broker; this.board = board; this.code = code; this.side = side; this.price = price;
        this.lots = lots; this.remaining = lots;
    }

    boolean buy() { return side == '1'; }

    boolean open() { return status == '0' || status == '1' || status == '5'; }

    long avgDone(long lot) { return done == 0 ? 0 : Math.round((double) doneValue / (done * lot)); }
}
