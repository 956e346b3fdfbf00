package stubserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The client's encodings of a stock's index memberships, sector and board inside the <stock> record's
 * remarks (field 10) and remarks2 (field 12). These tables mirror what the client decodes (socket/Information,
 * socket/IndicesUtil, socket/Constants); they are a wire format, so the server keeps its own copy.
 */
final class Codes {
    private Codes() {}

    /** Order of the index names in remarks2 chars 5..9: name i sits in char 5 + i/5, slot i%5. */
    static final List<String> INDICES_REMARKS2 = Arrays.asList("COMPOSITE", "LQ45", "JII", "KOMPAS100",
            "BISNIS-27", "PEFINDO25", "SRI-KEHATI", "ISSI", "IDX30", "INFOBANK15", "SMinfra18", "MNC36", "Investor33",
            "I-GRADE", "IDXSMC-COM", "IDXSMC-LIQ", "IDXHIDIV20", "IDXBUMN20", "JII70", "IDX80", "IDXV30", "IDXG30");

    /** remarks2 group char -> slots it stands for (bit i = slot i). */
    private static final String GROUP_CHARS = "0123456789ABCDEFGHJKLMNPQRSTUVWX";
    private static final int[] GROUP_MASKS = {0, 1, 2, 4, 8, 16, 3, 5, 9, 17, 6, 10, 18, 12, 20, 24, 7, 11, 19, 13,
            21, 25, 14, 22, 26, 28, 15, 23, 27, 29, 30, 31};

    /** remarks chars 4-5: the two-char code whose membership in the client's JII/LQ45/KOMPAS100/BISNIS-27 lists. */
    private static final String[][] PAIR_LISTS = {
            {"I-", "IK", "IL", "XX", "IB", "B1", "B2", "BX"},   // JII
            {"L-", "IL", "LK", "XX", "B1", "BX", "LB", "B3"},   // LQ45
            {"K-", "IK", "LK", "XX", "B2", "BX", "B3", "KB"},   // KOMPAS100
            {"IB", "B1", "B2", "BX", "LB", "B3", "KB", "B-"}};  // BISNIS-27
    private static final String[] PAIR_INDICES = {"JII", "LQ45", "KOMPAS100", "BISNIS-27"};

    static String remarks2(Stock s) {
        StringBuilder b = new StringBuilder("--");
        b.append(s.margin).append('-').append(s.board);
        int[] masks = new int[5];
        for (int i = 0; i < INDICES_REMARKS2.size(); i++) {
            String n = INDICES_REMARKS2.get(i);
            if (n.equals("COMPOSITE") || s.indexNames.contains(n)) masks[i / 5] |= 1 << (i % 5);
        }
        for (int m : masks) {
            int k = 0;
            while (GROUP_MASKS[k] != m) k++;
            b.append(GROUP_CHARS.charAt(k));
        }
        b.append("----");                                   // 10-13
        b.append(s.sectorDigit() > 0 ? (char) ('0' + s.sectorDigit()) : '-'); // 14
        while (b.length() < 30) b.append('-');            // 15-17 unused, 18-29 no special notation
        return b.toString();
    }

    /** Fails (IllegalArgumentException) when the client's pair lists have no code for exactly that set. */
    static String remarks(Stock s) {
        Set<String> want = new HashSet<>();
        for (String n : PAIR_INDICES) if (s.indexNames.contains(n)) want.add(n);
        String pair = want.isEmpty() ? "--" : null;
        if (pair == null) {
            Set<String> candidates = new HashSet<>();
            for (String[] l : PAIR_LISTS) candidates.addAll(Arrays.asList(l));
            for (String c : candidates) {
                Set<String> has = new HashSet<>();
                for (int i = 0; i < PAIR_LISTS.length; i++) if (Arrays.asList(PAIR_LISTS[i]).contains(c)) has.add(PAIR_INDICES[i]);
                if (has.equals(want)) { pair = c; break; }
            }
        }
        if (pair == null)
            throw new IllegalArgumentException(s.code + ": the client has no remarks code for index set " + want);
        // 0-2 unused, 3 sector digit, 4-5 JII/LQ45/KOMPAS100/BISNIS-27 code, 6 unused, 7 board
        return "---" + (s.sectorDigit() > 0 ? (char) ('0' + s.sectorDigit()) : '-') + pair + "-" + s.board + "--";
    }
}
