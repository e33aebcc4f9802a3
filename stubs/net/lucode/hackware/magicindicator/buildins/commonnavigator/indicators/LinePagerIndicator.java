// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which Maven
// Central does not serve: only the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * Line at the bottom under the current title. In MODE_WRAP_CONTENT it is as wide as the title's
 * text; otherwise it is setLineWidth wide, centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * MODE_WRAP_CONTENT is the only mode here; any other mode, including the default 0, draws the
     * fixed lineWidth, whereas the library's 0 is MODE_MATCH_EDGE, the full title width.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private float lineWidth;
    private List<View> titleViews;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
        lineWidth = 20 * getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Colour of the line; the first colour given is used.
     */
    public void setColors(Integer... colors) {
        // The library blends between the given colours as the pager moves; here every colour after
        // the first is ignored.
        paint.setColor(colors[0]);
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private float[] lineOf(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width = lineWidth;
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            width = text.getPaint().measureText(text.getText().toString());
        }
        return new float[]{center - width / 2f, center + width / 2f};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty()) {
            return;
        }
        float[] line = lineOf(titleViews.get(position));
        if (positionOffset > 0 && position + 1 < titleViews.size()) {
            float[] next = lineOf(titleViews.get(position + 1));
            line[0] += (next[0] - line[0]) * positionOffset;
            line[1] += (next[1] - line[1]) * positionOffset;
        }
        canvas.drawRect(line[0], getHeight() - lineHeight, line[1], getHeight(), paint);
    }
}
