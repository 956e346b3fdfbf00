package com.lorlalor.skytrade.profindo.model;

/**
 * A news, research or corporate-action item. The date is given at construction; nothing sets the
 * time yet, so it stays null.
 */
public class News extends BaseModel {

    private String title;
    private String link;
    private String stock;
    private String date;
    private String time;

    public News() {
    }

    public News(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
