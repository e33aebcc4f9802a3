/*
 * Plain holder for a marker's editor settings, all kept as strings: text, image, size, margin
 * inset, font size, colour and three flags (bold, horizontal, shadow). With no declared
 * constructor, every field is null until its setter runs. Nothing here parses or checks the
 * values, so callers must turn strings such as fontSize or isBold into numbers or booleans
 * themselves.
 */
package com.zalbero.android.bean;

public class MarkerEditorBean {
  /**
   * Fields are package-private, so classes in this package can read them directly as well as
   * through the getters.
   */
  String text;
  String image;
  String size;
  String marginInset;
  String fontSize;
  String isBold;
  String textColor;
  String isHorizontal;
  String isShadow;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getIsHorizontal() {
    return isHorizontal;
  }

  public void setIsHorizontal(String isHorizontal) {
    this.isHorizontal = isHorizontal;
  }

  public String getTextColor() {
    return textColor;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public String getIsBold() {
    return isBold;
  }

  public void setIsBold(String isBold) {
    this.isBold = isBold;
  }

  public String getIsShadow() {
    return isShadow;
  }

  public void setIsShadow(String isShadow) {
    this.isShadow = isShadow;
  }

  public String getFontSize() {
    return fontSize;
  }

  public void setFontSize(String fontSize) {
    this.fontSize = fontSize;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public String getMarginInset() {
    return marginInset;
  }

  public void setMarginInset(String marginInset) {
    this.marginInset = marginInset;
  }
}
