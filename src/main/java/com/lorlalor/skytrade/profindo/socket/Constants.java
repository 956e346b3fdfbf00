/*
 * Gathers the fixed values a trading and market-data client shares: server names with their hosts,
 * port and timing values, the text pieces that build and parse its packets, numeric and character
 * status codes, file and property names, and the headers and widths of its data tables. Packets
 * are plain text of the form '<', a header word, space-led " _key=value" tags and "/>", as
 * PING_PACKET and REGISTER_RUNNING_PACKET show. Many arrays run in parallel with another array and
 * must keep the same length and order. The class has no methods; its only changeable state is the
 * elements of its arrays.
 */
package com.lorlalor.skytrade.profindo.socket;

/**
 * Every String or primitive field here that is set from a literal or from other constants is a
 * compile-time constant, which javac copies into each class that reads it; after changing one,
 * recompile every user or it keeps the old value. SERVLET_URL, BUY_SIDE_CHAR, SELL_SIDE_CHAR and
 * all the arrays are set when this class initializes instead, and are read at run time.
 */
public class Constants {
    /**
     * The six *_SERVER_STRING names pair by prefix with the six *_SERVER_ADDRESS hosts below.
     * Several names share one host, so a host alone does not tell which server name was picked.
     */
    public static final String LIVE_SERVER_STRING = "LIVE";
    public static final String DEMO_SERVER_STRING = "DEMO";
    public static final String DRC_SERVER_STRING = "BACKUP";
    public static final String SIMULASI_SERVER_STRING = "SIMULASI";
    public static final String MARKET_SERVER_STRING = "MARKET";
    public static final String SYARIAH_SERVER_STRING = "SYARIAH";

    public static final String LIVE_SERVER_ADDRESS = "demo.broker.example";
    public static final String DEMO_SERVER_ADDRESS = "dev.broker.example";
    public static final String DRC_SERVER_ADDRESS = "drc.broker.example";
    public static final String SIMULASI_SERVER_ADDRESS = "dev.broker.example";
    public static final String MARKET_SERVER_ADDRESS = "dev.broker.example";
    public static final String SYARIAH_SERVER_ADDRESS = "demo.broker.example";
    /**
     * One port serves all six server hosts above.
     */
    public static final int SERVER_PORT = 9000;
    /**
     * As plain ints these keep fixed ratios: 180000 is 3 × PING_TIMER_DELAY (60000) and 36 ×
     * RECONNECT_DELAY_DEFAULT (5000). Changing one of the three alters those ratios.
     */
    public static final int SOCKET_TIMEOUT_DEFAULT = 180000;
    public static final int RECONNECT_DELAY_DEFAULT = 5000;
    public static final int PING_TIMER_DELAY = 60000;

    public static final String SERVLET_URL = "https://" + System.getProperty("kyc.host", "203.0.113.10") + "/servlets/KycServlet";
    public static final String SERVLET_LIVE_URL = "https://203.0.113.10/servlets/KycServlet";
    /**
     * The host part of SERVLET_LIVE_URL, and of SERVLET_URL unless the kyc.host property names
     * another host (SERVLET_URL then follows that property, and these two stay).
     */
    public static final String SERVLET_SERVER = "203.0.113.10";
    public static final String SERVLET_TOKEN = "YOUR_SERVLET_TOKEN";
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String PRODUCT_NAME = "ProClick";
    public static final String PRODUCT_TITLE = "ProClick";

    public static final String OUTSOURCE_NEWS_VALUE = "OUTSOURCE_NEWS";
    public static final String IDX_NEWS_VALUE = "IDX_NEWS";
    public static final String RESEARCH_NEWS_VALUE = "RESEARCH_NEWS";
    public static final String ALL_NEWS_VALUE = "ALL_NEWS";
    public static final String NEWS_URL = "http://demo.broker.example";

    /**
     * Tag format used throughout: a leading space, '_', a short key and '=', so consecutive tags
     * concatenate into one attribute list; INDICES_LAST_TAG + 7100 + INDICES_PREV_TAG + 7050 gives
     * " _l=7100 _p=7050". The same key text recurs across packet kinds (" _l=" also serves quotes,
     * regional indices, currencies and high-low performance), so what a key means depends on the
     * packet it arrived in.
     */
    public static final String INDICES_REQUEST_PACKET_TYPE = "indices";
    public static final String INDICES_PACKET_TYPE = "in";
    public static final String INDICES_LAST_TAG = " _l=";
    public static final String INDICES_PREV_TAG = " _p=";
    public static final String INDICES_OPEN_TAG = " _o=";
    public static final String INDICES_HIGH_TAG = " _hi=";
    public static final String INDICES_LOW_TAG = " _lo=";
    /**
     * Indices key their code as " _c=", as sectors, regional indices, currencies and the broker
     * groups do, whereas quotes use " _s=" (QUOTE_STOCK_TAG).
     */
    public static final String INDICES_STOCK_TAG = " _c=";
    public static final String INDICES_TOTAL_TAG = " _to=";
    public static final String INDICES_TOP_STOCK_TAG = " _ts=";
    public static final String INDICES_TIME_TAG = " _t=";
    /**
     * " _bf=" and " _sf=" are also the foreign keys for quotes (QUOTE_FOREIGN_BUY_HIT_TAG,
     * QUOTE_FOREIGN_SELL_HIT_TAG), sectors and brokers.
     */
    public static final String INDICES_FOREIGN_BUY_TAG = " _bf=";
    public static final String INDICES_FOREIGN_SELL_TAG = " _sf=";
    public static final String INDICES_FOREIGN_TOTAL_TAG = " _tf=";
    /**
     * The digits 0, 1 and 2 follow the order of the RG, TN and NG groups that close
     * INDICES_COLUMN_HEADER and SECTOR_COLUMN_HEADER, and of the first three BOARD_CODE entries.
     */
    public static final String INDICES_REGULAR_MARKET_TAG = " _m0=";
    public static final String INDICES_TUNAI_MARKET_TAG = " _m1=";
    public static final String INDICES_NEGOTIATE_MARKET_TAG = " _m2=";
    public static final String INDICES_INFO_TAG = " _i=";
    public static final String INDICES_HIT_TAG = " _h=";
    /**
     * As a count, 2 spans the first two INDICES_COLUMN_HEADER entries, Name and Last.
     */
    public static final int INDICES_FREEZE_COLUMN = 2;
    public static final String INDICES_BOARD = "INDICES";

    /**
     * "in" (INDICES_PACKET_TYPE) is a prefix of "inc", so telling the two types apart needs an
     * exact string comparison; a startsWith("in") test accepts both.
     */
    public static final String COMPLETE_INDICES_PACKET_TYPE = "inc";
    /**
     * EMTPY_INDICES '-' is the second character of "I-", "L-" and "K-", the first entries of
     * JII_INDICES_LIST, LQ45_INDICES_LIST and KOMPAS100_INDICES_LIST, whose first characters are
     * JII_INDICES, LQ45_INDICES and KOMPAS100_INDICES; BISNIS27_INDICES_LIST ends with "B-".
     */
    public static final char EMTPY_INDICES = '-';
    /**
     * MBX_INDICES '1' and DBX_INDICES '2' equal AGRI_INDICES and MINING_INDICES below, so a code
     * character has meaning only together with the field it came from.
     */
    public static final char MBX_INDICES = '1';
    public static final String MBX_INDICES_STRING = "MBX";
    public static final char DBX_INDICES = '2';
    public static final String DBX_INDICES_STRING = "DBX";
    public static final char JII_INDICES = 'I';
    public static final String JII_INDICES_STRING = "JII";
    public static final char LQ45_INDICES = 'L';
    public static final String LQ45_INDICES_STRING = "LQ45";
    public static final char KOMPAS100_INDICES = 'K';
    public static final String KOMPAS100_INDICES_STRING = "KOMPAS100";
    /**
     * Holds 'B', the character the BISNIS27_INDICES_LIST codes use, distinct from
     * KOMPAS100_INDICES ('K').
     */
    public static final char BISNIS27_INDICES = 'B';
    public static final String BISNIS27_INDICES_STRING = "BISNIS-27";
    /**
     * From here down, indices have only a display string and no character code, apart from
     * INFRASTRUC_INDICES.
     */
    public static final String PEFINDO25_INDICES_STRING = "PEFINDO25";
    public static final String SRIKEHATI_INDICES_STRING = "SRI-KEHATI";
    public static final String ISSI_INDICES_STRING = "ISSI";
    public static final String IDX30_INDICES_STRING = "IDX30";
    public static final String INFOBANK15_INDICES_STRING = "INFOBANK15";
    public static final String SMINFRA18_INDICES_STRING = "SMinfra18";
    public static final String MNC36_INDICES_STRING = "MNC36";
    public static final String INVESTOR33_INDICES_STRING = "Investor33";
    public static final String PEFINDO_INDICES_STRING = "I-GRADE";
    public static final String IDXSMC_COM_INDICES_STRING = "IDXSMC-COM";
    public static final String IDXSMC_LIQ_INDICES_STRING = "IDXSMC-LIQ";
    public static final String IDXHIGHDIV_INDICES_STRING = "IDXHIDIV20";
    public static final String IDXBUMN20_INDICES_STRING = "IDXBUMN20";
    public static final String JII70_INDICES_STRING = "JII70";
    public static final String IDX80_INDICES_STRING = "IDX80";
    /**
     * With the sector characters below this fills '1' to '9' without a gap, and
     * STOCK_CARD_INDICES_LIST names the same nine sectors in its own order.
     */
    public static final char INFRASTRUC_INDICES = '7';
    public static final String IDX_VALUE30_INDICES_STRING = "IDXV30";
    public static final String IDX_GROWTH30_INDICES_STRING = "IDXG30";
    public static final String MANUFACTUR_INDICES_STRING = "MANUFACTUR";


    /**
     * Sector codes are digit characters, not numbers: '3' is the char value 51, and
     * Character.digit('3', 10) or '3' - '0' gives 3.
     */
    public static final char BASIC_IND_INDICES = '3';
    public static final char MISC_IND_INDICES = '4';
    public static final char CONSUMER_INDICES = '5';
    public static final char PROPERTY_INDICES = '6';
    public static final char FINANCE_INDICES = '8';
    public static final char TRADE_INDICES = '9';
    public static final char MINING_INDICES = '2';
    public static final char AGRI_INDICES = '1';

    /**
     * Heads both INDICES_REMARKS2 arrays.
     */
    public static final String COMPOSITE_INDICES_STRING = "COMPOSITE";
    public static final String COMPOSITE_TODAY_URL = "http://datafeed.example/data/COMPOSITE_TODAY.txt";
    public static final String COMPOSITE_CHART_URL = "http://datafeed.example/data/COMPOSITE_MINUTE.txt";
    public static final String FOREIGN_URL = "http://datafeed.example/foreign.txt";
    public static final String ARO_URL = "http://demo.broker.example/explore.txt";
    public static final String ARO_MARGIN_URL = "http://demo.broker.example/explore_margin.txt";

    public static final String STATEMENT_URL = "http://demo.broker.example/data/";

