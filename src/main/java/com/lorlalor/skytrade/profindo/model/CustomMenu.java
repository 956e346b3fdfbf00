/*
 * Describes one menu entry as a title, a numeric id, a type and a selected flag, and builds the
 * fixed entry lists for three screens. Each factory call returns a new ArrayList of new objects.
 * Callers can therefore change selection or order without affecting other callers' lists.
 */
package com.lorlalor.skytrade.profindo.model;

import java.util.ArrayList;
import java.util.List;

public class CustomMenu extends BaseModel {

    private String title;
    private int id;
    private int type;
    private boolean selected;

    public CustomMenu(String title, int id, int type) {
        this.title = title;
        this.id = id;
        this.type = type;
        // Every entry starts out selected.
        this.selected = true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Entries are in display order, not id order: "Order Book" has id 13 but comes third. Ids are
     * not contiguous. The "Setting" entry is the only one with type 0.
     */
    public static List<CustomMenu> getStockPriceList() {
        List<CustomMenu> list = new ArrayList<>();
        list.add(new CustomMenu("Price", 0, 1));
        list.add(new CustomMenu("Signal", 2, 1));
        list.add(new CustomMenu("Order Book", 13, 1));
        list.add(new CustomMenu("Daily", 3, 1));
        list.add(new CustomMenu("Financial", 4, 1));
        list.add(new CustomMenu("Done H.", 5, 1));
        list.add(new CustomMenu("Broker Sum", 6, 1));
        list.add(new CustomMenu("Trade Book", 7, 1));
        list.add(new CustomMenu("Foreign", 9, 1));
        list.add(new CustomMenu("Setting", 12, 0));

        return list;
    }

    public static List<CustomMenu> getMyPortfolioList() {
        List<CustomMenu> list = new ArrayList<>();
        list.add(new CustomMenu("Cash", 15, 1));
        list.add(new CustomMenu("Stock", 16, 1));
        list.add(new CustomMenu("Historical", 18, 1));
        // Uses the same id 12 and type 0 as the Setting entry in the stock price list.
        list.add(new CustomMenu("Setting", 12, 0));

        return list;
    }

    /**
     * All three entries are type 1, and this list has no Setting entry.
     */
    public static List<CustomMenu> getAccountManagementList() {
        List<CustomMenu> list = new ArrayList<>();
        list.add(new CustomMenu("Trade Confirmation", 31, 1));
        list.add(new CustomMenu("Trade Activity", 32, 1));
        list.add(new CustomMenu("Monthly Statement", 33, 1));

        return list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
