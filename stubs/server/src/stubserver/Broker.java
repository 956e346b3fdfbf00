package stubserver;

/** An exchange member (brokers.txt). */
final class Broker {
    final String code, name, status;
    final boolean foreign, house;

    Broker(String code, String name, String status, boolean foreign, boolean house) {
        this.code = code; this.name = name; this.status = status; this.foreign = foreign; this.house = house;
    }
}
