/*
 * Plain holder for one slot's cut size, given as text against a fixed frame width.
 */
package com.zalbero.android.bean;

/**
 * Cut size of a video slot, width and height out of a 750 wide frame, as text.
 */
public class ConfigBean {

    /**
     * Text that must be parsed before use. Against the 750 frame, "375" is half the width.
     */
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
