/*
 * Keeps the program's shared reference data in one lazily created instance: stocks, derivative
 * stocks, brokers, sectors, indices and trading accounts. Each is added row by row from a string
 * array and stored in a map keyed by code or id, with display lists built alongside. Most lookups
 * catch every exception and fall back to null, 0, "-", "" or a default label, so a missing key or
 * a short record gives a fallback instead of an exception. Much stock detail is read from fixed
 * character positions of a stock's remarks2 string. Default stock and notification settings
 * persist through Hawk; active account, trading login and Syariah mode are static. Price-tick
 * helpers round and step prices by band.
 */
package com.lorlalor.skytrade.profindo.socket;

import android.content.res.Resources;

import com.lorlalor.skytrade.profindo.R;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

public class Information {
    /**
     * Static, so the active account is shared by every Information instance, not only the one
     * returned by getInformation; it is read and written through the instance accessors near the
     * end.
     */
    private static String activeAccount;
    /**
     * Static trading-login state, shared across instances the same way as activeAccount; false
     * until setLoginTrading is called.
     */
    private static boolean loginTrading;
    /**
     * Singleton slot filled on the first getInformation call; because it is public it can also be
     * assigned or cleared from outside, and the next getInformation call after clearing builds a
     * fresh, empty instance.
     */
    public static Information thisObject;

    /**
     * Stock records keyed by stock code, kept sorted by the TreeMap for iteration; declared null,
     * created in the constructor, filled by addStock and later updated in place by setHaircut.
     */
    public TreeMap<String, Stock> stocksMap = null;
    public TreeMap<String, Stock> derivatifStocksMap = null;
    /**
     * Broker records keyed by code; brokerList holds the matching "code - name" display lines in
     * the order addBroker received them.
     */
    public TreeMap<String, Broker> brokerMap = null;
    public ArrayList<String> brokerList = null;
    public TreeMap<String, Sector> sectorMap = null;
    public ArrayList<String> sectorList = null;
    public ArrayList<String> indicesList = null;
    /**
     * Both maps are filled by addAccount with the same key, the id in data[0], and the same
     * Account object, so the alt lookups resolve exactly like the id lookups.
     */
    public TreeMap<String, Account> accountMap = null;
    public TreeMap<String, Account> accountAltMap = null;
    /**
     * Distinct account type codes in first-seen order; accountTypeStringList holds the category
     * label for each type at the same position.
     */
    public ArrayList<String> accountTypeList = null;
    public ArrayList<String> accountTypeStringList = null;
    public HashMap<String, String> oaMap = null;
    /**
     * Static Syariah mode, set only through setSyariah in this class; getOrderResponseString reads
     * it to choose the message for codes 2 and 3.
     */
    public static boolean isSyariah = false;

    /**
     * Placeholder "---" until setGroups replaces it.
     */
    public String groups = "---";

    /**
     * Cached copy of the persisted default stock code; getDefaultStock reloads it from Hawk on
     * each call, so this field only mirrors the last read or write.
     */
    private String defaultStock = "TLKM";
    public static boolean isPasswordExpired = false;
    public String host = "demo.example";
    /**
     * Price text stored by setBuySellPrice and handed back unchanged by getBuySellPrice; null
     * until first set.
     */
    private String buySellPrice = null;

    /**
     * Output pattern for formatAroDate: unpadded day, abbreviated month and four-digit year.
     * arapFormat below drops the year for formatArApDate. Month names follow the default locale.
     */
    private SimpleDateFormat aroFormat = new SimpleDateFormat("d MMM yyyy");

    private SimpleDateFormat arapFormat = new SimpleDateFormat("d MMM");

    /**
     * Creates every collection empty, so the add and lookup methods can use them without null
     * checks; an instance made here stays separate from the shared one unless it is assigned to
     * thisObject.
     */
    public Information() {
        stocksMap = new TreeMap<String, Stock>();
        derivatifStocksMap = new TreeMap<String, Stock>();
        brokerMap = new TreeMap<String, Broker>();
        brokerList = new ArrayList<String>();
        sectorMap = new TreeMap<String, Sector>();
        sectorList = new ArrayList<String>();
        indicesList = new ArrayList<String>();
        accountMap = new TreeMap<String, Account>();
        accountAltMap = new TreeMap<String, Account>();
        accountTypeList = new ArrayList<String>();
        accountTypeStringList = new ArrayList<String>();
        oaMap = new HashMap<String, String>();
    }

    /**
     * Builds the shared instance on first use and returns that same object afterwards, so data
     * added by one caller is visible to every caller that goes through this method.
     */
    public static Information getInformation() {
        if(thisObject == null) thisObject = new Information();
        return thisObject;
    }

    /**
     * Expects at least 12 fields: code, name, status, type, sector, IPO price, base price, listed
     * shares, tradable listed shares, shares per lot, remarks and close price, with remarks2
     * optional at index 12. A short array or an unparsable number throws before the put, so the
     * stock is dropped silently. A repeated code replaces the earlier record.
     */
    public void addStock(String data[]) {
        try {
            Stock stk = new Stock();
            stk.stockCode = data[0];
            stk.stockName = data[1];
            stk.stockStatus = data[2];
            stk.stockType = data[3];
            stk.sector = data[4];
            stk.ipoPrice = Double.parseDouble(data[5]);
            stk.basePrice = Double.parseDouble(data[6]);
            stk.listedShares = Long.parseLong(data[7]);
            stk.tradableListedShares = Long.parseLong(data[8]);
            stk.sharesPerLot = Long.parseLong(data[9]);
            stk.remarks = data[10];
            stk.closePrice = Double.parseDouble(data[11]);
            // Separate catch so that a row without a thirteenth field is still stored, just with
            // remarks2 not assigned; the remarks2 readers then return their fallbacks for that
            // stock.
            try {
                stk.remarks2 = data[12];
            } catch(Exception e1) {}
            stocksMap.put(data[0], stk);
        } catch(Exception e) {}
    }

    /**
     * For an unknown code, get returns null and the field access throws; the catch turns that into
     * a null result.
     */
    public String getStockName(String stockCode) {
        try {
            return stocksMap.get(stockCode).stockName;
        } catch(Exception e) {}
        return null;
    }

    public String getStockRemarks(String stockCode) {
        try {
            return stocksMap.get(stockCode).remarks;
        } catch(Exception e) {}
        return null;
    }

