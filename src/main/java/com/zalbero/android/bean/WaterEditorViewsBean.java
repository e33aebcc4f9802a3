/*
 * Holds two int tags, super_tag and tag, plus two strings, layouts and views, through plain
 * accessors; the ints start at 0 and the strings at null.
 */
package com.zalbero.android.bean;

public class WaterEditorViewsBean {

    int super_tag;

    int tag;

    String layouts;

    String views;

    public int getSuper_tag() {
        return super_tag;
    }

    public void setSuper_tag(int super_tag) {
        this.super_tag = super_tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getLayouts() {
        return layouts;
    }

    public void setLayouts(String layouts) {
        this.layouts = layouts;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
