/*
 * Exposes three fields through getters only. The Bitmap is held by reference, which keeps it in
 * memory for as long as this object lives.
 */
package com.zalbero.android.bean;

import android.graphics.Bitmap;

/**
 * A music item of the video editor.
 */
public class MusicVideoEditorBean {

    private String isSelect;
    private Bitmap bitmap;
    private String thumb;

    public String getIsSelect() {
        return isSelect;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getThumb() {
        return thumb;
    }
}
