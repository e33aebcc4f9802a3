/*
 * Plain holder for one picture path, passed through unchanged.
 */
package com.zalbero.android.bean;

/**
 * A company material picture: its server path.
 */
public class CompanyMaterialsBean {

    /**
     * The server path as text. It may be null if it was never set.
     */
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
