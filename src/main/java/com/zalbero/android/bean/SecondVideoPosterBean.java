/*
 * A Serializable greenDAO entity for one poster item, with six string fields: size, post id,
 * thumbnail, VIP flag, file address and a selection flag. The no-argument constructor leaves id
 * and the other strings null but sets isSelected to "0". The seven-argument constructor sets every
 * field, including isSelected, from its arguments.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@SuppressWarnings("all") @Entity public class SecondVideoPosterBean implements Serializable {

  /**
   * Boxed Long, so a new bean can carry a null id until one is assigned.
   */
  @Id
  private Long id;

  private String size;

  private String postId;

  private String thumb;

  private String isVIP;

  private String fileurl;

  /**
   * A string flag rather than a boolean, so code reading it must compare text such as "0".
   */
  private String isSelected = "0";

  public SecondVideoPosterBean() {
  }

  public SecondVideoPosterBean(Long id, String size, String postId, String thumb, String isVIP,
      String fileurl, String isSelected) {
    this.id = id;
    this.size = size;
    this.postId = postId;
    this.thumb = thumb;
    this.isVIP = isVIP;
    this.fileurl = fileurl;
    this.isSelected = isSelected;
  }

  public String getIsSelected() {
    return isSelected;
  }

  public void setIsSelected(String isSelected) {
    this.isSelected = isSelected;
  }

  public String getFileurl() {
    return fileurl;
  }

  public void setFileurl(String fileurl) {
    this.fileurl = fileurl;
  }

  public String getIsVIP() {
    return isVIP;
  }

  public void setIsVIP(String isVIP) {
    this.isVIP = isVIP;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public String getPostId() {
    return postId;
  }

  public void setPostId(String postId) {
    this.postId = postId;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }
}
