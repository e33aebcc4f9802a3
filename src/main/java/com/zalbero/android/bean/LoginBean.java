/*
 * Holds the user fields from the server as plain strings. Each accessor only reads or replaces one
 * field, with no parsing, so callers must interpret the VIP dates, lock state and card status
 * themselves.
 */
package com.zalbero.android.bean;

/**
 * The user returned by login, registration and binding.
 */
public class LoginBean {

    private String uid;
    /**
     * Reached through getuUid and setuUid, which keep the lower-case u of the field name.
     */
    private String uUid;
    private String avatar;
    private String nickname;
    /**
     * WXavatar, WXnickname and wxUid are a second set of identity fields next to avatar, nickname
     * and uid. The two sets are stored independently, and nothing here keeps them in step.
     */
    private String WXavatar;
    private String WXnickname;
    private String wxUid;
    /**
     * viptype, islock, vipdate and businesscardPerfectStatus are all kept as text, so numeric or
     * date comparisons need parsing by the caller. Each is null until set.
     */
    private String viptype;
    private String islock;
    private String vipdate;
    private String businesscardPerfectStatus;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getuUid() {
        return uUid;
    }

    public void setuUid(String uUid) {
        this.uUid = uUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWXavatar() {
        return WXavatar;
    }

    public void setWXavatar(String WXavatar) {
        this.WXavatar = WXavatar;
    }

    public String getWXnickname() {
        return WXnickname;
    }

    public void setWXnickname(String WXnickname) {
        this.WXnickname = WXnickname;
    }

    public String getWxUid() {
        return wxUid;
    }

    public void setWxUid(String wxUid) {
        this.wxUid = wxUid;
    }

    public String getViptype() {
        return viptype;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getVipdate() {
        return vipdate;
    }

    public void setVipdate(String vipdate) {
        this.vipdate = vipdate;
    }

    public String getBusinesscardPerfectStatus() {
        return businesscardPerfectStatus;
    }

    public void setBusinesscardPerfectStatus(String businesscardPerfectStatus) {
        this.businesscardPerfectStatus = businesscardPerfectStatus;
    }
}
