/*
 * Plain holder for one popup entry with a dotype string, display text and an isSelect flag. The
 * flag is stored as a string rather than a boolean, and all three fields start null.
 */
package com.zalbero.android.bean;

public class PopWindowBean {
  String dotype;

  String text;
  String isSelect;

  public String getDotype() {
    return dotype;
  }

  public void setDotype(String dotype) {
    this.dotype = dotype;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getIsSelect() {
    return isSelect;
  }

  public void setIsSelect(String isSelect) {
    this.isSelect = isSelect;
  }
}
