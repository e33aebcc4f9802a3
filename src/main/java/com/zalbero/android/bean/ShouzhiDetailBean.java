/*
 * Mutable holder of one entry's title, inputtime, dotype and money, all kept as strings. Nothing
 * here parses or checks them, so money is not a number in this class, and any arithmetic or date
 * handling falls to the code that reads it.
 */
package com.zalbero.android.bean;

/**
 * An entry of the wallet statement.
 */
public class ShouzhiDetailBean {

    private String title;
    private String inputtime;
    private String dotype;
    private String money;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getDotype() {
        return dotype;
    }

    public void setDotype(String dotype) {
        this.dotype = dotype;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
