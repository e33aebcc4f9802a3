/*
 * Plain holder for an item with a string id, a name, a class id and a thumbnail, plus an int
 * tt_pic. With no declared constructor, the strings start null and tt_pic starts at 0.
 */
package com.zalbero.android.bean;

public class MarkmarkBean {

  String id;
  String tt_name;
  /**
   * The only non-string field, so it reads 0 rather than null until it is set.
   */
  int tt_pic;
  String classid;
  String thumb;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTt_name() {
    return tt_name;
  }

  public void setTt_name(String tt_name) {
    this.tt_name = tt_name;
  }

  public int getTt_pic() {
    return tt_pic;
  }

  public void setTt_pic(int tt_pic) {
    this.tt_pic = tt_pic;
  }

  public String getClassid() {
    return classid;
  }

  public void setClassid(String classid) {
    this.classid = classid;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }
}
