/*
 * Gathers every shape of activity data into one class: the same getters serve the whole activity,
 * an enroll field, a fee, a content block and a single image, and which fields hold values depends
 * on which shape a caller parsed. The nested lists hold objects of this same class, so one detail
 * object can reach enrollList entries and, through blocks, gridList images. Because the object
 * travels as an Intent extra, every object it reaches must be Serializable too, including any list
 * passed to a setter. The four lists created here are ArrayLists, which are Serializable.
 */
package com.zalbero.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One activity as the server returns it, and also each piece of it: an enroll field
 * (fieldName, ismust, status, fieldid), a fee (costName, costMoney, costNum), a block of the
 * detailed introduction (type "1" text, type "2" images) and an image of such a block (url,
 * sort). banner, enrollfield, costSetting, wapContent and imgs hold JSON array text that the
 * callers parse again into lists of this class. Passed between screens as an Intent extra.
 */
public class ActivityDetailsBean implements Serializable {

    private String activityTit;
    private String thumb;
    private String url;
    private String sort;
    private String type;
    private String text;
    /**
     * imgs, banner, enrollfield, costSetting and wapContent are plain strings that do not change
     * when a caller edits a list parsed from them, so such an edit is lost unless it is written
     * back into the string.
     */
    private String imgs;
    private String banner;
    private String enrollfield;
    private String costSetting;
    private String wapContent;
    private String isDate;
    /**
     * Dates are kept as the text received; nothing here parses them or checks that a start comes
     * before its end.
     */
    private String startDate;
    private String endDate;
    private String situs;
    /**
     * lng and lat are kept as text; a caller that needs numbers must parse them and handle null or
     * blank values.
     */
    private String lng;
    private String lat;
    private String address;
    private String salesWay;
    private String salesWayStr;
    private String sponsorName;
    private String contact;
    /**
     * The hide flags are strings, so callers must compare them with equals; == would compare
     * object identity rather than text.
     */
    private String hideEnroll;
    private String hideAddr;
    private String hidePhoto;
    private String hideFee;
    private String isApplicantComment;
    private String enrollStartDate;
    private String enrollEndDate;
    private String fieldid;
    private String fieldName;
    private String ismust;
    private String status;
    private String costName;
    /**
     * Money and count stay text, so a caller that computes with them must parse both and handle
     * blank or non-numeric values.
     */
    private String costMoney;
    private String costNum;
    /**
     * Unlike the four lists after it, enrollList has no starting value and is null until set, so
     * readers must check it before iterating.
     */
    private List<ActivityDetailsBean> enrollList;
    /**
     * Images of an image block, rebuilt by the editors before they return the list.
     */
    private List<ActivityDetailsBean> gridList = new ArrayList<>();
    /**
     * Images shown while editing a block: "url:" plus the server path, or a local file path.
     */
    private List<String> drr = new ArrayList<>();
    /**
     * Local files of drr still to be uploaded.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Server paths of the files uploaded from pathList.
     */
    private List<String> pList = new ArrayList<>();

    public String getActivityTit() {
        return activityTit;
    }

    public void setActivityTit(String activityTit) {
        this.activityTit = activityTit;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getEnrollfield() {
        return enrollfield;
    }

    public void setEnrollfield(String enrollfield) {
        this.enrollfield = enrollfield;
    }

    public String getCostSetting() {
        return costSetting;
    }

    public void setCostSetting(String costSetting) {
        this.costSetting = costSetting;
    }

    public String getWapContent() {
        return wapContent;
    }

    public void setWapContent(String wapContent) {
        this.wapContent = wapContent;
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

    public String getSitus() {
        return situs;
    }

    public void setSitus(String situs) {
        this.situs = situs;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSalesWay() {
        return salesWay;
    }

    public void setSalesWay(String salesWay) {
        this.salesWay = salesWay;
    }

    public String getSalesWayStr() {
        return salesWayStr;
    }

    public void setSalesWayStr(String salesWayStr) {
        this.salesWayStr = salesWayStr;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getHideEnroll() {
        return hideEnroll;
    }

    public void setHideEnroll(String hideEnroll) {
        this.hideEnroll = hideEnroll;
    }

    public String getHideAddr() {
        return hideAddr;
    }

    public void setHideAddr(String hideAddr) {
        this.hideAddr = hideAddr;
    }

    public String getHidePhoto() {
        return hidePhoto;
    }

    public void setHidePhoto(String hidePhoto) {
        this.hidePhoto = hidePhoto;
    }

    public String getHideFee() {
        return hideFee;
    }

    public void setHideFee(String hideFee) {
        this.hideFee = hideFee;
    }

    public String getIsApplicantComment() {
        return isApplicantComment;
    }

    public void setIsApplicantComment(String isApplicantComment) {
        this.isApplicantComment = isApplicantComment;
    }

    public String getEnrollStartDate() {
        return enrollStartDate;
    }

    public void setEnrollStartDate(String enrollStartDate) {
        this.enrollStartDate = enrollStartDate;
    }

    public String getEnrollEndDate() {
        return enrollEndDate;
    }

    public void setEnrollEndDate(String enrollEndDate) {
        this.enrollEndDate = enrollEndDate;
    }

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getIsmust() {
        return ismust;
    }

    public void setIsmust(String ismust) {
        this.ismust = ismust;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(String costMoney) {
        this.costMoney = costMoney;
    }

    public String getCostNum() {
        return costNum;
    }

    public void setCostNum(String costNum) {
        this.costNum = costNum;
    }

    /**
     * Returns the stored list itself, not a copy, so a change the caller makes is a change to this
     * object.
     */
    public List<ActivityDetailsBean> getEnrollList() {
        return enrollList;
    }

    public void setEnrollList(List<ActivityDetailsBean> enrollList) {
        this.enrollList = enrollList;
    }

    /**
     * Returns the live list, so an editor can add images to it in place without calling
     * setGridList.
     */
    public List<ActivityDetailsBean> getGridList() {
        return gridList;
    }

    /**
     * Replaces the list by reference; passing null makes getGridList return null and drops the
     * empty-list default.
     */
    public void setGridList(List<ActivityDetailsBean> gridList) {
        this.gridList = gridList;
    }

    /**
     * Returns the live list, so adding or removing an entry here changes what this object carries.
     */
    public List<String> getDrr() {
        return drr;
    }

    /**
     * Replaces the list by reference; passing null replaces the empty default with null.
     */
    public void setDrr(List<String> drr) {
        this.drr = drr;
    }

    /**
     * pathList and pList have no setter, so they change only through the lists their getters
     * return.
     */
    public List<String> getPathList() {
        return pathList;
    }

    /**
     * Returns the live list, so uploaded paths are added to this object directly.
     */
    public List<String> getpList() {
        return pList;
    }
}
