/*
 * Holds one wall word as Serializable, so it can be passed by Java serialization as a whole. Every
 * field is an int except name, and each accessor only reads or writes one field.
 */
package com.zalbero.android.bean;

import java.io.Serializable;

/**
 * A word of the marketing purpose wall: text, background, text size and selection (1 or 0).
 */
public class MarkpurposeBean implements Serializable {

    private int id;
    private String name;
    /**
     * A plain int, so it starts at 0 and never needs a null check.
     */
    private int select;
    /**
     * drawable and textsize are plain ints; nothing here checks their range.
     */
    private int drawable;
    private int textsize;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }
}
