/*
 * Plain holder for an activity's summary. Every value, including dates and counters, is kept as
 * text and passed through setters and getters unchanged. No method relates one field to another,
 * so a reader cannot rely on any consistency between them.
 */
package com.zalbero.android.bean;

/**
 * Summary of a published activity: state, period, counters and share data.
 */
public class ActivityManagerBean {

    /**
     * Kept as the raw text it was set with; this class gives it no meaning and checks it against
     * no fixed set of values.
     */
    private String status;
    /**
     * Stored beside startDate and endDate but never compared with them here.
     */
    private String isDate;
    /**
     * Dates are plain text, and nothing here checks their format or that startDate is not after
     * endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * The counters are text. Adding to one means parsing it first, and Integer.parseInt throws on
     * an empty or non-numeric value, so "12" works but "" does not.
     */
    private String enrollNum;
    private String readNum;
    private String shareNum;
    private String commentNum;
    private String collectNum;
    /**
     * shortUrl and detailUrl are separate values. Setting one never fills in or changes the other.
     */
    private String shortUrl;
    private String detailUrl;
    /**
     * shareDesc, thumb and title are separate fields that a share step would read together; each
     * may be null on its own.
     */
    private String shareDesc;
    private String thumb;
    private String title;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsDate() {
        return isDate;
    }

    public void setIsDate(String isDate) {
        this.isDate = isDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(String enrollNum) {
        this.enrollNum = enrollNum;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
