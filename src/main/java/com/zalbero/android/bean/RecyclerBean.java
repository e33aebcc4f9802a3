/*
 * Holds the state of one editor list item: text fields for image source, name, colour and
 * selection, plus two Bitmaps and a Matrix for a picture slot. Setters store references without
 * copying, so a Bitmap or Matrix set here is shared with the caller that passed it in.
 */
package com.zalbero.android.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An item of a poster or video editor list: a template, a colour or a video picture slot.
 */
public class RecyclerBean {

    /**
     * imageUrl and addressname have setters only, so this class offers no way to read them back.
     */
    private String imageUrl;
    private String addressname;
    private String color_name;
    /**
     * A String rather than a boolean, so callers test it with equals against their own marker
     * value.
     */
    private String isSelect;
    private String imagePath;
    private Bitmap bitmap;
    private Bitmap tempBitmap;
    private Matrix matrix;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getTempBitmap() {
        return tempBitmap;
    }

    public void setTempBitmap(Bitmap tempBitmap) {
        this.tempBitmap = tempBitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
