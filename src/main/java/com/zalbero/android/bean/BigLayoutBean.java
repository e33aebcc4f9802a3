/*
 * Carries a layout record as seven String fields, an id, a name, a background width, height and
 * url, an iseditor value and an array value, each with a plain getter and setter.
 */
package com.zalbero.android.bean;

public class BigLayoutBean {
    String id;
    String name;
    /**
     * Width and height are kept as Strings, so callers must parse them before any size arithmetic.
     */
    String bgWidth;
    String bgHeight;
    String bgUrl;
    String iseditor;
    /**
     * The value stays a raw String; nothing in this class splits or parses it.
     */
    String array;//具体信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgWidth() {
        return bgWidth;
    }

    public void setBgWidth(String bgWidth) {
        this.bgWidth = bgWidth;
    }

    public String getBgHeight() {
        return bgHeight;
    }

    public void setBgHeight(String bgHeight) {
        this.bgHeight = bgHeight;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getIseditor() {
        return iseditor;
    }

    public void setIseditor(String iseditor) {
        this.iseditor = iseditor;
    }

    public String getArray() {
        return array;
    }

    public void setArray(String array) {
        this.array = array;
    }
}
