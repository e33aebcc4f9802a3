/*
 * Plain pair of an id and a display name, shared by lists that need only those two values.
 */
package com.zalbero.android.bean;

/**
 * A named entry with its linkage id (activity categories and sales ways).
 */
public class CommonBean {

    /**
     * The id is text and is kept apart from the name shown for it.
     */
    private String linkageid;
    private String name;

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
}
