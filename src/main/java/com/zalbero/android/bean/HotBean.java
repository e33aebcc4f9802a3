/*
 * Holds one list item of twenty-three String fields covering its id and name, a class, an anchor,
 * stream and capture addresses, a title, ordering and time values, and link data, each read and
 * written through a plain getter and setter with no checks or conversion.
 */
package com.zalbero.android.bean;

public class HotBean {

    /**
     * Every field is a String, including ones named like counts or orderings such as
     * attendeeCount, hots and listorder, so sorting them as text puts "10" before "9"; callers
     * must parse them first.
     */
    String id;
    String name;
    /**
     * anchorClass, anchorClassid and className are three separate fields, and setting one never
     * updates the others.
     */
    String anchorClass;
    String attendeeCount;
    String anchorClassid;
    String anchor_id;
    String hots;
    String newest;
    String lives;
    String listorder;
    String platformid;
    String thumb;
    /**
     * inputtime is kept as raw text; no date parsing or time zone handling happens here.
     */
    String inputtime;
    String anchor_nickname;
    String roomID;
    /**
     * hlsUrl, liveUrl, liveCaptureUrl and outWebUrl are stored without validation, so a getter
     * returns null or whatever text its setter last received.
     */
    String hlsUrl;
    String liveUrl;
    String liveTitle;
    String liveCaptureUrl;
    /**
     * islink is a String, so any branching on it compares text rather than testing a boolean.
     */
    String islink;
    String className;
    String otherInfo;
    String outWebUrl;

    /**
     * Getters and setters appear in a different order from the fields, yet each pair reads and
     * writes only its own field.
     */
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAnchorClass() {
        return anchorClass;
    }

    public void setAnchorClass(String anchorClass) {
        this.anchorClass = anchorClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getHots() {
        return hots;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public String getNewest() {
        return newest;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public String getLives() {
        return lives;
    }

    public void setLives(String lives) {
        this.lives = lives;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getLiveCaptureUrl() {
        return liveCaptureUrl;
    }

    public void setLiveCaptureUrl(String liveCaptureUrl) {
        this.liveCaptureUrl = liveCaptureUrl;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public String getPlatformid() {
        return platformid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public String getAnchorClassid() {
        return anchorClassid;
    }

    public void setAnchorClassid(String anchorClassid) {
        this.anchorClassid = anchorClassid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getListorder() {
        return listorder;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getIslink() {
        return islink;
    }

    public void setIslink(String islink) {
        this.islink = islink;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getOutWebUrl() {
        return outWebUrl;
    }

    public void setOutWebUrl(String outWebUrl) {
        this.outWebUrl = outWebUrl;
    }

    /**
     * Like the other accessors, these copy nothing and apply no default value.
     */
    public String getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(String attendeeCount) {
        this.attendeeCount = attendeeCount;
    }
}
