/*
 * Describes one text element of a template: id, order, frame, font size and color, default text,
 * vertical and horizontal alignment, line height, multi-line flag, angle, delete and move
 * permissions, and a default image. Every value is a string with no parsing, and toString renders
 * only a subset of them.
 */
package com.zalbero.android.bean;

public class Template_TextBean {

    String view_id; //  主键id
    String z_index; //  顺序
    String frame;   //  位置
    String font_size;   //  字体大小
    String text_color;  //  字体颜色
    /**
     * Spelled deafult in the field and its accessors, as is deafult_image; renaming one means
     * renaming its getter and setter too.
     */
    String deafult_text;    //  默认内容
    String v_alignment; //  上下居中
    String alignment;   //  左右居中
    String lineHeight;  //  行高
    /**
     * A String rather than boolean, so the true/false encoding is decided by whoever sets it; the
     * same holds for canDelete and canMove.
     */
    String isMoreLine;  //  是否多行
    String angle;   //  角度
    String canDelete; //  能否删除
    String canMove;     //  能否移动
    String deafult_image;   //  默认图片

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

    public String getFont_size() {
        return font_size;
    }

    public void setFont_size(String font_size) {
        this.font_size = font_size;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getDeafult_text() {
        return deafult_text;
    }

    public void setDeafult_text(String deafult_text) {
        this.deafult_text = deafult_text;
    }

    public String getV_alignment() {
        return v_alignment;
    }

    public void setV_alignment(String v_alignment) {
        this.v_alignment = v_alignment;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public String getCanMove() {
        return canMove;
    }

    public void setCanMove(String canMove) {
        this.canMove = canMove;
    }

    public String getDeafult_image() {
        return deafult_image;
    }

    public void setDeafult_image(String deafult_image) {
        this.deafult_image = deafult_image;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getIsMoreLine() {
        return isMoreLine;
    }

    public void setIsMoreLine(String isMoreLine) {
        this.isMoreLine = isMoreLine;
    }

    /**
     * Output covers view_id through angle only; lineHeight, isMoreLine, canDelete, canMove and
     * deafult_image are left out. A null field prints as the word null inside quotes, e.g. view_id
     * "t1" with all else null gives Template_TextBean{view_id='t1', z_index='null', ...}.
     */
    @Override
    public String toString() {
        return "Template_TextBean{" +
                "view_id='" + view_id + '\'' +
                ", z_index='" + z_index + '\'' +
                ", frame='" + frame + '\'' +
                ", font_size='" + font_size + '\'' +
                ", text_color='" + text_color + '\'' +
                ", deafult_text='" + deafult_text + '\'' +
                ", v_alignment='" + v_alignment + '\'' +
                ", alignment='" + alignment + '\'' +
                ", angle='" + angle + '\'' +
                '}';
    }
}
