package stubserver;

/** Shares of one stock held in an account, with their average buy price. */
final class Position {
    final String code;
    long avgPrice, shares;

    Position(String code, long avgPrice, long shares) { this.code = code; this.avgPrice = avgPrice; this.shares = shares; }
}
