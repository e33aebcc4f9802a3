/*
 * The circle is worked out on every draw from the current size. Each setter calls invalidate, so
 * its change shows on the next frame. By default the fill is transparent and the text is black.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Round avatar: a circle filled with the fill colour and a short text centred in it. Once an
 * image is set, the image is shown in the circle instead of the text.
 */
public class CircleTextImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is given in sp, so the 14 is turned into pixels here and follows the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The fill is drawn before either branch, so it shows behind an image's transparent pixels
        // and behind the text.
        canvas.drawCircle(cx, cy, radius, fillPaint);
        // A drawable takes priority: once one is set, text set through setText is not drawn.
        if (getDrawable() != null) {
            clipPath.reset();
            clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else if (text != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // drawText places the baseline, and shifting by half of ascent plus descent centres
            // the glyphs: with ascent −20, descent 6 and cy 50, the baseline lands at 50 + 7 = 57.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
