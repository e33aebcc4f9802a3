/*
 * Holds the placement of one QR-code element by view id, layer and frame, each as an unparsed
 * string reached through plain getters and setters.
 */
package com.zalbero.android.bean;

/**
 * 各种二维码，各种图片参数
 */

public class Template_qrsBean {
    String view_id; //主键id
    String z_index; //层级
    String frame;   //位置

    public String getView_id() {
        return view_id;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }

    public String getZ_index() {
        return z_index;
    }

    public void setZ_index(String z_index) {
        this.z_index = z_index;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }
}
