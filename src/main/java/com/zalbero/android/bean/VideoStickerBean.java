/*
 * Plain holder for one video sticker entry: an id, a file URL, a thumbnail and three state values,
 * all strings set and read through accessors with no checks.
 */
package com.zalbero.android.bean;

public class VideoStickerBean {
    private String pid;
    private String fileurl;
    /**
     * isDown, isvip and isSelect are strings, not booleans, so callers must compare them as text;
     * each starts null until set.
     */
    private String isDown;
    private String thumb;
    private String isvip;
    private String isSelect;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getIsDown() {
        return isDown;
    }

    public void setIsDown(String isDown) {
        this.isDown = isDown;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
