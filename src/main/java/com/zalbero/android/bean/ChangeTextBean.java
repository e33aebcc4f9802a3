/*
 * Describes a text element by its default text, font size, start position, width and height, all
 * stored as Strings with plain accessors.
 */
package com.zalbero.android.bean;

public class ChangeTextBean {
    /**
     * The field and its accessors are spelled deafult_text, so any mapping by name must use that
     * exact spelling.
     */
    String deafult_text;
    String font_size;
    /**
     * Position and size values are Strings, so a caller must parse them to numbers before placing
     * or measuring the text.
     */
    String startX;
    String startY;
    String textW;
    String textH;

    public String getDeafult_text() {
        return deafult_text;
    }

    public void setDeafult_text(String deafult_text) {
        this.deafult_text = deafult_text;
    }

    public String getFont_size() {
        return font_size;
    }

    public void setFont_size(String font_size) {
        this.font_size = font_size;
    }

    public String getStartX() {
        return startX;
    }

    public void setStartX(String startX) {
        this.startX = startX;
    }

    public String getStartY() {
        return startY;
    }

    public void setStartY(String startY) {
        this.startY = startY;
    }

    public String getTextW() {
        return textW;
    }

    public void setTextW(String textW) {
        this.textW = textW;
    }

    public String getTextH() {
        return textH;
    }

    public void setTextH(String textH) {
        this.textH = textH;
    }
}
