/*
 * Holds one imgurl string, which stays null until it is set.
 */
package com.zalbero.android.bean;

/**
 * A picture of a help dialog.
 */
public class ShowImagesBean {

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
