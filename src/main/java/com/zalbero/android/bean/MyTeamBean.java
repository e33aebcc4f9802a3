/*
 * Holds a single isSelect string behind a getter and setter; it is null until set.
 */
package com.zalbero.android.bean;

/**
 * A team of the user; isSelect is "1" for the default one.
 */
public class MyTeamBean {

    private String isSelect;

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
