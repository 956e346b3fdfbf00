/*
 * Holds one row of moving-average data as display strings: a period with its simple and
 * exponential values. Each value is kept exactly as given to the constructor or setter, with no
 * parsing or checks.
 */
package com.lorlalor.skytrade.profindo.model;

public class MovingAverage extends BaseModel {

    private String period;
    private String simple;
    private String exponential;

    public MovingAverage(String period, String simple, String exponential) {
        this.period = period;
        this.simple = simple;
        this.exponential = exponential;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSimple() {
        return simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public String getExponential() {
        return exponential;
    }

    public void setExponential(String exponential) {
        this.exponential = exponential;
    }
}
