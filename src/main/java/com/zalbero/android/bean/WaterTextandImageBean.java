/*
 * Combines the text settings of WaterTextBean with image settings and a tag in one flat holder. It
 * neither extends nor refers to WaterTextBean, so the shared fields are separate copies, and a
 * change to one class does not carry over to the other. All members are plain fields with
 * accessors and no validation.
 */
package com.zalbero.android.bean;

public class WaterTextandImageBean {

    /**
     * Integer tag chosen by the caller; it starts at 0, so a tag of 0 looks the same as one never
     * set.
     */
    int tag;

    String text;
    /**
     * Bold state is held both as this int and as the string textBold; they are set separately and
     * nothing here keeps them in step.
     */
    int textIsBoldFont;
    String textColor;
    String textFontSize;
    String textMaxWidth;
    String textMaxFontSize;
    String textMinFontSize;
    String textBestFontSize;
    String textMaxSpacing;
    String textMinSpacing;
    String textBold;
    String spacing;

    /**
     * The image is named and coloured by strings, while its size is two ints that stay 0 until
     * set.
     */
    String imageName;
    String imageColor;
    int imageHeight, imageWidth;

    /**
     * Int flag with no fixed set of values in this class; it reads 0 before setIsNotEditable is
     * called.
     */
    int isNotEditable;

    /**
     * Delegates to Object.toString, so the result is the class name and hash code, not the field
     * values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageColor() {
        return imageColor;
    }

    public void setImageColor(String imageColor) {
        this.imageColor = imageColor;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getIsNotEditable() {
        return isNotEditable;
    }

    public void setIsNotEditable(int isNotEditable) {
        this.isNotEditable = isNotEditable;
    }
}
