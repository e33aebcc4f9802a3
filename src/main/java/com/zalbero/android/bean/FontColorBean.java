/*
 * Pairs a color name String with an int color value, each with a plain getter and setter.
 */
package com.zalbero.android.bean;

public class FontColorBean {

    String color_name;
    int color_int;

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public int getColor_int() {
        return color_int;
    }

    public void setColor_int(int color_int) {
        this.color_int = color_int;
    }

}
