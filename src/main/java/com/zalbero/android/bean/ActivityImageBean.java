/*
 * Plain holder for one image entry: each field is set and read as text, with no checks and no link
 * between the fields.
 */
package com.zalbero.android.bean;

/**
 * A banner image of an activity as it is sent: server path, alt text and order.
 */
public class ActivityImageBean {

    private String url;
    private String alt;
    /**
     * The order is held as a String, so sorting by it needs a parse first, since text order puts
     * "10" before "9".
     */
    private String sort;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
