/*
 * Plain holder for a sticker entry with a name, an int tt_pic, a thumbnail and an image. The
 * four-argument constructor sets every field. The no-argument one leaves the strings null and
 * tt_pic at 0.
 */
package com.zalbero.android.bean;

public class StickersBean {
  String tt_name;
  int tt_pic;
  String thumb;
  String image;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public int getTt_pic() {
    return tt_pic;
  }

  public void setTt_pic(int tt_pic) {
    this.tt_pic = tt_pic;
  }

  public String getTt_name() {
    return tt_name;
  }

  public void setTt_name(String tt_name) {
    this.tt_name = tt_name;
  }

  /**
   * Arguments follow field order: tt_name, tt_pic, thumb, image.
   */
  public StickersBean(String tt_name, int tt_pic, String thumb, String image) {
    this.tt_name = tt_name;
    this.tt_pic = tt_pic;
    this.thumb = thumb;
    this.image = image;
  }

  public StickersBean() {
  }
}
