/*
 * Plain holder for one tab entry, with every field read and written through accessors that do no
 * checks. The sub-category list is carried as a single String, so a caller must parse it before
 * use.
 */
package com.zalbero.android.bean;

/**
 * A category tab: tag id, linkage id, name, parent id and its sub-categories (child, JSON array
 * text); subclassIsTrue marks the chosen sub-category.
 */
public class IndexTiltletabBean {

    private String tagid;
    private String linkageid;
    private String name;
    private String parentid;
    /**
     * Stored and returned as raw text; this class never parses or validates it.
     */
    private String child;
    /**
     * Kept as text like the other fields; its value is not checked here.
     */
    private String subclassIsTrue;
    private boolean selected;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getLinkageid() {
        return linkageid;
    }

    public void setLinkageid(String linkageid) {
        this.linkageid = linkageid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getSubclassIsTrue() {
        return subclassIsTrue;
    }

    public void setSubclassIsTrue(String subclassIsTrue) {
        this.subclassIsTrue = subclassIsTrue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