    /**
     * Separator characters and their String twins. PIPE_STRING is not the text "|" but the regular
     * expression \|, meant for String.split: split("|") treats '|' as an empty alternation and
     * cuts between every character, while split(PIPE_STRING) on "A|B|C" gives A, B and C. split
     * also drops trailing empty fields, so "A|B|" yields two parts.
     */
    public static final char PIPE_CHAR = '|';
    public static final String PIPE_STRING = "\\|";
    public static final char POINT_CHAR = '.';
    public static final char DOUBLE_QUOTE_CHAR = '"';
    public static final char SPACE_CHAR = ' ';
    public static final String SPACE_STRING = " ";
    /**
     * EQUAL_CHAR and EQUAL_EQUATION_CHAR are both '=', and START_PACKET_HEADER and
     * LESS_EQUATION_CHAR are both '<', so the character alone cannot tell packet markup from an
     * equation value.
     */
    public static final char EQUAL_CHAR = '=';
    public static final char DOUBLE_COLON_CHAR = ':';
    public static final String DOUBLE_COLON_STRING = ":";
    /**
     * QUOTE_CHAR is the single quote that wraps attribute values in the fixed packets below, as in
     * _type='rt'.
     */
    public static final char QUOTE_CHAR = '\'';
    public static final char ENTER_CHAR = '\n';
    public static final String SHARP_STRING = "#";

