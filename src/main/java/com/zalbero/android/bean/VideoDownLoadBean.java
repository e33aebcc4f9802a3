/*
 * Records one video download: an id, the unzip location, the zip download location and whether it
 * has been unzipped. VideoDownLoadBeanDao persists it, building it through the four-argument
 * constructor or refilling it through the setters.
 */
package com.zalbero.android.bean;

/**
 * Video下载实体类
 */

public class VideoDownLoadBean {
    Long id;
    String unzipaddress;    //  解压位置
    String zipaddress;      // 压缩包下载位置
    String isUnzip;         // 是否已解压

    public String getZipaddress() {
        return zipaddress;
    }

    public void setZipaddress(String zipaddress) {
        this.zipaddress = zipaddress;
    }

    public String getUnzipaddress() {
        return unzipaddress;
    }

    public void setUnzipaddress(String unzipaddress) {
        this.unzipaddress = unzipaddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIsUnzip() {
        return isUnzip;
    }

    public void setIsUnzip(String isUnzip) {
        this.isUnzip = isUnzip;
    }

    /**
     * Parameter order matches the column order that VideoDownLoadBeanDao.readEntity passes in.
     */
    public VideoDownLoadBean(Long id, String unzipaddress, String zipaddress, String isUnzip) {
        this.id = id;
        this.unzipaddress = unzipaddress;
        this.zipaddress = zipaddress;
        this.isUnzip = isUnzip;
    }

    public VideoDownLoadBean() {
    }
}
