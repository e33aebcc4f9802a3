package com.zalbero.android.bean;

/**
 * A VIP plan: service id, price and selection flag.
 */
public class VipBean {

    private String servid;
    private String price;
    private String isSelcet;

    public String getServid() {
        return servid;
    }

    public void setServid(String servid) {
        this.servid = servid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIsSelcet(String isSelcet) {
        this.isSelcet = isSelcet;
    }
}
