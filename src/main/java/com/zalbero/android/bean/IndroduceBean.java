/*
 * Holds one itemIsShow String that starts as "0" until the setter replaces it.
 */
package com.zalbero.android.bean;

public class IndroduceBean {

    private String itemIsShow = "0";

    public String getItemIsShow() {
        return itemIsShow;
    }

    public void setItemIsShow(String itemIsShow) {
        this.itemIsShow = itemIsShow;
    }

}
