/*
 * Holds a text watermark's name string and an int value named tt_pic, with plain accessors and no
 * constructor.
 */
package com.zalbero.android.bean;

/**
 * 文字水印类
 */

public class TextWaterMarkBean {
    String tt_name;
    int tt_pic;

    public String getTt_name() {
        return tt_name;
    }

    public void setTt_name(String tt_name) {
        this.tt_name = tt_name;
    }

    public int getTt_pic() {
        return tt_pic;
    }

    public void setTt_pic(int tt_pic) {
        this.tt_pic = tt_pic;
    }
}
