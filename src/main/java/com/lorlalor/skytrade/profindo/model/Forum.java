/*
 * One class serves two row shapes. The five-argument constructor fills code, title, count, date
 * and time, and the six-argument one fills title, date, time, desc and the like and comment
 * counts. Fields that the chosen constructor skips stay null or 0, so a caller should read only
 * the getters that match the shape it built.
 */
package com.lorlalor.skytrade.profindo.model;

/**
 * A forum thread (code, title, reply count) or post (title, text, like and comment counts) row.
 */
public class Forum extends BaseModel {

    private String code;
    private String title;
    /**
     * Only the thread constructor sets count, so a post row reports 0.
     */
    private int count;
    private String date;
    private String time;
    private String desc;
    /**
     * The like and comment counts are set only by the post constructor and stay 0 on thread rows.
     */
    private int like_count;
    private int comment_count;

    public Forum() {
    }

    public Forum(String code, String title, int count, String date, String time) {
        this.code = code;
        this.title = title;
        this.count = count;
        this.date = date;
        this.time = time;
    }

    public Forum(String title, String date, String time, String desc, int like_count, int comment_count) {
        this.title = title;
        this.date = date;
        this.time = time;
        this.desc = desc;
        this.like_count = like_count;
        this.comment_count = comment_count;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getComment_count() {
        return comment_count;
    }
}
