/*
 * A greenDAO entity recording one archive: its identifier, the archive's path, the path it was
 * unpacked to and a thumbnail. One constructor sets all five fields and the other leaves them all
 * null.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@SuppressWarnings("all") @Entity public class MarkerZipBean {

  @Id
  Long id;         //本地数据库id

  String zip_id;

  String zip_address;

  /**
   * The packed and unpacked locations are separate fields, so one record can hold both paths at
   * once.
   */
  String unzip_address;
  String thumb;

  public String getUnzip_address() {
    return unzip_address;
  }

  public void setUnzip_address(String unzip_address) {
    this.unzip_address = unzip_address;
  }

  public String getZip_address() {
    return zip_address;
  }

  public void setZip_address(String zip_address) {
    this.zip_address = zip_address;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getZip_id() {
    return zip_id;
  }

  public void setZip_id(String zip_id) {
    this.zip_id = zip_id;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  /**
   * Arguments follow field declaration order: id, zip_id, zip_address, unzip_address, thumb. A
   * null id leaves the key unset.
   */
  public MarkerZipBean(Long id, String zip_id, String zip_address, String unzip_address,
      String thumb) {
    this.id = id;
    this.zip_id = zip_id;
    this.zip_address = zip_address;
    this.unzip_address = unzip_address;
    this.thumb = thumb;
  }

  public MarkerZipBean() {
  }
}
