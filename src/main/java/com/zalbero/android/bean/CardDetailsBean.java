/*
 * Plain holder for the stored card. Every value, including coordinates and the JSON array texts,
 * is kept as a String and passed through setters and getters unchanged. No setter updates a
 * related field, so a reader must keep pairs such as the industry codes and their display text in
 * step itself.
 */
package com.zalbero.android.bean;

/**
 * The business card as stored on the server. service, banner and wapContent hold JSON array
 * text that the card screen parses again.
 */
public class CardDetailsBean {

    private String companyName;
    /**
     * Display text stored apart from industry, industry1, industry2 and industry3. Setting any of
     * those never rebuilds it.
     */
    private String industryStr;
    private String industry;
    /**
     * Three separate levels, each set on its own. Nothing here requires a deeper level to be empty
     * when a higher one is empty.
     */
    private String industry1;
    private String industry2;
    private String industry3;
    private String address;
    /**
     * The coordinates are text. They must be parsed before use, e.g. "30.5" through
     * Double.parseDouble, and an empty value throws NumberFormatException.
     */
    private String lat;
    private String lng;
    private String contact;
    /**
     * Display text kept apart from service. Changing the service JSON does not update it.
     */
    private String serviceStr;
    private String service;
    private String banner;
    /**
     * Stored as text and passed through unchanged.
     */
    private String qrcode;
    private String wapContent;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getServiceStr() {
        return serviceStr;
    }

    public void setServiceStr(String serviceStr) {
        this.serviceStr = serviceStr;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getWapContent() {
        return wapContent;
    }

    public void setWapContent(String wapContent) {
        this.wapContent = wapContent;
    }
}
