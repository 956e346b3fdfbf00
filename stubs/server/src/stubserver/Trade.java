package stubserver;

/** One matched trade, made by the ticker or the seeded session replay (later also by order matching). */
final class Trade {
    final long seq;
    final String time;          // HH:mm:ss
    final String code;
    final long price, shares;
    final String buyer, seller; // broker codes
    final boolean buyerForeign, sellerForeign;

    Trade(long seq, String time, String code, long price, long shares, String buyer, String seller,
          boolean buyerForeign, boolean sellerForeign) {
        this.seq = seq; this.time = time; this.code = code; this.price = price; this.shares = shares;
        this.buyer = buyer; this.seller = seller; this.buyerForeign = buyerForeign; this.sellerForeign = sellerForeign;
    }
}
