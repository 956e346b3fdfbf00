/*
 * Holds one row of technical-indicator data as strings. Its three constructors fill three separate
 * groups of fields. Each constructor leaves the fields of the other groups null, so code reading
 * an instance can only rely on the getters that match the constructor that built it.
 */
package com.lorlalor.skytrade.profindo.model;

public class TechnicalIndicator extends BaseModel {

    private String name;
    private String value;
    private String action;
    private String value_0;
    private String value_20;
    private String value_40;
    private String value_60;
    private String value_80;
    /**
     * The four range fields are filled only by the four-argument constructor or by their own
     * setters.
     */
    private String value_0_25;
    private String value_25_50;
    private String value_50_75;
    private String value_75_100;

    /**
     * Fills name, value and action. All value_* fields stay null.
     */
    public TechnicalIndicator(String name, String value, String action) {
        this.name = name;
        this.value = value;
        this.action = action;
    }

    /**
     * Java picks among the three constructors by argument count alone, since every parameter is a
     * String: three, four or six. This one sets only the four range fields, so name, value and
     * action stay null.
     */
    public TechnicalIndicator(String value_0_25, String value_25_50, String value_50_75, String value_75_100) {
        this.value_0_25 = value_0_25;
        this.value_25_50 = value_25_50;
        this.value_50_75 = value_50_75;
        this.value_75_100 = value_75_100;
    }

    /**
     * Fills name and the five fields value_0 through value_80, leaving value, action and the range
     * fields null.
     */
    public TechnicalIndicator(String name, String value_0, String value_20, String value_40, String value_60, String value_80) {
        this.name = name;
        this.value_0 = value_0;
        this.value_20 = value_20;
        this.value_40 = value_40;
        this.value_60 = value_60;
        this.value_80 = value_80;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue_0() {
        return value_0;
    }

    public void setValue_0(String value_0) {
        this.value_0 = value_0;
    }

    public String getValue_20() {
        return value_20;
    }

    public void setValue_20(String value_20) {
        this.value_20 = value_20;
    }

    public String getValue_40() {
        return value_40;
    }

    public void setValue_40(String value_40) {
        this.value_40 = value_40;
    }

    public String getValue_60() {
        return value_60;
    }

    public void setValue_60(String value_60) {
        this.value_60 = value_60;
    }

    public String getValue_80() {
        return value_80;
    }

    public void setValue_80(String value_80) {
        this.value_80 = value_80;
    }

    public String getValue_0_25() {
        return value_0_25;
    }

    public void setValue_0_25(String value_0_25) {
        this.value_0_25 = value_0_25;
    }

    public String getValue_25_50() {
        return value_25_50;
    }

    public void setValue_25_50(String value_25_50) {
        this.value_25_50 = value_25_50;
    }

    public String getValue_50_75() {
        return value_50_75;
    }

    public void setValue_50_75(String value_50_75) {
        this.value_50_75 = value_50_75;
    }

    public String getValue_75_100() {
        return value_75_100;
    }

    public void setValue_75_100(String value_75_100) {
        this.value_75_100 = value_75_100;
    }
}
