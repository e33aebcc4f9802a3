/*
 * A greenDAO entity holding one marked item as strings: three identifiers (postId, stickerId,
 * sid), a thumbnail, a VIP flag, a file address and a selection flag. It implements Serializable,
 * so a whole instance can go through Java serialization. The no-argument constructor leaves every
 * field null except isSelected, which starts at "0". The eight-argument constructor sets all
 * fields, including isSelected, from its arguments.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@SuppressWarnings("all") @Entity public class MarkedBean implements Serializable {

  /**
   * Boxed Long rather than long, so a bean that has not been stored yet can carry a null id.
   */
  @Id
  private Long id;
  private String postId;

  private String thumb;

  private String isVIP;

  private String fileurl;

  /**
   * A selection flag kept as text with a default of "0". The full constructor overwrites that
   * default with whatever it is given, null included.
   */
  private String isSelected = "0";

  private String stickerId;

  private String sid;

  public MarkedBean() {
  }

  public MarkedBean(Long id, String postId, String thumb, String isVIP, String fileurl,
      String isSelected, String stickerId, String sid) {
    this.id = id;
    this.postId = postId;
    this.thumb = thumb;
    this.isVIP = isVIP;
    this.fileurl = fileurl;
    this.isSelected = isSelected;
    this.stickerId = stickerId;
    this.sid = sid;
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

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getStickerId() {
    return stickerId;
  }

  public void setStickerId(String stickerId) {
    this.stickerId = stickerId;
  }

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }
}
