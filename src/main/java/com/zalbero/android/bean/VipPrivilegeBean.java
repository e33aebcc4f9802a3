/*
 * Pairs a title string with an http string; both are plain mutable fields that stay null until
 * set.
 */
package com.zalbero.android.bean;

/**
 * A VIP privilege: title and page.
 */
public class VipPrivilegeBean {

    private String title;
    private String http;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }
}
