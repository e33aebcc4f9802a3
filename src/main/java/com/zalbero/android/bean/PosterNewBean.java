/*
 * Plain holder for a poster layout in which every value, counts and sizes included, is a string.
 * The plural cell fields (cellFrames, cellPaths, cellZIndexs, cellIDs) and views each store one
 * string rather than a list. This class neither splits nor parses any of them, and imageCount too
 * must be converted by the caller.
 */
package com.zalbero.android.bean;

public class PosterNewBean {
  String totleSize;
  String imageCount;
  String back_color;
  /**
   * The frames for all cells share this one string. Any per-cell separation happens outside this
   * class.
   */
  String cellFrames;
  String cellPaths;
  String cellZIndexs;
  String cellIDs;
  String views;

  public String getImageCount() {
    return imageCount;
  }

  public void setImageCount(String imageCount) {
    this.imageCount = imageCount;
  }

  public String getTotleSize() {
    return totleSize;
  }

  public void setTotleSize(String totleSize) {
    this.totleSize = totleSize;
  }

  public String getBack_color() {
    return back_color;
  }

  public void setBack_color(String back_color) {
    this.back_color = back_color;
  }

  public String getCellFrames() {
    return cellFrames;
  }

  public void setCellFrames(String cellFrames) {
    this.cellFrames = cellFrames;
  }

  public String getCellPaths() {
    return cellPaths;
  }

  public void setCellPaths(String cellPaths) {
    this.cellPaths = cellPaths;
  }

  public String getCellZIndexs() {
    return cellZIndexs;
  }

  public void setCellZIndexs(String cellZIndexs) {
    this.cellZIndexs = cellZIndexs;
  }

  public String getCellIDs() {
    return cellIDs;
  }

  public void setCellIDs(String cellIDs) {
    this.cellIDs = cellIDs;
  }

  public String getViews() {
    return views;
  }

  public void setViews(String views) {
    this.views = views;
  }
}
