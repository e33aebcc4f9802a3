/*
 * Holds a map from integer keys to PointBean values, a Bitmap and a frame string. The setters
 * store the map and Bitmap references as given, and the getters return those same references.
 * Changes a caller makes through them therefore show up here.
 */
package com.zalbero.android.bean;

import android.graphics.Bitmap;

import java.util.Map;

public class PositionBean {

  private Map<Integer, PointBean> map;

  private Bitmap bitmap;

  private String frame;

  public Map<Integer, PointBean> getMap() {
    return map;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setMap(Map<Integer, PointBean> map) {
    this.map = map;
  }

  public String getFrame() {
    return frame;
  }

  public void setFrame(String frame) {
    this.frame = frame;
  }
}
