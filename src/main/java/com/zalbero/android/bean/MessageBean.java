/*
 * Holds one message as five strings behind plain accessors. inputtime is kept as text, so sorting
 * or formatting by time needs parsing by the caller.
 */
package com.zalbero.android.bean;

/**
 * A message of the message centre; isread is "1" once read.
 */
public class MessageBean {

    private String mid;
    private String title;
    private String content;
    private String inputtime;
    /**
     * Kept as text, so a read check must compare strings; it stays null until set.
     */
    private String isread;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
