/*
 * Plain holder for one template entry of a category, with each value stored and returned as text
 * through its setter and getter.
 */
package com.zalbero.android.bean;

/**
 * An activity template of a category: its id, cover, title and comma separated keywords.
 */
public class ActivityTypeListBean {

    /**
     * Template id as text; it is held apart from the displayed title.
     */
    private String tplid;
    private String thumb;
    private String title;
    /**
     * All keywords sit in one string. Splitting on commas gives the list, e.g. "a,b" gives two
     * entries. Under String.split an empty string gives one empty entry, not none.
     */
    private String keyword;

    public String getTplid() {
        return tplid;
    }

    public void setTplid(String tplid) {
        this.tplid = tplid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
