package com.lorlalor.skytrade.profindo.model;

import java.util.List;

/**
 * A named watch-list of stocks. Id 0 is the "Recent Stock View" list. Stored by Hawk (Gson) as a
 * List under "watchlist", so the field names are a storage format.
 */
public class StockView extends BaseModel {

    private int id;
    private String name;
    private List<Stock> stocks;
    private boolean selected;
    private boolean used;

    public StockView() {
    }

    public StockView(int id, String name, List<Stock> stocks) {
        this.id = id;
        this.name = name;
        this.stocks = stocks;
    }

    public int getId() {
        return id;
    }

    /** The id for a new list: one more than the highest id in watchlists, 1 when there is none. */
    public static int nextId(List<StockView> watchlists) {
        int id = 1;
        for (StockView stockView : watchlists) {
            id = Math.max(id, stockView.getId() + 1);
        }
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