    /**
     * Attribute names without the leading space and '=' of the *_TAG constants; TYPE_PACKET_TAG
     * appears in REGISTER_RUNNING_PACKET as _type='rt'.
     */
    public static final String DATA_PACKET_TAG = "_data";
    public static final String STATUS_PACKET_TAG = "_status";
    public static final String TIME_PACKET_TAG = "_time";
    public static final String TYPE_PACKET_TAG = "_type";
    public static final String STOCK_PACKET_TAG = "_stock";
    /**
     * Packet framing traced on REGISTER_RUNNING_PACKET: START_PACKET_HEADER '<' +
     * REGISTER_PACKET_HEADER "reg" + ' ' + TYPE_PACKET_TAG "_type" + "='" +
     * RUNNING_TRADE_PACKET_TYPE "rt" + "' " + END_PACKET "/>" + ENTER_CHAR gives "<reg _type='rt'
     * />\n".
     */
    public static final char START_PACKET_HEADER = '<';
    public static final String REQUEST_PACKET_HEADER = "req";
    public static final String REGISTER_PACKET_HEADER = "reg";
    /**
     * ENCRYPT_PACKET_HEADER equals ENCRYPT_PACKET_TYPE, and ENCRYPT_XOR_PACKET_HEADER equals
     * ENCRYPT_XOR_PACKET_TYPE. "encrypt", "enctea" and "encx" share the start "enc", so matching
     * compares whole words.
     */
    public static final String ENCRYPT_PACKET_HEADER = "encrypt";
    public static final String ENCRYPT_TEA_PACKET_HEADER = "enctea";
    /**
     * A startsWith test for "unreg" also accepts "unregall", so the longer header is tested first
     * or whole words are compared.
     */
    public static final String UNREGISTER_ALL_PACKET_HEADER = "unregall";
    public static final String UNREGISTER_PACKET_HEADER = "unreg";
    public static final String SUMMARY_PACKET_HEADER = "sum";
    /**
     * Unlike the bare header words above, this already holds '<', RUNNING_TRADE_PACKET_TYPE and a
     * trailing space, so it is matched against raw packet text rather than against a parsed header
     * word.
     */
    public static final String RUNNING_PACKET_HEADER = "<rt ";
    public static final String END_PACKET = "/>";
    public static final String QUOTE_PACKET_TYPE = "qt";
    public static final String NEWS_REQUEST_PACKET_TYPE = "news";
    public static final String NEWS_UPDATE_REQUEST_PACKET_TYPE = "newsupdate";
    public static final String SECTOR_PACKET_TYPE = "se";
    /**
     * Each of the broker types "cs", "bs" and "cb" has its own tag group below, though those
     * groups reuse texts such as " _c=" and " _b=".
     */
    public static final String BROKER_STOCK_PACKET_TYPE = "cs";
    public static final String BROKER_PACKET_TYPE = "bs";
    public static final String BROKER_COUNTER_PACKET_TYPE = "cb";
    public static final String LOAD_QUOTE_REQUEST_PACKET_TYPE = "loadquotes";
    public static final String SAVE_QUOTE_REQUEST_PACKET_TYPE = "savequotes";
    /**
     * Several quote keys begin alike (" _bb=", " _bo=", " _bt=", " _bf=", " _bft="), so a search
     * must include the '='; " _bf" without it is found inside " _bft=".
     */
    public static final String QUOTE_BEST_BID_TAG = " _bb=";
    public static final String QUOTE_BEST_OFFER_TAG = " _bo=";
    public static final String QUOTE_BUY_HIT_TAG = " _bt=";
    public static final String QUOTE_SELL_HIT_TAG = " _st=";
    public static final String QUOTE_FOREIGN_BUY_TAG = " _bft=";
    public static final String QUOTE_FOREIGN_SELL_TAG = " _sft=";
    public static final String QUOTE_LAST_LOT_TAG = " _ll=";
    public static final String QUOTE_FOREIGN_BUY_HIT_TAG = " _bf=";
    public static final String QUOTE_FOREIGN_SELL_HIT_TAG = " _sf=";
    public static final String QUOTE_LAST_TAG = " _l=";
    public static final String QUOTE_PREV_TAG = " _p=";
    /**
     * Quotes key the open price as " _op=", where indices, regional indices and currencies use "
     * _o=".
     */
    public static final String QUOTE_OPEN_TAG = " _op=";
    public static final String QUOTE_HIGH_TAG = " _hi=";
    public static final String QUOTE_LOW_TAG = " _lo=";
    /**
     * " _s=" is the quote stock key and also RUNNING_PACKET_TAG, ORDER_BOOK_STOCK_TAG,
     * TRADE_BOOK_STOCK_TAG and HIGH_LOW_PERFORMANCE_STOCK_TAG, but in the broker groups it is the
     * sell key (BROKER_SELL_TAG).
     */
    public static final String QUOTE_STOCK_TAG = " _s=";
    public static final String QUOTE_NAME_TAG = " _n=";
    public static final String QUOTE_TIME_TAG = " _t=";
    public static final String QUOTE_INFO_TAG = " _i=";
    public static final String QUOTE_THEORITICAL_INFO_TAG = " _tt=";
    /**
     * As a count, 2 spans Code and Name, the first two QUOTE_COLUMN_HEADER entries.
     */
    public static final int QUOTE_FREEZE_COLUMN = 2;
    public static final String RUNNING_TRADE_PACKET_TYPE = "rt";
    public static final String RUNNING_PACKET_TAG = " _s=";
    public static final String ORDER_BOOK_PACKET_TYPE = "ob";
    public static final String ORDER_BOOK_COMPLETE_PACKET_TYPE = "obc";
    public static final String ORDER_BOOK_STOCK_TAG = " _s=";
    /**
     * These two, like TRADE_BOOK_PRICE_TAG, lack the closing '=' of the other tags. " _b" is a
     * prefix of TRACKING_ORDER_BOOK_BID_TAG " _bt" and " _o" of TRACKING_ORDER_BOOK_OFFER_TAG "
     * _ot", so a prefix search for the shorter tag also hits the tracking ones.
     */
    public static final String ORDER_BOOK_BID_TAG = " _b";
    public static final String ORDER_BOOK_OFFER_TAG = " _o";
    public static final String TRACKING_ORDER_BOOK_BID_TAG = " _bt";
    public static final String TRACKING_ORDER_BOOK_OFFER_TAG = " _ot";
    /**
     * Same texts as LOGIN_REQUEST_PACKET_TYPE and LOGOUT_REQUEST_PACKET_TYPE further down.
     */
    public static final String LOGIN_PACKET_TYPE = "login";
    public static final String LOGOUT_PACKET_TYPE = "logout";
    /**
     * Search-order field names carry no leading space or '='. STOCK_SEARCH_ORDER_TAG equals
     * STOCK_REQUEST_PACKET_TYPE and ACCOUNT_SEARCH_ORDER_TAG equals ACCOUNT_REQUEST_PACKET_TYPE,
     * so one word serves as both a field name and a packet type.
     */
    public static final String USER_SEARCH_ORDER_TAG = "user";
    public static final String STOCK_SEARCH_ORDER_TAG = "stock";
    public static final String SIDE_SEARCH_ORDER_TAG = "side";
    public static final String ACCOUNT_SEARCH_ORDER_TAG = "account";
    public static final String VOLUME_SEARCH_ORDER_TAG = "volume";
    public static final String BOARD_SEARCH_ORDER_TAG = "board";
    public static final String STATUS_SEARCH_ORDER_TAG = "status";
    public static final String PRICE_SEARCH_ORDER_TAG = "price";
    /**
     * The String "*" here and the char ALL_ORDER_STATUS 'X' are different values and are not
     * interchangeable.
     */
    public static final String ALL_ORDER_STATUS_SEARCH_ORDER_VALUE = "*";
    public static final String ALL_ACCOUNT_ACCOUNT_STRING = "All";
    /**
     * All these types share the "iqplus" start, and "iqplusrupshasil" and "iqplusrupsjadwal" share
     * "iqplusrups", so only whole-word matching picks one.
     */
    public static final String IQPLUS_BI_LPS_REQUEST_PACKET_TYPE = "iqplusbilps";
    public static final String IQPLUS_BI_IHKS_REQUEST_PACKET_TYPE = "iqplusbiihks";
    public static final String IQPLUS_BI_RATE_REQUEST_PACKET_TYPE = "iqplusbirate";
    public static final String IQPLUS_REVERSE_STOCK_REQUEST_PACKET_TYPE = "iqplusreversestock";
    public static final String IQPLUS_IPO_REQUEST_PACKET_TYPE = "iqplusipo";
    public static final String IQPLUS_PUBLIC_EXPOSE_REQUEST_PACKET_TYPE = "iqpluspublicexpose";
    public static final String IQPLUS_RUPS_HASIL_REQUEST_PACKET_TYPE = "iqplusrupshasil";
    public static final String IQPLUS_RUPS_JADWAL_REQUEST_PACKET_TYPE = "iqplusrupsjadwal";
    public static final String IQPLUS_DEVIDEN_REQUEST_PACKET_TYPE = "iqplusdeviden";
    public static final String IQPLUS_RIGHT_REQUEST_PACKET_TYPE = "iqplusright";
    public static final String IQPLUS_BONDS_REQUEST_PACKET_TYPE = "iqplusbonds";
    public static final String IQPLUS_FINANCIAL_STATEMENT_REQUEST_PACKET_TYPE = "iqplusfinancialstatement";
    public static final String IQPLUS_COMPANY_PROFILE_REQUEST_PACKET_TYPE = "iqpluscompanyprofile";
    public static final String IQPLUS_WARRANT_REQUEST_PACKET_TYPE = "iqpluswarrant";
    public static final String IQPLUS_STOCK_SPLIT_REQUEST_PACKET_TYPE = "iqplusstocksplit";
    public static final String IQPLUS_KURS_REQUEST_PACKET_TYPE = "iqpluskurs";
    public static final String IQPLUS_KONVERSI_REQUEST_PACKET_TYPE = "iqpluskonversi";
    public static final String IQPLUS_BONUS_REQUEST_PACKET_TYPE = "iqplusbonus";
    /**
     * Regional index and currency tags repeat the indices keys exactly, down to " _c=" for the
     * code.
     */
    public static final String REGIONAL_INDICES_PACKET_TYPE = "ri";
    public static final String REGIONAL_INDICES_LAST_TAG = " _l=";
    public static final String REGIONAL_INDICES_PREV_TAG = " _p=";
    public static final String REGIONAL_INDICES_OPEN_TAG = " _o=";
    public static final String REGIONAL_INDICES_HIGH_TAG = " _hi=";
    public static final String REGIONAL_INDICES_LOW_TAG = " _lo=";
    public static final String REGIONAL_INDICES_STOCK_TAG = " _c=";
    public static final String REGIONAL_INDICES_TIME_TAG = " _t=";
    /**
     * As a count, 2 spans Name and Last in REGIONAL_INDICES_COLUMN_HEADER.
     */
    public static final int REGIONAL_INDICES_FREEZE_COLUMN = 2;
    public static final String CURRENCY_LAST_TAG = " _l=";
    public static final String CURRENCY_PREV_TAG = " _p=";
    public static final String CURRENCY_OPEN_TAG = " _o=";
    public static final String CURRENCY_HIGH_TAG = " _hi=";
    public static final String CURRENCY_LOW_TAG = " _lo=";
    public static final String CURRENCY_STOCK_TAG = " _c=";
    public static final String CURRENCY_TIME_TAG = " _t=";
    public static final String SECTOR_REQUEST_PACKET_TYPE = "sector";
    /**
     * CHART_BOARD, DEFAULT_BOARD and REGULAR_BOARD are all "RG"; ORDER_REGULAR_BOARD_VALUE is the
     * same code with a leading '0'.
     */
    public static final String CHART_BOARD = "RG";
    public static final String SECTOR_INFO_TAG = " _i=";
    public static final String SECTOR_HIT_TAG = " _h=";
    /**
     * " _t=" is the total here, while QUOTE_TIME_TAG and INDICES_TIME_TAG use the same text for
     * time and indices carry their total as " _to=".
     */
    public static final String SECTOR_TOTAL_TAG = " _t=";
    public static final String SECTOR_REGULAR_MARKET_TAG = " _m0=";
    public static final String SECTOR_TUNAI_MARKET_TAG = " _m1=";
    public static final String SECTOR_NEGOTIATE_MARKET_TAG = " _m2=";
    public static final String SECTOR_FOREIGN_BUY_TAG = " _bf=";
    public static final String SECTOR_FOREIGN_SELL_TAG = " _sf=";
    public static final String SECTOR_STOCK_TAG = " _c=";
    public static final int SECTOR_FREEZE_COLUMN = 2;
    public static final String BROKER_STOCK_TAG = " _c=";
    /**
     * In broker packets " _b=" and " _s=" are buy and sell; the market keys put b or s before the
     * m0 to m2 digits.
     */
    public static final String BROKER_BUY_TAG = " _b=";
    public static final String BROKER_SELL_TAG = " _s=";
    public static final String BROKER_HIT_TAG = " _h=";
    public static final String BROKER_FOREIGN_BUY_TAG = " _bf=";
    public static final String BROKER_FOREIGN_SELL_TAG = " _sf=";
    public static final String BROKER_BUY_REGULAR_MARKET_TAG = " _bm0=";
    public static final String BROKER_BUY_TUNAI_MARKET_TAG = " _bm1=";
    public static final String BROKER_BUY_NEGOTIATE_MARKET_TAG = " _bm2=";
    public static final String BROKER_SELL_REGULAR_MARKET_TAG = " _sm0=";
    public static final String BROKER_SELL_TUNAI_MARKET_TAG = " _sm1=";
    public static final String BROKER_SELL_NEGOTIATE_MARKET_TAG = " _sm2=";
    /**
     * The broker-stock and broker-counter groups use the same four keys, " _c=", " _b=", " _s="
     * and " _t=".
     */
    public static final String BROKER_STOCK_STOCK_TAG = " _c=";
    public static final String BROKER_STOCK_BUY_TAG = " _b=";
    public static final String BROKER_STOCK_SELL_TAG = " _s=";
    public static final String BROKER_STOCK_TOTAL_TAG = " _t=";
    public static final String BROKER_COUNTER_STOCK_TAG = " _c=";
    public static final String BROKER_COUNTER_BUY_TAG = " _b=";
    public static final String BROKER_COUNTER_SELL_TAG = " _s=";
    public static final String BROKER_COUNTER_TOTAL_TAG = " _t=";
    public static final String HIGH_LOW_PERFORMANCE_STOCK_TAG = " _s=";
    public static final String HIGH_LOW_PERFORMANCE_LAST_TAG = " _l=";
    public static final String HIGH_LOW_PERFORMANCE_HIGH_TAG = " _hi=";
    public static final String HIGH_LOW_PERFORMANCE_LOW_TAG = " _lo=";
    public static final String HIGH_LOW_PERFORMANCE_TIME_TAG = " _t=";
    /**
     * As a count, 3 spans Code, Name and Last, the first three HIGH_LOW_PERFORMANCE_COLUMN_HEADER
     * entries.
     */
    public static final int HIGH_LOW_PERFORMANCE_FREEZE_COLUMN = 3;
    /**
     * Request result codes, from SUCCESS_STATUS 0 up to NON_SYARIAH_USER_SELL_ONLY_STATUS 901.
     * SUSPEND_SELL_STATUS and NON_SHORT_SELL_STOCK_STATUS both hold 14, so a received 14 matches
     * either name, and one switch can carry only one of them as a case label.
     */
    public static final int INVALID_VOLUME_STATUS = 8;
    public static final int INVALID_PRICE_STATUS = 9;
    public static final int SERVER_UNAVAILABLE_STATUS = 10;
    public static final int INVALID_STOCK_STATUS = 12;
    public static final int NO_MARGIN_STATUS = 2;
    public static final int NO_STOCK_STATUS = 3;
    public static final int NON_MARGINABLE_STOCK_STATUS = 5;
    public static final int NON_SYARIAH_STOCK_STATUS = 25;
    public static final int NON_SYARIAH_USER_SELL_ONLY_STATUS = 901;
    public static final int NO_ACCOUNT_STATUS = 7;
    public static final int WRONG_PIN_STATUS = 4;
    public static final int SUSPEND_BUY_STATUS = 13;
    public static final int SUSPEND_SELL_STATUS = 14;
    public static final int NON_SHORT_SELL_STOCK_STATUS = 14;
    public static final int HAS_BUY_SELL_ON_PRICE_STATUS = 17;
    public static final int ACCOUNT_SUSPEND_STATUS = 6;
    public static final int MAXIMUM_VALUE_PER_ORDER_STATUS = 22;
    public static final int MAXIMUM_VOLUME_PER_ORDER_STATUS = 21;
    public static final int NEED_CONFIRMATION_STATUS = 11;
    /**
     * SUCCESS_STATUS 0 and REJECTED_STATUS 1 have the same values as VOID_ADVANCED_ORDER_STATUS
     * and WORKING_ADVANCED_ORDER_STATUS; the advanced-order codes form their own number space and
     * are compared only with each other.
     */
    public static final int SUCCESS_STATUS = 0;
    public static final int CONTACT_SUPPORT_STATUS = 101;
    public static final int REJECTED_STATUS = 1;
    /**
     * These three sit in their own 201 to 203 range.
     */
    public static final int INVALID_PACKET_STATUS = 203;
    public static final int UNKNOWN_PACKET_STATUS = 202;
    public static final int UNKNOWN_ERROR_STATUS = 201;
    public static final int INVALID_SID_STATUS = 16;
    /**
     * Advanced order states run 0 to 5 in steps of one, then jump to 11 for
     * MARKET_REJECT_ADVANCE_ORDER_STATUS; an array indexed by state would need 12 slots to reach
     * it.
     */
    public static final int VOID_ADVANCED_ORDER_STATUS = 0;
    public static final int WORKING_ADVANCED_ORDER_STATUS = 1;
    public static final int REJECTED_ADVANCED_ORDER_STATUS = 2;
    public static final int SENT_ADVANCED_ORDER_STATUS = 3;
    public static final int WITHDRAW_ADVANCED_ORDER_STATUS = 4;
    public static final int MATCHED_ADVANCED_ORDER_STATUS = 5;
    public static final int MARKET_REJECT_ADVANCE_ORDER_STATUS = 11;
    /**
     * Every summary type name here is three letters, and every scanner type name below ends in
     * "sc".
     */
    public static final String STOCK_RANKING_SUMMARY_PACKET_TYPE = "srs";
    public static final String BROKER_RANKING_SUMMARY_PACKET_TYPE = "brs";
    public static final String BROKER_ACTIVITY_SUMMARY_PACKET_TYPE = "bas";
    public static final String DAILY_STOCK_SUMMARY_SUMMARY_PACKET_TYPE = "dss";
    public static final String FOREIGN_ACTIVITY_SUMMARY_PACKET_TYPE = "fas";
    public static final String STOCK_TRADE_DETAIL_SUMMARY_PACKET_TYPE = "tds";
    public static final String HISTORICAL_PRICE_SUMMARY_PACKET_TYPE = "hps";
    public static final String STOCK_SUMMARY_SUMMARY_PACKET_TYPE = "sss";
    public static final String HIGH_LOW_PERFORMANCE_SUMMARY_PACKET_TYPE = "hls";
    public static final String STOCK_TRACKING_SUMMARY_PACKET_TYPE = "sts";
    public static final String BREAKING_HIGH_LOW_PRICE_SCANNER_PACKET_TYPE = "bhlsc";
    public static final String DISPARITY_SCANNER_PACKET_TYPE = "dissc";
    public static final String GAP_GOING_UP_DOWN_SCANNER_PACKET_TYPE = "ggudsc";
    public static final String GOLDEN_DEATH_CROSS_SCANNER_PACKET_TYPE = "gdcsc";
    public static final String ICHIMOKU_SCANNER_PACKET_TYPE = "ichsc";
    public static final String OPEN_AT_HIGH_LOW_SCANNER_PACKET_TYPE = "ohlsc";
    public static final String PRICE_ABOVE_BELOW_SCANNER_PACKET_TYPE = "pabsc";
    public static final String SHARPLY_RISE_BY_VOLUME_SCANNER_PACKET_TYPE = "srvsc";
    /**
     * The breaking high/low flags run 1 to 4; none is 0.
     */
    public static final int BREAKING_HIGH_LOW_PRICE_OPEN_FLAG = 1;
    public static final int BREAKING_HIGH_LOW_PRICE_HIGH_FLAG = 2;
    public static final int BREAKING_HIGH_LOW_PRICE_LOW_FLAG = 3;
    public static final int BREAKING_HIGH_LOW_PRICE_LAST_FLAG = 4;
    /**
     * BROKER_RUNNING_PACKET_TAG and BROKER_RUNNING_STOCK_TAG are the same " _d=".
     * STOCK_RUNNING_STOCK_TAG and ORDER_RUNNING_STOCK_TAG both use " _i=", the text that quotes,
     * indices and sectors use as their info key.
     */
    public static final String BROKER_RUNNING_PACKET_TYPE = "br";
    public static final String BROKER_RUNNING_PACKET_TAG = " _d=";
    public static final String TRADE_BOOK_PACKET_TYPE = "tb";
    public static final String BROKER_RUNNING_STOCK_TAG = " _d=";
    public static final String TRADE_BOOK_STOCK_TAG = " _s=";
    public static final String TRADE_BOOK_PRICE_TAG = " _b";
    public static final String TRADE_BOOK_PREV_TAG = " _p=";
    public static final String STOCK_RUNNING_PACKET_TYPE = "sr";
    public static final String STOCK_RUNNING_STOCK_TAG = " _i=";
    public static final String ORDER_RUNNING_PACKET_TYPE = "or";
    public static final String ORDER_RUNNING_STOCK_TAG = " _i=";
    /**
     * Type names overlap as suffixes and prefixes: "sell" ends "ssell", "nsell", "asell", "fsell"
     * and "gtcsell"; "orderlist" ends "norderlist", "aorderlist" and "gtcorderlist"; "order"
     * starts "orderlist", "ordertradedetail" and "orderstatus". Only whole-string equality picks
     * the right one.
     */
    public static final String ORDER_REQUEST_PACKET_TYPE = "order";
    public static final String BUY_REQUEST_PACKET_TYPE = "buy";
    public static final String SELL_REQUEST_PACKET_TYPE = "sell";
    public static final String SPLIT_BUY_REQUEST_PACKET_TYPE = "sbuy";
    public static final String SPLIT_SELL_REQUEST_PACKET_TYPE = "ssell";
    public static final String ORDER_LIST_REQUEST_PACKET_TYPE = "orderlist";
    public static final String HISTORICAL_ORDER_LIST_REQUEST_PACKET_TYPE = "historicalorderlist";
    public static final String TRADE_LIST_REQUEST_PACKET_TYPE = "tradelist";
    public static final String PORTFOLIO_REQUEST_PACKET_TYPE = "portfolio";
    public static final String AMEND_REQUEST_PACKET_TYPE = "amend";
    public static final String WITHDRAW_REQUEST_PACKET_TYPE = "withdraw";
    public static final String STOCK_REQUEST_PACKET_TYPE = "stock";
    public static final String BROKER_REQUEST_PACKET_TYPE = "broker";
    public static final String CHANGE_PASSWORD_REQUEST_PACKET_TYPE = "changepassword";
    public static final String CHANGE_PIN_REQUEST_PACKET_TYPE = "changepin";
    public static final String ACCOUNT_REQUEST_PACKET_TYPE = "account";
    public static final String HISTORICAL_TRADE_LIST_REQUEST_PACKET_TYPE = "historicaltradelist";
    public static final String SUMMARY_TRADE_LIST_REQUEST_PACKET_TYPE = "summarytradelist";
    public static final String FUND_TRANSFER_REQUEST_PACKET_TYPE = "fundtransfer";
    public static final String FUND_WITHDRAWAL_LIST_REQUEST_PACKET_TYPE = "fundwithdrawallist";
    public static final String FUND_WITHDRAWAL_REQUEST_PACKET_TYPE = "fundwithdrawal";
    public static final String FUND_WITHDRAWAL_CANCEL_REQUEST_PACKET_TYPE = "fundwithdrawalcancel";
    public static final String BROKER_TRADING_LIMIT_REQUEST_PACKET_TYPE = "btradinglimit";
    public static final String NEGO_BUY_REQUEST_PACKET_TYPE = "nbuy";
    public static final String NEGO_SELL_REQUEST_PACKET_TYPE = "nsell";
    public static final String NEGO_CONFIRM_REQUEST_PACKET_TYPE = "nconfirm";
    public static final String NEGO_ORDER_LIST_REQUEST_PACKET_TYPE = "norderlist";
    public static final String ORDER_TRADE_DETAIL_REQUEST_PACKET_TYPE = "ordertradedetail";
    /**
     * Pairs with ADVANCED_BUY_REQUEST_PACKET_TYPE; its name starts ADVANDED_, so a search for
     * ADVANCED_ does not find it.
     */
    public static final String ADVANDED_SELL_REQUEST_PACKET_TYPE = "asell";
    public static final String ADVANCED_BUY_REQUEST_PACKET_TYPE = "abuy";
    public static final String ADVANCED_ORDER_LIST_REQUEST_PACKET_TYPE = "aorderlist";
    public static final String ADVANCED_WITHDRAW_REQUEST_PACKET_TYPE = "awithdraw";
    public static final String GTC_BUY_REQUEST_PACKET_TYPE = "gtcbuy";
    public static final String GTC_SELL_REQUEST_PACKET_TYPE = "gtcsell";
    public static final String GTC_ORDER_LIST_REQUEST_PACKET_TYPE = "gtcorderlist";
    public static final String GTC_WITHDRAW_REQUEST_PACKET_TYPE = "gtcwithdraw";
    public static final String LOAD_CHART_REQUEST_PACKET_TYPE = "loadchart";
    public static final String LOAD_CHART_MINUTE_REQUEST_PACKET_TYPE = "loadchartminute";
    /**
     * The derivative types put an "f" before the plain buy, sell, amend and withdraw words.
     */
    public static final String DERIVATIF_BUY_REQUEST_PACKET_TYPE = "fbuy";
    public static final String DERIVATIF_SELL_REQUEST_PACKET_TYPE = "fsell";
    public static final String DERIVATIF_AMEND_REQUEST_PACKET_TYPE = "famend";
    public static final String DERIVATIF_WITHDRAW_REQUEST_PACKET_TYPE = "fwithdraw";
    public static final String DERIVATIF_STOCK_REQUEST_PACKET_TYPE = "derivatifstock";
    public static final String ALL_REQUEST_PACKET_TYPE = "all";
    public static final String PASSWORD_EXPIRED_REQUEST_PACKET_TYPE = "passwordexpired";
    public static final String LOGIN_REQUEST_PACKET_TYPE = "login";
    public static final String LOGOUT_REQUEST_PACKET_TYPE = "logout";
    public static final String LOGIN_TRADING_REQUEST_PACKET_TYPE = "logintrading";
    public static final String LOGOUT_TRADING_REQUEST_PACKET_TYPE = "logouttrading";
    public static final String FORCE_LOGOUT_REQUEST_PACKET_TYPE = "forcelogout";
    public static final String TRADE_STATUS_REQUEST_PACKET_TYPE = "tradestatus";
    public static final String ORDER_STATUS_REQUEST_PACKET_TYPE = "orderstatus";
    public static final String SAVE_IOS_TOKEN_REQUEST_PACKET_TYPE = "saveiostoken";
    public static final String SAVE_ANDROID_TOKEN_REQUEST_PACKET_TYPE = "saveandroidtoken";
    public static final String STOCK_HAIRCUT_REQUEST_PACKET_TYPE = "haircut";
    public static final String ESTIMATE_STOCK_BALANCE_REQUEST_PACKET_TYPE = "estimatestockbalance";
    public static final String EQUITY_RATIO_REQUEST_PACKET_TYPE = "equityratio";
    public static final String SEARCH_ORDER_REQUEST_PACKET_TYPE = "searchorder";
    public static final String SEARCH_TRADE_REQUEST_PACKET_TYPE = "searchtrade";
    public static final String LIMIT_UPDATE_REQUEST_PACKET_TYPE = "limitupdate";
    /**
     * The values "begin", "part" and "end" go with MULTI_PACKET_TYPE.
     */
    public static final String MULTI_PACKET_TYPE = "multi";
    public static final String BEGIN_MULTI_PACKET_VALUE = "begin";
    public static final String PART_MULTI_PACKET_VALUE = "part";
    public static final String END_MULTI_PACKET_VALUE = "end";
    public static final String ENCRYPT_PACKET_TYPE = "encrypt";
    public static final String ENCRYPT_XOR_PACKET_HEADER = "encx";
    public static final String ENCRYPT_XOR_PACKET_TYPE = "encx";
    /**
     * PING_PACKET is built like REGISTER_RUNNING_PACKET: '<', PING_PACKET_TYPE, a space,
     * END_PACKET and ENTER_CHAR. The register and unregister packets differ only by the "un"
     * before "reg", and all three fixed packets end in a newline.
     */
    public static final String PING_PACKET_TYPE = "ping";
    public static final String PING_PACKET = "<ping />\n";
    public static final String REGISTER_RUNNING_PACKET = "<reg _type='rt' />\n";
    public static final String UNREGISTER_RUNNING_PACKET = "<unreg _type='rt' />\n";
    /**
     * Each trigger character has an index 0 to 2, so the three can address a three-slot array: '='
     * at 0, '>' at 1, '<' at 2. The side characters below follow the same pattern, with 'L' at 0,
     * 'B' at 1 and 'A' at 2.
     */
    public static final char EQUAL_EQUATION_CHAR = '=';
    public static final int EQUAL_EQUATION_INDEX = 0;
    public static final char GREATER_EQUATION_CHAR = '>';
    public static final int GREATER_EQUATION_INDEX = 1;
    public static final char LESS_EQUATION_CHAR = '<';
    public static final int LESS_EQUATION_INDEX = 2;
    public static final char LAST_SIDE_CHAR = 'L';
    public static final int LAST_SIDE_INDEX = 0;
    public static final char BID_SIDE_CHAR = 'B';
    public static final int BID_SIDE_INDEX = 1;
    public static final char OFFER_SIDE_CHAR = 'A';
    public static final int OFFER_SIDE_INDEX = 2;
    /**
     * One-character order states, compared as chars: '4' equals the char 52, not the int 4.
     * Letters repeat across meanings: 'A' is AMENDING_ORDER_STATUS, NEGO_FLAG_ADVERTISING and
     * ALL_ORDER_SIDE, 'N' is NEED_APPROVE_ORDER_STATUS and NEGO_FLAG_NEGOTIABLE, 'D' is
     * CONFIRMED_DEAL_ORDER_STATUS and DOMESTIC_CHAR, 'R' is CROSSED_ORDER_STATUS and
     * DEFAULT_BOARD_CHAR. Each has meaning only in its own field.
     */
    public static final char OPEN_ORDER_STATUS = '0';
    public static final char PARTIAL_ORDER_STATUS = '1';
    public static final char MATCHED_ORDER_STATUS = '2';
    public static final char WITHDRAW_ORDER_STATUS = '4';        //cancel
    public static final char AMENDED_ORDER_STATUS = '5';
    public static final char REJECTED_ORDER_STATUS = '8';
    /**
     * 'R' is the first letter of DEFAULT_BOARD "RG".
     */
    public static final char DEFAULT_BOARD_CHAR = 'R';
    public static final char NEGO_FLAG_CROSSING = 'C';
    public static final char NEGO_FLAG_NEGOTIABLE = 'N';
    public static final char NEGO_FLAG_ADVERTISING = 'A';
    public static final char AMENDING_ORDER_STATUS = 'A';
    public static final char WITHDRAWING_ORDER_STATUS = 'W';
    public static final char ALL_ORDER_STATUS = 'X';
    public static final char ALL_ORDER_SIDE = 'A';
    public static final char DOMESTIC_CHAR = 'D';
    public static final char FOREIGN_CHAR = 'F';
    public static final char SENDING_ORDER_STATUS = 'S';    //indicator for sending order process
    /**
     * Pending cancel, need approve, confirmed deal, crossed, amending, withdrawing and all are
     * absent from ORDER_STATUS_CHAR_LIST, so a lookup of any of them there finds no index.
     */
    public static final char PENDING_CANCEL_ORDER_STATUS = '6';
    public static final char NEED_APPROVE_ORDER_STATUS = 'N';
    public static final char CONFIRMED_DEAL_ORDER_STATUS = 'D';
    public static final char CROSSED_ORDER_STATUS = 'R';
    public static final String ENCRYPTION_KEY = "xxxxxxxx";
    public static final String ENCRYPTION_ALGORITHM = "DES";
    public static final String APPLICATION_SIGNATURE = "0800-000-0000";