    public String getStockRemarks2(String stockCode) {
        try {
            return stocksMap.get(stockCode).remarks2;
        } catch(Exception e) {}
        return null;
    }

    // Describes the special notation flags held in remarks2 positions 18 to 29
    public String getStockNotation(String stockCode) {
        try {
            String remarks2 = getStockRemarks2(stockCode);
            // Only positions 18 and 19 gate the result. If both are '-', the loop ends and null is
            // returned even when later positions carry flags. Otherwise the text is built from
            // position 18 onward, each known flag letter adding its phrase with a trailing ", ". A
            // missing stock, or a remarks2 too short for the positions read, also yields null
            // through the catch.
            for(int i=18; i<=19; i++) {
                if(remarks2.charAt(i) != '-') {
                    String notation = "";
                    char debtFlag = remarks2.charAt(18);
                    if(debtFlag == 'B') notation += "Bankruptcy filing against the company, ";
                    if(debtFlag == 'M') notation += "Moratorioum of debt payment, ";
                    if(remarks2.charAt(19) == 'E') notation += "Latest financial report showing negative equity, ";
                    char opinionFlag = remarks2.charAt(20);
                    if(opinionFlag == 'A') notation += "Adverse opinion of the financial report from Public Accountant, ";
                    if(opinionFlag == 'D') notation += "Disclaimer opinion of the financial report from Public Accountant, ";
                    if(remarks2.charAt(21) == 'L') notation += "Late submission of financial report, ";
                    if(remarks2.charAt(22) == 'S') notation += "Latest financial report showing no sales, ";
                    if(remarks2.charAt(23) == 'C') notation += "Lawsuit against Listed Company, its subsidiary, and/or member of Board of Directors and Board of Commissioners of Listed Company which has Material impact, ";
                    if(remarks2.charAt(24) == 'Q') notation += "Restriction of business activity of Listed Company and/or its subsidiary by regulator, ";
                    if(remarks2.charAt(25) == 'Y') notation += "Listed Company has not held Annual General Meeting of Shareholders until 6 (six) months after the end of previous year, ";
                    char sanctionFlag = remarks2.charAt(26);
                    if(sanctionFlag == 'F') notation += "Administrative sanction from OJK due to minor offense, ";
                    if(sanctionFlag == 'G') notation += "Administrative sanction from OJK due to moderate offense, ";
                    if(sanctionFlag == 'V') notation += "Administrative sanction from OJK due to serious offense, ";
                    // 'X' at position 29 ends the text without the trailing ", " that the other
                    // phrases carry; positions 27 and 28 are not read.
                    if(remarks2.charAt(29) == 'X') return notation + "Securities in Special Monitoring ";
                    return notation;
                }
            }
        } catch(Exception e) {}
        return null;
    }

    public String getStockNotationCode(String stockCode) {
        String code;
        try {
            // Takes the twelve characters at positions 18 to 29 and strips every '-', e.g.
            // "--E-----F---" becomes "EF". A missing stock, a null remarks2 or one shorter than 30
            // characters returns null; a run of all dashes returns an empty string.
            code = getStockRemarks2(stockCode).substring(18, 30).replaceAll("-", "");
        } catch(Exception e) {
            return null;
        }
        if(code.length() < 1) return "";
        return code;
    }

    public long getStockListedShares(String stockCode) {
        try {
            // An empty code returns 0 before the map lookup; null and unknown codes hit the catch
            // and also return 0.
            if(stockCode.length() < 1) return 0;
            return stocksMap.get(stockCode).listedShares;

        } catch(Exception e) {}
        return 0;
    }

    /**
     * Derivative rows need only code and name; the other Stock fields are not assigned here. Rows
     * with fewer than two fields are skipped.
     */
    public void addDerivatifStock(String data[]) {
        try {
            Stock stk = new Stock();
            stk.stockCode = data[0];
            stk.stockName = data[1];
            derivatifStocksMap.put(data[0], stk);
        } catch(Exception e) {}
    }

    public String getDerivatifStockName(String stockCode) {
        try {
            return derivatifStocksMap.get(stockCode).stockName;
        } catch(Exception e) {}
        return null;
    }

    /**
     * type is stored as given and later read by getBrokerColor, where 1, 2 and 3 select a colour.
     * Status is the first character of data[2], so an empty status string aborts the row before
     * anything is stored. A repeated code replaces the map entry but appends another line to
     * brokerList.
     */
    public void addBroker(String data[], int type) {
        try {
            Broker br = new Broker();
            br.brokerCode = data[0];
            br.brokerName = data[1];
            br.brokerStatus = data[2].charAt(0);
            br.brokerType = type;
            brokerMap.put(data[0], br);
            brokerList.add(data[0] + " - " + data[1]);
        } catch(Exception e) {}
    }

    public String getBrokerName(String brokerCode) {
        try {
            return brokerMap.get(brokerCode).brokerName;
        } catch(Exception e) {}
        return null;
    }

    /**
     * Same pattern as addBroker: a map entry by id plus an "id - description" line in sectorList.
     * A repeated id replaces the map entry and adds a second line.
     */
    public void addSector(String data[]) {
        try {
            Sector sct = new Sector();
            sct.id = data[0];
            sct.description = data[1];
            sectorMap.put(data[0], sct);
            sectorList.add(data[0] + " - " + data[1]);
        } catch(Exception e) {}
    }

    public String getSectorName(String id) {
        try {
            return sectorMap.get(id).description;
        } catch(Exception e) {}
        return null;
    }

    /**
     * Appends as given, duplicates included, keeping arrival order.
     */
    public void addIndices(String indices) {
        try {
            indicesList.add(indices);
        } catch(Exception e) {}
    }

