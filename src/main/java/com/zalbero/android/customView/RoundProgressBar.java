/*
 * Keeps one progress value that setProgress clamps and onDraw reads. Each draw lays out a full
 * ring, an arc starting at the top, and centred percent text, all sized from the view's current
 * width and height.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator: a grey ring, a red arc for the progress (0 to 100) and the percent
 * in the middle.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.RED);
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Sets the progress in percent; values past 0..100 are drawn as 0 or 100. Safe to call from
     * any thread.
     */
    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0. postInvalidate queues the redraw
        // on the UI thread.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracts half the stroke so the ring stays inside the view. A 200x120 view at density 2
        // has stroke 8, centre (100, 60) and radius 60 - 4 = 56.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is twelve o'clock and the sweep is clockwise. For example, 25 gives 360 * 25
        // / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so shifting the baseline by -(ascent + descent)
        // / 2 puts the middle of the text at cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
