package com.zalbero.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A picture cell of a poster template. The picture fills the cell (centre-cropped) and is clipped
 * to the cell's mask shape when the template gives one. A tap reports onCustomClick; the user's own
 * picture (not the template's default one) can be moved with one finger and zoomed with two, and
 * the new placement is reported through getNewMatrix.
 * <p>
 * The mask is the template's path text: parts separated by ";", each one of
 * "bezierPathWithOvalInRect(left,top,right,bottom)", "moveToPoint(x,y)", "addLineToPoint(x,y)" or
 * "addCurveToPoint:(x,y):(c1x,c1y):(c2x,c2y)" (end point, then both control points), in template
 * pixels that are divided by the template's scale.
 */
public class UserImageView extends ImageView {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private OnCustonClickListener onCustonClickListener;
    private boolean isDefaultImg = true;
    private Path shape;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final int touchSlop;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY;
    private float startDistance;
    private float midX, midY;

    public interface OnCustonClickListener {
        void onCustomClick();

        void getNewMatrix(Bitmap bitmap, Matrix matrix);
    }

    public UserImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCustonClickListener(OnCustonClickListener onCustonClickListener) {
        this.onCustonClickListener = onCustonClickListener;
    }

    /**
     * Whether the cell shows the template's default picture (which cannot be moved) rather than
     * one the user picked.
     */
    public void setIsDefaultImg(boolean isDefaultImg) {
        this.isDefaultImg = isDefaultImg;
    }

    /**
     * Sets the mask (template path text, null or empty for none) scaled down by d_pro, and the
     * picture.
     */
    public void setData(String shapesPath, double d_pro, Bitmap bitmap, boolean isDefaultImg) {
        shape = TextUtils.isEmpty(shapesPath) ? null : parseShape(shapesPath, d_pro);
        this.isDefaultImg = isDefaultImg;
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fitPicture();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPicture();
    }

    /**
     * Scales the picture to cover the cell and centres it; waits for the cell to have a size.
     */
    private void fitPicture() {
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.clipPath(shape);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                savedMatrix.set(matrix);
                moved = false;
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!isDefaultImg) {
                    startDistance = distance(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    savedMatrix.set(matrix);
                    mode = ZOOM;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                }
                if (isDefaultImg || !moved) {
                    break;
                }
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(dx, dy);
                    setImageMatrix(matrix);
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = distance(event) / startDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                if (!moved) {
                    onCustonClickListener.onCustomClick();
                } else if (!isDefaultImg) {
                    onCustonClickListener.getNewMatrix(bitmap, new Matrix(matrix));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static Path parseShape(String coordinates, double d_pro) {
        Path path = new Path();
        for (String s : coordinates.split(";")) {
            if (s.contains("bezierPathWithOvalInRect")) {
                float[] p = numbers(s, d_pro);
                path.addOval(new RectF(p[0], p[1], p[2], p[3]), Path.Direction.CW);
            } else if (s.contains("moveToPoint")) {
                float[] p = numbers(s, d_pro);
                path.moveTo(p[0], p[1]);
            } else if (s.contains("addLineToPoint")) {
                float[] p = numbers(s, d_pro);
                path.lineTo(p[0], p[1]);
            } else if (s.contains("addCurveToPoint")) {
                String[] parts = s.split(":");
                float[] end = numbers(parts[1], d_pro);
                float[] c1 = numbers(parts[2], d_pro);
                float[] c2 = numbers(parts[3], d_pro);
                path.cubicTo(c1[0], c1[1], c2[0], c2[1], end[0], end[1]);
            }
        }
        path.close();
        return path;
    }

    /**
     * The comma separated numbers between the brackets of s, each divided by d_pro.
     */
    private static float[] numbers(String s, double d_pro) {
        String[] items = s.substring(s.indexOf("(") + 1, s.indexOf(")")).split(",");
        float[] values = new float[items.length];
        for (int i = 0; i < items.length; i++) {
            values[i] = (float) (Float.parseFloat(items[i].trim()) / d_pro);
        }
        return values;
    }
}
