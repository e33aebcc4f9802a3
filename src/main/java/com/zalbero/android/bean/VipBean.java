/*
 * Holds one plan's servid, title, price and isSelcet, all as strings. price is never parsed, so
 * sorting or summing must convert it first. isSelcet is a string rather than a boolean, so its
 * meaning rests on the values its readers compare it with.
 */
package com.zalbero.android.bean;

/**
 * A VIP plan: service id, name, price and selection flag.
 */
public class VipBean {

    private String servid;
    private String title;
    private String price;
    private String isSelcet;

    public String getServid() {
        return servid;
    }

    public void setServid(String servid) {
        this.servid = servid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsSelcet() {
        return isSelcet;
    }

    public void setIsSelcet(String isSelcet) {
        this.isSelcet = isSelcet;
    }
}
