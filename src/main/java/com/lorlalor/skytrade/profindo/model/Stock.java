/*
 * A plain mutable holder: each argument-taking constructor fills only the fields its kind of row
 * needs and leaves every other String null, every int 0 and every boolean false, and the rest is
 * filled later through setters. Nothing is parsed or checked, so each text is kept exactly as
 * given and any arithmetic is left to the caller. Because Gson stores instances, renaming or
 * retyping a private field changes what previously saved watch-lists and recent views load back
 * into. The two order lists are public fields rather than accessors, and whoever adds to them owns
 * keeping them aligned.
 */
package com.lorlalor.skytrade.profindo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row or value of any stock list in the app: quotes, order book levels, orders, trades,
 * portfolio, broker and foreign summaries, chart OHLC bars, recommendations and watch-list
 * entries. Prices and volumes are kept as display strings; colours are ARGB ints and imgArrow is
 * a drawable resource id.
 *
 * Not to be confused with socket.Stock, the exchange's master record of a listed stock.
 * Stored by Hawk (Gson) under "recent_stock_view" and inside StockView, so the field names are a
 * storage format.
 */
public class Stock extends BaseModel {

    /**
     * Every constructor except the no-argument one sets code, so rows built through them always
     * carry it; rows built empty get it only through setCode.
     */
    private String code;
    private String name;
    private String price;
    private String value;
    private String volume;
    private String volume1;
    private String volume2;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    /**
     * Held as text, unlike the int change of Price, so a value such as "-25" stays a String here
     * and a sign or percentage has to be read out by the caller.
     */
    private String change;
    private String change_percent;
    private String open;
    private String high;
    private String low;
    private String close;
    private String last;
    private String bid;
    private String offer;
    private String freq;
    private String date;
    private String time;
    private String avg;
    private String board;
    private String user;
    private String status;
    private String id;
    private String idxOrder;
    private String idxTrade;
    /**
     * rec has no setter and source has none either, so outside deserialization they get a value
     * only from the constructors that take them: source from the three-argument and recommendation
     * forms, rec from the recommendation form alone.
     */
    private String target_price;
    private String rec;
    private String source;
    private String buyer;
    private String seller;
    private String foreign_buy;
    private String foreign_sell;
    private String net_buy;
    private String add;
    /**
     * An unset colour stays 0, which read as ARGB is fully transparent, so a row whose colour
     * setters were never called has no visible colour from these fields.
     */
    private int color;
    private int highColor;
    private int lowColor;
    private int openColor;
    /**
     * Left at 0 when unset, and 0 is never a valid Android resource id, so a caller must check for
     * it before using the value as a drawable.
     */
    private int imgArrow;
    /**
     * These counts are ints while volume and the other amounts are Strings, so filling them from
     * the display texts needs a parse by the caller.
     */
    private int barPower;
    private int totalVolume;
    private int triggerStatus;
    /**
     * Every constructor leaves these false; only the setters change them, so a list rebuilt from
     * constructors starts with no row selected, bought, sold or amended.
     */
    private boolean selected;
    private boolean buy;
    private boolean sell;
    private boolean amend;
    private boolean orderOnBidSide;
    private boolean bidSide;


    /**
     * Fast-order order IDs resting on this price level, index-aligned with orderVolume.
     * Initialised here so that every instance, whichever constructor built it, has them.
     */
    public List<String> orderID = new ArrayList<>();
    /**
     * Both lists start empty for each instance; an entry removed from one must be removed from the
     * other at the same index, or the volumes stop matching their IDs.
     */
    public List<Integer> orderVolume = new ArrayList<>();

    /**
     * Leaves every field at its default, so getters on a fresh instance return null rather than
     * empty text.
     */
    public Stock() {
    }

