/*
 * Mutable holder of one member's fullName, mobile, avatar and isManager strings. Because it is
 * Serializable, it can travel as an Intent or Bundle extra. isManager has a setter but no getter,
 * so this class never hands it back out.
 */
package com.zalbero.android.bean;

import java.io.Serializable;

/**
 * A member of a team.
 */
public class TeamCommonBean implements Serializable {

    private String fullName;
    private String mobile;
    private String avatar;
    private String isManager;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }
}
