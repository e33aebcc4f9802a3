/*
 * Holds a template's settings as raw strings: target size, background color, system images, user
 * images, texts, QR codes, contact data, ydImages and stickers. Nothing is parsed or checked here,
 * so any format rules for these values are up to the code that fills and reads them.
 */
package com.zalbero.android.bean;

public class TemplateBean {
    /**
     * Fields are package-private, so classes in this package can use them without the accessors;
     * with no constructor setting them, each starts as null.
     */
    String target_size;
    String back_color;  //  背景色
    String sysImages;   //  系统图
    String userImages;  //  用户图片
    String texts;   //  文字
    String qrs; //  二维码
    String contacts;    //  用户资料
    String ydImages;
    String sticker; //  贴纸

    public String getTarget_size() {
        return target_size;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }

    public String getSysImages() {
        return sysImages;
    }

    public void setSysImages(String sysImages) {
        this.sysImages = sysImages;
    }

    public String getUserImages() {
        return userImages;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }

    public String getTexts() {
        return texts;
    }

    public void setTexts(String texts) {
        this.texts = texts;
    }

    public String getQrs() {
        return qrs;
    }

    public void setQrs(String qrs) {
        this.qrs = qrs;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getYdImages() {
        return ydImages;
    }

    public void setYdImages(String ydImages) {
        this.ydImages = ydImages;
    }

    public String getSticker() {
        return sticker;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }
}
