package com.lorlalor.skytrade.profindo.model;

/**
 * One row of a price ladder (bid/offer book levels, price bars, top-ten lists) or of a buyer or
 * seller broker list. Unlike Stock, change here is an int: the level's volume, used as a
 * progress value. prev is the previous close and the colours are ARGB ints.
 */
public class Price extends BaseModel {

    private String price;
    private String value;
    private String volume;
    private String change_percent;
    private String add;
    private String buyer;
    private String seller;
    private int change;
    private int prev;
    private int color;
    private int colorType;

    public Price() {
    }

    /**
     * A blank order-book level for the order screens.
     */
    public Price(String price, String volume, String change_percent, String add) {
        this.price = price;
        this.volume = volume;
        this.change_percent = change_percent;
        this.add = add;
    }

    /**
     * A blank level of the stock-price book.
     */
    public Price(String value, String change_percent, int change) {
        this.value = value;
        this.change_percent = change_percent;
        this.change = change;
    }

    /**
     * A buyer row. The flag only tells this constructor apart from the seller one.
     */
    public Price(boolean isBuyer, String buyer, String volume) {
        this.buyer = buyer;
        this.volume = volume;
    }

    /**
     * A seller row.
     */
    public Price(String seller, String volume) {
        this.seller = seller;
        this.volume = volume;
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

    public String getChange_percent() {
        return change_percent;
    }

    public void setChange_percent(String change_percent) {
        this.change_percent = change_percent;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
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

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public int getPrev() {
        return prev;
    }

    public void setPrev(int prev) {
        this.prev = prev;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
