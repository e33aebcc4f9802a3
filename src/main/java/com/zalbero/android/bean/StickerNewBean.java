/*
 * Plain holder for one sticker placement: an image name, a tid, a sticker id, a view id, a z-index
 * and a frame. All are strings that start null. Nothing here parses them, and z_index in
 * particular is text, so callers must convert it before ordering stickers by number.
 */
package com.zalbero.android.bean;

public class StickerNewBean {
  String image_name;
  String  tid;
  String sticker_id;
  String view_id;
  String z_index;
  String frame;

  public String getSticker_id() {
    return sticker_id;
  }

  public void setSticker_id(String sticker_id) {
    this.sticker_id = sticker_id;
  }

  public String getView_id() {
    return view_id;
  }

  public void setView_id(String view_id) {
    this.view_id = view_id;
  }

  public String getZ_index() {
    return z_index;
  }

  public void setZ_index(String z_index) {
    this.z_index = z_index;
  }

  public String getFrame() {
    return frame;
  }

  public void setFrame(String frame) {
    this.frame = frame;
  }

  public String getImage_name() {
    return image_name;
  }

  public void setImage_name(String image_name) {
    this.image_name = image_name;
  }

  public String getTid() {
    return tid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }
}
