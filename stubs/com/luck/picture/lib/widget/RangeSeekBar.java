/*
 * Stand-in for PictureSelector's RangeSeekBar: a bar with two thumbs that pick a range of values.
 * setRules(min, max, step, reserveSteps) sets the value span across the bar's width, the step
 * the thumbs snap to, and the least number of steps kept between them. Dragging a thumb reports
 * onRangeChanged as it moves and onRangeChangeDone (with the thumb's index, 0 left, 1 right) when
 * the finger lifts.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float min = 0f;
    private float max = 100f;
    private float step = 0f;
    private int reserveSteps = 0;
    private volatile float left = 0f;
    private volatile float right = 100f;
    private int dragging = -1;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        super(context);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(4f);
        rangePaint.setColor(Color.WHITE);
        rangePaint.setStrokeWidth(4f);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setRules(float min, float max, float step, int reserveSteps) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.reserveSteps = reserveSteps;
        setValue(left, right);
    }

    public void setValue(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(max, leftValue));
        right = Math.max(left, Math.min(max, rightValue));
        invalidate();
    }

    /** The two thumbs' values, left first. */
    public float[] getCurrentRange() {
        return new float[]{left, right};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - left) <= Math.abs(value - right) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    moveThumb(value);
                    if (listener != null) {
                        listener.onRangeChanged(this, left, right);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) {
                    moveThumb(value);
                    if (listener != null) {
                        listener.onRangeChangeDone(dragging, left, right);
                    }
                    dragging = -1;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float radius = Math.min(getHeight() / 2f, 12f * getResources().getDisplayMetrics().density);
        canvas.drawLine(0, y, getWidth(), y, trackPaint);
        canvas.drawLine(toX(left), y, toX(right), y, rangePaint);
        canvas.drawCircle(toX(left), y, radius, thumbPaint);
        canvas.drawCircle(toX(right), y, radius, thumbPaint);
    }

    private void moveThumb(float value) {
        if (step > 0) {
            value = min + Math.round((value - min) / step) * step;
        }
        float gap = step * reserveSteps;
        if (dragging == 0) {
            left = Math.max(min, Math.min(value, right - gap));
        } else {
            right = Math.min(max, Math.max(value, left + gap));
        }
        invalidate();
    }

    private float toValue(float x) {
        float width = getWidth();
        return width <= 0 ? min : min + (max - min) * Math.max(0f, Math.min(x, width)) / width;
    }

    private float toX(float value) {
        return max == min ? 0 : (value - min) / (max - min) * getWidth();
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);

        void onRangeChangeDone(int thumb, float min, float max);
    }
}
