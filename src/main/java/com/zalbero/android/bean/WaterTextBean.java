/*
 * Carries style settings for one piece of text: the text itself, a bold flag as an int, and
 * colour, font sizes, maximum width and spacing limits as strings. Nothing is parsed or validated
 * here, so numeric values stay text until a caller converts them. An unset field reads back as
 * null, or 0 for the int flag.
 */
package com.zalbero.android.bean;

public class WaterTextBean {

    String text;
    /**
     * Bold state is kept twice, as this int and as the string textBold below; the two are
     * independent, and setting one never updates the other.
     */
    int textIsBoldFont;
    String textColor;
    /**
     * Size, width and spacing values are strings, so each caller must parse them and handle null
     * or non-numeric text itself.
     */
    String textFontSize;
    String textMaxWidth;
    String textMaxFontSize;
    String textMinFontSize;
    String textBestFontSize;
    String textMaxSpacing;
    String textMinSpacing;
    String textBold;
    String spacing;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextIsBoldFont() {
        return textIsBoldFont;
    }

    public void setTextIsBoldFont(int textIsBoldFont) {
        this.textIsBoldFont = textIsBoldFont;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextFontSize() {
        return textFontSize;
    }

    public void setTextFontSize(String textFontSize) {
        this.textFontSize = textFontSize;
    }

    public String getTextMaxWidth() {
        return textMaxWidth;
    }

    public void setTextMaxWidth(String textMaxWidth) {
        this.textMaxWidth = textMaxWidth;
    }

    public String getTextMaxFontSize() {
        return textMaxFontSize;
    }

    public void setTextMaxFontSize(String textMaxFontSize) {
        this.textMaxFontSize = textMaxFontSize;
    }

    public String getTextMinFontSize() {
        return textMinFontSize;
    }

    public void setTextMinFontSize(String textMinFontSize) {
        this.textMinFontSize = textMinFontSize;
    }

    public String getTextBestFontSize() {
        return textBestFontSize;
    }

    public void setTextBestFontSize(String textBestFontSize) {
        this.textBestFontSize = textBestFontSize;
    }

    public String getTextMaxSpacing() {
        return textMaxSpacing;
    }

    public void setTextMaxSpacing(String textMaxSpacing) {
        this.textMaxSpacing = textMaxSpacing;
    }

    public String getTextMinSpacing() {
        return textMinSpacing;
    }

    public void setTextMinSpacing(String textMinSpacing) {
        this.textMinSpacing = textMinSpacing;
    }

    public String getTextBold() {
        return textBold;
    }

    public void setTextBold(String textBold) {
        this.textBold = textBold;
    }

    public String getSpacing() {
        return spacing;
    }

    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }
}
