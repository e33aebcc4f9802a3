/*
 * Pairs a tool title with an int icon resource id; imageresId stays 0 until set, and 0 is never a
 * valid Android resource id.
 */
package com.zalbero.android.bean;

/**
 * A tool of the poster editor: title and icon resource.
 */
public class PosterTextandcodeBean {

    private String title;
    private int imageresId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageresId() {
        return imageresId;
    }

    public void setImageresId(int imageresId) {
        this.imageresId = imageresId;
    }
}
