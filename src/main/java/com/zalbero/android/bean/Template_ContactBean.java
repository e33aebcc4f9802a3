/*
 * Pairs an icon string with a text string; both stay null until set, and nothing here checks them.
 */
package com.zalbero.android.bean;

/**
 * A contact line of a poster template: icon and text.
 */
public class Template_ContactBean {

    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
