/*
 * A plain bean with only fields and matching getters and setters. All values are strings except
 * list, and any field never set is null. Which group of fields is filled depends on what the bean
 * stands for.
 */
package com.zalbero.android.customView.SingleTagView;

import java.io.Serializable;
import java.util.List;

/**
 * One bean for the CRM data: a tag (tagid, tagName), a tag group (gid, groupName, color, its tags
 * in list) and a customer (customid, fullName, mobile, ... with its tags as JSON text in tags).
 * It is read from the server's JSON and handed between screens in intents.
 */
public class CommonTagBean implements Serializable {

    private String address;
    private String avatar;
    /**
     * Kept as the text it was given. The class does no parsing.
     */
    private String color;
    private String companyName;
    private String customid;
    private String fromTit;
    private String fromid;
    private String fullName;
    private String gid;
    private String groupName;
    private String inputtime;
    /**
     * A String, not a boolean, so callers compare text rather than test a flag.
     */
    private String isSelect;
    private String job;
    /**
     * Child beans of the same class, for example the tags of a group. Serializing a bean also
     * writes this list and every bean in it.
     */
    private List<CommonTagBean> list;
    private String mobile;
    private String remark;
    private String tagName;
    private String tagid;
    /**
     * Raw text. The class never parses it into beans.
     */
    private String tags;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCustomid() {
        return customid;
    }

    public void setCustomid(String customid) {
        this.customid = customid;
    }

    public String getFromTit() {
        return fromTit;
    }

    public void setFromTit(String fromTit) {
        this.fromTit = fromTit;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Returns the stored list itself, so changing it changes this bean.
     */
    public List<CommonTagBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object as it is.
     */
    public void setList(List<CommonTagBean> list) {
        this.list = list;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
