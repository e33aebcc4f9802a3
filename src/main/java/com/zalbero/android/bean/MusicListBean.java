/*
 * Holds one music entry's text fields and a select flag. duration stays a string, so any
 * arithmetic on it needs parsing first. fileurl holds whatever location the caller stored.
 */
package com.zalbero.android.bean;

/**
 * A piece of music of the music library or of the device.
 */
public class MusicListBean {

    private String name;
    private String thumb;
    private String duration;
    private String fileurl;
    private String audioId;
    private String isvip;
    /**
     * Unlike the other fields, this is a primitive boolean, so it starts false rather than null
     * and never needs a null check.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
