/*
 * Values are in the min..max units of setRules, while drawing works in pixels; valueToX and
 * xToValue convert between the two over a bar inset by one thumb radius at each end. A touch picks
 * the nearer thumb on down, moves it on every move and reports the final range on up or cancel.
 * setValue clamps against whatever rules are current, so setRules should be called before it.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that pick a range of a track (for cutting music), plus a line that
 * marks the playing position. The range is kept between the min and max of setRules, and the two
 * thumbs stay at least the reserve apart.
 */
public class MusicRangeSeekBar extends View {

    public interface OnRangeChangedListener {
        /**
         * Called while a thumb is dragged (isComplate false) and once when it is let go
         * (isComplate true).
         */
        void onRangeChanged(MusicRangeSeekBar view, float min, float max, boolean isComplate);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint positionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnRangeChangedListener listener;
    private float minValue = 0;
    private float maxValue = 100;
    private float reserve = 0;
    private int cells = 1;
    private float lowValue = 0;
    private float highValue = 100;
    /** Playing position as a fraction of the whole bar; negative means none is shown. */
    private float currentPosition = -1;
    /** 1 while the low thumb is dragged, 2 for the high thumb, 0 otherwise. */
    private int dragging;

    public MusicRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 8 dp in pixels, for example 24 px on a screen with density 3.0.
        thumbRadius = 8 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.RED);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.RED);
        positionPaint.setColor(Color.DKGRAY);
        positionPaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the bounds of the range, the least distance between the two thumbs and the number of
     * steps the bar is cut into (1 or less: no steps).
     */
    public void setRules(float min, float max, float reserve, int cells) {
        this.minValue = min;
        this.maxValue = max;
        this.reserve = reserve;
        this.cells = cells;
        // The current thumbs are clamped again under the new rules, but no listener is told.
        clampValues(lowValue, highValue);
    }

    /**
     * Moves the thumbs to the given values, kept inside the rules, and reports the new range as
     * not complete.
     */
    public void setValue(float low, float high) {
        clampValues(low, high);
        if (listener != null) {
            listener.onRangeChanged(this, lowValue, highValue, false);
        }
    }

    /**
     * Marks the playing position, a fraction (0 to 1) of the whole bar. With reset the mark is
     * taken away until the next position arrives.
     */
    public void setCurrentPosition(float position, boolean reset) {
        currentPosition = reset ? -1 : position;
        invalidate();
    }

    private void clampValues(float low, float high) {
        // low is capped first so that reserve fits below max, then high is pushed at least reserve
        // above low: with rules 0..100, reserve 10 and a request of (95, 50), low becomes 90 and
        // high 100.
        lowValue = Math.max(minValue, Math.min(low, maxValue - reserve));
        highValue = Math.min(maxValue, Math.max(high, lowValue + reserve));
        invalidate();
    }

    private float left() {
        // The bar starts one thumb radius inside the padding, so a thumb at either end is drawn
        // whole.
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - left();
    }

    private float valueToX(float value) {
        return left() + (value - minValue) / (maxValue - minValue) * barWidth();
    }

    private float xToValue(float x) {
        // Touches past either end count as 0 or 1 before any snapping.
        float fraction = Math.max(0, Math.min(1, (x - left()) / barWidth()));
        if (cells > 1) {
            // Snapping rounds to the nearest step: with cells 4, a fraction of 0.6 becomes
            // round(2.4) / 4 = 0.5.
            fraction = Math.round(fraction * cells) / (float) cells;
        }
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float lowX = valueToX(lowValue);
        float highX = valueToX(highValue);
        canvas.drawLine(left(), cy, left() + barWidth(), cy, linePaint);
        canvas.drawLine(lowX, cy, highX, cy, rangePaint);
        if (currentPosition >= 0) {
            // currentPosition spans the whole bar rather than the min..max range, and it is capped
            // at 1, so the mark never passes the right end.
            float x = left() + Math.min(1, currentPosition) * barWidth();
            canvas.drawLine(x, cy - thumbRadius, x, cy + thumbRadius, positionPaint);
        }
        // The thumbs are drawn last, so they cover the line ends and the position mark.
        canvas.drawCircle(lowX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(highX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            // On a tie the low thumb is taken; the parent is then kept from intercepting, so a
            // scrolling container cannot take over the sideways drag.
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken.
                dragging = Math.abs(x - valueToX(lowValue)) <= Math.abs(x - valueToX(highValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the touch point at once, so a tap away from both thumbs moves
                // the nearer one there.
                moveThumb(x, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both report complete as true with the last x, so a cancelled drag
                // still commits its final position.
                moveThumb(x, true);
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x, boolean complete) {
        float value = xToValue(x);
        if (dragging == 1) {
            // Only the dragged thumb moves, held reserve away from the other one: with high at 60
            // and reserve 10, dragging low to 70 stops it at 50.
            lowValue = Math.max(minValue, Math.min(value, highValue - reserve));
        } else if (dragging == 2) {
            highValue = Math.min(maxValue, Math.max(value, lowValue + reserve));
        }
        invalidate();
        if (listener != null) {
            // The listener is called on every move, even when the value stays the same, for
            // example while the snap holds the same step.
            listener.onRangeChanged(this, lowValue, highValue, complete);
        }
    }
}
