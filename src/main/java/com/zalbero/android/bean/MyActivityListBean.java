/*
 * Holds one activity as seven strings behind plain getters and setters, with no parsing or checks.
 */
package com.zalbero.android.bean;

/**
 * An activity of the user: type "1" published, "2" signed up.
 */
public class MyActivityListBean {

    private String activityid;
    private String title;
    private String thumb;
    /**
     * Compared as text, so callers must match the exact string; it stays null until set.
     */
    private String type;
    private String inputtime;
    /**
     * A String, so counting or sorting by it needs Integer.parseInt by the caller, which throws on
     * null or non-digit text.
     */
    private String enrollNum;
    /**
     * shortUrl and thumb are stored exactly as given; nothing here builds or checks an address.
     */
    private String shortUrl;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(String enrollNum) {
        this.enrollNum = enrollNum;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
