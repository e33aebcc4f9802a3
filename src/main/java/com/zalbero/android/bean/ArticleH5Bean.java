/*
 * Plain holder for one tab: the title it shows, the page address it loads, and a selection flag
 * set from outside.
 */
package com.zalbero.android.bean;

/**
 * A tab of the marketing article screen: its title and the page it shows.
 */
public class ArticleH5Bean {

    private String title;
    /**
     * The page address as text, passed through unchanged.
     */
    private String http;
    private boolean select;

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

    public void setSelect(boolean select) {
        this.select = select;
    }
}
