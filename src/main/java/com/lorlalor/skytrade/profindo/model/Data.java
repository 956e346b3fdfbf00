/*
 * No method sets the fields after construction, so they come only from the four-argument
 * constructor. A Data built with the empty constructor returns null from every getter.
 */
package com.lorlalor.skytrade.profindo.model;

/**
 * A home-screen index or currency tile: name, value, change and change percent.
 */
public class Data extends BaseModel {

    private String title;
    private String value;
    private String value1;
    private String percent;

    public Data() {
    }

    public Data(String title, String value, String value1, String percent) {
        this.title = title;
        this.value = value;
        this.value1 = value1;
        this.percent = percent;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getValue1() {
        return value1;
    }

    public String getPercent() {
        return percent;
    }
}
