/*
 * Pairs a picture with the matrix used to place it, so both can be passed around as one value.
 */
package com.zalbero.android.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * The edited picture of a video slot together with the matrix it was placed with.
 */
public class BitmapMatrixBean {

    /**
     * The setter stores the reference it is given without copying, so later changes to the same
     * Bitmap object also show through this holder.
     */
    private Bitmap bitmap;
    /**
     * The Matrix is stored by reference in the same way. If the caller keeps changing that matrix
     * after setMatrix, the stored placement changes with it.
     */
    private Matrix matrix;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
