/*
 * Describes one image layer of a template by view id, z-index, frames, masks and image name, all
 * kept as unparsed strings.
 */
package com.zalbero.android.bean;

public class Template_ImageBean {
    String view_id; //  主键id
    /**
     * Stored as text, so comparing two z_index values as strings orders "10" before "9"; convert
     * to a number before sorting by layer.
     */
    String z_index; //  层级
    String frames;  //  位置
    String masks;   //  遮罩
    String image_name;  //  图片名称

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

    public String getFrames() {
        return frames;
    }

    public void setFrames(String frames) {
        this.frames = frames;
    }

    public String getMasks() {
        return masks;
    }

    public void setMasks(String masks) {
        this.masks = masks;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
