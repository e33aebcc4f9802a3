/*
 * Wraps a single img String, read and written through a plain getter and setter.
 */
package com.zalbero.android.bean;

public class BacImageBean {
    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
