/*
 * Holds one font entry with a Long id, names, download and unzip paths, a thumbnail, a selection
 * value and a download state; DaoSession registers this class with FontTypeBeanDao, so instances
 * are stored through that DAO.
 */
package com.zalbero.android.bean;

public class FontTypeBean {


    /**
     * id is a boxed Long and can be null, unlike the primitive isdownload.
     */
    Long id;
    String font_name;
    boolean isdownload;
    String downloadzipaddress;
    String unzipaddress;
    String fontId;
    String name;
    String thumb;
    /**
     * isSelected and downloadState are Strings rather than booleans or enums, and this class
     * checks none of their values.
     */
    String isSelected;

    String downloadState;
    String fileName;
    String fileurl;


    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * isdownload() and getIsdownload() both return the same isdownload field; only setIsdownload
     * changes it.
     */
    public boolean isdownload() {
        return isdownload;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public String getUnzipaddress() {
        return unzipaddress;
    }

    public void setUnzipaddress(String unzipaddress) {
        this.unzipaddress = unzipaddress;
    }

    public String getDownloadzipaddress() {
        return downloadzipaddress;
    }

    public void setDownloadzipaddress(String downloadzipaddress) {
        this.downloadzipaddress = downloadzipaddress;
    }

    public boolean getIsdownload() {
        return isdownload;
    }

    public void setIsdownload(boolean isdownload) {
        this.isdownload = isdownload;
    }

    public String getFont_name() {
        return font_name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in field order: id, font_name, isdownload, downloadzipaddress,
     * unzipaddress, fontId, name, thumb, isSelected, downloadState, fileName, fileurl; swapping
     * two adjacent String arguments still compiles.
     */
    public FontTypeBean(Long id, String font_name, boolean isdownload, String downloadzipaddress, String unzipaddress,
                        String fontId, String name, String thumb, String isSelected, String downloadState, String fileName,
                        String fileurl) {
        this.id = id;
        this.font_name = font_name;
        this.isdownload = isdownload;
        this.downloadzipaddress = downloadzipaddress;
        this.unzipaddress = unzipaddress;
        this.fontId = fontId;
        this.name = name;
        this.thumb = thumb;
        this.isSelected = isSelected;
        this.downloadState = downloadState;
        this.fileName = fileName;
        this.fileurl = fileurl;
    }

    /**
     * Leaves every reference field null and isdownload false, for callers that fill fields through
     * setters.
     */
    public FontTypeBean() {
    }

}
