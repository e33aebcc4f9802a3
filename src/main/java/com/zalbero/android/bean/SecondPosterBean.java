/*
 * Holds a poster, background or sticker item as plain fields and is also a greenDAO entity.
 * Ordinary code uses the no-argument constructor, while SecondPosterBeanDao uses the nine-argument
 * one. No field is marked @Id, so the DAO works with a Void key and never reports a key for any
 * row.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;

import java.io.Serializable;

/**
 * A poster, background or sticker as the poster lists and the poster editor show it. isSelected
 * is "1" for the chosen item; localpic_id is the drawable shown when there is no thumb.
 * Persisted through SecondPosterBeanDao; the DAO reads rows in constructor argument order.
 */
@Entity
public class SecondPosterBean implements Serializable {

    /**
     * Stored in an ordinary TEXT column, not a primary key, so the table accepts several rows with
     * the same postId.
     */
    private String postId;
    private String sid;
    private String title;
    private String thumb;
    private String img;
    private String url;
    private String fileurl;
    /**
     * Testing with "1".equals(isSelected) stays correct when the field is null.
     */
    private String isSelected;
    /**
     * A primitive int stored in a NOT NULL column, so 0 is written when no drawable was set.
     */
    private int localpic_id;

    public SecondPosterBean() {
    }

    /**
     * Used by greenDAO when reading rows; argument order follows column order.
     */
    public SecondPosterBean(String postId, String sid, String title, String thumb, String img, String url,
                            String fileurl, String isSelected, int localpic_id) {
        // Reordering these parameters or fields means changing SecondPosterBeanDao's readEntity,
        // Properties and table together, or rows load into the wrong fields.
        this.postId = postId;
        this.sid = sid;
        this.title = title;
        this.thumb = thumb;
        this.img = img;
        this.url = url;
        this.fileurl = fileurl;
        this.isSelected = isSelected;
        this.localpic_id = localpic_id;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public int getLocalpic_id() {
        return localpic_id;
    }

    public void setLocalpic_id(int localpic_id) {
        this.localpic_id = localpic_id;
    }
}