    public static final String DEFAULT_PROPERTIES_FILE = "tonline.properties";
    public static final String DEFAULT_CHART_PROPERTIES_FILE = "fnchart.properties";
    public static final String BROKER_TYPE_FILE = "broker.cfg";

    /**
     * The extension has no dot: DEFAULT_MATRIX_ORDER_FILE is "default." + this, just as
     * DEFAULT_WORKSPACE_FILE is "default." + CONFIGURATION_EXTENTION.
     */
    public static final String MATRIX_ORDER_EXTENTION = "imo";
    public static final String CHART_USER_PREFERENCES_FILE = "user.properties";
    /**
     * Each key except SOUND_ON_TRADE_PROP has a *_DEFAULT below with the same stem. The defaults
     * are Strings in the form a properties file holds: "true" becomes a boolean through
     * Boolean.parseBoolean and "0" becomes an int through Integer.parseInt.
     */
    public static final String ORDER_CONFIRMATION_PROP = "order.confirmation";
    public static final String CLEAR_FORM_AFTER_ORDER_PROP = "clear.form.after.order";
    public static final String CLOSE_WINDOW_AFTER_ORDER_PROP = "close.window.after.order";
    public static final String AUTO_LOGOUT_TRADING_MINUTE_PROP = "auto.logout.trading";
    public static final String AUTO_SAVE_WORKSPACE_PROP = "auto.save.workspace";
    public static final String SOUND_ON_TRADE_PROP = "sound.on.trade.file";
    public static final String ORDER_CONFIRMATION_DEFAULT = "true";
    public static final String CLEAR_FORM_AFTER_ORDER_DEFAULT = "true";
    public static final String CLOSE_WINDOW_AFTER_ORDER_DEFAULT = "true";
    public static final String AUTO_LOGOUT_TRADING_MINUTE_DEFAULT = "0";
    public static final String AUTO_SAVE_WORKSPACE_DEFAULT = "false";
    public static final String CONFIGURATION_EXTENTION = "olt";