    /**
     * Index 2 is not read. Indices 0, 1, 3 and 4 are required, and failing any of them skips the
     * account entirely. The inner block fills the optional fields 5 to 21 in order and stops at
     * the first missing or unparsable one, leaving the rest unassigned, yet the account is still
     * stored.
     */
    public void addAccount(String data[]) {
        try {
            Account acc = new Account();
            acc.id = data[0];
            acc.name = data[1];
            acc.alt = data[0];
            acc.buyFee = Double.parseDouble(data[3]);
            acc.sellFee = Double.parseDouble(data[4]);
            try {
                acc.type = data[5];
                acc.cashMultiplier = Double.parseDouble(data[6]);
                acc.stockMultiplier = Double.parseDouble(data[7]);
                acc.currentTradingLimit = Double.parseDouble(data[8]);
                acc.sid = data[9];
                acc.marginRatio = Double.parseDouble(data[10]);
                acc.topupRatio = Double.parseDouble(data[11]);
                acc.forceSellRatio = Double.parseDouble(data[12]);
                acc.suspendBuy = Integer.parseInt(data[13]);
                acc.suspendSell = Integer.parseInt(data[14]);
                // Registered before the contact fields, so a row that ends after index 14 still
                // records its type. The label list grows in step, using the type's first
                // character, e.g. type "M" adds "Margin".
                if(!accountTypeList.contains(acc.type)) {
                    accountTypeList.add(acc.type);
                    accountTypeStringList.add(getClientCategoryStringUsingType(acc.type.charAt(0)));
                }
                acc.email = data[15];
                acc.fax = data[16];
                acc.phone = data[17];
                acc.cellular = data[18];
                acc.salesPerson = data[19];
                acc.rdi = data[20];
                acc.rdiBank = data[21];
            } catch(Exception e2) {}
            // Both maps get the same object under data[0]; a repeated id replaces the earlier
            // account in each.
            accountMap.put(data[0], acc);
            accountAltMap.put(data[0], acc);
        } catch(Exception e) {}
    }

    public String getDefaultStock() {
        // Hawk.get returns the saved value, or the built-in default code when nothing was saved;
        // the result also refreshes the cached field.
        defaultStock = Hawk.get("default_stock_code", "TLKM");
        return defaultStock;
    }

    public void setDefaultStock(String stockCode) {
        // Persists first, then updates the cache, so the next getDefaultStock returns this code.
        Hawk.put("default_stock_code", stockCode);
        defaultStock = stockCode;
    }

