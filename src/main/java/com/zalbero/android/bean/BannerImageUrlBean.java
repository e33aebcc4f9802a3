/*
 * Plain holder for one banner entry. Values are set and read as text with no checks.
 */
package com.zalbero.android.bean;

/**
 * A banner image of the business card: server path, alt text and order.
 */
public class BannerImageUrlBean {

    /**
     * The server path as text. It is not joined to any host here, so whoever loads it decides how
     * it is resolved.
     */
    private String url;
    private String alt;
    private String sort;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
