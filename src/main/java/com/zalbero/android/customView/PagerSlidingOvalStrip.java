/*
 * Reuses the whole tab strip and overrides only drawIndicator. It gets the same left and right
 * edges, which slide between tabs as the pager scrolls.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * PagerSlidingTabStrip whose indicator is a filled oval behind the selected tab instead of a line
 * under it; the indicator height is the gap between the oval and the strip's top and bottom.
 */
public class PagerSlidingOvalStrip extends PagerSlidingTabStrip {

    private final RectF oval = new RectF();

    public PagerSlidingOvalStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawIndicator(Canvas canvas, float left, float right) {
        // indicatorHeight is used as an inset here. With a 48 px strip and a 6 px inset, the oval
        // runs from y = 6 to y = 42.
        oval.set(left, indicatorHeight, right, getHeight() - indicatorHeight);
        // A corner radius of half the height gives fully round ends. In the example above that is
        // 36 / 2 = 18.
        float radius = oval.height() / 2f;
        canvas.drawRoundRect(oval, radius, radius, indicatorPaint);
    }
}
