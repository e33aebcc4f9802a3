/*
 * Pairs a tab's name string with an int image value; both are set by the only constructor and can
 * be replaced later through the setters.
 */
package com.zalbero.android.bean;

public class TabButtonBean {

    String tab_name;
    int tab_img;

    public TabButtonBean(String tab_name, int tab_img) {
        this.tab_name = tab_name;
        this.tab_img = tab_img;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public int getTab_img() {
        return tab_img;
    }

    public void setTab_img(int tab_img) {
        this.tab_img = tab_img;
    }
}