    public static void setSyariah() {
        // One-way switch: nothing in this class sets isSyariah back to false.
        isSyariah = true;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getAroNotification() {
        // Stored as text rather than a boolean and defaults to "true" when nothing was saved, so
        // callers compare strings.
        return Hawk.get("aro_notification", "true");
    }

    public void setAroNotification(String aro) {
        Hawk.put("aro_notification", aro);
    }

    public String getAccountName(String id) {
        try {
            return accountMap.get(id).name;
        } catch(Exception e) {}
        return null;
    }

    /**
     * addAccount sets alt to the id, so for accounts loaded there this returns the id itself.
     */
    public String getAccountAlt(String id) {
        try {
            return accountMap.get(id).alt;
        } catch(Exception e) {}
        return null;
    }

    /**
     * Fee as parsed from data[3]; an unknown or null id gives 0, which callers cannot tell apart
     * from a real zero fee.
     */
    public double getAccountBuyFeeUsingId(String id) {
        try {
            return accountMap.get(id).buyFee;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountSellFeeUsingId(String id) {
        try {
            return accountMap.get(id).sellFee;
        } catch(Exception e) {}
        return 0;
    }

    public String getAccountNameUsingAlt(String alt) {
        try {
            return accountAltMap.get(alt).name;
        } catch(Exception e) {}
        return null;
    }

    public double getAccountBuyFeeUsingAlt(String alt) {
        try {
            return accountAltMap.get(alt).buyFee;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountSellFeeUsingAlt(String alt) {
        try {
            return accountAltMap.get(alt).sellFee;
        } catch(Exception e) {}
        return 0;
    }

    /**
     * Because addAccount keys accountAltMap by id and sets id from the same field, this returns
     * its argument for any loaded account and null otherwise.
     */
    public String getAccountIdUsingAlt(String alt) {
        try {
            return accountAltMap.get(alt).id;
        } catch(Exception e) {}
        return null;
    }

    public String getAccountTypeUsingId(String id) {
        try {
            return accountMap.get(id).type;
        } catch(Exception e) {}
        return null;
    }



    /**
     * Falls back to "Reguler" when the account is unknown or its type is missing or empty, the
     * same label that type 'C' gets.
     */
    public String getClientCategoryString(String accId) {
        try {
            return getClientCategoryStringUsingType(accountMap.get(accId).type.charAt(0));
        } catch(Exception e) {}
        return "Reguler";
    }

    /**
     * Unlisted characters, lowercase letters included, fall through to "Reguler", so 'C' and an
     * unknown code read the same.
     */
    public String getClientCategoryStringUsingType(char accType) {
        try {
            if(accType == 'M') return "Margin";
            if(accType == 'N') return "Net Limit";
            if(accType == 'P') return "Plafon";
            if(accType == 'C') return "Reguler";
            if(accType == '2') return "Reguler 2";
            if(accType == '3') return "Reguler 3";
            if(accType == '4') return "Reguler 4";
            if(accType == 'I') return "Institution";
            if(accType == 'H') return "House Acc";
        } catch(Exception e) {}
        return "Reguler";
    }

    /**
     * Unlike getAccountTypeUsingId, which returns null, an unknown id here yields "I".
     */
    public String getClientType(String id) {
        try {
            return accountMap.get(id).type;
        } catch(Exception e) {}
        return "I";
    }

    public double getAccountStockMarginUsingId(String id) {
        try {
            return accountMap.get(id).stockMultiplier;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountCashMarginUsingId(String id) {
        try {
            return accountMap.get(id).cashMultiplier;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountMarginRatioUsingId(String id) {
        try {
            return accountMap.get(id).marginRatio;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountTopupRatioUsingId(String id) {
        try {
            return accountMap.get(id).topupRatio;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountForceSellRatioUsingId(String id) {
        try {
            return accountMap.get(id).forceSellRatio;
        } catch(Exception e) {}
        return 0;
    }

    /**
     * Suspend flags are ints parsed from fields 13 and 14; an unknown id also gives 0, the same as
     * a real 0.
     */
    public int getAccountSuspendBuyUsingId(String id) {
        try {
            return accountMap.get(id).suspendBuy;
        } catch(Exception e) {}
        return 0;
    }

    public int getAccountSuspendSellUsingId(String id) {
        try {
            return accountMap.get(id).suspendSell;
        } catch(Exception e) {}
        return 0;
    }

    public double getAccountTradingLimitUsingId(String id) {
        try {
            return accountMap.get(id).currentTradingLimit;
        } catch(Exception e) {}
        return 0;
    }

    /**
     * The contact and banking getters return "-" for an unknown id rather than null.
     */
    public String getAccountEmailUsingId(String id) {
        try {
            return accountMap.get(id).email;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountFaxUsingId(String id) {
        try {
            return accountMap.get(id).fax;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountPhoneUsingId(String id) {
        try {
            return accountMap.get(id).phone;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountCellularUsingId(String id) {
        try {
            return accountMap.get(id).cellular;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountSalesPersonUsingId(String id) {
        try {
            return accountMap.get(id).salesPerson;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountSidUsingId(String id) {
        try {
            return accountMap.get(id).sid;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountRdiUsingId(String id) {
        try {
            return accountMap.get(id).rdi;
        } catch(Exception e) {}
        return "-";
    }

    public String getAccountRdiBankUsingId(String id) {
        try {
            return accountMap.get(id).rdiBank;
        } catch(Exception e) {}
        return "-";
    }

    /**
     * Maps the one-character order status to a label; '3', '7' and any other unlisted character
     * give "-".
     */
    public String getOrderStatusString(char status) {
        try {
            if (status == '0') return "Open";
            if (status == '1') return "Partial";
            if (status == '2') return "Matched";
            if (status == '4') return "Canceled";
            if (status == '5') return "Amended";
            if (status == '6') return "Canceling";
            if (status == '8') return "Rejected";
            if (status == 'S') return "Received";
            if (status == 'R') return "Crossed";
            if (status == 'D') return "Confirmed";
            if (status == 'N') return "Approving";
        } catch(Exception e) {}
        return "-";
    }

    /**
     * Reverse of the label lookup, driven by two parallel arrays in Constants that are matched by
     * position; a label that is not found, or a null one, gives 'X'.
     */
    public char getOrderStatusChar(String status) {
        try {
            for(int i=0; i<Constants.ORDER_STATUS_LIST.length; i++) {
                if(status.equals(Constants.ORDER_STATUS_LIST[i])) return Constants.ORDER_STATUS_CHAR_LIST[i];
            }
        } catch(Exception e) {}
        return 'X';
    }

    /**
     * 'N', which has a label, shares the otherStatus colour with 'R', 'D' and every unlisted
     * status; '6' uses the general green.
     */
    public int getOrderStatusColor(Resources res, char status) {
        try {
            if (status == '0') return res.getColor(R.color.openStatus);
            if (status == '1') return res.getColor(R.color.partialStatus);
            if (status == '2') return res.getColor(R.color.matchedStatus);
            if (status == '4') return res.getColor(R.color.withdrawStatus);
            if (status == '5') return res.getColor(R.color.amendStatus);
            if (status == '6') return res.getColor(R.color.green);
            if (status == '8') return res.getColor(R.color.rejectStatus);
            if (status == 'S') return res.getColor(R.color.sendingStatus);
            if (status == 'R') return res.getColor(R.color.otherStatus);
            if (status == 'D') return res.getColor(R.color.otherStatus);
        } catch(Exception e) {}
        return res.getColor(R.color.otherStatus);
    }

    /**
     * Side characters come from Constants; anything else, including the 'X' returned by
     * getOrderSideChar, reads "Unknown".
     */
    public String getOrderSideString(char side) {
        try {
            if(side == Constants.BUY_SIDE_CHAR) return "Buy";
            if(side == Constants.SELL_SIDE_CHAR) return "Sell";
        } catch(Exception e) {}
        return "Unknown";
    }

    public char getOrderSideChar(String side) {
        try {
            // Matches the exact labels "Buy" and "Sell" case-sensitively; other text or null
            // returns 'X'.
            if(side.equals("Buy")) return Constants.BUY_SIDE_CHAR;
            if(side.equals("Sell")) return Constants.SELL_SIDE_CHAR;
        } catch(Exception e) {}
        return 'X';
    }

    public int getOrderSideColor(Resources res, char side) {
        try {
            if(side == Constants.BUY_SIDE_CHAR) return res.getColor(R.color.buySide);
            if(side == Constants.SELL_SIDE_CHAR) return res.getColor(R.color.sellSide);
        } catch(Exception e) {}
        return res.getColor(R.color.otherSide);
    }

    public int getSignalColor(Resources res, String side) {
        try {
            // Only the exact upper-case texts "BUY" and "SELL" are matched; null or any other text
            // gets yellow.
            if(side.equals("BUY")) return res.getColor(R.color.sellSide);
            if(side.equals("SELL")) return res.getColor(R.color.buySide);
        } catch(Exception e) {}
        return res.getColor(R.color.yellow);
    }

    public String getSignalLabel(String side) {
        try {
            // Other values, null included, come back unchanged, because the catch falls through to
            // return side.
            if(side.equals("BUY")) return "BULL";
            if(side.equals("SELL")) return "BEAR";
        } catch(Exception e) {}
        return side;
    }

    public String getOrderMarketString(String market) {
        try {
            // Market codes are matched exactly; null or unlisted codes read "Unknown".
            if(market.equals("0RG")) return "Regular";
            if(market.equals("0TN")) return "Tunai";
            if(market.equals("0NG")) return "Nego";
            if(market.equals("0RF")) return "Future";
            if(market.equals("0RO")) return "Option";
        } catch(Exception e) {}
        return "Unknown";
    }

    public String getOrderResponseString(int code) {
        try {
            if(code == 0) return "Order Sent.";
            if(code == 1) return "Order Rejected.";
            // Codes 2 and 3 depend on the static Syariah flag: the Syariah explanation text when
            // it is set, otherwise the plain cancel message. Any code not listed, such as 15, gets
            // the generic failure text at the end.
            if(code == 2) {
                if(isSyariah) return "Transaksi anda ditolak karena terindikasi riba\n" +
                        "Dan Allah menghalalkan jual beli dan mengharamkan riba (Q.S Al Baqarah:2:275)\n" +
                        "\n";
                return "Over Limit, Order Canceled.";
            }
            if(code == 3) {
                if(isSyariah) return "Transaksi anda ditolak karena termasuk Ba'l al-maksyuf\n" +
                        "Janganlah menjual sesuatu yang tidak ada padamu (HR. Ak khomsah dari hukaim bin hizam)\n" +
                        "\n";
                return "Short Sell, Order Canceled.";
            }
            if(code == 4) return "Please Login Trading (Invalid PIN), Order Canceled.";
            if(code == 5) return "Non Marginable Stock, Order Canceled.";
            if(code == 6) return "Account Suspend, Order Canceled.";
            if(code == 7) return "No Account, Order Canceled.";
            if(code == 8) return "Invalid Volume, Order Canceled.";
            if(code == 9) return "Invalid Price, Order Canceled.";
            if(code == 10) return "Order Unavailable, Order Canceled.";
            if(code == 11) return "Need Confirmation Order.";
            if(code == 12) return "Invalid Stock, Order Canceled.";
            if(code == 25) return "Saham yang ditransaksikan bukan saham Syariah\n" +
                    "Efek yang dapat dijadikan obyek perdagangan hanya efek\n" +
                    "Bersifat ekuitas sesuai prinsip Syariah (Fatwa DSN MUI No.80/DSN-MUI/III/2011)";
            if(code == 901) return "User Login Only Put Sell Order, Order Canceled.";

            if(code == 13) return "Buy Suspended, Order Canceled.";
            if(code == 14) return "Sell Suspended, Order Canceled.";
            if(code == 14) return "Non Short Sell Stock, Order Canceled.";

            if(code == 17) return "[02043] Check one Open Buy/Sell Order With Same Price";
            if(code == 21) return "[02044] Order is Over Maximum Volume per Order";
            if(code == 22) return "[02045] Order is Over Maximum Value per Order";
            if(code == 101) return "Please feel free to contact your sales/dealer or our customer support number at : 021-5550100 to key in your Buy Order";
        } catch(Exception e) {}
        return "Order Failed. Invalid Order.";
    }

    public String getFundWithdrawalResponseString(int code) {
        try {
            // An unknown code reads "Processing", the same as code 1.
            if(code == 1) return "Processing";
            if(code == 2) return "Approved";
            if(code == 3) return "Rejected";
            if(code == 9) return "Canceled";
        } catch(Exception e) {}
        return "Processing";
    }

    public int getPriceColor(Resources res, double newPrice, double oldPrice) {
        try {
            // Equal prices fall through to yellow, and so does a NaN on either side, since both
            // comparisons are then false.
            if (newPrice > oldPrice) return res.getColor(R.color.green);
            if (newPrice < oldPrice) return res.getColor(R.color.red);
        } catch(Exception e) {}
        return res.getColor(R.color.yellow);
    }

    public int getAdvancedOrderStatusColor(Resources res, int status) {
        try {
            // Statuses 0 and 4 share the withdraw colour and 2 and 11 share the reject colour,
            // while their labels from getAdvancedOrderStatusString differ; unlisted values get
            // otherStatus.
            if (status == 0) return res.getColor(R.color.withdrawStatus);
            if (status == 1) return res.getColor(R.color.openStatus);
            if (status == 2) return res.getColor(R.color.rejectStatus);
            if (status == 3) return res.getColor(R.color.sendingStatus);
            if (status == 4) return res.getColor(R.color.withdrawStatus);
            if (status == 11) return res.getColor(R.color.rejectStatus);
        } catch(Exception e) {}
        return res.getColor(R.color.otherStatus);
    }

    public String getAdvancedOrderStatusString(int status) {
        try {
            if (status == 0) return "Void";
            if (status == 1) return "Working";
            if (status == 2) return "Rejected";
            if (status == 3) return "Sent";
            if (status == 4) return "Withdraw";
            if (status == 11) return "M. Reject";
        } catch(Exception e) {}
        return "Unknown";
    }

    public String getAdvancedOrderTriggerSideString(char status) {
        try {
            if (status == 'B') return "Bid";
            if (status == 'A') return "Offer";
            if (status == 'L') return "Last";
        } catch(Exception e) {}
        return "Unknown";
    }

    public int toStepPrice(int price) {
        try {
            // Rounds down to the tick of the price band: above 5000 to a multiple of 25, above
            // 2000 to 10, above 500 to 5, above 200 to 2, and 200 or less unchanged. E.g. 5013
            // becomes 5000 and 2007 becomes 2000, while exactly 5000 falls in the 10 band and
            // stays 5000. Negative input becomes 0.
            if(price > 5000) return price - (price % 25);
            if(price > 2000) return price - (price % 10);
            if(price > 500) return price - (price % 5);
            if(price > 200) return price - (price % 2);
        } catch(Exception e) {}
        if(price < 0) return 0;
        return price;
    }

    public double getLimitLowPrice(double last) {
        // Subtracts 35% and truncates to int before rounding to the tick, e.g. last 1234 gives
        // 802.1, then 802, then 800; any fraction is dropped.
        double limit = last - 0.35 * last;
        try {
            limit = toStepPrice((int) limit);
        } catch(Exception e) {}
        return limit;
    }

    public double getLimitHighPrice(double last) {
        // Adds 35% the same way: last 1234 gives about 1665.9, truncated to 1665, already a
        // multiple of 5, so 1665.
        double limit = last + 0.35 * last;
        try {
            limit = toStepPrice((int) limit);
        } catch(Exception e) {}
        return limit;
    }

    public String getActiveAccount() {
        // Reads the static field, so every instance sees the same value; null until
        // setActiveAccount runs.
        return activeAccount;
    }

    public void setActiveAccount(String acc) {
        activeAccount = acc;
    }

    public void setBuySellPrice(String price) {
        buySellPrice = price;
    }

    public String getBuySellPrice() {
        return buySellPrice;
    }

    public boolean isLoginTrading() {
        return loginTrading;
    }

    public void setLoginTrading(boolean val) {
        loginTrading = val;
    }


    public String getStockTypeString(String stockType) {
        // stockType must not be null: unlike the other lookups this method has no catch. Unknown
        // codes give an empty string.
        if(stockType.equals("O")) return "Stock";
        if(stockType.equals("R")) return "Right";
        if(stockType.equals("W")) return "Warrant";
        if(stockType.equals("M")) return "Mutual Fund (ETF)";
        return "";
    }

    public int getBrokerColor(Resources res, String broker) {
        // Starts from type 2 so that an unknown or null broker code gets the domestic colour;
        // types 1 and 3 pick the foreign and underwriter colours, and any other type gets domestic
        // again.
        int type = 2;
        try {
            type = brokerMap.get(broker).brokerType;
        } catch(Exception e) {}
        if(type == 1) return res.getColor(R.color.foreignBroker);
        if(type == 2) return res.getColor(R.color.domesticBroker);
        if(type == 3) return res.getColor(R.color.underwriterBroker);
        return res.getColor(R.color.domesticBroker);
    }

    public int getSectorColor(Resources res, String stockCode) {
        char sector = 'X';
        try {
            // Reads index 3 of remarks, not remarks2; '1' to '9' pick a sector colour, while a
            // missing stock or a null or short remarks leaves 'X' and the default foreground.
            sector = stocksMap.get(stockCode).remarks.charAt(3);
        } catch(Exception e) {}
        if(sector == '1') return res.getColor(R.color.agriSector);
        if(sector == '2') return res.getColor(R.color.miningSector);
        if(sector == '3') return res.getColor(R.color.basicIndSector);
        if(sector == '4') return res.getColor(R.color.miscIndSector);
        if(sector == '5') return res.getColor(R.color.consumerSector);
        if(sector == '6') return res.getColor(R.color.propertySector);
        if(sector == '7') return res.getColor(R.color.infrastrucSector);
        if(sector == '8') return res.getColor(R.color.financeSector);
        if(sector == '9') return res.getColor(R.color.tradeSector);
        return res.getColor(R.color.defaultForeground);
    }

    public String getIndicesName(String stockCode) {
        char sector = 'X';
        try {
            // Same remarks index 3 as getSectorColor, giving the matching short name or "Unknown";
            // remarkToIndices reads a similar code from remarks2 index 14 instead.
            sector = stocksMap.get(stockCode).remarks.charAt(3);
        } catch(Exception e) {}
        if(sector == '1') return "AGRI";
        if(sector == '2') return "Mining";
        if(sector == '3') return "Basic-Ind";
        if(sector == '4') return "Misc-Ind";
        if(sector == '5') return "Consumer";
        if(sector == '6') return "Property";
        if(sector == '7') return "Infrastructure";
        if(sector == '8') return "Finance";
        if(sector == '9') return "Trade";
        return "Unknown";
    }

    public void setHaircut(String stockCode, double haircut, double liquidity) {
        try {
            // Updates the stored Stock in place; for an unknown code get returns null, the
            // assignment throws and nothing is recorded.
            Stock stk = stocksMap.get(stockCode);
            stk.haircut = haircut;
            stk.liquidity = liquidity;
        } catch(Exception e) {}
    }

    public double getHaircut(String stockCode) {
        try {
            return stocksMap.get(stockCode).haircut;
        } catch(Exception e) {}
        return 0;
    }

    public double[] getAccountStockCashMultiplierUsingId(String id, String stockCode) {
        double mp[] = new double[2];
        try {
            // Haircut and buy fee are scaled by 100 before comparison, while the topup ratio is
            // compared as stored; all three must equal a row exactly as doubles, e.g. a haircut of
            // 0.5 is looked up as 50. The result is {cash multiplier, stock multiplier} from the
            // first matching row. With no match both entries stay 0.
            double tp = getAccountTopupRatioUsingId(id);
            double hc = getHaircut(stockCode) * 100;
            double bf = getAccountBuyFeeUsingId(id) * 100;
            // Row layout: buy fee, topup ratio, haircut, cash multiplier, stock multiplier
            for(int i=0; i<Constants.RHB_RISK_MANAGEMENT.length; i++) {
                if(Constants.RHB_RISK_MANAGEMENT[i][0] == bf &&
                        Constants.RHB_RISK_MANAGEMENT[i][1] == tp &&
                        Constants.RHB_RISK_MANAGEMENT[i][2] == hc) {
                    mp[0] = Constants.RHB_RISK_MANAGEMENT[i][3];
                    mp[1] = Constants.RHB_RISK_MANAGEMENT[i][4];
                    return mp;
                }
            }
        } catch(Exception e) {}
        return mp;
    }

    public boolean isMargin(String stockCode) {
        try {
            String remarks = getStockRemarks2(stockCode);
            // Marginable when remarks2 index 2 is 'M' or 'S', which getStockType labels as
            // marginable and marginable with short selling; any other character, a missing stock
            // or a short remarks2 gives false.
            char marg = remarks.charAt(2);
            if(marg == 'M') return true;
            if(marg == 'S') return true;
        } catch(Exception e) {}
        return false;
    }

    public String formatAroDate(String date) {
        try {
            // Expects month-day-year separated by '-', with a two-digit year that gets 2000 added
            // and a 1-based month reduced to Calendar's 0-based one. The Calendar starts at the
            // current moment, but only day, month and year are printed. Any split or parse failure
            // prints the stack trace and returns the input unchanged.
            String[] splits = date.split("-");
            int month = Integer.parseInt(splits[0]) - 1;
            int day = Integer.parseInt(splits[1]);
            int year = Integer.parseInt(splits[2]) + 2000;
            Calendar newDate = Calendar.getInstance();
            newDate.set(Calendar.MONTH, month);
            newDate.set(Calendar.DAY_OF_MONTH, day);
            newDate.set(Calendar.YEAR, year);
            return aroFormat.format(newDate.getTime());
        } catch(Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public String formatArApDate(String date) {
        try {
            // Expects day/month/year separated by '/', with a full year used as is. The year is
            // parsed but not printed; it still matters for leap-year rollover on the lenient
            // Calendar. Failures print the stack trace and return the input.
            String[] splits = date.split("/");
            int day = Integer.parseInt(splits[0]);
            int month = Integer.parseInt(splits[1]) - 1;
            int year = Integer.parseInt(splits[2]);
            Calendar newDate = Calendar.getInstance();
            newDate.set(Calendar.MONTH, month);
            newDate.set(Calendar.DAY_OF_MONTH, day);
            newDate.set(Calendar.YEAR, year);
            return arapFormat.format(newDate.getTime());
        } catch(Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getMonthInteger(String month) {
        try {
            // Case-sensitive English three-letter abbreviations map to "1" to "12" as unpadded
            // text; any other value, null included, returns null.
            if(month.equals("Jan")) return "1";
            if(month.equals("Feb")) return "2";
            if(month.equals("Mar")) return "3";
            if(month.equals("Apr")) return "4";
            if(month.equals("May")) return "5";
            if(month.equals("Jun")) return "6";
            if(month.equals("Jul")) return "7";
            if(month.equals("Aug")) return "8";
            if(month.equals("Sep")) return "9";
            if(month.equals("Oct")) return "10";
            if(month.equals("Nov")) return "11";
            if(month.equals("Dec")) return "12";
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCorporateAction(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            // Reads the first two characters of remarks2; unlisted pairs return an empty string,
            // and a missing stock or short remarks2 prints a stack trace and also returns an empty
            // string.
            String ca = remarks2.substring(0, 2);
            if(ca.equals("CD")) return "Cum Dividend";
            if(ca.equals("CB")) return "Cum Bonus";
            if(ca.equals("CR")) return "Cum Right";
            if(ca.equals("CA")) return "Cash Dividen, Stock Dividen and/or Stock Bonus";
            if(ca.equals("XD")) return "Ex Dividend";
            if(ca.equals("XB")) return "Ex Bonus";
            if(ca.equals("XR")) return "Ex Right";
            if(ca.equals("XA")) return "Cash Dividend, Stock Dividen and/or Stock Bonus";
            if(ca.equals("RS")) return "Reverse Stock";
            if(ca.equals("SS")) return "Stock Split";
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getStockType(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            // Uses index 2 of remarks2, the same character that isMargin tests.
            char st = remarks2.charAt(2);
            if(st == 'M') return "Marginable Securities";
            if(st == 'S') return "Marginable Securities and Short Selling";
            if(st == 'U') return "Unmarginable Securities";
            if(st == 'D') return "Designated Stock";
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isPreopening(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            // Index 3 of remarks2 is 'O' for pre-opening; failures are logged and read as false.
            return remarks2.charAt(3) == 'O';
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMainBoardIndex(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            // Board code at index 4 of remarks2: the three board checks here test '1', '2' and
            // '3', and isMBX and isDBX below test the same characters without logging.
            return remarks2.charAt(4) == '1';
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isDevelopmentBoardIndex(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            return remarks2.charAt(4) == '2';
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isAccelerationBoardIndex(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            return remarks2.charAt(4) == '3';
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String remarkToIndices(String stockCode) {
        try {
            // Sector digit at remarks2 index 14, named in upper case; isManufactur tests the same
            // position for '3' to '5'.
            char remark2 = stocksMap.get(stockCode).remarks2.charAt(14);
            if(remark2 == '1') return "AGRI";
            if(remark2 == '2') return "MINING";
            if(remark2 == '3') return "BASIC-IND";
            if(remark2 == '4') return "MISC-IND";
            if(remark2 == '5') return "CONSUMER";
            if(remark2 == '6') return "PROPERTY";
            if(remark2 == '7') return "INFRASTRUC";
            if(remark2 == '8') return "FINANCE";
            if(remark2 == '9') return "TRADE";
        } catch(Exception e) {}
        return "";
    }

    public int[] getIndicesMap(String stockCode, int idx) {
        try {
            // The character at index idx + 5 of remarks2 encodes which of five slots, 0 to 4, are
            // set: '1' to '5' one slot, '6' to 'F' the ten pairs, 'G' to 'R' the ten triples with
            // 'I' and 'O' skipped, 'S' to 'W' the five quadruples and 'X' all five, covering all
            // 32 subsets. '0', any other character, a missing stock or a short remarks2 return
            // null.
            char group = stocksMap.get(stockCode).remarks2.charAt(idx + 5);
            if(group == '0') return null;
            if(group == '1') return new int[] {0};
            if(group == '2') return new int[] {1};
            if(group == '3') return new int[] {2};
            if(group == '4') return new int[] {3};
            if(group == '5') return new int[] {4};
            if(group == '6') return new int[] {0, 1};
            if(group == '7') return new int[] {0, 2};
            if(group == '8') return new int[] {0, 3};
            if(group == '9') return new int[] {0, 4};
            if(group == 'A') return new int[] {1, 2};
            if(group == 'B') return new int[] {1, 3};
            if(group == 'C') return new int[] {1, 4};
            if(group == 'D') return new int[] {2, 3};
            if(group == 'E') return new int[] {2, 4};
            if(group == 'F') return new int[] {3, 4};
            if(group == 'G') return new int[] {0, 1, 2};
            if(group == 'H') return new int[] {0, 1, 3};
            if(group == 'J') return new int[] {0, 1, 4};
            if(group == 'K') return new int[] {0, 2, 3};
            if(group == 'L') return new int[] {0, 2, 4};
            if(group == 'M') return new int[] {0, 3, 4};
            if(group == 'N') return new int[] {1, 2, 3};
            if(group == 'P') return new int[] {1, 2, 4};
            if(group == 'Q') return new int[] {1, 3, 4};
            if(group == 'R') return new int[] {2, 3, 4};
            if(group == 'S') return new int[] {0, 1, 2, 3};
            if(group == 'T') return new int[] {0, 1, 2, 4};
            if(group == 'U') return new int[] {0, 1, 3, 4};
            if(group == 'V') return new int[] {0, 2, 3, 4};
            if(group == 'W') return new int[] {1, 2, 3, 4};
            if(group == 'X') return new int[] {0, 1, 2, 3, 4};
        } catch(Exception e) {}
        return null;
    }

    public static int[] getIndicesMapSyariah(String stockCode, int idx, String remark2) {
        try {
            // Same decoding as getIndicesMap, applied to the given remark2 string, so it works
            // without an instance or a map lookup.
            char group = remark2.charAt(idx + 5);
            if(group == '0') return null;
            if(group == '1') return new int[] {0};
            if(group == '2') return new int[] {1};
            if(group == '3') return new int[] {2};
            if(group == '4') return new int[] {3};
            if(group == '5') return new int[] {4};
            if(group == '6') return new int[] {0, 1};
            if(group == '7') return new int[] {0, 2};
            if(group == '8') return new int[] {0, 3};
            if(group == '9') return new int[] {0, 4};
            if(group == 'A') return new int[] {1, 2};
            if(group == 'B') return new int[] {1, 3};
            if(group == 'C') return new int[] {1, 4};
            if(group == 'D') return new int[] {2, 3};
            if(group == 'E') return new int[] {2, 4};
            if(group == 'F') return new int[] {3, 4};
            if(group == 'G') return new int[] {0, 1, 2};
            if(group == 'H') return new int[] {0, 1, 3};
            if(group == 'J') return new int[] {0, 1, 4};
            if(group == 'K') return new int[] {0, 2, 3};
            if(group == 'L') return new int[] {0, 2, 4};
            if(group == 'M') return new int[] {0, 3, 4};
            if(group == 'N') return new int[] {1, 2, 3};
            if(group == 'P') return new int[] {1, 2, 4};
            if(group == 'Q') return new int[] {1, 3, 4};
            if(group == 'R') return new int[] {2, 3, 4};
            if(group == 'S') return new int[] {0, 1, 2, 3};
            if(group == 'T') return new int[] {0, 1, 2, 4};
            if(group == 'U') return new int[] {0, 1, 3, 4};
            if(group == 'V') return new int[] {0, 2, 3, 4};
            if(group == 'W') return new int[] {1, 2, 3, 4};
            if(group == 'X') return new int[] {0, 1, 2, 3, 4};
        } catch(Exception e) {}
        return null;
    }

    public boolean isSyariahStock(String stockCode) {
        try {
            // Membership in the index named "ISSI" in Constants.INDICES_REMARKS2, read from this
            // stock's remarks2; an unknown stock throws on the field access and gives false.
            String remark2 = stocksMap.get(stockCode).remarks2;
            return isStockInIndicesSyariah(stockCode, "ISSI", remark2);
        } catch(Exception e) {}
        return false;
    }

    public boolean isStockInIndicesSyariah(String stockCode, String index, String remark2) {
        try {
            // Same lookup as isStockInIndices, but it decodes the remark2 argument through the
            // static helper instead of reading the stock from the map.
            int indices = -1;
            for(int i=0; i<Constants.INDICES_REMARKS2.length; i++) if (Constants.INDICES_REMARKS2[i].equals(index)) {
                indices = i;
                break;
            }
            int group = indices / 5;
            int idx = indices % 5;
            int map[] = getIndicesMapSyariah(stockCode, group, remark2);
            for(int i=0; i<map.length; i++) if(map[i] == idx) return true;
        } catch(Exception e) {}
        return false;
    }

    public boolean isStockInIndices(String stockCode, String index) {
        try {
            // The index name's position p in Constants.INDICES_REMARKS2 picks both the remarks2
            // character, 5 + p / 5, and the slot, p % 5. E.g. p = 7 reads index 6 and is true when
            // that character's set contains slot 2, such as 'A' for {1, 2}. An unknown name leaves
            // p at -1, giving group 0 and slot -1, which no set contains, so the result is false;
            // a null set is caught and is also false.
            int indices = -1;
            for(int i=0; i<Constants.INDICES_REMARKS2.length; i++) if (Constants.INDICES_REMARKS2[i].equals(index)) {
                indices = i;
                break;
            }
            int group = indices / 5;
            int idx = indices % 5;
            int map[] = getIndicesMap(stockCode, group);
            for(int i=0; i<map.length; i++) if(map[i] == idx) return true;
        } catch(Exception e) {}
        return false;
    }

    public boolean isJii(String stockCode) {
        // These named checks pass fixed index names to isStockInIndices.
        return isStockInIndices(stockCode, "JII");
    }

    public boolean isLq45(String stockCode) {
        return isStockInIndices(stockCode, "LQ45");
    }

    public boolean isKompas100(String stockCode) {
        return isStockInIndices(stockCode, "KOMPAS100");
    }

    public boolean isBisnis27(String stockCode) {
        return isStockInIndices(stockCode, "BISNIS-27");
    }

    public boolean isMBX(String stockCode) {
        try {
            // Same test as isMainBoardIndex, without the stack trace on failure.
            String remarks2 = stocksMap.get(stockCode).remarks2;
            return remarks2.charAt(4) == '1';
        } catch(Exception e) {}
        return false;
    }

    public boolean isDBX(String stockCode) {
        try {
            String remarks2 = stocksMap.get(stockCode).remarks2;
            return remarks2.charAt(4) == '2';
        } catch(Exception e) {}
        return false;
    }

    public boolean isManufactur(String stockCode) {
        try {
            // True for the sector digits '3', '4' and '5' at remarks2 index 14, which
            // remarkToIndices names BASIC-IND, MISC-IND and CONSUMER.
            String remarks2 = stocksMap.get(stockCode).remarks2;
            char remark2 = remarks2.charAt(14);
            if(remark2 == '3') return true;
            if(remark2 == '4') return true;
            if(remark2 == '5') return true;
        } catch(Exception e) {}
        return false;
    }

    // Convert from byte array to hex-string
    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static String bytesToHex(byte[] bytes) {
        // Two uppercase characters per byte, high nibble first; masking with 0xFF turns a negative
        // byte into 0 to 255 before the shift, so -1 gives "FF" rather than a negative table
        // index. An empty array gives an empty string; a null array throws.
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public int getNextStepPrice(int price) {
        int next;
        // Bands are chosen with <, so a price that sits on a boundary already uses the larger
        // tick: 199 becomes 200 while 200 becomes 202, and 4999 becomes 5009 while 5000 becomes
        // 5025. If the addition overflows past Integer.MAX_VALUE, the wrapped negative result is
        // returned as 0.
        if(price < 200) next = price + 1;
        else if(price < 500) next = price + 2;
        else if(price < 2000) next = price + 5;
        else if(price < 5000) next = price + 10;
        else next = price + 25;
        if(next < 0) return 0;
        return next;
    }

    public int getPrevStepPrice(int price) {
        int prev;
        // Mirror of getNextStepPrice, but bands are chosen with >, so a price on a boundary steps
        // down by the smaller tick: 201 becomes 199 and 200 also becomes 199, while 5001 becomes
        // 4976 and 5000 becomes 4990. Results below zero, e.g. from 0, come back as 0.
        if(price > 5000) prev = price - 25;
        else if(price > 2000) prev = price - 10;
        else if(price > 500) prev = price - 5;
        else if(price > 200) prev = price - 2;
        else prev = price - 1;
        if(prev < 0) return 0;
        return prev;
    }
}
