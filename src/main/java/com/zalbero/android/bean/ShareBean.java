/*
 * Mutable holder of the strings one share is built from, tied to an activity by activityid. Every
 * field starts null and is filled only through its setter. No getter checks or supplies a default,
 * so a caller that reads shareUrl or shareImg before they are set gets null.
 */
package com.zalbero.android.bean;

/**
 * What sharing an activity or a card needs.
 */
public class ShareBean {

    private String activityid;
    private String shareTit;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getShareTit() {
        return shareTit;
    }

    public void setShareTit(String shareTit) {
        this.shareTit = shareTit;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