    public static final int STOCK_INFO_BROKER_SUMMARY_DATA_LEVEL = 10;
    public static final int BROKER_FREEZE_COLUMN = 2;
    public static final int CURRENCY_FREEZE_COLUMN = 2;
    /**
     * Running table height: 22 rows × 16 + a 20 header = 372.
     */
    public static final int RUNNING_HEADER_ROW_HEIGHT = 20;
    public static final int RUNNING_ROW_HEIGHT = 16;
    public static final int RUNNING_MAX_ROW = 22;
    /**
     * The quote grid is 5 × 4 and the book grid 6 × 4; each column count of 4 matches the four
     * entries of ORDER_BOOK_QUOTE_COLUMN_WIDTH and ORDER_BOOK_ORDER_BOOK_COLUMN_WIDTH.
     */
    public static final int ORDER_BOOK_QUOTE_ROW = 5;
    public static final int ORDER_BOOK_QUOTE_COLUMN = 4;
    public static final int ORDER_BOOK_ORDER_BOOK_ROW = 6;
    public static final int ORDER_BOOK_ORDER_BOOK_COLUMN = 4;
    /**
     * The default level of 10 is one fifth of ORDER_BOOK_MAX_ORDER_BOOK_LEVEL, 50.
     */
    public static final int ORDER_BOOK_ORDER_BOOK_LEVEL = 10;
    public static final int ORDER_BOOK_MAX_ORDER_BOOK_LEVEL = 50;
    public static final int STOCK_INFO_ORDER_BOOK_LEVEL = 10;
    public static final int ORDER_BOOK_MAX_ROW = 13;
    public static final int STOCK_INFO_STOCK_RUNNING_ROW_HEIGHT = 16;
    public static final int STOCK_INFO_STOCK_RUNNING_MAX_ROW = 25;
    public static final int STOCK_INFO_ORDER_RUNNING_ROW_HEIGHT = 16;
    public static final int STOCK_INFO_ORDER_RUNNING_MAX_ROW = 25;
    public static final int PORTFOLIO_MAX_ROW = 20;
    /**
     * The limit grid is 5 × 4 and the ARAP grid 2 × 5; each column count equals the length of the
     * matching width array further down.
     */
    public static final int PORTFOLIO_LIMIT_ROW = 5;
    public static final int PORTFOLIO_LIMIT_COLUMN = 4;
    public static final int PORTFOLIO_ARAP_ROW = 2;
    public static final int PORTFOLIO_ARAP_COLUMN = 5;
    /**
     * The sales limit grid is 5 × 10, with ten entries in SALES_PORTFOLIO_LIMIT_COLUMN_WIDTH.
     */
    public static final int SALES_PORTFOLIO_LIMIT_ROW = 5;
    public static final int SALES_PORTFOLIO_LIMIT_COLUMN = 10;
    public static final float SALES_PORTFOLIO_LIMIT_WIDTH = 10f;
    /**
     * 30 * 1000 is 30000 and RELOAD_ORDER_TIMER_DELAY's 1 * 1000 is 1000; javac folds both
     * products, so they remain compile-time constants.
     */
    public static final int SALES_PORTFOLIO_REFRESH_DELAY = 30 * 1000;

    public static final int RELOAD_ORDER_TIMER_DELAY = 1 * 1000;
    public static final int MAX_RECENT_STOCK = 10;
    public static final int LOT_PER_SHARES = 100;

    public static final int UNDERWRITER_BROKER_TYPE = 3;
    public static final int DOMESTIC_BROKER_TYPE = 2;
    public static final int FOREIGN_BROKER_TYPE = 1;

    /**
     * Order board values put a '0' before the two-letter board code, as in ORDER_TUNAI_BOARD_VALUE
     * "0TN" against TUNAI_BOARD "TN", and ORDER_BOARD_DEFAULT_VALUE equals
     * ORDER_REGULAR_BOARD_VALUE. Each *_VALUE has a *_STRING label beside it.
     */
    public static final String ORDER_BOARD_TAG = " _board=";
    public static final String ORDER_TUNAI_BOARD_VALUE = "0TN";
    public static final String ORDER_TUNAI_BOARD_STRING = "Tunai";
    public static final String ORDER_NEGO_BOARD_VALUE = "0NG";
    public static final String ORDER_NEGO_BOARD_STRING = "Nego";
    public static final String ORDER_FUTURE_BOARD_VALUE = "0RF";
    public static final String ORDER_FUTURE_BOARD_STRING = "Future";
    public static final String ORDER_OPTION_BOARD_VALUE = "0RO";
    public static final String ORDER_OPTION_BOARD_STRING = "Option";
    public static final String ORDER_REGULAR_BOARD_VALUE = "0RG";
    public static final String ORDER_REGULAR_BOARD_STRING = "Regular";
    public static final String ORDER_BOARD_DEFAULT_VALUE = "0RG";
    public static final String ORDER_EXPIRY_DEFAULT_VALUE = "0";
    public static final String ORDER_SOURCE_DEFAULT_VALUE = "D";
    /**
     * Order keys follow the usual tag form: ORDER_STOCK_TAG + "ABCD" + ORDER_PRICE_TAG + 1000
     * gives " _stock=ABCD _price=1000".
     */
    public static final String ORDER_PRICE_TAG = " _price=";
    public static final String ORDER_STOCK_TAG = " _stock=";
    public static final String ORDER_VOLUME_TAG = " _volume=";
    public static final String ORDER_SPLIT_TAG = " _split=";
    public static final String ORDER_SPLIT_RANDOM_TAG = " _random=";
    public static final String ORDER_SPLIT_RANGE_TAG = " _range=";
    public static final String ADVANCED_ORDER_TRIGGER_SIDE = " _tside=";                        //(L,A,B)
    public static final String ADVANCED_ORDER_TRIGGER_VALUE = " _tvalue=";                      //trigger value
    public static final String ADVANCED_ORDER_TRIGGER_EQUATION = " _tequation=";                //(=,>,<)
    public static final String ORDER_EXPIRY_TAG = " _expiry=";
    public static final String ORDER_STATUS_TAG = " _status=";
    public static final String ORDER_COUNTER_PARTY_TAG = " _counter=";
    public static final String ORDER_ACCOUNT_TAG = " _acc=";
    public static final String ORDER_COUNTER_ACCOUNT_TAG = " _counteracc=";
    public static final String ORDER_ID_TAG = " _orderno=";
    public static final String ORDER_NEGO_FLAG_TAG = " _negoflag=";
    public static final String ORDER_ENTRY_TAG = " _entry=";
    public static final String ORDER_SOURCE_TAG = " _source=";

    public static final String TRUE_STRING = "true";
    public static final String FALSE_STRING = "false";
    public static final int MAX_READ = 500;

    /**
     * These two names begin with a dot, which Unix-like systems hide from plain directory
     * listings.
     */
    public static final String DEFAULT_WINDOW_FILE = ".tonlinerc";
    public static final String DEFAULT_MATRIX_ORDER_FILE = "default.imo";
    public static final String DEFAULT_WORKSPACE_FILE = "default.olt";
    public static final String DEFAULT_THEME_FILE = ".tonlinetheme";

    public static final String FRAME_ICON_FILE = "logo200.png";
    public static final String DEFAULT_BOARD = "RG";
    public static final String REGULAR_BOARD = "RG";
    public static final String NEGOSIASI_BOARD = "NG";
    public static final String TUTUP_SENDIRI_BOARD = "TS";
    public static final String TUNAI_BOARD = "TN";

    public static final String BUY_SIDE = "1";
    public static final String SELL_SIDE = "2";

    public static final int TOOLBAR_ICON_WIDTH = 30;
    public static final int TOOLBAR_ICON_HEIGHT = 30;
    /**
     * Begins and ends with '/', so a file name appends directly: "/img/" + FRAME_ICON_FILE gives
     * "/img/logo200.png". Passed to Class.getResource, a leading '/' resolves from the classpath
     * root rather than from this package.
     */
    public static final String IMAGE_FOLDER = "/img/";

