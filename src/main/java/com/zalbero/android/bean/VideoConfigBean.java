/*
 * Holds a video template's configuration as strings: background video, video width and height,
 * audio, canChangeNum and whether the video may be cut, with no parsing.
 */
package com.zalbero.android.bean;

/**
 * Video配置文件
 */

public class VideoConfigBean {
    String bgVideo; //背景视频
    String bwVideo; //视频尺寸宽高
    String aideo;   //音频
    String canChangeNum;
    /**
     * A String, not boolean, so the yes/no encoding is set by whoever fills the bean.
     */
    String cut; //能否裁剪视频

    public String getBgVideo() {
        return bgVideo;
    }

    public void setBgVideo(String bgVideo) {
        this.bgVideo = bgVideo;
    }

    public String getBwVideo() {
        return bwVideo;
    }

    public void setBwVideo(String bwVideo) {
        this.bwVideo = bwVideo;
    }

    public String getAideo() {
        return aideo;
    }

    public void setAideo(String aideo) {
        this.aideo = aideo;
    }

    public String getCanChangeNum() {
        return canChangeNum;
    }

    public void setCanChangeNum(String canChangeNum) {
        this.canChangeNum = canChangeNum;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }
}
