/*
 * Plain holder for company data, used both to show the loaded values and to carry edited values
 * back. All values are text. Setters change exactly one field, so derived text such as regionStr
 * or operateScopeStr does not follow when the codes behind it change; the code that edits a code
 * must also set the matching text before the bean is sent back.
 */
package com.zalbero.android.bean;

/**
 * Company (shop) information, as loaded and as sent back when edited.
 */
public class CompanyMessageBean {

    /**
     * The member id travels with the data so an edit can be sent back for the same record. It
     * stays unchanged unless set again.
     */
    private String memberid;
    /**
     * The logo path as text. It is not resolved to a full address here.
     */
    private String logo;
    private String companyName;
    private String address;
    /**
     * contact and contactWay are two separate values. Nothing here checks the form of either.
     */
    private String contact;
    private String contactWay;
    private String intro;
    /**
     * Passed through unchanged. It is only as current as the last load or the last setShareUrl
     * call.
     */
    private String shareUrl;
    /**
     * The three region levels are set one by one. Changing region1 does not clear region2 or
     * region3, so stale lower levels stay unless they are reset too.
     */
    private String region1;
    private String region2;
    private String region3;
    /**
     * Display text for the region levels. No setter rebuilds it, e.g. after setRegion2 it still
     * shows the old region until setRegionStr is called.
     */
    private String regionStr;
    /**
     * The three scope levels follow the same rule as the regions: each setter changes only its own
     * level.
     */
    private String operateScope1;
    private String operateScope2;
    private String operateScope3;
    /**
     * Display text for the scope levels. It must be set next to operateScope1 to 3 to stay in step
     * with them.
     */
    private String operateScopeStr;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public String getOperateScope1() {
        return operateScope1;
    }

    public void setOperateScope1(String operateScope1) {
        this.operateScope1 = operateScope1;
    }

    public String getOperateScope2() {
        return operateScope2;
    }

    public void setOperateScope2(String operateScope2) {
        this.operateScope2 = operateScope2;
    }

    public String getOperateScope3() {
        return operateScope3;
    }

    public void setOperateScope3(String operateScope3) {
        this.operateScope3 = operateScope3;
    }

    public String getOperateScopeStr() {
        return operateScopeStr;
    }

    public void setOperateScopeStr(String operateScopeStr) {
        this.operateScopeStr = operateScopeStr;
    }
}