    public Stock(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public Stock(String code, String name, String source) {
        this.code = code;
        this.name = name;
        this.source = source;
    }

    /**
     * A world-index or currency row, seeded before its first quote arrives.
     */
    public Stock(String code, String last, String change, String close) {
        // The parameters come as last before close, so with four Strings in a row a call that
        // passes the values in another order compiles and silently stores them in the wrong
        // fields.
        this.code = code;
        this.last = last;
        this.change = change;
        this.close = close;
    }

    /**
     * A fast-order book level. The three flags only mark the row's place in the placeholder list
     * and no caller reads them back, so they are not kept; in particular they are not the
     * buy/sell/selected/amend state, which must start false.
     */
    public Stock(String code, String price, String value, String volume, String change_percent, String add,
                 String change, boolean flag1, boolean flag2, boolean flag3) {
        // change is the seventh parameter, after add, while change_percent is the fifth; with
        // seven String parameters in a row the compiler cannot catch a swapped pair, and code,
        // price, value and volume all land in different fields.
        this.code = code;
        this.price = price;
        this.value = value;
        this.volume = volume;
        this.change_percent = change_percent;
        this.add = add;
        this.change = change;
    }

    /**
     * A broker's recommendation row. The leading flag is not read by any caller and is not kept.
     */
    public Stock(boolean flag, String code, String rec, String target_price, String date, String last, String change,
                 String change_percent, String source) {
        // This and the three-argument form are the only constructors that set source, and this is
        // the only one that sets rec or target_price; name is left null here.
        this.code = code;
        this.rec = rec;
        this.target_price = target_price;
        this.date = date;
        this.last = last;
        this.change = change;
        this.change_percent = change_percent;
        this.source = source;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume1() {
        return volume1;
    }

    public void setVolume1(String volume1) {
        this.volume1 = volume1;
    }

    public String getVolume2() {
        return volume2;
    }

    public void setVolume2(String volume2) {
        this.volume2 = volume2;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getChange_percent() {
        return change_percent;
    }

    public void setChange_percent(String change_percent) {
        this.change_percent = change_percent;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdxOrder() {
        return idxOrder;
    }

    public void setIdxOrder(String idxOrder) {
        this.idxOrder = idxOrder;
    }

    public String getIdxTrade() {
        return idxTrade;
    }

    public void setIdxTrade(String idxTrade) {
        this.idxTrade = idxTrade;
    }

    public String getTarget_price() {
        return target_price;
    }

    public void setTarget_price(String target_price) {
        this.target_price = target_price;
    }

    public String getRec() {
        return rec;
    }

    public String getSource() {
        return source;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getForeign_buy() {
        return foreign_buy;
    }

    public void setForeign_buy(String foreign_buy) {
        this.foreign_buy = foreign_buy;
    }

    public String getForeign_sell() {
        return foreign_sell;
    }

    public void setForeign_sell(String foreign_sell) {
        this.foreign_sell = foreign_sell;
    }

    public String getNet_buy() {
        return net_buy;
    }

    public void setNet_buy(String net_buy) {
        this.net_buy = net_buy;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHighColor() {
        return highColor;
    }

    public void setHighColor(int highColor) {
        this.highColor = highColor;
    }

    public int getLowColor() {
        return lowColor;
    }

    public void setLowColor(int lowColor) {
        this.lowColor = lowColor;
    }

    public int getOpenColor() {
        return openColor;
    }

    public void setOpenColor(int openColor) {
        this.openColor = openColor;
    }

    public int getImgArrow() {
        return imgArrow;
    }

    public void setImgArrow(int imgArrow) {
        this.imgArrow = imgArrow;
    }

    public int getBarPower() {
        return barPower;
    }

    public void setBarPower(int barPower) {
        this.barPower = barPower;
    }

    /**
     * An int total, unlike the String volume of each level, so it holds at most Integer.MAX_VALUE
     * and a larger sum would overflow before reaching this setter.
     */
    public int getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(int totalVolume) {
        this.totalVolume = totalVolume;
    }

    public int getTriggerStatus() {
        return triggerStatus;
    }

    public void setTriggerStatus(int triggerStatus) {
        this.triggerStatus = triggerStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public boolean isAmend() {
        return amend;
    }

    public void setAmend(boolean amend) {
        this.amend = amend;
    }

    public boolean isOrderOnBidSide() {
        return orderOnBidSide;
    }

    public void setOrderOnBidSide(boolean orderOnBidSide) {
        this.orderOnBidSide = orderOnBidSide;
    }

    public void setBidSide(boolean bidSide) {
        this.bidSide = bidSide;
    }
}
