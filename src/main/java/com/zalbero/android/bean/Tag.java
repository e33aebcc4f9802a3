/*
 * Plain mutable holder with no logic. setChecked only stores the flag and triggers nothing here,
 * so whatever displays the tag has to read isChecked again after a change. backgroundResId and
 * textResId are raw ints with no check in this class, and textSize carries no unit, so their
 * meaning lies with the code that applies them. Nothing here keeps id unique.
 */
package com.zalbero.android.bean;

/**
 * A tag shown by SingleTagView: id, text, checked state, background drawable, text colour
 * resource and text size.
 */
public class Tag {

    private int id;
    private String title;
    private boolean checked;
    private int backgroundResId;
    private int textResId;
    private int textSize;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
