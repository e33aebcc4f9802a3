/*
 * Holds one imgurl string behind a plain getter and setter; it is null until set.
 */
package com.zalbero.android.bean;

/**
 * A picture of the browse data screen.
 */
public class LookDataBean {

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