    /**
     * Indicator parameter triples stored as Strings; each needs Integer.parseInt before
     * arithmetic, so DEFAULT_MACD yields 12, 26 and 9.
     */
    public static final String[] DEFAULT_MA = {"5", "10", "20"};
    public static final String[] DEFAULT_STOCH = {"9", "3", "3"};
    public static final String[] DEFAULT_MACD = {"12", "26", "9"};
    public static final String[] DEFAULT_RSI = {"6", "12", "24"};
    /**
     * Rows of {code, label}, 24 in all. Codes "946" and "952" each fill two identical rows and
     * several codes share a label such as "Stock Ranking", so neither the codes nor the labels are
     * unique keys.
     */
    public static final String[][] IQPLUS_SHORTCUT = {{"910", "Broker Activity"}, {"911", "Stock Summary"}, {"912", "Stock Ranking"}, {"914", "Personal Quote"}, {"915", "Custom Running Trade"}, {"919", "Stock Ranking"}, {"920", "Stock Ranking"}, {"921", "Stock Ranking"}, {"922", "Stock Ranking"}, {"925", "Foreign Activity"}, {"933", "Stock Trade Detail"}, {"936", "Stock Ranking"}, {"937", "Stock Ranking"}, {"938", "Stock Ranking"}, {"942", "Broker Running"}, {"943", "Broker Ranking"}, {"944", "Broker Ranking"}, {"945", "Broker Ranking"}, {"946", "All Broker"}, {"946", "All Broker"}, {"952", "Real Time Chart"}, {"952", "Real Time Chart"}, {"962", "IDX Indices"}, {"992", "Stock Info"}};

    /**
     * BOARD_CODE and BOARD_DESCRIPTION are parallel: index i of one labels index i of the other,
     * so TN at index 1 reads "Cash Market". Entries are added or moved in both at once.
     */
    public static final String[] BOARD_CODE = {REGULAR_BOARD, TUNAI_BOARD, NEGOSIASI_BOARD, TUTUP_SENDIRI_BOARD};
    public static final String[] BOARD_DESCRIPTION = {"Regular Board", "Cash Market", "Negotiated Board", "Crossing Board"};
    /**
     * Each width array runs parallel to a header array of the same length. These running widths
     * sum to 100 (15 + 18 + 12.5 + 10.5 + 10.5 + 11.5 + 4 + 7 + 7 + 4), as do the movable ones,
     * where 17, 7.5 and 7.5 take the place of 18, 7 and 7. The last four headers here are empty,
     * while the movable table names them BT, B, S and ST.
     */
    public static final float[] RUNNING_COLUMN_WIDTH = {15, 18, 12.5f, 10.5f, 10.5f, 11.5f, 4, 7, 7, 4};
    public static final String[] RUNNING_COLUMN_HEADER = {"Time", "Code", "Price", "Chg", "(%)", "Vol", "", "", "", ""};
    /**
     * Holds no entries, like each *_ALIGN array here: a loop over it does nothing and any index
     * into it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] RUNNING_COLUMN_ALIGN = {};
    public static final float[] MOVABLE_RUNNING_COLUMN_WIDTH = {15, 17, 12.5f, 10.5f, 10.5f, 11.5f, 4, 7.5f, 7.5f, 4};
    public static final String[] MOVABLE_RUNNING_COLUMN_HEADER = {"Time", "Code", "Price", "Chg", "(%)", "Vol", "BT", "B", "S", "ST"};
    public static final int[] MOVABLE_RUNNING_COLUMN_ALIGN = {};
    /**
     * The quote and book widths each add up to 100, e.g. 17.5 + 32.5 + 17.5 + 32.5, as do the
     * trade book widths and the six STOCK_INFO order book widths.
     */
    public static final float[] ORDER_BOOK_QUOTE_COLUMN_WIDTH = {17.5f, 32.5f, 17.5f, 32.5f};
    public static final float[] ORDER_BOOK_ORDER_BOOK_COLUMN_WIDTH = {27, 23, 23, 27};
    public static final String[] ORDER_BOOK_ORDER_BOOK_COLUMN_HEADER = {"BVol", "Bid", "Offer", "OVol"};
    public static final String[] TRADE_BOOK_TRADE_BOOK_COLUMN_HEADER = {"Price", "Freq", "Vol"};
    public static final float[] TRADE_BOOK_TRADE_BOOK_COLUMN_WIDTH = {25, 30, 45};
    public static final float[] STOCK_INFO_ORDER_BOOK_COLUMN_WIDTH = {5, 25, 20, 20, 25, 5};
    public static final String[] STOCK_INFO_ORDER_BOOK_COLUMN_HEADER = {"Queue", "BVol", "Bid", "Offer", "OVol", "Queue"};
    public static final String[] STOCK_INFO_TRADE_BOOK_COLUMN_HEADER = {"Price", "Freq", "Vol", "Val"};
    /**
     * Four widths for four headers, adding up to 150 rather than the 100 of the three-column trade
     * book widths.
     */
    public static final float[] STOCK_INFO_TRADE_BOOK_COLUMN_WIDTH = {25, 30, 45, 50};
    public static final String[] STOCK_INFO_STOCK_RUNNING_COLUMN_HEADER = {"Time", "Price", "Chg", "(%)", "Vol", "Buy", "Sell"};
    /**
     * Seven widths for the seven STOCK_INFO_STOCK_RUNNING_COLUMN_HEADER entries.
     */
    public static final float[] STOCK_INFO_STOCK_RUNNING_COLUMN_WIDTH = {75, 75, 60, 50, 100, 50, 50};
    public static final int[] STOCK_INFO_STOCK_RUNNING_COLUMN_ALIGN = {};
    public static final String[] STOCK_INFO_ORDER_RUNNING_COLUMN_HEADER = {"Time", "Order#", "Price", "Volume", "D/F"};
    public static final int[] STOCK_INFO_ORDER_RUNNING_COLUMN_ALIGN = {};
    public static final String[] STOCK_INFO_BROKER_SUMMARY_COLUMN_HEADER = {"Volume", "Buyer", "Seller", "Volume"};
    public static final int[] STOCK_INFO_BROKER_SUMMARY_COLUMN_ALIGN = {};
    /**
     * 41 widths for the 41 QUOTE_COLUMN_HEADER entries, given as sizes rather than shares of 100.
     * The four 50f entries line up with B%, FB%, S% and FS%, and the closing 200f with Market Cap
     * (M), so a column added to one array goes in at the same index in the other.
     */
    public static final float[] QUOTE_COLUMN_WIDTH = {65f, 125f, 60f, 50f, 50f, 60f, 60f, 60f, 60f, 75f, 65f, 65f, 75f, 75f, 100f, 100f, 75f, 65f, 50f, 50f, 100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f, 50f, 50f, 100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f, 200f};
    public static final String[] QUOTE_COLUMN_HEADER = {"Code", "Name", "Last", "Chg", "(%)", "Open", "High", "Low", "Prev", "Bid Vol", "Bid", "Offer", "Offer Vol", "Freq", "Volume", "Value (K)", "Last Done", "Time", "B%", "FB%", "Buy Hit Freq", "Buy Hit Vol", "Buy Hit Val (K)", "FBuy Hit Freq", "FBuy Hit Vol", "FBuy Hit Val (K)", "FBuy Freq", "Buy Vol", "Buy Val (K)", "S%", "FS%", "Sell Hit Freq", "Sell Hit Vol", "Sell Hit Val (K)", "FSell Hit Freq", "FSell Hit Vol", "FSell Hit Val (K)", "FSell Freq", "FSell Vol", "FSell Val (K)", "Market Cap (M)"};
    /**
     * 17 widths: 65, 125 and 60 for Code, Name and Last, then 75 for each of the fourteen low and
     * high columns.
     */
    public static final float[] HIGH_LOW_PERFORMANCE_COLUMN_WIDTH = {65f, 125f, 60f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f, 75f};
    public static final String[] HIGH_LOW_PERFORMANCE_COLUMN_HEADER = {"Code", "Name", "Last", "Day Low", "Day High", "Week Low", "Week High", "Month Low", "Month High", "3 Month Low", "3 Month High", "Year Low", "Year High", "YTD Low", "YTD High", "All Time Low", "AllTime High"};
    /**
     * 39 headers with 39 entries in INDICES_COLUMN_WIDTH; the last nine are Freq, Volume and Value
     * groups for RG, TN and NG, each with widths 75, 100 and 150.
     */
    public static final String[] INDICES_COLUMN_HEADER = {"Name", "Last", "Chg", "%", "Open", "High", "Low", "Prev", "Freq", "Volume", "Value", "Up", "Down", "Unchg", "Untrade", "Suspend", "Total", "B%", "FB%", "FBuy Freq", "FBuy Vol", "FBuy Val", "FSell Freq", "FSell Vol", "FSell Val", "FTotal Freq", "FTotal Vol", "FTotal Val", "FNet Vol", "FNet Val", "RG Freq", "RG Volume", "RG Value", "TN Freq", "TN Volume", "TN Value", "NG Freq", "NG Volume", "NG Value"};
    public static final float[] INDICES_COLUMN_WIDTH = {100, 100, 100, 50, 100, 100, 100, 100, 100, 150, 150, 50, 50, 50, 50, 50, 50, 50, 50, 100, 100, 150, 100, 100, 150, 100, 100, 150, 100, 150, 75, 100, 150, 75, 100, 150, 75, 100, 150};
    /**
     * Spells out as literals the same 22 names, in the same order, that INDICES_REMARKS2_STRING
     * takes from the *_INDICES_STRING constants; renaming an index means editing both.
     */
    public static final String[] INDICES_REMARKS2 = {"COMPOSITE", "LQ45", "JII", "KOMPAS100", "BISNIS-27", "PEFINDO25", "SRI-KEHATI", "ISSI", "IDX30", "INFOBANK15", "SMinfra18", "MNC36", "Investor33", "I-GRADE", "IDXSMC-COM", "IDXSMC-LIQ", "IDXHIDIV20", "IDXBUMN20", "JII70", "IDX80", "IDXV30", "IDXG30"};

    public static final String[] INDICES_REMARKS2_STRING = {COMPOSITE_INDICES_STRING, LQ45_INDICES_STRING, JII_INDICES_STRING, KOMPAS100_INDICES_STRING, BISNIS27_INDICES_STRING, PEFINDO25_INDICES_STRING, SRIKEHATI_INDICES_STRING, ISSI_INDICES_STRING, IDX30_INDICES_STRING, INFOBANK15_INDICES_STRING, SMINFRA18_INDICES_STRING, MNC36_INDICES_STRING, INVESTOR33_INDICES_STRING, PEFINDO_INDICES_STRING, IDXSMC_COM_INDICES_STRING, IDXSMC_LIQ_INDICES_STRING, IDXHIGHDIV_INDICES_STRING, IDXBUMN20_INDICES_STRING, JII70_INDICES_STRING, IDX80_INDICES_STRING, IDX_VALUE30_INDICES_STRING, IDX_GROWTH30_INDICES_STRING};

