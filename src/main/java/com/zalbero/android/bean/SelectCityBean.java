/*
 * Holds a city's name and its linkageid as plain mutable strings; neither is checked, so each
 * getter returns null until its setter has run.
 */
package com.zalbero.android.bean;

/**
 * A city of the city picker.
 */
public class SelectCityBean {

    private String name;
    private String linkageid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkageid() {
        return linkageid;
    }

    public void setLinkageid(String linkageid) {
        this.linkageid = linkageid;
    }
}
