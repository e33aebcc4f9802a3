/*
 * Plain holder pairing an image string with an mpid string. Both start null and change only
 * through the setters.
 */
package com.zalbero.android.bean;

public class MarketingBean {
  String img;
  String mpid;

  public String getMpid() {
    return mpid;
  }

  public void setMpid(String mpid) {
    this.mpid = mpid;
  }

  public String getImg() {
    return img;
  }

  public void setImg(String img) {
    this.img = img;
  }
}