    /**
     * Two-character codes, eight per list; see EMTPY_INDICES for how the leading entries are
     * formed.
     */
    public static final String[] JII_INDICES_LIST = {"I-", "IK", "IL", "XX", "IB", "B1", "B2", "BX"};
    public static final String[] LQ45_INDICES_LIST = {"L-", "IL", "LK", "XX", "B1", "BX", "LB", "B3"};
    public static final String[] KOMPAS100_INDICES_LIST = {"K-", "IK", "LK", "XX", "B2", "BX", "B3", "KB"};
    public static final String[] BISNIS27_INDICES_LIST = {"IB", "B1", "B2", "BX", "LB", "B3", "KB", "B-"};
    /**
     * Seven widths for the seven TRACKING_COLUMN_HEADER entries.
     */
    public static final float[] TRACKING_COLUMN_WIDTH = {30f, 65f, 110f, 50f, 40f, 60f, 15f};
    public static final String[] TRACKING_COLUMN_HEADER = {"No", "Time", "Order #", "Vol", "M", "Q", "D/F"};

    public static final String[] CURRENCY_LIST = {"AUD-IDR", "EUR-IDR", "GBP-IDR", "HKD-IDR", "JPY-IDR", "KRW-IDR", "NZD-IDR", "SGD-IDR", "USD-IDR"};
    /**
     * COMMODITY_LIST and COMMODITY_NAME_LIST are parallel, 24 entries each, with every code
     * starting with '-'; index i of the name list labels index i of the code list, so the two
     * change together.
     */
    public static final String[] COMMODITY_LIST = {"-LFAL3", "-CPOKL", "-RPMAS", "-LCONY", "-PAD", "-LFAL", "-LSI", "-LFCU", "-LFCU3", "-LFNI", "-LFNI3", "-LFPB3", "-LFSN", "-LFSN3", "-LFZN3", "-LGD", "-LPL", "-NGNY", "-PLTNY", "-CTNNB", "-SOCB", "-CNCB", "-CCANB", "-SOYCB"};
    public static final String[] COMMODITY_NAME_LIST = {"Aluminium3M", "CPO KLCE", "Emas RP", "L Crude Oil NYM", "Palladium", "Aluminium Cash LME", "LOCO London Silver", "Copper Cash LME", "Copper 3M", "Nickel Cash LME", "Nickel 3M", "Lead 3M", "Tin Cash LME", "Tin 3M", "Zinc 3M", "LOCO London Gold", "LOCO London Platinum", "Natural Gas", "Platinum", "Cotton NYBOT", "Soybean Oil", "Corn CBOT", "Cocoa NYBOT", "Soybeans CBOT"};

    /**
     * The currency and regional tables share the same eight headers and the same eight widths.
     */
    public static final String[] CURRENCY_COLUMN_HEADER = {"Name", "Last", "Chg", "%", "Open", "High", "Low", "Prev"};
    public static final float[] CURRENCY_COLUMN_WIDTH = {100, 100, 100, 50, 100, 100, 100, 100};
    /**
     * REGIONAL_INDICES_LIST and REGIONAL_INDICES_STRING_LIST are parallel, 27 entries each, with
     * every code starting with '-' as in COMMODITY_LIST.
     */
    public static final String[] REGIONAL_INDICES_LIST = {"-AORD", "-ATX", "-BSE30", "-BSET", "-CAC40", "-DJ.FUT", "-DJIA", "-EIDO", "-FTSE", "-GDAXI", "-HSI", "-HSI.FUT", "-KLSE", "-KOSPI", "-KOSPI200", "-N225", "-NDXI", "-NDXI.FUT", "-NKY.FUT", "-PSE", "-SHCI", "-SPX", "-SPX.FUT", "-STI", "-STOXXE", "-SZCI", "-TWSE"};
    public static final String[] REGIONAL_INDICES_STRING_LIST = {"All Ordinaries Australia", "ATX Vienna", "BSE 30 Bombay", "Thailand Stock Exchange", "CAC 40 Paris", "DOW Futures", "Dow Jones Industrial Average", "iShares MSCI Indonesia", "FTSE 100 London", "DAX Xetra Frankfrut", "HangSeng Index", "Hangseng Futures", "Kuala Lumpur Stock Exchange", "Korea Composite", "Kospi 200 Index", "Nikkei 225 Osaka", "Nasdaq Composite", "Nasdaq Futures", "Nikkei Futures", "Philipphine Stock Exchange", "Shanghai Composite", "S&P 500", "S&P Futures", "Straits Times Singapore", "STOXXE", "Shenzhen Stock Exchange", "Taiwan Stock Exchange"};
    public static final String[] REGIONAL_INDICES_COLUMN_HEADER = {"Name", "Last", "Chg", "%", "Open", "High", "Low", "Prev"};
    public static final float[] REGIONAL_INDICES_COLUMN_WIDTH = {100, 100, 100, 50, 100, 100, 100, 100};

    /**
     * 30 headers and 30 widths; SECTOR_FREEZE_COLUMN's 2 spans Code and Name.
     */
    public static final String[] SECTOR_COLUMN_HEADER = {"Code", "Name", "Freq", "Volume", "Value", "Up", "Down", "Unchg", "Untrade", "Suspend", "Total", "B%", "FB%", "FBuy Freq", "FBuy Vol", "FBuy Val", "FSell Freq", "FSell Vol", "FSell Val", "FNet Vol", "FNet Val", "RG Freq", "RG Volume", "RG Value", "TN Freq", "TN Volume", "TN Value", "NG Freq", "NG Volume", "NG Value"};
    public static final float[] SECTOR_COLUMN_WIDTH = {50, 200, 50, 75, 100, 50, 50, 50, 60, 60, 60, 50, 50, 100, 100, 150, 100, 100, 150, 100, 150, 75, 100, 150, 75, 100, 150, 75, 100, 150};
    /**
     * 44 headers with 44 widths; the closing eighteen are buy and then sell groups of Freq, Volume
     * and Value for RG, TN and NG, each with widths 75, 100 and 150. BROKER_FREEZE_COLUMN's 2
     * spans Broker and Name.
     */
    public static final String[] BROKER_COLUMN_HEADER = {"Broker", "Name", "Total Freq", "Total Vol", "Total Val (M)", "Net Vol", "Net Val (M)", "B%", "FB%", "Buy Freq", "Buy Vol", "Buy Val (M)", "Sell Freq", "Sell Vol", "Sell Val (M)", "FBuy Freq", "FBuy Vol", "FBuy Val (M)", "FSell Freq", "FSell Vol", "FSell Val (M)", "FTotal Freq", "FTotal Vol", "FTotal Val (M)", "FNet Vol", "FNet Val (M)", "Buy RG Freq", "Buy RG Volume", "Buy RG Value (M)", "Buy TN Freq", "Buy TN Volume", "Buy TN Value (M)", "Buy NG Freq", "Buy NG Volume", "Buy NG Value (M)", "Sell RG Freq", "Sell RG Volume", "Sell RG Value (M)", "Sell TN Freq", "Sell TN Volume", "Sell TN Value (M)", "Sell NG Freq", "Sell NG Volume", "Sell NG Value (M)"};
    public static final float[] BROKER_COLUMN_WIDTH = {50, 250, 100, 100, 150, 100, 150, 50, 50, 100, 100, 150, 100, 100, 150, 100, 100, 150, 100, 100, 150, 100, 100, 150, 100, 150, 75, 100, 150, 75, 100, 150, 75, 100, 150, 75, 100, 150, 75, 100, 150, 75, 100, 150};
    /**
     * 12 headers with 12 widths; the broker-counter arrays have 13 of each because they add a Name
     * column.
     */
    public static final String[] BROKER_STOCK_COLUMN_HEADER = {"Stock", "Total Freq", "Total Vol", "Total Val (K)", "Net Vol", "Net Val (K)", "Buy Freq", "Buy Vol", "Buy Val (K)", "Sell Freq", "Sell Vol", "Sell Val (K)"};
    public static final float[] BROKER_STOCK_COLUMN_WIDTH = {60, 100, 100, 150, 100, 150, 100, 100, 150, 100, 100, 150};
    public static final String[] BROKER_COUNTER_COLUMN_HEADER = {"Broker", "Name", "Total Freq", "Total Vol", "Total Val (M)", "Net Vol", "Net Val (M)", "Buy Freq", "Buy Vol", "Buy Val (M)", "Sell Freq", "Sell Vol", "Sell Val (M)"};
    public static final float[] BROKER_COUNTER_COLUMN_WIDTH = {60, 200, 100, 100, 150, 100, 150, 100, 100, 150, 100, 100, 150};

    //stock card
    public static final String[] STOCK_CARD_INDICES_LIST = {"BASIC-IND", "MINING", "AGRI", "FINANCE", "TRADE", "CONSUMER", "MISC-IND", "INFRASTRUC", "PROPERTY"};

    //Sales Portfolio
    public static final float[] SALES_PORTFOLIO_LIMIT_COLUMN_WIDTH = {12f, 8f, 12f, 8f, 12f, 8f, 12f, 8f, 7f, 13f};
    /**
     * Four widths of 25, summing to 100, one per PORTFOLIO_LIMIT_COLUMN; the ten sales limit
     * widths just above also sum to 100.
     */
    public static final float[] PORTFOLIO_LIMIT_COLUMN_WIDTH = {25f, 25f, 25f, 25f};
    /**
     * The portfolio detail and sales portfolio detail arrays hold identical headers and widths, 11
     * of each, but they are separate arrays, so editing one leaves the other unchanged.
     */
    public static final float[] PORTFOLIO_DETAIL_COLUMN_WIDTH = {75f, 75f, 60f, 60f, 75f, 60f, 120f, 120f, 90f, 60f, 120f};
    public static final String[] PORTFOLIO_DETAIL_COLUMN_HEADER = {"Code", "Avg", "Last", "Lot", "Volume", "Net Lot", "Traded Value", "Market Value", "Potential G/L", "G/L %", "Liquid Value"};
    public static final float[] SALES_PORTFOLIO_DETAIL_COLUMN_WIDTH = {75f, 75f, 60f, 60f, 75f, 60f, 120f, 120f, 90f, 60f, 120f};
    public static final String[] SALES_PORTFOLIO_DETAIL_COLUMN_HEADER = {"Code", "Avg", "Last", "Lot", "Volume", "Net Lot", "Traded Value", "Market Value", "Potential G/L", "G/L %", "Liquid Value"};
    /**
     * Five widths, 10 + 4 × 22.5 = 100, one per PORTFOLIO_ARAP_COLUMN.
     */
    public static final float[] PORTFOLIO_ARAP_COLUMN_WIDTH = {10f, 22.5f, 22.5f, 22.5f, 22.5f};

    /**
     * Three parallel arrays of eight, where index i of each describes the same toolbar button;
     * index 1 is buy_color.png, buy_mono.png and "Buy Order".
     */
    public static final String[] TOOLBAR_ICON_ACTIVE_FILE = {"running_trade_color.png", "buy_color.png", "sell_color.png", "order_list_color.png", "trade_list_color.png", "portfolio_color.png", "order_book_color.png", "quotes_color.png"};
    public static final String[] TOOLBAR_ICON_FILE = {"running_trade_mono.png", "buy_mono.png", "sell_mono.png", "order_list_mono.png", "trade_list_mono.png", "portfolio_mono.png", "order_book_mono.png", "quotes_mono.png"};
    public static final String[] TOOLBAR_ICON_TOOLTIP = {"Live Trade", "Buy Order", "Sell Order", "Order List", "Trade List", "Portfolio", "Chart", "Quick Order"};

