/*
 * The leaf level of the region tree, found under CityModel.child; it has only a name and a
 * linkageid, both null until set.
 */
package com.zalbero.android.addressBean;

/**
 * A district of the region tree.
 */
public class DistrictModel {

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
