// Stand-in for the StickerView library (com.sticker), which Maven Central does not serve: only the
// members this app uses.
package com.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn on a StickerView: it has a size of its own (getWidth, getHeight) and a matrix
 * that places it on the view. The template frame (spec left/top, sticker width/height) says
 * where a sticker added at position 0 goes.
 */
public abstract class Sticker {

    final Matrix matrix = new Matrix();
    int specLeft;
    int specTop;
    private int id;
    private String stickerId;
    private float stickerWidth;
    private float stickerHeight;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker, already moved by its matrix.
     */
    public abstract void draw(Canvas canvas);

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setSpecLeft(int specLeft) {
        this.specLeft = specLeft;
    }

    public void setSpecTop(int specTop) {
        this.specTop = specTop;
    }

    public float getStickerWidth() {
        return stickerWidth;
    }

    public void setStickerWidth(float stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public float getStickerHeight() {
        return stickerHeight;
    }

    public void setStickerHeight(float stickerHeight) {
        this.stickerHeight = stickerHeight;
    }

    /**
     * The four corners (top left, top right, bottom right, bottom left) on the view, as x, y
     * pairs.
     */
    float[] corners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * The centre on the view.
     */
    float[] center() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
