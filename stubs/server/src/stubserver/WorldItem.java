package stubserver;

/** A regional index, currency or commodity quote from the stand-in's own table (world.txt). */
final class WorldItem {
    final String code, kind, name;
    final double prev;
    double last;
    String time = "";

    WorldItem(String code, String kind, String name, double prev, double last) {
        this.code = code; this.kind = kind; this.name = name; this.prev = prev; this.last = last;
    }
}
