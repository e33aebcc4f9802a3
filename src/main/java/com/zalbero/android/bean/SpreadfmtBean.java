/*
 * Holds a single itemIsShow string, which is null until its setter is called.
 */
package com.zalbero.android.bean;

public class SpreadfmtBean {
  private String itemIsShow;

  public String getItemIsShow() {
    return itemIsShow;
  }

  public void setItemIsShow(String itemIsShow) {
    this.itemIsShow = itemIsShow;
  }
}
