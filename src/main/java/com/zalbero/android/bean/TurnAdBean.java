/*
 * Mutable holder of one entry's type, title, description, imgurl, http and dataid, all strings.
 * Nothing here reads type or relates it to http or dataid. Each getter returns exactly what was
 * set, or null, so every branch on type and every check for a missing value happens in the code
 * that reads the bean.
 */
package com.zalbero.android.bean;

/**
 * A banner or list entry of the home page; type tells where it leads.
 */
public class TurnAdBean {

    private String type;
    private String title;
    private String description;
    private String imgurl;
    private String http;
    private String dataid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }
}
