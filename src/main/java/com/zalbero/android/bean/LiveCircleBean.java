/*
 * Groups six Strings, postsid, postName, areaid, areaName, dzid and regiondzid, with a plain
 * getter and setter for each.
 */
package com.zalbero.android.bean;

public class LiveCircleBean {


    /**
     * Each id sits beside its name, postsid with postName and areaid with areaName, but nothing
     * keeps a pair consistent when only one of them is set.
     */
    String postsid;
    String postName;
    String areaid;
    String areaName;
    /**
     * dzid and regiondzid are independent fields, and setting one leaves the other unchanged.
     */
    String dzid;
    String regiondzid;

    public String getPostsid() {
        return postsid;
    }

    public void setPostsid(String postsid) {
        this.postsid = postsid;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDzid() {
        return dzid;
    }

    public void setDzid(String dzid) {
        this.dzid = dzid;
    }

    public String getRegiondzid() {
        return regiondzid;
    }

    public void setRegiondzid(String regiondzid) {
        this.regiondzid = regiondzid;
    }
}
