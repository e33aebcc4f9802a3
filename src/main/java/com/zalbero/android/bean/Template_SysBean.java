/*
 * Describes one system-image element of a template by view id, order, frame, masks, image name and
 * sticker id, all as strings.
 */
package com.zalbero.android.bean;

public class Template_SysBean {

    String view_id; //  id
    String z_index; //  顺序
    /**
     * Named frame here, while Template_ImageBean names its matching field frames.
     */
    String frame;   //  位置
    String masks;   //  遮罩
    String image_name;  //  图片名字
    /**
     * Unlike the package-private fields above, sticker_id is private, so even classes in this
     * package must go through getSticker_id and setSticker_id.
     */
    private String sticker_id;  // 贴纸

    public String getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(String sticker_id) {
        this.sticker_id = sticker_id;
    }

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

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getMasks() {
        return masks;
    }

    public void setMasks(String masks) {
        this.masks = masks;
    }
}
