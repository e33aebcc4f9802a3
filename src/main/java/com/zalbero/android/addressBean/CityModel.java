/*
 * The middle level of the three-level region tree: ProvinceModel.child lists cities, and each
 * city's child lists its DistrictModel entries. Every field starts null, so child stays null until
 * it is set.
 */
package com.zalbero.android.addressBean;

import java.util.List;

/**
 * A city of the region tree.
 */
public class CityModel {

    private String name;
    private String linkageid;
    private List<DistrictModel> child;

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

    public List<DistrictModel> getChild() {
        return child;
    }

    public void setChild(List<DistrictModel> child) {
        this.child = child;
    }
}
