/*
 * Holds profile fields as strings in groups: region1 to region3 with regionStr, industry1 to
 * industry3 with industryStr, postsid with postName, and tradeareaid with tradeareaName. Each
 * accessor only reads or replaces one field. Nothing in the class links a group's parts, so code
 * that changes one part must set the others itself.
 */
package com.zalbero.android.bean;

/**
 * Personal information, as loaded and as sent back when edited.
 */
public class PersonalMessageBean {

    private String nickname;
    private String avatar;
    private String region1;
    private String region2;
    private String region3;
    /**
     * Not derived from region1 to region3 in this class; it holds whatever text the caller last
     * set.
     */
    private String regionStr;
    private String industry1;
    private String industry2;
    private String industry3;
    /**
     * Like regionStr, this is set on its own and is not computed from industry1 to industry3.
     */
    private String industryStr;
    /**
     * postsid and postName are separate fields with no link between them, so changing one leaves
     * the other as it was.
     */
    private String postsid;
    private String postName;
    /**
     * tradeareaid and tradeareaName work the same way: both stay null until set, and each must be
     * updated by the caller.
     */
    private String tradeareaid;
    private String tradeareaName;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegion1() {
        return region1;
    }

    public void setRegion1(String region1) {
        this.region1 = region1;
    }

    public String getRegion2() {
        return region2;
    }

    public void setRegion2(String region2) {
        this.region2 = region2;
    }

    public String getRegion3() {
        return region3;
    }

    public void setRegion3(String region3) {
        this.region3 = region3;
    }

    public String getRegionStr() {
        return regionStr;
    }

    public void setRegionStr(String regionStr) {
        this.regionStr = regionStr;
    }

    public String getIndustry1() {
        return industry1;
    }

    public void setIndustry1(String industry1) {
        this.industry1 = industry1;
    }

    public String getIndustry2() {
        return industry2;
    }

    public void setIndustry2(String industry2) {
        this.industry2 = industry2;
    }

    public String getIndustry3() {
        return industry3;
    }

    public void setIndustry3(String industry3) {
        this.industry3 = industry3;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getPostsid() {
        return postsid;
    }

    public void setPostsid(String postsid) {
        this.postsid = postsid;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getTradeareaid() {
        return tradeareaid;
    }

    public void setTradeareaid(String tradeareaid) {
        this.tradeareaid = tradeareaid;
    }

    public String getTradeareaName() {
        return tradeareaName;
    }

    public void setTradeareaName(String tradeareaName) {
        this.tradeareaName = tradeareaName;
    }
}
