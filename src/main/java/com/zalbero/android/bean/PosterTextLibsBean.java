/*
 * Holds one library text as a single String, null until setText is called.
 */
package com.zalbero.android.bean;

/**
 * A text of the text library.
 */
public class PosterTextLibsBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
