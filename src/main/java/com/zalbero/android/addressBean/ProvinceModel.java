/*
 * The top level of the region tree; child holds its CityModel entries, which in turn hold
 * districts. child is null, not empty, until setChild is called.
 */
package com.zalbero.android.addressBean;

import java.util.List;

/**
 * A province of the region tree.
 */
public class ProvinceModel {

    private String name;
    private String linkageid;
    private List<CityModel> child;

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

    public List<CityModel> getChild() {
        return child;
    }

    public void setChild(List<CityModel> child) {
        this.child = child;
    }
}
