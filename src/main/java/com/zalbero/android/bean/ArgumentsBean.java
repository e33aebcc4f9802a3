/*
 * Holds an index, two boolean flags and a String id as one Serializable value, each with a plain
 * getter and setter.
 */
package com.zalbero.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class, and any change to its
 * fields changes that value.
 */
public class ArgumentsBean implements Serializable {

    private int index;
    private boolean isList;
    private boolean isSeekBar;
    private String id;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isList() {
        return isList;
    }

    public void setList(boolean list) {
        isList = list;
    }

    public boolean isSeekBar() {
        return isSeekBar;
    }

    public void setSeekBar(boolean seekBar) {
        isSeekBar = seekBar;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
