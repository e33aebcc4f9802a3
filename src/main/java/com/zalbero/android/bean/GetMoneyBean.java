/*
 * Carries an account record as six Strings, accountName, number, waytype, issmsCheck, depositbank
 * and wayid, each with a plain getter and setter.
 */
package com.zalbero.android.bean;

public class GetMoneyBean {

    String accountName;
    /**
     * number is held as a String, which keeps any leading zeros intact.
     */
    String number;
    String waytype;
    /**
     * issmsCheck is a String, not a boolean, so a caller compares its text rather than testing it
     * as a flag.
     */
    String issmsCheck;
    String depositbank;
    String wayid;

    public String getWayid() {
        return wayid;
    }

    public void setWayid(String wayid) {
        this.wayid = wayid;
    }

    public String getDepositbank() {
        return depositbank;
    }

    public void setDepositbank(String depositbank) {
        this.depositbank = depositbank;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWaytype() {
        return waytype;
    }

    public void setWaytype(String waytype) {
        this.waytype = waytype;
    }

    public String getIssmsCheck() {
        return issmsCheck;
    }

    public void setIssmsCheck(String issmsCheck) {
        this.issmsCheck = issmsCheck;
    }

}