    /**
     * ORDER_STATUS_LIST labels ORDER_STATUS_CHAR_LIST index by index, seven each: '4' sits at
     * index 3, so it reads "Canceled".
     */
    public static final String[] ORDER_STATUS_LIST = {"Open", "Partial", "Matched", "Canceled", "Amended", "Rejected", "Sending"};
    public static final char[] ORDER_STATUS_CHAR_LIST = {OPEN_ORDER_STATUS, PARTIAL_ORDER_STATUS, MATCHED_ORDER_STATUS, WITHDRAW_ORDER_STATUS, AMENDED_ORDER_STATUS, REJECTED_ORDER_STATUS, SENDING_ORDER_STATUS};

    public static final String[] ORDER_SIDE_LIST = {"Buy", "Sell"};
    /**
     * charAt(0) runs at class initialization, so these two are not compile-time constants and
     * cannot serve as switch case labels; their values are '1' and '2'.
     */
    public static final char BUY_SIDE_CHAR = BUY_SIDE.charAt(0);
    public static final char SELL_SIDE_CHAR = SELL_SIDE.charAt(0);
    /**
     * Parallel to ORDER_SIDE_LIST: '1' labels "Buy" and '2' labels "Sell".
     */
    public static final char[] ORDER_SIDE_CHAR_LIST = {BUY_SIDE_CHAR, SELL_SIDE_CHAR};
    public static final int[] ADV_ORDER_LIST_DETAIL_COLUMN_ALIGN = {};
    /**
     * 12 widths for the 12 ADV_ORDER_LIST_DETAIL_COLUMN_HEADER entries.
     */
    public static final float[] ADV_ORDER_LIST_DETAIL_COLUMN_WIDTH = {50f, 100f, 100f, 80f, 55f, 80f, 70f, 100f, 100f, 150f, 200f, 75f};
    public static final String[] ADV_ORDER_LIST_DETAIL_COLUMN_HEADER = {"W", "Good Till", "Action", "Stock", "Price", "Volume", "Status", "Side", "Equation", "Value", "Sent Time", "By"};
    public static final int ADV_ORDER_LIST_BUTTON_COLUMN = 1;
    public static final int ADV_ORDER_LIST_MAX_ROW = 20;

    /**
     * Five numbers per row, with no named columns. Rows come in 17 blocks of seven that share
     * their first two values; within each block the third value runs 100, 75, 50, 30, 25, 25, 0,
     * so the first three values match two rows at 25. Every block but the last ends with 0, 1.0,
     * 0.4, and the last, whose second value is 0, has 1.0 and 0 in every row. The [][] after the
     * name declares the same double[][] type, and final fixes only the reference, so a row changed
     * through any reader is changed for all.
     */
    public static final double RHB_RISK_MANAGEMENT[][] = {
            {0.15, 75, 100, 3.976, 2.982},
            {0.15, 75, 75, 2.2780, 1.708556},
            {0.15, 75, 50, 1.5962, 1.1971943},
            {0.15, 75, 30, 1.28785, 0.965931775},
            {0.15, 75, 25, 1.2285, 0.92142608},
            {0.15, 75, 25, 1.0793300, 0.809478995},
            {0.15, 75, 0, 1.0, 0.4},

            {0.25, 75, 100, 3.9604082623800, 2.97030928303600},
            {0.25, 75, 75, 2.2727124188, 1.70452559978500},
            {0.25, 75, 50, 1.5936409584, 1.195250121},
            {0.25, 75, 30, 1.28617048696, 0.96461971058},
            {0.25, 75, 25, 1.2269952906, 0.92025111537 },
            {0.25, 75, 25, 1.078167266326, 0.808626844905 },
            {0.25, 75, 0, 1.0, 0.4 },

            {0.15, 80, 100, 4.964, 3.971446 },
            {0.15, 80, 75, 2.4908, 1.9926028665	},
            {0.15, 80, 50, 1.66250000, 1.329926876		},
            {0.15, 80, 30, 1.3132, 1.050566		},
            {0.15, 80, 25, 1.24768, 0.99820608	},
            {0.15, 80, 25, 1.08519, 0.8681778	},
            {0.15, 80, 0, 1.0, 0.4	},

            {0.25, 80, 100, 4.939, 3.951348 },
            {0.25, 80, 75, 2.4843, 1.987347667 },
            {0.25, 80, 50, 1.65970000, 1.32769860 },
            {0.25, 80, 30, 1.3115, 1.049263 },
            {0.25, 80, 25, 1.2461, 0.996861 },
            {0.25, 80, 25, 1.084, 0.8672003 },
            {0.25, 80, 0, 1.0, 0.4 },

            {0.15, 65, 100, 2.844667766443, 1.8489347680950},
            {0.15, 65, 75, 1.94549199701, 1.264546980002},
            {0.15, 65, 50, 1.47821000656, 0.96085464314},
            {0.15, 65, 30, 1.23994848576, 0.80602802829},
            {0.15, 65, 25, 1.191880692475, 0.77467405402},
            {0.15, 65, 25, 1.06780704424, 0.694087548},
            {0.15, 65, 0, 1.0, 0.4},

            {0.18, 65, 100, 2.8421370814, 1.847252928147},
            {0.18, 65, 75, 1.944480586583, 1.26397420219},
            {0.18, 65, 50, 1.477561648388, 0.9604425187},
            {0.18, 65, 30, 1.23948099292, 0.8057068624},
            {0.18, 65, 25, 1.19147797181, 0.7744905286},
            {0.18, 65, 25, 1.06745822622, 0.6937965103 },
            {0.18, 65, 0, 1.0, 0.4 },

            {0.20, 65, 100, 2.840775801, 1.846457353302 },
            {0.20, 65, 75, 1.943764123581, 1.2635355357705 },
            {0.20, 65, 50, 1.477060124280, 0.96002848906 },
            {0.20, 65, 30, 1.23915858457, 0.80545633916 },
            {0.20, 65, 25, 1.19119138661, 0.7742950775 },
            {0.20, 65, 25, 1.06723612269 ,0.6937059493 },
            {0.20, 65, 0, 1.0, 0.4 },

            {0.20, 65, 100, 2.840775801, 1.846457353302 },
            {0.20, 65, 75, 1.943764123581, 1.2635355357705 },
            {0.20, 65, 50, 1.477060124280, 0.96002848906 },
            {0.20, 65, 30, 1.23915858457, 0.80545633916 },
            {0.20, 65, 25, 1.19119138661, 0.7742950775 },
            {0.20, 65, 25, 1.06723612269 ,0.6937059493 },
            {0.20, 65, 0, 1.0, 0.4 },

            {0.25, 65, 100, 2.83719348669, 1.844286470408 },
            {0.25, 65, 75, 1.94160756995, 1.261948785169 },
            {0.25, 65, 50, 1.47605707608, 0.9594944375 },
            {0.25, 65, 30, 1.23840629842, 0.8050077139 },
            {0.25, 65, 25, 1.19047492361, 0.77380444368 },
            {0.25, 65, 25, 1.066670116912, 0.6933679222 },
            {0.25, 65, 0, 1.0, 0.4 },

            {0.20, 75, 100, 2.8407758017, 1.846457353302 },
            {0.20, 75, 75, 1.943764123581, 1.2635355357705 },
            {0.20, 75, 50, 1.47706012428, 0.96002848906 },
            {0.20, 75, 30, 1.23915858457, 0.80545633916 },
            {0.20, 75, 25, 1.19119138661, 0.7742950775 },
            {0.20, 75, 25, 1.06723612269 ,0.6937059493 },
            {0.20, 75, 0, 1.0, 0.4 },

            {0.20, 80, 100, 2.8407758017, 1.846457353302 },
            {0.20, 80, 75, 1.943764123581, 1.2635355357705 },
            {0.20, 80, 50, 1.47706012428, 0.96002848906 },
            {0.20, 80, 30, 1.23915858457, 0.80545633916 },
            {0.20, 80, 25, 1.19119138661, 0.7742950775 },
            {0.20, 80, 25, 1.06723612269 ,0.6937059493 },
            {0.20, 80, 0, 1.0, 0.4 },

            {0.18, 75, 100, 2.8421370814, 1.847252928147 },
            {0.18, 75, 75, 1.944480586583, 1.26397420219 },
            {0.18, 75, 50, 1.477561648388, 0.9604425187 },
            {0.18, 75, 30, 1.23948099292, 0.8057068624 },
            {0.18, 75, 25, 1.19147797181, 0.7744905286 },
            {0.18, 75, 25, 1.06745822622 ,0.6937965103},
            {0.18, 75, 0, 1.0, 0.4 },

            {0.18, 80, 100, 2.8421370814, 1.847252928147 },
            {0.18, 80, 75, 1.944480586583, 1.26397420219 },
            {0.18, 80, 50, 1.477561648388, 0.9604425187 },
            {0.18, 80, 30, 1.23948099292, 0.8057068624 },
            {0.18, 80, 25, 1.19147797181, 0.7744905286 },
            {0.18, 80, 25, 1.06745822622 ,0.6937965103},
            {0.18, 80, 0, 1.0, 0.4 },


            {0.12, 75, 100, 3.976, 2.982},
            {0.12, 75, 75, 2.2780, 1.708556},
            {0.12, 75, 50, 1.5962, 1.1971943},
            {0.12, 75, 30, 1.28785, 0.965931775},
            {0.12, 75, 25, 1.2285, 0.92142608},
            {0.12, 75, 25, 1.0793300, 0.809478995},
            {0.12, 75, 0, 1.0, 0.4},

            {0.12, 80, 100, 4.964, 3.971446 },
            {0.12, 80, 75, 2.4908, 1.9926028665},
            {0.12, 80, 50, 1.66250000, 1.329926876},
            {0.12, 80, 30, 1.3132, 1.050566},
            {0.12, 80, 25, 1.24768, 0.99820608},
            {0.12, 80, 25, 1.08519, 0.8681778},
            {0.12, 80, 0, 1.0, 0.4},

            {0.12, 65, 100, 2.844667766443, 1.8489347680950},
            {0.12, 65, 75, 1.94549199701, 1.264546980002},
            {0.12, 65, 50, 1.47821000656, 0.96085464314},
            {0.12, 65, 30, 1.23994848576, 0.80602802829},
            {0.12, 65, 25, 1.191880692475, 0.77467405402},
            {0.12, 65, 25, 1.06780704424, 0.694087548},
            {0.12, 65, 0, 1.0, 0.4},

            {0.12, 0, 100, 1.0, 0},
            {0.12, 0, 75, 1.0, 0},
            {0.12, 0, 50, 1.0, 0},
            {0.12, 0, 30, 1.0, 0},
            {0.12, 0, 25, 1.0, 0},
            {0.12, 0, 25, 1.0, 0},
            {0.12, 0, 0, 1.0, 0}
    };
}
