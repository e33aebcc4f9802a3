package com.zalbero.android.bean;

/**
 * A message of the message centre; isread is "1" once read.
 */
public class MessageBean {

    private String mid;
    private String isread;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
