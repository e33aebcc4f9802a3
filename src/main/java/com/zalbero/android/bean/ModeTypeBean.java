/*
 * Plain holder for one selectable type entry: a title, a name, an int picture value and a select
 * flag. The flag starts false and changes only through setSelect. Nothing here clears other
 * entries, so a caller marking one entry as chosen must unmark the rest itself.
 */
package com.zalbero.android.bean;

public class ModeTypeBean {
  String type_title;
  String type_name;
  int type_pic;
  boolean select;

  public String getType_title() {
    return type_title;
  }

  public void setType_title(String type_title) {
    this.type_title = type_title;
  }

  public int getType_pic() {
    return type_pic;
  }

  public void setType_pic(int type_pic) {
    this.type_pic = type_pic;
  }

  public String getType_name() {
    return type_name;
  }

  public void setType_name(String type_name) {
    this.type_name = type_name;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
