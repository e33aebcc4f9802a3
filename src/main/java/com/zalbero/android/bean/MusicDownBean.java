/*
 * A greenDAO entity storing a music path, a downloaded flag and a primitive long id. The id
 * carries no @Id annotation, so the DAO for this entity treats the table as keyless and stores id
 * as an ordinary column.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;

@SuppressWarnings("all") @Entity public class MusicDownBean {
  String musicPath;

  boolean isDown;

  /**
   * Primitive long, so it is 0 rather than null when the no-argument constructor is used.
   */
  long id;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public boolean getIsDown() {
    return isDown;
  }

  public void setIsDown(boolean isDown) {
    this.isDown = isDown;
  }

  public String getMusicPath() {
    return musicPath;
  }

  public void setMusicPath(String musicPath) {
    this.musicPath = musicPath;
  }

  public MusicDownBean(String musicPath, boolean isDown, long id) {
    this.musicPath = musicPath;
    this.isDown = isDown;
    this.id = id;
  }

  public MusicDownBean() {
  }
}
