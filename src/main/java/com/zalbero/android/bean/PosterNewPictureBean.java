/*
 * Plain holder for one picture cell with a frame, a path, a z-index and an ID, each a single
 * string that starts null. Nothing here parses them, so a numeric z-index must be converted by the
 * caller.
 */
package com.zalbero.android.bean;

public class PosterNewPictureBean {
  String cellFrame;
  String cellPath;
  String cellZIndex;
  String cellID;

  public String getCellFrame() {
    return cellFrame;
  }

  public void setCellFrame(String cellFrame) {
    this.cellFrame = cellFrame;
  }

  public String getCellPath() {
    return cellPath;
  }

  public void setCellPath(String cellPath) {
    this.cellPath = cellPath;
  }

  public String getCellZIndex() {
    return cellZIndex;
  }

  public void setCellZIndex(String cellZIndex) {
    this.cellZIndex = cellZIndex;
  }

  public String getCellID() {
    return cellID;
  }

  public void setCellID(String cellID) {
    this.cellID = cellID;
  }
}
